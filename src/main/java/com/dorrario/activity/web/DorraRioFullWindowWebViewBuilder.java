/*
 * Builds a full-window browser screen: a TouchWebView fills a FrameLayout, a 3 dp progress bar
 * lies over its top edge, and that frame becomes the activity's content view. The bar is driven
 * through a WebViewProgressBarController stored in the inherited progressBarController field.
 */
package com.dorrario.activity.web;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.biz.ui.TouchWebView;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.WebViewProgressBar;
import com.tencent.mobileqq.widget.WebViewProgressBarController;

public class DorraRioFullWindowWebViewBuilder extends DorraRioWebViewBaseBuilder
{
  public DorraRioFullWindowWebViewBuilder(Context context, Activity activity, AppInterface appInterface)
  {
    super(context, activity, appInterface);
  }
  
  @Override
  public void buildWebView()
  {
    super.buildWebView();
    this.webView = new TouchWebView(this.activity);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.webView.setLayoutParams(layoutParams);
    WebViewProgressBar progressBar = new WebViewProgressBar(this.activity);
    layoutParams = new FrameLayout.LayoutParams(-1, DisplayUtil.dip2px(this.activity, 3.0F));
    // 48 is the value of Gravity.TOP, so the bar is pinned to the top of the frame.
    layoutParams.gravity = 48;
    progressBar.setLayoutParams(layoutParams);
    this.progressBarController = new WebViewProgressBarController();
    progressBar.setController(this.progressBarController);
    FrameLayout frameLayout = new FrameLayout(this.activity);
    frameLayout.addView(this.webView);
    // Added after the web view so the bar is drawn on top of it.
    frameLayout.addView(progressBar);
    this.activity.setContentView(frameLayout);
  }
}

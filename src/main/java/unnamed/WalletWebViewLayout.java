/*
 * Builds the wallet web page screen. A full-size TouchWebView with a transparent background and a
 * 3 dp progress bar at the top, driven by a new ProgressBarController, are placed in a
 * FrameLayout. That layout becomes the activity's content and shares its background resource with
 * the window. setImmersive must be called before initView for the status bar offset to apply.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.biz.ui.TouchWebView;
import com.tencent.mobileqq.widget.WebViewProgressBar;
import com.tencent.widget.immersive.ImmersiveUtils;

public class WalletWebViewLayout
  extends WalletWebActivityBase
{
  public WalletWebViewLayout(Context context, Activity activity, BaseWebAppInterface baseWebAppInterface)
  {
    super(context, activity, baseWebAppInterface);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // webView and progressController are base-class fields assigned only here, so they stay unset
    // until initView runs.
    this.webView = new TouchWebView(this.activity);
    this.webView.setWillNotCacheDrawing(false);
    this.webView.setDrawingCacheEnabled(true);
    // In immersive mode the top margin is the status bar height minus 2. For example, a 72 px bar
    // gives a 70 px margin.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // in immersive mode the web view starts below the status bar
    layoutParams.setMargins(0, this.immersive ? ImmersiveUtils.getStatusBarHeight(this.activity) - 2 : 0, 0, 0);
    this.webView.setLayoutParams(layoutParams);
    // With the X5 extension present, the transparent background is set on the inner view, and a
    // failure there is printed without stopping the layout. Without the extension, it is set on
    // the web view itself.
    if (this.webView.getX5WebViewExtension() != null)
    {
      try
      {
        this.webView.getView().setBackgroundColor(Color.TRANSPARENT);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
    else
    {
      this.webView.setBackgroundColor(Color.TRANSPARENT);
    }
    WebViewProgressBar webViewProgressBar = new WebViewProgressBar(this.activity);
    FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.mobileqq.util.DisplayUtil.dpToPx(this.activity, 3.0F));
    barLayoutParams.gravity = Gravity.TOP;
    webViewProgressBar.setLayoutParams(barLayoutParams);
    this.progressController = new ProgressBarController();
    webViewProgressBar.setController(this.progressController);
    FrameLayout frameLayout = new FrameLayout(this.activity);
    // The progress bar is added second, so it is drawn above the web view.
    frameLayout.addView(this.webView);
    frameLayout.addView(webViewProgressBar);
    frameLayout.setBackgroundResource(2131558426);
    this.activity.getWindow().setBackgroundDrawableResource(2131558426);
    this.activity.setContentView(frameLayout);
    // removeJavascriptInterface exists only from API 11, which is why this check is needed. The
    // calls take these three named interfaces off the web view.
    if (Build.VERSION.SDK_INT >= 11)
    {
      this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
      this.webView.removeJavascriptInterface("accessibility");
      this.webView.removeJavascriptInterface("accessibilityTraversal");
    }
  }
}

/*
 * Shows a full-window dialog that the back key cannot close, holding one bitmap sized to fit the
 * screen, and routes taps: the image opens jumpUrl in a web view when it is set, while the other
 * clickable view, or an image tap with no URL, closes the dialog. The constructor builds the
 * layout through initView, which ends by sizing the image. After a jump, jumpPending makes
 * onWindowFocusChanged close the dialog once focus returns, or 2.5 seconds after focus is lost.
 * Each dismiss nulls the activity and handler and recycles the bitmap, so a later show call
 * returns without showing.
 */
package com.dorrario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import cooperation.qwallet.plugin.PropertyUtils;

public class DorraRioFullScreenDialog extends Dialog implements View.OnClickListener {
  public BasePluginActivity activity;
  /**
   * Set by an image tap that starts a jump, then read and cleared by onWindowFocusChanged.
   */
  public boolean jumpPending = false;

  protected Bitmap bitmap;
  protected String jumpUrl;
  protected Handler handler;
  protected ImageView imageView;

  protected int reportId;
  protected int reportSubId;

  public DorraRioFullScreenDialog(BasePluginActivity activity, Bitmap bitmap, String jumpUrl) {
    super(activity, 2131558910);
    this.activity = activity;
    this.bitmap = bitmap;
    this.jumpUrl = jumpUrl;
    handler = new Handler();
    initView(activity);
  }

  public void setReportParams(int reportId, int reportSubId) {
    this.reportId = reportId;
    this.reportSubId = reportSubId;
  }

  protected void initView(Context context) {
    Window win = this.getWindow();
    super.setContentView(2130904383);
    // -1 is MATCH_PARENT for both sizes, so the window fills the screen.
    super.getWindow().setLayout(-1, -1);

    View view = findViewById(2131302145);
    view.setOnClickListener(this);

    if (ImmersiveUtils.isSupporImmersive() == 1) {
      win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      int statusBarColor = activity.getResources().getColor(2131428117);
      //status
      new SystemBarCompact(this, true, statusBarColor).init();

      // The status bar is translucent here, so the top padding of its height keeps the content
      // below it.
      view.setFitsSystemWindows(true);
      view.setPadding(0, ImmersiveUtils.getStatusBarHeight(activity),0, 0);

    }

    // Closing is left to the click handlers and the focus logic.
    super.setCancelable(false);

    imageView = (ImageView) this.findViewById(2131302147);
    imageView.setOnClickListener(this);
    imageView.setClickable(true);

    //resize the img height.
    resizeImage();
  }

  /**
   * Fits the screen width with the image's aspect ratio, then fits the height instead if the
   * result is taller than the screen minus the status and title bars. For example, a 500x1000
   * image on a 1080-wide screen with 1700 usable height gives 2160, which is capped to 1700 by
   * 850. A null or zero-sized bitmap leaves the view unchanged.
   */
  public void resizeImage() {
    if (bitmap != null) {
      int imgWidth = bitmap.getWidth();
      int imgHeight = bitmap.getHeight();
      if (imgWidth <= 0 || imgHeight <= 0) {
        return;
      }

      DisplayMetrics dm = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

      int screenWidth = dm.widthPixels;
      int screenHeight = dm.heightPixels - PropertyUtils.getStatusBarHeight(activity)
          - PropertyUtils.getTitleBarHeight(activity);

      int dialogWidth = screenWidth;
      int dialogHeight = (int) (screenWidth * imgHeight / (imgWidth * 1.0f));

      if (dialogHeight > screenHeight) {
        dialogHeight = screenHeight;
        dialogWidth = (int) (screenHeight * imgWidth / (imgHeight * 1.0f));
      }

      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
      lp.width = dialogWidth;
      lp.height = dialogHeight;
      imageView.setLayoutParams(lp);
      imageView.setImageBitmap(bitmap);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Regaining focus after a jump means the user came back, so every pending callback, including
    // the delayed dismiss below, is removed and dismiss is posted.
    if (jumpPending) {
      if (hasFocus) {
        if (handler != null) {
          jumpPending = false;
          handler.removeCallbacksAndMessages(null);
          handler.post(new Runnable() {
            @Override
            public void run() {
              dismiss();
            }
          });
        }
      } else if (handler != null) { // Delayed cleanup in case focus does not come back.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            jumpPending = false;
            handler.removeCallbacksAndMessages(null);
            dismiss();
          }
        }, 2500);
      }
    }
  }

  @Override
  public void show() {
    // We show the dialog only when the host activity is alive.
    if (activity == null || activity.isFinishing()) return;
    super.show();
    // The report ids are 0 unless setReportParams was called first.
    DorraRioUtils.reportClickEvent("", "newlayershow", "wallet", 0, 0, "" + reportId, "" + reportSubId, "", "");
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // After this, activity and handler are null, so focus changes post nothing.
    releaseResources();
  }

  private void releaseResources() {
    activity = null;
    handler = null;
    // The view drops the bitmap before the bitmap is recycled.
    imageView.setImageBitmap(null);
    imageView.setVisibility(View.GONE);
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    bitmap = null;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case 2131302147:
        // With a URL, the dialog stays open and closing waits for the focus change after the web
        // view.
        if (!TextUtils.isEmpty(jumpUrl)) {
          jumpPending = true;
          DorraRioUtils.gotoWebViewFromURL(activity, jumpUrl);
          DorraRioUtils.reportClickEvent("", "newlayerhit", "wallet", 0, 0, "" + reportId, "" + reportSubId, "", "");
        } else {
          dismiss();
        }
        break;
      case 2131302145:
        dismiss();
        break;
    }
  }
}

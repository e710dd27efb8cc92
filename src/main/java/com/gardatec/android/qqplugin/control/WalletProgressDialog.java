/*
 * Shows a full-width, non-cancelable progress dialog whose pointer image slides sideways in an
 * endless loop. The dialog asks for a translucent status bar only when isSupportStatus reports 1.
 * That value is worked out once and stored in the static field on BasePluginActivity that all its
 * callers share, where -1 means not yet known.
 */
package com.gardatec.android.qqplugin.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.ResourceUtil;

public class WalletProgressDialog
  extends Dialog
{
  protected ImageView mPointerView;

  public WalletProgressDialog(Context context)
  {
    super(context);
    init(context);
  }

  public WalletProgressDialog(Context context, int theme)
  {
    super(context, theme);
    init(context);
  }

  public static int isSupportStatus()
  {
    if (BasePluginActivity.i_support_immersive != -1) {
      return BasePluginActivity.i_support_immersive;
    }
    // SDK levels below 19 always get 0.
    if (Build.VERSION.SDK_INT < 19)
    {
      BasePluginActivity.i_support_immersive = 0;
      return BasePluginActivity.i_support_immersive;
    }
    // immersive status bar is not used on BBK / VIVO devices
    String manufacturer = Build.MANUFACTURER.toUpperCase();
    if ((manufacturer.endsWith("BBK")) || (manufacturer.endsWith("VIVO"))) {
      BasePluginActivity.i_support_immersive = 0;
    } else {
      BasePluginActivity.i_support_immersive = 1;
    }
    return BasePluginActivity.i_support_immersive;
  }

  protected void init(Context context)
  {
    if (isSupportStatus() == 1) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    setContentView(ResourceUtil.getLayoutId(context, LayoutRes.progressDialog));
    // Full screen width with a height that wraps the content.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    this.mPointerView = ((ImageView)findViewById(ResourceUtil.getViewId(context, IdRes.pointer)));
    // The pointer slides horizontally in a 3000 ms loop that repeats without end, starting as soon
    // as the dialog is built.
    TranslateAnimation animation = new TranslateAnimation(1, -1.0F, 2, 1.0F, 1, 0.0F, 1, 0.0F);
    animation.setDuration(3000L);
    animation.setRepeatCount(-1);
    this.mPointerView.startAnimation(animation);
    // Not cancelable, and the key listener handles no keys, so back does not dismiss the dialog.
    setCancelable(false);
    setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        return false;
      }
    });
  }
}

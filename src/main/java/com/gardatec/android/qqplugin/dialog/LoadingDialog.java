/*
 * Builds a full-width loading dialog that cannot be cancelled and whose pointer image slides
 * across without end. It also decides once whether its window gets a translucent status bar. That
 * choice is cached in the static BasePluginActivity.i_support_immersive flag, where -1 means
 * undecided, 0 means no and 1 means yes.
 */
package com.gardatec.android.qqplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tencent.mobileqq.R;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public final class LoadingDialog extends Dialog
{
  private ImageView pointerView;

  public LoadingDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    // Immersive support is determined once and cached; BBK and VIVO devices are excluded.
    if (BasePluginActivity.i_support_immersive == -1)
    {
      // FLAG_TRANSLUCENT_STATUS needs API 19, so older devices always store 0.
      if (Build.VERSION.SDK_INT < 19)
      {
        BasePluginActivity.i_support_immersive = 0;
      }
      else
      {
        // The check uses endsWith on the upper-cased name, so any manufacturer name that merely
        // ends with an excluded name also gets 0.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        if ((!manufacturer.endsWith("BBK")) && (!manufacturer.endsWith("VIVO")))
          BasePluginActivity.i_support_immersive = 1;
        else
          BasePluginActivity.i_support_immersive = 0;
      }
    }
    if (BasePluginActivity.i_support_immersive == 1)
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    setContentView(R.layout.qb_tenpay_dialog_loading);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    this.pointerView = ((ImageView)findViewById(R.id.qb_loading_pointer));
    // Types 1 and 2 are RELATIVE_TO_SELF and RELATIVE_TO_PARENT. X runs from minus one pointer
    // width to one parent width and Y stays at 0, so the pointer travels from just off the left
    // edge to past the right edge.
    TranslateAnimation animation = new TranslateAnimation(1, -1.0F, 2, 1.0F, 1, 0.0F, 1, 0.0F);
    animation.setDuration(3000L);
    // -1 is Animation.INFINITE, so each 3000 ms pass starts again at once.
    animation.setRepeatCount(-1);
    this.pointerView.startAnimation(animation);
    // Back cannot close the dialog, so the owner must call dismiss.
    setCancelable(false);
    setOnKeyListener(new LoadingKeyListener());
  }
}

/*
 * Runnable that finishes a request on the activity's screen. It hides the loading view and then
 * acts on the response's retcode string: "-1" ends quietly, "59" may show a network dialog, and
 * any other value goes to the Tenpay result dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.TenpayHelper;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;

import org.json.JSONObject;

class IdVerifyActivity$13
  implements Runnable
{
  final IdVerifyActivity activity;
  final JSONObject response;
  final String sourceTag;
  final int mode;

  IdVerifyActivity$13(IdVerifyActivity activity, JSONObject response, String sourceTag, int mode)
  {
    this.activity = activity;
    this.response = response;
    this.sourceTag = sourceTag;
    this.mode = mode;
  }

  @Override
  public void run()
  {
    if (activity.loadingView != null)
      activity.loadingView.setVisibility(View.GONE);
    String str = response.optString("retcode");
    // A retcode of -1 stops here with no dialog at all, so hiding the loading view is the only
    // visible effect.
    if ("-1".equals(str))
      return;
    if ("59".equals(str))
    {
      // Only show the network error dialog while the page content is visible
      if ((activity.contentView != null) && (activity.contentView.getVisibility() == View.VISIBLE))
        CustomDialogUtil.createDialog(activity.mContext, 230, null, "网络连接失败，请检查网络设置。", R.string.qb_tenpay_dialog_ok, 0, null, new IdVerifyActivity$13$1(this)).show();
      // Code 59 returns even when no dialog was shown, so it never reaches the result dialog.
      return;
    }
    // The stored tag, mode and the activity's entry type are passed along unchanged with the whole
    // response.
    TenpayHelper.showResultDialog(activity.mContext, sourceTag, mode, response, activity.mEnterType);
  }
}

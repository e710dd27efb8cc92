/*
 * Handles taps on the activity's action-sheet menu. It closes the sheet, maps the tapped position
 * to a fixed action number when optional menu items are hidden, then runs that action. The actions
 * restart the activity with view_state 1, open an instruction page in the in-app browser, open the
 * wear-pay settings screen, or show a two-button confirmation dialog whose buttons are handled by
 * $15$1 and $15$2.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.DialogFactory;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;

class QrcodePayActivity$15
  implements ActionSheet.OnButtonClickListener
{
  /**
   * Enclosing activity whose sheet, layouts, context and helper methods every branch uses.
   */
  final QrcodePayActivity activity;

  QrcodePayActivity$15(QrcodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void OnClick(View paramView, int paramInt)
  {
    // The sheet is closed for every position, including positions the switch ignores.
    this.activity.mActionSheet.dismiss();
    // shift the index past menu items that are not shown
    if ((this.activity.mCodeLayout.getVisibility() != View.VISIBLE) && (paramInt == 2))
      paramInt++;
    // This check runs after the first one, so a position already moved to 3 is not moved again.
    // For example, if the code layout is visible and wear is unsupported, position 2 becomes 3 and
    // shows the stop prompt.
    if ((!this.activity.isWearSupported()) && (paramInt == 2))
      paramInt++;
    switch (paramInt)
    {
    case 0:
      Intent localIntent1 = new Intent(this.activity, QrcodePayActivity.class);
      localIntent1.putExtra("view_state", 1);
      this.activity.startActivity(localIntent1);
      // Finishing removes the current instance, so only the restarted one with view_state 1 stays
      // on the stack.
      this.activity.finish();
      break;
    case 1:
      this.activity.addTraceData("barg");
      StringBuffer localStringBuffer = new StringBuffer("https://pay.example");
      localStringBuffer.append("/mqq/pay/instruction.shtml?_wv=1027").append("&_bid=2183");
      this.activity.startQQBrowser(localStringBuffer.toString());
      break;
    case 2:
      Intent localIntent2 = new Intent(this.activity.mContext, WearPaySettingActivity.class);
      this.activity.startActivity(localIntent2);
      break;
    case 3:
      this.activity.addTraceData("stop");
      // Nothing is paused here; each button listener gets this handler so it can reach the
      // activity through its field.
      DialogFactory.createTextButtonDialog(this.activity.mContext, 230, null, "确定暂停使用付款码？", ResourceLookup.getString2(this.activity.mContext, ResourceIds.index96), ResourceLookup.getString2(this.activity.mContext, ResourceIds.index368), new QrcodePayActivity$15$1(this), new QrcodePayActivity$15$2(this)).show();
      break;
    default:
      break;
    }
  }
}

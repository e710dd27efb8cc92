/*
 * Click handler for the credit-pay guide, built with the error code it reacts to. For one fixed
 * code it reports "creditpay.errorlead.go" and opens CreditPayGuideActivity for a result. For any
 * other code it closes and clears the guide dialog and restores the payment window. It then tries
 * to preselect the first bound card whose bank_type equals a fixed value, and redraws the view
 * when one matches.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.request.RequestSigner;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import java.util.List;

import org.json.JSONObject;

class PayActivity$14$15
  implements View.OnClickListener
{
  final PayActivity$14 outer;
  /**
   * Set once at construction; onClick compares it to a fixed string to choose between the two
   * branches.
   */
  private final String errorCode;

  PayActivity$14$15(PayActivity$14 outer, String errorCode)
  {
    this.outer = outer;
    this.errorCode = errorCode;
  }

  @Override
  public void onClick(View view)
  {
    if ("66447001".equals(this.errorCode))
    {
      TenpayReporter.report(this.outer.activity.mUin, 401, "creditpay.errorlead.go", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
      Intent localIntent = new Intent(this.outer.activity, CreditPayGuideActivity.class);
      // Marks the launch with the from_pay_err_dlg extra set to true; the outcome returns to
      // PayActivity under OpenCTPay_RESULT_CODE.
      localIntent.putExtra("from_pay_err_dlg", true);
      this.outer.activity.startActivityForResult(localIntent, PayActivity.OpenCTPay_RESULT_CODE);
      // The guide dialog is dismissed after the launch and the field keeps its reference, unlike
      // the other branch, which also sets it to null.
      if ((this.outer.activity.mCtPayGuideDlg != null) && (this.outer.activity.mCtPayGuideDlg.isShowing()))
        this.outer.activity.mCtPayGuideDlg.dismiss();
    }
    else
    {
      if ((this.outer.activity.mCtPayGuideDlg != null) && (this.outer.activity.mCtPayGuideDlg.isShowing()))
      {
        this.outer.activity.mCtPayGuideDlg.dismiss();
        this.outer.activity.mCtPayGuideDlg = null;
      }
      // Window style 0 makes the root layout visible; the keyboard shows only when mPassFlag is
      // "2" and is hidden for any other value.
      if (this.outer.activity.mWindowStyle == 0)
      {
        this.outer.activity.mRootLayout.setVisibility(View.VISIBLE);
        if (this.outer.activity.mPassFlag.equals("2"))
          this.outer.activity.mKeyboard.setVisibility(View.VISIBLE);
        else
          this.outer.activity.mKeyboard.setVisibility(View.GONE);
      }
      if (this.outer.activity.mPayGateObj != null)
      {
        // extractList is given the pay-gate object with "bind_banks" and "cardtype"; the loop
        // treats each element it returns as a JSONObject.
        List localList = RequestSigner.extractList(this.outer.activity.mPayGateObj, "bind_banks", "cardtype");
        boolean found = false;
        // select the first bound card of bank type 3355
        for (int i = 0; i < localList.size(); i++)
        {
          // First match wins: if entries 0 and 2 both match, mSelectedPayType becomes 1 and
          // mSelectedPayBankIndex becomes 0, and the loop stops.
          if ("3355".equals(((JSONObject)localList.get(i)).optString("bank_type")))
          {
            this.outer.activity.mSelectedPayType = 1;
            this.outer.activity.mSelectedPayBankIndex = i;
            ((JSONObject)localList.get(i)).optString("bank_name");
            found = true;
            break;
          }
        }
        // The view is redrawn only when a card matched and mCtPayParaObj is set; otherwise only
        // the selection fields change.
        if ((found) && (this.outer.activity.mCtPayParaObj != null))
          this.outer.activity.fillViewWithData(this.outer.activity.mPayGateObj, this.outer.activity.mSelectedPayType, this.outer.activity.mSelectedPayBankIndex);
      }
    }
  }
}

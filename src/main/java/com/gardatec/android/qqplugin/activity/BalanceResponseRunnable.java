/*
 * Applies one successful server reply to BalanceActivity on the handler's thread, choosing the
 * branch by action name and reply code together. The code 4 cash-out reply goes to
 * WithdrawActivity as raw JSON. The code 2 charge bank list is reordered and passed to
 * DepositStartActivity. Code 6 account data refreshes the balance views, and the code 9 reply
 * loads the banner. Any other pair only hides the progress bar.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BalanceResponseRunnable
  implements Runnable
{
  BalanceActivity activity;
  private final String action;
  private final int code;
  private final JSONObject data;

  BalanceResponseRunnable(BalanceActivity activity, String action, int code, JSONObject data)
  {
    this.activity = activity;
    this.action = action;
    this.code = code;
    this.data = data;
  }

  @Override
  public final void run()
  {
    // Hidden first, for every reply, including ones that no branch handles.
    this.activity.progressBar.setVisibility(View.GONE);
    if ((this.action.equals(CashActions.ACTION)) && (this.code == 4))
    {
      BalanceActivity.showBankList(this.activity, this.data.toString());
    }
    else if ((this.action.equals(ActionNames.ACTION)) && (this.code == 2))
    {
      try
      {
        JSONArray bankList = this.data.getJSONArray("banklist");
        JSONArray sortedBanks = new JSONArray();
        int j = 0;
        // cards usable for charging come first, the rest after them
        for (int k = 0; k < bankList.length(); k++)
        {
          JSONObject bank = bankList.optJSONObject(k);
          // A card counts as usable when its use string contains CHARGE and disable is 0. For
          // example, A{use PAY}, B{use CHARGE, disable 0} and C{use CHARGE, disable 1} become B,
          // A, C, and the order inside each group is kept.
          if ((bank.optString("use").contains("CHARGE")) && (bank.optInt("disable") == 0))
          {
            sortedBanks.put(j, bank);
            j++;
          }
        }
        // This second pass uses the negated test, so every card appears exactly once and the list
        // keeps its length.
        for (int m = 0; m < bankList.length(); m++)
        {
          JSONObject bank = bankList.optJSONObject(m);
          if (!((bank.optString("use").contains("CHARGE")) && (bank.optInt("disable") == 0)))
          {
            sortedBanks.put(j, bank);
            j++;
          }
        }
        BalanceActivity.showCharge(this.activity, sortedBanks.toString());
        return;
      }
      catch (JSONException e)
      {
        // A missing banklist throws, so DepositStartActivity is not opened and only the progress
        // bar is hidden.
        e.printStackTrace();
      }
    }
    else if ((this.action.equals(ActionConstants.ACTION)) && (this.code == 6))
    {
      // Same sequence as the cached branch of BalanceActivity.onResume, with two differences: the
      // offset comes only from time_stamp, and showing the guide row also sends a
      // wallet.balance.identify report.
      this.activity.applyAccountData(this.data);
      String balance = this.data.optString("balance");
      if (!TextUtils.isEmpty(balance))
        this.activity.balanceText.setText(Utils.formatAmount(balance));
      // An empty or non-numeric balance counts as 0, which disables cash and withdraw.
      long balanceValue = 0L;
      try
      {
        balanceValue = Long.parseLong(balance);
      }
      catch (Exception e)
      {
      }
      if (balanceValue == 0L)
      {
        this.activity.cashButton.setEnabled(false);
        this.activity.withdrawButton.setEnabled(false);
      }
      else
      {
        this.activity.cashButton.setEnabled(true);
        this.activity.withdrawButton.setEnabled(true);
      }
      this.activity.chargeLimit = this.data.optString("charge_limit");
      // An if_open_charge of "1" swaps the withdraw layout for the charge layout and enables
      // charging; otherwise chargeEnabled becomes false.
      if ("1".equals(this.data.optString("if_open_charge")))
      {
        this.activity.chargeLayout.setVisibility(View.VISIBLE);
        this.activity.withdrawLayout.setVisibility(View.GONE);
        this.activity.chargeToggleText.setText(ResourceIds.getStringId(StringRes.BALANCE_RECORD));
        this.activity.chargeButton.setEnabled(true);
        this.activity.chargeEnabled = true;
      }
      else
      {
        this.activity.chargeLayout.setVisibility(View.GONE);
        this.activity.withdrawLayout.setVisibility(View.VISIBLE);
        this.activity.chargeToggleText.setText(ResourceIds.getStringId(StringRes.WITHDRAW_RECORD));
        this.activity.chargeEnabled = false;
      }
      String title = this.data.optString("balance_title");
      if ((title != null) && (!TextUtils.isEmpty(title)))
      {
        this.activity.balanceLayout.setVisibility(View.VISIBLE);
        this.activity.balanceTitleText.setText(title);
        String balanceUrl = this.data.optString("balance_url");
        if ((balanceUrl != null) && (!TextUtils.isEmpty(balanceUrl)))
        {
          this.activity.balanceLinkArrow.setVisibility(View.VISIBLE);
          // Uses ResponseNoticeClickListener bound to this runnable, whereas onResume uses
          // NoticeClickListener bound to the activity.
          this.activity.balanceLayout.setOnClickListener(new ResponseNoticeClickListener(this, balanceUrl));
        }
        else
        {
          this.activity.balanceLinkArrow.setVisibility(View.GONE);
        }
      }
      else
      {
        this.activity.balanceLayout.setVisibility(View.GONE);
      }
      this.activity.guideText = this.data.optString("guide_text");
      this.activity.guideLink = this.data.optString("guide_link");
      if ((!TextUtils.isEmpty(this.activity.guideText)) && (!TextUtils.isEmpty(this.activity.guideLink)))
      {
        this.activity.guideTextView.setText(this.activity.guideText);
        this.activity.guideLayout.setVisibility(View.VISIBLE);
        TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "wallet.balance.identify", "", "", 2, "", this.activity.reportExtra);
      }
      else
      {
        this.activity.guideLayout.setVisibility(View.GONE);
      }
      // Checked last; a WALLET_BALANCE entry sends the code 9 banner request.
      BalanceActivity.checkAdDisplay(this.activity, this.data);
    }
    else if ((this.action.equals(ActionConstants.ACTION)) && (this.code == 9))
    {
      // The banner WebView becomes visible only for a non-empty banner_url; an empty one leaves it
      // as it was.
      this.activity.bannerUrl = this.data.optString("banner_url");
      if (!TextUtils.isEmpty(this.activity.bannerUrl))
      {
        this.activity.bannerWebView.setVisibility(View.VISIBLE);
        this.activity.bannerWebView.loadUrl(this.activity.bannerUrl);
      }
    }
  }
}

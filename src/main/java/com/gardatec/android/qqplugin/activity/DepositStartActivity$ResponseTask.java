/*
 * A Runnable carries an action name, a step number and a JSON response, and applies the response
 * to the activity according to that action and step pair. For deposit step 4, it finishes the
 * deposit unless asksForMore accepts the response. For pay-result step 6, it applies bound banks
 * and then queries the user's bank info. For bank-list step 2, it reorders the banks, stores them
 * as a JSON string and refreshes the list. Other pairs do nothing.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.BankListActions;
import com.gardatec.android.qqplugin.request.DepositActions;
import com.gardatec.android.qqplugin.request.PayResultActions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DepositStartActivity$ResponseTask
  implements Runnable
{
  final DepositStartActivity activity;
  final String action;
  final int step;
  final JSONObject response;

  DepositStartActivity$ResponseTask(DepositStartActivity activity, String action, int step, JSONObject response)
  {
    this.activity = activity;
    this.action = action;
    this.step = step;
    this.response = response;
  }

  @Override
  public void run()
  {
    if (DepositActions.ACTION.equals(this.action))
    {
      // Only step 4 acts on a deposit response; all other steps are ignored.
      switch (this.step)
      {
      case 4:
        // finishDeposit(false) runs only when asksForMore returns false for this response.
        if (!DepositStartActivity.asksForMore(this.activity, this.response))
        {
          DepositStartActivity.finishDeposit(this.activity, false);
        }
        break;
      default:
        break;
      }
    }
    else if (this.action.equals(PayResultActions.ACTION) && this.step == 6)
    {
      DepositStartActivity.applyBindBanks(this.activity, this.response);
      this.activity.queryUserBankInfo();
    }
    else if (this.action.equals(BankListActions.ACTION) && this.step == 2)
    {
      try
      {
        // getJSONArray throws when "banklist" is missing or is not an array. Control then goes to
        // the catch, so banksString stays as it was and no refresh happens.
        JSONArray bankList = this.response.getJSONArray("banklist");
        JSONArray sortedBanks = new JSONArray();
        int i = 0;
        // enabled banks usable for charging come first
        for (int j = 0; j < bankList.length(); j++)
        {
          JSONObject bank = bankList.optJSONObject(j);
          // optInt gives 0 for a missing "disable" key, so a bank without that key counts as
          // enabled.
          if (bank.optString("use").contains("CHARGE") && bank.optInt("disable") == 0)
          {
            // The index i carries on into the second loop, so the other banks are added after
            // these. For example, [A no CHARGE, B CHARGE disable 0, C CHARGE disable 1] becomes
            // [B, A, C].
            sortedBanks.put(i, bank);
            i++;
          }
        }
        // then all remaining banks
        for (int j = 0; j < bankList.length(); j++)
        {
          JSONObject bank = bankList.optJSONObject(j);
          // This test is the exact negation of the first one, so each bank lands in exactly one of
          // the two passes.
          if (!(bank.optString("use").contains("CHARGE") && bank.optInt("disable") == 0))
          {
            sortedBanks.put(i, bank);
            i++;
          }
        }
        // The string is set before refreshBankList, so the refresh sees the new order.
        this.activity.banksString = sortedBanks.toString();
        this.activity.refreshBankList();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}

/*
 * Applies the reply to an order query to FriendPayActivity and ignores replies for any other
 * action. It copies the token id and the payer and buyer uins into the activity, fills the views,
 * starts the nick and avatar lookups, and picks the page state from the trade state. Because it
 * changes views directly, it must run on the UI thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

final class OrderInfoTask implements Runnable
{
  final FriendPayActivity owner;
  private JSONObject data;
  private String action;

  OrderInfoTask(FriendPayActivity activity, String action, JSONObject data)
  {
    this.owner = activity;
    this.action = action;
    this.data = data;
  }

  public final void run()
  {
    if (this.action.equals(ApiConstants.pfaOrderQueryPath))
    {
      this.owner.payTokenId = this.data.optString("token_id");
      this.owner.token = this.data.optString("payer_uin");
      this.owner.buyerUin = this.data.optString("buyer_uin");
      // The nick views start out showing the uins and are replaced when BuyerNickCallback or
      // PayerNickCallback gets a non-empty nick.
      this.owner.waiterNick.setText(this.owner.buyerUin);
      this.owner.payerNick.setText(this.owner.token);
      new QQNickUtil(this.owner.handler, new BuyerNickCallback(this)).requestNick("", this.owner.buyerUin, 0, "");
      new QQNickUtil(this.owner.handler, new PayerNickCallback(this)).requestNick("", this.owner.token, 0, "");
      this.owner.waiterUin.setText(this.owner.buyerUin);
      this.owner.payerUin.setText(this.owner.token);
      // The buyer and payer uins are queued together for one lookup, and the activity is passed
      // along with them.
      this.owner.pendingList = new ArrayList<>();
      this.owner.pendingList.add(this.owner.buyerUin);
      this.owner.pendingList.add(this.owner.token);
      this.owner.actionQueue.enqueue(this.owner.pendingList, this.owner);
      JSONObject order = this.data.optJSONObject("order");
      this.owner.productText.setText(order.optString("desc", ""));
      this.owner.payAmountText.setText(Utils.formatFee(order.optString("total_fee", "0")));
      String tradeState = order.optString("trade_state", "");
      // The expire interval is stored in the shared static elapsedTime, which
      // PayTimeCountdownHandler lowers by one on each tick.
      FriendPayActivity.elapsedTime = order.optLong("pfa_expire_interval");
      if (tradeState.equals("PAYING"))
      {
        // While paying, the payer sees state 2 and the buyer sees state 1; an interval of zero or
        // less overrides either with state 3.
        if (this.owner.uin.equals(this.owner.token))
          this.owner.updateState(2);
        else if (this.owner.uin.equals(this.owner.buyerUin))
          this.owner.updateState(1);
        if (FriendPayActivity.elapsedTime > 0L)
          this.owner.dismissDialog();
        else
          this.owner.updateState(3);
      }
      else if (tradeState.equals("SUCCESS"))
      {
        String paySuccUin = order.optString("pay_succ_uin");
        // An empty pay_succ_uin leaves the state unchanged.
        if (!TextUtils.isEmpty(paySuccUin))
        {
          // The buyer sees 5 when they paid themselves and 4 when someone else paid; the payer
          // sees 4 only when they were the one who paid; anyone else sees 3.
          if (this.owner.uin.equals(this.owner.buyerUin))
          {
            if (this.owner.uin.equals(paySuccUin))
              this.owner.updateState(5);
            else
              this.owner.updateState(4);
          }
          else if (this.owner.uin.equals(this.owner.token))
          {
            if (this.owner.uin.equals(paySuccUin))
              this.owner.updateState(4);
            else
              this.owner.updateState(3);
          }
          else
          {
            this.owner.updateState(3);
          }
        }
      }
      else if (tradeState.equals("UNAVAIL"))
      {
        this.owner.updateState(3);
        String unavailDesc = this.data.optString("unavail_desc");
        if (!TextUtils.isEmpty(unavailDesc))
          this.owner.stateTitle.setText(unavailDesc);
      }
    }
  }
}

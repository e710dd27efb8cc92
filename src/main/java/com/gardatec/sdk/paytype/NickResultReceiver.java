/*
 * Receives a nickname result on the given handler and builds the pay type card title from it. The
 * nickname is ellipsized to a width of 130 with the title view's paint and joined to the card
 * tail, then stored on payType.displayTitle.
 */
package com.gardatec.sdk.paytype;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.sdk.model.PayType;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.view.PayTypeCard;

final class NickResultReceiver extends ResultReceiver {

   final PayTypeAdapter adapter;
   final String defaultNick;
   final PayTypeCard card;
   final PayType payType;


   NickResultReceiver(PayTypeAdapter adapter, Handler handler, String defaultNick, PayTypeCard card, PayType payType) {
      super(handler);
      this.adapter = adapter;
      this.defaultNick = defaultNick;
      this.card = card;
      this.payType = payType;
   }

   @Override
   protected void onReceiveResult(int resultCode, Bundle bundle) {
      super.onReceiveResult(resultCode, bundle);
      String nick;
      // A null bundle becomes an empty nickname, which then falls back to defaultNick.
      if(bundle == null) {
         nick = "";
      } else {
         nick = bundle.getString("user_nick");
      }

      String name;
      if(DisplayUtil.isEmpty(nick)) {
         name = this.defaultNick;
      } else {
         name = nick;
      }

      String title = DisplayUtil.ellipsize(this.adapter.context, name, 130.0F, this.card.getTitleTextView().getPaint());
      String tail = this.payType.cardTail;
      // For example, a nickname "Li" and tail "1234" give "Li-1234".
      this.payType.displayTitle = title + "-" + tail;
      PayTypeCard payTypeCard = this.card;
      payTypeCard.setTitle(this.payType.displayTitle);
   }
}

/*
 * Opens the URL captured for one pay type card as an H5 page through WalletUtils.openH5Page when
 * the card's link is clicked.
 */
package com.gardatec.sdk.paytype;

import com.gardatec.sdk.view.PayTypeCard$OnPayTypeCardListener;

import unnamed.WalletUtils;

final class PayTypeCardListener implements PayTypeCard$OnPayTypeCardListener {

   final PayTypeAdapter adapter;
   final String url;


   PayTypeCardListener(PayTypeAdapter adapter, String url) {
      this.adapter = adapter;
      this.url = url;
   }

   @Override
   public void onLinkClick() {
      WalletUtils.openH5Page(this.adapter.context, this.url, true, true);
   }
}

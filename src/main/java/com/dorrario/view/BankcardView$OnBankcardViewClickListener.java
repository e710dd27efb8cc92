/*
 * Callback through which BankcardView reports a card tap, passing the view and card data.
 */
package com.dorrario.view;

import android.view.View;

import com.dorrario.data.TenPayInfo;

public abstract interface BankcardView$OnBankcardViewClickListener
{
  public abstract void onBankcardClick(View view, TenPayInfo.BankCardInfo cardInfo);
}

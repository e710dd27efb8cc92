/*
 * Callback that BankcardView fires with itself and its bound PayInfo when tapped.
 */
package com.dorrario;

import android.view.View;

import unnamed.PayInfo;

public abstract interface BankcardView$OnBankcardViewClickListener
{
  public abstract void onBankcardViewClick(View view, PayInfo payInfo);
}

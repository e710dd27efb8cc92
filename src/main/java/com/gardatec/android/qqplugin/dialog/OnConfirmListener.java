/*
 * Callback that ConfirmClickListener invokes on a click while the dialog holds it.
 */
package com.gardatec.android.qqplugin.dialog;

public abstract interface OnConfirmListener
{
  public abstract void onConfirm();
}

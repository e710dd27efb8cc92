/*
 * Callback for a retry action, with no arguments and no result.
 */
package com.gardatec.android.qqplugin.dialog;

public abstract interface OnRetryListener
{
  public abstract void onRetry();
}

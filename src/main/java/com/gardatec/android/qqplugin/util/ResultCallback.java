/*
 * Callback that receives a single untyped result object. The implementer decides what the object
 * holds.
 */
package com.gardatec.android.qqplugin.util;

public abstract interface ResultCallback
{
  public abstract void onResult(Object result);
}

/*
 * Contract for UI listeners that report an id and receive typed results with success and
 * from-cache flags.
 */
package com.dorrario.activity.sso;

public abstract interface DorraRioUIObserver
{
  public static final int DEFAULT_ID = 1;
  public static final int NONE_ID = -1;

  public abstract int getObserverId();

  public abstract void onUIUpdate(int type, boolean isSuccess, boolean isCache, Object result);
}

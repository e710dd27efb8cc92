/*
 * Base for plugin activities: on each create it records the screen density and status bar height,
 * it registers a process exit broadcast receiver once per process, and it forwards command Bundles
 * through a PluginInterface. The interface arrives through onPluginInterfaceReady. Until it is
 * stored, sendToPlugin returns null and sendToPluginAsync does nothing.
 */
package com.dorrario;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

import unnamed.ProcessExitReceiver;
import unnamed.RemoteCallback;

public abstract class BaseActivity extends BasePluginActivity
{
  private static final String ACTION_PROCESS_EXIT = "com.tencent.process.exit";
  /**
   * The field is static and shared by every BaseActivity subclass, so the first onCreate in the
   * process clears it and only that activity registers the exit receiver.
   */
  public static boolean mIsFirstCreate = true;
  private BroadcastReceiver exitReceiver;
  /**
   * Display density taken in onCreate and used to turn dp into pixels; for example, 8 dp at
   * density 2.0 gives 16 px.
   */
  protected float density;
  protected PluginInterface pluginInterface;
  /**
   * sendToPluginAsync passes this to transferAsync, so every asynchronous command reports back
   * through this one callback object.
   */
  private RemoteResultCallback resultCallback = new RemoteCallback(this);
  protected int statusBarHeight;

  // Unregisters the process exit receiver of the given activity.
  public static void access$000(BaseActivity activity)
  {
    activity.unregisterExitReceiver();
  }

  // Reads the status bar height through the internal dimen resources.
  private void initStatusBarHeight()
  {
    try
    {
      // The internal resource class is not public, so its id is read reflectively. Any failure is
      // printed and leaves statusBarHeight at its previous value, 0 on a fresh activity.
      Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
      Object dimens = dimenClass.newInstance();
      int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimens).toString());
      this.statusBarHeight = getResources().getDimensionPixelSize(resId);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void registerExitReceiver()
  {
    // The receiver is registered on the application context and holds only that context, so it
    // outlives its activity without keeping it alive. onDestroy does not unregister it.
    this.exitReceiver = new ProcessExitReceiver(getApplicationContext());
    // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older releases use the
    // two-argument overload.
    if (Build.VERSION.SDK_INT >= 33)
      getApplicationContext().registerReceiver(this.exitReceiver, new IntentFilter("com.tencent.process.exit"), Context.RECEIVER_NOT_EXPORTED);
    else
      getApplicationContext().registerReceiver(this.exitReceiver, new IntentFilter("com.tencent.process.exit"));
  }

  /**
   * Valid only on the instance whose registerExitReceiver ran, because unregisterReceiver throws
   * IllegalArgumentException for a receiver that is not registered.
   */
  private void unregisterExitReceiver()
  {
    getApplicationContext().unregisterReceiver(this.exitReceiver);
  }

  public Activity getHostActivity()
  {
    return this;
  }

  protected void initPluginInterface()
  {
    readyPluginInterface(this.mOutActivity, this);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    this.density = metrics.density;
    initStatusBarHeight();
    if (mIsFirstCreate)
    {
      mIsFirstCreate = false;
      registerExitReceiver();
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  protected void onPluginInterfaceReady(PluginInterface pluginInterface)
  {
    this.pluginInterface = pluginInterface;
  }

  public void onPrepareBundle(Bundle bundle)
  {
  }

  protected Bundle sendToPlugin(String command, Bundle params)
  {
    Bundle result = null;
    if ((command != null) && (this.pluginInterface != null))
      result = this.pluginInterface.transfer(command, params);
    return result;
  }

  protected void sendToPluginAsync(String command, Bundle params)
  {
    if ((command != null) && (this.pluginInterface != null))
      this.pluginInterface.transferAsync(command, params, this.resultCallback);
  }
}

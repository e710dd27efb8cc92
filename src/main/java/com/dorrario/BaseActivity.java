package com.dorrario;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
   * This flag is static, so only the first activity created in the process registers the exit
   * receiver. Later instances skip registering it.
   */
  public static boolean mIsFirstCreate = true;
  private BroadcastReceiver exitReceiver;
  protected float density;
  protected PluginInterface pluginInterface;
  private RemoteResultCallback resultCallback = new RemoteCallback(this);
  protected int statusBarHeight;

  // Unregisters the process exit receiver of the given activity.
  public static void access$000(BaseActivity paramBaseActivity)
  {
    paramBaseActivity.unregisterExitReceiver();
  }

  // Reads the status bar height through the internal dimen resources.
  private void initStatusBarHeight()
  {
    try
    {
      // Looks up the platform's internal status_bar_height id by reflection. If the lookup fails,
      // statusBarHeight stays 0.
      Class<?> localClass = Class.forName("com.android.internal.R$dimen");
      Object localObject = localClass.newInstance();
      int i = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
      this.statusBarHeight = getResources().getDimensionPixelSize(i);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private void registerExitReceiver()
  {
    // The receiver is registered on the application context and holds only that context, so it
    // outlives its activity without keeping it alive. onDestroy does not unregister it.
    this.exitReceiver = new ProcessExitReceiver(getApplicationContext());
    getApplicationContext().registerReceiver(this.exitReceiver, new IntentFilter("com.tencent.process.exit"));
  }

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

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
    this.density = localDisplayMetrics.density;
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

  protected void onPluginInterfaceReady(PluginInterface paramPluginInterface)
  {
    this.pluginInterface = paramPluginInterface;
  }

  public void onPrepareBundle(Bundle paramBundle)
  {
  }

  protected Bundle sendToPlugin(String paramString, Bundle paramBundle)
  {
    Bundle localBundle = null;
    // Returns null when the command is null or when onPluginInterfaceReady has not yet supplied
    // the interface.
    if ((paramString != null) && (this.pluginInterface != null))
      localBundle = this.pluginInterface.transfer(paramString, paramBundle);
    return localBundle;
  }

  protected void sendToPluginAsync(String paramString, Bundle paramBundle)
  {
    // Calls are dropped silently under the same conditions. Results are delivered to
    // resultCallback.
    if ((paramString != null) && (this.pluginInterface != null))
      this.pluginInterface.transferAsync(paramString, paramBundle, this.resultCallback);
  }
}

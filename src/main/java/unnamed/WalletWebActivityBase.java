package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.biz.webviewplugin.PayJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletCommonJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletPayJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.VasCommonJsPlugin;

import java.util.ArrayList;

/**
 * Base for wallet web views. Most lifecycle hooks do nothing; destroy, stop and restart forward to
 * the base handlers.
 */
public class WalletWebActivityBase
  extends WebViewBase
  implements WebViewLifecycle
{
  protected Activity activity;
  /**
   * Subclasses read this in initView, so it must be set before initView runs.
   */
  protected boolean immersive = false;
  
  public WalletWebActivityBase(Context paramContext, Activity paramActivity, BaseWebAppInterface paramBaseWebAppInterface)
  {
    super(paramContext, paramActivity, paramBaseWebAppInterface);
    this.activity = paramActivity;
  }
  
  public void setImmersive(boolean paramBoolean)
  {
    this.immersive = paramBoolean;
  }
  
  public void onCreate(Bundle paramBundle) {}
  
  @Override
  public void addJsPlugins(ArrayList paramArrayList)
  {
    // Base plugins come first, then the wallet plugins in this order. A null list gets no wallet
    // plugins.
    super.addJsPlugins(paramArrayList);
    if (paramArrayList != null)
    {
      paramArrayList.add(new QWalletPayJsPlugin());
      paramArrayList.add(new PayJsPlugin());
      paramArrayList.add(new QWalletCommonJsPlugin());
      paramArrayList.add(new DorraRioExtJsPlugin());
      paramArrayList.add(new DorraRioToolJsPlugin());
      paramArrayList.add(new WebBaseJsPlugin());
      paramArrayList.add(new DorraRioDataJsPlugin());
      paramArrayList.add(new VasCommonJsPlugin());
      paramArrayList.add(new WebUtilJsPlugin());
    }
  }
  
  public void initView() {}
  
  public void onStart() {}
  
  public void onResume() {}
  
  public void attachWebHost(BaseWebAppInterface paramBaseWebAppInterface)
  {
    super.bindAppInterface(paramBaseWebAppInterface);
  }
  
  public void onPause() {}
  
  public void onDestroy()
  {
    super.handleDestroy();
  }
  
  public void onStop()
  {
    super.handleStop();
  }
  
  public void onRestart()
  {
    super.handleRestart();
  }
  
  public void onBackPressed() {}
}

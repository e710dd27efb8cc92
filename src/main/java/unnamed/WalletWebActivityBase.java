/*
 * Provides a wallet web view base that passes the context, activity and app interface to
 * WebViewBase and keeps the activity for subclasses. It adds wallet, pay and tool JS plugins after
 * those of the base class. onDestroy, onStop and onRestart forward to the base handlers, and the
 * other lifecycle callbacks are empty hooks. The immersive flag must be set before a subclass
 * builds its views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.biz.webviewplugin.PayJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletCommonJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.QWalletPayJsPlugin;
import com.tencent.mobileqq.vaswebviewplugin.VasCommonJsPlugin;

import java.util.ArrayList;

public class WalletWebActivityBase
  extends WebViewBase
  implements WebViewLifecycle
{
  protected Activity activity;
  /**
   * This flag is read only when a subclass builds its layout, so setting it afterwards has no
   * effect on a view that already exists.
   */
  protected boolean immersive = false;
  
  public WalletWebActivityBase(Context context, Activity activity, BaseWebAppInterface baseWebAppInterface)
  {
    super(context, activity, baseWebAppInterface);
    this.activity = activity;
  }
  
  public void setImmersive(boolean paramBoolean)
  {
    this.immersive = paramBoolean;
  }
  
  public void onCreate(Bundle bundle) {}
  
  @Override
  public void addJsPlugins(ArrayList arrayList)
  {
    // The base plugins come first and these are appended after them. A null list still reaches the
    // base call, but nothing is added here.
    super.addJsPlugins(arrayList);
    if (arrayList != null)
    {
      arrayList.add(new QWalletPayJsPlugin());
      arrayList.add(new PayJsPlugin());
      arrayList.add(new QWalletCommonJsPlugin());
      arrayList.add(new DorraRioExtJsPlugin());
      arrayList.add(new DorraRioToolJsPlugin());
      arrayList.add(new WebBaseJsPlugin());
      arrayList.add(new DorraRioDataJsPlugin());
      arrayList.add(new VasCommonJsPlugin());
      arrayList.add(new WebUtilJsPlugin());
    }
  }
  
  public void initView() {}
  
  public void onStart() {}
  
  public void onResume() {}
  
  /**
   * Rebinds the view to another app interface through the base class.
   */
  public void attachWebHost(BaseWebAppInterface baseWebAppInterface)
  {
    super.bindAppInterface(baseWebAppInterface);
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

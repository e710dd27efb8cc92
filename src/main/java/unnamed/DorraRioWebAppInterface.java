/*
 * Connects a web page host to the plugin runtime that is registered under "dorrario_plugin.apk".
 * The constructor looks that runtime up once. The account, login, runtime, manager, module and
 * servlet calls all delegate to it. setActivity records the hosting screen. getHostBundle and
 * getActivityType inspect that screen by its concrete class to choose where the bundle comes from
 * and which type code to return. The entity manager factory is built lazily, once, under the
 * instance lock, and is then shared by every later caller.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.activity.QvipPayFullWindowActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;
import mqq.app.NewIntent;
import mqq.manager.Manager;

public class DorraRioWebAppInterface
  extends BaseWebAppInterface
  implements HostActivityProvider
{
  public static final int TYPE_HOME = 2;
  public static final int TYPE_PAY_FULL_WINDOW = 1;
  public static final String TAG = "DorraRioWebAppInterface";
  /**
   * Built on the first getEntityManagerFactory call and returned unchanged afterwards, whatever
   * account later calls pass.
   */
  private BaseEntityManagerFactory entityManagerFactory;
  private DorraRioAppInterface appInterface = null;
  /**
   * Assigned only by setActivity. While it is null, getHostBundle and getHostActivity return null
   * and getActivityType returns 0.
   */
  private BaseActivity activity = null;
  
  /**
   * The pay full-window screen supplies its getBundle() result and the home screen supplies its
   * getIntentExtras(). Any other activity class gives null.
   */
  public Bundle getHostBundle()
  {
    Bundle bundle = null;
    if (this.activity != null)
    {
      if ((this.activity instanceof QvipPayFullWindowActivity)) {
        bundle = ((QvipPayFullWindowActivity)this.activity).getBundle();
      } else if ((this.activity instanceof DorraRioHomeActivity)) {
        bundle = ((DorraRioHomeActivity)this.activity).getIntentExtras();
      }
    }
    return bundle;
  }
  
  /**
   * Returns the same bundle as getHostBundle, typed as Object.
   */
  public Object getActivityBundle()
  {
    return getHostBundle();
  }
  
  public DorraRioWebAppInterface(BaseApplicationImpl baseApplicationImpl, String paramString)
  {
    super(baseApplicationImpl, paramString);
    // The runtime registered under "dorrario_plugin.apk" must be a DorraRioAppInterface, or this
    // cast throws. The delegating methods assume it is not null.
    this.appInterface = ((DorraRioAppInterface)BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk"));
    onCreate(null);
  }
  
  public void setActivity(BaseActivity baseActivity)
  {
    this.activity = baseActivity;
  }
  
  public int getAppid()
  {
    return 0;
  }
  
  /**
   * A null or empty account falls back to the runtime's current account. Only the account seen on
   * the first call matters, because later calls return the existing factory.
   */
  public BaseEntityManagerFactory getEntityManagerFactory(String account)
  {
    if (TextUtils.isEmpty(account)) {
      account = this.appInterface.getAccount();
    }
    synchronized (this)
    {
      // The null check sits inside the lock so that two threads cannot each build and authenticate
      // a factory.
      if (this.entityManagerFactory == null)
      {
        QQEntityManagerFactory qqEntityManagerFactory = new QQEntityManagerFactory(account);
        qqEntityManagerFactory.verifyAuthentication();
        this.entityManagerFactory = qqEntityManagerFactory;
      }
    }
    return this.entityManagerFactory;
  }
  
  public BaseApplication getApp()
  {
    return BaseApplicationImpl.getApplication();
  }
  
  public String getCurrentAccountUin()
  {
    return this.appInterface.getAccount();
  }
  
  public boolean isLogin()
  {
    return this.appInterface.isLogin();
  }
  
  /**
   * Returns the same value as getCurrentAccountUin.
   */
  public String getAccount()
  {
    return getCurrentAccountUin();
  }
  
  public long getLongAccountUin()
  {
    return this.appInterface.getLongAccountUin();
  }
  
  public AppRuntime getAppRuntime(String account)
  {
    return this.appInterface.getAppRuntime(account);
  }
  
  public synchronized AppRuntime.Status getOnlineStatus()
  {
    return this.appInterface.getOnlineStatus();
  }
  
  public Manager getManager(int id)
  {
    return this.appInterface.getManager(id);
  }
  
  public String getModuleId()
  {
    return this.appInterface.getModuleId();
  }
  
  public void startServlet(NewIntent newIntent)
  {
    if (QLog.isColorLevel()) {
      QLog.i("DorraRioWebAppInterface", 2, "startServlet intent = " + newIntent);
    }
    this.appInterface.startServlet(newIntent);
  }
  
  public Object getHostActivity()
  {
    return this.activity;
  }
  
  /**
   * The results match the constants: 1 is TYPE_PAY_FULL_WINDOW, 2 is TYPE_HOME, and 0 means no
   * activity or another class.
   */
  public int getActivityType()
  {
    int i = 0;
    if (this.activity != null)
    {
      if ((this.activity instanceof QvipPayFullWindowActivity)) {
        i = 1;
      } else if ((this.activity instanceof DorraRioHomeActivity)) {
        i = 2;
      }
    }
    return i;
  }
}

/*
 * Adapts the dorrario plugin runtime into a web app host: an AppInterface whose identity and
 * service calls are answered by the plugin's own runtime, looked up once while the object is
 * built. It also keeps the hosting activity given through setActivity, which getHostBundle and
 * getActivityType inspect by type. It builds one entity manager factory on first request and
 * shares it with all later callers.
 */
package com.dorrario.activity.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.activity.QvipPayFullWindowActivity;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;
import mqq.app.NewIntent;
import mqq.manager.Manager;

import com.tencent.mobileqq.persistence.EntityManagerFactory;
import unnamed.WebAppHostInterface;

/**
 * Web app host that sits on the dorrario plugin runtime. Account, login, manager, servlet and
 * runtime calls are all passed on to dorrarioAppInterface.
 */
public class DorraRioWebAppInterface extends AppInterface implements WebAppHostInterface {
    /**
     * Created on the first getEntityManagerFactory call, under this object's lock, and then reused
     * whatever account later calls pass.
     */
    private EntityManagerFactory entityManagerFactory;
    /**
     * Null until setActivity runs; getHostBundle and getActivityType treat null and an
     * unrecognised activity type the same way.
     */
    private BaseActivity activity;

    /**
     * Returns the same value as getHostBundle, typed as Object.
     */
    public Object getBundleObject() {
        return getHostBundle();
    }

    /**
     * Field initializers run right after the superclass constructor returns, so this is already
     * set when the constructor body calls onCreate and setLogined.
     */
    private DorraRioAppInterface dorrarioAppInterface = (DorraRioAppInterface)
            BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");

    public DorraRioWebAppInterface(BaseApplicationImpl app, String processName) {
        super(app, processName);
        // These calls come after the field initializer, so anything they reach through the
        // delegating methods already sees the plugin runtime.
        onCreate(null);
        setLogined();
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public int getAppid() {
        return 0;
    }

    public EntityManagerFactory getEntityManagerFactory(String account) {
        // A null or empty account falls back to the plugin runtime's account; this account only
        // matters when the factory does not exist yet.
        if (TextUtils.isEmpty(account)) account = this.dorrarioAppInterface.getAccount();
        // The lock makes sure concurrent first calls build a single factory.
        synchronized (this) {
            if (this.entityManagerFactory == null) {
                QQEntityManagerFactory factory = new QQEntityManagerFactory(account);
                // Authentication is verified before the factory is stored, so no caller receives
                // one that skipped this step.
                factory.verifyAuthentication();
                this.entityManagerFactory = factory;
            }
        }
        return this.entityManagerFactory;
    }

    public BaseApplication getApp() {
        return BaseApplicationImpl.getContext();
    }

    public String getCurrentAccountUin() {
        return this.dorrarioAppInterface.getAccount();
    }

    public boolean isLogin() {
        return this.dorrarioAppInterface.isLogin();
    }

    public String getAccount() {
        return getCurrentAccountUin();
    }

    public long getLongAccountUin() {
        return this.dorrarioAppInterface.getLongAccountUin();
    }

    public AppRuntime getAppRuntime(String name) {
        return this.dorrarioAppInterface.getAppRuntime(name);
    }

    /**
     * Synchronized on this object, so it shares a lock with the factory creation in
     * getEntityManagerFactory.
     */
    public synchronized AppRuntime.Status getOnlineStatus() {
        return this.dorrarioAppInterface.getOnlineStatus();
    }

    public Manager getManager(int id) {
        return this.dorrarioAppInterface.getManager(id);
    }


    public String getModuleId() {
        return this.dorrarioAppInterface.getModuleId();
    }

    public void startServlet(NewIntent intent) {
        if (QLog.isColorLevel()) {
            QLog.i("DorraRioWebAppInterface", 2, "startServlet intent = " + intent);
        }
        this.dorrarioAppInterface.startServlet(intent);
    }

    public Bundle getHostBundle() {
        // Stays null when there is no activity or it is neither known type, so callers must accept
        // a null bundle.
        Bundle bundle = null;
        if (this.activity != null) {
            if ((this.activity instanceof QvipPayFullWindowActivity)) {
                bundle = ((QvipPayFullWindowActivity) this.activity).getBundle();
            } else if ((this.activity instanceof DorraRioHomeActivity)) {
                bundle = ((DorraRioHomeActivity) this.activity).getLaunchExtras();
            }
        }
        return bundle;
    }

    /**
     * 0 means no activity or another type, 1 means QvipPayFullWindowActivity and 2 means
     * DorraRioHomeActivity. Keep these checks in step with getHostBundle.
     */
    public int getActivityType() {
        int type = 0;
        if (this.activity != null) {
            if ((this.activity instanceof QvipPayFullWindowActivity)) {
                type = 1;
            } else if ((this.activity instanceof DorraRioHomeActivity)) {
                type = 2;
            }
        }
        return type;
    }

    public Object getActivity() {
        return this.activity;
    }
}

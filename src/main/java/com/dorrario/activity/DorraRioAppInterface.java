/*
 * Keeps two registries for a plugin runtime: a list of UI observers and a cache of protocol
 * objects looked up by service id. The type constants pick which protocol createProtocol builds,
 * and notifyObservers passes one of them on as the type of a result. notifyObservers sends each
 * result to every registered observer by posting one task per observer to a handler on the main
 * looper, so observers run later on the UI thread. onCreate must run first, because it creates the
 * handler and both lists that every other method uses.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dorrario.activity.sso.AccountConfigProtocol;
import com.dorrario.activity.sso.AuthCodeProtocol;
import com.dorrario.activity.sso.F2FRedpackAcceptGiftProtocol;
import com.dorrario.activity.sso.F2FRedpackGetGiftProtocol;
import com.dorrario.activity.sso.GetPubAccListProtocol;
import com.dorrario.activity.sso.PatternLockGetPwdProtocol;
import com.dorrario.activity.sso.PatternLockGetSignProtocol;
import com.dorrario.activity.sso.PatternLockSetPwdProtocol;
import com.dorrario.activity.sso.PersonalInfoProtocol;
import com.dorrario.activity.sso.PersonalScoreProtocol;
import com.dorrario.activity.sso.DorraRioBaseProtocol;
import com.dorrario.activity.sso.DorraRioServlet;
import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.activity.sso.RealEventProtocol;
import com.dorrario.activity.sso.RecommendProtocol;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BankInfoProtocol;
import unnamed.ObserverNotifyTask;
import unnamed.RedPackAdInfoProtocol;

public class DorraRioAppInterface extends PluginRuntime
{
    /**
     * Each constant is both a case in createProtocol and a type value callers can pass to
     * notifyObservers.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_REAL_EVENT = 2;
    public static final int TYPE_PERSONAL_INFO = 3;
    public static final int TYPE_PERSONAL_SCORE = 4;
    public static final int TYPE_ACCOUNT_CONFIG = 5;
    public static final int TYPE_PATTERN_LOCK_SET_PWD = 6;
    public static final int TYPE_PATTERN_LOCK_GET_SIGN = 7;
    public static final int TYPE_PATTERN_LOCK_GET_PWD = 8;
    public static final int TYPE_AUTH_CODE = 9;
    public static final int TYPE_PUB_ACC_LIST = 10;
    public static final int TYPE_RED_PACK_AD_INFO = 11;
    public static final int TYPE_F2F_ACCEPT_GIFT = 12;
    public static final int TYPE_BANK_INFO = 13;
    public static final int TYPE_F2F_GET_GIFT = 14;
    /**
     * Bound to the main looper in onCreate and null before that; getHandler hands this same
     * instance to callers.
     */
    private Handler mainHandler;
    /**
     * Holds DorraRioUIObserver entries with no duplicates under equals, because addObserver checks
     * contains before adding.
     */
    private List observers;
    /**
     * Cache of DorraRioBaseProtocol instances, filled only by getProtocol, which scans it and
     * appends to it.
     */
    private List protocols;
    
    @Override
    protected void onCreate(Bundle bundle)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVOMIsdq8jWeKIRCTkFdvFZEkezj/eKyt5Q==");
        super.onCreate(bundle);
        // The main looper makes posted notifications run on the UI thread, whichever thread called
        // notifyObservers.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A copy-on-write list lets observers add or remove themselves while notifyObservers is
        // iterating, without a ConcurrentModificationException; the loop sees a snapshot taken
        // when it starts.
        this.observers = new CopyOnWriteArrayList();
        this.protocols = new ArrayList();
        // The handler and both lists are created before this instance is given to DorraRioServlet.
        DorraRioServlet.setAppInterface(this);
    }
    
    /**
     * Returns the main-looper handler so other code can post work to the same thread that
     * observers are called on.
     */
    public Handler getHandler()
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVD6KEs12FaqbbwdTbaDH88FuKhtTvWAo9w==");
        return this.mainHandler;
    }
    
    public void addObserver(DorraRioUIObserver observer)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVJM8odFkPEhvvkCphjBLGK2cEmmUQd5JJWfxeNfVSh2fCS1zGxK4MxcucbZCR/9JMw==");
        // Registering the same observer twice keeps a single entry, so each notifyObservers call
        // posts only one task for it.
        if (!this.observers.contains(observer))
        {
            this.observers.add(observer);
        }
    }
    
    public void removeObserver(DorraRioUIObserver observer)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVNipyr0Llo/ZHFGXuSXmZukJLXMbErgzF965yJzSQ/KYsvFmJ2aUVR+nrC/X030h0g==");
        // Removing an observer that is not registered leaves the list unchanged. Tasks already
        // posted for it are not cancelled and can still reach it.
        this.observers.remove(observer);
    }
    
    /**
     * Returns once every task is queued, before any observer has run. isSuccess, isCache and
     * result are passed through unchanged.
     */
    public void notifyObservers(int type, boolean isSuccess, boolean isCache, Object result)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVB7u/c0rkUt/qy7YOXJARANaM/v1QeK8g4DWb5ZGwFJcS/TaBzTSKIlE5uSjqx2xuQ==");
        // With no observers registered, the loop posts nothing and the result is dropped.
        for (DorraRioUIObserver dorrarioUIObserver : (List<DorraRioUIObserver>) observers)
        {
            dispatchToObserver(mainHandler, dorrarioUIObserver, type, isSuccess, isCache, result);
        }
    }
    
    /** Posts the notification for one observer to the given handler. */
    private void dispatchToObserver(Handler handler, DorraRioUIObserver dorrarioUIObserver, int type, boolean isSuccess, boolean isCache, Object result)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVIyn3xFv8lKhHKk6i3NKoYTUTyM68l50R/YJ7X7dsQRs1vzOrJcz+3jAsOmaslZjfSC7djhb4YjB7KqekcgPeM6Y7E2+9PqwCfvgG60NzOF0");
        // Each task carries this instance, the observer and all four values, so later changes to
        // the observer list do not affect a task that is already queued.
        handler.post(new ObserverNotifyTask(this, dorrarioUIObserver, type, isSuccess, isCache, result));
    }
    
    /**
     * Returns the cached protocol whose getServiceId equals serviceId. Otherwise it creates one, caches
     * it and returns it. The lookup is a linear scan of the cache.
     */
    public DorraRioBaseProtocol getProtocol(int serviceId)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVD6KEs12FaqbRMPqBODB4dX2+eNF7ymc8zJszLX87ANLehoDXaA2194=");
        // The first cached protocol whose getServiceId matches wins. For example, after
        // getProtocol(3) has cached a protocol reporting id 3, later calls with 3 return that same
        // object.
        for (DorraRioBaseProtocol dorrarioBaseProtocol : (List<DorraRioBaseProtocol>) protocols)
        {
            if (dorrarioBaseProtocol.getServiceId() == serviceId)
            {
                return dorrarioBaseProtocol;
            }
        }
        // The new protocol is cached whatever createProtocol returns, and it is returned to the
        // caller.
        DorraRioBaseProtocol created = createProtocol(serviceId);
        protocols.add(created);
        return created;
    }
    
    /** Creates the protocol for the given type, or null for an unknown type. */
    private DorraRioBaseProtocol createProtocol(int type)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVCd44/iCeaerDhqboqAa7VfphMo9LN7SoNbL/mo3LhMlw/6wXnhkTCA=");
        // Stays null when no case matches.
        DorraRioBaseProtocol dorrarioBaseProtocol = null;
        // Any value other than 1 to 14 falls to default and returns null.
        switch (type)
        {
            case TYPE_RECOMMEND:
                // Every branch passes this instance to the new protocol's constructor.
                dorrarioBaseProtocol = new RecommendProtocol(this);
                break;
            case TYPE_REAL_EVENT:
                dorrarioBaseProtocol = new RealEventProtocol(this);
                break;
            case TYPE_PERSONAL_INFO:
                dorrarioBaseProtocol = new PersonalInfoProtocol(this);
                break;
            case TYPE_PERSONAL_SCORE:
                dorrarioBaseProtocol = new PersonalScoreProtocol(this);
                break;
            case TYPE_ACCOUNT_CONFIG:
                dorrarioBaseProtocol = new AccountConfigProtocol(this);
                break;
            case TYPE_PATTERN_LOCK_SET_PWD:
                dorrarioBaseProtocol = new PatternLockSetPwdProtocol(this);
                break;
            case TYPE_PATTERN_LOCK_GET_SIGN:
                dorrarioBaseProtocol = new PatternLockGetSignProtocol(this);
                break;
            case TYPE_PATTERN_LOCK_GET_PWD:
                dorrarioBaseProtocol = new PatternLockGetPwdProtocol(this);
                break;
            case TYPE_AUTH_CODE:
                dorrarioBaseProtocol = new AuthCodeProtocol(this);
                break;
            case TYPE_PUB_ACC_LIST:
                dorrarioBaseProtocol = new GetPubAccListProtocol(this);
                break;
            case TYPE_RED_PACK_AD_INFO:
                dorrarioBaseProtocol = new RedPackAdInfoProtocol(this);
                break;
            case TYPE_F2F_ACCEPT_GIFT:
                dorrarioBaseProtocol = new F2FRedpackAcceptGiftProtocol(this);
                break;
            case TYPE_BANK_INFO:
                dorrarioBaseProtocol = new BankInfoProtocol(this);
                break;
            case TYPE_F2F_GET_GIFT:
                dorrarioBaseProtocol = new F2FRedpackGetGiftProtocol(this);
                break;
            default:
                break;
        }
        // For type 13 this returns a new BankInfoProtocol; for 0 or 15 it returns null.
        return dorrarioBaseProtocol;
    }
}

/*
 * Shared base for the wallet page presenters. The constructor takes the page view and resolves its
 * activity through a weak reference. It then initialises the request sender with the activity's
 * app interface and registers the presenter as an observer there. SSO replies arrive in
 * onUIUpdate, and only successful ones reach onSsoResult, which subclasses override and filter by
 * command id; unregisterObserver removes the registration.
 */
package unnamed;

import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

public class BasePresenter implements DorraRioUIObserver {
    protected static final String TAG = BasePresenter.class.getSimpleName();
    protected DorraRioAppInterface appInterface;
    public BaseActivity activity;
    protected WalletRequestSender helper = new WalletRequestSender();
    public WalletPageView view;

    public BasePresenter(WalletPageView pageView) {
        view = pageView;
        // The weak reference is read once here; after that the presenter holds the activity
        // strongly in the field.
        WeakReference<BaseActivity> activityRef = view.getActivityRef();
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity != null) {
            appInterface = activity.getDorraRioAppInterface();
            helper.initProtocols(appInterface);
        }
        // Without an app interface the presenter is not registered and receives no replies.
        if (appInterface != null) {
            appInterface.addObserver(this);
        }
    }

    protected boolean isActivityValid() {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "isActivityValid: " + activity);
        }
        return activity != null;
    }

    @Override
    public void onUIUpdate(int cmdId, boolean isSuccess, boolean isFromCache, Object result) {
        // Failed replies are only logged and never reach onSsoResult.
        if (isSuccess) {
            onSsoResult(cmdId, isFromCache, result);
        } else {
            QLog.e(TAG, 1, "get sso command rsp isSuccess: " + isSuccess);
        }
    }

    protected void onSsoResult(int cmdId, boolean isFromCache, Object result) {
    }

    @Override
    public int getObserverId() {
        return -1;
    }

    public void unregisterObserver() {
        if (appInterface != null) {
            appInterface.removeObserver(this);
        }
    }

    /**
     * Unlike isActivityValid, this also treats a finishing activity or a missing view as gone.
     */
    protected boolean isDestroyed() {
        return view == null || activity == null || activity.isFinishing();
    }
}

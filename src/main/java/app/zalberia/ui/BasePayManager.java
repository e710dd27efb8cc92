/*
 * Holds the state shared by the payment managers: the context, the current action and channel
 * type, the callbacks, and an HTTP observer built around this instance at construction. Subclasses
 * override prepareSave and executeSave, which do nothing here. They use the two final helpers to
 * show a session-expired dialog or a one-button message dialog. getChannelCode turns the numeric
 * channelType into the short code string for that channel.
 */
package app.zalberia.ui;

import android.app.Activity;
import android.content.Context;

import com.pay.ui.common.APUICommonMethod;

public class BasePayManager {
    /**
     * Created in the constructor with this manager passed in, and handed to the session-expired
     * dialog through the static ErrorDialogHelper.observer field.
     */
    HttpObserverHolder httpObserver;
    protected int action;
    protected int channelType;
    protected Context context;
    protected int errorType;
    protected KeyCallback keyCallback;
    protected String payToken;
    protected PayCallback successCallback;
    protected PayStatusCallback statusListener;

    public BasePayManager(Context context) {
        this.httpObserver = new DefaultHttpObserver(this);
        this.context = context;
    }

    public void prepareSave(int action) {
    }

    public void executeSave(int action) {
    }

    /**
     * Records errorType, then shows the session-expired dialog only when the context is an
     * Activity that is not finishing; in every other case it just dismisses the wait dialog and
     * returns.
     */
    protected final void handleSessionExpired(int errorType) {
        this.errorType = errorType;
        ErrorDialogHelper errorDialog = new ErrorDialogHelper(this.context);
        // The static observer is assigned before the Activity check, so it is set even when no
        // dialog ends up being shown.
        ErrorDialogHelper.observer = this.httpObserver;
        if (!(errorDialog.context instanceof Activity) || ((Activity) errorDialog.context).isFinishing()) {
            APUICommonMethod.dismissWaitDialog();
            return;
        }
        APUICommonMethod.dismissWaitDialog();
        // An exception thrown while showing the dialog is printed and swallowed, so callers never
        // see it.
        try {
            errorDialog.show("登录过期，请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void showMessageDialog(String description) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this.context);
        builder.message = description;
        builder.setPositiveButton("确定", new ConfirmButtonListener(this));
        ConfirmDialog alert = builder.create();
        // create may return null, in which case nothing is shown and no key listener is attached.
        if (alert != null) {
            alert.setOnKeyListener(new DialogBackKeyListener(this));
            alert.show();
        }
    }

    /**
     * Codes exist only for 0 to 8 and 11; any other value, such as 12 set by payByYlKj or 9 set by
     * payByType9, returns the empty string.
     */
    public final String getChannelCode() {
        String channelCode = "";
        switch (this.channelType) {
            case 0:
                return "qdqb";
            case 1:
                return "cft";
            case 2:
                return "bank";
            case 3:
                return "kj";
            case 4:
                return "qqcard";
            case 5:
                return "mcard";
            case 6:
                return "hf";
            case 7:
                return "yb";
            case 8:
                return "wechat";
            case 11:
                return "qbqd";
            default:
                return channelCode;
        }
    }
}

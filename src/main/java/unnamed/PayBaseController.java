/*
 * Base for the pay controllers; it holds the context, pay mode, save type and listeners they
 * share. onSaveType is an empty hook that subclasses override to act on a chosen save type.
 * startQuery runs the login-expired handling with a callback bound to this controller.
 * showMessageDialog shows a titled dialog whose confirm button and released Back key both flush
 * the pay report.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class PayBaseController {
    protected IntResultListener payView;
    protected Context context;
    protected String orderId;
    protected int payMode;
    protected ResultListener payListener;
    protected int saveType;
    /**
     * Created once per controller, so every startQuery call hands the same callback to a new
     * LoginManager.
     */
    LoginExpiredCallback payCallback = new PayLoginCallback(this);

    public void onSaveType(int saveType) {
    }

    public PayBaseController(Context context) {
        this.context = context;
    }

    protected void startQuery(int saveType) {
        new LoginManager(this.context).handleLoginExpired(this.payCallback);
    }

    public String getTypeName() {
        return PayChannelCodes.toChannelName(this.payMode);
    }

    protected void showMessageDialog(String message) {
        DialogBuilder builder = new DialogBuilder(this.context);
        builder.setTitle(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                PayBuyController.flushReport();
            }
        });
        CustomDialog createDialog = builder.create();
        // When the builder returns null, nothing is shown and no key listener is attached.
        if (createDialog != null) {
            createDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // back key released
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        PayBuyController.flushReport();
                    }
                    // False keeps the dialog's default Back handling after the flush; only the key
                    // release triggers it, so one press flushes once.
                    return false;
                }
            });
            createDialog.show();
        }
    }
}

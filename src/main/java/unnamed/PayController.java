/*
 * Starts a payment for a chosen pay mode and relays the processor's outcome to the caller's
 * PayStateListener. Each payWithMode method stores the mode and its mode-specific fields, then
 * calls onSaveType. onSaveType writes the mode into the shared report parameters, clears the pf
 * key and, for save types 0 to 5, calls launchPayTask. launchPayTask shows a wait dialog, builds a
 * PayProcessor with innerListener and picks the start call from the pay mode. Every innerListener
 * callback closes the wait dialogs before forwarding.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public final class PayController extends PayBaseController {
    private int amount;
    private String buyerName;
    private String buyerId;
    private String channel;
    private String phone;
    private String productId;
    /**
     * Set by modes 4 and 5 and sent as the first pay argument of their processor calls.
     */
    private String orderNumber;
    /**
     * Read only by the mode 5 branch, through startPayWithQuantity.
     */
    private int quantity;
    /**
     * Null when the context-only constructor is used; innerListener then only closes the dialogs
     * and forwards nothing.
     */
    PayStateListener listener;
    /**
     * Set by modes 4, 5 and 6 and by setPayHint. launchPayTask empties extraA and extraB after
     * each start, so their values never carry into the next launch.
     */
    private String extraA;
    private String extraB;
    /**
     * Only modes 2, 14 and 16 set this token. It is kept across calls and is sent by the mode 14
     * branch and the final token branch.
     */
    private String extraToken;
    /**
     * Both start as empty strings and are read only by the mode 14 branch.
     */
    private String extraField1 = "";
    private String extraField2 = "";
    /**
     * Set through setCouponCode and read only for pay modes 0 and 11; it stays null until set.
     */
    private String couponCode;

    public PayController(Activity activity, Context context, PayStateListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Leaves listener null, so processor results are dropped after the dialogs close.
     */
    public PayController(Context context) {
        super(context);
    }

    public void payWithMode3(int saveType) {
        this.payMode = 3;
        this.saveType = saveType;
        onSaveType(saveType);
    }

    public void payWithMode1(int saveType) {
        this.payMode = 1;
        this.saveType = saveType;
        onSaveType(saveType);
    }

    public void payWithMode2(int saveType, String token) {
        this.payMode = 2;
        this.extraToken = token;
        this.saveType = saveType;
        onSaveType(saveType);
    }

    public void payWithMode16(int saveType, String token) {
        this.payMode = 16;
        this.extraToken = token;
        this.saveType = saveType;
        onSaveType(saveType);
    }

    public void payWithMode14(int saveType, String token) {
        this.payMode = 14;
        this.extraToken = token;
        this.saveType = saveType;
        onSaveType(saveType);
    }

    /**
     * Takes any pay mode without extra fields. launchPayTask then picks the branch from that mode;
     * for example, 0 or 11 sends the coupon code and 3 sends the stored token.
     */
    public void payWithMode(int saveType, int payMode) {
        this.saveType = saveType;
        this.payMode = payMode;
        onSaveType(saveType);
    }

    public void payWithMode7(int saveType) {
        this.saveType = saveType;
        this.payMode = 7;
        onSaveType(saveType);
    }

    public void payWithMode9(int saveType) {
        this.saveType = saveType;
        this.payMode = 9;
        onSaveType(saveType);
    }

    public void payWithMode8(int saveType) {
        this.saveType = saveType;
        this.payMode = 8;
        onSaveType(saveType);
    }

    /**
     * Stores tokenId as the order number, name as the product id and amount as the channel. For
     * this mode, launchPayTask may replace the channel with a non-empty return message.
     */
    public void payWithMode4(int saveType, String tokenId, String name, String amount, String extraField1, String extraField2) {
        this.saveType = saveType;
        this.payMode = 4;
        this.orderNumber = tokenId;
        this.productId = name;
        this.channel = amount;
        this.extraA = extraField1;
        this.extraB = extraField2;
        onSaveType(saveType);
    }

    /**
     * Stores the order number, amount as the product id, pid as the int amount and quantity;
     * startPayWithQuantity reads all four.
     */
    public void payWithMode5(int saveType, String orderNumber, String amount, int pid, int quantity, String extraA, String extraB) {
        this.saveType = saveType;
        this.payMode = 5;
        this.orderNumber = orderNumber;
        this.productId = amount;
        this.amount = pid;
        this.quantity = quantity;
        this.extraA = extraA;
        this.extraB = extraB;
        onSaveType(saveType);
    }

    /**
     * Fills the buyer fields; tgoodsurl and error go into extraA and extraB for startPayWithBuyer.
     */
    public void payWithMode6(int saveType, String buyerName, String buyerId, String channel, String phone, String tgoodsurl, String error) {
        this.saveType = saveType;
        this.buyerId = buyerId;
        this.buyerName = buyerName;
        this.channel = channel;
        this.phone = phone;
        this.extraA = tgoodsurl;
        this.extraB = error;
        this.payMode = 6;
        onSaveType(saveType);
    }

    @Override
    public void onSaveType(int saveType) {
        super.onSaveType(saveType);
        this.saveType = saveType;
        // The mode is recorded and the pf key cleared before the save type is checked, so both
        // happen even for an invalid save type.
        ReportParams.getInstance().setPageSize(this.payMode);
        ReportParams.getInstance().setPfKey("");

        // Save types 0 through 5 all launch the same pay task. Any other value only logs a
        // warning; for example, saveType 7 starts nothing and shows no wait dialog.
        switch (saveType) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                launchPayTask();
                break;
            case 1:
                launchPayTask();
                break;
            default:
                PayBuyController.logWarn("APPayManager", "saveType error");
                break;
        }
    }

    private void launchPayTask() {
        // showWaitDialog is used only when all five coupon checks pass for the current mode;
        // evaluation stops at the first failing check, and then showCancelableWaitDialog is used
        // instead.
        if (CouponManager.getInstance().isWeChatCouponAvailable() &&
                CouponManager.getInstance().isSelectedCouponUsable() &&
                CouponManager.getInstance().isCouponEligibleForAmount(this.payMode) &&
                CouponManager.getInstance().getSelectedCouponFlag() == 0 &&
                CouponManager.getInstance().isCouponEligibleForPayType(this.payMode)) {
            UiCommonMethod.showWaitDialog(this.context, null);
        } else {
            UiCommonMethod.showCancelableWaitDialog(this.context, null);
        }
        // Each launch gets a new processor bound to innerListener, so results return through the
        // same relay whichever mode ran.
        PayProcessor payTask = new PayProcessor(this.context, this.innerListener);
        if (this.payMode == 5) {
            payTask.startPayWithQuantity(this.saveType, this.orderNumber, this.productId, this.amount, this.quantity, this.extraA, this.extraB);
        } else if (this.payMode == 4) {
            // A non-empty return message overrides the stored channel for this one call and is
            // cleared right after, so it applies once. For example, channel "a" with return
            // message "b" sends "b".
            String channel = this.channel;
            if (!TextUtils.isEmpty(ReportParams.getInstance().getReturnMsg())) {
                channel = ReportParams.getInstance().getReturnMsg();
            }
            payTask.startPayWithDetails(this.saveType, this.orderNumber, this.productId, channel, this.extraA, this.extraB);
            ReportParams.getInstance().setReturnMsg("");
        } else if (this.payMode == 6) {
            payTask.startPayWithBuyer(this.saveType, this.buyerName, this.buyerId, this.channel, this.phone, this.extraA, this.extraB);
        } else if (this.payMode == 0 || this.payMode == 11) {
            payTask.payWithCode(this.saveType, this.payMode, this.couponCode);
        } else if (this.payMode == 14) {
            payTask.payWithExtra(this.saveType, this.payMode, this.extraToken, this.extraField1, this.extraField2);
        } else {
            // Every remaining mode, for example 1, 2, 3, 7, 8, 9 or 16, sends only the stored
            // token.
            payTask.payWithToken(this.saveType, this.payMode, this.extraToken);
        }
        // Cleared after every branch, so hint values set for one launch are empty at the next.
        this.extraB = "";
        this.extraA = "";
    }

    /**
     * Relay handed to each PayProcessor. Every callback closes the wait dialogs first, so they
     * close even when no listener is set.
     */
    private PayUiListener innerListener = new PayUiListener() {
        @Override
        public void onSuccess(APBaseHttpAns result, String userSig) {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                PayController.this.listener.onSuccess(result, userSig);
            }
        }

        @Override
        public void onFailure(APBaseHttpAns result, String errMsg) {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                PayController.this.listener.onFailure(result, errMsg);
            }
        }

        @Override
        public void onResult(boolean userConfirmed, String pfKey, String payToken) {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                // Adds the channel name of the current pay mode, from getTypeName, to what the
                // processor reported.
                PayController.this.listener.onResult(userConfirmed, PayController.this.getTypeName(), pfKey, payToken);
            }
        }

        @Override
        public void onError(int resultCode, String errMsg, String payUrl, boolean warningShown) {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                PayController.this.listener.onError(resultCode, errMsg, payUrl, warningShown);
            }
        }

        @Override
        public void onFinish() {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                PayController.this.listener.onFinish();
            }
        }

        @Override
        public void onRetry() {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                // A retry is not forwarded to the listener. Instead, it reruns the login-expired
                // handling through startQuery.
                PayController.this.startQuery(4);
            }
        }

        @Override
        public void onNotify(boolean success, String message) {
            UiCommonMethod.dismissWaitDialogs();
            if (PayController.this.listener != null) {
                PayController.this.listener.onNotify(success, message);
            }
        }
    };

    /**
     * Queries an order using the amount code stored in the shared report parameters (for example 2
     * or 3 when set by NotEnoughSureListener) and the channel flag; the answer returns through
     * innerListener.
     */
    public void startOrderQuery(String token) {
        UiCommonMethod.showCancelableWaitDialog(this.context, null);
        new PayProcessor(this.context, this.innerListener).queryOrder(ReportParams.getInstance().getAmount(), ChannelManager.getInstance().getQChannelFlag(), token);
    }

    public void setPayHint(String hintA, String hintB) {
        this.extraA = hintA;
        this.extraB = hintB;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}

/*
 * Collects channel-specific payment details and runs the save flow for the chosen channel. Each
 * payBy method stores channelType, the action and any card or wallet data in fields, then calls
 * prepareSave. For actions 0 and 2 to 5, prepareSave shows a wait dialog and requests the pay
 * config, whose PayStatusAdapter calls executeSave on success; action 1 calls executeSave
 * directly. executeSave runs savePayment, which picks the SaveAccountHelper method that matches
 * channelType and passes it the stored fields, with all results going to the shared saveListener.
 */
package app.zalberia.ui;

import CardPay.Channel;

import android.content.Context;
import android.text.TextUtils;

import com.pay.ui.common.APUICommonMethod;

public final class PayManager extends BasePayManager {
    /**
     * Public and set by callers directly; it is read only for channel types 0 and 11 in
     * savePayment.
     */
    public String couponNo;
    private String bankName;
    private String bankType;
    private String cardId;
    private String cardNumber;
    private String cardPassword;
    private String cardSecret;
    private String cardSerial;
    /**
     * cardTypeCode and cardLevel are read only for channel type 5.
     */
    private int cardTypeCode;
    private String cardTypeName;
    private int cardLevel;
    /**
     * Passed on only for channel types 12, 13 and 15.
     */
    private Channel channel = null;
    private String extraInfo1;
    private String extraInfo2;
    /**
     * extraInfo3 and extraInfo4 start empty and are read only for channel type 14; payByType14
     * leaves whatever an earlier payByFree stored.
     */
    private String extraInfo3 = "";
    private String extraInfo4 = "";
    /**
     * Remains null when the one-argument constructor is used.
     */
    PayResultCallback payCallback;
    /**
     * One listener per manager, shared by every SaveAccountHelper that savePayment and submitOrder
     * create.
     */
    private SaveObserverListener saveListener = new SaveListenerAdapter(this);

    public PayManager(Context context, PayResultCallback payCallback) {
        super(context);
        this.payCallback = payCallback;
    }

    public PayManager(Context context) {
        super(context);
    }

    public final void payByKj(int action) {
        this.channelType = 3;
        this.action = action;
        prepareSave(action);
    }

    /**
     * bankType must be non-null; a value other than the three listed leaves channelType as an
     * earlier call set it.
     */
    public final void payByYlKj(int action, String bankType, String cardId, Channel channel) {
        this.channel = channel;
        if (bankType.equals("buscard")) {
            this.channelType = 12;
        } else if (bankType.equals("esurfing")) {
            this.channelType = 13;
        } else if (bankType.equals("iccard")) {
            this.channelType = 15;
        }
        this.bankType = bankType;
        this.cardId = cardId;
        this.action = action;
        prepareSave(action);
    }

    public final void payByCft(int action) {
        this.channelType = 1;
        this.action = action;
        prepareSave(action);
    }

    /**
     * cardId is reused to carry the wallet type, which savePayment passes to saveByChannel for
     * channel type 2.
     */
    public final void payByWallet(int action, String walletType) {
        this.channelType = 2;
        this.cardId = walletType;
        this.action = action;
        prepareSave(action);
    }

    public final void payByFree(int action, String walletType, String certificateNo, String partnerId) {
        this.channelType = 14;
        this.cardId = walletType;
        this.action = action;
        this.extraInfo3 = certificateNo;
        this.extraInfo4 = partnerId;
        prepareSave(action);
    }

    public final void payByType14(int action) {
        this.channelType = 14;
        this.cardId = null;
        this.action = action;
        prepareSave(action);
    }

    /**
     * hflt becomes channelType directly; for example, passing 6 routes to saveHuafei with whatever
     * card fields an earlier call stored.
     */
    public final void payByHfPrama(int action, int hflt) {
        this.action = action;
        this.channelType = hflt;
        prepareSave(action);
    }

    public final void payByYb(int action) {
        this.action = action;
        this.channelType = 7;
        prepareSave(action);
    }

    public final void payByType9(int action) {
        this.action = action;
        this.channelType = 9;
        prepareSave(action);
    }

    public final void payByWechat(int action) {
        this.action = action;
        this.channelType = 8;
        prepareSave(action);
    }

    public final void payByQQcard(int action, String cardNo, String cardPwd, String bankName, String vendorId, String vendorType) {
        this.action = action;
        this.channelType = 4;
        this.cardNumber = cardNo;
        this.cardPassword = cardPwd;
        this.bankName = bankName;
        this.extraInfo1 = vendorId;
        this.extraInfo2 = vendorType;
        prepareSave(action);
    }

    public final void payByMcard(int action, String cardNo, String cardPassword, int cardTypeCode, int cardLevel, String vendorId, String vendorType) {
        this.action = action;
        this.channelType = 5;
        this.cardNumber = cardNo;
        this.cardPassword = cardPassword;
        this.cardTypeCode = cardTypeCode;
        this.cardLevel = cardLevel;
        this.extraInfo1 = vendorId;
        this.extraInfo2 = vendorType;
        prepareSave(action);
    }

    /**
     * The number and password go to cardSerial and cardSecret, which are separate from the
     * cardNumber and cardPassword used by channel types 4 and 5.
     */
    public final void payByHuafei(int action, String cardNo, String cardPwd, String bankName, String cardTypeValue, String vendorId, String vendorType) {
        this.action = action;
        this.cardSecret = cardPwd;
        this.cardSerial = cardNo;
        this.bankName = bankName;
        this.cardTypeName = cardTypeValue;
        this.extraInfo1 = vendorId;
        this.extraInfo2 = vendorType;
        this.channelType = 6;
        prepareSave(action);
    }

    @Override
    public final void prepareSave(int action) {
        this.action = action;
        // logLevel is set from channelType on every call, before the action is checked.
        SdkConfig.getInstance().logLevel = this.channelType;
        switch (action) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                // All five checks must pass for the pay wait dialog; if any fails, the plain wait
                // dialog is used. savePayment repeats the same test and shows a dialog again when
                // executeSave runs.
                if (ChannelChecker.getInstance().isQuickPayOn() && ChannelChecker.getInstance().isQuickPayAvailable() && ChannelChecker.getInstance().isQuickChannel(this.channelType) && ChannelChecker.getInstance().getQuickPayState() == 0 && ChannelChecker.getInstance().hasQuickPay(this.channelType)) {
                    APUICommonMethod.showPayWaitDialog(this.context, null);
                } else {
                    APUICommonMethod.showWaitDialog(this.context, null);
                }
                // The next step continues in PayStatusAdapter, which calls executeSave with this
                // manager's action only on success.
                new PayConfigRequest(this.context).request(new PayStatusAdapter(this));
                return;
            case 1:
                executeSave(action);
                return;
            default:
                // Any other action is only logged, so no dialog appears and no save runs.
                PayLog.error("APPayManager", "save type error");
                return;
        }
    }

    @Override
    public final void executeSave(int action) {
        // The base executeSave does nothing.
        super.executeSave(action);
        this.action = action;
        switch (action) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                savePayment();
                return;
            case 1:
                savePayment();
                return;
            default:
                PayLog.error("APPayManager", "saveType error");
                return;
        }
    }

    private void savePayment() {
        if (ChannelChecker.getInstance().isQuickPayOn() && ChannelChecker.getInstance().isQuickPayAvailable() && ChannelChecker.getInstance().isQuickChannel(this.channelType) && ChannelChecker.getInstance().getQuickPayState() == 0 && ChannelChecker.getInstance().hasQuickPay(this.channelType)) {
            APUICommonMethod.showPayWaitDialog(this.context, null);
        } else {
            APUICommonMethod.showWaitDialog(this.context, null);
        }
        // A new helper is created for each save, so no helper state carries over between saves.
        SaveAccountHelper saveAccountHelper = new SaveAccountHelper(this.context, this.saveListener);
        if (this.channelType == 5) {
            saveAccountHelper.saveMcard(this.action, this.cardNumber, this.cardPassword, this.cardTypeCode, this.cardLevel, this.extraInfo1, this.extraInfo2);
        } else if (this.channelType == 4) {
            String _bankName = this.bankName;
            SdkConfig.getInstance();
            // A non-empty package sign replaces bankName for the QQ card save and is cleared
            // afterwards, so the next save uses bankName unless the sign is set again.
            if (!TextUtils.isEmpty(SdkConfig.getPkgSign())) {
                SdkConfig.getInstance();
                _bankName = SdkConfig.getPkgSign();
            }
            saveAccountHelper.saveQQcard(this.action, this.cardNumber, this.cardPassword, _bankName, this.extraInfo1, this.extraInfo2);
            SdkConfig.getInstance();
            SdkConfig.setPkgSign("");
        } else if (this.channelType == 6) {
            saveAccountHelper.saveHuafei(this.action, this.cardSerial, this.cardSecret, this.bankName, this.cardTypeName);
        } else if (this.channelType == 0 || this.channelType == 11) {
            saveAccountHelper.saveByCoupon(this.action, this.channelType, this.couponNo);
        } else if (this.channelType == 12 || this.channelType == 13 || this.channelType == 15) {
            saveAccountHelper.saveByCardChannel(this.action, this.channelType, this.bankType, this.cardId, this.channel);
        } else if (this.channelType == 14) {
            saveAccountHelper.saveFree(this.action, this.channelType, this.cardId, this.extraInfo3, this.extraInfo4);
        } else {
            saveAccountHelper.saveByChannel(this.action, this.channelType, this.cardId);
        }
        // extraInfo1 and extraInfo2 are cleared after every save, so setExtraInfo or a payBy
        // method must supply them again before the next one.
        this.extraInfo2 = "";
        this.extraInfo1 = "";
    }

    /**
     * Uses SdkConfig's buy type as the action and ChannelList's qbqd type as the channel, ignoring
     * the action and channelType fields, and passes textToken as the coupon.
     */
    public final void submitOrder(String textToken) {
        APUICommonMethod.showWaitDialog(this.context, null);
        SaveAccountHelper saveAccountHelper = new SaveAccountHelper(this.context, this.saveListener);
        SdkConfig.getInstance();
        saveAccountHelper.saveByCoupon(SdkConfig.getBuyType(), ChannelList.getInstance().getQbqdType(), textToken);
    }

    /**
     * The values last until the next savePayment clears them or a card payBy method overwrites
     * them.
     */
    public final void setExtraInfo(String extraInfo1, String extraInfo2) {
        this.extraInfo1 = extraInfo1;
        this.extraInfo2 = extraInfo2;
    }
}

/*
 * Turns each payment request into a save call. Every pay method records the save type and a
 * channel id in inherited fields, plus any card or account details. It then calls
 * getTokenAndSave(int), which for save types 0, 2, 3 and 4 shows a wait dialog and requests a
 * token with a GetTokenCallback bound to this manager. For type 1 it goes straight to doSave.
 * doSave reaches saveByChannel, which picks the APSaveManager call from curChannel and the stored
 * fields, and results go to saveCallBack, a SaveCallbackRelay bound to this manager.
 */
package com.pay.buyManager;

import android.app.Activity;
import android.content.Context;

import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.ui.channel.APChannelList;
import com.pay.ui.common.APUICommonMethod;

public class APPayManager extends APPayBase
{

    /**
     * Per-request inputs written by the pay methods and read later by saveByChannel. Apart from
     * the verify fields they are never reset, so values from an earlier payment stay until
     * overwritten.
     */
    private String bankCode;
    private String cardNumber;
    private String cardPassword;
    private int cardType;
    private int cardValue;
    private String payAmount;
    private String hfAccount;
    private String hfPassword;
    private String hfExtra;
    private String verifyCode;
    private String verifyExtra;
    private String mbType;
    /**
     * Only the three-argument constructor assigns this, so it stays null when the Context-only
     * constructor is used.
     */
    IAPPayManagerCallBack payCallBack;
    private IAPSaveCallBack saveCallBack;

    public APPayManager(Activity mActivity, Context mContext, IAPPayManagerCallBack mCallBack)
    {
        super(mContext);
        saveCallBack = new SaveCallbackRelay(this);
        payCallBack = mCallBack;
    }

    public APPayManager(Context mContext)
    {
        super(mContext);
        saveCallBack = new SaveCallbackRelay(this);
    }

    /**
     * Chooses the save call by channel: 5 goes to doMCardSave, 4 to doQQCardSave, 6 to doHFSave, 0
     * or 11 to doAcctSave with mbType, and anything else to doSave with bankCode. For example,
     * bankPay(2, code) sets curChannel 2, so doSave(2, 2, code) is sent.
     */
    private void saveByChannel() {
        APUICommonMethod.showWaitDialog(context, null);
        if (curChannel == 5)
            new APSaveManager(context, saveCallBack)
                    .doMCardSave(saveType, cardNumber, cardPassword, cardType, cardValue, verifyCode, verifyExtra);
        else if (curChannel == 4)
            new APSaveManager(context, saveCallBack)
                    .doQQCardSave(saveType, cardNumber, cardPassword, payAmount, verifyCode, verifyExtra);
        else if (curChannel == 6)
            new APSaveManager(context, saveCallBack)
                    .doHFSave(saveType, hfAccount, hfPassword, payAmount, hfExtra, verifyCode, verifyExtra);
        else if (curChannel == 0
                || curChannel == 11)
            new APSaveManager(context, saveCallBack).doAcctSave(saveType, curChannel, mbType);
        else
            new APSaveManager(context, saveCallBack).doSave(saveType, curChannel, bankCode);

        // Cleared after each dispatch, so a later save sends empty strings unless setVerifyCode or
        // a card method supplies them again.
        verifyCode = "";
        verifyExtra = "";
    }

    /**
     * Channel 0 or 11 ends in doAcctSave using mbType, so setMbType should be called before this.
     */
    public void accountPay(int saveTypeIn, int channelIdIn)
    {
        saveType = saveTypeIn;
        curChannel = channelIdIn;
        getTokenAndSave(saveTypeIn);
    }

    /**
     * 使用帐号支付
     */
    public void acctDoSave(int saveTypeIn, int channelIn, String sdkTokenId, String tokenPayName)
    {

        // Skips the token request by installing the caller's token directly. Only curChannel is
        // updated; the saveType field keeps its earlier value.
        curChannel = channelIn;
        APUICommonMethod.showWaitDialog(context, null);
        APDataInterface.singleton().setTokenId(sdkTokenId);
        new APSaveManager(context, saveCallBack).doAcctSave(saveTypeIn,
                channelIn, tokenPayName);
    }

    public void bankPay(int saveTypeIn, String bankCodeIn)
    {
        curChannel = 2;
        bankCode = bankCodeIn;
        saveType = saveTypeIn;
        getTokenAndSave(saveTypeIn);
    }

    /**
     * Takes the save type and channel from the singletons rather than from this manager's fields.
     */
    public void doAcctSave(String tokenPayName)
    {
        APUICommonMethod.showWaitDialog(context, null);

        new APSaveManager(context, saveCallBack).doAcctSave(
                APDataInterface.singleton().getSaveType(),
                APChannelList.singleton().getCurrentAcctChannelId(),
                tokenPayName);
    }

    @Override
    public void doSave(int saveTypeIn) {
        super.doSave(saveTypeIn);
        saveType = saveTypeIn;
        // Types 0 to 4 all dispatch the same way; any other value only logs.
        switch (saveTypeIn) {
            case 2:
            case 3:
            case 4:
                saveByChannel();
                break;
            case 0:
                saveByChannel();
                break;
            case 1:
                saveByChannel();
                break;
            default:
                APLog.w("APPayManager", "saveType error");
                break;
        }
    }

    /**
     * Shows the wait dialog before the asynchronous token request, and the token callback receives
     * this manager.
     */
    protected void getTokenAndSave()
    {
        APUICommonMethod.showWaitDialog(context, null);

        new APGetTokenManager(context).getToken(true, new GetTokenCallback(this));
    }

    @Override
    public void getTokenAndSave(int saveTypeIn)
    {
        saveType = saveTypeIn;
        switch (saveTypeIn)
        {
            // An unknown type only logs, so no dialog is shown and no request is made.
            default:
                APLog.w("APPayManager", "save type error");
                break;

            case 0:
            case 2:
            case 3:
            case 4:
                getTokenAndSave();
                break;

            // Type 1 skips the token request and saves at once.
            case 1:
                doSave(saveTypeIn);
                break;
        }
    }

    public void goldCouponsPay(int saveTypeIn)
    {
        saveType = saveTypeIn;
        curChannel = 9;
        getTokenAndSave(saveType);
    }

    /**
     * Stores the card number and password as the HF account and password, and hfIssueId as
     * verifyExtra, for channel 6 and doHFSave.
     */
    public void zalbeRia(int saveTypeIn, String cardNumber, String cardPassword,
                      String payAmount, String hfExtra, String verifyCode, String hfIssueId) {
        saveType = saveTypeIn;
        this.hfPassword = cardPassword;
        this.hfAccount = cardNumber;
        this.payAmount = payAmount;
        this.hfExtra = hfExtra;
        this.verifyCode = verifyCode;
        this.verifyExtra = hfIssueId;
        curChannel = 6;
        getTokenAndSave(saveType);
    }

    public void kjPay(int saveTypeIn)
    {
        // Channel 3 falls into the generic doSave branch, which sends whatever bankCode currently
        // holds.
        curChannel = 3;
        saveType = saveTypeIn;
        getTokenAndSave(saveTypeIn);
    }

    public void mCardPay(int saveTypeIn, String cardNumber,
                         String cardPassword, int cardType, int cardValue, String verifyCode,
                         String verifyExtra) {
        saveType = saveTypeIn;
        curChannel = 5;
        this.cardNumber = cardNumber;
        this.cardPassword = cardPassword;
        this.cardType = cardType;
        this.cardValue = cardValue;
        this.verifyCode = verifyCode;
        this.verifyExtra = verifyExtra;
        getTokenAndSave(saveTypeIn);
    }

    public void qqCardPay(int saveTypeIn, String cardNumber, String cardPassword,
                          String payAmount, String verifyCode, String verifyExtra) {
        saveType = saveTypeIn;
        curChannel = 4;
        this.cardNumber = cardNumber;
        this.cardPassword = cardPassword;
        this.payAmount = payAmount;
        this.verifyCode = verifyCode;
        this.verifyExtra = verifyExtra;
        getTokenAndSave(saveTypeIn);
    }

    /**
     * Read only when curChannel is 0 or 11 in saveByChannel.
     */
    public void setMbType(String mbTypeIn) {
        mbType = mbTypeIn;
    }

    public void setVerifyCode(String verifyCode, String verifyExtra) {
        this.verifyCode = verifyCode;
        this.verifyExtra = verifyExtra;
    }

    public void tenpayPay(int saveTypeIn)
    {
        curChannel = 1;
        saveType = saveTypeIn;
        getTokenAndSave(saveTypeIn);
    }

    /**
     * Channels 8, 7 and 1 below also take the generic doSave branch with the stored bankCode.
     */
    public void weChatPay(int saveTypeIn)
    {
        saveType = saveTypeIn;
        curChannel = 8;
        getTokenAndSave(saveTypeIn);
    }

    public void ybPay(int saveTypeIn)
    {
        saveType = saveTypeIn;
        curChannel = 7;
        getTokenAndSave(saveTypeIn);
    }
}

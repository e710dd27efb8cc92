/*
 * Drives a pay-code device certificate through four buttons, each sending one JSON request through
 * the shared request channel with TransferUrlBuilderHolder.className as the action and an integer
 * code. Every request carries the session fields (mQqSkey, mQqSkeyType, mUin) plus device data
 * from PayHelper and DeviceConfig. Replies come back in onBLCallback keyed by that code and are
 * handled on mHandler's thread. Two fields carry state between requests: certCn, set from the
 * apply reply, and tokenMd5, set from the token reply. So apply has to succeed before cancel,
 * token or mark can send a cn.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.TransferUrlBuilderHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.DeviceConfig;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

/**
 * The pay code's device certificate: apply (the password and a CSR; the answer's certificate is
 * kept), cancel, a new token, mark. Each goes to TransferUrlBuilder under its code there: 4 apply,
 * 5 cancel, 3 new token, 6 mark.
 */
public class CodePayActivity extends NetBaseActivity implements View.OnClickListener {
    protected static final String TAG = CodePayActivity.class.getSimpleName();
    protected ScrollView mRootLayout;
    protected Button mApplyBtn, mCancelBtn, mGenBtn, mMarkBtn;

    protected String mSysTimeStamp;
    /**
     * Stays null until an apply reply is handled; while null, the putOpt calls for "cn" add no
     * entry, because JSONObject.putOpt skips null values.
     */
    String certCn = null;
    private Dialog progressDialog;
    /**
     * Filled from the "token_md5" field of a code 3 reply and sent back in the token and mark
     * requests.
     */
    private String tokenMd5 = "";

    /**
     * Uses the current time in whole seconds (millis 5999 gives "5") both as the encryption input
     * alongside the password and as the BCD-encoded prefix, so the receiver can recover the
     * timestamp the ciphertext was bound to.
     */
    private String encryptPassword(String ps) {
        long lCurrentTime = System.currentTimeMillis() / 1000;
        String sTimeStamp = Long.toString(lCurrentTime + 0);

        PassWdEncUtil pUtil = new PassWdEncUtil();
        pUtil.encrypt(ps, sTimeStamp);
        BCDEncUtil bcdUtil = new BCDEncUtil();
        String bcdSysTime = bcdUtil.encode(sTimeStamp);

        // The result is laid out as the BCD timestamp, then the fixed hex block, then the
        // ciphertext.
        return (bcdSysTime + "F0D6C4CEE093903BFD05D6303A581B97E8442ABD" + pUtil.getEncrypted());
    }

    private void unbindCert() {
        // The cert is marked locally before the request is built, so the getReserve(certCn) call
        // inside sendReserveRequest runs after the mark.
        CertUtil.getInstance().markCert(certCn);
        sendReserveRequest();
    }

    /**
     * certCn is assigned before the store call, so later requests use the new cn whatever saveCert
     * returns; optString yields "" for a missing field.
     */
    private boolean saveCert(JSONObject result) {
        String cn = result.optString("cn");
        String crt = result.optString("crt");
        certCn = cn;
        return CertUtil.getInstance().saveCert(cn, crt);
    }

    private void sendApplyRequest() {
        // DeviceConfig.guid is static, so this assignment is visible to any other code reading it,
        // not only to this request.
        DeviceConfig.guid = "111111111111111";
        JSONObject params = new JSONObject();
        try {
            params.putOpt("skey", mQqSkey);
            params.putOpt("skey_type", mQqSkeyType);
            params.putOpt("uin", mUin);
            params.putOpt("p", encryptPassword("123456"));
            params.putOpt("device_id", PayHelper.getDeviceId2(mContext));
            params.putOpt("device_type", PayHelper.getClientType());
            params.putOpt("device_name", PayHelper.getDeviceModel());
            params.putOpt("app_version", "");
            params.putOpt("guid", DeviceConfig.guid);
            params.putOpt("timestamp", System.currentTimeMillis() / 1000);
            // The CSR is generated for mUin; the certificate in the code 4 reply is stored under
            // the "cn" that comes with it.
            params.putOpt("csr", CertUtil.getInstance().createCsr(mUin));
            params.putOpt("csr_type", "1");

        } catch (Exception e) {

        }
        this.sendActivityRequestWithoutLoading(4, params, TransferUrlBuilderHolder.className);
    }

    /**
     * Saves the token against the current certCn and keeps token_md5 for the next token or mark
     * request; the boolean comes from CertUtil.saveToken.
     */
    final boolean verifyToken(JSONObject result) {
        String token = result.optString("token");
        tokenMd5 = result.optString("token_md5");
        return CertUtil.getInstance().saveToken(certCn, token);
    }

    private void sendCnRequest() {
        DeviceConfig.guid = "111111111111111";
        JSONObject params = new JSONObject();
        try {
            params.putOpt("skey", mQqSkey);
            params.putOpt("skey_type", mQqSkeyType);
            params.putOpt("uin", mUin);
            params.putOpt("device_id", PayHelper.getDeviceId2(mContext));
            params.putOpt("device_type", PayHelper.getClientType());
            params.putOpt("device_name", PayHelper.getDeviceModel());
            params.putOpt("timestamp", System.currentTimeMillis() / 1000);
            params.putOpt("guid", DeviceConfig.guid);
            params.putOpt("cn", certCn);
            params.putOpt("random", "1234567");
        } catch (Exception e) {

        }

        // Code 5 cancels the certificate; a successful reply clears the local certificate store in
        // onBLCallback.
        this.sendActivityRequestWithoutLoading(5, params, TransferUrlBuilderHolder.className);
    }

    private void sendTokenRequest() {
        DeviceConfig.guid = "111111111111111";
        JSONObject params = new JSONObject();
        try {
            params.putOpt("skey", mQqSkey);
            params.putOpt("skey_type", mQqSkeyType);
            params.putOpt("uin", mUin);
            params.putOpt("device_id", PayHelper.getDeviceId2(mContext));
            params.putOpt("device_type", PayHelper.getClientType());
            params.putOpt("device_name", PayHelper.getDeviceModel());
            params.putOpt("timestamp", System.currentTimeMillis() / 1000);
            params.putOpt("guid", DeviceConfig.guid);
            params.putOpt("cn", certCn);
            params.putOpt("token_md5", tokenMd5);
            params.putOpt("random", "1234567");
        } catch (Exception e) {

        }

        // Code 3 asks for a new token; tokenMd5 from the previous token reply is sent along.
        this.sendActivityRequestWithoutLoading(3, params, TransferUrlBuilderHolder.className);
    }

    private void sendReserveRequest() {
        DeviceConfig.guid = "111111111111111";
        JSONObject params = new JSONObject();
        try {
            params.putOpt("skey", mQqSkey);
            params.putOpt("skey_type", mQqSkeyType);
            params.putOpt("uin", mUin);
            params.putOpt("device_id", PayHelper.getDeviceId2(mContext));
            params.putOpt("device_type", PayHelper.getClientType());
            params.putOpt("device_name", PayHelper.getDeviceModel());
            params.putOpt("timestamp", System.currentTimeMillis() / 1000);
            params.putOpt("guid", DeviceConfig.guid);
            params.putOpt("token_md5", tokenMd5);
            // The reserve value is read from CertUtil for the current cn after unbindCert has
            // marked it.
            params.putOpt("reserve", CertUtil.getInstance().getReserve(certCn));
        } catch (Exception e) {

        }

        // Code 6 replies fall through the switch in onBLCallback without local action.
        this.sendActivityRequestWithoutLoading(6, params, TransferUrlBuilderHolder.className);
    }

    private void dismissDialog() {
        // The null check lets this run safely before any dialog has been set.
        if (this.progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void initView() {
        // Layout and view ids are looked up by resource name at runtime through ResourceUtil
        // rather than through R constants.
        setContentView(ResourceUtil.layout(mContext, "tenpay_code_pay"));
        mRootLayout = (ScrollView) findViewById(ResourceUtil.id(mContext, "root_layout"));
        mApplyBtn = (Button) findViewById(ResourceUtil.id(mContext, "code_pay_apply"));
        mCancelBtn = (Button) findViewById(ResourceUtil.id(mContext, "code_pay_cancel"));
        mGenBtn = (Button) findViewById(ResourceUtil.id(mContext, "code_pay_gen"));
        mMarkBtn = (Button) findViewById(ResourceUtil.id(mContext, "code_pay_mark"));

        mApplyBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mGenBtn.setOnClickListener(this);
        mMarkBtn.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any child activity returning RESULT_OK invalidates the
        // cached session.
        if (resultCode == Activity.RESULT_OK) {
            // 刷新一下session
            SessionCache.getInstance().invalidate();
        }
    }

    @Override
    public void onBLCallback(final String action, final int code, final JSONObject result) {
        Logger.log("CFT", "CodePayActivity onBLCallback");
        super.onBLCallback(action, code, result);

        // With no handler, neither the dialog dismissal nor the reply handling runs.
        if (mHandler != null) {

            // The dismissal runs on the calling thread, before the reply is queued to the handler.
            if (action.equals(TransferUrlBuilderHolder.className)) {
                dismissDialog();
            }

            mHandler.post(new Runnable() {
                public void run() {
                    if (action.equals(TransferUrlBuilderHolder.className)) {
                        // Only codes 4, 5 and 3 change local state; other codes are ignored here.
                        switch (code) {
                            case 4:
                                saveCert(result);
                                // Logs whether the certificate just stored can be found under the
                                // new cn.
                                Logger.log(TAG, "isCertExist() = " + CertUtil.getInstance().isCertExist(certCn));
                                break;
                            case 5:
                                CertUtil.getInstance().clearCert();
                                break;
                            case 3:
                                verifyToken(result);
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBLCallbackError(final String action, final int code, final JSONObject result) {
        super.onBLCallbackError(action, code, result);
        // The error dialog is shown on the handler's thread with mEnterType passed through to
        // PayHelper.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    String retcodeStr = result.optString("retcode");
                    PayHelper.showErrorDialog(mContext, action, code, result, mEnterType);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared with values resolved by name on each click, so the order of checks
        // decides which branch wins if two names resolved to the same id.
        if (id == ResourceUtil.id(mContext, "code_pay_apply")) {
            sendApplyRequest();
        } else if (id == ResourceUtil.id(this, "code_pay_cancel")) {
            sendCnRequest();
        } else if (id == ResourceUtil.id(this, "code_pay_gen")) {
            sendTokenRequest();
        } else if (id == ResourceUtil.id(this, "code_pay_mark")) {
            unbindCert();
        } else if (id == ResourceUtil.id(mContext, "ivTitleBtnLeft")) {
            this.finish();
        } else if (id == ResourceUtil.id(mContext, "close_btn")) {
            // The activity is finished first, then the caller gets code -1 with a retmsg JSON
            // whose err_msg is the localized give-up string, and then Utils.release frees plugin
            // resources.
            this.finish();
            Bundle params = new Bundle();
            JSONObject retJson = new JSONObject();
            try {
                retJson.putOpt("err_msg", this.getString(ResourceUtil.stringId(mContext, "tenpay_bill_user_giveup")));
            } catch (Exception e) {

            }
            params.putString("retmsg", retJson.toString());
            this.sendCallback(-1, params);
            Utils.release(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log("MyTag", "CodePayActivity onCreate");
        super.onCreate(savedInstanceState);
        // CertUtil is initialised before the views exist, so no button click can reach it
        // uninitialised.
        CertUtil.getInstance().init(this);
        initView();
    }

    protected void fillViewWithData(JSONObject payGate) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDialogOKClick(final String action, final int code, final JSONObject result, final int enterType) {
        String retcodeStr = result.optString("retcode");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same give-up path as the close button and returns true to
        // consume the event; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CodePayActivity.this.finish();
            Bundle params = new Bundle();
            JSONObject retJson = new JSONObject();
            try {
                retJson.putOpt("err_msg", this.getString(ResourceUtil.stringId(mContext, "tenpay_bill_user_giveup")));
            } catch (Exception e) {

            }
            params.putString("retmsg", retJson.toString());
            this.sendCallback(-1, params);
            Utils.release(mContext);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}

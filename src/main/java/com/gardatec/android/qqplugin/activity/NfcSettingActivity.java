/*
 * Lets the user turn fingerprint payment on or off for the account mUin. onCreate loads account
 * data, either from BalanceCache or through request 6, and parseWalletGate copies it into fields
 * that the request builders read later. onStart restores the switch from a per-account
 * SharedPreferences file. Switching on checks phone and identity status, runs fingerprint
 * identification, then asks for the payment password and sends it with a CSR as request 2; the
 * certificate in the reply is imported. Switching off sends request 3, signed with the stored
 * certificate. Server replies reach onBLCallback or onBLCallbackError and are posted to mHandler
 * before any view is changed.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.FingerPayRequestHolder;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.control.Switch;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.HashUtil;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.SimpleDialog;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

/**
 * Back, forget and confirm clicks are routed through onClick below. The six-digit field and
 * actionButton have their own listeners.
 */
public class NfcSettingActivity extends NetBaseActivity implements OnClickListener {

    public static final String FROM_FINGER_PAY_SETTING = "from_finger_pay_setting";
    /**
     * Request code checked in onActivityResult. A RESULT_OK for it marks identity as verified and
     * reloads the account data.
     */
    static public int ShiMing_RESULT_CODE = 1002;
    /**
     * Request code for the reset-password screen started from onClick. onActivityResult only
     * reacts to ShiMing_RESULT_CODE, so this result changes nothing here.
     */
    static public int ResetPass_RESULT_CODE = 1003;
    private final String tag = "CFT";
    /** BASE_VIEW shows the switch, AUTH_VIEW the password check. */
    enum ViewType {
        BASE_VIEW, AUTH_VIEW
    }

    /**
     * Stays null until setViewType first runs. onBack treats null like BASE_VIEW, because only
     * AUTH_VIEW takes the first branch.
     */
    private ViewType viewType;
    private LinearLayout baseLayout;
    private LinearLayout authLayout;
    EditText passwdEditText;
    private Button forgetButton;
    SixPasswdDialogEditText sixPasswdEditText;
    Button confirmButton;
    MyKeyboardWindow keyboardWindow;
    /**
     * Set by initFingerprintState and the finish handlers to 136 while payment is on and 135 while
     * it is off. addTraceData sends it as the report index, so traces sent before onStart, or on
     * devices where isSupported is false, carry -1.
     */
    int fingerState = -1;

    private LinearLayout fingerprintLayout;
    TextView tipText;
    private Button actionButton;
    private Switch fingerprintSwitch;
    /**
     * When the switch is turned on, the checks run in a fixed order: the phone error blocks first,
     * then missing identity, and only then does identification start. Each blocked path clears
     * fp_open_id and unchecks the switch through setSwitchChecked, so this listener does not fire
     * again. When the switch is turned off, nothing changes until the user confirms in
     * showCloseConfirm.
     */
    private CompoundButton.OnCheckedChangeListener fingerSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Logger.debug("CFT", "switch button check status change");
            if (isChecked) {
                addTraceData("fingerprint.open.", "click");
                if (needPhoneVerify) {
                    clearFingerprintId();
                    setSwitchChecked(false);
                    showPhoneError();
                }else if(!identityVerified) {
                    clearFingerprintId();
                    setSwitchChecked(false);
                    showIdentifyIndex();
                }else {
                    // openFingerPay returns true only when identification has actually started, so
                    // the verify dialog appears only in that case.
                    if(openFingerPay()){
                        showVerifyDialog();
                    }
                }
            }
            else {
                showCloseConfirm();
            }
        }
    };

    /**
     * Holds the open fingerprint handle between openFingerPay and the identify callback.
     * releaseFingerprintAuth closes it and sets it to null; onStop, onBack and
     * onOpenFingerPayFinish all call it.
     */
    private HwFingerprintAuth fingerprintAuth = null;

    /**
     * The identifyId from a successful identification. It is sent as touchid_info in request 2 and
     * saved as fp_open_id once opening succeeds.
     */
    int fingerprintId = 0;
    /**
     * Built once in onCreate. It is reused for the second request 6 that onActivityResult sends
     * after identity verification.
     */
    private JSONObject authRequest;

    /**
     * Set from identify_info.need_identify == 0, or to true by onActivityResult. While false,
     * switching on shows the identity prompt.
     */
    boolean identityVerified = false;
    boolean identityRequested = false;

    protected JSONObject mWalletGateObj;
    /**
     * True only when bank_credit_status is 3. While true, switching on shows the phone error and
     * goes no further.
     */
    boolean needPhoneVerify = false;
    String phoneErrorMessage = null;
    /**
     * Decides whether showPhoneError also sends its trace event.
     */
    boolean phoneErrorTrace = false;

    protected String mTouchIdPrompt;
    protected int mPassFlag;
    protected String mMobile;

    protected TextView mBackBtn;
    protected TextView mTitle;
    protected ProgressBar mProgressBar;

    boolean pendingVerify = false;
    SimpleDialog verifyDialog = null;

    /**
     * Reads whichever field setViewType made visible, so it returns the six-digit entry when
     * mPassFlag is 2 and the free-text entry otherwise.
     */
    private String getInputPassword() {
        if (passwdEditText.getVisibility() == View.VISIBLE)
            return passwdEditText.getText().toString().trim();
        else
            return sixPasswdEditText.getInputText().toString().trim();
    }

    /**
     * Copies the response into inherited fields used by the request builders and by reporting. A
     * missing string key becomes an empty string and a missing int key becomes 0, because
     * optString and optInt are used.
     */
    private void parseWalletGate(JSONObject data) {
        // This is a clock offset, not an absolute time: server seconds minus local seconds. For
        // example, time_stamp "5000" with a local clock of 4990 s gives 10, and later requests
        // send local seconds + 10. An empty, missing or non-numeric
        // time_stamp keeps the previous offset.
        try {
            mTimestamp = Long.parseLong(data.optString("time_stamp"))
                    - System.currentTimeMillis() / 1000;
        } catch (NumberFormatException e) {
            // keep the previous offset
        }

        mBargainorName = data.optString("bargainor_true_name");
        mGoodsName = data.optString("desc");
        mTotalFee = data.optString("total_fee");
        mCardType = data.optString("creditcard_type");
        mCardID = data.optString("creditcard_id");
        mTrueName = data.optString("purchaser_true_name");
        mUserAttr = data.optInt("user_attr");
        mCacheVer = data.optString("interf_cache_ver");
        mUserCertType = data.optInt("cert_user");
        String skey = data.optString("skey");
        // The wallet session key and trans_seq are replaced only when skey is non-empty. While
        // mSkey stays empty, the request builders fall back to mQqSkey and mQqSkeyType.
        if (!TextUtils.isEmpty(skey)) {
            int trans_seq = data.optInt("trans_seq");
            mTrans_seq_Wallet = trans_seq;
            mSkey = skey;
        }
        mMobile = data.optString("mobile");
        mPassFlag = data.optInt("pass_flag");

        // When identify_info is absent, both identity flags keep their previous values. When it is
        // present without need_identify, optInt gives 0 and the user counts as verified.
        JSONObject identifyInfo = data.optJSONObject("identify_info");
        if (identifyInfo != null)
        {
            int need_identify = identifyInfo.optInt("need_identify");
            identityVerified = need_identify == 0;
            identityRequested = identifyInfo.optBoolean("identity_requested");
        }

        // Example: bank_credit_status 3 sets needPhoneVerify; 0, 2 or a missing key (default 0)
        // clears it.
        int need_phone_verify = data.optInt("bank_credit_status",0);
        needPhoneVerify = need_phone_verify == 3;
        phoneErrorMessage = data.optString("bank_credit_status_err");
        // An empty message becomes null, and showPhoneError then shows no dialog at all.
        if (TextUtils.isEmpty(phoneErrorMessage)) phoneErrorMessage = null;
        // The phone-error trace is sent only when verification is needed and identity has not
        // already been requested.
        if (needPhoneVerify && !identityRequested) phoneErrorTrace = true;
        else phoneErrorTrace = false;

        String domain_name = data.optString("domain_name");
        // The server address changes only when domain_name is non-empty.
        if (!TextUtils.isEmpty(domain_name)) setServerAddr(domain_name);

        // Runs after mCacheVer has been set from interf_cache_ver.
        checkCacheVersion();
    }

    /**
     * Switches between the two layouts and keeps viewType in step with them, so onBack and
     * onKeyDown know which screen is showing.
     */
    private void setViewType(ViewType type) {
        switch (type) {
            case BASE_VIEW:
                viewType = ViewType.BASE_VIEW;
                mTitle.setText(ResourceUtil.getStringId(mContext, ResourceIds.fingerPayTitle));
                baseLayout.setVisibility(View.VISIBLE);
                authLayout.setVisibility(View.GONE);
                keyboardWindow.setVisibility(View.GONE);

                break;
            case AUTH_VIEW:
                viewType = ViewType.AUTH_VIEW;
                mTitle.setText(ResourceUtil.getStringId(mContext, ResourceIds.passwordTitle));
                baseLayout.setVisibility(View.GONE);
                addTraceData("fingerprint.password.", "show");
                authLayout.setVisibility(View.VISIBLE);
                // Identification is over once the password view opens, so its dialog is closed
                // here.
                dismissVerifyDialog();
                Logger.debug("CFT", "mPassFlag=" + mPassFlag);
                // With pass_flag 2, the six-digit field and the in-app keyboard take the input.
                // The confirm button is hidden because the field's own listener submits request 2
                // once six characters are typed.
                if (2 == mPassFlag) {
                    keyboardWindow.setVisibility(View.VISIBLE);
                    passwdEditText.setVisibility(View.GONE);
                    sixPasswdEditText.setVisibility(View.VISIBLE);
                    // Clears any earlier entry so that a retry starts from an empty field.
                    sixPasswdEditText.setInputText("");
                    sixPasswdEditText.requestFocus();
                    sixPasswdEditText.performClick();
                    confirmButton.setVisibility(View.GONE);
                } else {
                    // In every other case the free-text field is used with the system soft
                    // keyboard. Confirm starts disabled through the text watcher and is enabled
                    // from six characters.
                    keyboardWindow.setVisibility(View.GONE);
                    passwdEditText.setVisibility(View.VISIBLE);
                    sixPasswdEditText.setVisibility(View.GONE);
                    passwdEditText.setText("");
                    passwdEditText.requestFocus();
                    // The soft keyboard request is posted to mHandler and runs 100 ms after
                    // requestFocus, not in the same call.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(passwdEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 100);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().setWindowAnimations(
                ResourceUtil.getStyle(mContext,
                        AnimRes.windowAnimation));
        mEnterType = 1;
        setContentView(ResourceUtil
                .getLayout(mContext,
                        LayoutRes.nfcSetting));

        mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext,
                IdRes.progressBar));

        mBackBtn = (TextView) findViewById(ResourceUtil.getId(mContext,
                IdRes.backButton));
        mBackBtn.setText(ResourceUtil.getStringId(mContext,
                ResourceIds.back));
        mBackBtn.setOnClickListener(this);
        mTitle = (TextView) findViewById(ResourceUtil.getId(mContext,
                IdRes.title));
        mTitle.setText(ResourceUtil.getStringId(mContext,
                ResourceIds.fingerPayTitle));

        baseLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext,
                IdRes.baseLayout));
        authLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext,
                IdRes.authLayout));
        passwdEditText = (EditText) findViewById(ResourceUtil.getId(mContext,
                IdRes.passwordEdit));
        // Turns off long-press on the password field, so the long-press text menu does not open on
        // it.
        passwdEditText.setLongClickable(false);
        passwdEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Example: four characters leave confirm disabled; six or more enable it.
                confirmButton.setEnabled(s.length() >= 6);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        forgetButton = (Button) findViewById(ResourceUtil.getId(mContext,
                IdRes.forgetButton));
        forgetButton.setOnClickListener(this);

        sixPasswdEditText = (SixPasswdDialogEditText) findViewById(ResourceUtil.getId(mContext,
                IdRes.sixPasswordEdit));
        sixPasswdEditText.setLongClickable(false);
        // Submits as soon as the field reports six or more characters. No confirm tap is needed in
        // this mode.
        sixPasswdEditText.setOnPasswdInputListener(new com.gardatec.android.qqplugin.dialog.OnConfirmListener() {
            public void onConfirm() {
                confirmButton.setEnabled(sixPasswdEditText.getInputText().length() >= 6);
                if (sixPasswdEditText.getInputText().length() >= 6) requestFingerprintSign();
            }
        });
        // Tapping the field brings the in-app keyboard back after it has been hidden.
        sixPasswdEditText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                keyboardWindow.setVisibility(View.VISIBLE);
            }
        });
        confirmButton = (Button) findViewById(ResourceUtil.getId(mContext,
                IdRes.confirmButton));
        confirmButton.setOnClickListener(this);
        // Stays disabled until the text watcher sees six characters.
        confirmButton.setEnabled(false);

        keyboardWindow = (MyKeyboardWindow) findViewById(ResourceUtil.getId(mContext,
                IdRes.keyboard));
        // The custom keyboard types into the six-digit field only.
        keyboardWindow.setInputEditText(sixPasswdEditText);
        keyboardWindow.setXMode(0);

        fingerprintLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext,
                IdRes.fingerprintLayout));
        tipText = (TextView) findViewById(ResourceUtil.getId(mContext,
                IdRes.tipText));
        actionButton = (Button) findViewById(ResourceUtil.getId(mContext,
                IdRes.actionButton));
        // Returns to the switch view. The change is posted to mHandler rather than made inside the
        // click.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.post(new Runnable() {
                    public void run() {
                        dismissVerifyDialog();
                        setViewType(ViewType.BASE_VIEW);
                    }

                });
            }

        });
        // The auth request for request 6 uses trans_seq 0 and is_touchid 1. putOpt leaves out uin
        // or skey fields whose values are null.
        authRequest = new JSONObject();
        try {
            authRequest = new JSONObject();
            authRequest.put("trans_seq", 0);
            authRequest.putOpt("uin", mUin);
            authRequest.putOpt("skey", mQqSkey);
            authRequest.putOpt("skey_type", mQqSkeyType);
            authRequest.put("is_touchid", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With cached data, the request 6 round trip is skipped and request 1 is sent instead.
        // Without it, request 6 runs with the progress bar showing, and onBLCallback hides the bar
        // and parses the reply.
        JSONObject obj = BalanceCache.getInstance().getCache(mContext);
        if (obj != null) {
            parseWalletGate(obj);
            // Replaces the value parseWalletGate has just derived from time_stamp with the cache's
            // own timestamp.
            mTimestamp = BalanceCache.getInstance().getTimestamp();
            requestSkey();
        } else {
            sendActivityRequestWithoutLoading(6, authRequest,
                    PayRequestBuilderHolder.className);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a temporary handle, looks for inputFpId among the enrolled ids, then releases the
     * handle. The result is false when fingerprints are disabled, when the id list is null, or
     * when no id matches.
     */
    private boolean isFingerprintRegistered(int inputFpId) {
        boolean isRegisterFp=false;
        if(HwFingerprintAuth.getEnabled()) {
            fingerprintAuth = HwFingerprintAuth.open(1);
            int[] fingerIDList = fingerprintAuth.getIds();
            if (fingerIDList != null) {
                for (int i = 0; i < fingerIDList.length; i++) {
                    if (fingerIDList[i] == inputFpId) {
                        isRegisterFp = true;
                    }
                }
            }
            releaseFingerprintAuth();
        }
        if(isRegisterFp)return true;
        else return false;
    }

    /**
     * Does nothing on unsupported devices, so fingerprintSwitch stays null there and
     * setSwitchChecked has no effect. The switch is shown as on only when both fp_open_id > 0 and
     * fp_cid are stored. Example: fpId 5 with no fp_cid leaves the switch off with state 135.
     */
    private void initFingerprintState() {
        if (HwFingerprintAuth.isSupported()) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            fingerprintSwitch = (Switch) findViewById(ResourceUtil.getId(mContext,
                    IdRes.fingerprintSwitch));
            fingerprintSwitch.setOnCheckedChangeListener(fingerSwitchListener);

            // CertUtil is initialised before hasCert, sign or importCert are used by this
            // activity.
            CertUtil.getInstance(mContext).init(this);

            // This per-account preference file, named from mUin, is also written by
            // onOpenFingerPayFinish, verifyCertResult and clearFingerprintId.
            SharedPreferences pref = getSharedPreferences("qb_tenpay_fp_"
                    + mUin, Context.MODE_PRIVATE);
            int fpId = pref.getInt("fp_open_id", 0);
            fingerprintCid = pref.getString("fp_cid", null);
            if (fpId > 0 && fingerprintCid != null) {
                setSwitchChecked(true);
                fingerState = 136;
                // If the stored finger is no longer enrolled or the certificate is missing, the
                // user sees the invalid-fingerprint dialog. The switch still stays on.
                if(!isFingerprintRegistered(fpId)|| (!CertUtil.getInstance(mContext).hasCert(fingerprintCid)))
                {
                    DialogUtil.createDialog(mContext, 230, null,
                            ResourceUtil.getString(mContext, ResourceIds.fingerprintInvalid),
                            ResourceUtil.getStringId(mContext, ResourceIds.confirm), 0,
                            null, new Dialog.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            }
                    }).show();
                }

            } else {
                setSwitchChecked(false);
                fingerState = 135;
            }
        }
    }

    // Updates the switch without triggering its listener
    final void setSwitchChecked(boolean checked)
    {
        // The null check covers devices where initFingerprintState never looked up the switch.
        if (this.fingerprintSwitch != null) {
            this.fingerprintSwitch.setOnCheckedChangeListener(null);
            this.fingerprintSwitch.setChecked(checked);
            this.fingerprintSwitch.setOnCheckedChangeListener(this.fingerSwitchListener);
        }
    }

    /**
     * Ends the open flow. Success stores the identified finger as fp_open_id; fp_cid was already
     * saved by verifyCertResult. Both outcomes release the fingerprint handle and close the verify
     * dialog.
     */
    private void onOpenFingerPayFinish(boolean success) {
        Logger.debug("CFT", "onOpenFingerPayFinish success=" + success);
        if (success) {
            setSwitchChecked(true);
            SharedPreferences pref = getSharedPreferences("qb_tenpay_fp_"
                    + mUin, Context.MODE_PRIVATE);
            pref.edit().putInt("fp_open_id", fingerprintId).commit();

            addTraceData("fingerprint.open-success.", "show");
             showOkTips(mContext, ResourceUtil.getString(mContext, ResourceIds.openSuccess), null);
            fingerState = 136;

        } else {
            setSwitchChecked(false);
        }
        releaseFingerprintAuth();
        dismissVerifyDialog();
    }

    /**
     * A successful close resets fp_open_id to 0 and leaves fp_cid in place. initFingerprintState
     * treats fpId 0 as off whatever the cid is. A failed close puts the switch back to on.
     */
    private void onCloseFingerPayFinish(boolean success) {
        if (success) {
            setSwitchChecked(false);
            clearFingerprintId();

            addTraceData("fingerprint.close-success.", "show");
            showOkTips(mContext, ResourceUtil.getString(mContext, ResourceIds.closeSuccess), null);
            fingerState = 135;
        } else {
            setSwitchChecked(true);
        }
    }

    String fingerprintCid;
    /**
     * Imports the certificate from the request 2 reply under the name in cn. Only a successful
     * import replaces fingerprintCid and fp_cid; a failed one keeps the previous certificate id.
     */
    private boolean verifyCertResult(JSONObject res) {
        String newCid = res.optString("cn");
        boolean verifySuccess = CertUtil.getInstance(mContext).importCert(newCid,
                res.optString("cert"));
        if (verifySuccess) {
            fingerprintCid = newCid;
            SharedPreferences pref = getSharedPreferences("qb_tenpay_fp_"
                    + mUin, Context.MODE_PRIVATE);
            pref.edit().putString("fp_cid", fingerprintCid).commit();
        }
        return verifySuccess;
    }

    /**
     * On success, the identified finger is recorded and the password view opens. Cancellation ends
     * the open flow as a failure. Any other code is only logged, and the verify dialog stays up.
     */
    private HwFingerprintAuth.IdentifyListener identifyListener = new HwFingerprintAuth.IdentifyListener() {
        @Override
        public void onIdentify(int retCode, int fingerId, int identifyId) {
            Logger.debug("CFT", "HwFingerprint onIdentify retCode=" + retCode
                    + " fingerId=" + fingerId + " identifyId=" + identifyId);

            switch (retCode) {
                case HwFingerprintAuth.AUTH_SUCCEEDED:
                    pendingVerify = false;
                    fingerprintId = identifyId;
                    setViewType(ViewType.AUTH_VIEW);
                    break;

                case HwFingerprintAuth.AUTH_ERROR_CANCELLED:
                    onOpenFingerPayFinish(false);
                    break;

                default:
                    Logger.debug("CFT", "HwFingerprint onIdentify retCode=" + retCode);
                    break;
            }
        }
    };

    /**
     * Safe to call repeatedly, because the handle is set to null after release.
     */
    final void releaseFingerprintAuth() {
        if (fingerprintAuth != null) {
            fingerprintAuth.release();
            fingerprintAuth = null;
        }
    }

    /**
     * Returns true only when startIdentify returned 0. Every other branch that reaches
     * onOpenFingerPayFinish(false) also unchecks the switch. Disabled fingerprints and an empty
     * enrolled list both lead to the prompt to add a fingerprint.
     */
    final boolean openFingerPay(){
        Logger.debug("CFT", "openFingerPay");
        if(!HwFingerprintAuth.getEnabled()) {
            onOpenFingerPayFinish(false);
            showAddFingerError();
        }
        else if (HwFingerprintAuth.isSupported()) {
            fingerprintAuth = HwFingerprintAuth.open(1);
            int[] fingerIDList = fingerprintAuth.getIds();
            Logger.debug("CFT", "ids.length=" + (fingerIDList != null ? fingerIDList.length : 0));
            if (fingerIDList != null && fingerIDList.length != 0) {
                // All enrolled ids are passed in, so any enrolled finger can match.
                int startIdentifyResult = fingerprintAuth.startIdentify(identifyListener,
                        0, fingerIDList, 0);
                // A non-zero start result releases the handle at once, so no identification is
                // left pending.
                if (startIdentifyResult != 0) {
                    releaseFingerprintAuth();
                    onOpenFingerPayFinish(false);
                    return false;
                }
                return true;
            } else {
                onOpenFingerPayFinish(false);
                showAddFingerError();
                return false;
            }
        }
        return false;
    }

    /**
     * Kept in verifyDialog so that setViewType, onOpenFingerPayFinish, onBack and onStop can close
     * it. The button handler reacts only to which == -1 (DialogInterface.BUTTON_POSITIVE), which
     * ends the open flow as a failure.
     */
    final void showVerifyDialog() {
        verifyDialog = DialogUtil.createIconDialog(mContext,
                230,
                ResourceUtil.getDrawable(mContext, DrawableRes.fingerprintIcon),
                ResourceUtil.getString(mContext, ResourceIds.verifyTitle),
                ResourceUtil.getString(mContext, ResourceIds.verifyMessage),
                ResourceUtil.getStringId(mContext, ResourceIds.cancel), 0, null, new Dialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which)
                        {
                            case -1:
                                addTraceData("fingerprint.verification.", "cancel");
                                onOpenFingerPayFinish(false);
                                break;
                        }
                    }
                });
        addTraceData("fingerprint.verification.", "show");
        verifyDialog.show();
    }

    /**
     * Setting the field to null makes later calls do nothing.
     */
    private void dismissVerifyDialog() {
        if (verifyDialog != null) {
            verifyDialog.dismiss();
            verifyDialog = null;
        }
    }

    /**
     * Writing 0 makes initFingerprintState show the switch as off next time. fp_cid is left
     * unchanged.
     */
    final void clearFingerprintId()
    {
        SharedPreferences pref = getSharedPreferences("qb_tenpay_fp_" + this.mUin, Context.MODE_PRIVATE);
        pref.edit().putInt("fp_open_id", 0).commit();
    }

    /**
     * The add button opens fingerprint enrollment through HwFingerprintAuth.startRigesterFinger.
     * Both buttons send a trace, and the "show" trace is sent after the dialog is shown.
     */
    private void showAddFingerError() {
        DialogUtil.createDialog(
                mContext,
                230,
                null, ResourceUtil.getString(mContext,
                        ResourceIds.addFingerprintTip),
                ResourceUtil.getStringId(mContext,
                        ResourceIds.cancel),
                ResourceUtil.getStringId(mContext,
                        ResourceIds.addFingerprint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        addTraceData(
                                "fingerprint.add-error.",
                                "go");
                        HwFingerprintAuth.startRigesterFinger(mContext);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        addTraceData(
                                "fingerprint.add-error.",
                                "cancel");
                    }
                }).show();
        addTraceData("fingerprint.add-error.",
                "show");
    }

    /**
     * traced is true when onKeyDown has already logged this back press. From the password view,
     * the open flow is abandoned: back to the switch view, switch off, handle released. From the
     * switch view, code 0 with an empty retmsg is returned to the caller and the activity
     * finishes.
     */
    private void onBack(boolean traced) {
        Logger.debug("CFT", "back mCurrentView=" + viewType);
        if (viewType == ViewType.AUTH_VIEW) {
            if (!traced) {
                addTraceData("fingerprint.password.",
                        "back");
            }
            setViewType(ViewType.BASE_VIEW);
            setSwitchChecked(false);
            releaseFingerprintAuth();
            dismissVerifyDialog();
        } else {
            if (!traced) {
                addTraceData("fingerprint.open.",
                        "back");
            }
            Bundle bundle = new Bundle();
            bundle.putString("retmsg", "");
            sendCallback(0, bundle);
            finish();
        }

    }

    /**
     * The switch is already unchecked when this shows. Confirm sends request 3, and its result
     * decides the final state; cancel checks the switch again.
     */
    final void showCloseConfirm() {
        addTraceData("fingerprint.close.",
                "show");
        DialogUtil.createDialog(mContext, 230, null,
                ResourceUtil.getString(mContext,
                        ResourceIds.closeConfirm),
                ResourceUtil.getStringId(mContext,
                        ResourceIds.cancel),
                ResourceUtil.getStringId(mContext,
                        ResourceIds.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        requestCertSign();
                    }

                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        setSwitchChecked(true);
                    }

                }).show();

    }

    /**
     * Reports index 134 when mUserAttr is 0 and 133 otherwise. Both buttons only send reports.
     */
    final void showIdentifyIndex() {
        int index = mUserAttr == 0 ? 134 : 133;
        ReportUtil.report(mUin, index, "identify.index.show", mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);

        DialogUtil.createDialog(mContext, 230, null,
                ResourceUtil.getString(mContext,
                        ResourceIds.identifyTip),
                ResourceUtil.getStringId(mContext,
                        ResourceIds.cancel),
                ResourceUtil.getStringId(mContext,
                        ResourceIds.goIdentify),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ReportUtil.report(mUin, 0, "identify.index.cancel", mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ReportUtil.report(mUin, 0, "identify.index.wallet", mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);
                    }
                }).show();

    }

    /**
     * Sends request 1 with the current session. Its timestamp is local seconds plus the server
     * offset; for example 4990 + 10 gives 5000. When mSkey is set, it goes out as skey_type "0"
     * with trans_seq; otherwise mQqSkey and mQqSkeyType are used. The next two builders make the
     * same choice.
     */
    final void requestSkey(){
        JSONObject data = new JSONObject();
        try {
            long timestamp = System.currentTimeMillis() / 1000 + mTimestamp;
            if (TextUtils.isEmpty(mSkey)) {
                data.putOpt("skey", mQqSkey);
                data.putOpt("skey_type", mQqSkeyType);
            } else {
                data.putOpt("skey", mSkey);
                data.putOpt("skey_type", "0");
                data.putOpt("trans_seq", mTrans_seq_Wallet);
            }
            data.putOpt("timestamp", timestamp);
        } catch (Exception e) {}
        sendActivityRequest(1, data, FingerPayRequestHolder.className, getString(ResourceUtil
                .getStringId(mContext,
                        ResourceIds.loading)));
    }

    /**
     * Request 2 carries the identified finger, the encrypted password, a device signature, the
     * timestamp and a fresh CSR. The reply is handled in onBLCallback, where the returned
     * certificate is imported.
     */
    final void requestFingerprintSign() {
        JSONObject data = new JSONObject();
        try {
            long timestamp = System.currentTimeMillis() / 1000 + mTimestamp;
            if (TextUtils.isEmpty(mSkey)) {
                data.putOpt("skey", mQqSkey);
                data.putOpt("skey_type", mQqSkeyType);
            } else {
                data.putOpt("skey", mSkey);
                data.putOpt("skey_type", "0");
                data.putOpt("trans_seq", mTrans_seq_Wallet);
            }
            data.putOpt("touchid_info", fingerprintId);
            data.putOpt("p", Utils.encryptPassword(mContext, this.getInputPassword(), mTimestamp));
            StringBuilder str = new StringBuilder();
            // Example signed input: device_id=<md5 of device
            // id>&isroot=0&touchid_info=7&uin=<mUin>.
            str.append("device_id=").append(HashUtil.md5(PayHelper.getDeviceId2(mContext)))
                    .append("&").append("isroot=").append(PayHelper.isRooted() ? 1 : 0)
                    .append("&").append("touchid_info=").append(fingerprintId).
                    append("&uin=").append(mUin);
            Logger.debug("MyTag", "src=" + str.toString());
            Logger.debug("MyTag", "md5=" + HashUtil.md5(str.toString()));
            // The same timestamp goes into buildDeviceSign and into the "timestamp" field.
            data.putOpt("device_sign", buildDeviceSign(str.toString(), timestamp));
            data.putOpt("timestamp", timestamp);
            String csr = CertUtil.getInstance(mContext).createCsr(mUin);
            data.putOpt("csr", csr);
        } catch (Exception e) {}
        sendActivityRequest(2, data,
                FingerPayRequestHolder.className,                        getString(ResourceUtil
                                .getStringId(mContext,
                                        ResourceIds.loading)));
    }

    /**
     * Request 3 proves ownership of the stored certificate fingerprintCid by signing with it. Any
     * success reply closes fingerprint payment, and any error reply puts the switch back on.
     */
    final void requestCertSign() {
        JSONObject data = new JSONObject();
        try {
            long timestamp = System.currentTimeMillis() / 1000 + mTimestamp;
            if (TextUtils.isEmpty(mSkey)) {
                data.putOpt("skey", mQqSkey);
                data.putOpt("skey_type", mQqSkeyType);
            } else {
                data.putOpt("skey", mSkey);
                data.putOpt("skey_type", "0");
                data.putOpt("trans_seq", mTrans_seq_Wallet);
            }
            data.putOpt("timestamp", timestamp);
            data.putOpt("cn", fingerprintCid);
            StringBuilder str = new StringBuilder();
            // Signed input has the form
            // cn=<cid>&device_id=<md5>&isroot=<0|1>&timestamp=<ts>&uin=<uin>. The timestamp
            // matches the "timestamp" field sent alongside.
            str.append("cn=").append(fingerprintCid).append("&");
            str.append("device_id=").append(HashUtil.md5(PayHelper.getDeviceId2(mContext)))
               .append("&");
            str.append("isroot=").append(PayHelper.isRooted() ? 1 : 0).append("&");
            str.append("timestamp=").append(timestamp).append("&");
            str.append("uin=").append(mUin);
            String certSign = CertUtil.getInstance(mContext).sign(fingerprintCid,
                    str.toString());
            data.putOpt("cert_sign", certSign);
        } catch (Exception e) {}

        sendActivityRequest(3,
                data, FingerPayRequestHolder.className, getString(ResourceUtil
                        .getStringId(mContext,
                                ResourceIds.loading)));
    }

    /**
     * Shows nothing when the server sent no message. The trace is sent only when phoneErrorTrace
     * was set by parseWalletGate.
     */
    final void showPhoneError() {
        if (phoneErrorMessage != null) {
            DialogUtil.createDialog(mContext, 230, null,
                    phoneErrorMessage,
                    ResourceUtil.getStringId(mContext,
                            ResourceIds.confirm), 0, null,
                    new Dialog.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface arg0, int i1) {
                        }
                    }).show();
            if (phoneErrorTrace) {
                addTraceData("fingerprint.phone-error.",
                        "show");
            }
        }
    }

    /**
     * Encrypts src with the timestamp string as a parameter. The result is the BCD-encoded
     * timestamp, then the fixed hex constant, then the encrypted output, joined in that order.
     */
    private String buildDeviceSign(String src, long timestamp) {
        Logger.debug("CFT", "getP pass length=" + src.length());
        Logger.debug("CFT", "timestamp=" + timestamp);
        String ts = String.valueOf(timestamp);
        PassWdEncUtil self = new PassWdEncUtil(mContext);
        self.encrypt(src, ts);

        BCDEncUtil bcdEnc = new BCDEncUtil(mContext);

        String sha1 = bcdEnc
                .encode(ts)
                + "F0D6C4CEE093903BFD05D6303A581B97E8442ABD"
                + self.getResult();

        Logger.debug("CFT", "getP ret length=" + sha1.length());
        return sha1;
    }

    /**
     * Example: prefix "fingerprint.open." with suffix "click" reports "fingerprint.open.click",
     * using the current fingerState as the index.
     */
    protected void addTraceData(String prefix, String suffix) {
        StringBuffer buffer = new StringBuffer().append(prefix).append(suffix);
        ReportUtil.report(mUin, fingerState, buffer.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);
    }

    /**
     * Acts only on a RESULT_OK from the identity screen. It sets both identity flags, then reloads
     * the account data with request 6, which runs parseWalletGate again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("CFT", "FingerPayActivity onActivityResult");
        Logger.debug("CFT", "requestCode=" + requestCode);
        Logger.debug("CFT", "resultCode=" + resultCode);
        if (resultCode == RESULT_OK && ShiMing_RESULT_CODE == requestCode) {
            identityVerified = true;
            identityRequested = true;
            sendActivityRequestWithoutLoading(6, authRequest, PayRequestBuilderHolder.className);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Work is posted to mHandler before views are touched; when mHandler is null, only the
     * superclass sees the reply. A request 3 reply counts as a successful close whatever its
     * action.
     */
    @Override
    public void onBLCallback(final String action, final int reqCode,
                             final JSONObject rspData) {
        super.onBLCallback(action, reqCode, rspData);
        if (mHandler != null)
            mHandler.post(new Runnable() {
                public void run() {
                    if (6 == reqCode && PayRequestBuilderHolder.className.equals(action)) {
                        mProgressBar.setVisibility(View.GONE);
                        mWalletGateObj = rspData;
                        parseWalletGate(mWalletGateObj);

                    } else if (2 == reqCode && FingerPayRequestHolder.className.equals(action)) {
                        setViewType(ViewType.BASE_VIEW);
                        // verifyCertResult runs first, so fp_cid is saved before fp_open_id, and
                        // the import result decides whether opening succeeded.
                        onOpenFingerPayFinish(verifyCertResult(rspData));
                    }else if (3 == reqCode) {
                        onCloseFingerPayFinish(true);
                    }
                }

            });
    }

    /**
     * A failed request 6 leaves this activity with nothing to show, so the server's retcode and
     * retmsg go back to the caller and the activity finishes. A failed request 3 checks the switch
     * again. Other failures get no handling here.
     */
    @Override
    public void onBLCallbackError(final String action, final int reqCode, final JSONObject rspData) {
        super.onBLCallbackError(action, reqCode, rspData);
        if (mHandler == null)
            return;
        mHandler.post(new Runnable() {
            public void run() {
                if (6 == reqCode && PayRequestBuilderHolder.className.equals(action)) {
                    mProgressBar.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("retmsg", rspData.optString("retmsg"));
                    sendCallback(rspData.optInt("retcode"), bundle);

                    finish();
                } else if (3 == reqCode) {
                    onCloseFingerPayFinish(false);
                }
            }
        });
    }


    /**
     * For retcode 28027203, that code is sent back with retmsg set to a JSON object holding
     * err_msg, and the activity finishes. There is no return after that branch, so the request 2
     * check below still runs and clears the six-digit entry for a retry.
     */
    @Override
    public void onDialogOKClick(String action, int reqCode, JSONObject data,
                                int dialogCode)
    {
        String errMsg = data.optString("retmsg");
        if ("28027203".equals(data.optString("retcode"))) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("err_msg", errMsg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("retmsg",
                    ret.toString());
            sendCallback(
                    Integer.parseInt("28027203"),
                    bundle);
            finish();
        }
        if (FingerPayRequestHolder.className
                .equals(action)) {
            switch (reqCode) {
                case 2:
                    sixPasswdEditText.setInputText("");
                    sixPasswdEditText.requestFocus();
                    break;

            }

        }

    }

    /**
     * The forget button passes the current pass_flag to the reset screen. The confirm button posts
     * request 2 to mHandler.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext,
                IdRes.backButton)) {
            onBack(false);
        } else if (id == ResourceUtil.getId(mContext,
                IdRes.inactiveButton)) {

        } else if (id == ResourceUtil.getId(mContext,
                IdRes.forgetButton)) {

            addTraceData("fingerprint.password.",
                    "forget");
            Intent intent = new Intent(this, ResetPassBridgeActivity.class);
            intent.putExtra("forget_pass", true);
            intent.putExtra("pass_flag", mPassFlag);
            startActivityForResult(intent, ResetPass_RESULT_CODE);

        } else if (id == ResourceUtil.getId(mContext,
                IdRes.confirmButton)) {
            mHandler.post(new Runnable() {
                public void run() {
                    requestFingerprintSign();
                }
            });
        }
    }

    /**
     * Sends the keyback trace for the current view, then calls onBack(true) so that onBack does
     * not log its own back trace. Returning true keeps the default back handling from running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewType == ViewType.AUTH_VIEW) {
                addTraceData("fingerprint.password.",
                        "keyback");
            } else {
                addTraceData("fingerprint.open.",
                        "keyback");
            }
            onBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

     /**
      * Reads the preferences again every time the activity starts, so the switch is refreshed, for
      * example after returning from fingerprint enrollment.
      */
     @Override
     protected void onStart() {
         super.onStart();
         initFingerprintState();
     }

     /**
      * Releases the fingerprint handle and closes the verify dialog, so neither outlives the
      * visible activity.
      */
     @Override
     protected void onStop() {
         super.onStop();
         releaseFingerprintAuth();
         dismissVerifyDialog();
     }


}

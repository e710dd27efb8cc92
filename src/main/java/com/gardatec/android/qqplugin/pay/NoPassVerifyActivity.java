/*
 * Sends the preopen request on creation. It carries either a still-valid wallet skey kept per uin
 * or the caller's QQ skey with a fresh random trans_seq. Answers come back through the swapped
 * callbacks and are handled on the main thread by ResponseRunnable4 and ErrorResultRunnable. The
 * password is typed either in the six-digit field or in a normal field with a confirm button, as
 * pass_flag decides; confirm runs UserSignRunnable on its own thread. sendResult reports the
 * outcome to the caller's callback, and onActivityResult resumes after the reset screen, the
 * bind-card screen and request 1002.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.activity.ResetPassBridgeActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金消息免密开通前的密码验证界面
 *
 */
public class NoPassVerifyActivity extends BasePayActivity2 implements
        View.OnClickListener {
    /**
     * 定义log标志
     */
    protected final static String TAG = NoPassVerifyActivity.class
            .getSimpleName();
    /** The tag of the sign step's log lines. */
    static final String logTag2 = TAG;

    /**
     * When true, the six-digit field is used without a confirm button; when false, the normal
     * EditText and the confirm button are used. handlePreOpen sets it from pass_flag, and a
     * successful password reset forces it back to true.
     */
    protected boolean sixPasswdMode = true;

    protected boolean skipConfirm;

    protected String passFlag = "0";
    protected SixPasswdDialogEditText passwdEdit;
    protected LinearLayout authLayout;
    protected Button confirmButton;
    protected MyKeyboardWindow keyboardWindow;
    protected int mode = 1;
    private LinearLayout normalPasswdLayout;
    private ImageButton closeButton;
    private EditText normalPasswdEdit;
    private Button forgetPasswdButton;
    private View rootLayout;
    /**
     * Attached only to the normal field; the six-digit field reports through PasswdConfirmListener
     * instead.
     */
    private TextWatcher passwdWatcher = new PasswdTextWatcher(this);
    private String skeyType;
    /** The skey the requests carry: the caller's, then the wallet's that preopen answers. */
    String skey;
    /** The wallet skey kept for uin and when it expires (0: none kept). */
    long cftSkeyExpireTime;
    long skeyExpire;
    /** Server time minus local time, in seconds, from the preopen answer. */
    long timeOffset;
    /** pass_flag of the preopen answer, and the one its returl names (handed to find-password). */
    String passFlagCode;
    String passFlagValue;
    /** Which buttons PayHelper.showErrorDialog gives this screen's errors. */
    int dialogStyle;
    /** Sent with the screen's reports. */
    String payMode;
    String reportExtra;
    /** The window the soft keyboard is hidden from (the screen's, once the input shows). */
    IBinder keyboardToken;
    private TextView titleView;
    private TextView noteView;
    /**
     * onActivityResult compares against this static field as this.requestCode, because the
     * parameter of the same name hides it.
     */
    public static int requestCode = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window opens with the system keyboard hidden and resizes when it appears. Only
        // normal mode asks for the keyboard, through Utils.showSoftInput.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.IgetImmersiveConfig().isNeedColor = false;
        setContentView(R.layout.qb_tenpay_dialog_pass_verify);

        rootLayout = findViewById(R.id.root_layout);
        // Nothing shows until showPasswdInput makes the root visible.
        rootLayout.setVisibility(View.GONE);
        authLayout = (LinearLayout) findViewById(R.id.auth_layout);

        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(activity.getResources().getString(R.string.qb_tenpay_goldmsg_title));
        noteView = (TextView)findViewById(R.id.input_note_txt);
        noteView.setText(activity.getResources().getString(R.string.qb_tenpay_goldmsg_note_txt));

        forgetPasswdButton = (Button) findViewById(R.id.forget_passwd_btn);
        forgetPasswdButton.setOnClickListener(this);
        passwdEdit = (SixPasswdDialogEditText) findViewById(R.id.six_passwd_edt);
        passwdEdit.setLongClickable(false);
        // A complete six-digit entry goes to PasswdConfirmListener; focus changes, clicks and the
        // editor's enter action each go to their own listener.
        passwdEdit.setOnPasswdInputListener(new PasswdConfirmListener(this));
        passwdEdit.setOnFocusChangeListener(new InputFocusListener(this));
        passwdEdit.setOnClickListener(this);
        passwdEdit.setOnEditorActionListener(new EnterConfirmListener(this));

        normalPasswdLayout = (LinearLayout) findViewById(R.id.normal_passwd_layout);
        normalPasswdEdit = (EditText) findViewById(R.id.normal_passwd_edt);
        normalPasswdEdit.setLongClickable(false);
        normalPasswdEdit.addTextChangedListener(passwdWatcher);
        // Screens narrower than 500, as Utils.getScreenWidth measures them, get the
        // qb_tenpay_cft_pwd_tips hint.
        if (Utils.getScreenWidth(activity) < 500) {
            normalPasswdEdit.setHint(R.string.qb_tenpay_cft_pwd_tips);
        }
        confirmButton = (Button) findViewById(R.id.confirm_pay_btn);
        confirmButton.setOnClickListener(this);

        closeButton = (ImageButton) findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        keyboardWindow = (MyKeyboardWindow) findViewById(R.id.tenpay_num_keyboard);

        Intent data = getIntent();

        // uin must be set before loadCachedSkey and the certificate lookup below, since both are
        // keyed by it.
        uin = data.getStringExtra("uin");

        skey = data.getStringExtra("qq_skey");
        skeyType = data.getStringExtra("qq_skey_type");

        // The intent must carry skip_confirm: a missing extra leaves skip null, and equals would
        // throw. The values "0" and empty mean skipConfirm is true.
        String skip = data.getStringExtra("skip_confirm");
        if (skip.equals("0") || skip.equals("")) {
            skipConfirm = true;
        } else {
            skipConfirm = false;
        }

        try {
            HashMap params = new HashMap();
            params.put("uin", uin);

            // An unexpired kept wallet skey is sent with type 0 and the trans_seq saved with it.
            // Otherwise the caller's skey and type go out with a new trans_seq.
            loadCachedSkey();
            if (!TextUtils.isEmpty(cftSkey) && cftSkeyExpireTime != 0) {
                params.put("skey", cftSkey);
                params.put("skey_type", "0");
                DebugLog.error(TAG, "CFT skey is sent");
            } else {
                params.put("skey", skey);
                params.put("skey_type", skeyType);

                Random r = new Random();
                // The result is always 0 to 15. For example, nextInt -37 gives 37 % 16 = 5.
                // Integer.MIN_VALUE, which Math.abs leaves negative, gives 0 because it is a
                // multiple of 16.
                transSeq = Math.abs(r.nextInt()) % 16;
                DebugLog.error(TAG, "random num is " + transSeq);
                DebugLog.error(TAG, "QQ skey is sent");
            }
            // trans_seq is sent as a string, either the kept value or the new random one.
            params.put("trans_seq", transSeq + "");

            JSONObject json = new JSONObject();
            json.put("uin", uin);
            json.put("guid", IpcBridge.guid);
            json.put("device_id", PayHelper.getDeviceId2(activity));

            String cn = Utils.getCertCn(activity, uin);
            // cn is added only when its certificate is already installed on this device.
            if (CertUtil.getInstance(activity).isCertExist(cn)) {
                json.put("cn", cn);
            }

            // The device data travel as one JSON string under nopass_req, holding uin, guid,
            // device_id and, when installed, cn.
            params.put("nopass_req", json.toString());

            // onRequestDone compares classname with this same path string.
            sendRequestByCmd("/cgi-bin/gmpay/qpay_gm_nopass_preopen.cgi?", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a query-style string with the certificate named by cn. Keys come in fixed alphabetical
     * order; cn and crt_scene are always present, every other pair only when non-empty, and values
     * are not encoded. For example, cn=a, crtScene=1, guid=g, uin=5 and the rest empty give
     * cn=a&crt_scene=1&guid=g&uin=5.
     */
    public final String signParams(String cn, String crtScene, String deviceId,
                                   String deviceName, String guid, String random, String timestamp,
                                   String uin) {
        StringBuffer signData = new StringBuffer();
        signData.append("cn=" + cn);
        signData.append("&crt_scene=" + crtScene);
        if (!Utils.isEmpty(deviceId))
            signData.append("&device_id=" + deviceId);
        if (!Utils.isEmpty(deviceName))
            signData.append("&device_name=" + deviceName);
        if (!Utils.isEmpty(guid))
            signData.append("&guid=" + guid);
        if (!Utils.isEmpty(random))
            signData.append("&random=" + random);
        if (!Utils.isEmpty(timestamp))
            signData.append("&timestamp=" + timestamp);
        if (!Utils.isEmpty(uin))
            signData.append("&uin=" + uin);
        return CertUtil.getInstance(activity).sign(cn, signData.toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_pay_btn) {
            // The loading dialog goes up first, then UserSignRunnable runs on a new thread rather
            // than the main one.
            showDialog(activity.getString(R.string.qb_tenpay_loading_text));
            new Thread(new UserSignRunnable(this)).start();
        } else if (id == R.id.close_btn) {
            // Close reports -1 with a fixed message and no toast before finishing.
            sendResult(-1, "\u7528\u6237\u70b9\u51fb\u5173\u95ed\u4e3b\u52a8\u653e\u5f03", false);
            finish();
        } else if (id == R.id.forget_passwd_btn) {
            openForgetPasswd();
        }
    }

    /**
     * Reads whichever field sixPasswdMode says is in use; PasswdTextWatcher calls it for the
     * length check.
     */
    protected final String getInputText() {
        return sixPasswdMode ? passwdEdit.getInputText() : normalPasswdEdit
                .getText().toString();
    }

    @Override
    public final void onFailure(String classname, int error, JSONObject retmsg) {
        // Good answers land here. super hides the dialog and saves configuration answers, then
        // ResponseRunnable4 takes the answer on the main thread. Nothing is posted after
        // onDestroy.
        super.onFailure(classname, error, retmsg);
        if (handler != null) {
            handler.post(new ResponseRunnable4(this, classname, retmsg));
        }
    }

    @Override
    public final void onSuccess(String classname, int error, JSONObject retmsg) {
        // Error answers land here. super resets the kept skey on its retcode, then
        // ErrorResultRunnable gets the answer together with its code.
        super.onSuccess(classname, error, retmsg);
        if (handler != null) {
            handler.post(new ErrorResultRunnable(this, retmsg, classname, error));
        }
    }

    /**
     * The reset screen gets the pass_flag taken from the preopen returl and an empty skey. Its
     * result comes back as request 101, and the click is reported as psw.err.forget.
     */
    public final void openForgetPasswd() {
        Intent intent = new Intent(NoPassVerifyActivity.this,
                ResetPassBridgeActivity.class);
        intent.putExtra("forget_pass", true);
        intent.putExtra("pass_flag", passFlagValue);
        intent.putExtra("skey", "");
        startActivityForResult(intent, 101);
        reportPassVerify("psw.err.forget");
    }

    @Override
    public final void onRequestDone(String classname, int error,
                                    JSONObject msgobj, int requestid) {
        // msgobj must not be null. The input is cleared for every answer.
        String retcode = msgobj.optString("retcode");
        String retmsg = msgobj.optString("retmsg");
        clearInput();
        // This retcode is passed on to the caller as the qb_tenpay_pass_overflow error.
        if ("28010406".equals(retcode)) {
            PayHelper.sendErrorResult(activity, R.string.qb_tenpay_pass_overflow);

        } else {
            // Any other error from the preopen request ends the screen with -1, the server's
            // retmsg and the failure toast. Errors from other requests only clear the input.
            if (classname.equals("/cgi-bin/gmpay/qpay_gm_nopass_preopen.cgi?")) {
                sendResult(-1, retmsg, true);
                finish();
            }
        }
    }

    protected final void showPasswdInput() {
        rootLayout.setVisibility(View.VISIBLE);
        // keyboardToken is set only here. Before the first showPasswdInput it is null when Back
        // hands it to Utils.hideSoftInput.
        keyboardToken = rootLayout.getWindowToken();
        if (sixPasswdMode) {
            showSixPasswdInput();
        } else {
            if (normalPasswdLayout != null) {
                normalPasswdLayout.setVisibility(View.VISIBLE);
            }
            passwdEdit.setVisibility(View.GONE);

            normalPasswdEdit.requestFocus();
            confirmButton.setVisibility(View.VISIBLE);

            Utils.showSoftInput(handler, normalPasswdEdit);
        }
    }

    /**
     * Six-digit mode hides the confirm button; its input goes through PasswdConfirmListener, set
     * in onCreate.
     */
    private void showSixPasswdInput() {
        normalPasswdEdit.setVisibility(View.GONE);
        passwdEdit.setVisibility(View.VISIBLE);

        passwdEdit.requestFocus();

        confirmButton.setVisibility(View.GONE);
    }

    /**
     * The message is wrapped as {"retdata": message} under the bundle key retmsg; for example,
     * sendResult(-1, "FAIL", false) sends {"retdata":"FAIL"}. With showDialog, code 0 shows the
     * opened toast and any other code the failure toast. With no callback, nothing is sent, but
     * the toast still shows.
     */
    public final void sendResult(int retCode, String message,
                                 boolean showDialog) {
        Bundle bundle = new Bundle();
        JSONObject jContent = new JSONObject();
        try {
            jContent.put("retdata", message);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        bundle.putString("retmsg", jContent.toString());
        if (callback != null) {
            callback.send(retCode, bundle);
        }

        if (showDialog) {
            if (retCode == 0) {
                QUIProxy.showQQToast(activity, activity.getString(R.string.qb_tenpay_goldmsg_open_succ));
            } else {
                QUIProxy.showQQToast(activity, activity.getString(R.string.qb_tenpay_goldmsg_open_fail));
            }
        }
    }

    protected final void reportPassVerify(String action) {
        // The mode value sent is 2 for the six-digit field and 0 for the normal one. Event id 115
        // and the session fields go with it.
        String rptPayMode = (sixPasswdMode ? "2" : "0");
        TenpayReporter.report(uin, 115, action,
                sessionKey, payMode, rptPayMode, channel, reportExtra,
                callback);
    }

    /**
     * 清空输入后弹出密码错误提示框
     */
    final void showPasswdErrorDialog(String msg) {
        clearInput();
        QUIProxy.createCustomDialog(activity, 230, null, msg, getString(R.string.qb_tenpay_retry),
                getString(R.string.qb_tenpay_find_pwd), new ForgetPasswdClickListener(this),
                new PswRetryListener(this));
    }

    final void showTipDialog(String msg, String leftMsg, String rightMsg) {
        // tipUrl must already be set, which handleBindNewCard does first. The confirm listener
        // gets tipUrl with needSign true.
        OpenBindListener confirmListener = new OpenBindListener(this, true, tipUrl);
        GiveUpCloseListener cancelListener = new GiveUpCloseListener(this);
        QUIProxy.createCustomDialog(activity, 230, null, msg, leftMsg, rightMsg, confirmListener, cancelListener);
    }

    /**
     * Shows the agreement without the signing step (needSign false).
     */
    final void showGoldMsgAgreement(String openReq, JSONObject retmsg) {
        showGoldMsgAgreement(openReq, false, retmsg);
    }

    /**
     * 从返回的url中取出pass_flag，有金消息引导时弹出协议框
     */
    final void handlePreOpen(String url, JSONObject retmsg) {
        // For example, a returl with pass_flag=2 selects the six-digit field, pass_flag=0 selects
        // the normal one, and no pass_flag leaves the current mode. The same value goes to the
        // reset screen.
        passFlagValue = Uri.parse(url).getQueryParameter("pass_flag");
        if (!Utils.isEmpty(passFlagValue)) {
            sixPasswdMode = passFlagValue.equals("2");
        }
        // The agreement dialog shows only when golden_msg_guide is non-empty, and then with
        // signing.
        if (!Utils.isEmpty(retmsg.optString("golden_msg_guide"))) {
            showGoldMsgAgreement(url, true, retmsg);
        }
    }

    private void showGoldMsgAgreement(String openReq, boolean needSign, JSONObject retmsg){
        // golden_msg_guide holds a JSON object as a string; its fields give the title, the lead
        // text, the link text and the link.
        String goldMsgObj = retmsg.optString("golden_msg_guide");
        String leftMsg = retmsg.optString("lbutton");
        String rightMsg = retmsg.optString("rbutton");
        JSONObject extJson = null;
        try {
            extJson = new JSONObject(goldMsgObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String msg = extJson.optString("agreement_text_pre");
        String headMsg = extJson.optString("agreement_guide") + msg;
        String linkMsg = extJson.optString("agreement_text");
        String title = extJson.optString("agreement_title");
        String linkUrl = extJson.optString("agreement_url");
        // For example, guide "A", pre-text "B" and link text "C" give "ABC": black over [0,2), and
        // the link span in the link colour over [2,3).
        SpannableString spannable = new SpannableString(headMsg
                + linkMsg);

        spannable.setSpan(new AgreementLinkSpan(this, linkUrl),
                headMsg.length(), spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.black)), 0, headMsg.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.login_error_url)), headMsg.length(),
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The confirm listener gets openReq and needSign; the other button gets
        // GiveUpCloseListener.
        QUIProxy.createCustomDialogUrlWithoutAutoLink(activity,
                R.layout.custom_dialog_temp,
                R.style.qZoneInputDialog, title,
                spannable, leftMsg, rightMsg,
                new OpenBindListener(this, needSign, openReq),
                new GiveUpCloseListener(this));
    }

    /**
     * Empties the field in use and focuses it, and in normal mode reopens the keyboard. The
     * confirm button stays disabled until PasswdTextWatcher sees six characters again.
     */
    final void clearInput() {
        if (sixPasswdMode) {
            passwdEdit.setInputText("");
            passwdEdit.requestFocus();
        } else {
            normalPasswdEdit.setText("");
            normalPasswdEdit.setFocusable(true);
            normalPasswdEdit.requestFocus();

            Utils.showSoftInput(handler, normalPasswdEdit);
        }
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports -1 and hides the keyboard, then finishes and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendResult(-1, "\u7528\u6237\u653e\u5f03", false);
            Utils.hideSoftInput(activity, keyboardToken);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the reset screen. After a reset, the session cache is dropped and the
        // six-digit field comes back empty; a cancelled reset only clears the input. Requests 103
        // and this.requestCode (1002) show the password input on success. On any other result they
        // report RESULT_OK, which is -1, with FAIL and finish.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                SessionCache.getInstance().invalidate();
                sixPasswdMode = true;
                showSixPasswdInput();
                clearInput();
            } else if (requestCode == 103) {
                showPasswdInput();
            }  else if (requestCode == this.requestCode) {
                showPasswdInput();
            }
        } else {
            if (requestCode == 101) {
                clearInput();
            } else if (requestCode == 103) {
                sendResult(Activity.RESULT_OK, "FAIL", false);
                finish();
            } else if (requestCode == this.requestCode) {
                sendResult(Activity.RESULT_OK, "FAIL", false);
                finish();
            }
        }
    }

    /** Takes the wallet skey kept for uin (cftSkey, its expiry and trans_seq) while it has not expired. */
    final void loadCachedSkey() {
        // expire is in epoch milliseconds. For example, a time already passed or an empty saved
        // skey clears cftSkey and zeroes cftSkeyExpireTime; transSeq then keeps its earlier value.
        SharedPreferences sp = getSharedPreferences("qb_tenpay_hb_" + uin, 0);
        long expire = sp.getLong("skey_expire_time", 0L);
        String saved = sp.getString("skey", null);
        if (expire > System.currentTimeMillis() && !TextUtils.isEmpty(saved)) {
            cftSkey = saved;
            cftSkeyExpireTime = expire;
            transSeq = sp.getInt("trans_seq", 0);
        } else {
            cftSkey = null;
            cftSkeyExpireTime = 0L;
        }
    }

    /** Keeps the wallet skey for uin until expireTime. */
    final void saveSkey(long expireTime, String newSkey, int newTransSeq) {
        // commit writes synchronously, so a loadCachedSkey right after reads the new values.
        // BasePayActivity2.onSuccess resets these same keys.
        SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit();
        editor.putLong("skey_expire_time", expireTime);
        editor.putInt("trans_seq", newTransSeq);
        editor.putString("skey", newSkey);
        editor.commit();
    }

    /** The wallet skey kept for uin, where one is, becomes the skey the next request carries. */
    final void refreshSkey() {
        // Without a valid kept skey, skey keeps its previous value.
        loadCachedSkey();
        if (!TextUtils.isEmpty(cftSkey) && cftSkeyExpireTime != 0) {
            skey = cftSkey;
        }
    }

    /** Opens the agreement's link. */
    final void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The link also goes in as the url extra, together with uin, for the screen that takes the
        // view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("url", url);
        intent.putExtra("uin", uin);
        startActivity(intent);
    }

    /** The server asks for a bound card first: confirming opens the bind-card screen (result 103). */
    final void handleBindNewCard(String url, JSONObject retmsg) {
        // tipUrl is set before the dialog because showTipDialog hands it to OpenBindListener.
        tipUrl = url;
        showTipDialog(retmsg.optString("retmsg"), retmsg.optString("lbutton"), retmsg.optString("rbutton"));
    }

    /** The server asks to verify the bound card's owner: confirming opens the bind-card screen in real-person mode. */
    final void handleBindCardVerify(String msg, String leftMsg, String rightMsg) {
        QUIProxy.createCustomDialog(activity, 230, null, msg, leftMsg, rightMsg, new IdVerifyClickListener(this),
                new GiveUpIdVerifyListener(this));
    }

    /**
     * Clears the input and shows the retry / find-password dialog with the server's text.
     */
    final void handlePayPwdError(String msg) {
        showPasswdErrorDialog(msg);
    }

    /** The returl of the bind-card tip (its query_type and scene go to the bind-card screen). */
    String tipUrl;


    /**
     * 本地已有证书时直接返回true，否则导入返回的证书并保存cn
     */
    final boolean checkAndInstallCert(JSONObject retmsg) {
        String cn = retmsg.optString("cn");
        String crt = retmsg.optString("crt");
        boolean success;
        // An installed certificate for cn counts as success without importing crt. cn is saved for
        // uin only after a successful import.
        if (CertUtil.getInstance(activity).isCertExist(cn)) {
            success = true;
        } else {
            success = CertUtil.getInstance(activity).importCert(cn, crt);
            if (success) {
                Utils.saveCertCn(activity, uin, cn);
            }
        }
        return success;
    }
}

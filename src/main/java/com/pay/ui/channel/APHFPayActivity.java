/*
 * Runs a phone-bill payment page that moves through four states held in pageState: 1 for number
 * entry, 2 for showing the payment SMS, 3 for failure, and 4 for verification-code entry.
 * onNextClick reads pageState to decide what a tap on the Next button does. Requests go out
 * through APNetworkManager.requestZalbeRia, and the callback classes built with this activity read
 * and write its private fields through the static accessors below. StateHandler reacts to message
 * codes by setting the page text and calling setPageState, which shows or hides the regions and
 * enables buttons for each state. The pay session held by APDataInterface is shared: payMode 4
 * overwrites its fee type in onCreate, and the back key puts back the value saved in sessionKey.
 */
package com.pay.ui.channel;

import com.pay.tool.APDataInterface;

import com.pay.tool.APDataReportManager;
import com.pay.tool.APCommMethod;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.pay.http.APNetworkManager;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APAlertDialog;
import com.pay.ui.common.APEditText;
import com.pay.ui.common.APHead;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APUICommonMethod;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.util.Utils;

import app.pay.callback.BackClickListener;
import app.pay.callback.ByteCodec;
import app.pay.callback.CheckTypeCallback;
import app.pay.callback.ClearVerCodeClickListener;
import app.pay.callback.DirectPayCallback;
import app.pay.callback.EditClickListener;
import app.pay.callback.EditFocusChangeListener;
import app.pay.callback.ExitStateHandler;
import app.pay.callback.GetVerCodeClickListener;
import app.pay.callback.HfQueryCallback;
import app.pay.callback.HfRetryQueryCallback;
import app.pay.callback.NextClickListener;
import app.zalberia.ui.HfResultObserver;
import app.pay.callback.PhoneEditorActionListener;
import app.pay.callback.RuleClickListener;
import app.pay.callback.SendVerCodeCallback;
import app.pay.callback.SmsSentClickListener;
import app.pay.callback.VerCodeCountDownTimer;
import app.pay.callback.VerCodeEditorActionListener;
import app.pay.callback.WechatVersionChecker;

/**
 * 话费支付渠道页 查询充值号码归属地，并判断与本机手机号码是否相同
 */
public class APHFPayActivity extends APRecoChannelActivity {

    /**
     * 界面状态 1 初始号码输入 2 请求查询返回时 3 查询失败时 4 获取验证码
     */
    private int pageState;

    /**
     * Only states 1 and 2 have named constants; states 3 and 4 are compared as bare literals in
     * setPageState, onNextClick, the text watchers, queryPayResult and onKeyDown, so any change to
     * the numbering must reach those comparisons too.
     */
    private final int pageInputState = 1;

    private final int pageVerifyState = 2;

    /**
     * 界面控件
     */
    private MyKeyboardWindow keyboardWindow;

    /**
     * Public so outside code can post to it; it is created in onCreate, and onDestroy removes its
     * pending messages.
     */
    public StateHandler uiHandler;

    // 长提示
    private TextView monthTipView;

    private Button nextButton; // 下一步按钮

    // 话费支付规则
    private LinearLayout ruleLayout;

    private TextView monthPayTipView;

    private TextView monthOneView;

    // 号码输入区域
    private APEditText phoneEdit;

    private EditText phoneInput;

    /**
     * 提交的手机号码
     */
    public String submittedPhone = "";

    // 业务提示和归属地提示
    private LinearLayout operatorInfoLayout;

    private TextView operatorLocalTip;

    private TextView mainTipView;

    private TextView moreTipView;

    // 验证码输入区域
    private LinearLayout verCodeArea;

    private EditText verCodeInput;

    private ImageButton clearVerCodeButton;

    private Button verCodeButton;

    private LinearLayout waitVerCodeLayout;

    private TextView waitTimeView;

    private CountDownTimer countDownTimer;

    /**
     * Updated only when the field holds at least 11 characters, so after the user deletes digits
     * it still holds the last full number; the network requests read this field rather than
     * inputPhone.
     */
    private String phoneNumber; // 输入框中11位手机号码

    private String verCode; // 输入框中的验证码

    /**
     * Kept as the last 11 characters of the line number the telephony service reports, or null or
     * empty when that number can't be read.
     */
    private String simPhoneNumber; // 卡中手机号码

    /**
     * 判断手机号码与输入号码是否相匹配 1 匹 配 2 不匹配
     */
    private int matchState;

    /**
     * Filled from the trimmed field text on each Next tap in state 1, and compared with
     * simPhoneNumber to set matchState.
     */
    private String inputPhone; // 输入框中手机号码

    /**
     * 重试状态，为true时返回键不直接结束页面
     **/
    boolean retryMode = false;

    /**
     * An ExitStateHandler created at the end of onCreate; sendStateMessage posts code 0 or 1 to
     * it, depending on sendCount.
     */
    private Handler stateHandler;

    /**
     * Set just before the user is sent to the system SMS app; onResume clears it and asks once
     * whether the message was sent. It is also saved across recreation so the question still
     * appears.
     */
    private boolean fromSysSms;

    /**
     * Set to true once a query succeeds (message 1, result 0); it selects which page-show and
     * back-key events are reported.
     */
    private boolean canSendSms;

    // 归属地展示信息
    private String operatorSuffix = "";

    private String operatorPrefix = "";

    /**
     * Destination of the payment SMS until a query callback replaces it through setServiceNumber.
     */
    private String serviceNumber = "10086";

    /**
     * Body of the payment SMS, filled by a callback; it is used both for the direct send and for
     * the sms_body extra given to the system SMS app.
     */
    private String smsContent = "";

    private String errorTip = "";

    /**
     * Read by message 1 to choose a branch: 0 shows the SMS page, 10008 and 10009 show the failure
     * page, and any other value, including this initial -1, clears the number field.
     */
    private int resultCode = -1;

    /**
     * The value "2" changes the confirmation wording in onResume to ask about sending and
     * replying. In payMode 4 it also makes state 2 always go through the system SMS app and forces
     * check type "1" in queryZalbeRia.
     */
    private String smsReplyMode = "";

    /**
     * 包月时的金额，单位分
     */
    private String amountFen = "";

    /**
     * Resolved in onCreate and shown in monthTipView while a payMode 4 page is in state 1.
     */
    private String defaultWarnTip = "";

    /**
     * When a callback has set it to a non-empty value, setPageState shows it instead of the prepay
     * or postpay warning string.
     */
    private String serverWarnTip = "";

    /**
     * Fee type of the session as read in onCreate, before payMode 4 replaces it with "1";
     * onKeyDown writes it back when the page is left by the back key.
     */
    private String sessionKey = "";

    /**
     * 话费支付流程
     */
    private int payFlow = 0;

    /**
     * 包月方式:1---预付，其他---后付
     */
    private int prepayType = 0;

    /**
     * 直冲查询成功时置为1
     */
    private int directChargeState = -1;

    /**
     * One shared instance, built when the field initialises, so it holds a reference to this
     * activity for its whole life.
     */
    private View.OnClickListener nextClickListener = new NextClickListener(this);

    // 以下方法供回调类访问页面状态

    public static int setPayFlow(APHFPayActivity activity, int payFlow) {
        // Each setter in this group stores its argument on the given activity and returns that
        // same value unchanged.
        activity.payFlow = payFlow;
        return payFlow;
    }

    public static String setServerWarnTip(APHFPayActivity activity, String tip) {
        activity.serverWarnTip = tip;
        return tip;
    }

    public static int setPrepayType(APHFPayActivity activity, int prepayType) {
        activity.prepayType = prepayType;
        return prepayType;
    }

    public static TextView getWaitTimeView(APHFPayActivity activity) {
        return activity.waitTimeView;
    }

    public static String setAmountFen(APHFPayActivity activity, String amountFen) {
        activity.amountFen = amountFen;
        return amountFen;
    }

    public static int setResultCode(APHFPayActivity activity, int resultCode) {
        activity.resultCode = resultCode;
        return resultCode;
    }

    public static LinearLayout getWaitVerCodeLayout(APHFPayActivity activity) {
        return activity.waitVerCodeLayout;
    }

    public static String setOperatorSuffix(APHFPayActivity activity, String operatorSuffix) {
        activity.operatorSuffix = operatorSuffix;
        return operatorSuffix;
    }

    public static Button getVerCodeButton(APHFPayActivity activity) {
        return activity.verCodeButton;
    }

    public static String setOperatorPrefix(APHFPayActivity activity, String operatorPrefix) {
        activity.operatorPrefix = operatorPrefix;
        return operatorPrefix;
    }

    public static CountDownTimer getCountDownTimer(APHFPayActivity activity) {
        return activity.countDownTimer;
    }

    public static String setServiceNumber(APHFPayActivity activity, String serviceNumber) {
        activity.serviceNumber = serviceNumber;
        return serviceNumber;
    }

    public static String getSessionKey(APHFPayActivity activity) {
        return activity.sessionKey;
    }

    public static String setSmsContent(APHFPayActivity activity, String smsContent) {
        activity.smsContent = smsContent;
        return smsContent;
    }

    public static String setSmsReplyMode(APHFPayActivity activity, String smsReplyMode) {
        activity.smsReplyMode = smsReplyMode;
        return smsReplyMode;
    }

    public static String setErrorTip(APHFPayActivity activity, String errorTip) {
        activity.errorTip = errorTip;
        return errorTip;
    }

    public static boolean isCanSendSms(APHFPayActivity activity) {
        return activity.canSendSms;
    }

    public static void postStateMessage(APHFPayActivity activity) {
        // Lets a callback post the exit code that sendStateMessage chooses from sendCount.
        activity.sendStateMessage();
    }

    public static LinearLayout getRuleLayout(APHFPayActivity activity) {
        return activity.ruleLayout;
    }

    public static LinearLayout getOperatorInfoLayout(APHFPayActivity activity) {
        return activity.operatorInfoLayout;
    }

    public static EditText getVerCodeInput(APHFPayActivity activity) {
        return activity.verCodeInput;
    }

    public static MyKeyboardWindow getKeyboardWindow(APHFPayActivity activity) {
        return activity.keyboardWindow;
    }

    public static int getPayFlow(APHFPayActivity activity) {
        return activity.payFlow;
    }

    public static void startHfQuery(APHFPayActivity activity) {
        // Sends a fresh query with HfQueryCallback, using the phone number and matchState from the
        // last Next tap.
        activity.queryZalbeRia();
    }

    public static void requeryZalbeRia(APHFPayActivity activity) {
        // Repeats the query with HfRetryQueryCallback. Unlike queryZalbeRia, payMode 4 alone
        // forces check type "1" here, whatever smsReplyMode is.
        String checkType = APDataInterface.singleton().getHfFeeType();
        String flag = activity.payMode == 4 ? "1" : checkType;
        activity.queryHfInfo(activity.simPhoneNumber, activity.phoneNumber, flag,
                String.valueOf(activity.matchState), new HfRetryQueryCallback(activity));
    }

    public static int getResultCode(APHFPayActivity activity) {
        return activity.resultCode;
    }

    public static int getPrepayType(APHFPayActivity activity) {
        return activity.prepayType;
    }

    public static int getPayType(APHFPayActivity activity) {
        return activity.payMode;
    }

    public static String getErrorTip(APHFPayActivity activity) {
        return activity.errorTip;
    }

    /**
     * 查询支付结果，直冲且未在验证码页面时直接进入结果页
     */
    public static void queryPayResult(APHFPayActivity activity) {
        // In payMode 4, outside state 4, the result page opens with state "notsearch" and no
        // status request is made; every other case shows a wait dialog and asks for the status of
        // the session's order id, with HfResultObserver receiving the answer.
        if (activity.pageState != 4 && activity.payMode == 4) {
            Intent intent = new Intent(activity, APInternalResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("channel", 6);
            bundle.putString("from", "hf");
            bundle.putString("state", "notsearch");
            bundle.putString("payType", "send");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The enter and exit animations must be set straight after startActivity to apply to
            // this transition.
            activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
                    APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
        } else {
            APUICommonMethod.showWaitDialog(activity, "正在为您查询支付结果");
            APNetworkManager.getInstance().queryHFStatus(APDataInterface.singleton().getHfOrderID(), new HfResultObserver(activity));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * 支付状态无效时结束页面
         */
        // Finishes before any view is bound. onDestroy therefore null-checks every handler and
        // timer.
        if (!APDataInterface.singleton().getDataValid()) {
            this.finish();
            return;
        }

        setBroadCastState(true);

        // pageState is restored here, but setPageState(pageInputState) further down still runs. A
        // restored 1 is left alone because setPageState returns early on an unchanged state, while
        // a restored 2, 3 or 4 is switched back to number entry.
        if (savedInstanceState != null) {
            // 恢复保存状态
            fromSysSms = savedInstanceState.getBoolean("isFromSysSMS");
            canSendSms = savedInstanceState.getBoolean("isNextBtnCanSendSMS");
            pageState = savedInstanceState.getInt("pageState");
            phoneNumber = savedInstanceState.getString("phoneNumber");
            verCode = savedInstanceState.getString("verCode");
            payFlow = savedInstanceState.getInt("zalbeRiaFlow");
        }

        // The layout must be set before any findViewById call below; the resource ids are looked
        // up by name through APCommMethod.
        setContentView(APCommMethod.getLayoutId(this, "boss_unipay_layout_hf_pay"));

        // Read the charge type before the payMode 4 branch below overwrites it with "1", so the
        // back key can put the caller's value back into the pay session (APDataInterface).
        sessionKey = APDataInterface.singleton().getHfFeeType();
        // Creating the handler in onCreate binds it to the main thread's looper, so
        // StateHandler.handleMessage always runs on the UI thread.
        uiHandler = new StateHandler();

        // 支付模式
        this.payMode = APDataInterface.singleton().getSaveType();

        defaultWarnTip = APCommMethod.getStringId(this, "unipay_zalberia_default_warnTips");

        // 标题栏
        APHead head = (APHead) findViewById(APCommMethod.getId(this, "boss_unipay_id_head"));
        head.setTitle("手机话费支付");
        // 左上角返回按钮
        head.setLBtn("返回", new BackClickListener(this));
        // 右上角关闭键
        head.setRBtnVisible(false);

        // 包月提示
        this.monthTipView = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_monthtips"));
        // payMode 4 marks the session's fee type as "1" and shows the default warning as
        // multi-line text; every other mode instead sets the formatted channel-6 price and the
        // channel.
        if (this.payMode == 4) {
            setProductInfo(APDataInterface.singleton().getMetaName(), "");
            // 标识直冲
            APDataInterface.singleton().setHfFeeType("1");
            this.monthTipView.setVisibility(View.VISIBLE);
            this.monthTipView.setSingleLine(false);
            this.monthTipView.setText(defaultWarnTip);
        } else {
            APDataInterface.singleton().setPrice(APUICommonMethod.getFormattedPrice(6));
            setChannel(6);
        }

        // 业务提示和归属地提示
        this.operatorInfoLayout = (LinearLayout) findViewById(APCommMethod.getId(this, "boss_unipay_id_operatorInfo"));
        this.ruleLayout = (LinearLayout) findViewById(APCommMethod.getId(this, "boss_unipay_id_zalberia_rule"));
        this.operatorLocalTip = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_operatorLocalTv"));
        this.mainTipView = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_somethingTv"));
        this.moreTipView = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_somethingMoreTv"));
        this.monthPayTipView = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_monthpaytip"));
        this.monthOneView = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_monthone"));
        // The rule, clear, Next and get-code listeners are separate classes that receive this
        // activity and work through its static accessors.
        this.ruleLayout.setOnClickListener(new RuleClickListener(this));

        // 下一步按钮
        this.nextButton = (Button) findViewById(APCommMethod.getId(this, "boss_unipay_id_NextBottomBtn"));
        this.nextButton.setOnClickListener(nextClickListener);

        // 号码输入区域
        this.phoneEdit = (APEditText) findViewById(APCommMethod.getId(this, "boss_unipay_id_edit"));
        this.phoneInput = phoneEdit.getEditText();

        // 验证码输入区域
        this.verCodeArea = (LinearLayout) findViewById(APCommMethod.getId(this, "boss_unipay_id_verCodeArea"));
        this.verCodeInput = (EditText) findViewById(APCommMethod.getId(this, "boss_unipay_id_verCodeEdit"));
        this.clearVerCodeButton = (ImageButton) findViewById(APCommMethod
                .getId(this, "boss_unipay_id_clearVerCodeButton"));
        this.clearVerCodeButton.setOnClickListener(new ClearVerCodeClickListener(this));
        this.verCodeButton = (Button) findViewById(APCommMethod.getId(this, "boss_unipay_id_getVerCode"));
        this.verCodeButton.setOnClickListener(new GetVerCodeClickListener(this));
        this.waitVerCodeLayout = (LinearLayout) findViewById(APCommMethod.getId(this, "boss_unipay_id_waitVerCode"));
        this.waitTimeView = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_waitTime"));

        // 键盘
        keyboardWindow = (MyKeyboardWindow) findViewById(APCommMethod.getId(this, "boss_unipay_keyboard"));
        // The keyboard view may be absent; bindKeyboard still receives the possibly null reference
        // and passes it on to the click and focus listeners.
        if (keyboardWindow != null) {
            keyboardWindow.setVisibility(View.VISIBLE);
            keyboardWindow.setXMode(3);
        }

        // 号码输入框
        bindKeyboard(keyboardWindow, phoneEdit.getEditText(), phoneEdit.getClearButton(),
                new PhoneTextWatcher());
        // The filter caps the field at 11 characters, so the watcher's test of at least 11 means
        // exactly 11.
        phoneEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        phoneEdit.getTextView().setVisibility(View.GONE);
        phoneEdit.getEditText().setHint("输入手机号码");

        phoneEdit.getEditText().setOnEditorActionListener(new PhoneEditorActionListener(this));

        // 验证码输入区域
        bindKeyboard(keyboardWindow, verCodeInput, clearVerCodeButton, new VerCodeTextWatcher());
        // Up to 8 characters are accepted; the Next button in state 4 needs at least 2.
        verCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        verCodeInput.setHint("请输入验证码");

        verCodeInput.setOnEditorActionListener(new VerCodeEditorActionListener(this));

        // 本地记录的历史号码
        String phoneNumStr = "";
        // A number saved earlier is read from preferences and decoded with ByteCodec; new String
        // uses the platform's default charset.
        String succHFNumStr = WechatVersionChecker.readPreference(this, "Tencentboss_unipay", "succHFNum");
        if (succHFNumStr != null && succHFNumStr.length() != 0) {
            byte[] succBuf = ByteCodec.decode(succHFNumStr);
            phoneNumStr = new String(succBuf);
        }

        // A saved number wins over the SIM number, which is read only when nothing was saved; the
        // soft input is kept hidden so the custom keyboard is used instead.
        if (phoneNumStr.length() != 0) {
            phoneInput.setText(phoneNumStr);// 已自动加载上一次输入号码
            phoneInput.setSelection(phoneNumStr.length());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            // 读取本机号码
            simPhoneNumber = getSimPhoneNumber();
            if (simPhoneNumber != null && !simPhoneNumber.equals("")) {
                try {
                    // Reverse, take 11, reverse back keeps the last 11 characters: "0013912345678"
                    // becomes "13912345678". A number shorter than 11 characters makes substring
                    // throw, and the catch leaves the field empty.
                    simPhoneNumber = reverseString(simPhoneNumber);
                    simPhoneNumber = simPhoneNumber.substring(0, 11);
                    simPhoneNumber = reverseString(simPhoneNumber);
                    phoneInput.setText(simPhoneNumber);
                    phoneInput.setSelection(simPhoneNumber.length());
                    // Reports that the field was filled from the SIM number.
                    APDataReportManager.getInstance().insertData("sdk.hf.fill", payMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // On a fresh start pageState is 0, so this call runs the full state-1 setup;
        // countDownTimer is still null at this point, which is why setPageState null-checks it.
        setPageState(pageInputState); // 初始为号码输入状态

        if (countDownTimer == null) {
            // Created after setPageState has run; while it is null, state changes skip cancelling
            // it.
            countDownTimer = new VerCodeCountDownTimer(this);
        }

        if (stateHandler == null) {
            stateHandler = new ExitStateHandler(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads back, and must write them before calling super.
        outState.putBoolean("isFromSysSMS", fromSysSms); // 是否拉起系统短信
        outState.putBoolean("isNextBtnCanSendSMS", canSendSms);
        outState.putInt("pageState", pageState); // 记录UI页面状态
        outState.putString("phoneNumber", phoneNumber);
        outState.putString("verCode", verCode);
        outState.putInt("zalbeRiaFlow",payFlow);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 页面展示打点
        if (canSendSms) {
            APDataReportManager.getInstance().insertData("sdk.hfinfo.show", payMode); // 展示话费结果页
        } else {
            APDataReportManager.getInstance().insertData("sdk.hf.show", payMode); // 展示话费号码输入页
        }

        if (fromSysSms) {
            // 从系统短信返回时确认发送结果
            fromSysSms = false;
            APDataReportManager.getInstance().insertData("sdk.hfpop.show", payMode); // 弹窗展示次数
            String tips = "";
            if (smsReplyMode.equals("2")) {
                tips = "您是否已成功发送并回复短信？";
            } else {
                tips = "您是否已成功发送短信？";
            }

            APAlertDialog.Builder b = new APAlertDialog.Builder(this);
            b.setMessage(tips);
            b.setPositiveButton("成功发送", new SmsSentClickListener(this));
            // Both answers are handled by separate listener classes; the key listener covers keys
            // pressed while the dialog is up.
            b.setNegativeButton("未发送", new HfNonsentDialogListener(this));
            APAlertDialog confirmDialog = b.create();
            if (confirmDialog != null) {
                confirmDialog.setOnKeyListener(new HfKeyListener(this));
                confirmDialog.show();
            }
        } else {
            // 重新显示键盘
            if (keyboardWindow != null) {
                // Any resume that is not a return from the system SMS app shows the custom
                // keyboard again.
                keyboardWindow.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroy() {

        // Timers and pending messages are dropped so none of them reach views after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        if (stateHandler != null) {
            stateHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * 和安全键盘绑定
     */
    private void bindKeyboard(final MyKeyboardWindow keyBoardWindow, EditText mEditText, ImageButton mImageButton,
            TextWatcher mTextWatcher) {

        // Utils turns off the system input method on the field so that MyKeyboardWindow supplies
        // the digits; the click and focus listeners receive the keyboard to show or hide it.
        Utils.setNoSystemInputOnEditText(mEditText);
        mEditText.setOnClickListener(new EditClickListener(this, keyBoardWindow));
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.addTextChangedListener(mTextWatcher);

        final EditText vEditText = mEditText;
        final ImageButton vImageButton = mImageButton;
        // 输入框焦点变化监听
        mEditText.setOnFocusChangeListener(new EditFocusChangeListener(this, keyBoardWindow, vEditText, vImageButton));
        // The watcher only runs on changes, so an empty field needs its clear button hidden here
        // at bind time.
        if (mEditText.getText().toString().equals("")) {
            mImageButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 界面输入时
     */
    final class PhoneTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the clear button visible only while the field has text.
            if (s.toString().length() <= 0) {
                phoneEdit.getClearButton().setVisibility(View.INVISIBLE);
            } else {
                phoneEdit.getClearButton().setVisibility(View.VISIBLE);
            }
            if (s.toString().length() >= 11) {
                phoneNumber = s.toString();

                // In state 4 a full number enables the get-code button instead of Next, because
                // Next there depends on the verification code.
                if (pageState != 4) {
                    nextButton.setEnabled(true);
                } else {
                    // 验证码状态下控制获取验证码按钮
                    verCodeButton.setEnabled(true);
                }

            } else {
                if (pageState != 4) {
                    nextButton.setEnabled(false);
                } else {
                    verCodeButton.setEnabled(false);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Fires when one of 11 characters is about to be deleted (for example a backspace
            // gives count 1 and after 0). It drops the page back to number entry, so a shown
            // result never stays next to an edited number.
            if (s.toString().length() == 11) {
                if (after < count) { // 删除一个字符
                    setPageState(pageInputState);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forces the first digit to be "1": typing "5" into an empty field leaves "1". The
            // nested setText runs the watcher again, but "1" passes this check, so it does not
            // loop.
            if (s.length() > 0 && !s.toString().startsWith("1")) {
                phoneEdit.getEditText().setText("1");
                phoneEdit.getEditText().setSelection(1);
            }
        }
    }

    /**
     * 验证码输入时
     */
    final class VerCodeTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() <= 0) {
                clearVerCodeButton.setVisibility(View.INVISIBLE);
            } else {
                clearVerCodeButton.setVisibility(View.VISIBLE);
            }
            // verCode keeps the last value of at least 2 characters; shorter input only disables
            // Next while in state 4.
            if (s.toString().length() >= 2) { // 验证码长度至少2位
                verCode = s.toString();
                if (getPageState(APHFPayActivity.this) == 4) {
                    nextButton.setEnabled(true);
                }
            } else {
                if (getPageState(APHFPayActivity.this) == 4) {
                    nextButton.setEnabled(false);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * 改变页面状态，以进行相应的控件改变
     */
    private void setPageState(int state) {
        // Repeating the current state does nothing, so no view is reset and no timer is cancelled.
        if (state != pageState) {
            pageState = state;

            // Only payMode 4 changes the warning text: states 2, 3 and 4 use the server tip or the
            // prepay or postpay string, and state 1 uses the default tip.
            if (payMode == 4) {
                if (pageState == pageVerifyState || pageState == 3 || pageState == 4) {
                    // 获取验证码、支付确认和失败状态
                    String tips = "";
                    if (TextUtils.isEmpty(serverWarnTip)) {
                        if (prepayType == 1) {
                            tips = APCommMethod.getStringId(this, "unipay_zalberia_prepay_warnTips");
                        } else {
                            tips = APCommMethod.getStringId(this, "unipay_zalberia_postpay_warnTips");
                        }
                    } else {
                        tips = serverWarnTip;
                    }

                    // State 4 shows the tip above the form, while states 2 and 3 hide that view
                    // and show the tip in monthPayTipView instead.
                    if (state == 4) {
                        // 获取验证码
                        monthTipView.setVisibility(View.VISIBLE);
                        monthTipView.setText(tips);
                    } else if (state == pageVerifyState || state == 3) {
                        // 支付确认或者失败
                        monthTipView.setVisibility(View.GONE);
                        monthPayTipView.setVisibility(View.VISIBLE);
                        monthPayTipView.setText(tips);
                    }
                } else if (pageState == pageInputState) {
                    String tips = defaultWarnTip;
                    monthTipView.setVisibility(View.VISIBLE);
                    monthTipView.setText(tips);
                }
            }

            if (pageState == pageInputState || pageState == pageVerifyState || pageState == 3) {
                if (pageState == pageInputState) {
                    verCodeArea.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Only a return to number entry resets the verification-code count, which
                    // decides the code posted by sendStateMessage.
                    sendCount = 0;
                    ruleLayout.setVisibility(View.GONE);
                    monthOneView.setVisibility(View.GONE);
                    operatorInfoLayout.setVisibility(View.GONE);
                    nextButton.setText("下一步");
                } else if (pageState == pageVerifyState) {
                    verCodeArea.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    ruleLayout.setVisibility(View.VISIBLE);
                    monthOneView.setVisibility(View.GONE);
                    operatorInfoLayout.setVisibility(View.GONE);
                    nextButton.setText("发送短信");
                } else if (pageState == 3)// 号码不支持时的失败状态
                {
                    verCodeArea.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    ruleLayout.setVisibility(View.VISIBLE);
                    monthOneView.setVisibility(View.GONE);
                    operatorInfoLayout.setVisibility(View.GONE);
                    nextButton.setText("其他支付方式");
                }

                // In states 1, 2 and 3 Next is enabled only when the field holds 11 characters;
                // message 1 may enable it again after this runs.
                if (phoneEdit.getEditText().getText().toString().length() < 11) {
                    // 保证界面切换时的按钮能够正常显示。
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }

            } else if (pageState == 4) {
                // State 4 brings back the get-code button in place of the countdown and stops any
                // running countdown before showing the code area.
                verCodeArea.setVisibility(View.VISIBLE);

                if (phoneEdit.getEditText().getText().toString().length() < 11) {
                    verCodeButton.setEnabled(false);
                } else {
                    verCodeButton.setEnabled(true);
                }

                verCodeButton.setText("获取验证码");
                verCodeButton.setVisibility(View.VISIBLE);
                waitVerCodeLayout.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                ruleLayout.setVisibility(View.GONE);
                monthOneView.setVisibility(View.GONE);
                operatorInfoLayout.setVisibility(View.GONE);
                nextButton.setText("立即支付");

                if (verCodeInput.getText().toString().length() < 2) {// 验证码输入长度至少2位
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }

                // Clearing the code runs VerCodeTextWatcher, which disables Next because pageState
                // is already 4.
                verCodeInput.setText("");// 清空验证码
            }
        }
    }

    /**
     * 下一步按钮点击处理
     */
    public static void onNextClick(APHFPayActivity activity) {

        // The Next button does something different in each state: state 1 queries the number, 2
        // sends the payment SMS, 3 closes the page, and 4 confirms the payment with the
        // verification code.
        if (activity.pageState == activity.pageInputState) {
            // 查询手机号码的归属地
            activity.inputPhone = activity.phoneInput.getText().toString().trim();
            // Only a trimmed 11-character entry gets a query; anything else shows a toast and
            // stays on the page.
            if (activity.inputPhone != null && activity.inputPhone.length() == 11) {
                // 读取本机号码
                activity.simPhoneNumber = activity.getSimPhoneNumber();

                // 取本机号码的后十一位
                try {
                    // Same last-11 trim as in onCreate. On a number shorter than 11 the catch
                    // keeps the reversed text, which can't equal an 11-character input, so
                    // matchState becomes 2.
                    if (activity.simPhoneNumber != null && !activity.simPhoneNumber.equals("")) {
                        activity.simPhoneNumber = reverseString(activity.simPhoneNumber);
                        activity.simPhoneNumber = activity.simPhoneNumber.substring(0, 11);
                        activity.simPhoneNumber = reverseString(activity.simPhoneNumber);
                    }
                } catch (Exception e) {
                }

                activity.inputPhone = activity.phoneInput.getText().toString().trim();
                // matchState 1 means the typed number equals the SIM number; it is sent with the
                // query and is required for the direct SMS send in state 2.
                if (activity.simPhoneNumber != null && activity.inputPhone.equals(activity.simPhoneNumber)) {
                    activity.matchState = 1;
                } else {
                    activity.matchState = 2;
                }

                APUICommonMethod.showWaitDialog(activity, "正在查询");
                String billNo = APDataInterface.singleton().getHfFeeType();
                // payMode 4 and 5 always use charge type "1" here. queryZalbeRia applies its own
                // condition.
                if(activity.payMode == 4||activity.payMode == 5)
                {
                	billNo = "1";//表示直充，用于计费区分
                }
                
                // Set only for payMode 1: a price string "1.5" becomes 150.0 and then "150.0"; a
                // price that fails to parse leaves it empty.
                String totalFee = "";
                // 取支付金额(分)
          		if(activity.payMode == 1)
          		{
          			String price = APUICommonMethod.getFormattedPrice(6);
          			try{
          				float f = Float.parseFloat(price);
          				totalFee = String.valueOf(f*100);
          			}catch (Exception e) {
					}
          		}
                // billNo and totalFee are used only in the payMode 4 check request, whose answer
                // goes to CheckTypeCallback; every other mode calls queryZalbeRia, which works out
                // its own check type.
                if(activity.payMode != 4)
                {
                	activity.queryZalbeRia();
                }else
                {
                	APDataReportManager.getInstance().insertData("sdk.hf.check", activity.payMode);
                	//直充查询
                	APNetworkManager.getInstance().requestZalbeRia("zalberia_check_type", "", billNo, activity.phoneNumber, "",totalFee, new CheckTypeCallback(activity));
                    
                }
            } else {
                APUICommonMethod.showToastAlert(activity, "请输入手机号码", null, true);
            }
        } else if (activity.pageState == activity.pageVerifyState) {
            // 发送短信页面

            if (activity.smsReplyMode.equals("2") && activity.payMode==4) {
                // 询问框确认短信发送使用
                activity.fromSysSms = true;
                activity.sendSms(activity.serviceNumber, activity.smsContent);

                APDataInterface.singleton().setSmsConfirmFlag("1");
                APDataReportManager.getInstance().insertData("sdk.hf.sure", activity.payMode);
            } else {
                // Direct sending needs SEND_SMS declared in the manifest and granted, and the typed
                // number matching the SIM. Otherwise the user sends through the system SMS app and
                // confirms on return.
                if (hasRequestedPermission(activity, "android.permission.SEND_SMS")
                        && activity.checkCallingOrSelfPermission("android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED
                        && activity.matchState == 1) {
                    // Sending uses the current serviceNumber and smsContent, both filled by the
                    // query callback.
                    String phoneNumber = activity.serviceNumber;
                    String message = activity.smsContent;
                    SmsManager smsManager;
                    PendingIntent sentPI;
                    PendingIntent deliverPI;
                    try {
                        smsManager = SmsManager.getDefault();
                        Intent sentIntent = new Intent("MIDAS_SENT_SMS_ACTION");
                        // The sent and delivered broadcasts are separate PendingIntents, told
                        // apart by their action strings.
                        sentPI = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, sentIntent, 0);
                        Intent stDeliveredIntent = new Intent("MIDAS_DELIVERED_SMS_ACTION");
                        deliverPI = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, stDeliveredIntent, 0);

                        // Bodies over 140 bytes in the default charset are split by SmsManager,
                        // and every part shares one sent intent. Multipart sends ask for no
                        // delivery reports.
                        if (message.getBytes().length > 140) {
                            ArrayList<String> messagelist = smsManager.divideMessage(message);
                            ArrayList<PendingIntent> sentList = new ArrayList<PendingIntent>();
                            for (int i = 0; i < messagelist.size(); i++) {
                                sentList.add(sentPI);
                            }
                            smsManager.sendMultipartTextMessage(phoneNumber, null, messagelist, sentList, null);
                        } else {
                            smsManager.sendTextMessage(phoneNumber, null, message, sentPI, deliverPI);
                        }
                    } catch (Exception e) {
                        // A send failure shows a toast and stays on this page.
                        APUICommonMethod.showToastAlert(activity, "短信发送失败", null, true);
                        return;
                    }

                    // 此处发送完短信，直接转到结果页面取结果
                    activity.fromSysSms = false;
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(activity, APInternalResultActivity.class);
                    bundle.putString("from", "hf");
                    bundle.putInt("channel", 6);

                    if (activity.payMode == 4) {
                        // 直冲的跳转结果传值
                        bundle.putString("state", "notsearch");
                    } else {
                        bundle.putString("state", "delay");
                    }

                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
                            APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
                } else {
                    // 跳转到系统短信发送，返回时弹出询问框
                    activity.sendSms(activity.serviceNumber, activity.smsContent);
                    activity.fromSysSms = true;
                    APDataReportManager.getInstance().insertData("sdk.hf.sure", activity.payMode);
                }
            }
        } else if (activity.pageState == 3) {
            // 失败页
            activity.finish(); // 结束当前UI
        } else if (activity.pageState == 4) {
            // 获取验证码页面
        	APDataReportManager.getInstance().insertData("sdk.hf.smsverify.pay", activity.payMode);
            // The confirm request carries the number and the verification code; payModes 4 and 5
            // use check type "1", and DirectPayCallback handles the answer.
            APUICommonMethod.showWaitDialog(activity, "正在查询");

            // 确认直冲
            String billNo = APDataInterface.singleton().getHfFeeType();
            if(activity.payMode == 4||activity.payMode == 5)
            {
            	billNo = "1";//表示直充，用于计费区分
            }
            APNetworkManager.getInstance().requestZalbeRia("zalberia_direct_pay", "", billNo, activity.phoneNumber, activity.verCode, "", new DirectPayCallback(activity));
        }
    }

    /**
     * Records the number being queried and picks the check type. "1" is forced only when
     * smsReplyMode is already "2" in payMode 4, which needs an earlier reply to have set
     * smsReplyMode.
     */
    private void queryZalbeRia() {
        this.submittedPhone = this.inputPhone;
        String billNo = APDataInterface.singleton().getHfFeeType();
        if (smsReplyMode.equals("2") && payMode == 4) {
            // 检查类型为1
            billNo = "1";
        }
        // HfQueryCallback receives the answer and fills the fields that message 1 then reads.
        queryHfInfo(simPhoneNumber, phoneNumber, billNo, String.valueOf(matchState), new HfQueryCallback(this));
    }

    /** Asks the back end about the number: its operator and area, and the SMS that pays. */
    private void queryHfInfo(String simPhone, String phone, String checkType, String matchState,
            IAPHttpAnsObserver observer) {
        // The request carries matchState, the check type and the phone number; the
        // verification-code and amount slots stay empty.
        APNetworkManager.getInstance().requestZalbeRia("zalberia_query", matchState, checkType, phone, "", "",
                observer);
    }

    /**
     * Counts verification-code requests since the page last returned to number entry; a value
     * above zero makes sendStateMessage post 1 instead of 0.
     */
    private int sendCount = 0;

    /**
     * 请求验证码
     */
    public static void requestVerCode(APHFPayActivity activity) {
        // The countdown starts and the button turns into the wait view before the request is sent,
        // so the UI does not wait for the reply; SendVerCodeCallback handles it.
        activity.sendCount++;
        APUICommonMethod.dismissWaitDialog();
        APDataReportManager.getInstance().insertData("sdk.hf.smsverify.get", activity.payMode); // 获取验证码
        activity.verCodeButton.setVisibility(View.GONE);
        activity.waitVerCodeLayout.setVisibility(View.VISIBLE);
        activity.waitTimeView.setVisibility(View.VISIBLE);
        activity.verCodeInput.requestFocus();
        activity.countDownTimer.start();

        // 发送验证码
        String checkType = APDataInterface.singleton().getHfFeeType();
        if(activity.payMode == 4)
        {
        	checkType = "1";//表示直充，用于计费区分
        }
        // Only this request sends amountFen; payMode 4 uses check type "1".
        APNetworkManager.getInstance().requestZalbeRia("zalberia_send_sms", "", checkType, activity.phoneNumber, "",activity.amountFen, new SendVerCodeCallback(activity));
    }

    /**
     * 发送系统短信
     */
    private void sendSms(String phoneNumber, String sms) {
        try {
            // ACTION_SENDTO with a smsto: URI and an sms_body extra opens the system SMS app with
            // the message ready to send. If no app can take it, startActivityForResult throws, and
            // the toast appears instead.
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            sendIntent.putExtra("sms_body", sms);
            startActivityForResult(sendIntent, 0);
        } catch (Exception e) {
            APUICommonMethod.showToastAlert(this, "系统短信不可用", null, true);
        }
    }

    /**
     * 点击手机的返回键时，若键盘显示则隐藏键盘；否则上报并结束当前activity。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press with the keyboard showing only hides the keyboard. A later one
        // reports an event chosen by page state, restores the session's fee type and posts the
        // exit message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardWindow != null && keyboardWindow.getVisibility() == View.VISIBLE) {
                keyboardWindow.setVisibility(View.GONE);
                return true;
            }

            if (pageState == 4) {
                APDataReportManager.getInstance().insertData("sdk.hf.smsverify.keyback", payMode); // 验证码获取页点击返回
            } else if (canSendSms) {
                APDataReportManager.getInstance().insertData("sdk.hfinfo.keyback", payMode); // 详情页点击返回
            } else {
                APDataReportManager.getInstance().insertData("sdk.zalberia.keyback", payMode); // 未获得结果所有状态页面返回
            }

            APDataInterface.singleton().setHfFeeType(sessionKey);
            sendStateMessage();

            // In retry mode the back press goes to APUICommonMethod and then on to the default key
            // handling, instead of finishing here.
            if (retryMode) {
                APUICommonMethod.handleRetryBack();
            } else {
                finish();
                overridePendingTransition(APCommMethod.getAnimId(this, "boss_unipay_anim_in_from_left"),
                        APCommMethod.getAnimId(this, "boss_unipay_anim_out_to_right"));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 读取本机手机号码
     */
    private String getSimPhoneNumber() {
        // getLine1Number can throw, for example without phone-state permission; the catch then
        // returns the empty string, and a null from the service is passed through as null.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String retPhoneNumber = "";

        // 读取失败时返回空字符串
        try {
            retPhoneNumber = telephonyManager.getLine1Number();
        } catch (Exception e) {
        }

        return retPhoneNumber;

    }

    /**
     * Every message except 6 clears the wait dialog or leads into a new page state; the codes
     * handled are 1, 2, 3, 6 and 7, and other codes only clear retryMode.
     */
    public final class StateHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            retryMode = false;

            switch (msg.what) {
                case 1:
                    // 归属地查询成功转换
                    APUICommonMethod.dismissWaitDialog();

                    // Message 1 applies the fields that the query callback set; resultCode chooses
                    // the branch below.
                    operatorInfoLayout.setVisibility(View.GONE);
                    ruleLayout.setVisibility(View.VISIBLE);

                    switch (getResultCode(APHFPayActivity.this)) {
                        case 0:
                            setPageState(pageVerifyState);

                            // 收起键盘
                            if (keyboardWindow != null && keyboardWindow.getVisibility() == View.VISIBLE) {
                                keyboardWindow.setVisibility(View.GONE);
                            }

                            // 清除号码输入框焦点
                            phoneInput.clearFocus();

                            APDataReportManager.getInstance().insertData("sdk.hfinfo.show", payMode);
                            // The location line shows only when both prefix and suffix are
                            // non-empty.
                            if (operatorSuffix.equals("") || operatorPrefix.equals("")) {
                                operatorLocalTip.setVisibility(View.GONE);
                            } else {
                                operatorLocalTip.setVisibility(View.VISIBLE);
                                operatorLocalTip.setText(operatorPrefix + operatorSuffix);
                            }

                            // payMode 4 shows a monthly price derived from amountFen, for example
                            // "2000" shows 20 per month.
                            if (payMode == 4) {
                                directChargeState = 1;
                                if (smsReplyMode.equals("2")) {
                                    // Text that isn't a number skips the price update, but the SMS
                                    // instructions below are still shown.
                                    try {
                                        int yuan = Integer.valueOf(amountFen) / 100;
                                        APDataInterface.singleton().setPrice(String.valueOf(yuan));
                                        setProductInfo(APDataInterface.singleton().getMetaName(), yuan + "元/月");
                                    } catch (Exception e) {
                                    }
                                    mainTipView.setText("第一步:发送" + smsContent + "\n至" + serviceNumber
                                            + ",您将收到系统回复短信");
                                    moreTipView.setVisibility(View.VISIBLE);
                                } else {
                                    // If parsing fails, yuan stays 0: the product line still shows
                                    // 0 per month, but the confirmation text is replaced only for
                                    // a non-zero amount.
                                    int yuan = 0;
                                    try {
                                        yuan = Integer.valueOf(amountFen);
                                        yuan = yuan / 100;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    setProductInfo(APDataInterface.singleton().getMetaName(), yuan + "元/月");
                                    monthOneView.setVisibility(View.VISIBLE);
                                    monthOneView.setText("您将订购星河" + APDataInterface.singleton().getMetaName() + "业务，点击发送短信将立即扣费");
                                    if (yuan != 0) {
                                        StringBuffer sb = new StringBuffer("用户您好，您将订购星河");
                                        sb.append(APDataInterface.singleton().getMetaName()).append("包月业务,").append(yuan + "元/月,").append("点击发送将立即扣费，是否确认发送?");
                                        mainTipView.setText(sb.toString());
                                        moreTipView.setVisibility(View.GONE);
                                        moreTipView.setVisibility(View.GONE);
                                    }

                                }
                            } else {
                                if (smsReplyMode.equals("2")) {
                                    mainTipView.setText("发送\n" + smsContent + "\n至" + serviceNumber + "即可完成本次支付");
                                    moreTipView.setVisibility(View.GONE);
                                } else {
                                    StringBuffer sb = new StringBuffer("您将订购星河");
                                    sb.append(APDataInterface.singleton().getMetaName()).append("业务,").append("点击发送短信将立即扣费");
                                    mainTipView.setText(sb.toString());
                                    moreTipView.setVisibility(View.GONE);
                                }
                            }

                            // 操作按钮
                            nextButton.setEnabled(true);
                            nextButton.setText("发送短信");
                            canSendSms = true;
                            break;
                        case 10008:
                        case 10009:
                            // The failure state sets one button label and the lines below replace
                            // it; Next then finishes the page.
                            setPageState(3);
                            operatorLocalTip.setVisibility(View.GONE);
                            mainTipView.setText(getErrorTip(APHFPayActivity.this)); // 提示进入其他支付方式
                            moreTipView.setVisibility(View.GONE);

                            nextButton.setEnabled(true);
                            nextButton.setText("选择其他支付方式");
                            break;

                        default:
                            operatorInfoLayout.setVisibility(View.GONE);
                            // Emptying an 11-character field runs
                            // PhoneTextWatcher.beforeTextChanged as a deletion, which returns the
                            // page to state 1.
                            phoneInput.setText("");
                            nextButton.setEnabled(false);
                            break;
                    }
                    break;
                case 2:
                    APUICommonMethod.dismissWaitDialog();
                    break;
                case 3:
                    APUICommonMethod.dismissWaitDialog();
                    APHFPayActivity.showDialog(APHFPayActivity.this, "短信发送失败，请核对后再试");
                    break;
                // Retry empties the number and relabels Next; Next still runs the state-1 path,
                // which asks for a number first.
                case 6:
                    // 重试
                    retryMode = true;
                    phoneInput.setText("");
                    mainTipView.setText("");
                    moreTipView.setVisibility(View.GONE);
                    nextButton.setText("重试");
                    break;
                case 7:
                    // 验证码申请获取成功
                    APUICommonMethod.dismissWaitDialog();
                    APDataReportManager.getInstance().insertData("sdk.hf.smsverify.show", payMode);
                    // 获取验证码打点

                    if (payMode == 4 && payFlow == 1) {
                        if (amountFen != null && !amountFen.equals("")) {
                            try {
                                int yuan = Integer.valueOf(amountFen) / 100;
                                APDataInterface.singleton().setPrice(String.valueOf(yuan));
                                setProductInfo(APDataInterface.singleton().getMetaName(), yuan + "元/月");
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Entering state 4 resets the code area, cancels the countdown and empties any
                    // previous code.
                    setPageState(4);
                    break;
            }
        }
    }

    /**
     * 显示确认对话框
     *
     * @param information 对话框内容
     */
    public static void showDialog(APHFPayActivity context, String information) {
        APAlertDialog.Builder b = new APAlertDialog.Builder(context);
        b.setMessage(information);
        // HfCancelDialogListener decides what tapping OK does; the dialog shows only when the
        // builder returns one.
        b.setPositiveButton("确定", new HfCancelDialogListener(context));
        APAlertDialog confirmDialog = b.create();
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * 判断manifest文件中是否申请了权限
     */
    private static boolean hasRequestedPermission(Context context, String p) {
        // Scans the permissions declared in the manifest. An app that declares none has a null
        // array, which throws into the catch and gives false.
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pm.getPackageInfo(context.getPackageName(), 0).packageName,
                    PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].equals(p)) {
                    result = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String reverseString(String oriPara) {
        // Used by the last-11-character trim: reversing, taking a prefix and reversing again keeps
        // a suffix.
        return new StringBuffer().append(oriPara).reverse().toString();
    }

    /**
     * 返回当前页面状态
     */
    public static int getPageState(APHFPayActivity activity) {
        return activity.pageState;
    }

    private void sendStateMessage() {
        if (stateHandler != null) {
            // Posts 0 when no verification code was requested since the last return to state 1,
            // and 1 otherwise; nothing is posted if the handler has not been created yet.
            if (sendCount == 0) {
                stateHandler.sendEmptyMessage(0);
            } else {
                stateHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Built when the field initialises, around this activity, and posted by showKeyboardDelayed.
     */
    Runnable keyboardRunnable = new HfScrollRunnable(this);

    public static void showKeyboardDelayed(APHFPayActivity activity) {
        // The new Handler uses the calling thread's looper, so this must be called from a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(activity.keyboardRunnable, 500L); // 延迟0.5秒显示键盘
    }
}

/*
 * Lets the user type a purchase amount or quantity on a custom keypad, plus a QQ number in goods
 * debug mode, before an order is requested. onCreate builds the screen and picks one of three
 * setups from payMode: game input (0), numeric (1) or goods (4 and 5), each fixing labels, visible
 * controls and the maxAmount cap. The entered text is shared through the ReportParams singleton's
 * sandboxUrl slot: initViews restores it, while refreshTotalText and validateInput write it back.
 * onResume aligns payMode with PayManager's status and reports a show event. Payment runs
 * prepareDoPay, then a coupon check, then doPay and requestOrder, and listeners in package unnamed
 * reach private state through the static accessors.
 */
package com.pay.ui.payCenter;

import com.pay.tool.APDataInterface;
import com.dorrario.qres.MR;
import com.pay.ui.common.APUICommonMethod;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

import java.util.List;

import app.pay.MemberInfo;
import app.pay.PayManager;

import unnamed.UiCommonMethod;
import unnamed.BuyInputNumTextWatcher;
import unnamed.GoodsInputFocusListener;
import unnamed.OtherInputFocusListener;
import unnamed.ClearInputClickListener;
import unnamed.ForwardToFriendClickListener;
import unnamed.ShowInputClickListener;
import unnamed.GoodsAutoCheckedListener;
import unnamed.CouponCheckFailCallback;
import unnamed.InputTextWatcher;
import unnamed.ShowViewClickListener;
import unnamed.InputEditorActionListener;
import unnamed.CloseClickListener;
import unnamed.SureClickListener;
import unnamed.ResetInputClickListener;
import unnamed.DecreaseClickListener;
import unnamed.IncreaseClickListener;
import unnamed.PayBuyController;
import unnamed.PayConfig;
import unnamed.CouponManager;
import unnamed.ReportParams;
import unnamed.DataReportManager;
import unnamed.EnvConfig;
import unnamed.SortedMapHolder;

/**
 * 应用内购买输入购买数量的界面
 */
public class APBuyInputNumActivity extends APRecoChannelActivity {

    /**
     * 用户需要支付的金额
     */
    private TextView priceText;
    /**
     * 操作提示
     */
    private TextView tipText;
    /**
     * 实际支付数量
     */
    private EditText amountInput;
    /**
     * 清除用户输入的购买数量
     */
    private ImageButton amountClearButton;
    /**
     * 支付按钮
     */
    private Button payButton;
    /**
     * 标题部分的控件
     */
    private TextView titleText;
    /**
     * 最大支付数量的提示
     */
    private TextView limitText;
    /**
     * 最大支付数量
     */
    private int maxAmount = 1;
    /**
     * 最小支付数量
     */
    private int minAmount = 1;

    /**
     * 选择好友的回调
     */
    public ChooseFriendReceiver resultReceiver;
    /**
     * QQ号输入框
     */
    private EditText qqInput;
    /**
     * 清除qq号输入框
     */
    private ImageButton clearButton;
    /**
     * 界面导向，弹到好友列表选择
     */
    private ImageButton qqClearButton;
    /**
     * 自定义键盘
     */
    private MyKeyboardWindow keyboard;

    /**
     * 减按钮
     */
    private android.widget.ImageButton decreaseButton;
    /**
     * 加按钮
     */
    private android.widget.ImageButton increaseButton;

    /**
     * Both watchers are built during field initialisation with this activity; like the other
     * listeners they read and change the screen only through the static accessors below.
     */
    private TextWatcher amountTextWatcher = new BuyInputNumTextWatcher(this);

    /**
     * Attached only in goods mode with PayConfig debug mode on, together with the QQ input
     * container.
     */
    private TextWatcher qqTextWatcher = new InputTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MR.layout.buy_input_num);

        // Without a valid pay session the screen closes at once. It returns before launchState is
        // set and before any view is looked up, so nothing below may assume the views exist.
        if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())){
            // The screen stays open if either the session data is valid or debug reporting is
            // enabled; either one is enough.
            this.finish();
            UiCommonMethod.closeActivity(this);
            return;
        }
        // Set only after the validity check passes, so a screen that closes at once never marks
        // launching.
        PayManager.getInstance().launching = true;// 启动状态设为 true
        refreshStatusBar(false);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // PayManager's status takes priority over the mode cached in ReportParams. Example: cached
        // 0 and status 4 give payMode 4, store 4 back and report "sdk.goods.show". Later reads of
        // getAmount, such as the coupon report, then agree with payMode.
        int payStatus = PayManager.getInstance().getPayStatus();
        payMode = ReportParams.getInstance().getAmount();
        if (payStatus != payMode) {
            payMode = payStatus;
            ReportParams.getInstance().setAmount(payMode);
        }
        //界面显示数据上报
        if (payMode == 0) {//游戏输入界面显示上报
            // Only mode 0 counts as game input; every other mode, including 1, is reported as
            // goods.
            DataReportManager.getInstance().addRecord("sdk.gameinput.show", payMode);
        } else {//商品界面显示上报
            DataReportManager.getInstance().addRecord("sdk.goods.show", payMode);
        }
        // Runs on every resume, so the stored amount and price text follow the field each time the
        // screen returns.
        refreshTotalText();
    }

    @Override
    public void onStop() {
        // Closes any wait dialogs before the activity stops, so none stays showing while the
        // screen is hidden.
        UiCommonMethod.dismissWaitDialogs();
        super.onStop();
    }

    protected void initViews() {
        titleText = (TextView) findViewById(MR.id.title_text);//标题部分
        decreaseButton = (android.widget.ImageButton) findViewById(MR.id.reduce_btn);//减按钮
        increaseButton = (android.widget.ImageButton) findViewById(MR.id.input_more_btn);//加按钮
        tipText = (TextView) findViewById(MR.id.tips_text);//操作提示

        payButton = (Button) findViewById(MR.id.pay_btn);//支付按钮
        // Starts disabled; no code in this class enables it again.
        payButton.setEnabled(false);

        priceText = (TextView) findViewById(MR.id.price_text);
        tipText = (TextView) findViewById(MR.id.tips_text);
        amountInput = (EditText) findViewById(MR.id.amount_edit);//实际支付数量
        amountClearButton = (ImageButton) findViewById(MR.id.clear_btn);//清除用户输入的购买数量
        limitText = (TextView) findViewById(MR.id.limit_text);

        qqInput = (EditText) findViewById(MR.id.qq_edittext);
        clearButton = (ImageButton) findViewById(MR.id.clear_qq_number_btn);//qq清除
        qqClearButton = (ImageButton) findViewById(MR.id.qq_friends_btn);//选择好友
        keyboard = (MyKeyboardWindow) findViewById(MR.id.keyboard);

        //点击输入框，不弹系统键盘
        APUICommonMethod.hideSysKeyBorad(amountInput);
        // The layout may have no keyboard view, so every use of keyboard in this class is
        // null-checked.
        if (keyboard != null) {
            //设置输入框
            keyboard.setInputEditText(amountInput);
            keyboard.setVisibility(View.VISIBLE);// 可见
            // Mode 3 is the default; goods mode switches it to 2 when it shows the QQ field.
            keyboard.setXMode(3);
        }
        amountInput.setImeOptions(6);// IME_ACTION_DONE
        android.view.View.OnClickListener listener = new ShowViewClickListener(this);
        amountInput.setOnClickListener(listener);
        amountInput.setOnEditorActionListener(new InputEditorActionListener(this));// 软件盘上触发事件
        amountInput.setHintTextColor(0xff999999);// 输入框 提示字体颜色
        //输入框输入值变化监听
        amountInput.addTextChangedListener(amountTextWatcher);
        // The 7-character limit caps typed input at 9999999, the same value used as the unlimited
        // cap in game and numeric modes.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)}); // 输入框字数限制

        // payMode here is whatever the inherited field holds when the screen is created; onResume
        // may change payMode later but does not run this setup again.
        switch (payMode) {
            case 0://游戏输入
                setupGameInputMode();
                break;
            case 1:
                setupNumericMode();
                break;
            case 4:
            case 5://商品界面
                setupGoodsMode();
                break;
            // Other modes keep the field defaults, including maxAmount 1, and get no mode-specific
            // labels.
            default:
                break;
        }

        // Restores the last amount from the sandboxUrl slot. The amount watcher is already
        // attached at this point, so setting the text also triggers it.
        amountInput.setText(ReportParams.getInstance().getSandboxUrl());
        int tmpsize = amountInput.getText().toString().length();//获取输入长度
        // A length is never negative, so the cursor always moves to the end of the restored text.
        if (tmpsize >= 0) {
            amountInput.setSelection(tmpsize);//设置光标位置
        }

        ImageButton closeBtn = (ImageButton) findViewById(MR.id.close_btn);//关闭按钮
        closeBtn.setOnClickListener(new CloseClickListener(this));
        // 支付确认按钮单击事件
        payButton.setOnClickListener(new SureClickListener(this));
        // 当文本框内容为空时，清空按钮不显示
        if (amountInput.getText().toString().length() == 0) {
            // Goods mode already hid this button without any condition; this check matters for the
            // other modes.
            amountClearButton.setVisibility(View.GONE);
        }
        amountClearButton.setOnClickListener(new ResetInputClickListener(this));
        // The step buttons get listeners in every mode, even though game and numeric setups may
        // hide them.
        decreaseButton.setOnClickListener(new DecreaseClickListener(this));
        increaseButton.setOnClickListener(new IncreaseClickListener(this));
    }

    /**
     * @Description:游戏输入界面
     */
    private void setupGameInputMode() {
        pageName = "APBuyInputNumActivity";
        // 9999999 is the largest value the 7-character filter allows, so in practice no cap
        // applies.
        maxAmount = 9999999;// 无限制
        //设置label
        titleText.setText(getString(MR.string.your_balance) + ReportParams.getInstance().getSessionKey());
        amountInput.setHint(getString(MR.string.please_input_giftcard_password));
        limitText.setVisibility(View.GONE);//最大可输金额显示
        decreaseButton.setVisibility(View.GONE);//减按钮
        increaseButton.setVisibility(View.GONE);//加按钮
        CheckBox autobuy = (CheckBox) findViewById(MR.id.auto_buy_checkbox);
        autobuy.setVisibility(View.GONE);
        // This method runs only from case 0, so payMode == 0 always holds here and the map size
        // decides. INVISIBLE keeps the tip's space in the layout, while GONE collapses it.
        if (SortedMapHolder.getInstance().getSortedMap().size() > 0 && payMode == 0) {
            tipText.setVisibility(View.INVISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
        payButton.setText(getString(MR.string.next));
    }

    /**
     * @Description:商品输入界面
     */
    private void setupGoodsMode() {
        LinearLayout qqContainer;
        CheckBox autobuy;

        // A page name of "APOpenServiceWebActivity" set earlier is kept; any other name is
        // replaced.
        if (!pageName.equals("APOpenServiceWebActivity")) {
            pageName = "APBuyInputNumActivity";
        }

        // The QQ number block appears only in debug mode, and validateInput and doPay then also
        // require and cache the QQ number for mode 4.
        if (PayConfig.getInstance().isDebugMode()) {
            //获取qq号界面
            qqContainer = (LinearLayout) findViewById(MR.id.qq_number_container);
            qqContainer.setVisibility(View.VISIBLE);
            APUICommonMethod.hideSysKeyBorad(qqInput);
            qqInput.setImeOptions(6);
            // A non-empty QQ number cached in PayConfig's bank slot by doPay is filled in, and its
            // clear button is shown.
            if (PayConfig.getInstance().getBank() != null && PayConfig.getInstance().getBank().length() > 0) {//设置缓存过的qq号码
                qqInput.setText(PayConfig.getInstance().getBank());
                clearButton.setVisibility(View.VISIBLE);
            }
            qqInput.setHintTextColor(0xff999999);//提示字体颜色
            if (keyboard != null) {
                // Overrides the mode 3 set in initViews while the QQ field is present.
                keyboard.setXMode(2);
            }
            // 输入框 获取和失去焦点
            qqInput.setOnFocusChangeListener(new GoodsInputFocusListener(this));
            amountInput.setOnFocusChangeListener(new OtherInputFocusListener(this));
            // 清除输入的QQ账号
            clearButton.setOnClickListener(new ClearInputClickListener(this));
            //选择已有好友
            qqClearButton.setOnClickListener(new ForwardToFriendClickListener(this));

            // 输入框 输入值变化监听
            qqInput.addTextChangedListener(qqTextWatcher);
            //显示键盘
            qqInput.setOnClickListener(new ShowInputClickListener(this));

        }
        // Member types 1 to 3 choose fixed labels. Types 1 and 2 cap the amount at 960, and type 3
        // takes its cap from MemberInfo's max number.
        if ((MemberInfo.getInstance().getMemberType() > 0) && (MemberInfo.getInstance().getMemberType() <= 3)) {

            switch (MemberInfo.getInstance().getMemberType()) {
                case 1:
                    titleText.setText(getString(MR.string.payment_caption) + ReportParams.getInstance().getCurrency());
                    amountInput.setHint(MR.string.tyuan_need_close);
                    payButton.setText(MR.string.need_colse_tyuan);
                    maxAmount = 960;
                    break;
                case 2:
                    titleText.setText(getString(MR.string.pay) + ReportParams.getInstance().getCurrency());
                    amountInput.setHint(MR.string.need_close);
                    payButton.setText(MR.string.close);
                    maxAmount = 960;
                    break;
                case 3:
                    // Type 3 also marks the open flag "1" and copies the service code into
                    // ReportParams' apiVersion slot.
                    MemberInfo.getInstance().setOpenFlag("1");
                    ReportParams.getInstance().setApiVersion(MemberInfo.getInstance().getServiceCode());
                    titleText.setText(getString(MR.string.need_pay) + ReportParams.getInstance().getCurrency());
                    payButton.setText(MR.string.pay_btn);
                    maxAmount = PayBuyController.parseIntSafe(MemberInfo.getInstance().getMaxNum());
                    break;
                default:
                    break;
            }
        } else if (MemberInfo.getInstance().getOpenFlag().equals("1")) {
            // For other member types the open flag "1" path also uses MemberInfo's max number;
            // Integer.valueOf requires it to be a decimal integer and throws NumberFormatException
            // otherwise.
            titleText.setText(getString(MR.string.need_pay) + ReportParams.getInstance().getCurrency());
            maxAmount = Integer.valueOf(MemberInfo.getInstance().getMaxNum());
        } else {
            // In debug mode the channel-based prompt is used only when the cached bank value
            // equals the channel, and otherwise the payment prompt is used. Outside debug mode the
            // channel always decides.
            if (PayConfig.getInstance().isDebugMode()) {
                if (PayConfig.getInstance().getBank() != null
                        && PayConfig.getInstance().getBank().equals(ReportParams.getInstance().getChannel())) {
                    setupPromptByChannel();
                } else {//默认提示
                    setupPaymentPrompt();
                }
            } else {
                setupPromptByChannel();
            }
            maxAmount = 960;
        }
        autobuy = (CheckBox) findViewById(MR.id.auto_buy_checkbox);
        // Auto-pay is hidden only in debug mode when a cached bank value exists and differs from
        // the channel; otherwise it is shown and set from the cached state.
        if (PayConfig.getInstance().isDebugMode() && PayConfig.getInstance().getBank() != null
                && !PayConfig.getInstance().getBank().equals(ReportParams.getInstance().getChannel())) {
            //隐藏自动扣款
            autobuy.setVisibility(View.GONE);
        } else {
            autobuy.setVisibility(View.VISIBLE);
            setupCheckBox(autobuy);
        }
        // Reads the mode stored in ReportParams rather than payMode, so only a stored mode 5 keeps
        // the limit hint hidden.
        if (ReportParams.getInstance().getAmount() != 5) {
            limitText.setVisibility(View.VISIBLE);//最大可输金额显示
        }
        amountClearButton.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        //设置环境显示
        if (!TextUtils.isEmpty(EnvConfig.getInstance().getEnvName())) {
            TextView title = (TextView) findViewById(MR.id.env_title);
            title.setText(", " + EnvConfig.getInstance().getEnvName());
        }
        // Mode 5 replaces any hint set above with the amount hint.
        if (payMode == 5) {
            amountInput.setHint(MR.string.str_alter_amount_hint);
        }
    }

    /**
     * Payment wording for title, hint and button, with the currency from ReportParams appended to
     * the title.
     */
    private void setupPaymentPrompt() {
        titleText.setText(getString(MR.string.payment_caption) + ReportParams.getInstance().getCurrency());
        amountInput.setHint(getString(MR.string.tyuan_need_close));
        payButton.setText(getString(MR.string.need_colse_tyuan));
    }

    /**
     * Recharge wording, used when MemberInfo reports recharge mode.
     */
    private void setupRechargePrompt() {
        titleText.setText(getString(MR.string.pay) + ReportParams.getInstance().getCurrency());
        amountInput.setHint(getString(MR.string.need_close));
        payButton.setText(getString(MR.string.close));
    }


    /**
     * Picks recharge or payment wording from MemberInfo's recharge mode flag.
     */
    private void setupPromptByChannel() {
        if (MemberInfo.getInstance().isRechargeMode()) {
            setupRechargePrompt();
        } else {
            setupPaymentPrompt();
        }
    }

    private void setupNumericMode() {

        pageName = "APBuyInputNumActivity";
        // The title text comes from ReportParams' payMode slot.
        titleText.setText(ReportParams.getInstance().getPayMode());
        amountInput.setHint(getString(MR.string.str_alter_amount_hint));
        limitText.setVisibility(View.GONE);
        // The cap is read from the notifyUrl slot. If parsing fails, the exception is swallowed
        // and maxAmount keeps its earlier value. Example: "50" gives 50, "abc" leaves the default
        // 1, and "0" becomes 9999999 below.
        try {
            maxAmount = Integer.valueOf(ReportParams.getInstance().getNotifyUrl());
        } catch (Exception e) {
        }
        if (maxAmount == 0) {
            maxAmount = 9999999;
        }
        CheckBox autobuy = (CheckBox) findViewById(MR.id.auto_buy_checkbox);
        autobuy.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        payButton.setText(getString(MR.string.tel_recharge_text));
    }

    private void setupCheckBox(CheckBox autobuy) {
        // 根据缓存的状态设置自动扣款勾选
        if (MemberInfo.getInstance().getAutoPay().equals("1")) {
            autobuy.setChecked(true);
        } else {
            autobuy.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the cached state does not trigger
        // it.
        autobuy.setOnCheckedChangeListener(new GoodsAutoCheckedListener(this));
    }

    private void refreshTotalText() {
        try {
            //界面输入的金额 存入到sandboxurl
            ReportParams.getInstance().setSandboxUrl(amountInput.getText().toString().trim());
        } catch (Exception e) {
            ReportParams.getInstance().setSandboxUrl("0");
            e.printStackTrace();
        }
        // getLocalizedText(-1) is inherited. A null or empty result is shown as "0.00".
        String amount = getLocalizedText(-1);
        if (amount == null || amount.equals("")) {
            amount = "0.00";
        }
        priceText.setText(amount);
    }

    /**
     * @return boolean 输入合法性判断
     * @Title: validateInput
     * @Description:输入合法性判断
     */
    public boolean validateInput() {
        String inputNum = amountInput.getText().toString().trim();
        // In goods debug mode 4, an empty amount field or QQ field is rejected with a toast, and
        // the amount is checked first. If both fields have text, the method returns true without
        // parsing or storing the amount.
        if (PayConfig.getInstance().isDebugMode() && payMode == 4) {
            if (amountInput.getText().toString().length() <= 0 || qqInput.getText().toString().length() <= 0) {
                if (inputNum != null && inputNum.length() < 1) {
                    UiCommonMethod.showDefaultToast(APBuyInputNumActivity.this, "请输入开通时长", null, true);
                    return false;
                }
                if (qqInput.getText().toString().length() < 1) {
                    UiCommonMethod.showDefaultToast(APBuyInputNumActivity.this, "请输入QQ号码", null, true);
                    return false;
                }
                return false;
            }
        } else {
            // 输入数量为空
            if (inputNum != null && inputNum.length() > 0) {//用户在支付界面输入的金额
                // Example: "12" is stored and accepted; text that parses to 0 is rejected with no
                // toast.
                if (PayBuyController.parseIntSafe(inputNum) != 0) {
                    // 将输入内容放入缓存
                    ReportParams.getInstance().setSandboxUrl(inputNum);
                } else {
                    return false;
                }
            } else {
                // An empty amount field shows the str_no_num toast and fails.
                UiCommonMethod.showDefaultToast(APBuyInputNumActivity.this,
                        getString(MR.string.str_no_num), null, true);
                return false;
            }
        }
        return true;
    }

    /**
     * 校验抵扣券后执行支付
     */
    private void prepareDoPay() {
        PayBuyController.logDebug("APPayExpressActivity", "prepareDoPay()");
        // Payment goes ahead directly unless all three hold: a WeChat coupon is available, the
        // selected coupon is usable, and the amount fails the coupon's eligibility check. Only
        // that case shows the warning dialog, e.g. an available, usable coupon with an ineligible
        // amount.
        if (!(CouponManager.getInstance().isWeChatCouponAvailable() &&
                CouponManager.getInstance().isSelectedCouponUsable() &&
                !CouponManager.getInstance().isCouponEligibleForAmount(-1))) {
            doPay();
        } else {
            String tips;
            try {
                // If the resource lookup throws, the literal Chinese text is used instead.
                tips = getString(MR.string.alert_couponfail);
            } catch (Exception e) {
                e.printStackTrace();
                tips = "订单金额不满足抵扣券使用的最低金额限制。";
            }
            //抵扣券校验不通过弹框显示上报
            DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.show",
                    ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
            //显示提示
            UiCommonMethod.showDialog2(this, tips, "取消", "确定", new CouponCheckFailCallback(this));
        }

    }

    /**
     * 执行支付动作
     */
    public void doPay() {
        // The QQ number typed in goods debug mode is cached in PayConfig's bank slot, which
        // setupGoodsMode reads to prefill the field next time.
        if (PayConfig.getInstance().isDebugMode() && payMode == 4) {
            PayConfig.getInstance().setBank(qqInput.getText().toString());
        }
        // Records this screen's name in the openUrl slot before the inherited requestOrder runs.
        ReportParams.getInstance().setOpenUrl("APBuyInputNumActivity");
        requestOrder();//执行请求订单交易动作
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The return value: true when this class handles the back key, otherwise the parent's
        // result.
        boolean isNewInterface = true;
        // 返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the custom keyboard showing, the first back press only hides it; a later press
            // reports the event and closes the screen.
            if (keyboard != null && keyboard.getVisibility() == android.view.View.VISIBLE) {// 隐藏键盘
                keyboard.setVisibility(android.view.View.GONE);
            } else {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    extras.getString("from");
                }
                // 回退上报
                if (payMode == 0) {//游戏输入界面键盘返回
                    DataReportManager.getInstance().addRecord("sdk.gameinput.keyback", payMode);
                } else {//商品界面键盘返回
                    DataReportManager.getInstance().addRecord("sdk.goods.keyback", payMode);
                }

                exitToPrevious();
            }
        } else {
            // Keys other than back go to the parent activity.
            isNewInterface = super.onKeyDown(keyCode, event);
        }
        return isNewInterface;
    }

    /**
     * @Description: 输入的金额是否合法
     */
    private boolean isAmountValid(int amount) {
        boolean valid = true;
        // Zero always passes, and only values above maxAmount fail. Example with cap 960: 960 and
        // 0 pass, 961 fails, and negative values pass.
        if ((amount != 0) && (amount > maxAmount)) {
            valid = false;
        }
        return valid;
    }

    private void exitToPrevious() {
        UiCommonMethod.closeActivity(this);
    }

    /**
     * Each non-empty entry is written into the field in turn, so the last non-empty one stays.
     * Example: ["", "123", "456"] leaves "456" with the cursor at the end. The other two lists are
     * not read, and a null uinList changes nothing.
     */
    protected void setQqFromList(List<String> uinList, List<String> uinResultList, List<String> openKeyList) {
        if (uinList != null) {
            try {
                String qqNumber;
                for (int i = 0; i < uinList.size(); i++) {
                    qqNumber = "";
                    if (!TextUtils.isEmpty(uinList.get(i))) {
                        qqNumber = uinList.get(i);
                    }
                    if (!TextUtils.isEmpty(qqNumber)) {
                        qqInput.setText(qqNumber);
                        int len = qqInput.getText().toString().length();//获取输入长度
                        qqInput.setSelection(len);//设置光标位置
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Accessors for the listeners of this screen (they live in package unnamed).
    public static void exitActivity(APBuyInputNumActivity a) { a.exitToPrevious(); }
    public static ImageButton getAmountClearButton(APBuyInputNumActivity a) { return a.amountClearButton; }
    public static EditText getAmountInput(APBuyInputNumActivity a) { return a.amountInput; }
    public static ImageButton getClearButton(APBuyInputNumActivity a) { return a.clearButton; }
    public static android.widget.ImageButton getDecreaseButton(APBuyInputNumActivity a) { return a.decreaseButton; }
    public static android.widget.ImageButton getIncreaseButton(APBuyInputNumActivity a) { return a.increaseButton; }
    public static MyKeyboardWindow getKeyboard(APBuyInputNumActivity a) { return a.keyboard; }
    public static int getMaxAmount(APBuyInputNumActivity a) { return a.maxAmount; }
    public static int getPayMode(APBuyInputNumActivity a) { return a.payMode; }
    public static Button getPayButton(APBuyInputNumActivity a) { return a.payButton; }
    public static EditText getQqInput(APBuyInputNumActivity a) { return a.qqInput; }
    public static TextView getTipText(APBuyInputNumActivity a) { return a.tipText; }
    /**
     * This getter and every getter down to getGoodsSureType return the same payMode value under
     * different names.
     */
    public static int getMode(APBuyInputNumActivity a) { return a.payMode; }
    public static int getModeOf(APBuyInputNumActivity a) { return a.payMode; }
    public static int getTierMode(APBuyInputNumActivity a) { return a.payMode; }
    public static int getTierTipMode(APBuyInputNumActivity a) { return a.payMode; }
    public static int getCloseCheckType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getSureCheckType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getAutoDisableType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getAutoEnableType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getGameInputCloseType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getGameInputSureType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getGoodsAddType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getGoodsCloseType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getGoodsDelType(APBuyInputNumActivity a) { return a.payMode; }
    public static int getGoodsSureType(APBuyInputNumActivity a) { return a.payMode; }
    public static void prepareDoPay(APBuyInputNumActivity a) { a.prepareDoPay(); }
    /**
     * Despite its name, setLabelsDefault applies the recharge wording, not the payment wording.
     */
    public static void setLabelsDefault(APBuyInputNumActivity a) { a.setupRechargePrompt(); }
    public static void updateHintByChannel(APBuyInputNumActivity a) { a.setupPromptByChannel(); }
    public static void setupCheckBox(APBuyInputNumActivity a, CheckBox autobuy) { a.setupCheckBox(autobuy); }
    public static void refreshTotalText(APBuyInputNumActivity a) { a.refreshTotalText(); }
    public static boolean isAmountValid(APBuyInputNumActivity a, int amount) { return a.isAmountValid(amount); }

    /** Receives the friends the host's friend picker returns and puts their QQ numbers in the field. */
    @android.annotation.SuppressLint("ParcelCreator")
    public static final class ChooseFriendReceiver extends android.os.ResultReceiver {

        /**
         * 界面对象
         */
        private APBuyInputNumActivity activity;

        /**
         * Results are delivered through the given handler, as ResultReceiver does.
         */
        public ChooseFriendReceiver(APBuyInputNumActivity activity, android.os.Handler handler) {
            super(handler);
            this.activity = activity;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only result code 0 with a non-null bundle is handled; any other result is ignored.
            if (resultCode == 0 && resultData != null) {//QQ好友列表返回
                //获取qq号码
                java.util.ArrayList<String> uinList = resultData.getStringArrayList("choose_friend_uins");
                activity.setQqFromList(uinList, null, null);

            }
        }

    }
}

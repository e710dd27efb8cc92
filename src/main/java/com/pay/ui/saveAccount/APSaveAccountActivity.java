/*
 * Collects an amount to top up in the unit picked by ReportParams.getAmount(): 3 gives Q币 at ratio
 * 1, and 2 gives Q点 at ratio 10. Digits come from the custom MyKeyboardWindow, not the system
 * keyboard. onCreate reads the unit and the prior value of getSandboxUrl, then initView builds the
 * shared widgets and branches on the static mode into the normal, info or not-enough layout.
 * ReportParams is the shared store: onStart, onResume and submitAmount write the typed text back
 * through setSandboxUrl and setAmount, and in mode 0 the back key restores the values saved on
 * entry.
 */
package com.pay.ui.saveAccount;

import com.pay.tool.APDataInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APEditText;
import com.pay.ui.common.APHead;
import com.dorrario.qres.MR;
import com.pay.ui.common.APUICommonMethod;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

import java.text.DecimalFormat;

import app.pay.PayManager;

import unnamed.UiCommonMethod;
import unnamed.PayBuyController;
import unnamed.PayConfig;
import unnamed.ReportParams;
import unnamed.DataReportManager;
import unnamed.BuildFlags;

public class APSaveAccountActivity extends APRecoChannelActivity{
    Button sureButton;
    APEditText amountInput;
    MyKeyboardWindow keyboardWindow;
    /**
     * Static, so it is set for the class before the activity starts and is read by every instance:
     * 1 is the normal top-up, 2 is info, 0 is balance not enough, and any other value builds the
     * normal layout.
     */
    public static int mode = 1;
    /**
     * Multiplier from the shortfall in yuan to the chosen unit; it stays 1.0 unless payType is 2.
     */
    float unitRatio = 1.0f;
    /** The amount typed, in yuan (shown when the balance is not enough, mode 0). */
    TextView moneyText;

    //监听输入框有值时显示清除键
    TextWatcher textWatcher = new AmountTextWatcher(this);

    /**
     * Copied from ReportParams.getAmount(); only 3 and 2 set a unit name, so any other value
     * leaves unitName empty.
     */
    private   int payType=-1;			//充值类型
    private   int maxLength=7 ;		//输入框最大长度
    private   String unitName="";			//充值单位名
    /**
     * Value of ReportParams.getSandboxUrl() captured in onCreate, before onStart overwrites it
     * with inputText; mode 0 restores it on back, and test builds pass it to calcPrice.
     */
    String saveNumber="";
    /**
     * Last submitted text, empty until submitAmount runs, so onStart and onResume write an empty
     * string through setSandboxUrl on a first visit.
     */
    private String inputText = "";
    /**
     * Prefix attached to report records; initView replaces it for each mode.
     */
    String reportPrefix = "gc-";

    /**
     * Static getters read fields of the given instance for code outside this class; getSaveType,
     * readSaveType and fetchSaveType all return the same saveType.
     */
    public static int getSaveType(APSaveAccountActivity activity) {
        return activity.saveType;
    }

    public static Button getSureButton(APSaveAccountActivity activity) {
        return activity.sureButton;
    }

    public static APEditText getAmountInput(APSaveAccountActivity activity) {
        return activity.amountInput;
    }

    public static MyKeyboardWindow getKeyboardWindow(APSaveAccountActivity activity) {
        return activity.keyboardWindow;
    }

    public static String getReportPrefix(APSaveAccountActivity activity) {
        return activity.reportPrefix;
    }

    /**
     * Lets outside code run the private submitAmount on the given activity.
     */
    public static void requestSubmit(APSaveAccountActivity activity) {
        activity.submitAmount();
    }

    public static int readSaveType(APSaveAccountActivity activity) {
        return activity.saveType;
    }

    public static String getSaveNumber(APSaveAccountActivity activity) {
        return activity.saveNumber;
    }

    public static int fetchSaveType(APSaveAccountActivity activity) {
        return activity.saveType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Proceeds only when the data interface reports valid data or debugging is enabled;
        // otherwise the activity is finished and closed before any view exists.
        if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
            finish();
            UiCommonMethod.closeActivity(this);
            return;
        }

        //刷新状态栏
        refreshStatusBar(true);
        payType=ReportParams.getInstance().getAmount();
        // Example: payType 2 gives ratio 10 and the title suffix Q点.
        if(payType== 3){
            unitRatio = 1.0f;
            unitName="Q币";
        }else if(payType== 2){
            unitRatio = 10.0f;
            unitName="Q点";
        }
        // Read here, while ReportParams still holds the value from before this screen.
        saveNumber=ReportParams.getInstance().getSandboxUrl();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //保存输入值
        ReportParams.getInstance().setAmount(payType);
        ReportParams.getInstance().setSandboxUrl(inputText);
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportParams.getInstance().setSandboxUrl(inputText);
        if(keyboardWindow!=null){
            // Shows the custom keyboard again each time the screen returns, since the back key and
            // finishPayFlow hide it.
            keyboardWindow.setVisibility(View.VISIBLE);
        }
        DataReportManager.getInstance().addRecordWithExtra("sdk.accountinput.show", saveType, null, reportPrefix, null);
    }

    private void initView() {

        setContentView(MR.layout.ap_save_account);

        amountInput = (APEditText)findViewById(MR.id.amount_input);
        EditText cardNumEdit = amountInput.getEditText();
        keyboardWindow = (MyKeyboardWindow) findViewById(MR.id.keyboard_window);

        //隐藏系统键盘
        APUICommonMethod.hideSysKeyBorad(cardNumEdit);

        keyboardWindow.setInputEditText(cardNumEdit);
        keyboardWindow.setVisibility(View.VISIBLE);
        keyboardWindow.setXMode(3);
        cardNumEdit.setOnClickListener(new KeyboardToggleListener(this));
        cardNumEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // With IME_ACTION_DONE set, ImeEnterListener receives the done action from this field.
        cardNumEdit.setOnEditorActionListener(new ImeEnterListener(this));

        // Input is capped at maxLength, 7 characters.
        amountInput.setEditInputLenght(maxLength);//限制长度

        amountInput.setTextView("充值数量");
        moneyText = (TextView) findViewById(MR.id.money_text);
        // Must follow the moneyText lookup above, since hideSaveMoneyLayout touches that view.
        hideSaveMoneyLayout();
        final APHead head = (APHead) findViewById(MR.id.head);
        head.setLBtnVisible(false);
        head.setTitle("充值" + unitName);

        //充值按钮
        sureButton = (Button) findViewById(MR.id.sure_button);
        sureButton.setOnClickListener(new PayClickListener(this));

        //输入框有值时的监听
        amountInput.getEditText().addTextChangedListener(textWatcher);

        // The text watcher is attached before this branch, so text prefilled by initNormalUI or
        // initNotEnoughUI also passes through it.
        if(mode==1){
            //充值界面
            reportPrefix = "gc-";
            initNormalUI();
        }else if(mode==2){
            //充值信息
            reportPrefix = "info-";
            initInfoUI();
        }else if(mode==0){
            //余额不足
            PayManager.getInstance().lastParam=ReportParams.getInstance().getOpenUrl();
            PayManager.getInstance().pendingParam=ReportParams.getInstance().getAuthCode();
            reportPrefix = "notenough-";
            initNotEnoughUI();
        }else{
            initNormalUI();
        }

        // The field is checked only after the mode setup: if nothing was prefilled, the confirm
        // button starts disabled and the clear button hidden; otherwise this step changes neither.
        String iputStr = amountInput.getEditText().getText().toString();
        if (null == iputStr || iputStr.equals("")) {
            sureButton.setEnabled(false);//输入框为空时，不能提交
            amountInput.getClearButton().setVisibility(View.INVISIBLE);//输入框无值时对清除按钮隐藏，有值时显示
        }
    }

    private void submitAmount() {
        // The text is stored and the sure event reported before validation, so empty or zero
        // entries are still recorded; for example, typing 50 in mode 1 reports gc-50.
        inputText = amountInput.getEditText().getText().toString();
        ReportParams.getInstance().setSandboxUrl(inputText);
        ReportParams.getInstance().setAmount(payType);
        DataReportManager.getInstance().addRecordWithExtra("sdk.accountinput.sure", saveType, null, reportPrefix + inputText, null);
        if(isValidAmount(inputText)){
            finishPayFlow();
        }else{
            UiCommonMethod.showDefaultToast(this, "请输入充值数量", null, true);
        }
    }

    /**
     * Only the empty string and the exact text 0 are rejected; any other text goes on to
     * finishPayFlow.
     */
    private boolean isValidAmount(String amoutStr) {
        return !TextUtils.isEmpty(amoutStr) && !"0".equals(amoutStr);
    }

    /** The yuan line belongs to the not-enough screen (mode 0) only. */
    void hideSaveMoneyLayout() {
        if (mode != 0) {
            moneyText.setVisibility(View.GONE);
        }
    }

    public void finishPayFlow() {
        // 隐藏软键盘
        if (keyboardWindow != null && keyboardWindow.getVisibility() == View.VISIBLE) {
            keyboardWindow.setVisibility(View.GONE);
        }
        // The activity name is written with setOpenUrl before goToPay, replacing the value that
        // mode 0 saved in PayManager.lastParam.
        ReportParams.getInstance().setOpenUrl("APSaveAccountActivity");
        goToPay();
    }

    /**
     * 初始化充值界面
     */
    private void initNormalUI() {
        APHead head = (APHead) this.findViewById(MR.id.head);
        head.setRBtn("取消", new CancelClickListener(this));
        TextView bottomTxt = (TextView) this.findViewById(MR.id.bottom_text);
        // A non-empty bank value shows a plain prompt; otherwise the prompt includes the balance
        // from getReportType().
        if (PayConfig.getInstance().getBank()!=null&&PayConfig.getInstance().getBank().length()>0) {
            bottomTxt.setText("输入您要充值的" + unitName + "数量:");
        } else {
            int fullUnit= ReportParams.getInstance().getReportType();
            float payBalance = 0;
            DecimalFormat format = new DecimalFormat();
            // Balance scaling by unit: with getReportType() 1234, unit 3 gives 12.34 via 0.##, and
            // unit 2 gives 123.4 via 0.#; any other unit leaves 0 with the default format.
            // unitRatio is reset here to match.
            if (ReportParams.getInstance().getAmount() == 3) {
                unitRatio = 1.0f;
                payBalance = fullUnit/100.0f;
                format.applyPattern("0.##");
            } else if (ReportParams.getInstance().getAmount() == 2) {
                unitRatio = 10.0f;
                payBalance = fullUnit/10.0f;
                format.applyPattern("0.#");
            }
            String unitNameFormat = "(余额" + format.format(payBalance) + " " + unitName + ")";
            bottomTxt.setText("输入您要充值的" + unitName + "数量" + unitNameFormat);
        }

        Button payBtn = (Button) this.findViewById(MR.id.sure_button);
        payBtn.setText("确定");

        // Restores the previously stored text and puts the cursor at its end; onStart has not run
        // yet, so this is still the value from before the screen.
        String holdNumber = ReportParams.getInstance().getSandboxUrl();
        if (!TextUtils.isEmpty(holdNumber)) {
            amountInput.getEditText().setText(holdNumber);
            amountInput.getEditText().setSelection(holdNumber.length());
        }

        try {
            amountInput.getEditText().getText().toString();
        } catch (Exception e) {
        }
    }

    private void initInfoUI() {
        APHead head = (APHead) this.findViewById(MR.id.head);
        // Info mode uses CancelResetClickListener for cancel and does not prefill the field.
        head.setRBtn("取消", new CancelResetClickListener(this));
        TextView bottomTxt = (TextView) this.findViewById(MR.id.bottom_text);
        bottomTxt.setText("输入您要充值的" + unitName + "数量:");

        Button payBtn = (Button) this.findViewById(MR.id.sure_button);
        payBtn.setText("确定");

        try {
            amountInput.getEditText().getText().toString();
        } catch (Exception e) {
        }
    }

    private void initNotEnoughUI() {
        APHead head = (APHead) this.findViewById(MR.id.head);
        head.setRBtn("取消",new NotEnoughCancelClickListener(this));
        // Shortfall text from getPayUrl(); test builds replace it with calcPrice over payStatus
        // and saveNumber.
        String notEnough=ReportParams.getInstance().getPayUrl();
        if (BuildFlags.isTestBuild()) {
            notEnough = String.valueOf(UiCommonMethod.calcPrice(PayManager.getInstance().payStatus, saveNumber, -1));
        }
        if(!TextUtils.isEmpty(notEnough)){
            float needSaveNumber = 0;
            float needSaveValue = 0;
            needSaveNumber = PayBuyController.parseFloatSafe(notEnough);
            // The shortfall is divided by 100 and multiplied by unitRatio, so 250 with ratio 10
            // gives 25.
            needSaveValue = needSaveNumber / 100.0f;
            float rescure = needSaveValue * unitRatio;
            String number = "";
            DecimalFormat format = new DecimalFormat();
            // Decimal places follow saveType rather than payType; any other saveType uses the
            // default format.
            if (saveType == 3) {
                format.applyPattern("0.##");
            } else if (saveType == 2) {
                format.applyPattern("0.#");
            }
            number = format.format(rescure);
            TextView bottomTxt = (TextView)this.findViewById(MR.id.bottom_text);
            bottomTxt.setText("您还需至少充值" + number + " " + unitName
                    + ",才能完成支付");
            try {
                // 向上取整到10的倍数
                double d_money = Math.ceil(rescure);
                int money = (int) d_money;
                if (money % 10 != 0) {
                    money = money + 10 - money % 10;
                }
                amountInput.getEditText().setText(String.valueOf(money));
                amountInput.getEditText().setSelection(String.valueOf(money).length());
            } catch (Exception e) {
                PayBuyController.logInfo("initFromBalanceNotEnoughUI ", e.toString());
            }
        }
        try {
            amountInput.getEditText().getText().toString();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the custom keyboard and consumes the key, so a second press is
            // needed to leave.
            if(keyboardWindow!=null && keyboardWindow.getVisibility()==View.VISIBLE){
                keyboardWindow.setVisibility(View.GONE);
                return true;
            }
            // From here the key is not consumed: after the per-mode handling, super.onKeyDown
            // still runs the default back behavior.
            ReportParams.getInstance().setTestMode(false);
            DataReportManager.getInstance().addRecordWithExtra("sdk.accountinput.keyback", saveType, null, reportPrefix, null);
            if (mode == 1) {
                PayBuyController.reportFailure(2, "");
            } else if (mode == 2) {
                UiCommonMethod.closeActivity(this);
            } else if (mode == 0) {
                // Mode 0 puts back the four ReportParams values held before this screen: payStatus
                // as amount, saveNumber, and the open-url and auth-code copies taken in initView.
                ReportParams.getInstance().setAmount(PayManager.getInstance().payStatus);
                ReportParams.getInstance().setSandboxUrl(saveNumber);
                ReportParams.getInstance().setOpenUrl(PayManager.getInstance().lastParam);
                ReportParams.getInstance().setAuthCode(PayManager.getInstance().pendingParam);
                UiCommonMethod.closeActivity(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

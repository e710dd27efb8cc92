/*
 * Shows the account balance screen. onCreate checks the shared session data, then builds the
 * header, labels and a disabled top-up button, and fetches the balance. If both the secret and
 * crypto keys are already present, the request goes out at once; otherwise a key exchange runs
 * first and BalanceKeyCallBack calls getBalance when it succeeds. BalanceQueryObserver receives
 * the answer, fills the balance views and enables the button. The back key and the header button
 * record the event and return through the pay callback.
 */
package com.pay.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pay.buyManager.APGetKeyManager;
import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APHttpHandle;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APActivity;
import com.pay.ui.common.APHead;
import com.pay.ui.common.APUICommonMethod;

import java.util.HashMap;

public class APBalanceActivity extends APActivity
{

    /**
     * Read by the key callback and the query observer, which stop the header animation on each of
     * their outcomes.
     */
    APHead          head;
    /**
     * Kept as a field so BalanceQueryObserver can enable it once a balance has been shown.
     */
    Button          bottomButton;

    public APBalanceActivity()
    {

    }

    /**
     * Sends the balance query with the session values held in the APDataInterface singleton, so
     * callers must have set those values and the keys beforehand. The answer goes to
     * BalanceQueryObserver, which updates this activity.
     */
    public void getBalance()
    {
        APDataInterface dataInterface = APDataInterface.singleton();
        String openId = dataInterface.getOpenId();
        String openKey = dataInterface.getOpenKey();
        String sessionId = dataInterface.getSessionId();
        String sessionType = dataInterface.getSessionType();
        String pf = dataInterface.getPf();
        String pfKey = dataInterface.getPfKey();
        String balanceType = dataInterface.getBalanceType();
        String balanceExtras = dataInterface.getBalanceExtras();
        APGetAccBalanceReq req = new APGetAccBalanceReq();
        APGetAccBalanceAns ans = new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(), new BalanceQueryObserver(this), new HashMap(),
                "getAccBalance");
        req.setHttpAns(ans);
        req.startService(openId, openKey, sessionId, sessionType, pf, pfKey, balanceType, balanceExtras);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without valid session data the screen closes before any layout is set, so none of the
        // views or the request are created.
        if (!APDataInterface.singleton().getDataValid())
        {
            finish();
        }
        else
        {
            setContentView(APCommMethod.getLayoutId(this, "boss_unipay_balance_detail"));
            APDataInterface.singleton().getSaveType();
            String balanceName = APCommMethod.getStringId(this, "boss_unipay_qb");
            head = (APHead) findViewById(APCommMethod.getId(this, "boss_unipay_id_head"));
            head.setRBtnVisible(false);
            head.setTitle(balanceName);
            head.setLBtn(APCommMethod.getStringId(this, "boss_unipay_qqwallet"), new BalanceBackListener(this));
            TextView titleText = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_balanceTips"));
            titleText.setText(APCommMethod.getStringId(this, "boss_unipay_account_balance"));
            TextView balanceNameText = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_balanceName"));
            balanceNameText.setText(balanceName);
            String discount = APDataInterface.singleton().getAccountDiscount();
            String buttonTxt = "";
            // The button text either joins the discount value, a fixed phrase and the balance
            // name, or puts the save-text resource before the name.
            if (APUICommonMethod.isShowAccountDiscount())
                buttonTxt = (new StringBuilder(String.valueOf(discount))).append("\u6298\u5145").append(balanceName)
                        .toString();
            else
                buttonTxt = (new StringBuilder(String.valueOf(APCommMethod.getStringId(this, "boss_unipay_savetext")))).append(balanceName).toString();
            bottomButton = (Button) findViewById(APCommMethod.getId(this, "boss_unipay_id_BottomBtn"));
            // Stays disabled until a successful balance answer arrives.
            bottomButton.setEnabled(false);
            bottomButton.setText(buttonTxt);
            bottomButton.setOnClickListener(new BalanceBuyListener(this));
            head.startAnimation();
            // The direct query needs both keys to be non-empty. If either is empty, changeKey runs
            // first and getBalance is then called from the callback's success path.
            if (APAppDataInterface.singleton().getSecretKey().length() > 0
                    && APAppDataInterface.singleton().getCryptoKey().length() > 0)
            {
                getBalance();
            }
            else
            {
                APGetKeyManager getKeyManager = new APGetKeyManager(this);
                IAPGetKeyCallBack callBack = new BalanceKeyCallBack(this);
                getKeyManager.changeKey(callBack);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back records the key event, fires the pay callback and closes with a slide-out
        // animation; the event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            APDataReportManager.getInstance().insertData("sdk.accountinfo.keyback", APDataInterface.singleton().getSaveType());
            APCommMethod.payCallBack();
            finish();
            overridePendingTransition(APCommMethod.getAnimId(this, "boss_unipay_anim_in_from_right"),
                    APCommMethod.getAnimId(this, "boss_unipay_anim_out_to_right"));
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onResume()
    {
        super.onResume();
        APDataReportManager.getInstance().insertData("sdk.accountinfo.show", APDataInterface.singleton().getSaveType());
    }
}

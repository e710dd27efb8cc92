/*
 * Shows the balance after a successful top-up and lets the user refresh it. onCreate picks the
 * balance name from the save type, builds the header with a close button and a refresh button,
 * then calls queryBalance. queryBalance forces the balance type and starts the header animation.
 * It then queries at once when both keys are present, or runs a key exchange first through
 * SaveSuccKeyCallBack, which carries the session values into its own query. Closing by back key or
 * by the close button picks the success or the cancel callback by comparing the current save type
 * with the one the pay flow started with.
 */
package com.pay.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pay.AndroidPay;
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

public class APBalanceSaveSuccActivity extends APActivity
{

    /**
     * Used by the observers and the key callback to stop the animation that queryBalance starts.
     */
    APHead          head;

    public APBalanceSaveSuccActivity()
    {

    }

    /**
     * Runs on create and on every refresh click; each call starts a new request and the header
     * animation, which the observers stop.
     */
    final void queryBalance()
    {
        APDataInterface dataInterface = APDataInterface.singleton();
        // Overwrites the shared balance type before it is read back below, so any type the caller
        // set is replaced for this query and later ones.
        dataInterface.setBalanceType("qqacct_balance");
        String openId = dataInterface.getOpenId();
        String openKey = dataInterface.getOpenKey();
        String sessionId = dataInterface.getSessionId();
        String sessionType = dataInterface.getSessionType();
        String pf = dataInterface.getPf();
        String pfKey = dataInterface.getPfKey();
        String balanceType = dataInterface.getBalanceType();
        head.startAnimation();
        // The query needs both keys to be non-empty. Otherwise the session values read here are
        // handed to the key callback, which sends the same request once the key exchange succeeds.
        if (APAppDataInterface.singleton().getSecretKey().length() > 0
                && APAppDataInterface.singleton().getCryptoKey().length() > 0)
        {
            APGetAccBalanceReq req = new APGetAccBalanceReq();
            APGetAccBalanceAns ans = new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(), new SaveSuccQueryObserver(this), new HashMap(),
                    "getAccBalance");
            req.setHttpAns(ans);
            req.startService(openId, openKey, sessionId, sessionType, pf, pfKey, balanceType, "");
        }
        else
        {
            APGetKeyManager getKeyManager = new APGetKeyManager(this);
            IAPGetKeyCallBack callBack = new SaveSuccKeyCallBack(this, openId, openKey, sessionId, sessionType, pf, pfKey, balanceType);
            getKeyManager.changeKey(callBack);
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!APDataInterface.singleton().getDataValid())
        {
            finish();
        }
        else
        {
            setContentView(APCommMethod.getLayoutId(this, "boss_unipay_balance_savesucc"));
            String balanceName = "";
            // Save type 3 selects one balance name resource and any other value selects the other;
            // the observers use the same test to pick the unit and the scale.
            if (APDataInterface.singleton().getSaveType() == 3)
                balanceName = APCommMethod.getStringId(this, "boss_unipay_qb");
            else
                balanceName = APCommMethod.getStringId(this, "boss_unipay_qd");
            head = (APHead) findViewById(APCommMethod.getId(this, "boss_unipay_id_head"));
            head.setLBtnVisible(false);
            head.setTitle(balanceName);
            head.setRBtn("\u5173\u95ED", new SaveSuccCloseListener(this));
            TextView titleText = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_balanceTips"));
            titleText.setText(APCommMethod.getStringId(this, "boss_unipay_account_balance"));
            TextView balanceNameText = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_balanceName"));
            balanceNameText.setText(balanceName);
            Button button = (Button) findViewById(APCommMethod.getId(this, "boss_unipay_id_BottomBtn"));
            button.setText("\u5237\u65B0\u4F59\u989D");
            button.setOnClickListener(new SaveSuccRefreshListener(this));
            queryBalance();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            APDataReportManager.getInstance().insertData("sdk.accountinfo.keyback", APDataInterface.singleton().getSaveType());
            APUICommonMethod.popActivity();
            // If the save types are equal, the flow ends with the pay callback; if they differ, it
            // ends with error code 2 and "cancel".
            if (APDataInterface.singleton().getSaveType() == AndroidPay.singleton().originalSaveType)
                APCommMethod.payCallBack();
            else
                APCommMethod.payErrorCallBack(2, "cancel");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onResume()
    {
        super.onResume();
        APDataReportManager.getInstance().insertData("sdk.accountinfo.show", APDataInterface.singleton().getSaveType());
    }
}

/*
 * Continues a balance query from the save-success screen once a key fetch ends. On cancel or
 * failure it stops the activity's head animation, pops the activity and reports a balance error.
 * On success it sends a getAccBalance request with the credentials captured at construction, and
 * APBalanceSaveSuccActivity$3$1 handles the answer.
 */
package com.pay.account;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APHttpHandle;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APUICommonMethod;

import java.util.HashMap;

class APBalanceSaveSuccActivity$3 implements IAPGetKeyCallBack {
    APBalanceSaveSuccActivity activity;
    private final String openId;
    private final String openKey;
    private final String session_id;
    private final String session_type;
    private final String pf;
    private final String pfKey;
    private final String balance_type;

    APBalanceSaveSuccActivity$3(APBalanceSaveSuccActivity activity, String openId, String openKey, String session_id, String session_type, String pf, String pfKey, String balance_type)
    {
        this.activity = activity;
        this.openId = openId;
        this.openKey = openKey;
        this.session_id = session_id;
        this.session_type = session_type;
        this.pf = pf;
        this.pfKey = pfKey;
        this.balance_type = balance_type;
    }

    @Override
    public void onGetKeyCancel() {
        activity.head.stopAnimation();
        APUICommonMethod.popActivity();
        // Cancel reports code -1 with a fixed message rather than text from the key fetch.
        APCommMethod.balanceErrorCallBack(-1, "查询余额取消");
    }

    @Override
    public void onGetKeyFail(int errcode, String errmsg) {
        activity.head.stopAnimation();
        APUICommonMethod.popActivity();
        // The incoming errcode is not passed on; -1 is reported together with errmsg.
        APCommMethod.balanceErrorCallBack(-1, errmsg);
    }

    @Override
    public void onGetKeySucc(String desc) {
        APGetAccBalanceReq getAccBalanceReq = new APGetAccBalanceReq();

        // The answer pairs the shared HTTP handle with an APBalanceSaveSuccActivity$3$1 built
        // around this callback, an empty map and the command name getAccBalance.
        APGetAccBalanceAns GAAAns = new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(),
                new APBalanceSaveSuccActivity$3$1(this), new HashMap<String, String>(), "getAccBalance");

        // The answer is bound before startService, so the request goes out with its handler
        // already attached.
        getAccBalanceReq.setHttpAns(GAAAns);

        // The last argument is an empty string, where APPayAccountService$BalanceKeyCallBack
        // passes its stored extras.
        getAccBalanceReq.startService(openId, openKey, session_id, session_type, pf,
                pfKey, balance_type, "");
    }
}

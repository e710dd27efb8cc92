/*
 * Parses the balance-query HTTP response body as JSON after the base class has handled it, setting
 * resultCode, errorMsg and balance for callers. On ret 0 the two balance fields are added and
 * stored in APDataInterface, the separate values are passed to APCommMethod, and an optional
 * discount is stored. Only onFinishAns does any work; the other callbacks are empty.
 */
package com.pay.network.modle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

import java.util.HashMap;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APTypeChange;

import org.json.JSONObject;

public class APGetAccBalanceAns
        extends APBaseHttpAns {
    private String balance;
    private String jsonContent;

    public APGetAccBalanceAns(APHttpHandle request, IAPHttpAnsObserver observer, HashMap responseMap, String key) {
        super(request, observer, responseMap, key);
        this.realClassName = "APGetAccBalanceAns";
    }

    /**
     * Returns null until onFinishAns has parsed a body, and stays null after a null body.
     */
    public String getBanlace() {
        return this.balance;
    }

    public String getJsonContent() {
        return this.jsonContent;
    }

    @Override
    public void onErrorAns(APBaseHttpReq response) {
    }

    @Override
    public void onFinishAns(byte[] data, APBaseHttpReq response) {
        super.onFinishAns(data, response);
        // A null body gets -1 and a fixed error message, while balance and jsonContent keep their
        // earlier values.
        if (data == null) {
            this.resultCode = -1;
            this.errorMsg = "系统繁忙,请稍后再试\n(100-100-001)";
            return;
        }
        // Decodes with the platform default charset.
        this.jsonContent = new String(data);
        APLog.d("APGetAccBalanceAns", "resultData:" + this.jsonContent);
        try {
            JSONObject json = new JSONObject(this.jsonContent);
            this.resultCode = json.getInt("ret");
            APLog.d("APGetAccBalanceAns", "resultCode:" + this.resultCode);
            // A non-zero ret clears the balance and stores nothing.
            if (this.resultCode != 0) {
                this.balance = "";
                return;
            }
            // The stored balance is the sum of both fields. For example, "30" and "20" save 50 in
            // APDataInterface and set balance to "50". A non-numeric field or a missing key jumps
            // to the outer catch before APDataInterface changes.
            int i = APTypeChange.StringToInt(json.getString("qb_balance").toString());
            int j = APTypeChange.StringToInt(json.getString("qd_balance").toString());
            i = i + j;
            APDataInterface.singleton().setAccountBalance(i);
            this.balance = String.valueOf(i);
            // A failure here is only logged, because the balance is already stored.
            try {
                APCommMethod.updateBalanceResponseInfo(0, "查询余额成功", json.getString("qb_balance").toString(), json.getString("qd_balance").toString());
            } catch (Exception e) {
                APLog.d("updateBalanceResponseInfo", e.toString());
            }
            String discount = "";
            // The discount is optional: without the key the stored discount keeps its previous
            // value and an empty string is logged.
            try {
                discount = json.getString("discount").toString();
                APDataInterface.singleton().setAccountDiscount(discount);
            } catch (Exception e) {
                APLog.d("accountDiscount", discount);
            }
        } catch (Exception e) {
            this.balance = "";
            APLog.e("APGetAccBalanceAns onFinishAns", e.toString());
        }
    }

    @Override
    public void onReceiveAns(byte[] data, int length, long total, APBaseHttpReq response) {
    }

    @Override
    public void onStartAns(APBaseHttpReq response) {
    }

    @Override
    public void onStopAns(APBaseHttpReq response) {
    }
}

package com.pay.network.modle;

import com.pay.http.BaseHttpAns;
import com.pay.http.HttpRequest;
import com.pay.http.HttpResponse;
import com.pay.http.IAPHttpAnsObserver;

import java.util.HashMap;

import common.AppConfigManager;
import common.Logger;

import org.json.JSONObject;

public class APGetAccBalanceAns
        extends BaseHttpAns {
    private String balance;
    private String jsonContent;

    public APGetAccBalanceAns(HttpRequest request, IAPHttpAnsObserver observer, HashMap<String, HttpResponse> responseMap, String key) {
        super(request, observer, responseMap, key);
        this.realClassName = "APGetAccBalanceAns";
    }

    public String getBanlace() {
        return this.balance;
    }

    public String getJsonContent() {
        return this.jsonContent;
    }

    @Override
    public void onErrorAns(HttpResponse response) {
    }

    /**
     * A null body sets resultCode to -1 with a fixed message. A nonzero "ret" empties balance and
     * leaves config untouched. A parse failure also empties balance but keeps whatever resultCode
     * was already set.
     */
    @Override
    public void onFinishAns(byte[] data, HttpResponse response) {
        super.onFinishAns(data, response);
        if (data == null) {
            this.resultCode = -1;
            this.errorMsg = "系统繁忙,请稍后再试\n(100-100-001)";
            return;
        }
        this.jsonContent = new String(data);
        Logger.debug("APGetAccBalanceAns", "resultData:" + this.jsonContent);
        try {
            JSONObject json = new JSONObject(this.jsonContent);
            this.resultCode = json.getInt("ret");
            Logger.debug("APGetAccBalanceAns", "resultCode:" + this.resultCode);
            if (this.resultCode != 0) {
                this.balance = "";
                return;
            }
            // The stored balance is the sum of both fields. For example, "30" and "20" save 50 in
            // config and set balance to "50". A non-numeric field or a missing key jumps to the
            // outer catch before config changes.
            int i = Logger.toInt(json.getString("qb_balance").toString());
            int j = Logger.toInt(json.getString("qd_balance").toString());
            AppConfigManager config = AppConfigManager.getInstance();
            i = i + j;
            config.setBalance(i);
            this.balance = String.valueOf(i);
            // This is caught on its own so a logging failure cannot clear the balance that was
            // just stored.
            try {
                Logger.updateBalanceResponseInfo(0, "查询余额成功", json.getString("qb_balance").toString(), json.getString("qd_balance").toString());
            } catch (Exception e) {
                Logger.debug("updateBalanceResponseInfo", e.toString());
            }
            String discount = "";
            // "discount" is optional. A missing key is caught here and does not affect resultCode
            // or balance.
            try {
                discount = json.getString("discount").toString();
                AppConfigManager.getInstance();
            } catch (Exception e) {
                Logger.debug("accountDiscount", discount);
            }
        } catch (Exception e) {
            this.balance = "";
            Logger.error("APGetAccBalanceAns onFinishAns", e.toString());
        }
    }

    @Override
    public void onReceiveAns(byte[] data, int length, long total, HttpResponse response) {
    }

    @Override
    public void onStartAns(HttpResponse response) {
    }

    @Override
    public void onStopAns(HttpResponse response) {
    }
}

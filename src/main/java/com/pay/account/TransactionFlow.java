/*
 * Runs a transaction query for the APQueryRequest given at construction and reports through the
 * stored callback. launch checks PayConfig for an openId and access token. If either is empty, it
 * passes a TransactionKeyCallback to KeyChanger.change; otherwise it calls queryTransaction right
 * away. queryTransaction sends the request with a TransactionHttpObserver that holds this flow.
 */
package com.pay.account;

import android.content.Context;

import com.pay.api.IAPNetCallBack;
import com.pay.api.request.APQueryRequest;
import com.pay.http.HttpManager;
import com.pay.network.modle.APNetTransactionAns;
import com.pay.network.modle.TransactionRequest;

import java.util.HashMap;

import paycore.KeyChanger;
import app.pay.Logger;
import app.pay.PayConfig;

public final class TransactionFlow {


    /**
     * Package-visible, unlike the other fields, and not read anywhere in this class.
     */
    IAPNetCallBack callback;
    private Context context;
    private APQueryRequest request;

    /**
     * constructor
     */
    public TransactionFlow(Context context, APQueryRequest request, IAPNetCallBack callback) {
        super();
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    public void launch() {
        Logger.log("APTransactionFlow", "launch start");
        if (PayConfig.getInstance().getOpenId().length() <= 0 || PayConfig.getInstance().getAccessToken().length() <= 0) {
            Logger.log("APTransactionFlow", "launch need changeKey");
            KeyChanger keyChanger = new KeyChanger(this.context);
            keyChanger.change(new TransactionKeyCallback(this));
        } else {
            Logger.log("APTransactionFlow", "launch not need changeKey");
            queryTransaction();
        }
    }

    /**
     * Sends the stored request unchanged. A new answer object and observer are created on each
     * call, so calling it twice sends two separate queries.
     */
    public void queryTransaction() {
        TransactionRequest be = new TransactionRequest();
        be.setHttpAns(new APNetTransactionAns(HttpManager.getHttpHandler(), new TransactionHttpObserver(this), new HashMap<>(), "transaction"));
        be.send(this.request);
    }

}

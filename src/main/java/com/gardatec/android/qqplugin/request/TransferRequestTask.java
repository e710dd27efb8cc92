/*
 * Background task that turns one request JSON into a certificate URL and hands it, together with
 * the caller's session values, to the inherited sendRequest. The constructor only stores its
 * arguments. run reads them once, picks a URL builder from CertRequestHandler by mode, takes
 * trans_seq, skey and skey_type from the request, and passes the owner's listener and the
 * ResultReceiver through unchanged.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class TransferRequestTask extends RequestThread
{
    TransferRequestTask(CertRequestHandler owner, JSONObject request, int mode, Context context, String uin, String token, String scene, ResultReceiver resultReceiver)
    {
        this.owner = owner;
        this.request = request;
        this.mode = mode;
        this.context = context;
        this.uin = uin;
        this.token = token;
        this.scene = scene;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final void run()
    {
        boolean flag = true;
        StringBuilder stringbuilder = new StringBuilder();
        // optInt yields 0 when trans_seq is missing or not numeric.
        int transSeq = request.optInt("trans_seq");
        switch(mode){
        case 1:
            stringbuilder.append(CertRequestHandler.buildCertApplyUrl(context, request));
            break;
        case 2:
            stringbuilder.append(CertRequestHandler.buildCertConfirmUrl(context, request));
            break;
        case 3:
            stringbuilder.append(CertRequestHandler.buildCertConfirmQuietUrl(context, request));
            break;
        case 4:
            // Modes 4 and 5 share one builder and are the only cases that pass the mode on to it.
            stringbuilder.append(CertRequestHandler.buildCertActivateUrl(context, request, mode));
            break;
        case 5:
            stringbuilder.append(CertRequestHandler.buildCertActivateUrl(context, request, mode));
           break;
        default:
               flag = false;
               break;
        }
        // For an unknown mode nothing was appended, so url is the empty string.
        String url = stringbuilder.toString();
        // optString gives empty strings for missing keys, so an absent skey or skey_type is passed
        // on as empty, not null.
        String skey = request.optString("skey");
        String skeyType = request.optString("skey_type");
        ResultReceiver resultreceiver = resultReceiver;
        // The listener is read from the owner when run starts, not when the task was created.
        PayCallback icallback = owner.listener;
        // The request is sent even for an unknown mode; flag reports whether a URL was built.
        String callerName = CertRequestHandler.class.getName();
        sendRequest(context, mode, flag, transSeq, url, uin, token, scene, skey, skeyType, resultreceiver, icallback, callerName);
    }

    private int mode;
    private CertRequestHandler owner;
    private JSONObject request;
    private Context context;
    private String uin;
    private String token;
    private String scene;
    private ResultReceiver resultReceiver;
}

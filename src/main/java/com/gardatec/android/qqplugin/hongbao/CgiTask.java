/*
 * Runs one CGI request on its own thread: run() picks one of eight URL builders by type, then
 * hands the URL to the inherited request() with type as serviceId, trans_seq, skey and skey_type
 * from params, the dispatcher's callback, and CgiRequestBuilder's class name as action. Each field
 * except the dispatcher is final and set once in the constructor.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class CgiTask extends CgiRequestThread {
    private CgiRequestBuilder dispatcher;
    private final Context context;
    private final ResultReceiver receiver;
    private final JSONObject params;
    private final int type;
    private final String tokenId;
    private final String comeFrom;
    private final String uin;

    CgiTask(CgiRequestBuilder dispatcher, JSONObject params, int type, Context context, String tokenId, String comeFrom, String uin, ResultReceiver receiver) {
        this.dispatcher = dispatcher;
        this.params = params;
        this.type = type;
        this.context = context;
        this.tokenId = tokenId;
        this.comeFrom = comeFrom;
        this.uin = uin;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // success becomes the address flag of request(): true for types 1 to 8, so their replies
        // are decrypted; any other type sends an empty URL with address false. Type 4's builder is
        // the only one given no context.
        boolean success = true;
        StringBuilder url = new StringBuilder();
        int trans_Seq = this.params.optInt("trans_seq");
        switch (this.type) {
            case 1:
                url.append(CgiRequestBuilder.buildRequest1(this.context, this.params));
                break;
            case 2:
                url.append(CgiRequestBuilder.buildRequest2(this.context, this.params));
                break;
            case 3:
                url.append(CgiRequestBuilder.buildRequest3(this.context, this.params));
                break;
            case 4:
                url.append(CgiRequestBuilder.buildRequest4(this.params));
                break;
            case 5:
                url.append(CgiRequestBuilder.buildRequest5(this.context, this.params));
                break;
            case 6:
                url.append(CgiRequestBuilder.buildRequest6(this.context, this.params));
                break;
            case 7:
                url.append(CgiRequestBuilder.buildRequest7(this.context, this.params));
                break;
            case 8:
                url.append(CgiRequestBuilder.buildRequest8(this.context, this.params));
                break;
            default:
                success = false;
                break;
        }
        String sUrl = url.toString();
        // dispatcher.callback is read when run() executes, so the callback set at thread start is
        // the one used.
        request(this.context, this.type, success, trans_Seq, sUrl, this.tokenId, this.comeFrom, this.uin, this.params.optString("skey"), this.params.optString("skey_type"), this.receiver, this.dispatcher.callback, CgiRequestBuilder.class.getName());
    }
}

/*
 * Carries one fingerprint-payment request from FingerPayUrlBuilder.execute to sendRequest,
 * inherited from AsyncRequestThread. The constructor only stores the caller's arguments. run
 * executes on the started thread, picks the builder method that matches the command code, and then
 * forwards the URL, the handled flag, trans_seq, the request identifiers and the JSON's skey and
 * skey_type. Unlike the no-check variant, it also maps code 4 to the check URL.
 */
package com.gardatec.android.qqplugin.command;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

class FingerPayRequest extends AsyncRequestThread
{
    private final Context context;
    private final int command;
    private final String requestTag;
    private final JSONObject json;
    private final ResultReceiver receiver;
    private final String requestId;
    private final String requestExtra;
    /**
     * Package-visible because run calls its protected URL methods and passes its callback field
     * on; execute supplies the same builder instance that starts this thread.
     */
    final FingerPayUrlBuilder url;
    
    FingerPayRequest(final FingerPayUrlBuilder url, final JSONObject json, final int command, final Context context, final String requestTag, final String requestId, final String requestExtra, final ResultReceiver receiver) {
        this.url = url;
        this.json = json;
        this.command = command;
        this.context = context;
        this.requestTag = requestTag;
        this.requestId = requestId;
        this.requestExtra = requestExtra;
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        boolean handled = true;
        final StringBuilder builder = new StringBuilder();
        // Read once here for sendRequest, although each URL method reads trans_seq again itself; a
        // missing value becomes 0.
        final int transSeq = this.json.optInt("trans_seq");
        switch (this.command) {
            case 1: {
                builder.append(this.url.makePreOpenUrl(this.context, this.json));
                break;
            }
            case 2: {
                builder.append(this.url.makeOpenUrl(this.context, this.json));
                break;
            }
            case 3: {
                builder.append(this.url.makeCloseUrl(this.context, this.json));
                break;
            }
            case 4: {
                builder.append(this.url.makeCheckUrl(this.context, this.json));
                break;
            }
            // Unknown codes leave requestUrl empty and handled false; sendRequest is still called,
            // so how such codes are reported is decided there.
            default: {
                handled = false;
                break;
            }
        }
        final String requestUrl = builder.toString();
        this.sendRequest(this.context, this.command, null, handled, transSeq, requestUrl, this.requestTag, this.requestId, this.requestExtra, this.json.optString("skey"), this.json.optString("skey_type"), this.receiver, this.url.callback, FingerPayUrlBuilder.class.getName());
    }
}

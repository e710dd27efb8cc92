package com.gardatec.sdk.cgi;

import android.content.Context;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.ndk.DesDecUtil;
import com.gardatec.ndk.DesEncUtil;
import com.gardatec.sdk.net.DeviceUtil;

import java.util.Map;

/**
 * The encrypted form of a CGI request (its req_text) and of its answer, through the plug-in's
 * native DES coder (com.gardatec.ndk), keyed by the request's trans_seq.
 */
final class RequestEncryptor {

    private final Context context;

    RequestEncryptor(Context context) {
        this.context = context;
    }

    /** The request text with the pskey first and the device's common params after it, encrypted. */
    String encrypt(String uin, String url, int seq, String request, Map queryInfo, String pskey) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(pskey)) {
            content.append("pskey=").append(pskey).append('&');
        }
        content.append(request).append('&').append(DeviceUtil.getCommonParams(context));
        DesEncUtil enc = new DesEncUtil(context);
        enc.encrypt(seq, content.toString());
        return enc.getResult();
    }

    /**
     * The answer decrypted: type 0 with the answer's text, or null when it can't be decrypted.
     * (Type 1 with code 2 or 3 is the coder asking for a new key and a resend.)
     */
    FingerPayResult decrypt(String uin, String url, int seq, String answer) {
        DesDecUtil dec = new DesDecUtil(context);
        dec.decrypt(seq, answer);
        String text = dec.getResult();
        return text == null ? null : new FingerPayResult(0, 0, text);
    }
}

/*
 * Turns the next certificate code into a pay code and sends it, encrypted, to the receiver. When
 * no code is returned, it falls back to starting payment with the certificate. The pay code is the
 * helper's prefix followed by a number built from the code and payTypeIndex, zero-padded to 16
 * digits.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;

import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

final class PayCodeRunnable implements Runnable {
    private String type;
    private String subType;
    private String data;
    private Context context;
    private ResultReceiver receiver;
    private PayHelper payHelper;

    PayCodeRunnable(PayHelper payHelper, Context context, ResultReceiver receiver, String type, String subType, String data) {
        this.payHelper = payHelper;
        this.context = context;
        this.receiver = receiver;
        this.type = type;
        this.subType = subType;
        this.data = data;
    }

    @Override
    public final void run() {
        String xor = CertUtil.getInstance(this.context).getCode(payHelper.certId);
        if (xor != null) {
            // The shifted payTypeIndex is added to the parsed code. parseLong sits outside the
            // try, so a non-numeric code throws NumberFormatException out of run().
            long payCode = Long.parseLong(xor) + (payHelper.payTypeIndex << 49);
            StringBuffer code = new StringBuffer();
            code.append(payHelper.payCodePrefix);
            String result = Long.toString(payCode);

            // Zero-pad the numeric part to 16 digits after the prefix.
            int i;
            // For example, a result of "12345" has 5 digits, so 11 zeros go in before it; a result
            // of 16 or more digits gets no padding and is not cut.
            for (i = 0; i < 16 - result.length(); ++i) {
                code.append(0);
            }

            code.append(result);
            result = code.toString();

            try {
                Bundle bundle1 = new Bundle();
                JSONObject json = new JSONObject();
                json.put("paycode", result);
                json.put("retcode", 0);
                json.put("payTypeIndex", payHelper.payTypeIndex);
                json.put("cardList", payHelper.cardList);
                bundle1.putInt("businessType", payHelper.businessType);
                // The JSON is encrypted with the key and IV held on PayHelper, such as those
                // EncryptionKeyReceiver stores. It is then Base64 encoded with flags 0 (DEFAULT),
                // which breaks long output into lines.
                bundle1.putString("retData", new String(Base64.encode(ChannelChecker.encrypt(json.toString(), payHelper.encryptionKey, payHelper.encryptionIv), 0)));
                receiver.send(0, bundle1);
                // This is reached only after send returns; an exception while building, encrypting
                // or sending goes to reportFailure instead.
                PayHelper.access$1600(payHelper);
            } catch (Exception e) {
                e.printStackTrace();
                payHelper.reportFailure();
            }

        } else {
            payHelper.startPayWithCert(context, type, subType, this.data);
        }
    }
}

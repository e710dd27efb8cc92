/*
 * Builds a pay code from a locally stored counter and sends it through a ResultReceiver along with
 * the owner's pay type index, card list and business type. The JSON payload is encrypted with the
 * owner's key and IV, then Base64-encoded into retData, while businessType goes into the bundle as
 * plain data. The owner is told whether sending succeeded or failed. When no counter is stored,
 * the owner is asked to request the pay code again with the session, account and channel held
 * here.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;

import com.gardatec.android.qqplugin.activity.DialogFactory;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

final class PayCodeResultTask implements Runnable {
    private final String sessionId;
    private final String accountId;
    private final ResultReceiver receiver;
    private final Context context;
    private final String channel;
    private AuthController owner;

    PayCodeResultTask(AuthController owner, Context context, ResultReceiver receiver,
            String sessionId, String accountId, String channel) {
        this.owner = owner;
        this.context = context;
        this.receiver = receiver;
        this.sessionId = sessionId;
        this.accountId = accountId;
        this.channel = channel;
    }

    public final void run() {
        CertUtil certUtil = CertUtil.getInstance(this.context);
        String counter = certUtil.getCounter(this.owner.keyAlias);

        if (counter != null) {
            // Adds the pay type index, shifted left by 49 bits, to the stored counter; with
            // payTypeIndex 0 and counter "5", index is 5.
            long index = Long.parseLong(counter) + (this.owner.payTypeIndex << 49);
            StringBuffer payCodeBuilder = new StringBuffer();
            payCodeBuilder.append(this.owner.paycodePrefix);

            // Pad the counter with leading zeros to 16 digits.
            String counterHex = Long.toString(index);
            // When the decimal string already has 16 or more digits, this is zero or negative and
            // the loop adds nothing; "5" gets 15 zeros, giving the prefix followed by
            // 0000000000000005.
            int paddingZeros = 16 - counterHex.length();
            for (int i = 0; i < paddingZeros; ++i) {
                payCodeBuilder.append(0);
            }

            payCodeBuilder.append(counterHex);
            final String codeStr = payCodeBuilder.toString();
            try {
                Bundle bundle = new Bundle();
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("paycode", codeStr);
                jsonObj.put("retcode", 0);
                jsonObj.put("payTypeIndex", this.owner.payTypeIndex);
                jsonObj.put("cardList", this.owner.cardList);
                bundle.putInt("businessType", this.owner.businessType);

                byte[] encrypted = DialogFactory.encrypt(jsonObj.toString(), this.owner.encryptKey,
                        this.owner.encryptIv);
                // Flag 0 is Base64.DEFAULT, so the encoded text can contain line breaks.
                String encoded = new String(Base64.encode(encrypted, 0));
                bundle.putString("retData", encoded);

                this.receiver.send(0, bundle);
                this.owner.onPayCodeSent();
            } catch (Exception ex) {
                ex.printStackTrace();
                this.owner.onPayCodeFailed();
            }
        } else {
            // No local counter available: request the pay code again.
            this.owner.requestPayCode(this.context,
                    this.sessionId, this.accountId, this.channel);
        }
    }
}

/*
 * Builds a pay code and sends it, encrypted, to a ResultReceiver. Without PayManager's key and iv
 * it only calls host.onError. Otherwise the cert code for host.uin from CertUtil is combined with
 * host.payType, zero-padded after the prefix, and wrapped in JSON with the card list. That JSON is
 * encrypted with ChannelUtils and Base64-encoded into "retData". When CertUtil gives no code,
 * PayManager.handleNoCert takes over with the card type, pay url and token.
 */
package com.gardatec.sdk.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;

import com.gardatec.enter.ChannelUtils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

final class PayCodeTask
    implements Runnable
{

    PayCodeTask(PayManager payManager, Context context, ResultReceiver resultReceiver, String cardType, String payUrl, String token)
    {
        host = payManager;
        appContext = context;
        receiver = resultReceiver;
        this.cardType = cardType;
        this.payUrl = payUrl;
        this.token = token;
    }

    @Override
    public void run()
    {
        if (host.key != null && host.iv != null)
        {
            String code = CertUtil.getInstance(appContext).getCode(host.uin);
            if (code != null)
            {
                // host.payType shifted left by 49 is added to the numeric value of the cert code.
                long codeNumber = Long.parseLong(code) + (host.payType << 49);
                // Pay code: prefix followed by the number zero-padded to 16 digits
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(host.payCodePrefix);
                code = Long.toString(codeNumber);
                // Padding example: a 15-digit number gets one leading zero. A number of 16 or more
                // digits gets none, because padding is then zero or negative and the loop does not
                // run.
                int padding = 16 - code.length();
                for (int j = 0; j < padding; j++)
                {
                    stringBuffer.append(0);
                }

                String payCode = stringBuffer.append(code).toString();
                try
                {
                    Bundle bundle = new Bundle();
                    JSONObject jsonobject = new JSONObject();
                    jsonobject.put("paycode", payCode);
                    jsonobject.put("retcode", 0);
                    jsonobject.put("payTypeIndex", host.payType);
                    jsonobject.put("cardList", host.cardList);
                    bundle.putInt("businessType", host.businessType);
                    byte[] encrypted = ChannelUtils.encrypt(jsonobject.toString(), host.key, host.iv);
                    // If encryption returns null, the bundle is still sent with code 0, holding
                    // only businessType and no "retData".
                    if (encrypted != null)
                    {
                        bundle.putString("retData", new String(Base64.encode(encrypted, Base64.DEFAULT)));
                    }
                    receiver.send(0, bundle);
                    // Any exception while building the JSON, encrypting or sending goes to
                    // host.onError, and host.onSuccess is then skipped.
                    host.onSuccess();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    host.onError();
                }
                return;
            } else
            {
                host.handleNoCert(appContext, cardType, payUrl, token);
                return;
            }
        } else
        {
            host.onError();
            return;
        }
    }

    final Context appContext;
    final String cardType;
    final PayManager host;
    final String payUrl;
    final ResultReceiver receiver;
    final String token;
}

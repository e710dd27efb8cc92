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

    PayCodeTask(PayManager paymanager, Context context, ResultReceiver resultreceiver, String s, String s1, String s2)
    {
        host = paymanager;
        appContext = context;
        receiver = resultreceiver;
        cardType = s;
        payUrl = s1;
        token = s2;
    }

    @Override
    public void run()
    {
        if (host.key != null && host.iv != null)
        {
            String s = CertUtil.getInstance(appContext).getCode(host.uin);
            if (s != null)
            {
                long l = Long.parseLong(s) + (host.payType << 49);
                // Pay code: prefix followed by the number zero-padded to 16 digits
                StringBuffer stringbuffer = new StringBuffer();
                stringbuffer.append(host.payCodePrefix);
                s = Long.toString(l);
                int i = 16 - s.length();
                for (int j = 0; j < i; j++)
                {
                    stringbuffer.append(0);
                }

                String s1 = stringbuffer.append(s).toString();
                try
                {
                    Bundle bundle = new Bundle();
                    JSONObject jsonobject = new JSONObject();
                    jsonobject.put("paycode", s1);
                    jsonobject.put("retcode", 0);
                    jsonobject.put("payTypeIndex", host.payType);
                    jsonobject.put("cardList", host.cardList);
                    bundle.putInt("businessType", host.businessType);
                    byte[] abyte0 = ChannelUtils.encrypt(jsonobject.toString(), host.key, host.iv);
                    if (abyte0 != null)
                    {
                        bundle.putString("retData", new String(Base64.encode(abyte0, 0)));
                    }
                    receiver.send(0, bundle);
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

/*
 * Takes the result bundle of a key request, copies the key and IV it carries into the PayHelper,
 * and then continues the PayHelper flow. The response classes are loaded by name through
 * reflection, so they must be reachable from this class loader at run time. Callbacks run on the
 * thread of the Handler given to the constructor.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class EncryptionKeyReceiver extends ResultReceiver {
    private PayHelper payHelper;

    EncryptionKeyReceiver(PayHelper payHelper, Handler handler) {
        super(handler);
        this.payHelper = payHelper;
    }

    @Override
    protected final void onReceiveResult(int i, Bundle resultData) {
        super.onReceiveResult(i, resultData);

        try {
            Class BaseRespCls = Class.forName("cooperation.dorrario.plugin.ipc.BaseResp");
            Class CorpRespCls = Class.forName("cooperation.dorrario.plugin.ipc.CorpResp");

            Method getResp = BaseRespCls.getMethod("getResp", Bundle.class);
            Object BaseRespObj = getResp.invoke((Object) null, resultData);
            if (BaseRespObj != null) {
                // The field is looked up on CorpResp, so getResp must return a CorpResp instance;
                // otherwise get throws, and the catch skips the continuation call.
                Field encryptionData = CorpRespCls.getField("encryptionData");
                Object obj = encryptionData.get(BaseRespObj);
                if (obj != null) {
                    Bundle encryptionBundle = (Bundle) obj;
                    byte[] key = encryptionBundle.getByteArray("key");
                    byte[] iv = encryptionBundle.getByteArray("iv");

                    // A null or empty array leaves the key or IV already held by PayHelper in
                    // place rather than clearing it.
                    if (key != null && key.length > 0) {
                        payHelper.encryptionKey = key;
                    }

                    if (iv != null && iv.length > 0) {
                        payHelper.encryptionIv = iv;
                    }
                }
            }

            // This runs even when no response or encryption data arrived, but not when any
            // reflective step threw.
            PayHelper.access$1900(payHelper);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

// Stand-in for the host's WeChat pay helper com.tencent.mobileqq.wxapi.WXPayHelper (the host's hold on
// the WeChat app's open SDK, which the pay SDK reaches by reflection): a device with the WeChat app,
// where no pay is made. isWXinstalled answers true; sendReq keeps the pay request, and WeChat's answer
// then goes to the handlers that addObserver registered, as a message whose data holds errCode: -2
// (the user cancelled in WeChat), unless a test's own call to answerNext set another (0: paid).
package com.tencent.mobileqq.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXPayHelper {
    private static WXPayHelper instance;
    private final List<Handler> observers = new CopyOnWriteArrayList<Handler>();
    private static volatile Bundle lastReq;
    private volatile int nextAnswer = -2;

    public static synchronized WXPayHelper getInstance() {
        if (instance == null) {
            instance = new WXPayHelper();
        }
        return instance;
    }

    public void registerApp() {
    }

    public boolean isWXinstalled() {
        return true;
    }

    /**
     * Hands a pay request to WeChat: kept, and WeChat's answer goes to the observers once the
     * caller is back on the main thread (it registers its observer right after this call).
     */
    public void sendReq(Bundle req) {
        lastReq = req;
        final int errCode = nextAnswer;
        nextAnswer = -2;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Handler h : observers) {
                    Message msg = h.obtainMessage();
                    msg.getData().putInt("errCode", errCode);
                    h.sendMessage(msg);
                }
            }
        });
    }

    /** The last pay request handed to WeChat (a run shows it: call com.tencent.mobileqq.wxapi.WXPayHelper lastReq). */
    public static Bundle lastReq() {
        return lastReq;
    }

    /** A test's own call: WeChat answers the next pay request with errCode (0: paid). */
    public void answerNext(int errCode) {
        nextAnswer = errCode;
    }

    public void addObserver(Handler handler) {
        observers.add(handler);
    }

    public void removeObserver(Handler handler) {
        observers.remove(handler);
    }
}

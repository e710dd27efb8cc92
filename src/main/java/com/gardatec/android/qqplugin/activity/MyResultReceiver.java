/*
 * Receives a result Bundle for a QrcodePayActivity and feeds it to the class named by
 * IpcBridge.IPC_CLASS_NAME, which is loaded by reflection. That class's constructor fills a second
 * Bundle, and the faceFilePath read from it goes to activity.setFaceImage together with the card
 * stored earlier by setCard. onDestory clears both references, so any result that arrives after it
 * is dropped by the null check.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.Logger;

import java.lang.reflect.Constructor;

class MyResultReceiver  extends ResultReceiver{
    QrcodePayActivity activity = null;
    QrTransUserCard card = null;
    public MyResultReceiver(QrcodePayActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
    
    public void onDestory(){
        activity = null;
        card = null;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if ((activity == null) || (activity.isFinishing())) {
            // activity不存在，或者finishing的时候，直接返回。
            return;
        }
        // Any failure while loading, constructing or reading falls back to setFaceImage(null,
        // card), so the activity is still told that a result arrived.
        try{
            Bundle resultTmp = new Bundle();
            Class<?> cls = Class.forName(IpcBridge.IPC_CLASS_NAME);
            Constructor<?> constructor = cls.getConstructor(Integer.class, Bundle.class, Bundle.class);
            constructor.newInstance(1, resultData, resultTmp);
            String faceImgPath = resultTmp.getString("faceFilePath");
            Logger.log("onReceiveResult", "faceFilePath");
            activity.setFaceImage(faceImgPath, card);
        }catch (Exception e) {
            e.printStackTrace();
            activity.setFaceImage(null, card);
        }
    }
    
    public void setCard(QrTransUserCard _card){
        card = _card;
    }
}

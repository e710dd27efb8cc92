/*
 * Receives a face-icon lookup result for one target: the activity's own sender icon when card is
 * null, or a payer card otherwise. The result bundle is unpacked reflectively through the IPC
 * client class into a fresh bundle, and that bundle's faceFilePath is handed to the activity's
 * loadSenderIcon.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.util.DomainConfig;
import com.gardatec.android.qqplugin.util.LogUtil;

import java.lang.reflect.Constructor;

class QrcodeTransActivity$MyResultReceiver extends ResultReceiver{
	
	
	QrTransUserCard card;
	QrcodeTransActivity activity; 
	
	public QrcodeTransActivity$MyResultReceiver(QrcodeTransActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	/**
	 * Called from the activity's onDestroy so that later results are dropped instead of reaching a
	 * destroyed activity.
	 */
	public void onDestory()
	{
		activity = null;
		card = null;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		// A result may still arrive after the activity has been destroyed
		if (activity == null) {
			return;
		}
		try
        {
            Bundle bundle = new Bundle();
            Class ipcclient = Class.forName(DomainConfig.IPC_CLIENT_CLASS);
            Constructor cs = ipcclient.getConstructor(new Class[] { Integer.class, android.os.Bundle.class, android.os.Bundle.class });
            cs.newInstance(new Object[] { Integer.valueOf(1), resultData, bundle });
            String filePath =  bundle.getString("faceFilePath");
            LogUtil.log("onReceiveResult", "faceFilePath");
            activity.loadSenderIcon(filePath, card);
        }
        catch(Exception excep)
        {
            // Any failure in the reflective unpacking still shows the default icon, by passing a
            // null path.
            excep.printStackTrace();
            activity.loadSenderIcon(null, card);
        }
	}
	
	public void setCard(QrTransUserCard card)
	{
		this.card = card;
	}
}

/*
 * Implements the fingerprint entry API. initFingerASK starts fingerprint initialisation through
 * FingerWrapper with a network wrapper built from the caller's map and ApiInterface.seqno, and
 * reports back through a SupportCheckCallback bound to the receiver. askKey starts key preparation
 * with its own callback and receiver, and closeFingerPay forwards to FingerUtil.
 */
package com.gardatec.enter;

import android.content.Context;
import android.os.ResultReceiver;

import com.finger.auth.core.FingerCore;
import com.finger.auth.wrapper.FingerWrapper;
import com.finger.auth.wrapper.model.FingerOption;
import com.finger.auth.wrapper.model.FingerOptionBuilder;
import com.gardatec.dex.IApiFinger;
import com.gardatec.sdk.fingerprint.FingerAskKeyNetWrapper;
import com.gardatec.sdk.fingerprint.FingerInitNetWrapper;
import com.gardatec.sdk.util.FingerUtil;

import java.util.HashMap;

public class ApiFinger implements IApiFinger {

	@Override
	public void initFingerASK(final Context mContext, HashMap hashMap, final ResultReceiver receiver) {
		// The map must hold the user id as a String under "uin", or the cast fails.
		String uin = (String) hashMap.get("uin");
		try {
			// On unsupported hardware nothing is initialised and nothing is sent to the receiver
			// from this method.
			if (FingerCore.isSupported()) {
				FingerOption fingerOption = new FingerOptionBuilder()
						.setNetWrapper(new FingerInitNetWrapper(mContext, hashMap, ApiInterface.seqno))
						.setScenes(new int[] { 1 }).setUin(uin).build();

				FingerWrapper.init(mContext, new SupportCheckCallback(this, receiver), fingerOption);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	final void askKey(final ResultReceiver receiver) {

		FingerWrapper.prepareAskKey(new AskKeyResultCallback(this, receiver), false, new FingerAskKeyNetWrapper());
	}

	@Override
	public void closeFingerPay(Context context, String uin) {
		if (context != null)
			FingerUtil.closeFingerPay(context, uin);
	}
}

package com.pay.network.modle;

import android.util.Base64;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

import java.util.HashMap;

import org.json.JSONObject;

/** Answer of mobile_get_image: the verify session and the code picture (PNG, base64 in the answer). */
public class APGetVerifyCodeAns extends APBaseHttpAnsImp {
	private String verifySession = "";
	private byte[] image = null;

	public APGetVerifyCodeAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APGetVerifyCodeAns";
	}

	@Override
	public void onFinishAns(byte[] data, APBaseHttpReq req) {
		super.onFinishAns(data, req);
		if (data == null) {
			resultCode = -1;
			return;
		}
		try {
			JSONObject o = new JSONObject(new String(data));
			resultCode = o.getInt("ret");
			resultMsg = o.optString("msg", "");
			verifySession = o.optString("vs", "");
			String img = o.optString("image", "");
			image = img.length() == 0 ? null : Base64.decode(img, Base64.DEFAULT);
		} catch (Exception e) {
			resultCode = -1;
		}
	}

	public String getVerifySession() {
		return verifySession;
	}

	public byte[] getImage() {
		return image;
	}
}

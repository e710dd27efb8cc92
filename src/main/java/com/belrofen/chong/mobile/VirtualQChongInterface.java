/*
 * Opens the top-up screen. It copies the caller's identifiers into a UserInfo, puts it in a Bundle
 * as a Parcelable under USER_INFO_KEY, and starts QChongMainActivity with that bundle as its
 * extras.
 */
package com.belrofen.chong.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrofen.chong.constant.MobileConstants;
import com.belrofen.chong.mobile.activity.QChongMainActivity;
import com.belrofen.chong.mobile.bo.UserInfo;

/**
 * qq手机充值的接口
 * can use for go to  phoneqChong
 *
 */
public class VirtualQChongInterface {
	public void gotoChong(Context context, String uin, String vKey, String sid, String nickName) {
		UserInfo userInfo = new UserInfo();
		userInfo.uin = uin;
		userInfo.vKey = vKey;
		userInfo.nickName= nickName; 
		Bundle bundle = new Bundle();
		// The receiving activity must read the UserInfo back with this same key.
		bundle.putParcelable(MobileConstants.USER_INFO_KEY , userInfo); 
		Intent in = new Intent(context, QChongMainActivity.class);
		in.putExtras(bundle);
		context.startActivity(in);
	}
}

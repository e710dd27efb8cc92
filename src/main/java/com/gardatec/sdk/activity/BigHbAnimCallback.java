/*
 * When a skin resource is ready, loads it as a drawable with the key_double_bitmap option and
 * shows it in the activity's large image view. Nothing happens when the activity has no context or
 * is finishing.
 */
package com.gardatec.sdk.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cooperation.qwallet.plugin.QWalletPicHelper;

import unnamed.PicConfig;
import unnamed.SkinCallback;
import com.gardatec.sdk.util.SdkLog;

final class BigHbAnimCallback implements SkinCallback {
	final GrapHbActivity GrapHbActivity;
	BigHbAnimCallback(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	@Override
	public void onGetSkin(String resName, Bundle filePaths) {
		SdkLog.logInfo("LoadBigHBAnimTask path : "+resName);
		if(GrapHbActivity.context != null 
				&& !GrapHbActivity.isFinishing()){
			Bundle options = new Bundle();
			options.putBoolean("key_double_bitmap", true);
			// filePaths is not used; only resName locates the picture.
			Drawable bg = QWalletPicHelper.getDrawableForWallet(resName, PicConfig.HONGBAO_PIC, options);
			
			GrapHbActivity.bigHbImage.setVisibility(View.VISIBLE);
			GrapHbActivity.bigHbImage.setImageDrawable(bg);
		}	
	}

}

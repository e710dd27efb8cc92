/*
 * Once the animation resource is ready, shows a channel-dependent tips text at 14 sp in colorId12.
 * It then plays the anim_pop animation from that resource folder in the pop view, keeping the new
 * AnimPlayer in popAnimPlayer.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.dorrario.R;

import java.io.File;

import unnamed.AnimPlayer;
import unnamed.SkinCallback;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.util.SdkLog;

final class PopAnimSkinCallback implements SkinCallback{
	final GrapHbActivity GrapHbActivity;
	PopAnimSkinCallback(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	/**
	 * 资源加载完成后回调
	 * @param resName 资源包路径
	 */
	@Override
	public void onGetSkin(String resName, Bundle resultBundle) {
		SdkLog.logInfo("voice_rate_id = "+GrapHbActivity.voiceRateId+" resPath = "+resName);
		// Nothing runs without a context, while the activity is finishing, or for an empty
		// resource path, because the animation path is built from that path.
		if(GrapHbActivity.context != null 
				&& !GrapHbActivity.isFinishing()
				&& !TextUtils.isEmpty(resName)){
			final String popAnimPath = resName+File.separator+
					"anim_pop";
			// Channels for which isChannelText is true get grap_tips_channel; all others get
			// grap_tips_default.
			int openType = ChannelUtils.isChannelText(GrapHbActivity.channel)?R.string.grap_tips_channel:R.string.grap_tips_default;
			GrapHbActivity.tipsText.setText(GrapHbActivity.getString(openType));
			GrapHbActivity.tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			GrapHbActivity.tipsText.setTextColor(GrapHbActivity.getResources().getColor(R.color.colorId12));
			GrapHbActivity.tipsText.setVisibility(View.VISIBLE);
			GrapHbActivity.popAnimPlayer = new AnimPlayer();
			GrapHbActivity.popAnimPlayer.init(false);
			GrapHbActivity.popAnimPlayer.play(GrapHbActivity.popAnimView,popAnimPath);
		}		
	}

}

package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.view.QrTransUserCard;

import unnamed.DialogThemeResolver;

/**
 * 监听头像获取结果的Receiver
 */
final class FaceResultReceiver extends ResultReceiver
{
	/**
	 * activity引用
	 */
	QrcodePayActivity activity;
	
	/**
	 * QrTransUserCard
	 */
	QrTransUserCard card;

	/**
	 * <p>
	 * Description: 构造函数
	 * </p>
	 * 
	 * @param activity activity引用
	 * @param handler handler
	 */
	public FaceResultReceiver(QrcodePayActivity activity, Handler handler)
	{
		// onReceiveResult runs on this handler's thread.
		super(handler);
		this.activity = activity;
	}
	
	/**
	 * <p>Description: 设置卡信息</p>
	 * @param card QrTransUserCard
	 */
	public void setCard(QrTransUserCard card){
		// May still be null when a result arrives. applyLogo then gets a null card.
		this.card = card;
	}

	/**
	 * <p>
	 * Description: 收到结果的回调函数
	 * </p>
	 * 
	 * @param resultCode 结果码
	 * @param resultData 结果数据
	 * @see android.os.ResultReceiver#onReceiveResult(int, android.os.Bundle)
	 */
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData)
	{
		super.onReceiveResult(resultCode, resultData);
		
		//合法性判断
		if(null != activity && !activity.isFinishing())
		{
			Bundle resultBundle = new Bundle();
			// The face path and uin are read from resultBundle, not resultData, so they are only
			// present if convert fills them.
			DialogThemeResolver.convert(1,resultData,resultBundle);
			String resultPath = resultBundle.getString("faceFilePath");
			SdkLog.logInfo("headerPath = " + resultPath);
			activity.applyLogo(resultPath,card, resultBundle.getString("faceUin"));
		}
	}
	
	/**
	 * <p>Description: 回收资源</p>
	 */
	public void onDestory(){
		// After this, incoming results are ignored because the activity check fails.
		activity = null;
		card  = null;
	}
}

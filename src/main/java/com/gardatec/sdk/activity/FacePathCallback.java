package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.FaceUploadTask;
import com.gardatec.sdk.util.SdkLog;

final class FacePathCallback
	implements BitmapCallback
{

	final QQTransferActivity activity;

	FacePathCallback(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onResult(Object obj)
	{
		// A null path is ignored. Otherwise obj has to be a String, and it is handed to a
		// FaceUploadTask that targets faceImageView.
		if(obj != null)
		{
			String path = (String)obj;
			SdkLog.logInfo((new StringBuilder()).append("onGetFaceFilePath path=").append(path).toString());
			FaceUploadTask faceUploadTask = new FaceUploadTask(activity, activity.faceImageView, 240);
			String as[] = new String[1];
			as[0] = path;
			faceUploadTask.execute(as);
		}
	}
}

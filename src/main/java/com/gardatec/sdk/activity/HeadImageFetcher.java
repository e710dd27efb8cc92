/*
 * IpcCallback that requests a user's head image over IPC. On result code 1 it posts what 2 with
 * the uin and faceFilePath to the given handler, which is the shape HbDetailHandler expects for
 * what 2.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.IpcCallback;
import com.gardatec.sdk.util.SdkLog;

import unnamed.DialogThemeResolver;

final class HeadImageFetcher extends IpcCallback {

    private String uin;
    private Handler handler;
    private boolean largeSize;

    public HeadImageFetcher(HbDetailActivity activity, Handler handler, boolean largeSize, String uin) {
        super(handler, null);
        this.handler = handler;
        this.uin = uin;
        this.largeSize = largeSize;
    }

    public void getPortait() {
        SdkLog.logInfo("获取头像");
        // largeSize picks 32 instead of 1 as the second argument to BitmapLoader.loadBitmap, and
        // the result is what startGet sends.
        startGet(BitmapLoader.loadBitmap(uin, largeSize ? 32 : 1));
    }

    @Override
    protected void onReceiveResult(int which, Bundle resultBundle) {
        super.onReceiveResult(which, resultBundle);

        // resultCode and resultData are inherited from IpcCallback. resultData is replaced by a
        // fresh Bundle before dispatchIpcResult receives it, and faceFilePath is read from that
        // bundle afterwards.
        DialogThemeResolver.dispatchIpcResult(resultCode, resultBundle, resultData = new Bundle());
        SdkLog.logInfo("IPC回调,which:" + resultCode);
        if (resultCode == 1) {
            String headPath = resultData.getString("faceFilePath");
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.getData().putString("faceFilePath", headPath);
                msg.getData().putString("uin", uin);
                msg.sendToTarget();
            }
        }
    }
}

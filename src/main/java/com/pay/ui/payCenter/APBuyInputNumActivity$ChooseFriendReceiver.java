package com.pay.ui.payCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;

/**
 * ResultReceiver is Parcelable, and this subclass declares no CREATOR of its own, so the lint
 * check is suppressed.
 */
@SuppressLint("ParcelCreator")
public final class APBuyInputNumActivity$ChooseFriendReceiver extends ResultReceiver {

    /**
     * 界面对象
     */
    private APBuyInputNumActivity activity;

    public APBuyInputNumActivity$ChooseFriendReceiver(APBuyInputNumActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Only result code 0 with data is handled. It runs on the handler passed to the
        // constructor, or on the sender's thread if that handler is null.
        if (resultCode == 0 && resultData != null) {//QQ好友列表返回
            //获取qq号码
            ArrayList<String> uinList = resultData.getStringArrayList("choose_friend_uins");
            activity.setQqFromList(uinList, null, null);

        }
    }

}

package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.sdk.util.DisplayUtil;

final class NickResultReceiver extends ResultReceiver
{
    final PayActivity activity;

    NickResultReceiver(PayActivity owner, Handler handler)
    {
        super(handler);
        activity = owner;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle bundle)
    {
        super.onReceiveResult(resultCode, bundle);
        String s;
        // A missing bundle or an empty user_nick falls back to activity.defaultNick.
        if(bundle == null)
            s = "";
        else
            s = bundle.getString("user_nick");
        if(DisplayUtil.isEmpty(s))
            s = activity.defaultNick;
        StringBuilder builder = new StringBuilder();
        // The nick is ellipsized with titleNameView's paint and suffixed with a dash, and the same
        // text goes to both nick views.
        builder.append(DisplayUtil.ellipsizeText(activity.context, s, 130F, activity.titleNameView.getPaint()));
        builder.append("-");
        activity.nickTitleView.setText(builder.toString());
        activity.nickContentView.setText(builder.toString());
    }
}

/*
 * Handles the confirmed unbind: it reports the choice, then builds a JSON body with the activity's
 * skey, wallet transaction sequence and uin, and passes it to the activity as request 15 for the
 * unbind CGI.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.cgi.UnbindCgi;
import com.gardatec.android.qqplugin.util.ReportUtil;

import org.json.JSONObject;

class UnbindYesListener implements DialogInterface.OnClickListener{
    final BankcardMenuListener parent;

    UnbindYesListener(BankcardMenuListener paramBankcardMenuListener){
        parent = paramBankcardMenuListener;
    }

    public void onClick(DialogInterface dialog, int which){
        ReportUtil.report(parent.activity.mUin, 103, "extra.unbind.yes", "", "", 2, "", parent.activity.mCallbackReceiver);
        JSONObject obj = new JSONObject();
        // putOpt skips null values, so a missing skey or uin is left out of the body. Any
        // exception is swallowed, and the request is still sent with whatever keys were added.
        try{
            obj.putOpt("skey", parent.activity.mSkey);
            obj.putOpt("trans_seq", Integer.valueOf(parent.activity.mTrans_seq_Wallet));
            obj.putOpt("uin", parent.activity.mUin);
        }
        catch (Exception e){ }
        parent.activity.sendActivityRequest(15, obj, UnbindCgi.NAME);
    }
}

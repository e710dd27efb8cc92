package com.gardatec.enter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.ndk.DesEncUtil;
import com.gardatec.sdk.helper.ApiHelper;
import com.gardatec.sdk.helper.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet state asked before the identity check (idCardVerify): a check under way answers
 * -11007, a check already done -11005; otherwise the wallet skey of the answer is kept and the
 * identity screen opens. A failure goes to the host's receiver.
 */
final class QueryStateResultCallback implements NetCallback {

    final ApiInterface apiInterface;
    final ResultReceiver receiver;
    final String uin;
    final Context context;
    final String qqUin;
    final String nickName;
    final String skey;
    final String skeyType;

    QueryStateResultCallback(ApiInterface apiInterface, ResultReceiver receiver, String uin, Context context,
            String qqUin, String nickName, String skey, String skeyType) {
        this.apiInterface = apiInterface;
        this.receiver = receiver;
        this.uin = uin;
        this.context = context;
        this.qqUin = qqUin;
        this.nickName = nickName;
        this.skey = skey;
        this.skeyType = skeyType;
    }

    private void dismiss() {
        try {
            if (apiInterface.loadingDialog != null && apiInterface.loadingDialog.isShowing()) {
                apiInterface.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void answer(int code, String msg) {
        Bundle bundle = new Bundle();
        JSONObject json = new JSONObject();
        try {
            json.putOpt("err_msg", msg);
        } catch (JSONException e) {
        }
        bundle.putString("retmsg", json.toString());
        receiver.send(code, bundle);
    }

    @Override
    public void onSuccess(String cgiPath, JSONObject retObj) {
        dismiss();
        if (retObj == null || !"0".equals(retObj.optString("retcode"))) {
            return;
        }
        if (retObj.optInt("name_authing") == 1) {
            answer(-11007, retObj.optString("name_authing_comment"));
        } else if ((retObj.optInt("authen_channel_state") & 1) > 0) {
            answer(-11005, "您已成功完成身份验证，无需重复验证。");
        } else {
            String walletSkey = retObj.optString("skey");
            int expire = retObj.optInt("skey_expire");
            if (!TextUtils.isEmpty(walletSkey) && expire != 0) {
                DesEncUtil enc = new DesEncUtil(context);
                enc.a(uin + ApiHelper.getKeySuffix(context), walletSkey);
                context.getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit()
                        .putLong("skey_expire_time", System.currentTimeMillis() + expire * 1000L)
                        .putInt("trans_seq", retObj.optInt("trans_seq"))
                        .putString("skey", enc.a()).commit();
            }
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("uin", qqUin);
            intent.putExtra("nick_name", nickName);
            intent.putExtra("receiver", receiver);
            intent.putExtra("qq_skey", skey);
            intent.putExtra("qq_skey_type", skeyType);
            intent.putExtra("user_attr", retObj.optInt("user_attr"));
            intent.putExtra("from_out", true);
            intent.putExtra("prossesId", System.currentTimeMillis());
            intent.setClassName(context, "com.gardatec.android.qqplugin.activity.IdVerifyActivity");
            context.startActivity(intent);
        }
    }

    @Override
    public void onError(String cgiPath, JSONObject errObj) {
        dismiss();
        new ReceiverCallback(apiInterface, receiver, context, uin).onError(cgiPath, errObj);
    }
}

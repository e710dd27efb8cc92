/*
 * Worker thread that picks one of two group-related URL builders by type code. It hands the result
 * to the inherited request method together with trans_seq, the skey fields, the result receiver
 * and the owner's callback. Every field is set once in the constructor and only read in run.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * 【不要直接调用】 用于拼装群相关请求URL的线程类
 */
final class GroupHongbaoTask extends CgiRequestThread {
    /**
     * Used only so that its callback field can be passed into request.
     */
    private GroupUrlBuilder owner;
    private final JSONObject params;
    private final int type;
    private final Context context;
    private final String tag;
    private final String flag;
    private final String extra;
    private final ResultReceiver resultReceiver;

    /**
     * @param owner          发起请求的GroupUrlBuilder实例的引用
     * @param params         发起请求的参数
     * @param type 请求的业务
     * @param extra          扩展字段
     * @param resultReceiver 结果返回的回调接口
     */
    GroupHongbaoTask(GroupUrlBuilder owner, JSONObject params, int type,
                         Context context, String moduleTag, String flag, String extra,
                         ResultReceiver resultReceiver) {
        this.owner = owner;
        this.params = params;
        this.type = type;
        this.context = context;
        this.tag = moduleTag;
        this.flag = flag;
        this.extra = extra;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final void run() {
        boolean valid = true;
        String requestUrl;
        StringBuilder requestUrlBuilder = new StringBuilder();
        // optInt yields 0 when trans_seq is absent or not numeric, so the sequence always has a
        // value.
        int transId = params.optInt("trans_seq");
        switch (type) {
            case 1:
                requestUrlBuilder.append(GroupUrlBuilder.buildJoinGroupOperationUrl(context, params));
                break;
            case 2:
                requestUrlBuilder.append(GroupUrlBuilder.buildJoinGroupActivityUrl(context, params));
                break;
            // Any type besides 1 and 2 sends an empty URL with valid set to false, and request
            // decides what happens next.
            default:
                valid = false;
                break;
        }
        requestUrl = requestUrlBuilder.toString();

        // params is read again for skey and skey_type through optString, so missing keys reach
        // request as empty strings.
        request(context, type, valid, transId, requestUrl, tag, flag, extra,
                params.optString("skey"), params.optString("skey_type"),
                resultReceiver, owner.callback, GroupUrlBuilder.class.getName());
    }
}

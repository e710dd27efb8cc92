/*
 * Worker thread that picks one of nine ExtUrlBuilder pack, callback and share builders by type
 * code 1 to 9. It forwards the URL, trans_seq, the skey fields, the receiver and the owner's
 * callback to the inherited request method. Unlike the sibling tasks, it has no validity check of
 * its own and always reports the request as valid.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * 【不要直接调用】 用于拼装红包请求的各种URL的线程类
 */
final class SecondaryHongbaoTask extends CgiRequestThread {
    /**
     * Kept only for its callback field, which is read when request is called.
     */
    private ExtUrlBuilder owner;
    private final JSONObject params;
    private final int type;
    private final Context context;
    private final String tag;
    private final String flag;
    private final String extra;
    private final ResultReceiver resultReceiver;

    /**
     * @param owner          发起请求的ExtUrlBuilder实例的引用
     * @param params         发起请求的参数
     * @param type 请求的业务
     * @param extra          扩展字段
     * @param resultReceiver 结果返回的回调接口
     */
    SecondaryHongbaoTask(ExtUrlBuilder owner, JSONObject params, int type,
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
        String requestUrl;
        StringBuilder requestUrlBuilder = new StringBuilder();
        // trans_seq is read once for every code with optInt, so an absent value becomes 0.
        int transId = params.optInt("trans_seq");
        // There is no default branch, so a code outside 1 to 9 leaves requestUrl empty.
        switch (type) {
            case 1:
                requestUrlBuilder.append(ExtUrlBuilder.buildGroupPackUrl(context, params));
                break;
            case 2:
                requestUrlBuilder.append(ExtUrlBuilder.buildGroupChatPackUrl(context, params));
                break;
            case 3:
                requestUrlBuilder.append(ExtUrlBuilder.buildH5PackUrl(context, params));
                break;
            case 4:
                requestUrlBuilder.append(ExtUrlBuilder.buildZhifubaoPackUrl(context, params));
                break;
            case 5:
                requestUrlBuilder.append(ExtUrlBuilder.buildGroupCallbackUrl(context, params));
                break;
            case 6:
                requestUrlBuilder.append(ExtUrlBuilder.buildGroupChatCallbackUrl(context, params));
                break;
            case 7:
                requestUrlBuilder.append(ExtUrlBuilder.buildH5CallbackUrl(context, params));
                break;
            case 8:
                requestUrlBuilder.append(ExtUrlBuilder.buildGroupShareUrl(context, params));
                break;
            case 9:
                requestUrlBuilder.append(ExtUrlBuilder.buildGroupChatShareUrl(context, params));
                break;
        }
        requestUrl = requestUrlBuilder.toString();

        // valid is always passed as true here, so an unmatched code still reaches request as a
        // valid call with an empty URL. skey and skey_type come through optString, so absent keys
        // are sent as empty strings.
        request(context, type, true, transId, requestUrl, tag, flag, extra,
                params.optString("skey"), params.optString("skey_type"),
                resultReceiver, owner.callback, ExtUrlBuilder.class.getName());
    }
}

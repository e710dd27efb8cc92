/*
 * Routes IPC replies for the wallet page. The bundle is decoded into a response object, and its
 * type decides whether recommendations go to the activity, bind-card event data is forwarded, or
 * red-dot entries are scanned. The integer result code is not used. After detach, every branch
 * skips the activity, so late replies leave it untouched.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.RecommendsManager;
import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.BaseResp;
import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;
import cooperation.qwallet.plugin.ipc.RealEventResp;
import cooperation.qwallet.plugin.ipc.RecommendResp;
import cooperation.qwallet.plugin.ipc.RedTouchResp;

import java.util.List;

class MyResultReceiver extends ResultReceiver
{
    QvipPayWalletActivity activity;

    public MyResultReceiver(QvipPayWalletActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int res, Bundle bundle)
    {
        BaseResp resp = BaseResp.fromBundle(bundle);
        if (resp != null)
        {
            if (resp instanceof RecommendResp)
            {
                RecommendResp recommendResp = (RecommendResp) resp;
                if (activity != null)
                {
                    // reqType 2 is passed as the flag to onGetRecommend and is the only case whose
                    // recommendations are cached under the current account's uin.
                    activity.onGetRecommend(recommendResp.payApplication, recommendResp.reqType == 2);
                    if (recommendResp.reqType == 2)
                    {
                        RecommendsManager.saveCache(activity.getThreadPool(), activity, DorraRioUtils.getAccountInfo().uin, recommendResp.payApplication);
                    }
                }
            }
            if (resp instanceof RealEventResp)
            {
                RealEventResp realEventResp = (RealEventResp) resp;
                if (activity != null)
                {
                    QvipPayWalletActivity.onGetBindBankCardEventOf(activity, realEventResp.realApplication);
                }
            }
            if (resp instanceof RedTouchResp)
            {
                RedTouchResp redTouchResp = (RedTouchResp) resp;
                List<QWalletRedTouchInfo> ticks = redTouchResp.redTouchInfos;
                if (ticks != null)
                {
                    // showRedDot runs once for each entry whose path matches, so duplicate
                    // matching entries call it more than once.
                    for (QWalletRedTouchInfo info : ticks)
                    {
                        if (info.path.equals("100007.100016") && activity != null)
                        {
                            activity.showRedDot();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * After this call, results are still decoded, but no activity method is called.
     */
    public void detach(){
        this.activity = null;
    }
}

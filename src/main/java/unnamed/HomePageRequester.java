/*
 * Builds and sends home-page and auth-code requests through two protocol objects taken from the
 * app. initProtocols must run first, because both fields stay null until then and every request
 * method calls through them. requestHomePage fills a GetHomePageReq with device details, the
 * previous response's hash, screen size and per-account coupon red-point state from preferences,
 * then sends it. The auth-code methods send an AuthCodeReq with an empty skey, either for a given
 * uin with no apps or for the logged-in uin with one app id.
 */
package unnamed;

import Wallet.AuthCodeReq;

import android.content.SharedPreferences;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.biz.QvipPayWalletTipsBizManager;
import com.dorrario.activity.sso.AuthCodeProtocol;
import com.dorrario.activity.sso.RecommendProtocol;
import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.Head;
import com.dorrario.protocol.Wallet.Public.RedPoint;

import java.util.ArrayList;

public class HomePageRequester
{
    public RecommendProtocol homePageProtocol;
    public AuthCodeProtocol authCodeProtocol;

    public void initProtocols(DorraRioAppInterface app)
    {
        // Casts whatever the app returns for each type. A different protocol class there throws
        // ClassCastException.
        homePageProtocol = (RecommendProtocol)app.getProtocol(DorraRioAppInterface.TYPE_RECOMMEND);
        authCodeProtocol = (AuthCodeProtocol)app.getProtocol(DorraRioAppInterface.TYPE_AUTH_CODE);
    }

    public void requestHomePage(BaseActivity baseActivity, boolean flag, GetHomePageRsp gethomepagersp)
    {
        GetHomePageReq gethomepagereq = new GetHomePageReq();
        gethomepagereq.head = new Head();
        gethomepagereq.head.MQVersion = AppVersionUtil.getVersionName(baseActivity.getOutActivity());
        gethomepagereq.head.MQOS = "Android";
        gethomepagereq.head.phoneModel = android.os.Build.MODEL;
        // The hash starts at 0 and is replaced by the previous response's status.hash when one
        // exists. A first request with no response sends 0.
        gethomepagereq.head.hash = 0L;
        gethomepagereq.head.appid = AppIdUtil.getAppId();
        if(gethomepagersp != null && gethomepagersp.status != null)
            gethomepagereq.head.hash = gethomepagersp.status.hash;
        android.util.DisplayMetrics displaymetrics = baseActivity.getResources().getDisplayMetrics();
        // If metrics are null, both screen fields keep their defaults.
        if(displaymetrics != null)
        {
            gethomepagereq.screenHeigth = displaymetrics.heightPixels;
            gethomepagereq.screenWidth = displaymetrics.widthPixels;
        }
        gethomepagereq.couponRedPoint = new RedPoint();
        SharedPreferences sharedpreferences = com.dorrario.utils.DorraRioUtils.getPreferences(baseActivity);
        String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        if(sharedpreferences != null)
        {
            // The keys end with the uin, so each account reads its own values. Missing keys give
            // "" and 0.
            gethomepagereq.couponRedPoint.fuctionalRedPointId = sharedpreferences.getString((new StringBuilder()).append("redpoint_id_of_qqcard_").append(uin).toString(), "");
            gethomepagereq.couponRedPoint.lastClickTime = sharedpreferences.getLong((new StringBuilder()).append("last_clicktime_of_qqcard_").append(uin).toString(), 0L);
        }
        // flag is passed through unchanged to sendRequest.
        homePageProtocol.sendRequest(baseActivity, flag, com.dorrario.utils.DorraRioUtils.DORRARIO_HOME_REQRECOMMED, new Object[] {
            gethomepagereq
        });
    }

    public void onReceiverResult(boolean flag, QvipPayWalletTipsBizManager.MyResultReceiver myresultreceiver)
    {
    }

    public void requestAuthCode(BaseActivity baseActivity, String uin)
    {
        AuthCodeReq authcodereq = new AuthCodeReq();
        // Long.valueOf throws NumberFormatException for a null or non-numeric uin, for example
        // "abc".
        authcodereq.uin = Long.valueOf(uin);
        authcodereq.skey = "";
        // The apps list is empty here. requestAuthCodeForApp instead adds the single app id it is
        // given.
        authcodereq.apps = new ArrayList();
        authCodeProtocol.sendRequest(baseActivity, true, "", new Object[] {
            authcodereq
        });
    }

    public void requestAuthCodeForApp(BaseActivity baseActivity, long l)
    {
        AuthCodeReq authcodereq = new AuthCodeReq();
        // The uin comes from the login state, not from a parameter.
        authcodereq.uin = Long.valueOf(DorraRioCommonUtil.getLoginUin());
        authcodereq.skey = "";
        authcodereq.apps = new ArrayList();
        authcodereq.apps.add(Long.valueOf(l));
        authCodeProtocol.sendRequest(baseActivity, true, "", new Object[] {
            authcodereq
        });
    }
}

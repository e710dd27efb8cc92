/*
 * Builds the wallet's network requests and sends each through a protocol object taken from the app
 * interface; initProtocols has to run first, or the protocol fields are null. Home requests carry
 * client info, screen size, the previous response's hash and stored coupon red-point data.
 * Auth-code requests name a uin with no apps or with a single appid, and the egg request is signed
 * with an MD5 of uin, timestamp and source. The wallet-home request goes to the host through
 * sendToMQQ with a fixed list of red-touch paths.
 */
package unnamed;

import Wallet.AuthCodeReq;
import Wallet.GetPasswordReq;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.biz.QvipPayWalletTipsBizManager;
import com.dorrario.activity.sso.AuthCodeProtocol;
import com.dorrario.activity.sso.F2FRedpackGetGiftProtocol;
import com.dorrario.activity.sso.GetPubAccListProtocol;
import com.dorrario.activity.sso.PatternLockGetPwdProtocol;
import com.dorrario.activity.sso.RecommendProtocol;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.F2FRedpack.GetEggReq;
import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.OpenPay.ReqGetPuinInfo;
import com.dorrario.protocol.Wallet.Public.Head;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.MD5;

import cooperation.qwallet.plugin.ipc.WalletHomeReq;

import java.util.ArrayList;

public class WalletRequestSender {

	public AuthCodeProtocol authCodeProtocol;
	public GetPubAccListProtocol puinProtocol;
	public PatternLockGetPwdProtocol passwordProtocol;
	public RecommendProtocol homePageProtocol;
	public F2FRedpackGetGiftProtocol eggProtocol;

	public void initProtocols(DorraRioAppInterface appInterface) {
		homePageProtocol = (RecommendProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_RECOMMEND);
		passwordProtocol = (PatternLockGetPwdProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_PATTERN_LOCK_GET_PWD);
		authCodeProtocol = (AuthCodeProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_AUTH_CODE);
		puinProtocol = (GetPubAccListProtocol) appInterface.getProtocol(10);
		eggProtocol = (F2FRedpackGetGiftProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_F2F_GET_GIFT);
	}

	public void requestHomePage(BaseActivity activity, boolean isForceUpdate, GetHomePageRsp rspRecommend) {
		GetHomePageReq req = new GetHomePageReq();
		Head head = new Head();
		head.MQVersion = AppVersionUtil.getVersionName(activity.getOutActivity());
		head.MQOS = "Android";
		head.phoneModel = Build.MODEL;
		// hash starts at 0 and is replaced by the previous response's status hash when one is
		// given, so a first request sends 0.
		head.hash = 0;
		head.appid = AppSetting.a();
		if(rspRecommend != null && rspRecommend.status != null){
			head.hash = rspRecommend.status.hash;
		}

		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		if(displayMetrics != null){
			req.screenHeigth = displayMetrics.heightPixels;
			req.screenWidth = displayMetrics.widthPixels;
		}

		// The coupon red point is always attached; with preferences available it carries the
		// stored id and last click time for this uin, otherwise an empty id and 0.
		req.couponRedPoint = new RedPoint();

		SharedPreferences sp = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
		String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
		if(sp != null){
			req.couponRedPoint.fuctionalRedPointId = sp.getString("redpoint_id_of_qqcard_" + uin, "");
			req.couponRedPoint.lastClickTime = sp.getLong("last_clicktime_of_qqcard_"+uin, 0);
		}


		req.head = head;
		homePageProtocol.sendRequest(activity,isForceUpdate, com.dorrario.utils.DorraRioUtils.DORRARIO_HOME_REQRECOMMED, new Object[]{req});
	}

	/**
	 * Asks for the account's egg (the gift overlay), signed as the overlay signs its ReceiveEgg.
	 */
	public void requestEgg(BaseActivity activity) {
		GetEggReq req = new GetEggReq();
		req.version = AppVersionUtil.getVersionName(activity.getOutActivity());
		req.os = "Android";
		req.skey = com.dorrario.utils.DorraRioUtils.getSKey();
		// Timestamp is server time in seconds. sign is the lowercase hex MD5 of uin, timestamp,
		// from and a fixed suffix, joined with no separators.
		req.timestamp = NetConnInfoCenter.getServerTimeMillis() / 1000L;
		req.from = "scanRed";
		req.sign = MD5.toMD5(com.dorrario.utils.DorraRioUtils.getUin() + req.timestamp + req.from + "SIGN_SALT_PLACEHOLDER").toLowerCase();
		eggProtocol.sendRequest(activity, true, "", new Object[]{req});
	}

	public void requestWalletHome(boolean forceUpdate, QvipPayWalletTipsBizManager.MyResultReceiver myResultReceiver) {
		// Sends type 1, the receiver for the answer and forceUpdate as isAppLoadFinished; the
		// paths include the mall path that bindServiceItem clears.
		WalletHomeReq walletHomeReq = new WalletHomeReq();
		walletHomeReq.type = 1;
		walletHomeReq.fromReceiver = myResultReceiver;
		walletHomeReq.isAppLoadFinished = forceUpdate;
		walletHomeReq.redTouchPaths = new ArrayList<>();
		walletHomeReq.redTouchPaths.add("100007.100013");
		walletHomeReq.redTouchPaths.add("100007.100014");
		walletHomeReq.redTouchPaths.add("100007.100014.100015");
		walletHomeReq.redTouchPaths.add("100007.100016");
		walletHomeReq.redTouchPaths.add("100007.100009");
		walletHomeReq.redTouchPaths.add("100007.100009.100010");
		walletHomeReq.redTouchPaths.add("100007.102100");
		walletHomeReq.redTouchPaths.add("100007.102200");
		walletHomeReq.redTouchPaths.add("100007.100016.100017");
		walletHomeReq.redTouchPaths.add("100007.100016.100061");
		walletHomeReq.redTouchPaths.add("100007.100016.100062");
		walletHomeReq.redTouchPaths.add("100007.100016.100063");
		walletHomeReq.redTouchPaths.add("100007.100016.100064");
		com.dorrario.utils.DorraRioUtils.sendToMQQ(walletHomeReq);
	}

	public void requestAuthCodeByUin(BaseActivity activity,String uin) {
		AuthCodeReq req = new AuthCodeReq();
		// Long.valueOf throws NumberFormatException on a non-numeric uin; the apps list stays
		// empty, unlike requestAuthCodeByAppId, which lists one appid.
		req.uin = Long.valueOf(uin);
		req.skey = "";
		req.apps = new ArrayList<>();
		authCodeProtocol.sendRequest(activity,true, "", new Object[]{req});
	}

	/**
	 * Uses the current account's uin from WalletHostUtils and sends only this appid.
	 */
	public void requestAuthCodeByAppId(BaseActivity activity, long appid) {
		AuthCodeReq req = new AuthCodeReq();
		// The uin comes from DorraRioUtils.getUin() and is parsed with Long.valueOf, so an empty
		// or non-numeric value throws NumberFormatException.
		req.uin = Long.valueOf(com.dorrario.utils.DorraRioUtils.getUin());
		req.skey = "";
		req.apps = new ArrayList<>();
		req.apps.add(appid);
		authCodeProtocol.sendRequest(activity,true, "", new Object[]{req});
	}

	public void requestPassword(BaseActivity activity) {
		GetPasswordReq req = new GetPasswordReq();
		req.MQOS = "android";
		passwordProtocol.sendRequest(activity,true, null, new Object[]{req});
	}

	public void requestPuinInfo(BaseActivity activity) {
		// Only st is filled, from PayPucAccManager; the ids go out empty.
		ReqGetPuinInfo req = new ReqGetPuinInfo();
		req.bargainorId = "";
		req.subbargainorId = "";
		req.bussId = "";
		req.st = PayPucAccManager.getSt(activity);
		puinProtocol.sendRequest(activity,true, "", new Object[]{req});
	}

}

/*
 * Drives the wallet home's recommended services. It sends home-page, auth-code and egg requests
 * through helper, and gets their answers in onSsoResult, which passes home data to the view,
 * merges auth codes into a per-instance cache, or opens the gift overlay. A tap on a service goes
 * through bindServiceItem, which uses up one cached auth code for that app, adds it to the URL,
 * asks for a new code and reports the use. Auth-code request times are kept in preferences per
 * uin: requestAuthCodeIfNeeded sets needSaveAuthReqTime, and mergeAuthCodeRsp writes the times and
 * clears it.
 */
package unnamed;

import com.dorrario.R;

import Wallet.AuthCodeItem;
import Wallet.AuthCodeRsp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.DorraRioTransparentActivity;
import com.dorrario.activity.QvipPayWalletAppActivity;
import com.dorrario.activity.biz.QvipPayWalletRecommendBizManager$LoadAuthCodeCacheTask;
import com.dorrario.activity.biz.QvipPayWalletRecommendBizManager$SaveAuthCodeCacheTask;
import com.dorrario.protocol.Wallet.F2FRedpack.GetEggRsp;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.PayCode;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.app.ThreadManagerV2;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public class HomeRecommendPresenter extends BasePresenter {

	/**
	 * Cached auth codes for the current account. bindServiceItem removes each code it uses, and
	 * mergeAuthCodeRsp replaces the object with the new response plus the old items that remain.
	 */
	private AuthCodeRsp authCodeRsp;

	/**
	 * Wall-clock millis of the latest requestRecommend call, handed to the view with every home
	 * result.
	 */
	private long lastRecommendTime;

	private BroadcastReceiver refreshReceiver;

	/**
	 * Set when a fetch by uin is sent, or when a response holds more than one item;
	 * mergeAuthCodeRsp then stores the last and next request times and clears it.
	 */
	private boolean needSaveAuthReqTime;
	/**
	 * In this class it is only ever set to true, by the preference flag in requestRecommend, and
	 * the view receives it with each result.
	 */
	private boolean isRefreshHome;
	/** The home that asked for the egg last: every home hears the answer, only it shows the overlay. */
	private static HomeRecommendPresenter eggAsker;

	/**
	 * Static accessors let code outside the class read the cache or replace it; the setter returns
	 * the value it stored.
	 */
	public static AuthCodeRsp getAuthCodeRsp(HomeRecommendPresenter presenter) {
		return presenter.authCodeRsp;
	}

	public static AuthCodeRsp setAuthCodeRsp(HomeRecommendPresenter presenter, AuthCodeRsp rsp) {
		presenter.authCodeRsp = rsp;
		return rsp;
	}

	public HomeRecommendPresenter(WalletPageView view) {
		super(view);
	}

	/**
	 * updateCard comes in false for cached results and true for fresh ones (see onSsoResult); once
	 * the view is gone nothing is passed on.
	 */
	public void notifyHomePage(GetHomePageRsp rsp, boolean updateCard) {
		if (view != null) {
			view.processRecommendDataOnUI(rsp, updateCard, isRefreshHome, lastRecommendTime);
		}
	}

	/**
	 * A non-forced call becomes forced when the shared is_refresh_home preference is true, and in
	 * that case the loading indicator is not started; only a call that was forced from the start
	 * shows it.
	 */
	public void requestRecommend(boolean isForceUpdate, GetHomePageRsp rsp) {
		if (isActivityValid()) {
			//首页刷新数据
			if (!isForceUpdate) {
				// Multi-process mode is used only above API level 10.
				SharedPreferences prefs = activity.getSharedPreferences("dorrario_multi", Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
				if (prefs != null && prefs.getBoolean("is_refresh_home", false)) {
					isRefreshHome = true;
					isForceUpdate = true;
				}
			} else {
				view.onLoadingStart();
			}
			// Stamped before the request goes out and later passed to processRecommendDataOnUI.
			lastRecommendTime = System.currentTimeMillis();
			VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "getRecommend-begin", null, 0, null);
			if (QLog.isColorLevel()) {
				QLog.i(TAG, 2, "getRecommend isForeUpdate:" + isForceUpdate);
			}
			helper.requestHomePage(activity, isForceUpdate, rsp);
		}
	}

	/** Asks for the account's egg; an answer with one shows the gift overlay over the home. */
	public void requestEgg() {
		if (isActivityValid()) {
			// Set before sending so that only this instance acts on the egg answer; a later call
			// from another home takes over.
			eggAsker = this;
			helper.requestEgg(activity);
		}
	}

	/**
	 * Handles a tap on a home service. It clears the red dot or corner, builds and opens the app
	 * URL for type 0, and opens the app list for type 4. It then broadcasts broadcastIntent and
	 * refreshes the item view. Only types 0 and 4 carry app data; type 1 is a folder.
	 */
	public void bindServiceItem(AppService service, View serviceView, GetHomePageRsp rsp, Intent broadcastIntent, long aioSsoClickTime) {
		if (service == null || !isActivityValid()) {
			return;
		}

		int appId = 0;
		int marketType = 0;
		RedPoint redInfo = null;
		String url = null;
		// Only types 0 and 4 fill appId, market type and red point; for any other type they stay
		// 0, 0 and null, so the red-dot checks below run with appId 0.
		if (service.type == 0 || service.type == 4) {
			if (service.app != null) {
				if (service.app.market != null) {
					marketType = service.app.market.type;
				}
				if (service.app.basic != null) {
					appId = service.app.basic.id;
					if(WalletHostUtils.isAppShown(service.app, com.dorrario.utils.DorraRioUtils.getPreferences(activity))) {
						VACDReportUtil.a("" + service.app.basic.id, "qqwallet", "appReport", null, null, 0, null);
					}
				}
				redInfo = service.app.redPoint;
			}
		}

		//推荐应用红点处理
		final String scrollViewScrollId_mall = "100007.100014.100015";
		if (serviceView != null && scrollViewScrollId_mall != null) {
			final String userUin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
			// When removeRedTouchInfo returns true for the mall path, the hot dot is hidden and
			// last_scroll_id is reset to -1 if it held this app; otherwise the app's own red point
			// or corner is checked.
			if (RedTouchManager.removeRedTouchInfo(scrollViewScrollId_mall)) {
				final ImageView hotImageView = serviceView.findViewById(R.id.r_hot);
				if (hotImageView != null) {
					hotImageView.setVisibility(View.GONE);
				}
				if (appId == com.dorrario.utils.DorraRioUtils.getPreferences(activity).getInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1)) {
					com.dorrario.utils.DorraRioUtils.getPreferences(activity).edit().putInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1).apply();
				}
			} else {
				// A valid red point is hidden and reported, then marked false under a key built
				// from uin, appId and the red point id, so it stays hidden on later binds.
				if (com.dorrario.utils.DorraRioUtils.isRedPointValid(com.dorrario.utils.DorraRioUtils.getPreferences(activity), "is_recommend_redpoint_valid_", userUin, appId, redInfo)) {
					final ImageView hotImageView = serviceView.findViewById(R.id.r_hot);
					if (hotImageView != null) {
						hotImageView.setVisibility(View.GONE);
						com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.hongdian.click", "wallet", 0, 0, "" + appId, "", "", "");
					}
					SharedPreferences.Editor editor = com.dorrario.utils.DorraRioUtils.getPreferences(activity).edit();
					editor.putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_recommend_redpoint_valid_", userUin, appId + "_" + redInfo.id), false).apply();
					if (appId == com.dorrario.utils.DorraRioUtils.getPreferences(activity).getInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1)) {
						com.dorrario.utils.DorraRioUtils.getPreferences(activity).edit().putInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1).apply();
					}
				} else if (marketType == 6) {    // 推荐应用小角标
					ImageView hot_image_view = serviceView.findViewById(R.id.r_hot2);
					if (hot_image_view != null) {
						hot_image_view.setVisibility(View.GONE);
						com.dorrario.utils.DorraRioUtils.reportClickEvent("", "newreddot.click", "wallet", 0, 0, "" + appId, "", "", "");
						SharedPreferences sp = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
						if (sp != null) {
							sp.edit().putBoolean("is_recommend_corner_valid_" + userUin + appId, false).apply();
						}
					}
				}
			}
		}

		if (service.type == 0) {
			if (service.app != null) {
				// Server time in millis; auth-code expiry is in seconds, hence the divisions by
				// 1000 below.
				long now = NetConnInfoCenter.getServerTimeMillis();
				url = service.app.basic == null ? null : service.app.basic.url;
				//获取相应appId的authCode,同一个authCode只能使用一次
				AuthCodeItem authCodeItem = null;
				// Takes the first unexpired code for this appid, adds it as the code URL parameter
				// and removes it from the cache, because a code may be used only once. A new code
				// for the appid is requested whether or not one was found. E.g. expireTime 1000
				// against now 999500 ms, which is 999 s, still counts as valid.
				if (service.app.appid != 0 && authCodeRsp != null && authCodeRsp.items != null) {
					for (int i = 0; i < authCodeRsp.items.size(); i++) {
						if (authCodeRsp.items.get(i) != null
								&& authCodeRsp.items.get(i).appid == service.app.appid
								&& authCodeRsp.items.get(i).expireTime > (now / 1000)) {
							url = com.dorrario.utils.DorraRioUtils.addParameterToUrl(url, "code", authCodeRsp.items.get(i).authCode);
							authCodeItem = authCodeRsp.items.get(i);
							authCodeRsp.items.remove(i);
							break;
						}
					}
					helper.requestAuthCodeByAppId(activity,service.app.appid);
				}
				url = LbsInfoHelper.appendLbsToUrl(rsp, service.app, url);
				com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(activity, url);

				//上报authCode使用情况
				if (service.app.appid != 0) {
					// domain is the app's basic url, URL-encoded; it stays empty when the url is
					// missing or encoding throws.
					String domain = "";
					try {
						if (service.app.basic != null && !TextUtils.isEmpty(service.app.basic.url)) {
							domain = service.app.basic.url;
							domain = URLEncoder.encode(domain, "utf-8");
						}
					} catch (Exception e) {
						if (QLog.isDevelopLevel()) {
							e.printStackTrace();
						}
					}
					// source is 2 when a non-empty code was added to the URL and 4 otherwise.
					int source = 0;
					String sig = "";
					if (authCodeItem != null && !TextUtils.isEmpty(authCodeItem.authCode)) {
						source = 2;
						sig = authCodeItem.authCode;
					} else {
						source = 4;
					}
					// Seconds the used code had left, e.g. expireTime 1000 with now 999500 ms
					// gives 1; it stays 0 when no code was used.
					long sigTimemis = 0;
					if (authCodeItem != null) {
						sigTimemis = authCodeItem.expireTime - now / 1000;
					}

					long displayTime = now - aioSsoClickTime;
					// Fields are joined with | in the order source, code, domain, 2, appid,
					// seconds left, elapsed millis, e.g. 4||encodedUrl|2|77|0|350 for a launch
					// without a code.
					StringBuilder sb = new StringBuilder();
					sb.append(source);
					sb = sb.append("|").append(sig);
					sb = sb.append("|").append(domain);
					sb = sb.append("|").append(2);
					sb = sb.append("|").append(service.app.appid);
					sb = sb.append("|").append(sigTimemis);
					sb = sb.append("|").append(displayTime);
					com.dorrario.utils.DorraRioUtils.reportToDc("dc01021", sb.toString(), false);
				}

			}

		} else if (service.type == 4) {
			if (service.app != null) {
				// Type 4 opens the app list and passes the current home response as JSON under
				// mRspRecommend when it converts; if conversion throws, the list still opens
				// without it.
				Intent moreFunIntent = new Intent(activity, QvipPayWalletAppActivity.class);
				if (rsp != null && helper != null && helper.homePageProtocol != null) {
					try {
						JSONObject json = helper.homePageProtocol.responseToJson(rsp);
						if (json != null) {
							moreFunIntent.putExtra("mRspRecommend", json.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				activity.startActivity(moreFunIntent);
			}
		}

		// Sent for every type that gets this far, including types other than 0 and 4.
		activity.getApplicationContext().sendBroadcast(broadcastIntent);

		// Only types 0 and 1 refresh their item view; type 4 does not.
		if (service.type == 0) {
			WalletHostUtils.setItemView(serviceView, WalletHostUtils.findAppItem(serviceView, service.app));
		} else if (service.type == 1) {
			WalletHostUtils.setItemView(serviceView, WalletHostUtils.findFolderItem(serviceView, service.folder));
		}
	}

	public void bindEntry(Entry entry, final TextView titleView, RelativeLayout iconContainer, final ImageView iconView,
			final RelativeLayout cornerContainer, int cornerResId, boolean loadSmallIcon, View.OnClickListener listener) {
		// Entries without a name or a url are skipped. The icon shows a placeholder until
		// IconLoadCallback delivers the loaded image, and topbuttonshow is reported only when PV
		// is set.
		if (view == null || entry == null || TextUtils.isEmpty(entry.entryName) || TextUtils.isEmpty(entry.url)) {
			return;
		}

		String url = entry.iconUrl;

		iconView.setImageResource(R.drawable.qvip_pay_wallet_home_preload_icon_normal);
		view.loadImage(url, new IconLoadCallback(this, iconView));

		titleView.setText(entry.entryName);
		iconContainer.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(entry.PV)) {
			com.dorrario.utils.DorraRioUtils.reportClickEvent("", "topbuttonshow", "wallet", 0, 0, entry.PV, "", "", "");
		}

		//小角标
		if (cornerContainer != null) {
			// With a container given, a new 22 by 18 dp badge is centered in it, and the container
			// takes cornerResId, the click listener and the entry name as its description.
			ImageView badgeView = new ImageView(activity);
			badgeView.setImageResource(R.drawable.wallet_home_corner_preload_icon);
			url = entry.iconSmallUrl;
			view.loadImage(url, new SmallIconLoadCallback(this, badgeView));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 22.0F), com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 18.0F));
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			cornerContainer.addView(badgeView, params);
			com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(cornerContainer, 0.3F);
			cornerContainer.setId(cornerResId);
			cornerContainer.setVisibility(View.VISIBLE);
			cornerContainer.setOnClickListener(listener);
			com.dorrario.utils.DorraRioUtils.setViewContentDescription(cornerContainer, entry.entryName);
		}
	}

	public void bindPayCodeCorner(PayCode payCode, ImageView corner) {
		// The corner shows only within the market's valid period. A type with a default icon shows
		// that icon, except type 6 once its flag for this uin and range is false, e.g. key
		// is_payment_corner_valid_123_100_200. A type without a default icon shows the remote
		// image only for type 5 with a url.
		if (payCode != null && payCode.market != null && payCode.market.range != null && com.dorrario.utils.DorraRioUtils.isInValidPeriod(payCode.market.range)) {
			int defaultIconId = PopupHelper.getDefaultIconRes(payCode.market.type);
			if (defaultIconId != 0) {
				boolean showCorner = true;
				if (payCode.market.type == 6) {
					String userUin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
					SharedPreferences sp = activity.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
					if (sp != null) {
						showCorner = sp.getBoolean("is_payment_corner_valid_"
								+ userUin + "_" + payCode.market.range.begin + "_" + payCode.market.range.end, true);
					}
				}
				if (showCorner) {
					corner.setVisibility(View.VISIBLE);
					corner.setImageResource(defaultIconId);
				}
			} else if (payCode.market.type == 5 && !TextUtils.isEmpty(payCode.market.url)) {
				corner.setVisibility(View.VISIBLE);
				view.loadImage(payCode.market.url, new MarketIconLoadCallback(this, corner));
			}
		}
	}

	public void requestAuthCodeIfNeeded() {
		if (view != null) {
			String uinStr = com.dorrario.utils.DorraRioUtils.getUin();
			if (!TextUtils.isEmpty(uinStr)) {
				// With nothing cached yet, the stored codes are loaded on a background task; the
				// timing check below runs either way.
				if (authCodeRsp == null) {
					ThreadManagerV2.excute(new QvipPayWalletRecommendBizManager$LoadAuthCodeCacheTask(this, uinStr),
							64, null, true);

				}
				SharedPreferences sp = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
				long next_req_ntime = sp.getLong("auth_code_next_req_ntime_" + uinStr, 0);
				long last_req_ntime = sp.getLong("auth_code_last_req_ntime_" + uinStr, 0);
				long now = NetConnInfoCenter.getServerTimeMillis() / 1000;
				//next_req_ntime大于一个月，则采用绝对时间，否则为距上次请求的间隔
				if ((next_req_ntime < (30 * 24 * 60 * 60) && now - last_req_ntime >= next_req_ntime)
						|| (next_req_ntime >= (30 * 24 * 60 * 60) && now >= next_req_ntime)) {
					helper.requestAuthCodeByUin(activity,uinStr);
					needSaveAuthReqTime = true;
				}
			}
		}
	}

	private void mergeAuthCodeRsp(AuthCodeRsp _authCodeRsp) {
		// A null or empty response changes nothing. For each new item, old items are scanned from
		// the end: null or expired ones are dropped until one with the same appid is reached,
		// which is dropped too, and the scan stops there.
		if (_authCodeRsp != null && _authCodeRsp.items != null && _authCodeRsp.items.size() > 0) {
			if (_authCodeRsp.items.size() > 1) {
				needSaveAuthReqTime = true;
			}
			long now = NetConnInfoCenter.getServerTimeMillis() / 1000;
			//去掉缓存中与新结果同appid的以及已过期的authCode
			if (authCodeRsp != null && authCodeRsp.items != null) {
				for (int i = _authCodeRsp.items.size() - 1; i >= 0; i--) {
					AuthCodeItem ntItem = _authCodeRsp.items.get(i);
					if (ntItem != null) {
						for (int j = authCodeRsp.items.size() - 1; j >= 0; j--) {
							AuthCodeItem tItem = authCodeRsp.items.get(j);
							if (tItem != null && tItem.expireTime >= now) {
								if (ntItem.appid == tItem.appid) {
									authCodeRsp.items.remove(j);
									break;
								}
							} else {
								//清除过期的authCode
								authCodeRsp.items.remove(j);
							}
						}
					}
				}
				// Surviving old items go after the new ones, so the front-to-back search in
				// bindServiceItem finds new codes first.
				_authCodeRsp.items.addAll(authCodeRsp.items);
			}
			//更新缓存
			authCodeRsp = _authCodeRsp;

			final String userUinStr = com.dorrario.utils.DorraRioUtils.getUin();

			//fetch成功后, 存下last_req_ntime 和 next_req_ntime
			if (needSaveAuthReqTime) {
				needSaveAuthReqTime = false;
				SharedPreferences sp = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
				// Stores now as the last request time and the server's iNextReqTime as the next,
				// both read by requestAuthCodeIfNeeded.
				sp.edit().putLong("auth_code_last_req_ntime_" + userUinStr, NetConnInfoCenter.getServerTimeMillis() / 1000)
						.putLong("auth_code_next_req_ntime_" + userUinStr, _authCodeRsp.iNextReqTime).apply();
			}

			// The cache is written on a background task after each non-empty merge.
			ThreadManagerV2.excute(new QvipPayWalletRecommendBizManager$SaveAuthCodeCacheTask(this),
					64, null, true);
		}
	}

	public void registerRefreshReceiver(GetHomePageRsp rsp) {
		try {
			// The receiver is created even without a view or activity but registered only when
			// both exist. Each com.dorrario.refresh.home broadcast forces a requestRecommend with
			// the response captured here.
			this.refreshReceiver = new HomeRefreshReceiver(this, rsp);
			if (view != null && activity != null){
				activity.getApplicationContext().registerReceiver(refreshReceiver, new IntentFilter("com.dorrario.refresh.home"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSsoResult(int cmd, boolean isGetFromCache, Object result) {
		if (cmd == 1 && result instanceof GetHomePageRsp) {
			// Results from cache go on with updateCard false, fresh ones with true.
			notifyHomePage((GetHomePageRsp)result, isGetFromCache ? false : true);
		} else if (cmd == 9 && result instanceof AuthCodeRsp) {
			mergeAuthCodeRsp((AuthCodeRsp)result);
		} else if (cmd == 12 && eggAsker == this) {
			eggAsker = null;
			if (result instanceof GetEggRsp && ((GetEggRsp)result).result == 0 && ((GetEggRsp)result).egg != null && !isDestroyed()) {
				DorraRioTransparentActivity.gEggRsp = (GetEggRsp)result;
				DorraRioTransparentActivity.startMySelf(activity);
			}
		}
	}

	@Override
	public void unregisterObserver() {
		super.unregisterObserver();
		//反注册广播
		if (isActivityValid()) {
			if (refreshReceiver != null){
				// Unregisters from the application context, the same context used in
				// registerRefreshReceiver.
				activity.getApplicationContext().unregisterReceiver(refreshReceiver);
			}
		}
	}
}

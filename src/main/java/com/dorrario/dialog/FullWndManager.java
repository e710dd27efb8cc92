/*
 * Tracks one full-screen popup per account through a state machine that is saved to
 * SharedPreferences, and opens the full-window activity once its offline package is ready.
 * prepareDownload checks the URL's _bid, _gv and _to query parameters and resets the record.
 * verifyAndShow marks it DOWNLOADING, verifies the local package for that bid and queues
 * MSG_SHOW_FULL_WND. handleMessage checks enabled, hasShown, forceShow and shouldShowPop before it
 * calls showFullWnd. Each setState, setUrl or setVersion call writes the record as
 * "url|state|startTime|version", and the constructor reads it back. The destroyed flag is checked
 * before the animation starts or the activity opens.
 */
package com.dorrario.dialog;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.QvipPayFullWindowActivity;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.anim.DorraRioDropAnimation;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.biz.common.util.OfflineSecurity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.OfflineDownloadCallback;
import unnamed.OfflineUpdateCallback;

/**
 * 全屏弹窗管理类
 * 
 */
public class FullWndManager implements Handler.Callback{
	/**
	 * The key gets "_" plus the account uin appended, so each account keeps its own record.
	 */
	public static final String DOWNLOAD_INFO_KEY = "FullWnd_Download_info_key";
	// 弹窗的下线状态，用在本地sp里面
	public static final long STATE_INIT = 0;
	public static final long STATE_DOWNLOADING = 1;
	public static final long STATE_DOWNLOADED = 2;
	public static final long STATE_SHOWING = 3;
	public static final long STATE_SHOWN = 4;
    public static final long STATE_FAILED = 5;
    // 下载被取消
    public static final long STATE_CANCELLED = 6;

	public static final int MSG_SHOW_FULL_WND = 12;

	private final String LOG_TAG = "fullWndManager";
	/**
	 * A weak reference, so this manager does not keep the wallet activity alive; show paths skip
	 * their work once it is cleared.
	 */
	WeakReference activityRef;
	public boolean fullWndOpened;
	public DorraRioDropAnimation dropAnimation;
	private FullWndManager$FullWndDownloadInfo downloadInfo = new FullWndManager$FullWndDownloadInfo(this);
	private DorraRioAppInterface appInterface;
	/**
	 * Milliseconds. A positive _to value in a URL passed to prepareDownload replaces this default;
	 * it is not persisted.
	 */
	public long timeoutMillis = 10 * 1000;
	SharedPreferences prefs;
	public String allowedNetworks;
	public Handler handler;
	
	public PopWndInfo popWndInfo;
	public boolean enabled;
	
	public int popId;
	public boolean shown; 
    public boolean hasShown;
    public boolean forceShow;
    public boolean destroyed;
	
	public FullWndManager(DorraRioAppInterface appInterface, QvipPayWalletActivity activity, SharedPreferences prefs) {
		activityRef = new WeakReference(activity);
		this.appInterface = appInterface;
		this.prefs = prefs;
		// Callback mode: queued messages come back to handleMessage on the constructing thread's
		// looper.
		this.handler = new Handler(this);
		// Needs prefs assigned first; otherwise the record keeps state 999.
		loadFromPrefs();
	}
	
	public void setDropAnimation(DorraRioDropAnimation animation) {
		dropAnimation = animation;
	}

	/**
	 * 检查是否需要下载并将下载地址拿到
	 * 
	 * @return true 为需要重新下载 ，以前没有下载过该版本
	 */
	public boolean prepareDownload(String url, String networks) {
		// Returns true only when the record was reset and committed.
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		allowedNetworks = networks;
		if (downloadInfo == null) {
			downloadInfo = new FullWndManager$FullWndDownloadInfo(this);
		}
		// 如果版本不对，不覆盖原来的下载地址
		Uri uri;
		try {
			uri = Uri.parse(url);
			if (uri == null || !uri.isHierarchical()) {
				return false;
			}
			String bid = uri.getQueryParameter("_bid");
			if (TextUtils.isEmpty(bid)) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		// A missing or non-numeric _gv counts as version 0.
		long version = 0;
		try {
			String versionStr = uri.getQueryParameter("_gv");
			if (!TextUtils.isEmpty(versionStr)) {
				version = Long.parseLong(versionStr);
			}
		} catch (Exception e) {
			version = 0;
		}
		// 版本优先
		if (downloadInfo.version > version) {
			// Example: stored version 5 and _gv=3 gives false. With _gv absent, any stored version
			// above 0 rejects the URL.
			return false;
		}
		// The record is replaced only after a finished cycle (SHOWN, FAILED, CANCELLED), when none
		// exists (999), or after a download timeout. INIT, DOWNLOADED, SHOWING and an active
		// DOWNLOADING record are kept.
		if (downloadInfo.state == STATE_SHOWN || downloadInfo.state == 999
				|| downloadInfo.state == STATE_FAILED
				|| downloadInfo.state == STATE_CANCELLED || isDownloadTimedOut()) {
			downloadInfo.url = url;
			downloadInfo.state = STATE_INIT;
			downloadInfo.startTime = 0;
			// 设置超时时间
			try {
				// A missing _to makes getQueryParameter return null, and the NPE from trim is
				// swallowed. Non-positive values are ignored as well.
				String to = uri.getQueryParameter("_to").trim();
				long timeout = Long.parseLong(to);
				if (timeout > 0) {
					timeoutMillis =  timeout;
				}
			} catch (Exception e1) {
			}
			return saveToPrefs();
		}
		return false;
	}
	
	public boolean setVersion(long version) {
		if (downloadInfo != null) {
			// The version is not set by prepareDownload; it is stored only through this call.
			downloadInfo.version = version;
			return saveToPrefs();
		}
		return false;
	}

	public boolean isDownloadTimedOut() {
		if (downloadInfo == null) {
			downloadInfo = new FullWndManager$FullWndDownloadInfo(this);
		}
		if (downloadInfo != null
				&& downloadInfo.state == STATE_DOWNLOADING) {
			long now = NetConnInfoCenter.getServerTimeMillis();
			long span = now - downloadInfo.startTime;
			// Measured in server time. Example: start 1000, now 12001 and a timeout of 10000 give
			// a span of 11001, which times out. A span of zero or less also counts as timed out.
			if (span > timeoutMillis || span <= 0) {
				return true;
			}
		}
		return false;
	}

	public boolean saveToPrefs() {
		boolean ret = false;
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			String key = DOWNLOAD_INFO_KEY + "_" + DorraRioUtils.getAccountInfo().getUin();
			editor.putString(key, serializeInfo());
			if (QLog.isColorLevel()) {
				QLog.d(LOG_TAG, 2, "writeToSp:" + serializeInfo());
			}
            // commit writes synchronously; its result is returned to callers such as setState.
            ret = editor.commit();
		}
		return ret;
	}

	public void loadFromPrefs() {
		String value = null;
		String senderUin = DorraRioUtils.getAccountInfo().getUin();
		if (prefs != null) {
			String key = DOWNLOAD_INFO_KEY + "_" + senderUin;
			value = prefs.getString(key, null);
		}
		if (value != null && downloadInfo != null) {
			// The record is restored only when it has exactly four fields, so a URL containing "|"
			// is ignored. A non-numeric field throws NumberFormatException out of the constructor.
			String[] array = value.split("\\|");
			if (array != null && array.length == 4 && downloadInfo != null) { 
				downloadInfo.url = array[0];
				downloadInfo.state = Long.parseLong(array[1]);
				downloadInfo.startTime = Long.parseLong(array[2]);
				downloadInfo.version = Long.parseLong(array[3]);
			}
		}
	}

	private String serializeInfo() {
		if (downloadInfo == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// A null url is stored as the text "null".
		sb.append(downloadInfo.url + "|");
		sb.append(downloadInfo.state + "|");
		sb.append(downloadInfo.startTime + "|");
		sb.append(downloadInfo.version);
		return sb.toString();
	}

	public FullWndManager$FullWndDownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	synchronized public boolean setState(long state) {
		boolean ret = false;
		// A download that finishes after cancellation leaves the state CANCELLED and returns
		// false.
		if (state == STATE_DOWNLOADED && downloadInfo.state == STATE_CANCELLED) {
			return ret;
		}
		downloadInfo.state = state;
		ret = saveToPrefs();
		return ret;
	}
	
    public void setUrl(String url){
        downloadInfo.url = url;
        saveToPrefs();
    }

	/**
	 * True only for state INIT (0) or DOWNLOADING (1).
	 */
	public boolean canShow() {
		return downloadInfo != null
				&& downloadInfo.state != 999
				&& downloadInfo.state != STATE_FAILED
				&& downloadInfo.state < STATE_DOWNLOADED;
	}

	public boolean verifyOfflineBid(String bid) {
		boolean ret = false;
		// Requires a local config for the bid before checking the package files under external
		// storage.
		if (!TextUtils.isEmpty(bid) && HtmlOffline.getLocalConfig(bid) != null) {
			String storeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
			String dir = storeDir + "tencent/Tim/qbiz/" + "html5" + "/" + bid;
			ret = OfflineSecurity.verify(dir, bid);
		}
		return ret;
	}

	public void verifyAndShow(final boolean forceShowGifNow) {
		// Stamped before DOWNLOADING is saved, so the timeout counts from here.
		downloadInfo.startTime = NetConnInfoCenter.getServerTimeMillis();
		setState(STATE_DOWNLOADING);
		String bid = null;
		try {
			Uri uri = Uri.parse(downloadInfo.url);
			if (uri != null && uri.isHierarchical()) {
				bid = uri.getQueryParameter("_bid");
			}
		} catch (Exception e) {
			setState(STATE_FAILED);
			return;
		}
		if (bid == null || bid.length() == 0) {
			setState(STATE_FAILED);
			return;
		}
		int netType = NetworkUtil.getNetworkType(BaseApplicationImpl.getContext());
		long beg = System.currentTimeMillis();
		boolean verifyRet = verifyOfflineBid(bid);
		if (QLog.isColorLevel()) {
			QLog.d(LOG_TAG, 2, "OfflineSecurity.verify bid:" + bid + ",cost:"
					+ (System.currentTimeMillis() - beg) + ",bigFlag:" + verifyRet);
		}
		beg = System.currentTimeMillis();
		if (verifyRet) {
			// Continues only if DOWNLOADED was committed, which fails after cancellation. Removing
			// pending messages first keeps a single show message queued.
			if (setState(STATE_DOWNLOADED)) {
				handler.removeMessages(MSG_SHOW_FULL_WND);
				if (!destroyed) {
					if (dropAnimation != null) {
						dropAnimation.tryStart();
					}
					// When forceShowGifNow is true, only the animation starts; no show message is
					// sent.
					if (!forceShowGifNow) {
						handler.sendEmptyMessage(MSG_SHOW_FULL_WND);
					}
				}
			} 
		} else if (isNetworkAllowed(allowedNetworks) && !destroyed) {
			if (dropAnimation != null) {
				dropAnimation.tryStart();
			}
			if (!forceShowGifNow) {
				handler.removeMessages(MSG_SHOW_FULL_WND);
				handler.sendEmptyMessage(MSG_SHOW_FULL_WND);
			}
		}
		
	  //有网络时再后台下载离线包
        if (netType >= 1){
            // Runs whether or not verification passed; netType 0 skips the update.
            HtmlOffline.checkUpdate(bid, appInterface, true, new OfflineUpdateCallback(this));
        }
	}
	//开始下载离线包
	public void downloadOffline(String bid){
        long beg = System.currentTimeMillis();
        HtmlOffline.checkUpdate(bid, appInterface, true, new OfflineDownloadCallback(this,beg));
	}

	public void showFullWnd(FullWndManager$FullWndDownloadInfo downloadInfo) {
		// Saved as SHOWING before the bid check, so a bad URL goes SHOWING then FAILED.
		setState(STATE_SHOWING);
		String bid = null;
		try {
			Uri uri = Uri.parse(downloadInfo.url);
			if (uri != null && uri.isHierarchical()) {
				bid = uri.getQueryParameter("_bid");
				if (TextUtils.isEmpty(bid)) {
					if (QLog.isColorLevel()) {
						QLog.d(LOG_TAG, 2, "TextUtils.isEmpty(bid) false");
					}
					setState(STATE_FAILED);
					return;
				}
			}
		} catch (Exception e) {
			if (QLog.isColorLevel()) {
				QLog.d(LOG_TAG, 2, "exception bid");
			}
			setState(STATE_FAILED);
			return;
		}
		if (QLog.isColorLevel()) {
			QLog.d(LOG_TAG, 2, "showGifAnnimate.veryfyBid(" + bid + ") true,url:" + downloadInfo.url);
		}
		QvipPayWalletActivity activity = (QvipPayWalletActivity) activityRef.get();
		// The activity opens only while it is still alive and the manager is not destroyed. shown
		// and the report happen only in that case.
		if (activity != null && !destroyed) {
			QvipPayFullWindowActivity.open(activity, downloadInfo.url);
			fullWndOpened = true;
			if (prefs != null) {
				String curUin = DorraRioUtils.getAccountInfo().uin;
				if (popWndInfo != null && popWndInfo.basic != null) {
					popId = popWndInfo.basic.id;
					// Writes the show time and the popup id under keys that RecommendUtils.getKey
					// builds from the uin and popId.
					prefs.edit().putLong(RecommendUtils.getKey("fullwnd_home_", curUin, popId),
							NetConnInfoCenter.getServerTime()).putLong(
							RecommendUtils.getKey("fullwnd_home_", curUin, (long) popId), popId).commit();
				}
			}
			shown = true;
			DorraRioUtils.reportClickEvent("", "index_fullscreen.show", "wallet",0,0,"","","","");
		}
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SHOW_FULL_WND:{
			if (QLog.isDevelopLevel()) {
				QLog.d(LOG_TAG, 4, "handleMessage MSG_SHOW_FULL_WND isDestory=" + destroyed);
			}
			if(!destroyed){
				FullWndManager$FullWndDownloadInfo info = getDownloadInfo();
				if (activityRef.get() != null
						&& prefs != null) {
				    Boolean showHomeFull = RecommendUtils.shouldShowPop(popWndInfo, prefs, "fullwnd_home_");
				    // forceShow skips both the shouldShowPop check and the hasShown check; enabled
				    // must still be true.
				    if (info != null && enabled && ((showHomeFull && !hasShown) || forceShow)) {
		                showFullWnd(info);
		            }
				}
			}
			break;
		}

		default:
			break;
		}
		// Returning false lets Handler.handleMessage run after this callback.
		return false;
	}
	
	/**
	 * Removes every queued message, including a pending MSG_SHOW_FULL_WND.
	 */
	public void cancelPendingMessages() {
	    if (handler != null) {
	        handler.removeCallbacksAndMessages(null);
	    }
	}
	
	 private boolean isNetworkAllowed(String networks) {
	        boolean ret = false;
	        // An empty list allows no network. Example: "WiFi|4G" with type 4 matches on the
	        // second token.
	        if (!TextUtils.isEmpty(networks)) {
	            String[] types = networks.split("\\|");
	            int type = NetworkUtil.getNetworkType(appInterface.getApplication());
	            for (String strType : types) {
	                int typeNumber = toNetworkType(strType);
	                if (typeNumber == type) {
	                    ret = true;
	                    break;
	                }
	            }
	        }
	        return ret;
	    }
	 
	 /**
	  * Tokens are matched without regard to case. Unknown tokens map to 0, so they match only a
	  * network type of 0.
	  */
	 private int toNetworkType(String strType) {
	        int ret = 0;
	        if (!TextUtils.isEmpty(strType)) {
	            if (strType.equalsIgnoreCase("WiFi")) {
	                ret = 1;
	            } else if (strType.equalsIgnoreCase("4G")) {
	                ret = 4;
	            } else if (strType.equalsIgnoreCase("3G")) {
	                ret = 3;
	            } else if (strType.equalsIgnoreCase("2G")) {
	                ret = 2;
	            }
	        }
	        return ret;
	    }
	
	
}

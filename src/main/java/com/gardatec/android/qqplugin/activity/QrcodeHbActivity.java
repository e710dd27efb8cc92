/*
 * Shows the user's face-to-face red-packet QR codes in a swipeable pager with dot indicators, and
 * lets them send another packet, view a packet's records, or leave. Start-up either takes a ready
 * QR list from the intent, or takes a token from the intent or a DES-encrypted preference, signs
 * it and requests the list, which onBLCallback then loads. hbList is the one list that the
 * adapter, the dots, the send-button visibility and the click handling all read; update,
 * resetPageTip and setPageTipStatus keep them in step. While codes are shown the screen brightness
 * is raised, and the saved system values are written back on pause and destroy. Leaving by back,
 * the error dialog or an empty list ends with sendCallback, a process exit and finish.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.activity.adpater.QrcodeHbPagerAdapter;
import com.gardatec.android.qqplugin.activity.adpater.QrcodeHbPagerAdapter.QrcodeHb;
import com.gardatec.android.qqplugin.common.DeviceUtil;
import com.gardatec.android.qqplugin.common.RequestPaths;
import com.gardatec.android.qqplugin.util.AppConfig;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.DigestUtil;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.LocalBroadcastHelper;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.NickCallback;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.android.qqplugin.util.StringIds;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own listener three ways: the dialog listener handles the error dialog, the page
 * listener drives the dot indicators, and the view listener routes the send, back and record
 * buttons by view id.
 */
public class QrcodeHbActivity extends NetBaseActivity implements
		DialogInterface.OnClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Static flag set true only after onCreate finishes setup and receiver registration, and
	 * cleared on the back button, the back key and destroy.
	 */
	public static boolean isPageStarted = false;
	private ViewPager viewPager = null;
	private LinearLayout pageTipLayout = null;
	Button sendButton = null;
	ImageView sendIcon;
	RelativeLayout rootLayout;
	TextView tipText = null;
	private TextView title_text;
	private QrcodeHbPagerAdapter pagerAdapter = null;
	private ArrayList<QrcodeHb> hbList = new ArrayList<QrcodeHb>();
	/**
	 * Upper limit on packets, starting at 6 and replaced by the server's max_num on a successful
	 * list reply, so the qrData path compares against 6. At the limit the send views are hidden
	 * and the send button only shows a toast.
	 */
	private int maxHbCount = 6;
	/**
	 * Index of the selected page; it un-highlights the old dot on the next selection and picks the
	 * packet for the record button.
	 */
	private int currentPage = 0;
	/**
	 * Number of dots built by resetPageTip; it bounds setPageTipStatus.
	 */
	private int pageCount;
	private String qrToken = "";
	private String qrData = "";
	/**
	 * System brightness (0 to 255) and brightness mode as read at start, written back on pause and
	 * destroy; both stay 0 if the read fails.
	 */
	private int savedBrightness;
	private int savedBrightnessMode;
	private int targetBrightness;
	/**
	 * 161 unless the intent's comeFrom is 1, then 131; it is passed to the reports, the adapter
	 * and the guider page.
	 */
	private int processType = 161;
	private TextView record_btn_text;
	private TextView back_btn;

	/**
	 * One preference file holds both the per-uin first-visit flag (key "qrcode"+uin) and the
	 * encrypted token (key "qrtoken"+uin).
	 */
	String sharedPrefsName = "qrtoken_config";

	/**
	 * Views are bound first because every later step uses them, and brightness is read before
	 * setupPager because showFirstPage compares against savedBrightness. With qrData the list is
	 * shown at once; without it an empty pager is shown and the token goes to the server, whose
	 * reply arrives in onBLCallback.
	 */
	private void initFromIntent() {
		Logger.debug("CFT", "enter QrcodeHbActivity");

		qrToken = getIntent().getStringExtra("qrToken");
		qrData = getIntent().getStringExtra("qrData");
		mComeFrom = getIntent().getIntExtra("comeFrom", -1);
		if (mComeFrom == 1) {
			processType = 131;
		} else {
			processType = 161;
		}
		bindViews();
		readBrightnessSettings();
		// Send views stay hidden until it is known whether the list is below the limit.
		sendButton.setVisibility(View.INVISIBLE);
		sendIcon.setVisibility(View.INVISIBLE);
		if (!TextUtils.isEmpty(qrData)) {
			Logger.debug("CFT", "QrcodeHbActivity qrdata received");
			ArrayList<QrcodeHb> dataList = parseQrcodeHb(qrData);
			// Inserted at index 0, ahead of anything already in hbList.
			hbList.addAll(0, dataList);
			setupPager(hbList);

			if (hbList != null && hbList.size() == maxHbCount) {
				sendButton.setVisibility(View.INVISIBLE);
				sendIcon.setVisibility(View.INVISIBLE);
			} else {
				sendButton.setVisibility(View.VISIBLE);
				sendIcon.setVisibility(View.VISIBLE);
			}

			loadQQNick(mUin);
			final SharedPreferences sharedPreferences = this
					.getSharedPreferences(sharedPrefsName, 0);
			String qrcode = sharedPreferences
					.getString("qrcode" + mUin, "");
			// A missing value means the first-visit tip was never acknowledged; pressing OK stores
			// "1", so the tip is not shown again for this uin.
			if (TextUtils.isEmpty(qrcode)) {
				String alertstr= getString(ResUtil.getStringId(mContext,
						StringIds.qrcode_hb_first_tip));
				Dialog dlg= CustomDialogUtil.createDialog(mContext, 230,
						"温馨提示", alertstr,
						ResUtil.getStringId(mContext, StringIds.ok), 0, null,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								sharedPreferences.edit().putString("qrcode" + mUin, "1").commit();
							}
						});
				dlg.show();
			}

		} else {
			// A token from the intent takes precedence; the stored one yields an empty string when
			// it is absent or cannot be decrypted.
			if (TextUtils.isEmpty(qrToken)) {
				qrToken = readQRTokenConfig(this, mUin);
			}
			setupPager(hbList);
			requestQrcodeList(qrToken);
		}

		resetPageTip();
		setupLayoutListener();
		bindListeners();
	}

	/**
	 * Values above 255 are clamped. The window override is the value scaled to 0..1 (204 gives
	 * 0.8), and the same integer is written to the system setting. A failing system write is
	 * swallowed, so the window override still applies.
	 */
	private void setScreenBrightness(float birig) {
		if (birig > 255.0f) {
			birig = 255.0f;
		}
		Window localWindow = getWindow();
		WindowManager.LayoutParams layoutParams = localWindow.getAttributes();
		layoutParams.screenBrightness = birig / 255.0f;
		localWindow.setAttributes(layoutParams);
		try {
			Settings.System.putInt(getContentResolver(), "screen_brightness",
					(int) birig);
		} catch (Exception exception) {

		}
	}

	/**
	 * Writes the system brightness mode; a failure is only printed.
	 */
	private void setBrightnessMode(int mode) {
		try {
			Settings.System.putInt(getContentResolver(),
					"screen_brightness_mode", mode);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for the nick of mUin. The callback changes the tip only while it is visible, posting
	 * through mHandler after 50 ms. Nicks longer than 8 characters are cut to 7 plus "...", so a
	 * 10-character nick shows 7 characters and an 8-character nick shows whole.
	 */
	private void loadQQNick(String mUin) {
		QQNickUtil util = new QQNickUtil(mHandler, new NickCallback() {

			@Override
			public void onGetQQNick(String uin, final String nick) {
				if (mHandler != null && tipText != null
						&& tipText.getVisibility() == View.VISIBLE) {
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {

							String showNick;
							if (nick.length() > 8) {
								showNick = nick.substring(0, 7) + "...";
							} else {
								showNick = nick;
							}

							String label = "扫一扫，领" + showNick + "的红包";
							tipText.setText(label);
						}
					}, 50);
				}

			}
		});
		util.getNick("", mUin, 0, mUin);
	}

	/**
	 * Builds a fresh adapter around the given list, which is the same hbList object, so later
	 * changes need only setData and notifyDataSetChanged. A null list does nothing; otherwise
	 * showFirstPage raises brightness if the list is non-empty.
	 */
	private void setupPager(ArrayList<QrcodeHb> mList) {
		if (mList != null) {
			pagerAdapter = new QrcodeHbPagerAdapter(this, mList);
			viewPager.setAdapter(pagerAdapter);
			pagerAdapter.setUploadData(mUin, mAppInfo, getProcessType(),
					mComeFrom, mCallbackReceiver);
			showFirstPage();
		}
	}

	/**
	 * Returns true only for retcode "0" and stores max_num as the new limit (0 when the field is
	 * absent). Any other code puts code and msg into map and returns false. A null json or map
	 * returns false and leaves map untouched.
	 */
	private boolean parseResult(JSONObject json, HashMap<String, String> map) {
		if (json != null && map != null) {
			String retcode = json.optString("retcode");
			if ("0".equals(retcode)) {
				maxHbCount = json.optInt("max_num");
				return true;
			} else {
				map.put("code", json.optString("retcode"));
				map.put("msg", json.optString("retmsg"));
				return false;
			}
		}
		return false;
	}

	// 布局
	private void bindViews() {
		// Looks up each view through a ResUtil id; the title and record labels are then set to
		// fixed text.
		rootLayout = (RelativeLayout) findViewById(ResUtil.getViewId(mContext,
				IdRes.root_layout));
		viewPager = (ViewPager) findViewById(ResUtil.getViewId(mContext,
				IdRes.view_pager));
		pageTipLayout = (LinearLayout) findViewById(ResUtil.getViewId(mContext,
				IdRes.page_tip));
		tipText = (TextView) findViewById(ResUtil.getViewId(mContext,
				IdRes.tip_text));
		sendButton = (Button) findViewById(ResUtil.getViewId(mContext,
				IdRes.send_button));

		record_btn_text = (TextView) findViewById(ResUtil.getViewId(mContext,
				IdRes.record_button));
		title_text = (TextView) findViewById(ResUtil.getViewId(mContext,
				IdRes.title_text));

		back_btn = (TextView) findViewById(ResUtil.getViewId(mContext,
				IdRes.back_button));

		sendIcon = (ImageView) findViewById(ResUtil.getViewId(mContext,
				IdRes.send_icon));
		String tempTitle = ResUtil.getString(mContext,
				StringIds.qrcode_hb_title);
		title_text.setText("面对面红包");

		tempTitle = ResUtil.getString(mContext,
				StringIds.hb_record);
		record_btn_text.setText("红包记录");
	}

	/**
	 * Builds the list request from identity, token, guid and the current time in seconds.
	 * signQrToken must run before trans_seq is added because it sets mTrans_seq_Wallet, and the
	 * cert fields go in only when a signature was produced. A JSON error is printed and the
	 * partial object is still sent.
	 */
	private void requestQrcodeList(String mQrToken) {
		Logger.debug("CFT", "QrcodeHbActivity qrtoken empty=" + TextUtils.isEmpty(mQrToken));
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.putOpt("uin", mUin);
			jsonObject.putOpt("skey", mQqSkey);
			jsonObject.putOpt("skey_type", mQqSkeyType);
			jsonObject.putOpt("qr_token", mQrToken);
			jsonObject.putOpt("guid", AppConfig.guid);
			// Seconds since the epoch as a string; this same string is both sent and signed, so
			// the two match.
			String now = System.currentTimeMillis() / 1000L + "";
			jsonObject.putOpt("curr_ts", now);
			String sign = signQrToken(now);
			if (!TextUtils.isEmpty(sign)) {
				jsonObject
						.putOpt("qr_cert_cn", CertUtil.getCertCn(this, mUin));
				jsonObject.putOpt("qr_cert_sign", sign);
				jsonObject.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			jsonObject.putOpt("app_info", Uri.encode(mAppInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 发包
		sendActivityRequest(
				101,
				jsonObject,
				RequestPaths.QRCODE_HB_LIST,
				getString(ResUtil.getStringId(mContext,
						StringIds.loading)));
		Logger.debug("CFT", "QrcodeHbActivity start get qrcodelist");
	}

	/**
	 * Picks a new sequence number from 0 to 15 into mTrans_seq_Wallet. Integer.MIN_VALUE also
	 * gives 0: its absolute value stays negative but is divisible by 16. The signed text is
	 * timestamp, guid, sign extra, sequence, skey and uin, joined in that order. Returns an empty
	 * string when the timestamp or cert CN is empty, or when any step throws.
	 */
	private String signQrToken(String curr_ts) {
		Random rand = new Random();
		mTrans_seq_Wallet = Math.abs(rand.nextInt()) % 16;
		String sign = "";
		try {
			if (!TextUtils.isEmpty(curr_ts)) {
				CertUtil.getInstance(this).init(this);
				String certcn = CertUtil.getCertCn(this, mUin);
				if (!TextUtils.isEmpty(certcn)) {
					StringBuffer sb = new StringBuffer();
					sb.append(curr_ts).append(AppConfig.guid)
							.append(Utils.getSignExtra()).append(
									mTrans_seq_Wallet).append(
									mQqSkey).append(mUin);
					sign = CertUtil.getInstance(this).sign(certcn, sb.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * Reads the mode first, then the brightness; if the mode read throws, the brightness is not
	 * read either.
	 */
	private void readBrightnessSettings() {
		try {
			// Settings获取到的亮度数值范围是0～255
			savedBrightnessMode = Settings.System.getInt(getContentResolver(),
					"screen_brightness_mode");
			savedBrightness = Settings.System.getInt(getContentResolver(),
					"screen_brightness");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * All clicks and page changes go to this activity's own handlers.
	 */
	private void bindListeners() {
		viewPager.setOnPageChangeListener(this);
		sendButton.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		record_btn_text.setOnClickListener(this);
	}

	/**
	 * Base64-decodes data without line wrapping, then decrypts it with DES in ECB mode and PKCS5
	 * padding, using the bytes of pass as the key. Any error, such as bad Base64, a wrong key or
	 * bad padding, is printed and an empty string is returned.
	 */
	public static String desDecrypt(String data, String pass) {
		String ret = "";
		try {
			byte[] bt = Base64.decode(data, Base64.NO_WRAP);
			SecretKeySpec key = new SecretKeySpec(pass.getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");// 参数定义DES算法/加解密模式/填充方式
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] p = cipher.doFinal(bt);
			ret = new String(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * On each layout pass, compares the full display height with the root layout's bottom edge on
	 * screen. If that edge lies above the screen edge, for example a root ending at 1800 on a
	 * 1920-pixel display, the tip text is hidden. Nothing here shows it again, and loadQQNick
	 * skips updates once it is gone.
	 */
	private void setupLayoutListener() {
		if (rootLayout != null) {
			DisplayMetrics dm = new DisplayMetrics();
			// API 17 and later report the real size including system bars; older versions fall
			// back to getMetrics.
			if (android.os.Build.VERSION.SDK_INT >= 17) {
				getWindowManager().getDefaultDisplay().getRealMetrics(dm);
			} else {
				getWindowManager().getDefaultDisplay().getMetrics(dm);
			}

			final int heightPixels = dm.heightPixels;

			try {

				rootLayout
						.getViewTreeObserver()
						.addOnGlobalLayoutListener(
								new ViewTreeObserver.OnGlobalLayoutListener() {

									@Override
									public void onGlobalLayout() {
										final int[] location = new int[2];
										rootLayout
												.getLocationOnScreen(location);
										// 计算出来的高度
										int showheight = location[1]
												+ rootLayout.getHeight();

										Logger.info("CFT", "height ="
												+ location[1]
												+ rootLayout.getHeight());

										if (heightPixels > showheight) {
											// 说明界面被遮挡
											tipText
													.setVisibility(View.GONE);
										}
									}
								});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Acts only when there is at least one packet: switches to manual brightness mode and raises
	 * brightness to 204 of 255 when the saved value is lower. Brighter screens are left as they
	 * are.
	 */
	final void showFirstPage() {

		if (hbList != null && hbList.size() > 0) {
			setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			if (savedBrightness < 204) {
				targetBrightness = 204;
				if (targetBrightness < 256) {
					setScreenBrightness((float) targetBrightness);
				}
			}
		}

	}

	@Override
	protected int getProcessType() {
		return processType;
	}

	/**
	 * Starts a guider activity in the outer host by class name, passing processType as a string;
	 * SINGLE_TOP reuses that activity if it is already on top. Called when the server returns an
	 * empty list.
	 */
	protected void go2SendHbGuiderPage() {
		Intent i = new Intent();
		i.putExtra("from_plugin", processType + "");
		// 包名+类名
		i
				.setClassName(
						getOutActivity(),
						"com.tencent.mobileqq.activity.dorrario.QrcodeHbGuiderActivity");
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getOutActivity().startActivity(i);
	}

	/**
	 * Opens the outer host's send activity with a JSON extra carrying the receiving uin. It starts
	 * for result with request code 1, the code onActivityResult handles.
	 */
	protected void go2SendHbPage() {
		Intent i = new Intent();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("channel", 2048);
			jsonObject.put("recv_uin", mUin);
			jsonObject.put("from_plugin", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		i.putExtra("extra_data", jsonObject.toString());
		i.putExtra("come_from", 2);
		i.putExtra("app_info", mAppInfo);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i
				.setClassName(getOutActivity(),
						"com.tencent.mobileqq.activity.dorrario.SendHbActivity");

		getOutActivity().startActivityForResult(i, 1);
	}

	/**
	 * Opens the record list for one packet; an empty listid does nothing.
	 */
	protected void goToHbListActivity(String listid) {
		if (!TextUtils.isEmpty(listid)) {
			Intent i = new Intent(this, HbListActivity.class);
			i.putExtra("listid", listid);
			i.putExtra("from_out", false);
			startActivity(i);
		}
	}

	/**
	 * Hides the send views only when the list is exactly at the limit; it never shows them.
	 */
	public void hideSendView() {
		if (hbList != null && hbList.size() == maxHbCount) {
			sendButton.setVisibility(View.INVISIBLE);
			sendIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Receives the local push broadcasts registered in onCreate. It handles only action "1" with
	 * extend.type "hb_qr_grab", merging the listid and counts into the existing list through
	 * update. The work is posted to mHandler so the list and adapter change on the handler's
	 * thread; parse errors are printed and ignored.
	 */
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (QrcodeHbActivity.this == null
					|| QrcodeHbActivity.this.isFinishing()) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(intent
						.getStringExtra("extra_data"));
				final JSONObject extend = jsonObject.optJSONObject("extend");
				final String action = jsonObject.optString("action");
				Logger.info("CFT", "onReceive, extra_data = " + extend);
				Logger.info("CFT", "onReceive, action = " + action);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if ("1".equals(action)) {
							try {
								if ("hb_qr_grab".equals(extend.optString("type"))) {
									QrcodeHbPagerAdapter.QrcodeHb mQrcodeHb = new QrcodeHbPagerAdapter.QrcodeHb();

									mQrcodeHb.listId = extend.optString("send_listid");
									mQrcodeHb.total_num = extend.optString("total_num");
									mQrcodeHb.total_num = extend.optString("total_num");
									mQrcodeHb.recv_num = extend.optString("recv_num");
									update(mQrcodeHb);

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * For request code 1 with OK and data, only the first parsed packet is prepended, the pager
	 * jumps to page 0 and the dots are rebuilt. hideSendView then hides the send views if the list
	 * has reached the limit.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (reqCode == 1) {
				qrData = data.getStringExtra("qrData");
				Logger.debug("CFT", "qrdata received");
				if (!TextUtils.isEmpty(qrData)) {
					ArrayList<QrcodeHb> newhbList = parseQrcodeHb(qrData);
					if (newhbList != null && newhbList.size() > 0
							&& newhbList.get(0) != null && hbList != null) {
						hbList.add(0, newhbList.get(0));
						pagerAdapter.setData(hbList);
						pagerAdapter.notifyDataSetChanged();
						viewPager.setCurrentItem(0);
						resetPageTip();
					}
					hideSendView();
				}
			}
		}
	}

	@Override
	public void onBLCallback(String cmd, int ret, JSONObject response) {
		super.onBLCallback(cmd, ret, response);
		Logger.debug("CFT", "QrcodeHbActivity bl back");
		final HashMap<String, String> map = new HashMap<String, String>();
		boolean result = parseResult(response, map);
		Logger.debug("CFT", "Bl:" + Thread.currentThread().getId());
		if (result) {
			final JSONArray jsonArray = response.optJSONArray("qr_list");
			if (jsonArray != null && mHandler != null) {
				final ArrayList<QrcodeHb> newhbList = parseQrcodeHb(jsonArray
						.toString());
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Logger.debug("CFT", "mainThread:"
								+ Thread.currentThread().getId());
						if (newhbList != null && newhbList.size() > 0) {
							update(true, newhbList);
							sendButton.setVisibility(View.VISIBLE);
							sendIcon.setVisibility(View.VISIBLE);

							loadQQNick(mUin);
							// Runs after the send views are made visible, so being at the limit
							// still hides them.
							hideSendView();
							showFirstPage();
						} else {
							go2SendHbGuiderPage();
							sendCallback(0, new Bundle());
							Utils
									.exitProcess(mContext,
											mProssesID);
							finish();
						}
					}
				}, 200);
			} else {
				if (map != null) {
					showToast(mContext, 1,
							("解析参数错误" + (map.isEmpty() ? "" : ":" + map.get("code"))),
							getTitleBarHeight(mContext));
				}
			}
		}
	}

	@Override
	public void onBLCallbackError(String cmd, int ret, JSONObject response) {
		Logger.debug("CFT", "QrcodeHbActivity bl error");
		super.onBLCallbackError(cmd, ret, response);
		if (mHandler != null) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					if (response != null) {
						String retmsg = response.optString("retmsg");
						Dialog dlg= CustomDialogUtil.createDialog(mContext, 230,
								null, retmsg,
								ResUtil.getStringId(mContext, StringIds.ok), 0,
								null, QrcodeHbActivity.this);
						dlg.show();
					}
				}
			}, 200);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		sendCallback(0, new Bundle());
		Utils.exitProcess(mContext, mProssesID);
		finish();
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		if (id == ResUtil.getViewId(mContext,
				IdRes.send_button)) {
			if (hbList.size() == maxHbCount) {
				showToast(mContext, 1,
						("最多发" + maxHbCount + "个"), getTitleBarHeight(mContext));
			} else {
				go2SendHbPage();
				ReportUtil.report(mUin,
						getProcessType(),
						"face2face.detail.go",
						"", "", mComeFrom, mAppInfo,
						mCallbackReceiver);
			}
		} else if (id == ResUtil.getViewId(mContext,
				IdRes.back_button)) {

			ReportUtil.report(mUin,
					getProcessType(),
					"face2face.detail.back", "",
					"", mComeFrom, mAppInfo, mCallbackReceiver);
			isPageStarted = false;
			sendCallback(0, new Bundle());
			Utils.exitProcess(mContext, mProssesID);
			finish();
		} else if (id == ResUtil.getViewId(mContext,
				IdRes.record_button)) {
			if (hbList != null && currentPage >= 0
					&& currentPage < hbList.size()) {
				QrcodeHb hb = hbList.get(currentPage);
				if (hb != null) {
					ReportUtil.report(mUin,
							getProcessType(),
							"face2face.detail.record",
							"", "", mComeFrom, mAppInfo,
							mCallbackReceiver);
					goToHbListActivity(hb.listId);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		IgetImmersiveConfig().mStatusColor = 0xffd13d4b;
		setContentView(ResUtil.getLayoutId(mContext,
				LayoutIds.qrcode_hb_activity));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		mContext = this;
		try {
			initFromIntent();
			LocalBroadcastHelper.getInstance(this).registerReceiver(resultReceiver,
					new IntentFilter("com.gardatec.android.qqplugin.PUSH"));
			isPageStarted = true;
			ReportUtil.report(mUin, getProcessType(),
					"face2face.detail.show", "", "",
					mComeFrom, mAppInfo, mCallbackReceiver);
		} catch (Exception e) {
            sendCallback(0, new Bundle());
			Utils.exitProcess(mContext, mProssesID);
			finish();
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		isPageStarted = false;

		if (resultReceiver != null) {
			LocalBroadcastHelper.getInstance(this).unregisterReceiver(resultReceiver);
			resultReceiver = null;
		}
		Logger.debug("CFT", "destroy");
		Logger.debug("CFT", "screenBirig= " + savedBrightness);
		setScreenBrightness(savedBrightness);
		setBrightnessMode(savedBrightnessMode);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ReportUtil.report(mUin,
					getProcessType(),
					"face2face.detail.keyback", "",
					"", mComeFrom, mAppInfo, mCallbackReceiver);
			isPageStarted = false;
			sendCallback(0, new Bundle());
			Utils.exitProcess(mContext, mProssesID);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setPageTipStatus(currentPage, ResUtil.getDrawableId(mContext,
				DrawableRes.page_dot_normal));
		setPageTipStatus(position, ResUtil.getDrawableId(mContext,
				DrawableRes.page_dot_selected));
		currentPage = position;
		ReportUtil.report(mUin, getProcessType(),
				"face2face.detail.slip", "", "",
				mComeFrom, mAppInfo, mCallbackReceiver);
	}

	@Override
	public void onPause() {
		Logger.debug("CFT", "pause");
		Logger.debug("CFT", "screenBirig= " + savedBrightness);
		setScreenBrightness(savedBrightness);
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		Logger.debug("CFT", "resume");
		Logger.debug("CFT", "screenBirig= " + savedBrightness);
		if (savedBrightness < 204 && hbList != null && hbList.size() > 0) {
			targetBrightness = 204;
			if (targetBrightness < 256) {
				setScreenBrightness((float) targetBrightness);
			}
		}

	}

	/**
	 * Parses a JSON array of packet objects, and optString reads missing fields as empty strings.
	 * A null or empty string gives an empty list. A parse error or a non-object element stops the
	 * loop and keeps the items already added.
	 */
	public ArrayList<QrcodeHb> parseQrcodeHb(String data) {
		ArrayList<QrcodeHb> mList = new ArrayList<QrcodeHb>();
		if (!TextUtils.isEmpty(data)) {

			try {
				JSONArray array = new JSONArray(data);
				int size = array.length();
				for (int i = 0; i < size; i++) {
					JSONObject obj = (JSONObject) array.get(i);
					QrcodeHb qrcodeHb = new QrcodeHb();
					qrcodeHb.wishing = obj.optString("wishing");
					qrcodeHb.total_num = obj.optString("total_num");
					qrcodeHb.recv_num = obj.optString("recv_num");
					qrcodeHb.qr_data = obj.optString("qr_data");
					qrcodeHb.listId = obj.optString("send_listid");
					mList.add(qrcodeHb);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return mList;
	}

	/**
	 * Derives an 8-character DES key from the first 8 characters of a digest of uin, a fixed salt
	 * string and the device id. The stored value is decrypted and accepted only if it ends with
	 * the fixed suffix, which is stripped: "abc" followed by the suffix yields "abc". A null
	 * context, a missing value or any failure gives an empty string.
	 */
	public String readQRTokenConfig(Context context, String uin) {

		String qrToken = "";
		if (context == null) {
			return qrToken;
		}
		try {
			String salt = DigestUtil.digest(uin + "SALT_PLACEHOLDER"
					+ DeviceUtil.getDeviceId(context));
			final String KEY = salt.substring(0, 8);
			final String QRTOKEN_SUFFIX = "tenpay_qrtoken";
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sharedPrefsName,
							Context.MODE_MULTI_PROCESS);
			String value = sharedPreferences.getString("qrtoken" + uin, "");
			String decryptText = desDecrypt(value, KEY);
			if (decryptText.endsWith(QRTOKEN_SUFFIX)) {
				qrToken = decryptText.substring(0, decryptText.length()
						- QRTOKEN_SUFFIX.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qrToken;
	}

	/**
	 * Rebuilds one dot per packet with 3 dp side margins, selects the first and resets currentPage
	 * to 0. With exactly one packet no dots are drawn, and it returns before currentPage is reset;
	 * an empty list gives no dots and page 0.
	 */
	public void resetPageTip() {
		if (hbList != null) {
			pageTipLayout.removeAllViews();
			pageCount = hbList.size();
			if (pageCount == 1) {
				return;
			}
			for (int i = 0; i < pageCount; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				int margin = Utils.dip2px(this,
						3.0f);
				params.setMargins(margin, 0, margin, 0);
				ImageView dot = new ImageView(this);
				dot.setLayoutParams(params);
				if (i == 0) {
					dot.setImageResource(ResUtil.getDrawableId(mContext,
							DrawableRes.page_dot_selected));
				} else {
					dot.setImageResource(ResUtil.getDrawableId(mContext,
							DrawableRes.page_dot_normal));
				}
				pageTipLayout.addView(dot);
			}
		}
		currentPage = 0;
	}

	/**
	 * Ignores positions outside the pageCount from the last resetPageTip, so out-of-range indices
	 * do nothing.
	 */
	public void setPageTipStatus(int position, int id) {
		if (position < 0 || position >= pageCount) {
			return;
		}
		View v = pageTipLayout.getChildAt(position);
		if (v != null && v instanceof ImageView) {
			((ImageView) v).setImageResource(id);
		}
	}

	/**
	 * Finds the first packet with the same listId and overwrites only the fields that are
	 * non-empty in newhb, so a push carrying just counts keeps wishing and qr_data. With no match
	 * nothing changes, but the adapter is still refreshed; the dots are not rebuilt.
	 */
	public void update(QrcodeHb newhb) {
		if (hbList != null && newhb != null && pagerAdapter != null) {
			int len = hbList.size();
			for (int i = 0; i < len; i++) {
				QrcodeHb temphb = hbList.get(i);
				if (temphb.listId != null
						&& temphb.listId.equals(newhb.listId)) {
					if (!TextUtils.isEmpty(newhb.qr_data)) {
						temphb.qr_data = newhb.qr_data;
					}

					if (!TextUtils.isEmpty(newhb.recv_num)) {
						temphb.recv_num = newhb.recv_num;
					}

					if (!TextUtils.isEmpty(newhb.total_num)) {
						temphb.total_num = newhb.total_num;
					}

					if (!TextUtils.isEmpty(newhb.wishing)) {
						temphb.wishing = newhb.wishing;
					}
					hbList.set(i, temphb);
					break;
				}
			}
			pagerAdapter.setData(hbList);
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * With isOverwrite the list is cleared first and the dots are rebuilt; otherwise the items are
	 * appended and the dots are left as they were.
	 */
	public void update(boolean isOverwrite, ArrayList<QrcodeHb> newhbList) {
		if (hbList != null && newhbList != null && pagerAdapter != null) {
			if (isOverwrite) {
				hbList.clear();
			}
			hbList.addAll(newhbList);
			pagerAdapter.setData(hbList);
			pagerAdapter.notifyDataSetChanged();
			if (isOverwrite) {
				resetPageTip();
			}
		}
	}

}

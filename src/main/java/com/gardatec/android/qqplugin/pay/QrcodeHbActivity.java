/*
 * Shows face-to-face red packet QR codes as pages in a ViewPager with indicator dots beneath them.
 * The packets come either from a JSON array passed in the qrData extra, which is parsed at once,
 * or from request 101, which carries a certificate signature and/or a cached token; onSuccess
 * parses the returned qr_list and posts a ListRefreshTask to apply it. Sending a new packet opens
 * another screen for a result, and onActivityResult adds the returned packet. While packets are
 * shown the screen brightness is raised, and it is put back in onPause and onDestroy. Helper
 * classes in the package keep a reference to the activity and read its package-private fields such
 * as prefs, rootLayout, adapter and handler.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.hongbao.HongbaoItem;
import com.gardatec.android.qqplugin.hongbao.QrCodePagerAdapter;
import com.gardatec.android.qqplugin.request.AhClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.AppEnv;
import com.gardatec.android.qqplugin.util.LocalBroadcaster;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 面对面红包的显示界面
 *
 */
public class QrcodeHbActivity extends BasePayActivity2 implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/** The viewpager. */
	private ViewPager viewPager = null;

	/** The page indicator layout. */
	private LinearLayout indicatorLayout = null;

	/** The send button. */
	private Button sendButton = null;

	/** The root layout. */
	RelativeLayout rootLayout;

	/** The prefs. */
	SharedPreferences prefs;

	/** The adapter. */
	QrCodePagerAdapter adapter = null;

	/** The ivTitleName. */
	private TextView titleText;

	/** The ivTitleBtnRightText. */
	private TextView titleRightText;

	/** The ivTitleBtnLeft. */
	private TextView titleLeftText;

	/** The current page. */
	private int currentPage;

	/** The page count. */
	private int pageCount;

	/** 发红包最大个数 */
	private int maxSendCount = 6;

	/** 用qrtoken请求的才有 */
	private String qrToken = "";

	/** 从外面拿进来的 */
	private String qrData = "";

	
	/** 上报用的场景值 */
	private int sceneId = 161;

	/** 红包系统配置文件名字 */
	private String configName = "qrtoken_config";

	/** 红包二维码码token 混淆保存密钥后缀 */
	private String tokenSuffix = "tenpay_qrtoken";

	String grabTag = "hb_qr_grab";
	String enabledFlag = "1";

	/**
	 * Brightness mode and level read from system settings in onCreate; onPause and onDestroy write
	 * these values back, and they stay 0 if reading them throws.
	 */
	private int originalBrightnessMode;
	private int originalBrightness;
	/**
	 * Level pushed while packets are on screen, 204 on the 0..255 scale, which setWindowBrightness
	 * turns into a window brightness of 204/255 = 0.8.
	 */
	private int targetBrightness;

	/**
	 * Registered with the local broadcaster for AppEnv.hbAction at the end of onCreate, then
	 * unregistered and nulled in onDestroy.
	 */
	private BroadcastReceiver brightnessReceiver = new ActionReceiver(this);

	/** 活动是否已经启动 */
	public static boolean isActive = false;

	@Override
	protected final int getSceneId() {
		return sceneId;
	}

	/**
	 * Builds the views, records brightness and real screen metrics, then fills the pager from
	 * qrData or asks the server for the list; the receiver registration, dot rebuild and show
	 * report after the labeled block run on every path, including after break load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qb_tenpay_hb_qrcode_activity);
		// activity is the base-class reference that dialogs and helper tasks use, for example
		// SaveSuccessDialogTask through task.activity.activity.
		activity = this;

		rootLayout = (RelativeLayout) findViewById(R.id.qb_tenpay_qrcode_hb_root_layout);

		viewPager = (ViewPager) findViewById(R.id.qb_tenpay_hb_qrcode_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.qb_tenpay_viewpager_tip);
		sendButton = (Button) findViewById(R.id.qb_tenpay_qrcode_hb_send_btn);
		titleRightText = (TextView) findViewById(R.id.ivTitleBtnRightText);
		titleText = (TextView) findViewById(R.id.ivTitleName);
		titleLeftText = (TextView) findViewById(R.id.ivTitleBtnLeft);

		titleText.setText("面对面红包");
		titleRightText.setText("红包记录");

		// With the default maximum of 6 packets, a limit of 5 keeps every page's view attached, so
		// saveHbImage can find any page with findViewWithTag.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(this);

		sendButton.setOnClickListener(this);
		titleLeftText.setOnClickListener(this);
		titleRightText.setOnClickListener(this);

		// Holds the per-uin flag that marks the tip as acknowledged; loadQrToken opens the same
		// file again with MODE_MULTI_PROCESS to read the cached token.
		prefs = this.getSharedPreferences(configName, Context.MODE_PRIVATE);

		// 记录原始的亮度模式和亮度
		try {
			originalBrightnessMode = Settings.System.getInt(
					getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
			originalBrightness = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// ScreenLayoutListener later compares widthPixels from these metrics against 480; real
		// metrics include system decorations where the API allows.
		final DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics needs api 17+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		} else {
			getWindowManager().getDefaultDisplay().getMetrics(dm);
		}

		Intent intent = getIntent();
		// Either extra may be missing and give null; TextUtils.isEmpty treats null as empty, so
		// the branch test below covers both.
		qrToken = intent.getStringExtra("qrToken");
		qrData = intent.getStringExtra("qrData");

		comeFrom = intent.getIntExtra("comeFrom", -1);

		// The scene value used in every report and in the guide intent: 131 when comeFrom is 1,
		// otherwise 161, and 161 also when the extra is missing (-1).
		sceneId = (comeFrom == 1) ? 131 : 161;

		adapter = new QrCodePagerAdapter(activity, viewPager, this);
		viewPager.setAdapter(adapter);
		try {
			// The listener runs after the first layout pass, when rootLayout has a real height,
			// and then removes itself.
			rootLayout
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(new ScreenLayoutListener(this, dm));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Labeled block: break load leaves the request branch early, but execution still goes on
		// to the receiver registration and report below.
		load: if (!TextUtils.isEmpty(qrData)) {

			LogUtil.d("CFT", "QrcodeHbActivity qrdata=" + qrData);
			// Malformed JSON gives an empty or partial list, never null, so addItems always gets a
			// list.
			ArrayList<HongbaoItem> list = parseHbList(qrData);

			// 把创建的红包数据填充到界面里
			adapter.addItems(list, true);

			// Brightness is forced only when at least one packet was parsed.
			if (adapter.getCount() > 0) {
				adapter.notifyDataSetChanged();
				resetBrightness();
			}

			updateSendButton();

			// An empty value means the tip was never acknowledged; QrTipDialogListener writes "1"
			// under this same key when the dialog is clicked.
			String qrcht = prefs.getString("qrcode" + uin, "");
			if (TextUtils.isEmpty(qrcht)) {
				String message = getString(R.string.qb_tenpay_qrcode_hb_tip);
				QUIProxy.createCustomDialog(activity, 230,
						"温馨提示",
						message,
						getString(R.string.qb_tenpay_pass_guide_ok), null,
						null, new QrTipDialogListener(this));
			}
		} else {

			// 没有传入qrToken时，使用缓存中加密保存的qrToken
			if (TextUtils.isEmpty(qrToken)) {
				// Falls back to the token cached in encrypted form for this uin; loadQrToken gives
				// "" when nothing valid is stored.
				qrToken = loadQrToken(this, uin);
			}

			LogUtil.d("CFT", "QrcodeHbActivity qrtoken=" + qrToken);

			JSONObject obj = new JSONObject();
			try {
				obj.putOpt("uin", uin);
				obj.putOpt("skey", skey);
				obj.putOpt("skey_type", skeyType);
				obj.putOpt("qr_token", qrToken);
				obj.putOpt("guid", AppEnv.guid);
				// Seconds since the epoch as a string; the same string is sent as curr_ts and is
				// the first part of the text that signQrData signs.
				String reqN = System.currentTimeMillis() / 1000 + "";
				obj.putOpt("curr_ts", reqN);

				// signQrData also picks a new transSeq, which is sent only together with a
				// signature.
				String certSign = signQrData(reqN);

				// Three outcomes: a signature adds the certificate fields; no signature but a
				// token sends the token alone; neither opens the guide, closes the page and skips
				// the request.
				if (!TextUtils.isEmpty(certSign)) {
					obj.putOpt("qr_cert_cn",
							CertUtil.getCertCn(this, uin));
					obj.putOpt("qr_cert_sign", certSign);
					obj.putOpt("trans_seq", transSeq);

				} else if (TextUtils.isEmpty(certSign)
						&& TextUtils.isEmpty(qrToken)) {
					// 既没有证书签名也没有qrToken：打开引导页并关闭本页，不再请求列表
					startGuiderActivity();
					closeActivity();
					break load;
				}

				// If a JSON exception is thrown above, the request below is still sent with
				// whatever fields were already set.
				obj.putOpt("app_info", Uri.encode(appInfo));

			} catch (Exception e) {
				e.printStackTrace();
			}

			// onSuccess expects retcode, max_num and qr_list in the reply to this business code.
			sendRequestWithTip(101, obj,
					AhClassHolder.className, getString(R.string.qb_tenpay_loading_text));
			LogUtil.d("CFT", "QrcodeHbActivity start get qrcodelist");
		}
		
		LocalBroadcaster.getInstance(this).registerReceiver(brightnessReceiver, new IntentFilter(AppEnv.hbAction));
		// While the list is still empty because the request is pending, this only resets
		// currentPage to 0.
		updateIndicators();

		this.isActive = true;

		ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.show", "", "", comeFrom, appInfo, resultReceiver);

	}

	/**
	 * Shared exit path for the back key, the title back button and the guide case: it clears
	 * isActive, reports result 0 through the base callback, notifies resultKey, then finishes.
	 */
	final void closeActivity() {
		this.isActive = false;
		onCallback(0, new Bundle());
		Utils.notifyResult(activity, resultKey);
		finish();
	}

	@Override
	protected final int getBusinessType() {
		return -468046;
	}

	/**
	 * Shows the send button only while fewer than the maximum red packets exist.
	 */

	final void updateSendButton() {

		// With the default limit of 6, the button hides once 6 pages exist; onSuccess may replace
		// the limit with max_num.
		if (adapter.getCount() >= maxSendCount) {

			sendButton.setVisibility(View.INVISIBLE);

		} else {

			sendButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Rebuilds the page indicator dots for the current pages.
	 */
	public final void updateIndicators() {
		// Leaves the existing dots alone when the pager is empty; with exactly one page the old
		// dots are removed and no new ones are drawn.
		int count = adapter.getCount();
		if (count > 0) {
			indicatorLayout.removeAllViews();
			// pageCount sets the bounds that setIndicatorImage checks before recoloring a dot.
			pageCount = count;
			// 只有一页时不显示指示点
			if (pageCount == 1) {
				return;
			}
			for (int i = 0; i < pageCount; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(Utils.dip2px(this, 3.0F), 0,
						Utils.dip2px(this, 3.0F), 0);
				ImageView dot = new ImageView(this);
				dot.setLayoutParams(params);
				// The first dot starts yellow to match currentPage, which is reset to 0 at the
				// end.
				if (i == 0) {
					dot.setImageResource(R.drawable.qb_tenpay_circle_yellow);
				} else {
					dot.setImageResource(R.drawable.qb_tenpay_circle_red);
				}
				indicatorLayout.addView(dot);
			}
		}
		currentPage = 0;
	}

	/**
	 * Save hb image.
	 *
	 * @param tag
	 *            the tag
	 */
	private void saveHbImage(Object tag) {

		// Renders the shown packet into an off-screen 640x906 layout and saves it as a PNG in the
		// background; nothing happens unless the tag is a HongbaoItem whose listId tags a pager
		// page showing a BitmapDrawable.
		if (tag != null && (tag instanceof HongbaoItem)
				&& adapter.pager != null) {

			HongbaoItem item = (HongbaoItem) tag;
			View view = viewPager.findViewWithTag(item.listId);
			if (view != null) {
				ImageView img = (ImageView) view
						.findViewById(R.id.qb_tenpay_qrcode_hb_img);
				TextView wish = (TextView) view
						.findViewById(R.id.qb_tenpay_qrcode_hb_wish);

				Drawable d = img.getDrawable();
				if (d != null && d instanceof BitmapDrawable) {
					LayoutInflater inflater = LayoutInflater.from(this);

					View viewsave = inflater.inflate(
							R.layout.qb_tenpay_hb_qrcode_view_save, null);
					viewsave.setLayoutParams(new AbsListView.LayoutParams(640,
							906));

					ImageView imgsave = (ImageView) viewsave
							.findViewById(R.id.qb_tenpay_qrcode_hb_img);
					// Reuses the page's bitmap only for drawing; it is detached again after the
					// draw.
					imgsave.setImageBitmap(((BitmapDrawable) d).getBitmap());

					TextView wishsave = (TextView) viewsave
							.findViewById(R.id.qb_tenpay_qrcode_hb_wish);
					wishsave.setMaxWidth(580);
					wishsave.setText(wish.getText());

					TextView tvtips = (TextView) viewsave
							.findViewById(R.id.qb_tenpay_qrcode_hb_tips);

					Bundle bp = new Bundle();
					Utils.fillUserInfo(bp);

					String nick = bp.getString("nick");
					// Falls back to the uin from the same bundle when no nick is present.
					if (TextUtils.isEmpty(nick)) {
						nick = bp.getString("uin");
					}
					String temp = getString(R.string.qb_tenpay_qrcode_hb_scan_tips);
					String fmt = String.format(temp, nick);

					// Text wider than 560 px has the nick cut one character at a time with "..."
					// added until it fits; nick "abcdef" tries "abcde...", "abcd..." and so on
					// down to "a...", which is kept even if it is still too wide.
					if ((int) tvtips.getPaint().measureText(fmt) > 560) {

						for (int i = nick.length() - 1; i > 0; i--) {

							fmt = String.format(temp, nick.substring(0, i)
									+ "...");

							if ((int) tvtips.getPaint().measureText(fmt) < 560) {
								break;
							}
						}
					}

					tvtips.setText(fmt);

					// Layout, exact measure, layout again: the EXACTLY specs size the children,
					// and the second layout places them at those sizes before draw.
					viewsave.layout(0, 0, 640, 906);
					viewsave.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(906, View.MeasureSpec.EXACTLY));
					viewsave.layout(0, 0, 640, 906);

					Bitmap bitmap = null;
					try {
						// At ARGB_8888, 640*906*4 = 2,319,360 bytes; if allocation fails, bitmap
						// stays null and nothing is saved.
						bitmap = Bitmap.createBitmap(640, 906,
								Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						viewsave.draw(canvas);
						imgsave.setImageBitmap(null);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}


					if (bitmap != null) {
						// SaveHbBitmapTask writes and recycles the bitmap off the UI thread, so
						// the bitmap must not be used here afterwards.
						TaskPool.getInstance().execute(
								new SaveHbBitmapTask(this, bitmap));
					}

				}
			}

		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged
	 * (int)
	 */
	public void onPageScrollStateChanged(int state) {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(
	 * int, float, int)
	 */
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int
	 * )
	 */
	public void onPageSelected(int position) {

		// Turns the previous dot red and the new one yellow; dots that are missing, as with a
		// single page, are skipped inside setIndicatorImage.
		setIndicatorImage(currentPage, R.drawable.qb_tenpay_circle_red);

		setIndicatorImage(position, R.drawable.qb_tenpay_circle_yellow);

		currentPage = position;

		ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.slip", "", "", comeFrom, appInfo, resultReceiver);

	}

	/**
	 * Ignores positions outside 0..pageCount-1 and children that are not ImageViews.
	 */
	private void setIndicatorImage(int position, int resid) {

		if (position >= 0 && position < pageCount) {
			View view = indicatorLayout.getChildAt(position);
			if (view != null && (view instanceof ImageView)) {
				ImageView imageview = (ImageView) view;
				imageview.setImageResource(resid);
			}
		}
	}

	/**
	 * Opens the face-to-face red packet guide page.
	 */
	protected final void startGuiderActivity() {

		Intent intent = new Intent();
		// from_plugin carries the scene id as text, for example "161".
		intent.putExtra("from_plugin", "" + sceneId);
		// Launched through getOutActivity() rather than this activity, with the target class named
		// by a string.
		intent.setClassName(getOutActivity(),
				"com.tencent.mobileqq.activity.dorrario.QrcodeHbGuiderActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getOutActivity().startActivity(intent);
	}

	/**
	 * parse hb item json.
	 *
	 * @param json
	 *            the data
	 */
	private static ArrayList<HongbaoItem> parseHbList(String json) {

		// Never returns null; each array element must be a JSON object, and a non-object element
		// throws ClassCastException, which is caught and stops parsing there while earlier items
		// are kept.
		ArrayList<HongbaoItem> list = new ArrayList<HongbaoItem>();
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONArray jsonArray = new JSONArray(json);
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {

					JSONObject object = (JSONObject) jsonArray.get(i);

					HongbaoItem item = new HongbaoItem();
					item.wishing = object.optString("wishing");
					item.totalNum = object.optString("total_num");
					item.receivedNum = object.optString("recv_num", "0");

					// The "0" fallback above applies only when the key is missing; this also maps
					// an empty value to "0".
					if (TextUtils.isEmpty(item.receivedNum)) {
						item.receivedNum = "0";
					}

					item.qrData = object.optString("qr_data");
					item.listId = object.optString("send_listid");

					list.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();

		// At the limit only a toast is shown; otherwise the send screen opens with request code 1,
		// the code onActivityResult checks.
		if (id == R.id.qb_tenpay_qrcode_hb_send_btn) {
			int count = adapter.getCount();
			if (count >= maxSendCount) {
				QUIProxy.showQQToast(activity, (CharSequence) ("最多发" + maxSendCount
						+ "个"), 1);

			} else {

				Intent intent = new Intent();
				JSONObject extra = new JSONObject();
				try {
					extra.put("channel", 2048);
					extra.put("recv_uin", uin);
					extra.put("from_plugin", "1");
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				intent.putExtra("extra_data", extra.toString());
				intent.putExtra("come_from", 2);
				intent.putExtra("app_info", appInfo);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				intent.setClassName(getOutActivity(),
						"com.tencent.mobileqq.activity.dorrario.SendHbActivity");

				getOutActivity().startActivityForResult(intent, 1);

				ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.go", "", "", comeFrom, appInfo, resultReceiver);

			}
		} else if (id == R.id.ivTitleBtnLeft) {
			ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.back", "", "", comeFrom, appInfo, resultReceiver);

			closeActivity();
		} else if (id == R.id.ivTitleBtnRightText) {
			int count = adapter.getCount();
			// currentPage is set by onPageSelected and reset to 0 by updateIndicators; the record
			// screen opens only for a packet with a list id.
			if (currentPage >= 0 && currentPage < count) {

				HongbaoItem item = adapter.getItem(currentPage);
				if (item != null) {

					ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.record", "", "", comeFrom, appInfo, resultReceiver);

					if (!TextUtils.isEmpty(item.listId)) {
						Intent intent = new Intent(QrcodeHbActivity.this,
								HbRecordListActivity.class);
						intent.putExtra("listid", item.listId);
						intent.putExtra("from_out", false);

						startActivity(intent);
					}

				}
			}
		} else if (id == R.id.qb_tenpay_qrcode_hb_detail_btn) {

			// The detail button's tag is read as the list id; the report below is sent even when
			// the id is empty.
			String listId = (String) v.getTag();

			if (!TextUtils.isEmpty(listId) && activity != null) {
				Intent intent = new Intent(activity, HbDetailActivity.class);

				intent.putExtra("listid", listId);
				intent.putExtra("from_out", false);
				activity.startActivity(intent);
			}

			ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.hbdetail", "", "", comeFrom, appInfo, resultReceiver);

		} else if (id == R.id.qb_tenpay_qrcode_hb_save_btn) {

			saveHbImage(v.getTag());
		}
	}

	@Override
	public final void onSuccess(String resp_business_type, int resp_ret,
								JSONObject resp_data) {

		// Success requires retcode "0", and then max_num replaces maxSendCount; a missing max_num
		// gives 0, so any later count check treats the limit as reached.
		super.onSuccess(resp_business_type, resp_ret, resp_data);

		LogUtil.d("CFT", "onBLCallback threadId=" + Thread.currentThread().getId());
		boolean isSuccess = false;

		HashMap<String, String> tips = new HashMap<String, String>();

		// A null reply leaves isSuccess false, so nothing further happens.
		if (resp_data != null) {
			String retCode = resp_data.optString("retcode");
			if ("0".equals(retCode)) {
				isSuccess = true;
				maxSendCount = resp_data.optInt("max_num");
			} else {

				String msg = resp_data.optString("retmsg");

				tips.put("code", retCode);
				tips.put("msg", msg);
			}
		}

		if (isSuccess) {

			final JSONArray qrList = resp_data.optJSONArray("qr_list");

			if (qrList != null && handler != null) {

				final ArrayList<HongbaoItem> list = parseHbList(qrList
						.toString());
				// Parsing happens here, and ListRefreshTask applies the list through the handler
				// after 200 ms; without a handler a parse error toast is shown instead.
				handler.postDelayed(
						new ListRefreshTask(this, list), 200);
			} else {
				QUIProxy.showQQToast(activity, (CharSequence) "解析参数错误", 1);
			}
		}

	}

	@Override
	public final void onFailure(String resp_business_type, int resp_ret,
								JSONObject resp_data) {

		LogUtil.d("CFT", "QrcodeHbActivity bl error");
		super.onFailure(resp_business_type, resp_ret, resp_data);

		if (handler != null) {

			// The error dialog is deferred by 100 ms through the handler and is skipped when there
			// is none.
			handler.postDelayed(
					new ErrorDialogTask(this, resp_data), 100);
		}

	}


	@Override
	public void onResume() {
		super.onResume();
		LogUtil.d("CFT", "resume,screenBirig= " + originalBrightness);

		// Raises brightness only when the original level was below 204 and packets are shown;
		// setWindowBrightness writes both the window value and the system setting.
		if (originalBrightness < 204 && adapter.getCount() > 0) {
			targetBrightness = 204;
			if (targetBrightness < 256) {
				setWindowBrightness(targetBrightness);
			}
		}

	}

	@Override
	public void onPause() {
		LogUtil.d("CFT", "pause,screenBirig= " + originalBrightness);
		// Restores the captured level before leaving, for both the window and the system setting.
		setWindowBrightness(originalBrightness);
		super.onPause();
	}

	@Override
	public void onDestroy() {

		this.isActive = false;

		if(brightnessReceiver!=null){
			LocalBroadcaster.getInstance(this).unregisterReceiver(brightnessReceiver);
			brightnessReceiver = null;
		}

		LogUtil.d("CFT", "destroy,screenBirig= " + originalBrightness);
		// Level first, then mode, undoing resetBrightness, which forced manual mode.
		setWindowBrightness(originalBrightness);

		setBrightnessMode(originalBrightnessMode);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the exit goes through closeActivity and its result callback
		// rather than the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ReportUtil.buildReportShort(uin, sceneId, "face2face.detail.keyback", "", "", comeFrom, appInfo, resultReceiver);

			closeActivity();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the first parsed item is added, and the pager jumps to page 0 before the dots are
		// rebuilt, so currentPage 0 matches the page shown.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				if (requestCode == 1) {
					qrData = data.getStringExtra("qrData");
					LogUtil.d("CFT", "qrdata=" + qrData);
					if (!TextUtils.isEmpty(qrData)) {

						ArrayList<HongbaoItem> list = parseHbList(qrData);

						if (list.size() > 0) {

							adapter.addItem(list.get(0));
							adapter.notifyDataSetChanged();
							viewPager.setCurrentItem(0);
							updateIndicators();
						}

						// Runs even when parsing gave no items, so the button state follows the
						// current count.
						updateSendButton();

					}
				}
			}
		}
	}

	/**
	 * Decrypt des.
	 */
	private static String decryptDes(String content, String key) {

		// Base64-decodes the text without line wrapping and decrypts it with DES/ECB/PKCS5 using
		// the key string's bytes; any failure, such as bad Base64, a wrong key or bad padding,
		// returns "".
		String result = "";
		try {

			byte[] encryptbyte = Base64.decode(content, Base64.NO_WRAP);

			SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
					"DES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher
					.getInstance("DES/ECB/PKCS5Padding");

			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKeySpec);

			byte[] decbyte = cipher.doFinal(encryptbyte);
			result = new String(decbyte);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Load qr token.
	 *
	 * @param context
	 *            the context
	 * @param uin
	 *            the uin
	 * @return the string
	 */
	private String loadQrToken(Context context, String uin) {

		// Decrypts "qrtoken"+uin with the first 8 characters of KeyDeriver.hash over the uin, a
		// fixed text and the device id, and accepts the plaintext only if it ends with
		// tokenSuffix, which is stripped; plaintext "T" plus the suffix gives "T", anything else
		// gives "".
		String result = "";

		if (context != null) {

			try {
				SharedPreferences sp = context.getSharedPreferences(
						configName, Context.MODE_MULTI_PROCESS);

				String fmt = decryptDes(
						sp.getString("qrtoken" + uin, ""),

						KeyDeriver.hash(uin
								+ "tenpayguid"
								+ PayHelper
										.getDeviceId2(context))
								.substring(0, 8));

				if (fmt.endsWith(tokenSuffix)) {
					result = fmt.substring(0, fmt.length() - tokenSuffix.length());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 设置窗口亮度和系统亮度
	 *
	 * @param value
	 *            0-255
	 *
	 */
	private void setWindowBrightness(float value) {

		// Clamps the value to 255, sets the window override to value/255 (204 gives 0.8) and
		// writes the system setting as an int; if that write is refused, for example without
		// permission to write settings, it is only logged.
		if (value > 255)
			value = 255;

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.screenBrightness = value / 255;
		window.setAttributes(lp);

		try {
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, (int) value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setBrightnessMode(int value) {
		try {
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks a new transSeq on every call, even when nothing is signed; Math.abs(Integer.MIN_VALUE)
	 * stays negative but is divisible by 16, so the result is always within 0..15.
	 */
	private String signQrData(String reqN) {
		String certSign = "";
		Random random = new Random();
		transSeq = Math.abs(random.nextInt()) % 16;
		if (!TextUtils.isEmpty(reqN)) {

			try {
				String sn = CertUtil.getCertCn(this, uin);

				if (!TextUtils.isEmpty(sn)) {

					// The signed text is curr_ts + guid + device id + transSeq + skey + uin in
					// this order; the request sends curr_ts and trans_seq beside the signature.
					StringBuffer fmt = new StringBuffer();
					fmt.append(reqN);
					fmt.append(AppEnv.guid);
					fmt.append(Utils.getDeviceId());
					fmt.append(transSeq);
					fmt.append(skey);
					fmt.append(uin);

					certSign = CertUtil.getInstance(this).sign(sn,
							fmt.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns "" when reqN is empty, no certificate name exists, or signing throws.
		return certSign;
	}

	/**
	 * Reset brightness.
	 */
	final void resetBrightness() {

		// Sets SCREEN_BRIGHTNESS_MODE to 0, the manual mode, and onDestroy later restores the
		// original mode.
		setBrightnessMode(0);

		if (originalBrightness < 204) {
			targetBrightness = 204;
			if (targetBrightness < 256) {
				setWindowBrightness(targetBrightness);
			}
		}
	}

}

package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.dorrario.R;
import cooperation.qwallet.plugin.QWalletHelper;
import com.gardatec.android.qqplugin.activity.HbDetailActivity;
import com.gardatec.android.qqplugin.activity.HbListActivity;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.net.DeviceUtil;
import com.gardatec.sdk.paytype.RedPacketData;
import com.gardatec.sdk.paytype.RedPacketPagerAdapter;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.android.qqplugin.util.LocalBroadcaster;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.StatReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogThemeResolver;
import unnamed.DialogUtils;

public class QrcodeHbActivity extends NetBaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	public static boolean isShowing = false;

	private ViewPager viewPager = null;
	private LinearLayout indicatorLayout = null;
	private Button sendButton = null;
	RedPacketPagerAdapter hbAdapter = null;
	private TextView recordLabel;
	private TextView backLabel;
	private TextView titleLabel;
	private int maxNum = 6;
	private int currentPage;
	private int pageCount;
	private String qrToken = "";
	private String qrData = "";
	private int pluginFrom = 161;
	private int originalBrightnessMode;
	private int originalBrightness;
	private int targetBrightness;
	SharedPreferences prefs;
	RelativeLayout rootLayout;
	String prefsName = "qrtoken_config";
	String tokenSuffix = "tenpay_qrtoken";
	String grabPrefKey = "hb_qr_grab";
	String grabFlag = "1";
	private BroadcastReceiver screenReceiver = new ExtraDataReceiver(this);
	QrcodeHbActivity activity;
	/** The random digit (0..15) of the last token request's plaintext. */
	int randomIndex;
	/** What the token request's plaintext carries between the random digit and the uin. */
	String tokenExtra = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ao);
		activity = this;
		rootLayout = (RelativeLayout) findViewById(R.id.ma);
		viewPager = (ViewPager) findViewById(R.id.lm);
		indicatorLayout = (LinearLayout) findViewById(R.id.mv);
		sendButton = (Button) findViewById(R.id.mc);
		recordLabel = (TextView) findViewById(R.id.gl);
		titleLabel = (TextView) findViewById(R.id.gn);
		backLabel = (TextView) findViewById(R.id.gj);
		titleLabel.setText("面对面红包");
		recordLabel.setText("红包记录");

		// With maxNum at 6, a limit of 5 keeps every page attached, so findViewWithTag in
		// showShareImage can reach pages that are not on screen.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(this);
		sendButton.setOnClickListener(this);
		backLabel.setOnClickListener(this);
		recordLabel.setOnClickListener(this);
		prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		try {
			originalBrightnessMode = Settings.System.getInt(
					this.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
			originalBrightness = Settings.System.getInt(
					this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		}else{
			getWindowManager().getDefaultDisplay().getMetrics(dm);
		}

		Intent intent = getIntent();
		qrToken = intent.getStringExtra("qrToken");
		qrData = intent.getStringExtra("qrData");
		comeFrom = intent.getIntExtra("comeFrom", -1);
		pluginFrom = (comeFrom == 1) ? 131 : 161;
		hbAdapter = new RedPacketPagerAdapter(this, viewPager, this);
		viewPager.setAdapter(hbAdapter);
		
		try {
			rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new SmallScreenLayoutListener(this, dm));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// When qrData is passed in, the list is shown at once. Otherwise it is fetched with the
		// token from the intent, falling back to the one stored for this uin.
		if (!TextUtils.isEmpty(qrData)) {
			SdkLog.logInfo("QrcodeHbActivity qrdata=" + qrData);
			ArrayList list = parseHbList(qrData);
			hbAdapter.addItems(list,true);
			if(hbAdapter.getCount()>0){
				hbAdapter.notifyDataSetChanged();
				restoreBrightness();
			}
			updateSendButton();
			
			// The prompt appears on every create while the "qrcode" + uin pref is empty.
			if (TextUtils.isEmpty(prefs.getString("qrcode" + uin, ""))) {
				String content = getString(R.string.gm);

				DialogUtils.createConfirmDialog(activity,
						230, "温馨提示", content,
						getString(R.string.fb), null, null,
						new QrcodeFlagClickListener(this));

			}
		} else {
			if (TextUtils.isEmpty(qrToken)) {
				qrToken = loadToken(this, uin);
			}
			requestToken(qrToken);
		}
		//注册一个监听器
		LocalBroadcaster.getInstance(this).registerReceiver(screenReceiver,
				new IntentFilter(Constants.QRCODE_HB_ACTION));
		updateIndicators();
		// The flag is static, so it is shared by all instances. exit and onDestroy clear it.
		isShowing = true;
		StatReporter.report(statContext,
				uin, getPluginFrom(), "face2face.detail.show", "", "",
				comeFrom, appInfo);

		
	}

	final void exit() {
		isShowing = false;
		finish();
	}

	protected int getBarColor() {
		return 0xFFF8DBB2;
	}

	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.mc) {
			if (hbAdapter.getCount() >= this.maxNum) {
				DialogUtils.showToastWithGravity(activity,
						"最多发"+this.maxNum+"个", 1);
			}else{
				openSendHb();
				StatReporter.report(statContext, uin,
						getPluginFrom(), "face2face.detail.go", "",
						"", comeFrom, appInfo);
			}
		} else if (viewId == R.id.gj) {
			StatReporter.report(statContext, uin,
					getPluginFrom(), "face2face.detail.back", "", "",
					comeFrom, appInfo);
			exit();
		} else if (viewId == R.id.gl) {
			int count = hbAdapter.getCount();
			// currentPage can be out of range for the adapter, so it is bounds-checked first.
			if (currentPage >= 0 && currentPage < count) {
				RedPacketData data = hbAdapter.getItem(currentPage);
				if (data != null) {
					StatReporter.report(statContext, uin,
							getPluginFrom(), "face2face.detail.record", "", "", comeFrom,
							appInfo);
					String listid = data.listId;
					if (!TextUtils.isEmpty(listid)) {
						Intent intent = new Intent(this, HbListActivity.class);
						intent.putExtra("listid", listid);
						intent.putExtra("from_out", false);
						startActivity(intent);
					}
				}
			}

		} else if (viewId == R.id.lw) {
			String listid = (String) v.getTag();
			openDetail(listid);
			StatReporter.report(statContext,
					uin, getPluginFrom(), "face2face.detail.hbdetail", "", "", comeFrom,
					appInfo);
		} else if(viewId == R.id.mb){
			showShareImage(v.getTag());
		}
	}

	// Renders the current red packet page into a fixed-size bitmap and hands it off for saving.
	protected void showShareImage(Object tag){
		if(tag != null && tag instanceof RedPacketData){
			if (hbAdapter.viewPager == null) {
				return;
			}
			RedPacketData data = (RedPacketData) tag;
			
			// Pages are tagged with their listId. A page that is not found ends the share
			// silently.
			View v_ = this.viewPager.findViewWithTag(data.listId);
			if(v_ == null){
				return;
			}
			ImageView iuinImage = (ImageView) v_.findViewById(R.id.lx);
			TextView nick = (TextView) v_.findViewById(R.id.mf);
			Drawable drawable = iuinImage.getDrawable();
			// Only a bitmap-backed avatar can be copied into the share image.
			if(drawable == null || !(drawable instanceof BitmapDrawable)){
				return;
			}
			
			View vShare = LayoutInflater.from(this).inflate(R.layout.aq,
					null);

			int shareImgWidth = 640;
			int shareImgHeight = 906;
			AbsListView.LayoutParams itemLayoutParams2 = new AbsListView.LayoutParams(
					shareImgWidth, shareImgHeight);
			vShare.setLayoutParams(itemLayoutParams2);
			ImageView uinImage = (ImageView)vShare.findViewById(R.id.lx);
			uinImage.setImageBitmap(((BitmapDrawable) drawable)
					.getBitmap());
			
			TextView nick_share = (TextView) vShare.findViewById(R.id.mf);
			// 580 leaves a 30 px margin on each side of the 640 px image.
			nick_share.setMaxWidth(580);
			nick_share.setText(nick.getText());
			
			TextView tip = (TextView) vShare
					.findViewById(R.id.md);
			
			String appName = DialogThemeResolver.getNickName();
			if(TextUtils.isEmpty(appName)){
				if(DialogThemeResolver.getAccountName()!=null){
					appName = DialogThemeResolver.getAccountName();
				}else{
					appName = this.uin;  
				}
			}
			String tipText = this.getString(R.string.gl);
			String s_tip = String.format(tipText, appName);	
			int width = (int) tip.getPaint().measureText(s_tip);
			// Shorten the name until the tip fits the share image.
			if (width > 560) {
				for (int i = appName.length() - 1; i > 0; i--) {
					String sappName = appName
							.substring(0, i);
					sappName += "...";
					s_tip = String.format(tipText, sappName);
					width = (int) tip.getPaint().measureText(
							s_tip);
					if (width < 560) { 
						break;
					}
				}
			}
			tip.setText(s_tip);
			
			// The share view is never attached to a window. It must be measured with EXACTLY specs
			// and laid out by hand before draw gives its children real sizes.
			vShare.layout(0, 0, shareImgWidth, shareImgHeight);
			int widthShare = View.MeasureSpec.makeMeasureSpec(
					shareImgWidth, View.MeasureSpec.EXACTLY);
			int heightShare = View.MeasureSpec.makeMeasureSpec(
					shareImgHeight, View.MeasureSpec.EXACTLY);
	
			vShare.measure(widthShare, heightShare);
			vShare.layout(0, 0, shareImgWidth, shareImgHeight);
			
			
			Bitmap bitmap = null;
			try {
				// 640 x 906 x 4 bytes is about 2.3 MB. If allocation fails, bitmap stays null and
				// nothing is saved.
				bitmap = Bitmap.createBitmap(
						shareImgWidth, shareImgHeight,
						Bitmap.Config.ARGB_8888);
				
				final Canvas canvas = new Canvas(bitmap);
				vShare.draw(canvas);
				
				// Drops the page's avatar bitmap from the throwaway view once it has been drawn.
				uinImage.setImageBitmap(null);
    		}
    		catch (OutOfMemoryError e) {
    			e.printStackTrace();
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
			
			if(bitmap!=null){
				TaskExecutor.getInstance().execute(new SaveBitmapTask(this, bitmap));
			}
			
			
		}
	}
	
	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int index) {
		// setIndicator ignores positions outside 0..pageCount-1.
		setIndicator(currentPage, R.drawable.v);
		setIndicator(index, R.drawable.w);
		currentPage = index;
		StatReporter.report(statContext, uin,
				getPluginFrom(), "face2face.detail.slip", "", "", comeFrom, appInfo);
	}

	public ArrayList parseHbList(String qrData2) {
		ArrayList list = new ArrayList();
		if (!TextUtils.isEmpty(qrData2)) {
			try {
				// Any bad element, including a non-object, ends parsing. Entries read before it
				// are still returned.
				JSONArray jArray = new JSONArray(qrData2);
				int len = jArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject jObject = (JSONObject) jArray.get(i);
					RedPacketData data = new RedPacketData();
					data.wishing = jObject.optString("wishing");
					data.totalNum = jObject.optString("total_num");
					// A missing recv_num falls back to "0" here. An explicit empty string needs
					// the check below. Other missing fields become "".
					data.recvNum = jObject.optString("recv_num", "0");
					if (TextUtils.isEmpty(data.recvNum)) {
						data.recvNum = "0";
					}
					data.qrData = jObject.optString("qr_data");
					data.listId = jObject.optString("send_listid");
					list.add(data);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public void setIndicator(int position, int resource) {
		if (position < 0 || position >= pageCount) {
			return;
		}
		View view = indicatorLayout.getChildAt(position);
		if (view != null && view instanceof ImageView) {
			ImageView i = (ImageView) view;
			i.setImageResource(resource);
		}

	}

	

	private void requestToken(String token) {
		DialogThemeResolver.requestTicket("gardatec.com",
				new QrcodeParamsCallback(this, token));
	}

	protected void openSendHb() {
		Intent intent;
		intent = new Intent();
		JSONObject jobject = new JSONObject();
		try {
			jobject.put("channel", 1024 * 2);
			jobject.put("recv_uin", uin);
			jobject.put("from_plugin", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}	
		intent.putExtra("extra_data", jobject.toString());
		intent.putExtra("come_from", 2);
		intent.putExtra("app_info", appInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClassName(getOutActivity(), "com.tencent.mobileqq.activity.dorrario.SendHbActivity");
		
		// Request code 1 is the one onActivityResult handles.
		getOutActivity().startActivityForResult(intent, 1);
	}

	protected void openGuider() {
		Intent intent = new Intent();
		intent.putExtra("from_plugin", "" + pluginFrom);
		intent.setClassName(getOutActivity(), "com.tencent.mobileqq.activity.dorrario.QrcodeHbGuiderActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getOutActivity().startActivity(intent);
	}

	protected void openDetail(String listIdName) {
		if (!TextUtils.isEmpty(listIdName)) {
			if (activity != null) {
				Intent intent = new Intent(activity, HbDetailActivity.class);
				intent.putExtra("listid", listIdName);
				intent.putExtra("from_out", false);
				activity.startActivity(intent);
			}
		}
	}

	protected int getPluginFrom() {
		return pluginFrom;
	}

	// Builds the token request payload and encrypts it with the user's cert key.
	String encryptToken(String qrToken12, String offset) {
		String result = "";
		// Math.abs keeps Integer.MIN_VALUE negative, but that value is a multiple of 16, so the
		// remainder is still 0 and randomIndex always lands in 0..15. It is redrawn on every call,
		// even when the token is empty.
		randomIndex = Math.abs(new Random().nextInt()) % 16;
		if (TextUtils.isEmpty(qrToken12)) {
			return "";
		}

		try {
			String sessionKey = CertUtil.getCertKey(this, uin);
			if (!TextUtils.isEmpty(sessionKey)) {
				StringBuffer sb = new StringBuffer();
				// The plaintext is token, separator, offset, randomIndex, tokenExtra and uin
				// joined in that order with no further separators. An empty cert key leaves the
				// result as "".
				sb.append(qrToken12).append(Constants.TOKEN_SEPARATOR).append(offset)
						.append(randomIndex).append(tokenExtra).append(uin);
				String param = sb.toString();
				result = CertUtil.getInstance(this).encrypt(sessionKey, param);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	private boolean parseResult(JSONObject ret, HashMap error) {
		boolean result = false;
		if (ret != null && error != null) {
			String retCode = ret.optString("retcode");
			if ("0".equals(retCode)) {
				result = true;
				// A missing max_num reads as 0, which makes updateSendButton hide the send button.
				maxNum = ret.optInt("max_num");
			} else {
				error.put("code", ret.optString("retcode"));
				error.put("msg", ret.optString("retmsg"));
			}
		}
		return result;
	}

	@Override
	public void onRequestSuccess(String respPath, JSONObject ret) {
		super.onRequestSuccess(respPath, ret);
		SdkLog.logInfo("onSuccess threadId=" + Thread.currentThread().getId());
		String msg;
		HashMap error = new HashMap();
		if (this.parseResult(ret, error)) {
			JSONArray array = ret.optJSONArray("qr_list");
			
			if(array == null ||  handler == null){
				msg = "解析参数错误";
				DialogUtils.showToastWithGravity(activity,
						msg, 1);
			}else{
				ArrayList list = parseHbList(array.toString());				
	                
				UpdateListTask updateTask = new UpdateListTask(this, list);
				// The list update runs on handler 200 ms later, not inside this callback.
				handler.postDelayed(updateTask, 200L);
			}
												
		}
	}

	final void updateSendButton() {
		if (hbAdapter.getCount() >= this.maxNum) {
			sendButton.setVisibility(View.INVISIBLE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	public void updateIndicators() {
		int count = hbAdapter.getCount();
		if (count > 0) {
			indicatorLayout.removeAllViews();
			pageCount = count;
			// Old dots are removed first. A single page gets no dots, so setIndicator finds no
			// child and does nothing.
			if (pageCount == 1) {
				return;
			}
			for (int i = 0; i < pageCount; i++) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(DisplayUtil.dip2px(this, 3.0F), 0,
						DisplayUtil.dip2px(this, 3.0F), 0);
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(layoutParams);
				if (i == 0) {
					iv.setImageResource(R.drawable.w);
				} else {
					iv.setImageResource(R.drawable.v);
				}
				indicatorLayout.addView(iv);
			}
		}
		// The page index is reset even when the adapter is empty.
		currentPage = 0;
	}

	// Reads the stored token for the user and decrypts it with a key derived from the uin and device.
	public String loadToken(Context context, String uin) {
		String qrToken = "";
		if (context == null) {
			return qrToken;
		}
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName,
					Context.MODE_MULTI_PROCESS);
			String cip = prefs.getString("qrtoken" + uin, "");
			// The key material is the hash of uin + "tenpayguid" + device guid. Its first 16
			// characters are the key and its last 16 the second argument, so the stored token only
			// decrypts for the same uin on the same device.
			String loadkey = uin + "tenpayguid"
					+ DeviceUtil.getGuid(context);
			loadkey = com.gardatec.android.qqplugin.util.HashUtil.md5(loadkey);
			String generaKey = loadkey.substring(0, 16);
			String digistr = loadkey.substring(loadkey.length() - 16,
					loadkey.length());
			cip = QWalletHelper.desDecrypt(
					cip, generaKey, digistr);
			// Only plaintext ending in tokenSuffix counts as a token, and the suffix is stripped.
			// Any other result, or any exception (including a hash shorter than 16 characters),
			// yields "".
			if (cip != null && cip.endsWith(tokenSuffix)) {
				qrToken = cip.substring(0, cip.length() - tokenSuffix.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return qrToken;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == 1) {
				qrData = data.getStringExtra("qrData");
				SdkLog.logInfo("qrdata=" + qrData);
				if (!TextUtils.isEmpty(qrData)) {
					ArrayList list = parseHbList(qrData);
					// 刷新列表
					if (list != null && list.size() > 0) {
						// Only the first parsed entry is added.
						hbAdapter.addItem((RedPacketData) list.get(0),true);
						hbAdapter.notifyDataSetChanged();
						viewPager.setCurrentItem(0);
						// setCurrentItem(0) fires onPageSelected against the old dots. Rebuilding
						// them afterwards leaves the first dot selected.
						updateIndicators();
					}
					updateSendButton();
				}
			}
		}
	}

	@Override
	public void onRequestFailure(String cgiPath, JSONObject failJsonData) {
		SdkLog.logInfo("QrcodeHbActivity bl error");
		super.onRequestFailure(cgiPath, failJsonData);
		String message = failJsonData.optString("retmsg");
		DialogUtils.createConfirmDialog(activity, 230, null,
				message, getString(R.string.fb), null, null,
				new ExitClickListener(this));
	}

	private void setSystemBrightnessMode(int mode) {
		try {
			Settings.System.putInt(this.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setScreenBrightness(float brightness) {
		if (brightness > 255)
			brightness = 255;
		Window window = this.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The window value applies even when the system write below throws.
		attributes.screenBrightness = brightness / 255.0F;
		window.setAttributes(attributes);

		try {
			Settings.System.putInt(this.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, (int) brightness);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void restoreBrightness(){
		// Manual brightness mode; automatic mode would otherwise override the value written below.
		setSystemBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		// Brightness is only raised to 204 (204 / 255 = 0.8 window brightness), never lowered.
		if(originalBrightness<204){
			targetBrightness = 204;
			setScreenBrightness(targetBrightness);
		}
	}
	
	public void onResume() {
		super.onResume();
		SdkLog.logInfo("resume,screenBirig= " + originalBrightness);
		// onPause puts back the original level, so the raise is repeated on each resume while
		// packets are shown.
		if(originalBrightness<204&&hbAdapter.getCount()>0){
			targetBrightness = 204;
			setScreenBrightness(targetBrightness);
		}
	}

	public void onPause() {
		SdkLog.logInfo("pause,screenBirig= " + originalBrightness);
		setScreenBrightness(originalBrightness);
		super.onPause();
	}

	public void onDestroy() {
		isShowing = false;
		if(screenReceiver!=null){
			//注销监听器
			LocalBroadcaster.getInstance(this).unregisterReceiver(screenReceiver);
			// Nulled so a second onDestroy skips unregistering.
			screenReceiver = null;
		}
		
		SdkLog.logInfo("destroy,screenBirig= " + originalBrightness);
		// The original brightness and mode are restored here. onPause restores only the
		// brightness.
		setScreenBrightness(originalBrightness);
		setSystemBrightnessMode(originalBrightnessMode);
		super.onDestroy();
	}

}

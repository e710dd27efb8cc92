/*
 * Builds and fills a red-packet detail screen, and exchanges numeric message codes with the host
 * screen. createView inflates the layout and bindIntent wires the views from Intent extras. Detail
 * data later arrives as a message on this handler, and renderDetail then fills the title, amount,
 * status, action button, tips and wishing text, and may show an ad page in a WebView that is
 * inflated on first use. Receiver rows are added one at a time and later patched by index: 0 is
 * the header, 1 the user's own row, and 2 or more a list child. User actions and load-more
 * requests go out as codes on the handler given to the constructor, and a touch flag makes each
 * drag trigger at most one load.
 */
package com.gardatec.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;
import com.dorrario.protocol.Wallet.PayAd.RedPackAdDetail;
import com.dorrario.R;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.smtt.sdk.WebView;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdTracker;
import unnamed.RedPackAdInfoProtocol;
import unnamed.DialogThemeResolver;
import unnamed.ImageLoader;
import unnamed.DialogUtils;

/**
 * Uses the implicit no-argument Handler constructor, so it must be created on a thread that has a
 * Looper, and handleMessage runs on that thread.
 */
public final class RedPackDetailView extends Handler implements DialogInterface.OnClickListener, 
           View.OnClickListener, View.OnTouchListener, BitmapCallback, ObservableScrollView.OnScrollChangedListener 
{

	Context context;
	/**
	 * Outward channel: every code sent by sendWhat or dispatch goes to this handler, not to this
	 * object.
	 */
	Handler handler;
	BasePluginActivity activity;
	/**
	 * Number of receiver rows already loaded, kept by the caller through setOffset; checkLoadMore
	 * keeps asking for more while it is below recv_num.
	 */
	private int offset;
	private View rootView;
	private RedPackDetailData detailData;
	
	private ImageView hintImage;
	private TextView tipsView;
	private WebView adWebView;
	
	/**
	 * Ad page URL, taken from the preference cache or from an ad response; an empty value means
	 * there is no ad to show.
	 */
	String adUrl= "";
	AdTracker adTracker;
	/**
	 * Starts from the "channel" extra and is overwritten by renderDetail with the server value;
	 * row binding reads it as bit flags and compares it to 4.
	 */
	int channel = 0;
	private ImageView coverImage;
	private LinearLayout listContainer;
	private ImageView avatarImage;
	private TextView senderNameView;
	private TextView titleView;
	private TextView amountView;
	private TextView wishingView;
	private TextView statusView;
	private RelativeLayout myselfLayout;
	private ClickSpan spanClick;
	private TextView actionButton;
	private ObservableScrollView scrollView;
	
	/**
	 * Only when this is true does grabRedPack look for an ad.
	 */
	private boolean fromGraphDialog = false;
	/**
	 * Local path of the sender's avatar; while it is empty, an index-0 image update may set the
	 * header avatar once and then fill this field.
	 */
	private String sendIconPath = "";
	
	/**
	 * Frees the ad tracker; call it when the screen is torn down.
	 */
	public void release() {
		if (adTracker != null) {
			adTracker.release();
		}
	}

	/**
	 * activity is used for the ad request, context for resources, preferences and inflation, and
	 * handler receives every outgoing code.
	 */
	public RedPackDetailView(BasePluginActivity activity, Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.activity = activity;
		adTracker = new AdTracker();
	}
	
	/**
	 * Must run before bindIntent, which finds all of its views inside rootView.
	 */
	public View createView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.ah, null);
		return rootView;
	}
	
	/**
	 * Stores the Intent for later reads by grabRedPack, then finds and sets up the header, list
	 * and title-bar views.
	 */
	public void bindIntent(Intent i) {
		intent = i;
		// The channel arrives as a string; a non-numeric value is logged and channel stays 0.
		String strChannel = i.getStringExtra("channel");
		if (!TextUtils.isEmpty(strChannel)) {
			try {
				channel = Integer.parseInt(strChannel);
			} catch(Exception e) {
				SdkLog.info("nChannel不是整数型的");
			}
		}
		 
		detailLayout = (RelativeLayout) rootView.findViewById(R.id.ko);
		hintImage = (ImageView) rootView.findViewById(R.id.jz);
		hintImage.setVisibility(View.INVISIBLE);
		// Sets isLoading to true, so no load-more can start until a message hides the loading row.
		showLoadingState();
		listContainer = (LinearLayout) rootView.findViewById(R.id.km);
		avatarImage = (ImageView) rootView.findViewById(R.id.kp);
		amountView = (TextView) rootView.findViewById(R.id.jw);
		tipsView = (TextView) rootView.findViewById(R.id.jx);
		
		titleView = (TextView) rootView.findViewById(R.id.kv);
		statusView = (TextView) rootView.findViewById(R.id.kb);
		myselfLayout = (RelativeLayout) rootView.findViewById(R.id.kn);
		fromGraphDialog = i.getBooleanExtra("from_graphb_dialog", false);
		sendIconPath = i.getStringExtra("sendIconPath");

		// The 100 ms fade-in is attached only when a sender icon path was passed in.
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(100);
		// With no icon path, a default avatar is chosen by channel type.
		if (DisplayUtil.isEmpty(sendIconPath)) {
			if (ChannelUtils.isOfficialChannel(channel) 
					|| ChannelUtils.isMerchantChannel(channel)) {
				avatarImage.setImageResource(R.drawable.ar);
			} else {
				avatarImage.setImageResource(R.drawable.as);
			}
		} else {
			avatarImage.setImageBitmap(BitmapLoader.loadBitmap(sendIconPath, 120));
			rootView.findViewById(R.id.ks).setAnimation(anim);
			int orderType = i.getIntExtra(Constants.EXTRA_ORDER_TYPE, -1);
			// The amount fades in only for order types 2, 3 and 12.
			if (orderType == 2 || orderType == 3 || orderType == 12) {
				amountView.setAnimation(anim);
			}
		}
		senderNameView = (TextView) rootView.findViewById(R.id.kq);
		senderName = i.getStringExtra("sender_name");
		if(!DisplayUtil.isEmpty(senderName)){
			senderNameView.setText(senderName);
		}
		wishingView = (TextView) rootView.findViewById(R.id.kc);
		scrollView = (ObservableScrollView) rootView.findViewById(R.id.jy);
		scrollView.setOnTouchListener(this);
		scrollView.setOnScrollListener(this);
		actionButton = (TextView) rootView.findViewById(R.id.ka);
		rootView.findViewById(R.id.gj).setOnClickListener(this);
		TextView textTitleRight = (TextView)rootView.findViewById(R.id.gl);
		rootView.findViewById(R.id.kr);
		// The records link on the title bar is shown only when the screen was not opened from the
		// list.
		boolean fromHbList = i.getBooleanExtra(Constants.EXTRA_FROM_HB_LIST, false);
		if (!fromHbList) {
			textTitleRight.setVisibility(View.VISIBLE);
			textTitleRight.setOnClickListener(this);
			textTitleRight.setText("红包记录");
		} else {
			textTitleRight.setVisibility(View.INVISIBLE);
		}
		listContainer.setFadingEdgeLength(0);
		coverImage = (ImageView) rootView.findViewById(R.id.kt);
		spanClick = new ClickSpan(this);
		// Example: channel 0x80 gives 0x80 & 0x180 = 0x80, which is above 0, so the first title is
		// used; channel 4 gives 0 and the second.
		String showName = (channel & 0x180) > 0 ? "打赏红包" : "QQ红包";
		TextView name = (TextView) rootView.findViewById(R.id.gn);
		name.setText(showName);
		final float density = context.getResources().getDisplayMetrics().density;
		int marginLeft = DisplayUtil.dip2px(context, 26.0F);
		int marginRight = DisplayUtil.dip2px(context, 34.0F);
	}

	private Intent intent;
	private String senderName;
	/**
	 * Set by any ACTION_MOVE in onTouch and cleared when a load starts, so a scroll event can
	 * start a load only after a real drag.
	 */
	private boolean isFingerDown = false;
	/**
	 * True while a page of rows is loading; it blocks further load-more requests.
	 */
	private boolean isLoading = false;
	private float touchDownX;
	private float touchDownY;
	private RelativeLayout detailLayout;
	

	/**
	 * 初始化webview控件
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("JavascriptInterface")
	private void setupWebView() {
		// The WebView stays hidden until a URL is loaded into it; on API 11 and up, where
		// removeJavascriptInterface exists, the three named interfaces are removed.
		adWebView.setVisibility(View.GONE);
		adWebView.setClickable(true);
		adWebView.getSettings().setJavaScriptEnabled(true);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			adWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			adWebView.removeJavascriptInterface("accessibility");
			adWebView
					.removeJavascriptInterface("accessibilityTraversal");
		}

		adWebView.setWebViewClient(new AdWebViewClient(this));
	}

	private void showErrorDialog(String message) {
		if (context != null) {
			try {
				// This object is the dialog listener, so pressing the button sends code 0;
				// creation errors are only printed.
				DialogUtils.createConfirmDialog(context, 230, null, message, null,
						context.getString(R.string.h), this, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		// Any button on the error dialog sends code 0 to the host.
		sendWhat(0);
	}

	/**
	 * Called for message 22 once detailData is set. The channel field is replaced first, so rows
	 * bound later use the server channel rather than the Intent value; code 8 is sent between the
	 * tips and the ad request.
	 */
	private void renderDetail() {
		detailLayout.setVisibility(View.VISIBLE);
		channel = detailData.sendObject.channel;
		String sender = detailData.sendInfo.nickName;
		setTitle(sender);
		
		renderChannelTitle();
		renderAmount();
		renderStatus();
		renderActionButton();
		renderTips();
		sendWhat(8);
		grabRedPack();
		renderWishing();
	}

	/**
	 * Hides the wishing line, then shows it only for the idiom or drawing channels when the
	 * wishing text is non-empty.
	 */
	private void renderWishing() {
		wishingView.setVisibility(View.GONE);
		if (detailData != null && detailData.sendObject != null && !TextUtils.isEmpty(detailData.sendObject.wishing)) {
			if (ChannelUtils.isIdiomChannel(detailData.sendObject.channel)) {
				wishingView.setVisibility(View.VISIBLE);
				wishingView.setText("接龙成语: " + detailData.sendObject.wishing);
			}else if(ChannelUtils.isDrawChannel(detailData.sendObject.channel)) {
				wishingView.setVisibility(View.VISIBLE);
				wishingView.setText("画图题目: " + detailData.sendObject.wishing);
			}
		}
	}

	/**
	 * Runs only when the screen was opened from the dialog and total_num is between 1 and 10. A
	 * valid cached URL is shown directly. Otherwise ad info is requested with a GrabCallback. Any
	 * exception, such as a missing extra or a number that fails to parse, is printed and the
	 * request is skipped.
	 */
	private void grabRedPack() {
		try {
			int orderType = intent.getIntExtra(Constants.EXTRA_ORDER_TYPE, -1);
			if (fromGraphDialog && detailData.sendObject.total_num > 0 && detailData.sendObject.total_num <= 10) {
				// If the WebView cannot be inflated, the method returns without sending a request.
				if (loadCachedAd()) {
					if (!ensureWebView()) {
						return;
					}
					if (!DisplayUtil.isEmpty(adUrl) && adWebView != null) {
						adWebView.setVisibility(View.VISIBLE);
						adWebView.loadUrl(adUrl);
						return;
					}
				}
				
				String specilaSkinID = detailData.selfInfo.uin;
				String strListID = intent.getStringExtra("listid");
				int busType = detailData.sendObject.bus_type;
				
				
				// The last character of money is dropped before conversion, the same character
				// renderAmount draws smaller; for example, "1.50X" becomes "1.50".
				String moneyStr = detailData.selfInfo.money; 
				moneyStr = moneyStr.substring(0, moneyStr.length() - 1);
				moneyStr = DisplayUtil.convertAmount(moneyStr);
				long amount = Long.parseLong(moneyStr);
				
				long totalNum = detailData.sendObject.total_num;
				long totalAmount = detailData.sendObject.total_amount;
				long adId = 1L;
				
				// The "grouptype" extra must be a decimal string; a null or non-numeric value
				// throws, which the catch below handles.
				int packetType = Integer.parseInt(intent.getStringExtra("grouptype"));
				long sendUin = Long.parseLong(detailData.sendObject.send_uin);
				RedPackAdInfoProtocol.requestRedPackAdInfo(activity, specilaSkinID, strListID, busType, amount, orderType, totalNum, totalAmount, adId, packetType, sendUin,  new GrabCallback(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first call inflates the ViewStub and sets up the WebView. Inflation removes the stub, so
	 * later calls find null and return true without redoing the setup; false means inflation
	 * threw.
	 */
	private boolean ensureWebView() {
		ViewStub viewStub  = (ViewStub)rootView.findViewById(R.id.tg);
		if (viewStub != null) {
			try {
				View adContainer = viewStub.inflate();
				adWebView = (WebView)adContainer.findViewById(R.id.fi);
				setupWebView();
			} catch(Throwable t) {
				return false;
			}
		}
		return true;
	}

	// 缓存的广告地址仍在有效期内时返回true
	private boolean loadCachedAd() {

		// invalid_time_key holds an expiry in epoch seconds, where 0 means no cache; for example,
		// a stored 1000 is still valid when the current time is 999.
		SharedPreferences sp = context.getSharedPreferences("hb_ad_share_file", Context.MODE_PRIVATE);
		long invalidTime = sp.getLong("invalid_time_key", 0);
		if (invalidTime > 0) {
			if (invalidTime > System.currentTimeMillis() / 1000) {
				adUrl = sp.getString("hb_ad_url_key", "");
				if (!DisplayUtil.isEmpty(adUrl)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Posts the display work to the activity's UI handler, so context must be an HbDetailActivity;
	 * a null response is ignored.
	 */
	private void showAdInfo(final GetRedPackAdInfoRsp rsp) {
		if (rsp != null) {
			((HbDetailActivity)context).uiHandler.post(new AdDisplayTask(this, rsp));
		}
	}
	
	/**
	 * 保存广告数据
	 */
	private void saveAdInfo(GetRedPackAdInfoRsp rsp) {
		// Shows the first ad URL in the response and stores that URL with an expiry for
		// loadCachedAd. The commit sits in finally, so edits made before any exception are still
		// written; an early return after a failed inflation commits nothing.
		long curTime = System.currentTimeMillis() / 1000;
		SharedPreferences sp = context.getSharedPreferences(
				"hb_ad_share_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		try {
			if (!ensureWebView()) {
			    return;
			}
			ArrayList<RedPackAdDetail> adInfos = rsp.vecAdInfo;
			if (adInfos != null && adInfos.size() > 0) {
				RedPackAdDetail adDetail = adInfos.get(0);
				adUrl = adDetail.sAdUrl;
				if(!DisplayUtil.isEmpty(adUrl)) {
					adWebView.setVisibility(View.VISIBLE);
					adWebView.loadUrl(adUrl);
				}
			}

			// Stores the previous adUrl when the response has no ads, or an empty one if the first
			// ad has none.
			editor.putString("hb_ad_url_key", adUrl);

			if (rsp.iLimitTime > 0) {
				long time = rsp.iLimitTime;
				// The expiry is capped at 48 hours (172800 s) from now; for example, now + 200000
				// becomes now + 172800, and a value of 0 or below stores 0, which turns the cache
				// off.
				if (time - curTime > 60 * 60 * 48) {
					time = curTime + 60 * 60 * 48;
				}
				editor.putLong("invalid_time_key", time);
			} else {
				editor.putLong("invalid_time_key", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			editor.commit();
		}
	}

	

	/**
	 * Acts only while senderName is empty; it then stores the name, so later calls do nothing, and
	 * shows it cut to 145 units with the suffix added.
	 */
	private void setTitle(String sender) {
		if (DisplayUtil.isEmpty(senderName)) {
			senderName = sender;
			String newSender = DisplayUtil.ellipsize(context, sender, 145.0F, senderNameView.getPaint());
			senderNameView.setText(newSender + "的红包");
		}
	}

	/**
	 * Starts from the server title, with a special cover for bus_type 2 that a channel branch may
	 * replace. The cover is set only when one was chosen, because -1 leaves the current image in
	 * place.
	 */
	private void renderChannelTitle() {
		RedPackInfo detail = detailData.sendObject;
		String title = detailData.sendInfo.title;
		int coverID = -1;
		if(detail.bus_type == 2){
			coverID = R.drawable.ap;
		}
		if(ChannelUtils.isFestivalChannel(detail.channel)){
			title = context.getString(R.string.j);
			coverID = R.drawable.an;
		} else if (ChannelUtils.isRewardChannel(detail.channel)) {
			title = "打赏红包";
			coverID = R.drawable.aq;
		} else if (ChannelUtils.isThemeChannel(detail.channel)) {
			title = context.getString(R.string.i);
			coverID = R.drawable.am;
		} else if (ChannelUtils.isEmojiChannel(detail.channel)) {
			title = "表情红包";
			coverID = R.drawable.aj;
		} else if (ChannelUtils.isIdiomChannel(detail.channel)) {
			title = "接龙红包";
			coverID = R.drawable.al;
		} else if(ChannelUtils.isDrawChannel(detail.channel)) {
			title = "画图红包";
			coverID = R.drawable.ah;
		}
		title = DisplayUtil.ellipsize(context, title, 253.0F, titleView.getPaint());
		titleView.setText(title);
		if (coverID > 0) {
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), coverID);
			coverImage.setImageBitmap(bm);
		}
	}

	/**
	 * Does nothing when total_amount is 0 or less. When the user has received the packet, the last
	 * character of money is drawn at 18 dp, for example "0.88X" with "X" smaller; otherwise the
	 * amount is hidden.
	 */
	private void renderAmount() {
		String str =  " isShowMySelf: "+detailData.hasReceiver ;
		SdkLog.debug(str);
		if (detailData.sendObject.total_amount > 0) {
			if (detailData.hasReceiver) {//已领取
				String contendAmount = detailData.selfInfo.money;
				String amountLog =  " contendAmount: "+contendAmount ;
				SdkLog.debug(amountLog);
				SpannableString ss = new SpannableString(contendAmount);
				ss.setSpan(new AbsoluteSizeSpan(18, true),
						contendAmount.length() - 1, contendAmount.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				amountView.setText(ss);
			} else {//未领取
				amountView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Negative counts hide the status. A non-owner of a password packet sees a fixed text. With
	 * balance left, the owner also sees the remainder as total_amount minus recv_amount. When no
	 * balance remains, it shows "N packets, all claimed" using recv_num.
	 */
	private void renderStatus() {
		RedPackInfo detail = detailData.sendObject;
		if (detail.recv_num < 0 || detail.total_num < 0) {
			statusView.setVisibility(View.INVISIBLE);
		} else {
			statusView.setVisibility(View.VISIBLE);
			String title = null;
			if (!detailData.sendObject.isOwner && ChannelUtils.isPasswordChannel(detailData.sendObject.channel)) {
				title = context.getString(R.string.gi);
				statusView.setText(title);
			}else {
				String state ="";
				if (detail.hasBalance) {//未领完
					if (detail.isOwner) {
						title = String.format(Locale.getDefault(), "领取%d/%d个，剩余%s元",
								detail.recv_num, detail.total_num, DisplayUtil
								.formatMoney(String.valueOf(detail.total_amount - detail.recv_amount)));
					} else {
						title = String.format(Locale.getDefault(), "领取%d/%d个",
								detail.recv_num, detail.total_num);
					}

					// An owner of a finished packet gets a refund note chosen by pay_type, and for
					// any other pay_type the text is left unchanged; a non-owner gets only the
					// expired suffix.
					if (detailData.sendObject.isOwner && isStatusFinished(detail.state)) {
						if (detailData.sendObject.pay_type == 0) {
							state = "已过期，已退回余额";
							String str = title + state;
							SpannableString ss = new SpannableString(str);
							// Only the final two characters of the combined text become the
							// clickable span.
							ss.setSpan(spanClick, str.length()-2, str.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							statusView.setText(ss);
							return;
						} else if (detailData.sendObject.pay_type == 1) {
							state = "已过期，已退回银行卡";
							String str = title + state;
							statusView.setText(str);
							return;
						}
						return;
					} else if(!detailData.sendObject.isOwner && isStatusFinished(detail.state)) {
						title = title +"已过期";
					}
				} else {// 已领完
					String moneyTxt = String.format(Locale.getDefault(),
							"%d个红包，已领完", detail.recv_num);
					title = moneyTxt;
				}
				statusView.setText(title);
			}
		}
	}

	/**
	 * Shows the button only to the owner of an unfinished packet with balance left. For assigned
	 * channels both group_id and grab_uin_list must be present; for type 1 or lower the listed
	 * channels are excluded. Taps on it reach the host as code 15 through processTouch.
	 */
	private void renderActionButton() {
		RedPackInfo info = detailData.sendObject;
		// This local shadows the field and reads the server channel directly.
		int channel = info.channel;

		boolean isAvailable = false;
		if (info.isOwner && info.hasBalance && !isStatusFinished(info.state)) {
			isAvailable = true;
		}
		if(isAvailable) {
			if(ChannelUtils.isAssignedChannel(channel)) {
				isAvailable &= !(TextUtils.isEmpty(info.group_id)
						|| TextUtils.isEmpty(info.grab_uin_list));
			} else if(info.type <= 1) {
				isAvailable &= !(ChannelUtils.isCommonChannel(channel) || ChannelUtils.isRewardChannel(channel)
						|| ChannelUtils.isPasswordChannel(channel) || ChannelUtils.isBankCardChannel(channel)
						|| ChannelUtils.isCreditCardChannel(channel) || ChannelUtils.isIdiomChannel(channel));
			}
		}

		if(isAvailable){
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(this);
		}else {
			actionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * LinkMovementMethod is required so that ClickSpan receives taps. After receiving, the last
	 * four characters link; for the owner with balance left, pay_type 0 links the last two and
	 * pay_type 1 shows plain text; in all other cases the tips are hidden.
	 */
	private void renderTips() {
		boolean isShowMySelf = detailData.hasReceiver;
		tipsView.setClickable(true);
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
		if(isShowMySelf){
			String tips = "收到的红包已存入余额    余额使用";
			setTipsSpan(tips, tips.length() - 4);
		} else {
			if(detailData.sendObject.isOwner
			&& detailData.sendObject.hasBalance){// 自己发的未领完的
				if(detailData.sendObject.pay_type == 0) {
					String tips = "24小时未领完，将退回余额";
					setTipsSpan(tips, tips.length() - 2);
				} else if(detailData.sendObject.pay_type == 1) {
					tipsView.setVisibility(View.VISIBLE);
					tipsView.setText("24小时未领完，将退回银行卡");
				}
			} else {
				tipsView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The span runs from serPos to the end of tips; for example, a 10-character text with serPos 8
	 * links the last two characters.
	 */
	private void setTipsSpan(String tips, int serPos) {
		tipsView.setVisibility(View.VISIBLE);
		SpannableString ss = new SpannableString(tips);
		ss.setSpan(spanClick, serPos, tips.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipsView.setText(ss);
	}
	
	@Override
	public void onImageReady(Object bitmap) {
		// The instanceof check already excludes null; the bitmap is rounded before it is shown as
		// the header avatar.
		if ( bitmap!= null && bitmap instanceof Bitmap) {
			Bitmap image = DisplayUtil.roundBitmap((Bitmap)bitmap, 0, 0);
			avatarImage.setImageBitmap(image);
		}
	}

	/**
	 * Sets the row divider to 1 px, moves it to the bottom when bottom is true, and applies
	 * padding as its left margin unless padding is negative. Below API 17 there is no removeRule,
	 * so new params are built with a 12 dp margin.
	 */
	private void adjustDivider(RelativeLayout layout, int padding, boolean bottom) {
		if (layout != null) {
			RelativeLayout.LayoutParams params = null;
			ImageView divider = (ImageView) layout.findViewById(R.id.ke);
			params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
			if (bottom) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else {
					params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, 1);
					params.leftMargin = DisplayUtil.dip2px(context, 12.0F);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
			} 
			params.height = 1;
			if (padding >= 0) {
				params.leftMargin = padding;
			}
			divider.setLayoutParams(params);
		}
	}

	
	/**
	 * Shows the look-over control; for a finished packet it also swaps the hint image for the
	 * tips.
	 */
	public void showNoMore() {
		View btnLookOver = rootView.findViewById(R.id.ku);
		btnLookOver.setVisibility(View.VISIBLE);
		if (isStatusFinished(detailData.sendObject.state)) {
			hintImage.setVisibility(View.GONE);
			tipsView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the user's own row with its divider at the bottom. When bigpicSize is 1 or less the
	 * hint image is hidden; otherwise the first list row's divider loses its margin. When isShow
	 * is false, the first row's divider is hidden instead.
	 */
	public void showMySelfItems(boolean isShow, PersonalItem item,
			int bigpicSize) {
		hintImage.setVisibility(View.VISIBLE);
		if (isShow) {
			myselfLayout.setVisibility(View.VISIBLE);
			adjustDivider(myselfLayout, 0, true);
			bindItemView(item, myselfLayout);
			if (bigpicSize <= 1) {
				hintImage.setVisibility(View.GONE);
			} else {
				RelativeLayout topItem = (RelativeLayout) listContainer.getChildAt(0);
				adjustDivider(topItem, 0, false);
			}
		} else {
			myselfLayout.setVisibility(View.GONE);
			View topChild = listContainer.getChildAt(0);
			if (topChild != null) {
				ImageView divider = (ImageView) topChild.findViewById(R.id.ke);
				divider.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Appends a bound row. For the sender's row, the known sender name without its "的红包" suffix
	 * replaces the nickname (for example, "abc的红包" becomes "abc"), and the local icon is used if
	 * one exists.
	 */
	public void addPersonalItem(PersonalItem item, boolean isSenderItem) {
		
		RelativeLayout itemLayout = inflateItemView();
		if (itemLayout != null) {
			bindItemView(item, itemLayout);
			listContainer.addView(itemLayout);
		}
		
		if (isSenderItem && itemLayout != null) {
			if(!DisplayUtil.isEmpty(senderName)){
				String name = (senderName.endsWith("的红包")) ? senderName.replace("的红包", "") : senderName; 
				setPersonalName(itemLayout, name, item.uin);
			}
			ImageView avatar = (ImageView) itemLayout.findViewById(R.id.kl);
			if (!DisplayUtil.isEmpty(sendIconPath) && avatar != null) {
				avatar.setImageBitmap(BitmapLoader.loadBitmap(sendIconPath, 120));
			}
		} 
	}

	/**
	 * Read by the caller to page through receivers; compared to recv_num in checkLoadMore.
	 */
	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Each row is 66 dp high with a 1 px divider whose margin is kept from the layout.
	 */
	private RelativeLayout inflateItemView() {
		RelativeLayout itemLayout = (RelativeLayout) LayoutInflater
				.from(context).inflate(R.layout.ai, null);
		if (itemLayout != null) {
			int height  = DisplayUtil.dip2px(context, 66.0F);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			itemLayout.setLayoutParams(params);
			adjustDivider(itemLayout, -1, false);
		}
		return itemLayout;
	}

	/**
	 * Fills the date, money, name and a default avatar; for idiom channels the row gets a rounded
	 * badge, set with setBackgroundDrawable on API 15 and below because setBackground needs API
	 * 16.
	 */
	@SuppressLint("NewApi")
	private void bindItemView(PersonalItem item, View view) {
		
		TextView date = (TextView) view.findViewById(R.id.kg);
		date.setText(item.time);
		TextView money = (TextView) view.findViewById(R.id.kf);
		money.setText(item.money);
		layoutNameCenter(view, item.isBest);
		setPersonalName(view, item.nickName, item.uin);
		// The avatar starts as the default image; the real bitmap comes later through updateItem.
		setAvatarBitmap(view, null);
		// ICON盖戳操作
		TextView xingfuIcon = (TextView)view.findViewById(R.id.kh);
		if (ChannelUtils.isIdiomChannel(channel) && !TextUtils.isEmpty(item.idiom)) {
			xingfuIcon.setText(item.idiom);
			GradientDrawable drawable = new GradientDrawable();
			drawable.setCornerRadius(DisplayUtil.dip2px(xingfuIcon.getContext(), 8.0F));
			drawable.setStroke(DisplayUtil.dip2px(xingfuIcon.getContext(), 1.0F), xingfuIcon.getResources().getColor(R.color.ab));
			if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				xingfuIcon.setBackgroundDrawable(drawable);
            } else {
            	xingfuIcon.setBackground(drawable);
            }
			xingfuIcon.setVisibility(View.VISIBLE);
		}else {
			xingfuIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * For channel 4 the nickname is requested asynchronously through NameLoadCallback, and only
	 * when uin is non-empty; all other channels show nickName cut to 136 units.
	 */
	private void setPersonalName(View contendView, String nickName,
			String uin) {
		TextView nameV = (TextView) contendView.findViewById(R.id.kk);
		if (nameV != null) {
			if (channel == 4) {
				if(!DisplayUtil.isEmpty(uin)){
					Bundle data = new Bundle();
					data.putString("channel", "");
					data.putString("uin", uin);
					data.putString("group_id", "");
					NameLoadCallback imageCallback = new NameLoadCallback(this, 
								null, uin, nameV);
					DialogThemeResolver.requestNickName(imageCallback, data);
				}
			} else {
				String contenderName = DisplayUtil.ellipsize(context, nickName, 136.0F,
						nameV.getPaint());
				String log= "setPersonalName|nChannel: "+channel+" contenderName: "+contenderName+" uin: "+uin;
				SdkLog.info(log);
				nameV.setText(contenderName);
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void setAvatarBitmap(View contendView, Bitmap bitmap){
		ImageView avatar = (ImageView) contendView.findViewById(R.id.kl);
		if(avatar != null){
			if (bitmap == null) {
				avatar.setImageResource(R.drawable.as);
				SdkLog.info("从缓存中取图片失败");
			} else {
				avatar.setImageBitmap(bitmap);
				SdkLog.info("设置缓存中的取图片");
			}
		}
	}

	/**
	 * Shows the title and money picture only for the best receiver, and shifts the title so its
	 * text is centred over the picture. An unmeasured picture falls back to 44x16 dp. Example: a
	 * 132 px picture and 100 px of text give dx 16, so the title moves 16 px left.
	 */
	private boolean layoutNameCenter(View contentView, boolean isShowMonery) {
		if (contentView == null) {
			return false;
		}

		TextView title = (TextView) contentView.findViewById(R.id.ki);
		ImageView moneyPic = (ImageView) contentView.findViewById(R.id.kj);
		
		if (isShowMonery) {
			title.setVisibility(View.INVISIBLE);
			moneyPic.setVisibility(View.INVISIBLE);

			int picWidth = moneyPic.getMeasuredWidth();
			int picHeight = moneyPic.getMeasuredHeight();

			if (picWidth <= 0) {
				picWidth = DisplayUtil.dip2px(context, 44.0F);
			}
			if (picHeight <= 0) {
				picHeight = DisplayUtil.dip2px(context, 16.0F);
			}

			TextPaint tp = title.getPaint();
			String text = title.getText().toString();

			
			int textWidth = measureText(tp, text);
			float dx = (picWidth - textWidth) / 2.0F;
			
			Paint.FontMetrics fontMetrics = tp.getFontMetrics();
			float dy = (float) ((picHeight - Math
					.ceil(fontMetrics.descent - fontMetrics.ascent)) / 2.0);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				title.setTranslationX(-dx);				
				title.setTranslationY(-dy);				
				
			} else {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)title.getLayoutParams();
				if (title.getTag() == null) {
					// The original margins are saved in the tag once, so repeated calls add to the
					// base values instead of piling up.
					title.setTag(new int[] { params.bottomMargin, params.rightMargin });
				}
				int[] baseMargins = (int[]) title.getTag();
				params.bottomMargin = baseMargins[0] + (int)(dy / 2.0f);
				params.rightMargin = (int)(dx / 4.0f + baseMargins[1]);
				title.setLayoutParams(params);
			}
			title.setVisibility(View.VISIBLE);
			moneyPic.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.INVISIBLE);
			moneyPic.setVisibility(View.INVISIBLE);
		}
		return isShowMonery;
	}

	/**
	 * Adds the ceiling of each character's width; for example, widths 10.2 and 9.5 give 11 + 10 =
	 * 21, so an empty or null text gives 0.
	 */
	private int measureText(Paint tp, String text) {
		int size = 0;
		if (text != null && text.length() > 0) {
			int len = text.length();
			float widths[] = new float[len];
			tp.getTextWidths(text, widths);
			for (int i = 0; i < len; i++) {
				size += (int) Math.ceil(widths[i]);
			}
		}
		return size;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returns false so the scroll view still handles every event itself.
		if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
			isFingerDown = true;
		}
		// Releasing or cancelling a touch while the view is pulled above its top (negative
		// scrollY) starts a download of a fixed resource with a ScrollCallback.
		if (scrollView.getScrollY() < 0) {
			switch (arg1.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				ImageLoader.download("https://static.example/channel/imglib/201908/upload_2247b81153e5fcf523df0b984cfaad7b.mp3", new ScrollCallback(this, null));
				break;
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * Called by the host with touch events; processTouch needs the ACTION_DOWN before the matching
	 * ACTION_UP.
	 */
	public void handleTouch(MotionEvent arg1) {
		processTouch(arg1);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Checks for more rows only when the scroll position stays the same or moves down.
		if(t >= oldt){
			checkLoadMore(t);
		}
	}

	/**
	 * A tap is a down/up pair that moved no more than 10 px on either axis; a tap inside a visible
	 * action button sends code 15.
	 */
	public void processTouch(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
			touchDownY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = touchDownX - event.getX();
			float dy = touchDownY - event.getY();
			if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
				if(actionButton.getVisibility() ==  View.VISIBLE && isPointInView(event,actionButton)) {
					sendWhat(15);
				}
			}
		}
	}
	
	/**
	 * Compares raw screen coordinates with the view's on-screen bounds, including the edges.
	 */
	private boolean isPointInView(MotionEvent event, View v) {
		int[] location = new int[2];
        v.getLocationOnScreen(location);

        float origX = event.getRawX() ;
        float origY = event.getRawY() ;

        return origX >= location[0] && origX <= location[0] + v.getWidth()
                && origY >= location[1] && origY <= location[1] + v.getHeight();
	}

	/**
	 * The trigger line is the scroll view's top plus how far the tips' parent reaches below it.
	 * Example: parent bottom 2000, scroll bottom 1200 and top 100 give 900, so loading starts once
	 * scrollY passes 895.
	 */
	private void checkLoadMore(int scrollY) {
		SdkLog.info("onScrollChanged");
		int viewBottom = ((View)tipsView.getParent()).getBottom();
		int listBottom = viewBottom - scrollView.getBottom();
		int showListBottom = scrollView.getTop() + listBottom;
		
		SdkLog.info("showListBottom:" + showListBottom
				+ ",currentY:" + scrollY 
				+ ",containerScroll.getBottom():" + scrollView.getBottom() 
				+ ",containerScroll.getTop():" + scrollView.getTop()
				+ ",bottomTipsV.getParent():" + ((View)tipsView.getParent()).getBottom() 
				+ ",offset:" + offset 
				+ ",recv_num:" + detailData.sendObject.recv_num 
				+ ",isFingerDown:" + isFingerDown + ",isLoading:" + isLoading);
		boolean isListVisual = (scrollY > showListBottom - 5);
		boolean isNeedLoading = offset < detailData.sendObject.recv_num;
		if (isListVisual) {
			if(isFingerDown && !isLoading && isNeedLoading){
				// Clearing the flag and setting isLoading stops further scroll events from
				// starting another load before a reply arrives.
				isFingerDown = false;
				startLoadMore();
				isLoading = true;
			}
		}
	}

	/**
	 * Shows the spinner row, then asks the host for the next page with code 1.
	 */
	private void startLoadMore() {
		SdkLog.info("开始加载！");
		showLoadingState();
		sendWhat(1);
	}

	/**
	 * Restores the progress row to wrap its content and gives the spinner a 21 dp width.
	 */
	private void showLoadingState() {
		isLoading = true;
		View v = rootView.findViewById(R.id.kd);
		if (v != null) {
			ViewGroup.LayoutParams params = v.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			v.setLayoutParams(params);
			ProgressBar pb = (ProgressBar)rootView.findViewById(R.id.qh);
			if (pb != null) {
				params = pb.getLayoutParams();
				int width =  DisplayUtil.dip2px(context, 21.0F);
				params.width = width;
				pb.setLayoutParams(params);
				TextView noMoreV = (TextView)rootView.findViewById(R.id.qi);
				noMoreV.setText("正在加载数据...");
			}
		}
	}

	
	/**
	 * A null result collapses the progress row to 0 height; otherwise the spinner width is set to
	 * 0 and the result text is shown; both cases allow a new load.
	 */
	private void hideLoadingState(String result) {
		isLoading = false;
		View progressLayout = rootView.findViewById(R.id.kd);
		if (progressLayout != null) {
			if (result == null) {
				ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
				params.height = 0;
				progressLayout.setLayoutParams(params);
			} else {
				ProgressBar pb = (ProgressBar)rootView.findViewById(R.id.qh);
				ViewGroup.LayoutParams params = pb.getLayoutParams();
				params.width = 0;
				pb.setLayoutParams(params);
				TextView noMoreV = (TextView)rootView.findViewById(R.id.qi);
				noMoreV.setText(result);
			}
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back control sends 16 and the records link sends 17; other ids are ignored.
		if (id == R.id.gj) {
			sendWhat(16);
		} else if (id == R.id.gl) {
			sendWhat(17);
		}
	}
	
	/**
	 * A non-null obj goes in a recycled Message; a null obj is sent as an empty message with the
	 * same code.
	 */
	void dispatch(int what, Object obj) {
		if (null != obj) {
			Message msg = handler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			msg.sendToTarget();
		} else {
			handler.sendEmptyMessage(what);
		}
	}
	
	void sendWhat(int what){
		dispatch(what, null);
	}
	
	/**
	 * Queues a message on this object, so handleMessage processes it later on this handler's
	 * thread.
	 */
	public void postMessage(int what, Object obj) {
		if (null != obj) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			sendMessage(msg);
		} else {
			sendEmptyMessage(what);
		}
	}
	
	/**
	 * Every case runs inside one try, so a bad payload or a message that arrives before detailData
	 * is set is printed instead of crashing.
	 */
	@Override
	public void handleMessage(Message msg) {
		SdkLog.info("msg.what" + msg.what);
		try {
			switch(msg.what) {
			case 2:
				hideLoadingState(null);
				break;
			case 3:
				if (msg.obj != null) {
					// The payload may be a list for bulk updates or a single ItemUpdate; any other
					// type is ignored.
					if (msg.obj instanceof List) {
						applyItems((List)msg.obj);
						break;
					}
					if (msg.obj instanceof ItemUpdate) {
						applyItem((ItemUpdate)msg.obj);
					}
				}
				break;
			case 4:
				if (msg.obj != null) {
					if (msg.obj instanceof List) {
						updateItems((List)msg.obj);
						break;
					}
					if (msg.obj instanceof ItemUpdate) {
						updateItem((ItemUpdate)msg.obj);
					}
				}
				break;
			// When the sender name is known, it overwrites data.uin (minus the "的红包" suffix)
			// before the update; otherwise the update runs first and its value becomes the sender
			// name.
			case 5:
				if (msg.obj != null && msg.obj instanceof ItemUpdate) {
					ItemUpdate data = (ItemUpdate)msg.obj;
					if(!DisplayUtil.isEmpty(senderName)){
						if (senderName.endsWith("的红包")) {
							data.uin = senderName.replace("的红包", "");
						} else {
							data.uin = senderName;
						}
					} else {
						applyItem(data);
						senderName = data.uin;
						break;
					}
					applyItem(data);
				}
				break;
			// Hides the detail body before showing the error dialog.
			case 7:
				detailLayout.setVisibility(View.INVISIBLE);
				showErrorDialog((String)msg.obj);
				break;
			case 20:
				showErrorDialog((String)msg.obj);
				break;
			// Every handler that reads detailData depends on this message arriving first.
			case 22:
				detailData = (RedPackDetailData)msg.obj;
				renderDetail();
				break;
			case 30:
				hideLoadingState((String) msg.obj);
				break;
			// Ends any loading state, then forwards the payload to the host as code 9.
			case 32:
				if(isLoading){
					hideLoadingState(null);
				}
				dispatch(9, msg.obj);
				break;
			default:
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies each image update, then clears the caller's list.
	 */
	private void updateItems(List<ItemUpdate> data){
		if (data.size() > 0) {
			SdkLog.info("更新图像：" + data.size() + "个items");
			for (ItemUpdate item : data) {
				SdkLog.info("更新第" + item.itemId + "个item");
				updateItem(item);
			}
			data.clear();
		}
	}
	
	/**
	 * Index 0 sets the header avatar only while no sender icon is known, then stores item.uin in
	 * sendIconPath, so later index-0 updates are skipped. Index 1 applies only if the user
	 * received; for example, index 5 maps to list child 3.
	 */
	private void updateItem(ItemUpdate item){
		if (item.itemId >= 0 && item.bitmap != null) {
			if (item.itemId == 0 ){
				if (DisplayUtil.isEmpty(sendIconPath)) {
					avatarImage.setImageBitmap(item.bitmap);
					sendIconPath = item.uin;
				}
				
			} else if (item.itemId == 1) {
				if (detailData.hasReceiver) {
					setAvatarBitmap(myselfLayout, item.bitmap);		
				}
            } else {
            	int listIndex = item.itemId - 2;
            	setAvatarBitmap(listContainer.getChildAt(listIndex), item.bitmap);
            }
		}
	}
	

	/**
	 * Applies each name update, then clears the caller's list.
	 */
	private void applyItems(List<ItemUpdate> data) {
		if (data.size() > 0) {
			for (ItemUpdate item : data) {
				applyItem(item);
			}
			data.clear();
		}
	}
	
	/**
	 * Uses the same index mapping as updateItem and skips an empty uin; item.uin is passed as the
	 * name to show and item.name as the uin argument.
	 */
	private void applyItem(ItemUpdate item) {
		if (item.itemId >= 0 
				&& !DisplayUtil.isEmpty(item.uin)) {
			if (item.itemId == 0 ){
				setTitle(item.uin);
			} else if (item.itemId == 1) {
				if (detailData.hasReceiver) {
					setPersonalName(myselfLayout, item.uin, item.name);	
				}			
			} else {
				int listIndex = item.itemId - 2;
				setPersonalName(listContainer.getChildAt(listIndex), item.uin, item.name);
			}
		}
	}
	
	// 状态3、4表示红包已过期
	private static boolean isStatusFinished(int status) {
		// Used by renderStatus, renderActionButton and showNoMore; any other state counts as still
		// open.
		return status == 3 || status == 4;
	}

}

/*
 * Shows the detail page of one red packet: the sender header, how much has been claimed, and a
 * list of claim records, each with amount, time, name, portrait and like or unlike mark. Data
 * comes either from the Intent, when the grab screen opens the page, or from paged server
 * requests. Both paths end as messages to uiHandler, whose codes are the request code plus one on
 * success and minus one on failure. onCreate builds the views, creates uiHandler and registers the
 * portrait receiver before loadInitialData, so every message sent during loading has a handler.
 * The helper classes call back through getModel, bindListItem, setPortraitBitmap, afterGetImage
 * and the static access methods, and every exit path submits the like attitude.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatec.android.qqplugin.hongbao.HongbaoUrlBuilder;
import com.gardatec.android.qqplugin.control.ObservableScrollView;
import com.gardatec.android.qqplugin.util.AnimResUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every clickable view on the page routes to onClick, which tells them apart by resource id.
 */
public class HbDetailActivity extends NetBaseActivity implements View.OnClickListener{

	/**
	 * 从服务器获取详细信息状态
	 */
	public static final int HBState_NormalPay = 1;// 正常拆开
	/**
	 * Compared against model.sendObject.state; states 3 and 4 are the ones this class checks, for
	 * the expired tips, the label image, the no-grab text and the continue-send button.
	 */
	public static final int HBState_AllGrabed = 2; //已被领完
	public static final int HBState_Outdata = 3; //已过期
	/**
	 * State 4, together with isOwner and hasBalance, is what makes updateDetailUI show the refund
	 * block.
	 */
	public static final int HBState_OutdataBalanceReturned = 4; //过期并且已退款

	/**
	 * 详情页列表组件
	 */
	private RelativeLayout rootContainer; //主要的显示容器box
	LinearLayout listView; //已领取列表（内容显示）
	/**
	 * initViews sizes this view to screen width plus 10dp, the same width drawShareImage uses for
	 * the bitmap it sets here.
	 */
	ImageView paintImage; // 绘制好的发送者信息图片
	/**
	 * 点赞/踩的容器
	 */
	LinearLayout likeUnlikeContainer;
	/*
	 *列表滚动 
	 */
	ObservableScrollView scrollView; 
	View amountInfoContainer; //发送的总额
	/**
	 * 余额提示，点击查看余额
	 * */
	TextView balanceTips2;
	/**
	 * “继续发红包”按钮
	 * */
	TextView continueSendView; //发送者点击之后，继续发红包
	/**
	 * 退还余额按钮
	 * */
	TextView returnBalanceButton;
	
	/**
	 * 信息
	 */
	String groupId; 
	/**
	 * Ends as -1 when neither the string extra nor the int extra gives a value; it is sent as text
	 * in every list request.
	 */
	int groupType;
	/**
	 * 是否自己已抢
	 * */
	boolean selfGrabbed = false; 

	/**
	 * Null when the Intent has no listid; getRequestParams then returns null, and loadInitialData
	 * reports a parameter error unless graphb_state is present.
	 */
	String listId; // 获取当前红包id
	private String authKey;
	/**
	 * Written only by showLoadingMore (true) and showLoadMoreState (false).
	 */
	boolean loadingMore = false;//加载更多
	
	/**
	 * Reset to 0 by loadDataFromServer and increased by the size of each non-empty page given to
	 * loadFriendListItems. Example: a first page of 20 records leaves 20, and requestNextPage then
	 * asks from record 20.
	 */
	int offset; //已加载的领取记录数

	/**
	 * Replaced by parseDetailModel on each detail load; most binding methods dereference
	 * model.sendObject, so they may run only after a parse that returned true.
	 */
	HbDetailActivity$HBDetailJSONModel model; //第一次请求的回包数据
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private HbDetailActivity$QQFaceReceiver faceReceiver; //头像接收器
	
	/**
	 * 处理UI更新的类
	 */
	HbDetailActivity$UpdateUIHandler uiHandler;

	/**
	 * 点赞/踩的业务
	 */
	HbDetailLikeManager likeManager;

	boolean firstLayout;

	int pendingIndex;

	/** Load-more footer of the list and the refund block under the amount. */
	View moreView;
	View returnBalanceView;
	/** How far the header scrolls before it is gone; set on the first scroll after layout. */
	int headerScrollRange;
	
	/**
	 * Must run after setContentView, because every lookup reads the inflated layout; page ids go
	 * through getID, which adds the qb_hbdetail_ prefix.
	 */
	private void initViews() {
		 firstLayout  = true ;
		 
		 rootContainer = ((RelativeLayout)this.findViewById(getID("rootcontainer")));
		 listView = ((LinearLayout)this.findViewById(this.getID("hblistview")));
		 likeUnlikeContainer = ((LinearLayout)this.findViewById(this.getID("likeunlikecontainer")));
		 paintImage = ((ImageView)this.findViewById(this.getID("hbinfo_paintimg")));
		 paintImage.setLayoutParams(new FrameLayout.LayoutParams(Utils.getScreenWidth(mContext)+Utils.dpToPx(mContext, 10), FrameLayout.LayoutParams.MATCH_PARENT));

		 amountInfoContainer = this.findViewById(this.getID("hbamountinfo_container"));
		 moreView = this.findViewById(this.getID("hblist_loadmore"));
		 returnBalanceView = this.findViewById(this.getID("returnbalance_container"));
		 
 		scrollView  = (ObservableScrollView)findViewById(this.getID("containerscrollview"));
 		// One listener object receives both touch and scroll events of the scroll view.
 		HbDetailActivity$MyScollTouchListener  lister = new HbDetailActivity$MyScollTouchListener(this);
 		scrollView.setOnTouchListener(lister);
 		scrollView.setOnScrollListener(lister);
 		
 		balanceTips2 = (TextView)findViewById(this.getID("balancetips2"));
 		continueSendView = (TextView)findViewById(getID("hbinfo_continuesend"));
 		
 		// 返回前页面
 		this.findViewById(ResourceUtil.getResId(mContext,"ivTitleBtnLeft")).setOnClickListener(this);
 		//title
 		TextView title = (TextView)this.findViewById(ResourceUtil.getResId(mContext, "ivTitleName"));
 		title.setText("QQ红包");
 		//红包记录
 		TextView historyButton = (TextView)this.findViewById(ResourceUtil.getResId(mContext, "ivTitleBtnRightText"));
 		// Opened from the history page, the history button is INVISIBLE rather than GONE, so it
 		// keeps its place in the title bar and has no listener.
 		boolean fromHis  = getIntent().getBooleanExtra("from_HIS", false);
 		if(!fromHis){
 			historyButton.setVisibility(View.VISIBLE);
 			historyButton.setOnClickListener(this);
 			historyButton.setText("红包记录");
 		}else{
 			historyButton.setVisibility(View.INVISIBLE);
 		}
 		
 		listView.setFadingEdgeLength(0);
 		 //点赞/踩 业务
		 likeManager = new HbDetailLikeManager(this,likeUnlikeContainer); 
	}
	
	
	
	/**
	 * A null sendObject means the response carried no sender data: an error dialog whose button
	 * finishes the page is shown, and false keeps onDetailLoaded from touching the views. On
	 * success addSenderLuckyMyselfItem is called with mUin.
	 */
	private boolean parseDetailModel(JSONObject obj) {
		model = new HbDetailActivity$HBDetailJSONModel(this,obj);
		boolean success = true;

		if (model.sendObject == null) {
			String errMsg = ResourceUtil.getString(mContext,
					"hbdetail_error_requestdetail");
			showErrorDialog(errMsg);
			success = false;
		} else {
			model.addSenderLuckyMyselfItem(mUin, mContext);
		}

		return success;
	}

	
	/**
	 * loadDefaultSkey runs first so mSkey and mQqSkey hold current values before they are copied
	 * into the request.
	 */
	private JSONObject buildRequestParams(String[] extraKeys,
			String[]  values) {
		loadDefaultSkey();
		JSONObject params = getRequestParams(extraKeys, values,listId
				,mUin, mSkey,mQqSkey,mTrans_seq_Wallet);
		return params;
	}


	/**
	 * Returns null when listId or uin is null, or when any put throws; callers treat null as a
	 * parameter error. extraKeys and values are paired by index, so values must be at least as
	 * long as extraKeys.
	 */
	public static JSONObject getRequestParams(String[] extraKeys,
			String[] values, String listId, String uin, String skey,String qqSkey,int trans_Seq_Wallet) {
		JSONObject jsonParams = null;

		if (listId != null && uin != null) {
			try {
				jsonParams = new JSONObject();

				jsonParams.put("listid", listId);
				jsonParams.put("uin", uin);

				// skey_type becomes 0 when skey is non-empty; otherwise it stays 2 and qqSkey is
				// sent in the skey field.
				int skeyType = 2; // 0:外网skey; 2:qq skey

				if (!Utils.isEmpty(skey)) {
					skeyType = 0;
					jsonParams.put("skey_type", String.valueOf(skeyType));

					jsonParams.put("skey", skey);
				} else {
					jsonParams.put("skey_type", String.valueOf(skeyType));
					jsonParams.put("skey", qqSkey);
					Random rand = new Random();
					// Only in the qqSkey branch is the passed trans_seq replaced, by a value from
					// 0 to 15; even for Integer.MIN_VALUE, whose absolute value stays negative,
					// the remainder modulo 16 is 0.
					trans_Seq_Wallet = Math.abs(rand.nextInt()) % 16;
				}
				jsonParams.put("trans_seq", trans_Seq_Wallet);
				if (extraKeys != null) {
					for (int i = 0; i < extraKeys.length; i++) {
						// Values are put as strings, so offset and grouptype travel as text.
						jsonParams.put(extraKeys[i], values[i]);
					}
				}

			} catch (Exception err) {
				// Any JSON failure drops the partly built object and returns null.
				LogUtil.debug("CFT", err, "");
				jsonParams = null;
			}
		}

		return jsonParams;
	}
	
	/**
	 * 第一次加载出错
	 * @param strMsg
	 */
	void showErrorDialog(String strMsg) {
		// The dialog's only button finishes the activity, so an error at first load ends the page;
		// if building the dialog throws, the error is only logged and the page stays open.
		if (mContext != null) {
			try {
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HbDetailActivity.this.finish();
					}
				};

				String buttonName = ResourceUtil.getStringValue(mContext,
						"hbdetail_buttonname_ok");
				CustomDialogUtil.createDialog(mContext
						, 230, null,
						strMsg,0, buttonName, listener, null).show();
			} catch (Exception err) {
				LogUtil.debug("CFT", err, "显示红包进入错误对话框出错！");
			}
		}
	}

	/**
	 *  从服务器获取详细数据
	 */
	private void loadDataFromServer() {
		// Always restarts from record 0 with request code 21; a parameter failure is reported as
		// 20, and loadDataFromIntent uses 22, the code handleDetailResponse makes from 21 on
		// success.
		LogUtil.debug("CFT", "从服务器加载数据");

		offset = 0;
		requestListPage(21);
	}


	/**
	 * 从抢红包页面跳转过来时，根据抢红包的结果加载数据
	 * @param intent
	 */
	private boolean handleIntentState(Intent intent) {
		// States 0 and 1 mark the packet as grabbed by this user (0 falls into 1), while 2, 3 and
		// 6 mark it as not grabbed; both then load from the Intent. A negative state, such as the
		// default -1, or any other value such as 4 or 5 returns false, so loadInitialData shows
		// the parameter error.
		boolean grabdInfoComplete = false;

		int graphbState = intent.getIntExtra("graphb_state", -1);

		if (graphbState >= 0) {
			switch (graphbState) {
			case 0:
				LogUtil.debug("CFT", "这个红包抢到了！");
				// 继续执行下一分支
			case 1:
				LogUtil.debug("CFT", "这个红包是已经抢过的！");
				// 自己已经领取过
				selfGrabbed = true;
				loadDataFromIntent(intent);
				break;
			case 2:
			case 3:
			case 6:
				selfGrabbed = false;
				loadDataFromIntent(intent);
				break;

			default:
				return grabdInfoComplete;
			}
			grabdInfoComplete = true;
		}
		return grabdInfoComplete;
	}

	/**
	 * When started from outside with from_out, the caller first gets a callback with code 0 and an
	 * empty retmsg; the like attitude is submitted before finish.
	 */
	final void exitActivity() {
		// 先判断是否是从外部唤起的，如果是则要返回
		boolean fromOut = getIntent().getBooleanExtra("from_out", false);
		if (fromOut) {
			Bundle data = new Bundle();
			data.putString("retmsg", "");
			sendCallback(0, data);

		}

		submitLikeAttitude();

		finish();
	}

	/**
	 * Listens for the portrait-response broadcast; the permission argument lets only senders that
	 * hold it deliver. A registration failure is logged and the page continues.
	 */
	private void registerFaceReceiver() {
		LogUtil.debug("CFT", "注册广播接收");
		faceReceiver = new HbDetailActivity$QQFaceReceiver(this);
		
		IntentFilter filter = new IntentFilter("com.tencent.qqhead.getheadresp");
		
		try{
			this.registerReceiver(faceReceiver, filter,"com.tencent.qqhead.permission.getheadresp",null);
		}catch(Exception err){
			LogUtil.debug("CFT", err,"注册广播出错！");
		}
		
	}
	
	/**
	 * Unregistering throws when registration failed earlier; the exception is caught and logged.
	 */
	private void unregisterFaceReceiver() {
		LogUtil.debug("CFT", "去注册广播接收");
		try{
		this.unregisterReceiver(faceReceiver);
		}catch(Exception err){
			LogUtil.debug("CFT", err, "去注册广播接收出错！");
		}
	}

	/**
	 * Trusts Intent data only when it is consistent: recv_num is 0, or recv_num is positive and
	 * recv_array has entries. Example: recv_num 3 with an empty or missing recv_array falls back
	 * to a server load. A missing or malformed send_object, or a missing recv_num, throws and also
	 * falls back.
	 */
	private void loadDataFromIntent(Intent intent) {
		boolean needLoadFromIntent = true;

		try {
			String sendInfo = intent.getStringExtra("send_object");
			String list = intent.getStringExtra("recv_array");
			LogUtil.debug("CFT", "从intent加载数据,sendObject:" + sendInfo+",\nrecv_array"+list);

			JSONObject jsonData = new JSONObject();
			JSONObject sendObj = new JSONObject(sendInfo);
			jsonData.put("send_object", sendObj);

			JSONArray recvArray = null;
			if (!Utils.isEmpty(list)) {
				recvArray = new JSONArray(list);

				jsonData.put("recv_array", recvArray);
			}

			// 加载成功，需要检测正确

			if (sendObj.getInt("recv_num") > 0) {

				if (recvArray != null && recvArray.length() > 0) {
					needLoadFromIntent = false;

					// 22 is the code a successful page-21 response produces, so Intent data and
					// server data reach the same handler branch.
					sendUpdateUIMessage(22, jsonData);

				}
			} else {
				needLoadFromIntent = false;
				sendUpdateUIMessage(22, jsonData);

			}

		} catch (Exception err) {

			LogUtil.error("CFT", "从intent加载数据出错了！", err);

		}

		if (needLoadFromIntent) {
			loadDataFromServer();
		}

	}

	/**
	 * Inflates one row at 68dp high with a 1px bottom divider and a 1px top margin on the self
	 * icon; bindListItem fills it later and changes row 0's icon margin to -1.
	 */
	final RelativeLayout createListItemView() {
		RelativeLayout layoutItem = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(
				ResourceUtil.getLayoutId(mContext,
						"tenpay_hb_detail_hblist_item_layout"), null);

		if (layoutItem != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					Utils.dpToPx(mContext, 68));
			layoutItem.setLayoutParams(params);

			ImageView divider = (ImageView) layoutItem
					.findViewById(getItemLayoutId("bottomdivider"));
			if (divider != null) {
				RelativeLayout.LayoutParams divParams = (RelativeLayout.LayoutParams) divider
						.getLayoutParams();
				divParams.height = 1;
				divider.setLayoutParams(divParams);
			}
			
			setIconMarginTop(layoutItem,1);
		}
		return layoutItem;
	}

	/**
	 * Does nothing when the row or its iconme view is missing.
	 */
	private void setIconMarginTop(View itemView,int topValue){
		if(itemView!=null){
			ImageView iv = (ImageView)itemView.findViewById(getItemLayoutId("iconme"));
			if(iv!=null){
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)iv.getLayoutParams();
				p.topMargin = topValue;
				iv.setLayoutParams(p);
			}
		}
	}
	
	/**
	 * A null bitmap shows the default portrait drawable; bindListItem always passes null, so each
	 * row shows the default until a bitmap arrives through access$700.
	 */
	void setPortraitBitmap(View itemView, Bitmap bmp) {
		ImageView portraitView = (ImageView) itemView
				.findViewById(getItemLayoutId("personalportraitimg"));
		if (portraitView != null) {
			if (bmp == null) {

				portraitView.setImageResource(ResourceUtil.getDrawableId(
						mContext, "tenpay_ico_qq_default"));
				LogUtil.debug("CFT", "从缓存中取图片失败");
			} else {

				portraitView.setImageBitmap(bmp);
				LogUtil.debug("CFT", "设置缓存中的取图片");
			}
		}

	}
	
	/**
	 * The current user's row shows the self icon and a red amount; other rows hide the icon with
	 * INVISIBLE, which keeps row alignment, and use black.
	 */
	private void bindItemAmount(View itemView, HbDetailActivity$HBDetailJSONModel$ItemModel data) {

		ImageView senderIcon = (ImageView) itemView
				.findViewById(getItemLayoutId("iconme"));

		TextView amountView = (TextView) itemView.findViewById(getItemLayoutId("contendamount"));
		amountView.setText(data.contendAmount);
		if (data.isMe) {
			senderIcon.setVisibility(View.VISIBLE);
			amountView.setTextColor(Color.rgb(209, 61, 75));
		} else {
			senderIcon.setVisibility(View.INVISIBLE);
			amountView.setTextColor(Color.rgb(0, 0, 0));
		}
	}

	/**
	 * Sums the width of each character rounded up, so the result can exceed the plain text width:
	 * three characters of 10.2px each give 33, not 30.6. Null or empty text gives 0.
	 */
	int measureTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}
	
	/**
	 * Only row 0 can carry the lucky-king badge, and only when sendObject.isShowLucky; the badge
	 * text is shifted so it sits centred over its background. Returns whether this row is the
	 * lucky row.
	 */
	@SuppressLint("NewApi")
	private boolean adjustLuckyKing(View itemView, int index) {

		boolean isLuckyItem = false;
		if (itemView != null) {
			TextView luckyKing = (TextView) itemView
					.findViewById(getItemLayoutId("luckyking"));
			ImageView luckyKingBg = (ImageView) itemView
					.findViewById(getItemLayoutId("luckyking_bg"));
			if (index == 0 && model.sendObject.isShowLucky) {
				// Both views stay hidden while the text is measured and moved, and are shown again
				// once it is positioned.
				luckyKing.setVisibility(View.INVISIBLE);
				luckyKingBg.setVisibility(View.INVISIBLE);

				isLuckyItem = true;
				// Measured sizes are 0 before the first layout pass, so the badge's 44x16dp
				// default size is used instead.
				int width = luckyKingBg.getMeasuredWidth();
				int height = luckyKingBg.getMeasuredHeight();
				int defaultWidth = Utils.dpToPx(mContext, 44); // 运气王背景图的大小：44*16
				int defaultHeight = Utils.dpToPx(mContext, 16);
				if (width <= 0) {
					width = defaultWidth;
				}
				if (height <= 0) {
					height = defaultHeight;
				}

				int textWidth = measureTextWidth(luckyKing.getPaint(),
						luckyKing.getText().toString());

				// Integer division: with width 88 and text width 49, deltaX is 19, not 19.5. The
				// text is then moved left by deltaX and up by deltaY.
				float deltaX = (width - textWidth) / 2;
				Paint.FontMetrics metrics = luckyKing.getPaint()
						.getFontMetrics();
				double textHeight = Math.ceil(metrics.descent - metrics.ascent);
				float deltaY = (float) ((height - textHeight) / 2.0);
				// setTranslationX and setTranslationY need API 11; older devices get an
				// approximate shift through margins, using half of deltaY and a quarter of deltaX.
				if (Build.VERSION.SDK_INT >= 11) {
					luckyKing.setTranslationX(-deltaX);
					luckyKing.setTranslationY(-deltaY);

				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) luckyKing
							.getLayoutParams();
					params.bottomMargin = (int) (deltaY / 2.0F) + params.bottomMargin;
					params.rightMargin += deltaX / 4;

					luckyKing.setLayoutParams(params);
				}
				luckyKing.setVisibility(View.VISIBLE);
				luckyKingBg.setVisibility(View.VISIBLE);
			} else {
				luckyKing.setVisibility(View.INVISIBLE);
				luckyKingBg.setVisibility(View.INVISIBLE);
			}

		}
		return isLuckyItem;
	}
		

	/**
	 * Passes the name, the limit 128 and the TextView's paint to Utils.ellipsizeText, so the cut
	 * depends on that view's text size.
	 */
	void setPersonalName(View itemView, String name) {
		TextView personalName = (TextView) itemView
				.findViewById(getItemLayoutId("personalname"));
		if (personalName != null) {
			String nameStr = Utils.ellipsizeText(mContext,
					name, 128, personalName.getPaint());
			personalName.setText(nameStr);

		}

	}

	/**
	 * index addresses model.listData, so that entry must already exist; the name is set from
	 * personalName, then set again after the lucky check.
	 */
	void bindListItem(int index, View itemView) {
		if (itemView != null) {
			LogUtil.debug("CFT", "第" + index);
			HbDetailActivity$HBDetailJSONModel$ItemModel data = (HbDetailActivity$HBDetailJSONModel$ItemModel) model.listData.get(index);
			bindItemAmount(itemView, data);

			setPersonalName(itemView, data.personalName);
			TextView contendTime = (TextView) itemView
					.findViewById(getItemLayoutId("contendtime"));
			contendTime.setText(data.contendTime);

			setLikeIcon(itemView, data.likeUnlike);
			// 检测是否为运气王
			boolean isluckyItem = adjustLuckyKing(itemView, index);
			// On the lucky row, a name equal to qqID is replaced by defaultName when defaultName
			// is not empty.
			if (isluckyItem && data.personalName.equals(data.qqID)
					&& !Utils.isEmpty(data.defaultName)) {
				setPersonalName(itemView, data.defaultName);
			} else{
				setPersonalName(itemView, data.personalName);
			}

			setPortraitBitmap(itemView,null);

			ImageView btmDivider = (ImageView) itemView
					.findViewById(getItemLayoutId("bottomdivider"));

			// 第一项隐藏分割线并调整“自己”图标的位置
			if (index == 0) {
				btmDivider.setVisibility(View.INVISIBLE);
				// -1 replaces the 1px margin that createListItemView sets; other rows keep 1.
				setIconMarginTop(itemView,-1);
			} else {
				btmDivider.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 1 shows the like icon and 2 the unlike icon; any other value removes the icon with GONE so
	 * it takes no space.
	 */
	final void setLikeIcon(View itemView, int likeIconType) {
		ImageView likeIconView = (ImageView) itemView
				.findViewById(getItemLayoutId("likeunlikeicon"));
		
		if (likeIconView != null) {
			likeIconView.setVisibility(View.VISIBLE);
			if (likeIconType == 1) {
				// 赞
				likeIconView
						.setImageResource(ResourceUtil.getDrawableId(mContext,
								"tenpay_hbdetail_likeicon_click"));

			} else if (likeIconType == 2) {
				// 踩
				likeIconView
						.setImageResource(ResourceUtil.getDrawableId(mContext,
								"tenpay_hbdetail_unlikeicon_click"));

			} else {
				likeIconView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reached through access$1100. The root container is shown even when parsing fails, so the
	 * error dialog appears over the page; on success the views are filled, then the balance tips
	 * and like state are updated.
	 */
	void onDetailLoaded(JSONObject jsonObj){
		
		this.rootContainer.setVisibility(View.VISIBLE); //首次加载数据成功，显示根节点
		// 完成详细数据的加载，并初始化到界面上
		boolean success = parseDetailModel(jsonObj);
		if (success) {
			updateDetailUI();
			updateAfterGrab(-1);
		}
	}
	/**
	 * Builds the text as start + recv_num/total_num + tail. With balance, the tail is total_amount
	 * minus recv_amount, formatted by Utils.formatAmount, plus the unit, plus end3 for states 3
	 * and 4. Example: 3 of 5 claimed with totals 1000 and 400 gives 3/5 followed by the formatted
	 * 600.
	 */
	private void updateTipsText() {
		HbDetailActivity$HBDetailJSONModel$SendObject sendObj = model.sendObject;

		String left = ResourceUtil.getString(mContext,
				"hbdetail_hbinfo_tips_start");

		String countAmountLeft1 = ResourceUtil.getString(mContext,
				"hbdetail_hbinfo_tips_end1");
		String countAmountLeft2 = ResourceUtil.getString(mContext,
				"hbdetail_hbinfo_tips_end2_1");
		String monery = ResourceUtil.getString(mContext,
				"hbdetail_monetaryunit");
		String countAmountLeft3 = ResourceUtil.getString(mContext,
				"hbdetail_hbinfo_tips_end3");
		if (sendObj.hasBalance) {
			countAmountLeft1 = countAmountLeft2 + Utils.formatAmount(String.valueOf(sendObj.total_amount - sendObj.recv_amount)) + monery;

			if (sendObj.state == HBState_Outdata || sendObj.state==HBState_OutdataBalanceReturned ) { 
				// 已过期
				countAmountLeft1 += countAmountLeft3;
			}
		}

		TextView countAmountView = (TextView) findViewById(getID("hbinfo_hbreceive_countamdamount"));
		left += sendObj.recv_num + "/" + sendObj.total_num
				+ countAmountLeft1;
		countAmountView.setText(left);

		// Continue-send shows only for the owner of a type-1, non-anonymous packet that still has
		// balance and is not expired; the click listener is attached only in that case.
		if (!sendObj.isOwner || !sendObj.hasBalance 
				|| sendObj.type != 1 || sendObj.isHbForAnonymity() ||
				 sendObj.state==HBState_Outdata || sendObj.state== HBState_OutdataBalanceReturned) {
			continueSendView.setVisibility(View.GONE);

		} else {
			continueSendView.setVisibility(View.VISIBLE);
			continueSendView.setOnClickListener(this);
		}

	}

	/**
	 * Fills the refund block with the remaining amount, total_amount minus recv_amount; its button
	 * opens the balance page through onClick.
	 */
	private void showReturnBalance() {
		View balanceContainer = findViewById(getID("returnbalance_container"));
		balanceContainer.setVisibility(View.VISIBLE);

		if (balanceContainer != null) {

			TextView returnBalanceTip = (TextView) balanceContainer
					.findViewById(getID("returnbalance_tipsandamount"));
			String left = ResourceUtil.getString(mContext,
					"hbdetail_returnbalance_tipsprefix");
			String right = ResourceUtil.getString(mContext,
					"hbdetail_returnbalance_tipssuffix");

			returnBalanceTip.setText(left + Utils.formatAmount(String.valueOf(model.sendObject.total_amount
					- model.sendObject.recv_amount)) + right);

			returnBalanceButton = (TextView) balanceContainer
					.findViewById(getID("returnbalance_balance"));
			
			returnBalanceButton.setOnClickListener(this);
		}
	}

	/**
	 * Starts getQQInfo with groupId for the sender header, shows the refund block when the owner's
	 * packet is expired with balance refunded (state 4), then fills the list.
	 */
	private void updateDetailUI() {
		updateTipsText();
		//写入发送者的信息到图片中
		HbDetailActivity$WriteSenderInfoToImage writeInfoToImage = new HbDetailActivity$WriteSenderInfoToImage(this,this,model,uiHandler,this.paintImage);
		writeInfoToImage.getQQInfo(groupId);
		
		if (model.sendObject.isOwner && model.sendObject.hasBalance && model.sendObject.state == HBState_OutdataBalanceReturned) {
			showReturnBalance();
		}

		LogUtil.debug("CFT", "setTitleUI");
		// 开始更新列表
		startUpdateList();
	}
	
	
	/**
	 * recv_num 0 shows the waiting state instead of any rows.
	 */
	final void startUpdateList(){
		LogUtil.debug("CFT", "startUpdateList");
		if (model.sendObject.recv_num == 0) {

			showNoGrabState();
		} else {
			loadFriendListItems(model.recvArray);
		}

	}
	/**
	 * States 3 and 4 swap the icon, set a text specific to each state and hide both balance tips.
	 * In every state the progress dialog is dismissed and divider_tmp1 is hidden.
	 */
	private void showNoGrabState() {
		View containter = findViewById(getID("waitgrab_container"));
		containter.setVisibility(View.VISIBLE);
		int contentStae = model.sendObject.state;
		if (contentStae == HBState_Outdata || contentStae == HBState_OutdataBalanceReturned) {
			ImageView defaultIcon = (ImageView) (containter
					.findViewById(this.getID("waitgrab_icon")));
			defaultIcon.setImageResource(ResourceUtil.getDrawableId(mContext,
					"tenpay_hbdetail_nograb"));

			TextView contendTip = ((TextView) findViewById(getID("waitgrab_text")));
			String tips = "";
			if(contentStae == HBState_Outdata){
				tips = ResourceUtil.getString(mContext,
						"hbdetail_nobodycontend_outdatatips");	
			}else{
				tips = ResourceUtil.getString(mContext,
				"hbdetail_nobodycontend_returntips");
			}
			contendTip.setText(tips);
			this.balanceTips2.setVisibility(View.GONE);
			
			TextView balanceTip1 = ((TextView) findViewById(getID("balancetips1"))); 
			balanceTip1.setVisibility(View.GONE);

		} 
		
		dismissProgressDialog();
		ImageView tmpReturnBalanceImg = ((ImageView) findViewById(getID("divider_tmp1")));
		tmpReturnBalanceImg.setVisibility(View.GONE);
		
	}
	
	/**
	 * Static call with the application context, so the request does not hold this activity; it
	 * runs from exitActivity and again from onDestroy.
	 */
	private void submitLikeAttitude() {
		HbDetailLikeManager.handleLikeAttitude(this.getApplicationContext(),
				this.listId, mUin, mSkey,mQqSkey,mComeFrom,mTrans_seq_Wallet,mPayTokenId, mCallbackReceiver);
	}

	/**
	 * A null retMsg collapses the footer to zero height; otherwise the footer stays and shows
	 * retMsg, with the spinner squeezed to zero width. loadingMore is cleared first, even when the
	 * footer is missing.
	 */
	final void showLoadMoreState(String retMsg) {
		loadingMore = false;

		View loadMoreContainer = findViewById(getID("hblist_loadmore"));
		if (loadMoreContainer == null) {
			return;

		}

		if (retMsg == null) {

			ViewGroup.LayoutParams p = loadMoreContainer
					.getLayoutParams();
			p.height = 0;
			loadMoreContainer.setLayoutParams(p);
		} else {
			ProgressBar loadingBar = (ProgressBar) findViewById(ResourceUtil.getResId(mContext,"tenpay_loading_bar"));
			ViewGroup.LayoutParams pb = loadingBar.getLayoutParams();
			pb.width = 0;
			loadingBar.setLayoutParams(pb);

			TextView tv = (TextView)findViewById(ResourceUtil.getResId(mContext,"tenpay_loading_state"));
			tv.setText(retMsg);
		}

	}

	/**
	 * Restores the footer to wrap-content and the spinner to 21dp, undoing either form of
	 * showLoadMoreState.
	 */
	final void showLoadingMore() {
		loadingMore = true;

		View loadMoreContainer = findViewById(getID("hblist_loadmore"));
		if (loadMoreContainer == null) {
			return;

		}

		ViewGroup.LayoutParams p = loadMoreContainer.getLayoutParams();
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		loadMoreContainer.setLayoutParams(p);

		ProgressBar loadingBar = (ProgressBar) findViewById(ResourceUtil.getResId(mContext,"tenpay_loading_bar"));
		ViewGroup.LayoutParams pb = loadingBar.getLayoutParams();
		pb.width = Utils.dpToPx(mContext, 21);
		loadingBar.setLayoutParams(pb);

		TextView loadingTxt = (TextView)findViewById(
				ResourceUtil.getResId(mContext, "tenpay_loading_state"));
		loadingTxt.setText("正在加载数据...");

	}

	/**
	 * Row ids share the qb_hbdetail_hblistitem_ prefix.
	 */
	private int getItemLayoutId(String idName) {
		return ResourceUtil.getResId(mContext, "qb_hbdetail_hblistitem_" + idName);
	}

	/**
	 * Sends offset, authkey, grouptype and groupid along with the base fields. A parameter failure
	 * is reported to uiHandler as extraAction - 1, the same code a failed response gets.
	 */
	private void requestListPage(int extraAction) {

		JSONObject jsonParams = buildRequestParams(new String[] { "offset",
				"authkey", "grouptype", "groupid" }, new String[] {
				String.valueOf(offset), authKey, groupType + "", groupId });

		if (jsonParams == null) {
			String errMsg = ResourceUtil.getString(mContext,
					"hbdetail_error_requestparrams");
			sendUpdateUIMessage(extraAction - 1, errMsg);

		} else {
			// The url argument is the request's class name, not a network address.
			String url = HongbaoUrlBuilder.class.getName();
			sendActivityRequestWithoutLoading(extraAction, jsonParams, url);
		}
	}
	
	/**
	 * Uses code 31 with the current offset, which loadFriendListItems has advanced, so each call
	 * asks for the records after those already loaded.
	 */
	final void requestNextPage() {
		requestListPage(31);
	}

	/**
	 * currentIndex becomes 0 when it is negative and otherwise the current listData size, marking
	 * where the new page starts. An empty page only dismisses the progress dialog; otherwise
	 * offset grows by the page size and GetQQInfoThread is started with the page.
	 */
	void loadFriendListItems(JSONArray recvArray) {
		LogUtil.debug("CFT", "updateContendFriendList");
		if (model.currentIndex < 0) {
			model.currentIndex = 0;
		} else {
			model.currentIndex = model.listData.size();
		}

		if (recvArray == null || recvArray.length() == 0) {
			dismissProgressDialog();
		} else {
			offset += recvArray.length(); //累计已加载的数量
			
			// 在子线程中拉取头像、昵称和点赞态度
			HbDetailActivity$GetQQInfoThread updateQQInfoThread = new HbDetailActivity$GetQQInfoThread(this,
					model, this, recvArray);
			 
			updateQQInfoThread.start();

		}
	}

	HbDetailActivity$HBDetailJSONModel getModel() {
		return model;
	}

	/**
	 * Decodes the named drawable again on every call.
	 */
	public Bitmap getBitmap(String bitmapName) {

		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
				ResourceUtil.getDrawableId(mContext, bitmapName));
		return bmp;
	}

	public String getGroupID(){
		return this.groupId;
		
	}

	public int getGroupType(){
		return this.groupType;
		
	}

	public String getHBID() {
		return this.listId;
	}

	/**
	 * Page ids share the qb_hbdetail_ prefix.
	 */
	public int getID(String idName) {
		return ResourceUtil.getResId(mContext, "qb_hbdetail_" + idName);
	}

	void updateAfterGrab(int itemIndex) {
		this.updateBalanceTips();
		// 取得点赞态度
		this.likeManager.whenGetDataFromServer(this.selfGrabbed, this.model.sendObject);
	}
	
	/**
	 * Both tips show when the user grabbed the packet, or owns a packet with balance left; the
	 * grabbed text takes priority for an owner who also grabbed.
	 */
	final void updateBalanceTips() {
		TextView view = ((TextView) findViewById(getID("balancetips1")));
		
		if (!selfGrabbed && !(model.sendObject.isOwner && model.sendObject.hasBalance)) {
			view.setVisibility(View.GONE);
			this.balanceTips2.setVisibility(View.GONE);

		} else {
			view.setVisibility(View.VISIBLE);
			this.balanceTips2.setVisibility(View.VISIBLE);
			balanceTips2.setOnClickListener(this);
			if(selfGrabbed){
				//提示抢到红包
				view.setText(ResourceUtil.getString(mContext,
						"hbdetail_contendamount_tips"));
			}else{
				view.setText(ResourceUtil.getString(mContext,
						"hbdetail_contendamount_ownertips"));
					
			}
						
		}
	}
	
	public String getMyQQUin(){
		return this.mUin;
	}
	
	private static final int HB_DetailRequest_Sender = 129;
	@Override
	protected int getProcessType() {
		// A graphb_state extra gives 129; otherwise come_from 1 gives 131 and 2 gives 132. Entry
		// from history or any other come_from gives -1.
		int processType = -1;
		
		Intent intent = this.getIntent();
		if (intent.hasExtra("graphb_state")) {
			processType = HB_DetailRequest_Sender;
		}else{
			// 红包记录页面进入 
			boolean fromHis = intent.getBooleanExtra("from_HIS", false);
			if (!fromHis) {
				int comeFrom = intent.getIntExtra("come_from", -1);//-1表示不合法
				if (comeFrom == 1) {
					processType = 131;
				} else if (comeFrom == 2) {
					processType = 132;
				}
			}
		}
		
		return processType;
	}

	@Override
	public void onBLCallbackDataEmpty(String _url, int n_which,
			JSONObject jsonObj) {
		// An empty result goes through the same path as data, where a null JSON becomes a failure
		// message.
		super.onBLCallbackDataEmpty(_url, n_which, jsonObj);
		
		handleDetailResponse(n_which,jsonObj);
	}
	
	@Override
	public void onBLCallbackError(String _url, int n_which, JSONObject jsonObj) {
		super.onBLCallbackError(_url, n_which, jsonObj);
		handleRequestError(_url, n_which, jsonObj);
	}

	@Override
	public void onBLCallback(String _url, int n_which, JSONObject jsonObj) {
		// saveConfig runs on the response before it is turned into a UI message.
		saveConfig(_url, n_which, jsonObj);
		handleDetailResponse(n_which,jsonObj);
	
	}

	/**
	 * Starts as a failure with the generic loading-failed text; retcode 0 turns it into success
	 * carrying the JSON. Example: n_which 31 gives 32 on success and 30 otherwise. A non-zero
	 * retcode carries retmsg, or a generic text when retmsg is empty; a missing retcode throws and
	 * gives the data-error text.
	 */
	private void handleDetailResponse(int n_which, JSONObject jsonObj) {
		//和服务器有交互，分情况处理数据；成功为n_which+1，失败为n_which-1
		Message msg=  new  Message();
		msg.what = n_which-1;
		msg.obj = ResourceUtil.getString(mContext,
				"hbdetail_progress_loadingFailed");

		if (jsonObj != null) {
			try {
				if (jsonObj.getInt("retcode") == 0) {
					msg.obj=jsonObj;
					msg.what = n_which+1;
					LogUtil.debug("CFT", "服务器返回数据:" + jsonObj.toString());
				} else {
					String strMsg = jsonObj.optString("retmsg");
					// 对于数据异常的情况，返回的错误信息
					if (!Utils.isEmpty(strMsg)) {
						msg.obj = strMsg;
					} else {
						msg.obj = ResourceUtil.getString(mContext,
								"hbdetail_progress_networkdatafailed");
					}
				}
			} catch (Exception err) {
				LogUtil.error("CFT", "服务器返回数据非正常", err);
				msg.obj = ResourceUtil.getString(mContext,
						"hbdetail_progress_networkdataerror");
			}

		}
		uiHandler.sendMessage(msg);
	}
	
	
	/**
	 * With null data only the code is sent, as an empty message.
	 */
	public void sendUpdateUIMessage(int ID, Object data) {

			if (data != null) {
				Message msg = new Message();
				msg.what = ID;
				msg.obj = data;
				uiHandler.sendMessage(msg);
			} else {
				uiHandler.sendEmptyMessage(ID);
			}
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.debug("CFT", "详情页被唤起0");
		// The status bar colour matches the red used for the user's own amount, rgb(209, 61, 75).
		IgetImmersiveConfig().mStatusColor = 0xD13D4B;
		
		getWindow().setWindowAnimations(AnimResUtil.getAnimId(
				mContext, "actAnimation"));

		setContentView(ResourceUtil.getLayoutId(mContext, "tenpay_hb_detail_activity"));

		this.initViews();

		this.showProgressDialog(ResourceUtil.getString(mContext,
				"hbdetail_progress_connectnetworktips"), true, null);

		// uiHandler must exist before loadInitialData, which can send messages at once from Intent
		// data or from parameter failures.
		uiHandler = new HbDetailActivity$UpdateUIHandler(this);

		registerFaceReceiver();

		loadInitialData();
		ReportUtil.reportEvent(this.mUin, getProcessType(), "hongbao.detail.show",
				"", "", mComeFrom, mAppInfo, this.mCallbackReceiver);
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed and the like attitude submitted before the base class tears
		// down.
		unregisterFaceReceiver();
		submitLikeAttitude();
		super.onDestroy();
	}

	@Override
	public void onDialogOKClick(String _url, int n_which, JSONObject jsonObj, int btnIndex) {
		// Acts only when the result is missing or retcode is not "0". A retcode that is not an
		// integer keeps -1, and an empty retmsg becomes the code followed by a fixed message; the
		// message goes back as err_msg JSON before the page closes.
		if (jsonObj == null || !"0".equals(jsonObj.optString("retcode"))) {
			int retCode = -1;
			String retMsg;
			if (jsonObj != null) {
				try {
					retCode = Integer.parseInt(jsonObj.optString("retcode"));
				} catch (NumberFormatException err) {
					// 保持默认错误码
				}
				retMsg = jsonObj.optString("retmsg");
			} else {
				retCode = -1;
				retMsg = "";
			}
			if ("".equals(retMsg)) {
				retMsg = retCode + ": 系统异常";
			}
			Bundle data = new Bundle();
			JSONObject errJson = new JSONObject();
			try {
				errJson.putOpt("err_msg", retMsg);
			} catch (Exception err) {
				// 忽略，返回空的错误信息
			}
			data.putString("retmsg", errJson.toString());
			sendCallback(retCode, data);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back reports the event, then leaves through exitActivity like the title back button, so
		// the from_out callback and the attitude submission also happen here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ReportUtil.reportEvent(mUin, getProcessType(), "hongbao.detail.keyback", "", "", mComeFrom, mAppInfo,
					mCallbackReceiver);
			exitActivity();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.debug("CFT", "详情activity被回收了！");
		super.finalize();
	}

	/**
	 * readIntentParams must run first, because handleIntentState, resetAndLoad and
	 * loadLocalAttitude read listId, groupId, groupType and authKey. Local attitudes are loaded
	 * only when the parameters were usable.
	 */
	private void loadInitialData() {
		boolean detailState = true;

		// 获取(外面+拆红包时）传入的Intent参数
		readIntentParams();
		
		Intent inted =getIntent();
		LogUtil.error("CFT","come_from"+inted.getIntExtra("come_from", -1));
		if (inted.hasExtra("graphb_state")) {
			detailState = handleIntentState(inted);

		} else if (listId != null) {
			resetAndLoad();
		} else {
			//红包Id为空
			detailState = false;
		}
		
		if (!detailState) {
			String errMsg = ResourceUtil.getString(mContext,
					"hbdetail_error_parrams");
			showErrorDialog(errMsg);
		}else {
			// 加载本地保存的点赞态度
			likeManager.loadLocalAttitude(mUin, listId);
		}
	
	}
	
	/**
	 * The grouptype string extra wins when it parses to a value other than -1. Example: "3" gives
	 * 3, while "abc", "-1" or a missing string fall back to the int extra, whose default is -1.
	 * Null groupid and authkey become empty strings.
	 */
	private void readIntentParams() {
		this.listId = this.getIntent().getStringExtra("listid");

		this.groupId = getIntent().getStringExtra("groupid");
		if (this.groupId == null) {
			// 默认为空
			this.groupId = "";
		}
		LogUtil.debug("CFT", "详情页被唤起，加载数据,groupID:" + this.groupId);
		
		String groupType1 = getIntent().getStringExtra("grouptype"); 
		LogUtil.debug("CFT", "详情页被唤起，加载数据,groupType1:" + groupType1);
		boolean needGetFromIntent = true;
		if (!Utils.isEmpty(groupType1)) {
			try {
				this.groupType = Integer
						.parseInt(groupType1);

				needGetFromIntent = this.groupType == -1;
			} catch (NumberFormatException nfex) {
				LogUtil.debug("CFT", nfex, "作为参数grouptype传入出错！");
				needGetFromIntent = true;
			}
		}
		if (needGetFromIntent) {
			this.groupType = getIntent().getIntExtra("grouptype",-1);
		}
		LogUtil.debug("CFT", "详情页被唤起，加载数据,groupType2:" + this.groupType);

		this.authKey = this.getIntent().getStringExtra("authkey");
		if (this.authKey == null) {
			// 默认为空
			this.authKey = "";
		}
		LogUtil.debug("CFT", "详情页被唤起，加载数据,authKey为空:" + Utils.isEmpty(this.authKey));

	}
	/**
	 * Clears selfGrabbed, because a page opened without graphb_state has no grab result.
	 */
	private void resetAndLoad() {
		selfGrabbed = false;

		loadDataFromServer();

	}
	 /**
     * 处理页面上的点击事件
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Continue-send needs listId and the user's uin; it opens the friend chooser, reports the
        // event and leaves the page, otherwise it shows a toast.
        if (id == getID("hbinfo_continuesend")) {
            if (listId != null && getMyQQUin() != null) {
                chooseFriends(listId,getMyQQUin());
                ReportUtil.reportEvent(mUin, getProcessType(), "hongbao.detail.share", "", "", mComeFrom, mAppInfo, this.mCallbackReceiver);
                HbDetailActivity.this.exitActivity();

            } else {
                Toast.makeText(mContext,
                        ResourceUtil.getStringValue(mContext, "hbdetail_continuesend_errortoast"), Toast.LENGTH_SHORT).show();
            }
            
        } else if (id == getID("balancetips2")
                || id == getID("returnbalance_balance")) { // 查看我的余额
        	Intent intent = new Intent(mContext, MyBalanceActivity.class);
        	startActivity(intent);
        }else if (id ==  ResourceUtil.getResId(mContext,"ivTitleBtnLeft")) {
        	ReportUtil.reportEvent(mUin, getProcessType(), "hongbao.detail.back", "", "", mComeFrom, mAppInfo,
					mCallbackReceiver);
            HbDetailActivity.this.exitActivity();
        } else if (id == ResourceUtil.getResId(mContext,"ivTitleBtnRightText")) {
            // 跳转到红包记录页面
            Intent i = new Intent(mContext, HbListActivity.class);
            i.putExtra("listid", listId);
            i.putExtra("groupid", groupId);
            startActivity(i);
            ReportUtil.reportEvent(mUin, getProcessType(), "hongbao.detail.record", "", "", mComeFrom, mAppInfo,
    				mCallbackReceiver);
        } else if (id == getID("unlikecontainer")) {// 踩

             // Like and unlike clicks only post a message; uiHandler runs the animation.
             uiHandler.sendEmptyMessage(HbDetailActivity$UpdateUIHandler.StartUnlikeAnim);
        } else if (id == getID("likecontainer")) {// 赞
             uiHandler.sendEmptyMessage(HbDetailActivity$UpdateUIHandler.StartLikeAnim);
        } 
    }

	/**
	 * 将发送者头像和信息绘制到图片上
	 */
	public void afterGetImage(Bitmap sourceImg){

		// Called with the sender's portrait. The pin is drawn only for bus_type 2 packets that are
		// not command packets. The label is the expired image when balance remains and the state
		// is 3 or 4, the all-grabbed image when no balance remains, and none otherwise.
		HbDetailActivity$HBDetailJSONModel$SendObject sendObject = this.model.sendObject;
		HbDetailActivity$HBDetailJSONModel$ItemModel im = this.model.senderItem;
	
		Bitmap pinImg = null;
		if(sendObject.bus_type == 2 && sendObject.isHbForCommand() == false){
			pinImg = BitmapFactory.decodeResource(mContext.getResources(),
					ResourceUtil.getDrawableId(mContext, "tenpay_hb_pin_yellow"));
		}
		
		Bitmap img = null;
		
		String displayText = null;
		if(sendObject.hasBalance){
		if(sendObject.state == HBState_Outdata || sendObject.state == HBState_OutdataBalanceReturned){
				displayText = "tenpay_hbdetail_outdate";
			}
		}else{
			displayText = "tenpay_hbdetail_allgrab";
		}
		if(displayText!=null){
			img = getBitmap(displayText);
		}
		
		String fromText = ResourceUtil.getString(mContext,
				"hbdetail_fromtips");
		
		// Draws the sender's amount, the from-prefix plus the sender's name, and the contend time,
		// taken from model.senderItem.
		drawShareImage(paintImage,sourceImg,im.contendAmount,fromText+im.personalName, im.contendTime, pinImg, img, 
				sendObject.isHbForCommand());
	}

	//将个性化信息绘制到图片上面
	private void drawShareImage(ImageView iv,Bitmap bitmap,String text1,String text2,String text3,Bitmap pinBitmap,Bitmap labelBitmap, boolean isCommand) {  
		// Draws on a new bitmap of screen width plus 10dp by 119dp: a 60dp portrait at (15, 17)dp,
		// an optional 84dp label at the top right, then three text lines to the right of the
		// portrait. Does nothing when iv is null.
		if(iv!=null){
			float dScale = mContext.getResources().getDisplayMetrics().density;
			int size = 60;
				// Compound assignment truncates: at density 1.5, 60 becomes 90 but 15 becomes 22,
				// so text starts at 22 + 90 + 15 = 127px.
				size *= dScale;
			int figureWidth = 15;
				figureWidth *= dScale;
			int figureTop = 17;
				figureTop *= dScale;
			int spacing = 10;
				spacing *= dScale;
			
			//重绘背景图片
			int screenWidth = Utils.getScreenWidth(mContext);
			int extraWidth = Utils.dpToPx(mContext, 10);
			screenWidth +=  extraWidth;
			int screenHeight = (int) (119*dScale); 
			Bitmap newb = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);  
			Canvas cv = new Canvas(newb);  
			//绘制头像
			Paint drawIconPaint = new Paint();  
			drawIconPaint.setDither(true);  
			drawIconPaint.setFilterBitmap(true);  

			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());  
			Rect dst = new Rect(figureWidth, figureTop, figureWidth+size, figureTop+size);  
			cv.drawBitmap(bitmap, src, dst, drawIconPaint);  
		
				//绘制标签
			if(labelBitmap!=null){
				Rect lable_src= new Rect(0, 0, labelBitmap.getWidth(), labelBitmap.getHeight());
				Rect new_dst= new Rect((newb.getWidth()-(int)(84*dScale)), figureTop, newb.getWidth(), figureTop+(int)(84*dScale));
				cv.drawBitmap(labelBitmap, lable_src, new_dst, drawIconPaint);  
			}
			
				//----开始绘制文字----  
			
			int textStartX = (int) (figureWidth+size+ spacing );
			//***************绘制金额文字*******************  
			TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG); 
			int textSize = Utils.dpToPx(25, mContext);
			textPaint.setTextSize(textSize); 
			textPaint.setColor(Color.rgb(0xff, 0xdc, 0x73));
			
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			
			// ascent is negative, so subtracting it twice moves the amount's baseline below
			// figureTop by about one line height.
			int textDot1 = (int) (figureTop + fm.top-fm.ascent*2);
			cv.drawText(text1, textStartX, textDot1, textPaint);  
		
			//***************绘制发送人文字  *******************
			textSize = Utils.dpToPx(16, mContext);
			textPaint.setTextSize(textSize);
			textPaint.setColor(Color.rgb(0xff, 0xff, 0xff));
			
			fm = textPaint.getFontMetrics();
			
			int textDot2 = (int) ((int) (15*dScale) + textDot1 - fm.ascent);
			// The name line is cut with a limit of 170 using the 16dp paint.
			String text2Ellipsized = Utils.ellipsizeText(this.mContext, text2, 170, textPaint);//处理表情显示
			cv.drawText(text2Ellipsized , textStartX, textDot2, textPaint);  
			int  offsetH  = 2;
			if(pinBitmap!=null){
				int imgSize = Utils.dpToPx(16, mContext);
				
				Rect markSrc = new Rect(0, 0, pinBitmap.getWidth(), pinBitmap.getHeight());
				// The pin sits 5dp to the right of the drawn name and 15dp plus 2px below the
				// amount baseline, at 16dp square.
				int targetX = (int) (textStartX+5*dScale+textPaint.measureText(text2Ellipsized));
				int targetY = textDot1 + (int) (15*dScale) + offsetH;
				Rect markTarget = new Rect(targetX , targetY ,
						targetX + imgSize, 
						targetY + imgSize);
				
				cv.drawBitmap(pinBitmap, markSrc, markTarget, drawIconPaint);  
				
			}
			
			//***************绘制祝福语或口令文字*******************  
			
			String text3Ellipsized;
			// Command packets show the fixed command text in dark red, with a built-in fallback if
			// the string lookup throws; other packets show text3 in white.
			if(isCommand){
				textPaint.setColor(Color.rgb(0x89, 0x22, 0x2c));
				String defaultCmdValue = "口令红包";
				try{
					defaultCmdValue = ResourceUtil.getString(mContext,
							"hbdetail_command_word");
				}catch(Exception err){
					// 使用默认文字
				}
				text3Ellipsized = Utils.ellipsizeText(this.mContext, defaultCmdValue, 230, textPaint);
				
			}else{
				textPaint.setColor(Color.rgb(0xff, 0xff, 0xff));
				text3Ellipsized = Utils.ellipsizeText(this.mContext, text3, 230, textPaint);//处理表情显示
			}
			
			// The third baseline lies 10dp below the second, using the metrics of the 16dp paint.
			int textDot3 = (int) ((int) (dScale*10) + textDot2 - fm.ascent);
			cv.drawText(text3Ellipsized, textStartX, textDot3, textPaint);  
			
			cv.save(Canvas.MATRIX_SAVE_FLAG |Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |Canvas.FULL_COLOR_LAYER_SAVE_FLAG |Canvas.CLIP_TO_LAYER_SAVE_FLAG );   
			cv.restore();  
			 // 设置imageview    
			iv.setImageBitmap(newb);  
			 // 解除canvas与bitmap的关联
			cv.setBitmap(null);  
		}
	}  

	/**
	 * Static forwarders that let the helper classes call the instance methods of a given activity.
	 */
	static void access$400(HbDetailActivity activity, int itemIndex) {
		activity.updateAfterGrab(itemIndex);
	}

	static void access$500(HbDetailActivity activity, int index, View itemView) {
		activity.bindListItem(index, itemView);
	}

	static void access$700(HbDetailActivity activity, View itemView, Bitmap bmp) {
		activity.setPortraitBitmap(itemView, bmp);
	}

	static void access$800(HbDetailActivity activity, View itemView, String name) {
		activity.setPersonalName(itemView, name);
	}

	static void access$900(HbDetailActivity activity, String strMsg) {
		activity.showErrorDialog(strMsg);
	}

	static void access$1000(HbDetailActivity activity, JSONArray recvArray) {
		activity.loadFriendListItems(recvArray);
	}

	static void access$1100(HbDetailActivity activity, JSONObject jsonObj) {
		activity.onDetailLoaded(jsonObj);
	}

	/**
	 * Opens the host's profile card of uin. An anonymous red packet shows no card.
	 */
	final void openFriendCard(String uin, boolean anonymous) {
		// An empty uin also returns without starting anything; the Intent targets the host's class
		// through getOutActivity.
		if (anonymous || Utils.isEmpty(uin)) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(getOutActivity(), "com.tencent.mobileqq.activity.FriendProfileCardActivity");
		intent.putExtra("uin", uin);
		getOutActivity().startActivity(intent);
	}

	/**
	 * "Continue sending": opens the host's friend chooser for this red packet; the host answers
	 * through the caller's receiver.
	 */
	final void chooseFriends(String hbListId, String myUin) {
		Intent intent = new Intent();
		intent.setClassName(getOutActivity(), "com.tencent.mobileqq.activity.ForwardRecentActivity");
		intent.putExtra("forward_type", 15);
		intent.putExtra("choose_friend_is_qqfriends", true);
		intent.putExtra("listid", hbListId);
		intent.putExtra("uin", myUin);
		// The host's answer is delivered to mCallbackReceiver, which is passed along in the
		// Intent.
		intent.putExtra("choose_friend_callback", mCallbackReceiver);
		getOutActivity().startActivity(intent);
	}
}

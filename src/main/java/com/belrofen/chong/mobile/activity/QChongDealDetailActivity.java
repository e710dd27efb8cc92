/*
 * Shows one order's details, received through intent extras, and lets the user act on it with a
 * single button. initData reads the DealInfo and UserInfo extras and maps the deal state through
 * PhoneUtil to a DealShowInfo. initView uses that DealShowInfo for the status text, the button
 * label, the page style and which action the button takes. The button either asks
 * VirtualQChongDealAo to retry the order or reopens QChongMainActivity, with or without the old
 * number and face value. Retry replies come back through the handler; a token reply leads to
 * gotoPay, and a payment result of 0 opens the order list.
 */
package com.belrofen.chong.mobile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.belrofen.chong.constant.MobileConstants;

import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.belrofen.chong.mobile.ao.VirtualQChongDealAo;
import com.belrofen.chong.mobile.bo.DealInfo;
import com.belrofen.chong.mobile.bo.DealShowInfo;
import com.belrofen.chong.mobile.bo.ReturnMsg;
import com.belrofen.chong.mobile.bo.UserInfo;
import com.belrofen.chong.util.PhoneUtil;
import com.belrofen.chong.util.Resource;

/**
 * 展示充值结果(支持重新提交订单)
 */
public class QChongDealDetailActivity extends QChongTitleBarActivity {
	
	public VirtualQChongDealAo virtualQChongDealAo;
	
	public DealInfo dealInfo;
	
	DealShowInfo dealShowInfo;
	
	public UserInfo userInfo;
	
	public Context mContext;
	
	public ImageView stateIcon;
	
	public TextView stateText;
	
	public TextView sellerName;
	
	public TextView goodsName;
	
	public TextView chargeType;
	
	public TextView payId;
	
	public TextView dealTime;
	
	public TextView payPrice;
	
	public Button submitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext	= this;
		super.setContentView(Resource.getLayoutId(mContext,"virtual_qchong_deal_detail"));
		this.setTitle("订单详情");
		// The handler field initializer has already run by this point, so the Ao receives a live
		// Handler to post its replies to.
		virtualQChongDealAo	= new VirtualQChongDealAo(handler,mContext);
		
		// initData must come first because initView reads both dealInfo and dealShowInfo.
		this.initData();
		this.initView();
	}
	
	public void initData(){
		dealInfo	= (DealInfo)this.getIntent().getParcelableExtra("deal_info");
		userInfo	= (UserInfo)this.getIntent().getParcelableExtra("user_info");
		if (dealInfo != null) {
			// dealShowInfo stays null when there is no deal, so initView must not touch it in that
			// case.
			dealShowInfo	= PhoneUtil.getDealShowInfo(dealInfo.dealState);
		}
	}
	
	public void initView(){
		stateIcon	= (ImageView)this.findViewById(Resource.getId(mContext,"virtual_qchong_state_icon"));
		stateText	= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_state_text"));
		sellerName	= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_sellerName"));
		goodsName	= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_goodName"));
		chargeType	= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_chargeType"));
		payId		= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_payId"));
		dealTime	= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_dealTime"));
		payPrice	= (TextView)this.findViewById(Resource.getId(mContext,"virtual_qchong_payPrice"));
		submitBtn	= (Button)this.findViewById(Resource.getId(mContext,"virtual_qchong_submit_btn"));
		// Without a deal the views keep their layout defaults and the button gets no listener, so
		// taps on it do nothing.
		if (dealInfo == null) {
			return;
		}
		stateText.setText(dealShowInfo.dealStateText);
		sellerName.setText(dealInfo.sellerName);
		goodsName.setText(dealInfo.goodsName);
		chargeType.setText(dealInfo.payType);
		payId.setText(dealInfo.payId);
		dealTime.setText(dealInfo.dealTime);
		payPrice.setText(dealInfo.payPrice);
		submitBtn.setText(dealShowInfo.submitBtnText);
		this.setPageStyle(dealShowInfo.styleTag);
		
		submitBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (dealInfo != null) {
					// 2: 重新提交订单, 1: 带上原号码和面值重新充值
					if (dealShowInfo.eventType == 2) {
						// A retry needs the user's vKey; with no userInfo the tap is ignored. The
						// outcome arrives later as a token message on the handler.
						if (userInfo != null) {
							virtualQChongDealAo.retryDeal(userInfo.vKey,dealInfo.dealId);
						}
					}else if(dealShowInfo.eventType == 1){
						gotoChongWithChoose();
					} else {
						// Any eventType other than 1 or 2 opens the main recharge page carrying
						// only the user.
						gotoChong();
					}
				}
			}
		});
	}
	
	 /**
	  * Any other tag keeps the layout's default icon and text
	  * colour.
	  */
	 public void setPageStyle(int styleTag){
	    	switch (styleTag) {
	    	case MobileConstants.DEAL_GREEN_STYLE:
	    		stateIcon.setBackgroundResource(Resource.getDrawableId(mContext, "virtual_qchong_status_green"));
	    		stateText.setTextColor(this.getResources().getColor(Resource.getColorId(mContext,"virsual_qchong_green")));
	    		break;
			case MobileConstants.DEAL_ORANGE_STYLE:
				stateIcon.setBackgroundResource(Resource.getDrawableId(mContext, "virtual_qchong_status_orange"));
				stateText.setTextColor(this.getResources().getColor(Resource.getColorId(mContext,"virsual_qchong_orange")));
				break;
			case MobileConstants.DEAL_RED_STYLE:
				stateIcon.setBackgroundResource(Resource.getDrawableId(mContext, "virtual_qchong_status_red"));
				stateText.setTextColor(this.getResources().getColor(Resource.getColorId(mContext,"virsual_qchong_red")));
				break;
			}
	 }
	
	 /**
	  * Nothing opens when userInfo is null. FLAG_ACTIVITY_CLEAR_TOP brings an existing
	  * QChongMainActivity in the task to the front and finishes the activities above it.
	  */
	 public void gotoChong(){
		if (userInfo != null) {
			Bundle bundle	= new Bundle();
			bundle.putParcelable("user_info", userInfo);
			Intent intent	= new Intent(mContext,QChongMainActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
		}
	 }
	 
	 public void gotoChongWithChoose(){
			if (userInfo != null) {
				Bundle bundle	= new Bundle();
				bundle.putParcelable("user_info", userInfo);
				// The old number and face value travel under these keys, alongside the user.
				bundle.putString("phone_nume",dealInfo.phoneNum);
				bundle.putString("face_value",dealInfo.facePrice);
				Intent intent	= new Intent(mContext,QChongMainActivity.class);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
			}
		 }
	 
	 /**
	  * Reached after a successful payment. CLEAR_TOP returns to an order list already on the
	  * stack, closing this detail screen when it was opened from that list.
	  */
	 public void gotoMyDeal(){
			if (userInfo != null) {
				Bundle bundle	= new Bundle();
				bundle.putParcelable("user_info", userInfo);
				Intent intent	= new Intent(mContext,QChongDealListActivity.class);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
			}
		 }
	 
	 /**
	  * The message text is fixed, and both buttons only close the dialog.
	  */
	 public void showDealFailDialog(int errCode){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("当地运营商正在维护，请稍后再试。");
			builder.setTitle("提示");
			  
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();
			  }
			});
					  
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
			  }
			});
			builder.create().show();
		}
	 
	    public void gotoPay(String tokenId){
	    	// Sends the token together with the user's key, uin and nick name to
	    	// TenpayInterface.gotoPay. The ResultReceiver's Handler is created on the calling
	    	// thread, which is the main thread when this is called from handler, so
	    	// onReceiveResult runs there.
	    	Log.d("PayTest","gotoPay");
			Bundle payInfo	= new Bundle();
			payInfo.putString("skey", userInfo.vKey);
			payInfo.putString("skey_type", "4");
			payInfo.putString("token_id", tokenId);
			payInfo.putString("uin", userInfo.uin);
			payInfo.putString("nick_name", userInfo.nickName);
			payInfo.putInt("come_from", 2);
			payInfo.putString("app_info", "appid#YOUR_APP_ID|bargainor_id#YOUR_BARGAINOR_ID|channel#wallet");
			TenpayInterface.gotoPay(mContext, payInfo, new ResultReceiver(new Handler()) {
					
					@Override
					public void onReceiveResult(int resultCode, Bundle resultData) {
						// Reporting runs before the result check, so non-zero results are reported
						// too.
						QChongDealDetailActivity.this.onReport(resultData);
						// 0 表示支付成功
						if (resultCode == 0) {
							gotoMyDeal();
						}
					}
			});
		}
	    
	    /**
	     * Splits upload_data on ';' and passes each piece to PhoneUtil.reportToPCliOper. For
	     * example, "a;b" gives two calls, "a" and "b", and "a" with no separator is reported
	     * whole. String.split drops trailing empty pieces, so "a;" gives one call, but ";a" still
	     * reports an empty first piece. A missing or empty value reports nothing.
	     */
	    public void onReport(Bundle resultData){
			if (resultData != null && resultData.containsKey("upload_data")) {
				String uploadData = resultData.getString("upload_data");
				if (!TextUtils.isEmpty(uploadData)) {
					if (uploadData.contains(";")) {
						String[] results = uploadData.split(";");
						if (results != null && results.length != 0) {
							for (String uploadDataSplit : results) {
								PhoneUtil.reportToPCliOper(uploadDataSplit);
							}
						}
					} else {
						PhoneUtil.reportToPCliOper(uploadData);
					}
				}
			}
		}
	    
	    public Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// A token message carries a ReturnMsg with a payment token, a token error a ReturnMsg
				// for a failed retry. Other codes are ignored.
				switch (msg.what) {
					case MobileConstants.MSG_GET_TOKEN_ERR:
						// msg.obj is cast straight to ReturnMsg; only its errCode is passed on.
						ReturnMsg errReturnMsg	= (ReturnMsg)msg.obj;
						showDealFailDialog(errReturnMsg.errCode);
						break;
					case MobileConstants.MSG_GET_TOKEN_SUCCESS:{
						ReturnMsg returnMsg	= (ReturnMsg)msg.obj;
						gotoPay(returnMsg.tokenId);
					}
						break;						
					// Network failures only show a toast and leave the page as it is.
					case MobileConstants.MSG_NET_TIMEOUT_TYPE:
						Toast.makeText(mContext, "服务器连接超时，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
						break;
					case MobileConstants.MSG_NET_EXCEPTION_TYPE:
						Toast.makeText(mContext, "网络异常，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
			}
		};
		
		@Override
		public void onDestroy(){
			super.onDestroy();
			// The Ao is asked to destroy its async task when the screen is destroyed.
			if (virtualQChongDealAo != null) {
				virtualQChongDealAo.destroyAsyncTask();
			}
		}
}

/*
 * Follow bar for the caller's account, made of a tip text, a checkbox and a logo. initData hides
 * the bar when the caller package is empty; otherwise it starts a follower query with a
 * FollowResultReceiver bound to a new Handler. initUI builds the bar from a result code and bundle
 * and stores the owner uin. submitFollow later sends the checkbox state for that uin, so it
 * depends on an earlier initUI with code 0. A tag containing "mode=small" shrinks the bar and
 * routes the logo through BackgroundRemoveTask.
 */
package com.pay.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.qres.MR;

import java.io.FileInputStream;

import unnamed.BackgroundRemoveTask;
import unnamed.DataReportManager;
import unnamed.FollowCheckedChangeListener;
import unnamed.ImageLoadCallback;
import unnamed.PayBuyController;
import unnamed.QqReporter;
import unnamed.ReportParams;
import unnamed.TaskCallback;

public class APComponentFollow extends LinearLayout {
	  /**
	   * Index i pairs OFFSETS_X[i] with OFFSETS_Y[i]. The eight pairs step once around all eight
	   * neighbours of a grid cell, starting at (0, 1).
	   */
	  private static final int[] OFFSETS_X = {
		    0, -1, -1, -1, 0, 1, 1, 1
		  };
		
		  private static final int[] OFFSETS_Y = {
		    1, 1, 0, -1, -1, -1, 0, 1
		  };
		  /**
		   * Set only by initUI code 0, from the "puin" entry; it is null until then.
		   */
		  private String ownerUin;

	public static int[] getOffsetsX() {
		return OFFSETS_X;
	}

	public static int[] getOffsetsY() {
		return OFFSETS_Y;
	}

	public APComponentFollow(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(MR.layout.ap_component_follow, this);
		initData();
	}

	public APComponentFollow(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(MR.layout.ap_component_follow, this);
		initData();
	}

	private void initData() {
		String bargainorId = ReportParams.getInstance().getCallerPkg();
		PayBuyController.logDebug("APComponentFollow","APComponentFollow initData middle bargainorId=" + bargainorId);
		if (TextUtils.isEmpty(bargainorId)) {//当合作方包名为空时不显示控件
			this.setVisibility(View.GONE);
		} else {
			// new Handler() binds to the looper of the constructing thread, so the view must be
			// built on a thread that has one, normally the main thread.
			FollowResultReceiver receiver = new FollowResultReceiver(this, new Handler());
			QqReporter.getInstance().queryFollower2(bargainorId, "", "", receiver);			
			
		}
	}

	/**
	 * 根据查询结果初始化关注栏界面
	 * 
	 * @param resultCode
	 *            返回码
	 * @param resultData
	 *            控件属性信息
	 */
	final void initUI(int resultCode, Bundle resultData) {
		// Code 0 shows the full bar. Codes 1 and 2 and unknown codes hide it, and unknown codes
		// are also logged. Code 3 only loads the logo and leaves visibility unchanged.
		switch (resultCode) {
		case 0:
			applySmallMode();

			// 设置控件可见
			this.setVisibility(View.VISIBLE);
			// 存储ownerUin
			ownerUin = resultData.getString("puin");
			// 填充资源
			String content = resultData.getString("tips");
			// A missing key reads as false, so the box stays unchecked.
			boolean isCheck = resultData.getBoolean("isCheck");
			TextView text_tips = (TextView) findViewById(MR.id.follow_tips);
			CheckBox cb_check = (CheckBox) findViewById(MR.id.follow_check);
			if (!TextUtils.isEmpty(content)) {
				text_tips.setText(content);
			}

			cb_check.setChecked(isCheck);
			cb_check.setOnCheckedChangeListener(new FollowCheckedChangeListener(
					this));

			// 数据上报显示
			DataReportManager.getInstance().addRecord(
					"sdk.publicaccount.show",
					ReportParams.getInstance().getAmount());
			
			//设置ImageView的logo
			String path = resultData.getString("logo");
			if(!TextUtils.isEmpty(path))
				loadLogo(path);
			break;
		case 1:
			this.setVisibility(View.GONE);
			break;
		case 2:
			this.setVisibility(View.GONE);
			break;
		case 3:
			//设置ImageView的logo
			String path0 = resultData.getString("logo");
			if(!TextUtils.isEmpty(path0))
				loadLogo(path0);
			break;
		default:
			this.setVisibility(View.GONE);
			PayBuyController.logError("APComponentFollow", "APComponentFollow.initUI(): resultCode = " + resultCode + ", resultData = " + resultData);
		}
	}
	
	private void applySmallMode() {
		String tag = (String) this.getTag();
		
		// Sizes are given in dp and scaled by density. For example, at density 2.0 the bar becomes
		// 118 px high and the logo 56 by 56 px.
		if(!TextUtils.isEmpty(tag) && tag.contains("mode=small")){
			
			DisplayMetrics mMetrics = this.getContext().getResources().getDisplayMetrics();
			LinearLayout ll=(LinearLayout) findViewById(MR.id.follow_bar);
			TextView text_tips = (TextView) findViewById(MR.id.follow_tips);
			CheckBox cb_check = (CheckBox) findViewById(MR.id.follow_check);
			ImageView imageView = (ImageView)findViewById(MR.id.follow_logo);
			
			//整个栏高度变矮：59dp
			ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
			layoutParams.height= Math.round(59*mMetrics.density);
			ll.setLayoutParams(layoutParams);
			
			//logo
			ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
			layoutParams2.height= Math.round(28*mMetrics.density);
			layoutParams2.width= Math.round(28*mMetrics.density);
			imageView.setLayoutParams(layoutParams2);
			
			//title
			text_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			
			//checkbox
			cb_check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// setScaleX and setScaleY exist only from API 11.
			if (android.os.Build.VERSION.SDK_INT >= 11){//缩小复选框
				cb_check.setScaleX(0.95f);
				cb_check.setScaleY(0.95f);
			}
			
		}
	}
	
	/**
	 * 加载合作方LOGO
	 */
	private void loadLogo(final String path) {
		// Decodes the file on the calling thread. A missing file is caught and printed, and an
		// undecodable one returns early; both leave the current logo in place.
		final ImageView imageView = (ImageView) findViewById(MR.id.follow_logo);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			if(bitmap == null) {
				return ;
			}
			TaskCallback callback = new ImageLoadCallback(this, bitmap, imageView);
			String tag = (String) APComponentFollow.this.getTag();
			// Small mode removes the background in a task; otherwise the callback gets the bitmap
			// directly.
			if(!TextUtils.isEmpty(tag) && tag.contains("mode=small")) {
				BackgroundRemoveTask task = new BackgroundRemoveTask(this, bitmap, callback);
				task.execute();
			} else {
				callback.onEvent(bitmap);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			// The stream can be closed here even when the task runs later, because the bitmap is
			// already fully decoded.
			if(fis != null) {
				try {
					fis.close();
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 响应关注
	 */
	public void submitFollow() {
		try {
			//如果关注控件不可见,不响应关注
			if (this.getVisibility() != View.VISIBLE) {
				PayBuyController.logError("APComponentFollow", "following() getVisibility() != View.VISIBLE"); 
				return;
			}
			
			CheckBox cb_check = (CheckBox) findViewById(MR.id.follow_check);
			QqReporter.getInstance().follow(ownerUin, cb_check.isChecked());
			// 数据上报
			int value = cb_check.isChecked() ? 1 : 0;
			// The report's extra field records 1 for checked and 0 for unchecked.
			DataReportManager.getInstance().addRecordWithExtra(
					"sdk.publicaccount.submit",
					ReportParams.getInstance().getAmount(), null, null,
					"value=" + value);
			PayBuyController.logError("APComponentFollow", "following().send() follow check = " + cb_check.isChecked());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

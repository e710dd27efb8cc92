/*
 * Shows a reminder screen in a deposit flow before a bank card is bound, then passes the user on
 * to BindBankActivity. onCreate reads the pass flag, deposit count and finger-deposit flag from
 * the launching intent, works out process_flag and reports the screen being shown. The next button
 * forwards those values and session fields to BindBankActivity. The hardware back key routes
 * through the title back button, so both paths report and then finish.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

public class BindRemindActivity extends NetBaseActivity
{
	protected TextView mBackBtn;
	protected int mPassFlag = 0;
	protected String mDepositCount;
	/**
	 * mIsBackKeyPressed starts false and is set only by onKeyDown.
	 */
	protected boolean mIsBackKeyPressed, mIsFingerDeposit = false;
	protected int process_flag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(ResourceUtil.getStyleId(mContext, "actAnimation"));
		setContentView(ResourceUtil.getLayoutId(mContext, "tenpay_bind_remind"));
		
		mBackBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext, "ivTitleBtnLeft"));
		mBackBtn.setText(ResourceUtil.getStringId(mContext, "qb_tenpay_btn_back"));
		mBackBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This is true only when the click came from onKeyDown, so the report key tells
				// the hardware back key apart from a tap on the title button.
				if (mIsBackKeyPressed)
				{
					ReportUtil.report(mUin, process_flag, "charge.notice.keyback",
										"", "", 2, "", mCallbackReceiver);
				}
				else
				{
					ReportUtil.report(mUin, process_flag, "charge.notice.back", "",
											"", 2, "", mCallbackReceiver);
				}
				finish();
			}
		});
		
		TextView titleName = (TextView) findViewById(ResourceUtil.getViewId(mContext,
											"ivTitleName"));
		titleName.setText(ResourceUtil.getStringId(mContext, "qb_tenpay_deposit_title"));
		
		Intent i = getIntent();
		mPassFlag = i.getIntExtra("pass_flag", 0);
		mDepositCount = i.getStringExtra("deposit_count");
		mIsFingerDeposit = i.getBooleanExtra("isFingerDeposit", false);
		
		final Button saveBtn_next = (Button) findViewById(ResourceUtil.getViewId(mContext,
										"next_btn"));
		saveBtn_next.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ReportUtil.report(mUin, process_flag, "charge.notice.next", "", "",
										2, "", mCallbackReceiver);
				
				Intent i = new Intent(BindRemindActivity.this,
										BindBankActivity.class);
				i.putExtra("pass_flag", mPassFlag);
				i.putExtra(DepositStartActivity.DESPOSIT_COUNT, mDepositCount);
				i.putExtra("is_from_deposit", true);
				i.putExtra("qq_skey", mQqSkey);
				i.putExtra("receiver", mCallbackReceiver);
				// Only a finger deposit adds these extras; otherwise BindBankActivity gets
				// pass_flag, the deposit count, the from-deposit flag, the skey and the receiver alone.
				if (mIsFingerDeposit)
				{
					i.putExtra("from_finger_deposit", true);
					i.putExtra("ProcessType", 140);
				}
				startActivity(i);
			}
		});
		saveBtn_next.setEnabled(true);
		
		// A user attribute of 0 or 3 gives 120, and any other value, such as 1, gives 121. The
		// listeners read process_flag when clicked, so they see this value even though it is set
		// after they are created.
		if (mUserAttr != 0
										&& mUserAttr != 3)
			process_flag = 121;
		else
			process_flag = 120;
		
		// A finger deposit overrides either value with 140, the same code sent as ProcessType.
		if (mIsFingerDeposit)
			process_flag = 140;
		
		ReportUtil.report(mUin, process_flag, "charge.notice.show", "", "", 2,
							"", mCallbackReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			mIsBackKeyPressed = true;
			mBackBtn.performClick();
			// Returning true consumes the key, so the default back handling does not run on top of
			// the click's own finish().
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}

/*
 * Shows a full-width loading dialog in which a pointer image slides across the screen without end.
 * In the "test" environment the caption becomes a sandbox label with the SDK version appended. The
 * layout is installed in onCreate after super.onCreate, so its setContentView replaces the layout
 * ProgressDialog sets up there.
 */
package com.pay.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;

public class APWalletLoaddingDialog extends ProgressDialog
{
	/**
	 * Kept from the constructor because onCreate receives no context of its own and passes this
	 * one to init.
	 */
	private Context context;

	public APWalletLoaddingDialog(Context context)
	{
		super(context);
		this.context = context;
	}
	protected void init(final Context context)
	{
		setContentView(APCommMethod.getLayoutId(this.context, "boss_unipay_wallet_loadding"));
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		TextView textView = (TextView)findViewById(APCommMethod.getId(context, "boss_unipay_loading_txt"));
		if(APAppDataInterface.singleton().getEnv().equals("test")){
			 textView.setText("沙箱支付环境("+APCommMethod.getVersion()+")");
		}
		try {
			ImageView imageView = (ImageView) findViewById(APCommMethod.getId(context,"boss_unipay_id_loadding_pointer"));
			// X runs from one own-width left of the start (-1 self) to one parent-width right (1
			// parent), Y stays put, so the pointer enters off the left edge and leaves off the
			// right.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_PARENT,1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
			translateAnimation.setDuration(3000);
			// Each pass lasts 3000 ms and repeats until the dialog is gone.
			translateAnimation.setRepeatCount(Animation.INFINITE);
			imageView.startAnimation(translateAnimation);
			this.setCancelable(false);
		}catch (Exception e){}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(context);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back calls cancel() directly, which does not check the cancelable flag, and returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}

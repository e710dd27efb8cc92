/*
 * Full-width progress dialog that replaces ProgressDialog's default content with its own layout
 * and a pointer image that slides without end. When the AccountCache environment equals "test",
 * the loading text becomes a sandbox label that carries the SDK version. The back key cancels the
 * dialog.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public final class LoadingAnimationDialog extends ProgressDialog {

	/**
	 * Kept so that layout and view ids can be resolved by name through APCommMethod.
	 */
	Context context;

	public LoadingAnimationDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(APCommMethod.getLayoutId(context, "boss_unipay_wallet_loadding"));
		// Set after setContentView, so the window spans the screen width but only wraps the height
		// of its content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView textView = (TextView) findViewById(APCommMethod.getId(context, "boss_unipay_loading_txt"));
		if (AccountCache.getInstance().getEnvironment().equals("test")) {
			textView.setText("沙箱支付环境(" + APCommMethod.getVersion() + ")");
		}
		try {
			ImageView loadPointer = (ImageView) findViewById(APCommMethod.getId(context, "boss_unipay_id_loadding_pointer"));
			// Moves horizontally only, from one own width left of its place to one parent width
			// right; for example, a 20px pointer in a 300px parent goes from -20 to +300.
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_PARENT, 1f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
			translate.setDuration(3000);
			// -1 is Animation.INFINITE, so the 3-second slide repeats indefinitely.
			translate.setRepeatCount(-1);
			loadPointer.startAnimation(translate);
			// The dialog is made non-cancelable only if the animation setup succeeded; an
			// exception in this block is swallowed and leaves it cancelable.
			this.setCancelable(false);
		} catch (Exception ex) {

		}

	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截系统返回
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back cancels here even though setCancelable(false) was called, and returning false
			// reports the key as not consumed.
			cancel();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}

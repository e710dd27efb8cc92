/*
 * Progress dialog with its own layout, whose text view shows the message stored before it was
 * created; the default is a wait prompt. The public cancelable flag, not Dialog's own setting
 * (which onCreate turns off), decides whether back closes it.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

public final class LoadingProgressDialog extends ProgressDialog {

	Context context;

	private String message = "请稍候...";

	private TextView messageView = null;

	/**
	 * Read only by onKeyDown; callers may change it at any time to allow or block back.
	 */
	public boolean cancelable = true;

	public LoadingProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(APCommMethod.getLayoutId(context, "boss_unipay_loadding"));
		messageView = (TextView) findViewById(APCommMethod.getId(context, "unipay_id_LoadingTxt"));
		// Only the message stored before onCreate reaches messageView; a later setMessage updates
		// the field but not this text view.
		messageView.setText(message);
		setCancelable(false);
	}

	@Override
	public final void setMessage(CharSequence message) {
		super.setMessage(message);
		this.message = String.valueOf(message);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cancelable) {
				cancel();
				return false;
			} else {
				// When cancelable is false, returning true consumes back so the dialog stays open.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

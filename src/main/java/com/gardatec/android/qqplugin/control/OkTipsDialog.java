/*
 * Non-cancellable tips dialog that shows one message and closes itself one second after it
 * appears. init inflates the layout and finds the text view, so setMessage can be used right after
 * construction. Each show starts a fresh Timer whose task dismisses the dialog and then stops that
 * same timer.
 */
package com.gardatec.android.qqplugin.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.WidgetIdRes;
import com.gardatec.android.qqplugin.util.WidgetLayoutRes;
import com.gardatec.android.qqplugin.util.WidgetResUtil;

import java.util.Timer;
import java.util.TimerTask;

public class OkTipsDialog extends Dialog {

	private TimerTask dismissTask;

	private Timer dismissTimer;

	protected TextView mTips;

	public OkTipsDialog(Context context) {
		super(context);
		init(context);
	}

	public OkTipsDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	protected void init(Context context) {
		// The content view must be set before the lookup below, since findViewById searches it.
		setContentView(WidgetResUtil.getLayoutId(context, WidgetLayoutRes.OK_TIPS));
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mTips = (TextView) findViewById(WidgetResUtil.getViewId(context, WidgetIdRes.OK_TIPS_TEXT));
		setCancelable(false);
		// Consumes the first press of the search key.
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog,
					int keyCode, KeyEvent event) {
				return (keyCode == KeyEvent.KEYCODE_SEARCH)
						&& (event.getRepeatCount() == 0);
			}
		});
	}

	public void setMessage(String message) {
		mTips.setText(message);
	}

	public void show() {
		// A second show while the dialog is visible does nothing, so the pending dismiss keeps its
		// original one-second deadline; otherwise any earlier timer is cancelled so it cannot
		// close this new showing early.
		if (!isShowing()) {
			if (dismissTimer != null) {
				dismissTimer.cancel();
			}
			super.show();
			final Timer timer = new Timer();
			dismissTimer = timer;
			// A TimerTask can only be scheduled once, so a new one is made per show.
			dismissTask = new TimerTask() {
				public void run() {
					dismiss();
					timer.cancel();
				}
			};
			timer.schedule(dismissTask, 1000);
		}
		return;

	}

}

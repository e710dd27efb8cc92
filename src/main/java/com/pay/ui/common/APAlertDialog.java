package com.pay.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's two-button alert: a message, a negative and a positive button (Builder). The buttons
 * hand the click to the builder's listeners (NegativeButtonListener, PositiveButtonListener).
 */
public class APAlertDialog extends Dialog {
	public APAlertDialog(Context context) {
		super(context);
	}

	/** Builds an APAlertDialog; create() gives null when the context is no running Activity. */
	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public APAlertDialog create() {
			if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
				return null;
			}
			APAlertDialog dialog = new APAlertDialog(context);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(40, 40, 40, 20);
			root.setBackgroundColor(Color.WHITE);
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextColor(0xff333333);
				titleView.setTextSize(18);
				root.addView(titleView);
			}
			TextView messageView = new TextView(context);
			messageView.setText(message);
			messageView.setTextColor(0xff333333);
			messageView.setPadding(0, 20, 0, 30);
			root.addView(messageView);
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.END);
			if (negativeText != null) {
				Button negative = new Button(context);
				negative.setText(negativeText);
				if (negativeListener != null) {
					negative.setOnClickListener(new NegativeButtonListener(this, dialog));
				}
				buttons.addView(negative);
			}
			if (positiveText != null) {
				Button positive = new Button(context);
				positive.setText(positiveText);
				positive.setTextColor(0xff1e88e5);
				if (positiveListener != null) {
					positive.setOnClickListener(new PositiveButtonListener(this, dialog));
				}
				buttons.addView(positive);
			}
			root.addView(buttons);
			dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setCancelable(false);
			return dialog;
		}
	}
}

/*
 * A button that styles itself when built: its label and text color come from resources, with a
 * transparent background and 14sp text. On click, it calls an optional confirm listener and then
 * shows a message dialog. Every constructor calls initView, so buttons from layouts and from code
 * get the same setup.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.gardatec.android.qqplugin.util.ColorIds;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

public class SMSAlertButton extends Button {
	/**
	 * Package-private so the click handler can read it; null means no callback.
	 */
	SMSAlertButton$OnConfirmListener confirmListener;
	
	public SMSAlertButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SMSAlertButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SMSAlertButton(Context context) {
		super(context);
		initView(context);
	}

	private void initView(final Context context) {
		setText(ResourceUtil.getString(context, ResourceIds.smsAlertText));
		setBackgroundColor(0);
		setTextColor(ResourceUtil.getColor(context, ColorIds.alertTextColor));
		setTextSize(14);
		setOnClickListener(new SMSAlertButton$1(this, context));
	}

	public void setOnConfirm(SMSAlertButton$OnConfirmListener l) {
		confirmListener = l;
	}

}

package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a receipt: a name on the left (the layout's android:text) and a value on the right.
 */
public class NameValueText extends LinearLayout
{
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private final TextView nameView;
	private final TextView valueView;

	public NameValueText(Context context)
	{
		this(context, null);
	}

	public NameValueText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		nameView = new TextView(context);
		valueView = new TextView(context);
		valueView.setGravity(Gravity.RIGHT);
		addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		if (attrs != null)
		{
			int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
			if (res != 0)
			{
				nameView.setText(res);
			}
			else if (attrs.getAttributeValue(ANDROID_NS, "text") != null)
			{
				nameView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
			}
		}
	}

	public void setNameText(CharSequence text)
	{
		nameView.setText(text);
	}

	public void setValueText(CharSequence text)
	{
		valueView.setText(text);
	}

	public CharSequence getValueText()
	{
		return valueView.getText();
	}
}

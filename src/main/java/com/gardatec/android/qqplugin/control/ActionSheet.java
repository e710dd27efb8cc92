package com.gardatec.android.qqplugin.control;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of buttons at the bottom of the screen, ending with a cancel button. A tap passes the
 * button's index (cancel's is the number of buttons before it) to the listener; the sheet stays
 * open until the listener or cancel dismisses it.
 */
public class ActionSheet extends Dialog
{
	/** Button types, as addButton takes them. */
	public static final int BUTTON_TYPE_NORMAL = 1;
	public static final int BUTTON_TYPE_ALWAYS = 3;
	public static final int BUTTON_TYPE_NEUTRAL = 5;
	public static final int BUTTON_TYPE_CANCEL = 6;

	/** A tap on the button at index which. */
	public interface OnButtonClickListener
	{
		void OnClick(View view, int which);
	}

	/** A tap on a button of that type (result) at index id. */
	public interface OnActionSheetButtonClickListener
	{
		void onclick(int result, int id);
	}

	private final LinearLayout buttons;
	private OnButtonClickListener listener;
	private OnActionSheetButtonClickListener typeListener;

	protected ActionSheet(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.VERTICAL);
		setContentView(buttons);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public static ActionSheet create(Context context)
	{
		return new ActionSheet(context);
	}

	private void add(final String text, final int type)
	{
		final int index = buttons.getChildCount();
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
		button.setPadding(pad, pad, pad, pad);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (type == BUTTON_TYPE_CANCEL && listener == null && typeListener == null)
				{
					dismiss();
					return;
				}
				if (listener != null)
				{
					listener.OnClick(v, index);
				}
				if (typeListener != null)
				{
					typeListener.onclick(type, index);
				}
				if (type == BUTTON_TYPE_CANCEL)
				{
					dismiss();
				}
			}
		});
		buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void addButton(String text, int type)
	{
		add(text, type);
	}

	public void addCancelButton(String text)
	{
		add(text, BUTTON_TYPE_CANCEL);
	}

	public void setOnButtonClickListener(OnButtonClickListener l)
	{
		listener = l;
	}

	public void setOnButtonClickListener(OnActionSheetButtonClickListener l)
	{
		typeListener = l;
	}
}

/*
 * Dialog whose child views are found by resource name inside setContentView(int), so that call
 * must come before any setter, or the view fields stay null. Setters return the dialog for
 * chaining. Both buttons start hidden and are shown only when given a listener, and each click
 * dismisses the dialog before calling that listener. List rows are built by DialogListAdapter from
 * items, and row clicks go to itemClickListener through mapItemIndex.
 */
package com.gardatec.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatec.tenpayplugin.TenpayResourceUtil;

public class CustomDialog extends Dialog {
	TextView titleView;
	TextView textView;
	TextView leftButton;
	TextView rightButton;
	TextView previewImage;
	/**
	 * Application context, used for looking up resource ids by name here and in the row adapter.
	 */
	Context appContext;
	String[] items;
	LinearLayout bodyLayout;
	ListView listView;
	LayoutInflater inflater;
	OnClickListener itemClickListener;
	/**
	 * Created during field initialisation, before the constructor body runs. It reads items live,
	 * not from a copy.
	 */
	private BaseAdapter adapter = new DialogListAdapter(this);

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		appContext = context.getApplicationContext();
	}

	/**
	 * Turns a row position into the index reported to itemClickListener. Subclasses can override
	 * it to renumber rows, and by default the position is kept.
	 */
	protected int mapItemIndex(int index) {
		return index;
	}

	public CustomDialog setLeftButton(int resId, final OnClickListener listener) {
		String text;
		// A null listener hides the button and skips onButtonsUpdated.
		if (listener == null) {
			leftButton.setVisibility(View.GONE);
		} else {
			text = getContext().getString(resId);
			leftButton.setText(resId);
			leftButton.setContentDescription(text);
			leftButton.setVisibility(View.VISIBLE);
			leftButton
					.setOnClickListener(new LeftButtonClickListener(this,

							listener));
			onButtonsUpdated();
		}

		return this;
	}

	public CustomDialog setTitleText(final String text) {
		if (text != null) {
			titleView.setText(text);
			titleView.setContentDescription(text);
			titleView.setVisibility(View.VISIBLE);
		} else {
			// A null title hides the view, but any earlier text stays set on it.
			titleView.setVisibility(View.GONE);
			titleView.setContentDescription(text);
		}
		return this;
	}

	/**
	 * Invoked when setLeftButton or setRightButton is given a listener.
	 */
	protected void onButtonsUpdated() {

	}

	public CustomDialog setRightButton(int textResId,
			final OnClickListener listener) {
		String text;
		if (listener == null) {
			rightButton.setVisibility(View.GONE);
		} else {
			text = getContext().getString(textResId);
			rightButton.setText(textResId);
			rightButton.setContentDescription(text);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new RightButtonClickListener(this,
					listener));
			onButtonsUpdated();
		}

		return this;
	}

	public CustomDialog setMessage(final String text) {
		if (text != null) {
			textView.setText(text);
			textView.setContentDescription(text);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		return this;
	}

	@Override
	public void dismiss() {
		try {
			// Any exception from dismissing is discarded, so the click listeners can call dismiss
			// without guarding it.
			super.dismiss();
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleView = (TextView) findViewById(TenpayResourceUtil.getId(
				appContext, "dialogTitle"));
		textView = (TextView) findViewById(TenpayResourceUtil.getId(appContext,
				"dialogText"));
		previewImage = (TextView) findViewById(TenpayResourceUtil.getId(
				appContext, "previewImage"));
		leftButton = (TextView) findViewById(TenpayResourceUtil.getId(
				appContext, "dialogLeftBtn"));
		rightButton = (TextView) findViewById(TenpayResourceUtil.getId(
				appContext, "dialogRightBtn"));
		// Buttons are hidden each time a layout is loaded, and setLeftButton or setRightButton
		// shows them again.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		bodyLayout = (LinearLayout) findViewById(TenpayResourceUtil.getId(
				appContext, "bodyLayout"));
		listView = (ListView) findViewById(TenpayResourceUtil.getId(appContext,
				"list"));
	}

	@Override
	public void setTitle(int titleId) {
		// Unlike setTitleText, this always shows the title. The string is resolved first so the
		// content description matches the displayed text.
		String title = getContext().getString(titleId);
		titleView.setText(titleId);
		titleView.setContentDescription(title);
		titleView.setVisibility(View.VISIBLE);
	}

}

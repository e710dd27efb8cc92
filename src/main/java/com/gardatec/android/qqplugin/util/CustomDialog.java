/*
 * Builds a Dialog from a layout whose child views are found by resource name, then offers chained
 * setters that fill in and show or hide the title, the message and two buttons. setContentView
 * must run before any setter, because it is what finds the views those setters use; until then the
 * view fields are null. Button clicks go through LeftClickListener and RightClickListener, which
 * dismiss the dialog and report which = 0 or 1. List rows go through ItemClickListener, which uses
 * itemClickListener and resolveItemIndex.
 */
package com.gardatec.android.qqplugin.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CustomDialog extends Dialog
{
	private BaseAdapter adapter;
	Context appContext;
	LinearLayout bodyLayout;
	TextView messageView;
	TextView titleView;
	TextView leftButton;
	TextView rightButton;
	DialogInterface.OnClickListener itemClickListener;
	LayoutInflater inflater;
	String items[];
	TextView previewImage;
	ListView listView;

	/**
	 * The style id i goes to Dialog; the application context is kept for the resource-name lookups
	 * in setContentView and setIcon.
	 */
	public CustomDialog(Context context, int i)
	{
		super(context, i);
		adapter = new DialogListAdapter(this);
		appContext = context.getApplicationContext();
	}

	/**
	 * Maps a clicked row position to the index reported to itemClickListener; here it is
	 * unchanged, e.g. 2 stays 2, and subclasses may override it.
	 */
	protected int resolveItemIndex(int i)
	{
		return i;
	}

	public CustomDialog setLeftButton(int i, DialogInterface.OnClickListener onclicklistener)
	{
		// A null listener only hides the button, leaving any earlier text and click handler on it.
		if (onclicklistener != null)
		{
			leftButton.setText(i);
			leftButton.setContentDescription(getContext().getString(i));
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new LeftClickListener(this, onclicklistener));
			onButtonBound();
		}
		else
		{
			leftButton.setVisibility(View.GONE);
		}
		return this;
	}

	public CustomDialog setTitleText(String s)
	{
		if (s != null)
		{
			titleView.setText(s);
			titleView.setContentDescription(s);
			titleView.setVisibility(View.VISIBLE);
		}
		else
		{
			titleView.setVisibility(View.GONE);
			titleView.setContentDescription(s);
		}
		return this;
	}

	/**
	 * Hook run after each button is bound with a listener; empty here.
	 */
	protected void onButtonBound()
	{
	}

	public CustomDialog setRightButton(int i, DialogInterface.OnClickListener onclicklistener)
	{
		if (onclicklistener != null)
		{
			rightButton.setText(i);
			rightButton.setContentDescription(getContext().getString(i));
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new RightClickListener(this, onclicklistener));
			onButtonBound();
		}
		else
		{
			rightButton.setVisibility(View.GONE);
		}
		return this;
	}

	/** How the message lines up (3 = left, as Gravity.LEFT); centred by default. */
	public CustomDialog setMessageGravity(int gravity)
	{
		// Unlike the other setters this one checks for a missing message view, so before
		// setContentView it does nothing.
		if (messageView != null)
		{
			messageView.setGravity(gravity);
		}
		return this;
	}

	public CustomDialog setMessageText(String s)
	{
		if (s != null)
		{
			messageView.setText(s);
			messageView.setContentDescription(s);
			messageView.setVisibility(View.VISIBLE);
		}
		else
		{
			messageView.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * Any exception thrown by Dialog.dismiss is swallowed, so the click listeners can dismiss
	 * without guarding the call.
	 */
	public void dismiss()
	{
		try
		{
			super.dismiss();
		}
		catch (Exception exception)
		{
		}
	}

	public void setContentView(int i)
	{
		super.setContentView(i);
		titleView = (TextView)findViewById(PlainResources.getViewId(appContext, "dialogTitle"));
		messageView = (TextView)findViewById(PlainResources.getViewId(appContext, "dialogText"));
		// The message view fills the parent's width, so its gravity aligns text across the whole
		// row; centre is the starting alignment.
		messageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		messageView.setGravity(Gravity.CENTER);
		previewImage = (TextView)findViewById(PlainResources.getViewId(appContext, "previewImage"));
		leftButton = (TextView)findViewById(PlainResources.getViewId(appContext, "dialogLeftBtn"));
		rightButton = (TextView)findViewById(PlainResources.getViewId(appContext, "dialogRightBtn"));
		// Both buttons start hidden; only a setLeftButton or setRightButton call with a listener
		// shows one.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		bodyLayout = (LinearLayout)findViewById(PlainResources.getViewId(appContext, "bodyLayout"));
		listView = (ListView)findViewById(PlainResources.getViewId(appContext, "list"));
	}

	public void setTitle(int i)
	{
		titleView.setText(i);
		titleView.setContentDescription(getContext().getString(i));
		titleView.setVisibility(View.VISIBLE);
	}

	/** The left button with a text instead of a string id; no listener hides it. */
	public CustomDialog setLeftButton(String text, DialogInterface.OnClickListener onclicklistener)
	{
		// Both the text and the listener are needed; if either is null, the button is hidden.
		if (onclicklistener != null && text != null)
		{
			leftButton.setText(text);
			leftButton.setContentDescription(text);
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new LeftClickListener(this, onclicklistener));
			onButtonBound();
		}
		else
		{
			leftButton.setVisibility(View.GONE);
		}
		return this;
	}

	public CustomDialog setRightButton(String text, DialogInterface.OnClickListener onclicklistener)
	{
		if (onclicklistener != null && text != null)
		{
			rightButton.setText(text);
			rightButton.setContentDescription(text);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new RightClickListener(this, onclicklistener));
			onButtonBound();
		}
		else
		{
			rightButton.setVisibility(View.GONE);
		}
		return this;
	}

	/** Shows icon in the view "dialogIcon" of the layout, when it has one. */
	public CustomDialog setIcon(android.graphics.drawable.Drawable icon)
	{
		android.widget.ImageView iconView = (android.widget.ImageView) findViewById(PlainResources.getViewId(appContext, "dialogIcon"));
		if (iconView != null)
		{
			iconView.setImageDrawable(icon);
			// 8 and 0 are View.GONE and View.VISIBLE, so a null drawable hides the icon view.
			iconView.setVisibility(icon == null ? 8 : 0);
		}
		return this;
	}
}

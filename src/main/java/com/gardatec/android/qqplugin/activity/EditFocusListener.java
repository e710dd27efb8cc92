/*
 * Reacts to focus changes on the bind-card form's fields and coordinates the activity's custom
 * keyboard. On gaining focus it shows the field's clear button, hides the system soft keyboard and
 * sets trailing icons on the name and card fields. It then posts FocusModeRunnable, plus
 * ScrollToViewRunnable for the amount field. On losing focus it hides the clear button, and it
 * hides keyboardView once none of the five tracked fields is focused.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;
import com.gardatec.android.qqplugin.util.ActionCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;

final class EditFocusListener implements View.OnFocusChangeListener
{
	BindCardActivity activity;
	
	EditFocusListener(BindCardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			if (v instanceof ClearableEditText)
			{
				((ClearableEditText) v).showClearButton();
			}
			
			// The system soft keyboard is hidden so it does not appear alongside keyboardView,
			// which FocusModeRunnable shows.
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			// nameEdit shows the clear icon on its right only while it is focused; its left, top
			// and bottom drawables are read back and kept. Bounds are set by hand because
			// setCompoundDrawables uses a drawable's bounds as given.
			if (activity.nameEdit.hasFocus())
			{
				Drawable drawable = activity.getResources().getDrawable(
					ResourceIds.getDrawableId(ActionCodes.clearIcon));
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
				activity.nameEdit.setCompoundDrawables(activity.nameEdit
					.getCompoundDrawables()[0], activity.nameEdit
					.getCompoundDrawables()[1], drawable,
					activity.nameEdit.getCompoundDrawables()[3]);
				activity.nameEdit.setCompoundDrawablePadding(3);
			}
			else
			{
				activity.nameEdit.setCompoundDrawables(activity.nameEdit
					.getCompoundDrawables()[0], activity.nameEdit
					.getCompoundDrawables()[1], null, activity.nameEdit
					.getCompoundDrawables()[3]);
			}
			
			// cardEdit follows the same pattern, using the arrow icon in place of the clear icon.
			if (activity.cardEdit.hasFocus())
			{
				Drawable drawable = activity.getResources().getDrawable(
					ResourceIds.getDrawableId(ActionCodes.arrowIcon));
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
				activity.cardEdit.setCompoundDrawables(activity.cardEdit
					.getCompoundDrawables()[0], activity.cardEdit
					.getCompoundDrawables()[1], drawable,
					activity.cardEdit.getCompoundDrawables()[3]);
				activity.cardEdit.setCompoundDrawablePadding(3);
			}
			else
			{
				activity.cardEdit.setCompoundDrawables(activity.cardEdit
					.getCompoundDrawables()[0], activity.cardEdit
					.getCompoundDrawables()[1], null, activity.cardEdit
					.getCompoundDrawables()[3]);
			}
			
			// skipView never gets keyboard setup; every other field gets it 100 ms later.
			if (v != activity.skipView)
			{
				v.postDelayed(new FocusModeRunnable(this, v), 100);
			}
			// The amount field's scroll is posted at 300 ms, later than the 100 ms keyboard setup,
			// so it runs after the keyboard has been made visible.
			if (v == activity.amountEdit)
			{
				activity.uiHandler.postDelayed(new ScrollToViewRunnable(this),
					300);
			}
		}
		else
		{
			if (v instanceof ClearableEditText)
			{
				((ClearableEditText) v).hideClearButton();
			}
			// Moving focus between two tracked fields leaves the keyboard up; it is hidden only
			// when none of them is focused.
			if (!activity.ownerEdit.isFocused()
				&& !activity.cardEdit.isFocused()
				&& !activity.nameEdit.isFocused()
				&& !activity.secureEdit.isFocused()
				&& !activity.amountEdit.isFocused())
			{
				activity.keyboardView.setVisibility(View.GONE);
			}
		}
	}
}

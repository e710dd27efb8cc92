package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextUtils;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import com.gardatec.sdk.util.DisplayUtil;

import unnamed.DialogUtils;

final class TransferInputWatcher
	implements android.text.TextWatcher
{

	final QQTransferActivity activity;

	TransferInputWatcher(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		try
		{
			// The visible step decides the check. The account step enables next above four
			// characters, and the amount step validates the amount.
			if(activity.accountLayout.getVisibility() == View.VISIBLE)
			{
				// Reports the text change to accessibility services.
				activity.accountEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
				if(activity.accountEdit.getText().length() > 4)
				{
					if(!activity.nextButton.isEnabled())
					{
						activity.nextButton.setEnabled(true);
						activity.nextButton.setClickable(true);
					}
				} else
				if(activity.nextButton.isEnabled())
				{
					activity.nextButton.setClickable(false);
					activity.nextButton.setEnabled(false);
				}
			} else
			if(activity.amountLayout.getVisibility() == View.VISIBLE)
			{
				activity.amountEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
				String s = activity.amountEdit.getText().toString();
				// Amounts that start or end with a dot are rejected before parsing.
				if(s.length() > 0 && !s.startsWith(".") && !s.endsWith(".") && DisplayUtil.isAmount(s))
				{
					float amount = Float.parseFloat(s);
					// The limit is compared in hundredths, so 12.5 becomes 1250. The toast only
					// warns, and the pay button is still enabled.
					if(activity.amountLimit > 0 && !TextUtils.isEmpty(activity.limitTip) && amount * 100F >= (float)activity.amountLimit && !TextUtils.isEmpty(activity.limitTip))
						DialogUtils.showToast(activity.context, activity.limitTip);
					if(!activity.payButton.isEnabled())
					{
						activity.payButton.setEnabled(true);
						activity.payButton.setClickable(true);
					}
				} else
				if(activity.payButton.isEnabled())
				{
					activity.payButton.setClickable(false);
					activity.payButton.setEnabled(false);
				}
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int start, int before, int count)
	{
	}

}

/*
 * Turns the activity's cardTypes list into rows for a pick list, with a fixed header row at
 * position 0 followed by one row per JSON entry. Rows are inflated once and reused through a tag
 * holder. A click on the header dismisses the popup, and every other row gets a
 * CreditTypeClickListener bound to its JSON entry. The row whose cre_type equals
 * activity.selectedCreType is drawn pressed.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ActionCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StateCodes;
import com.gardatec.android.qqplugin.util.TypeCodes;

import org.json.JSONException;
import org.json.JSONObject;

final class CredentialTypeAdapter extends BaseAdapter
{
	private LayoutInflater inflater;

	BindCardActivity activity;

	CredentialTypeAdapter(BindCardActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// The inflater is fetched from the activity's context on first use and then cached for
		// later calls.
		if (inflater == null)
		{
			inflater = (LayoutInflater) activity.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if (convertView == null)
		{
			convertView = inflater
					.inflate(ResourceIds.getLayoutId(TypeCodes.credentialItemLayout),
							null);
			CredentialItemHolder holder = new CredentialItemHolder();
			holder.textView = (TextView) convertView
					.findViewById(ResourceIds.getViewId(StateCodes.typeNameText));
			convertView.setTag(holder);
		}
		CredentialItemHolder holder = (CredentialItemHolder) convertView
				.getTag();
		if (holder.textView != null)
		{
			if (position == 0)
			{
				holder.textView.setText("-选择证件类型-");
				holder.textView.setPressed(false);
				holder.textView.setOnClickListener(new DismissPopupClickListener(this));
			}
			else
			{
				// Positions are shifted by one because position 0 is the header, so position 1
				// reads cardTypes index 0.
				JSONObject jsonObject = (JSONObject) activity.cardTypes
						.get(position - 1);
				try
				{
					holder.textView.setText(jsonObject.getString("cre_desc"));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// optString keeps a missing cre_type from throwing. Pressed state is set in both
				// branches because a reused view may still carry the previous row's state.
				if (jsonObject.optString("cre_type").equals(
						activity.selectedCreType))
				{
					holder.textView.setPressed(true);
				}
				else
				{
					holder.textView.setPressed(false);
				}
				holder.textView.setOnClickListener(new CreditTypeClickListener(this, jsonObject));
			}
			// Padding is read before the background is set and restored afterwards, because
			// setBackgroundResource can replace the view's padding with the drawable's own.
			int paddingTop = holder.textView.getPaddingTop();
			int paddingLeft = holder.textView.getPaddingLeft();
			int paddingRight = holder.textView.getPaddingRight();
			int paddingBottom = holder.textView.getPaddingBottom();
			// The header gets the top background and the last row, whose position equals
			// cardTypes.size(), gets the bottom one. Other rows are not changed here.
			if (position == 0)
			{
				holder.textView.setBackgroundResource(ResourceIds
						.getDrawableId(ActionCodes.topItemBg));
			}
			else if (position != 0 && position == activity.cardTypes.size())
			{
				holder.textView.setBackgroundResource(ResourceIds
						.getDrawableId(ActionCodes.bottomItemBg));
			}
			holder.textView.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		}
		return convertView;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final int getCount()
	{
		// One extra row is counted for the header, so 3 types give 4 rows, and a null list gives
		// 0.
		return activity.cardTypes == null ? 0 : activity.cardTypes
				.size() + 1;
	}
}

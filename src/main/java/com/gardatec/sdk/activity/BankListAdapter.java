/*
 * List adapter that draws one row per entry of the activity's bankMap, showing each bank's name
 * and a logo loaded by BankImageUtil. Rows are recycled through a BankItemViewHolder stored as the
 * view tag.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.api.BankImageUtil;

final class BankListAdapter extends BaseAdapter
{

	private LayoutInflater inflater;

	final TenpayPluginSelectBankActivity activity;

	public BankListAdapter(	TenpayPluginSelectBankActivity bankActivity,
			Activity activity)
	{
		super();
		this.activity = bankActivity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount()
	{
		// A null map yields an empty list rather than an error.
		return activity.bankMap != null ? activity.bankMap.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself; the item click listener resolves the bank from bankMap by
		// position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BankItemViewHolder holder;
		if (convertView == null)
		{
			holder = new BankItemViewHolder(this);
			convertView = inflater.inflate(R.layout.c, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.ak);
			holder.logoView = (ImageView) convertView.findViewById(R.id.ai);

			convertView.setTag(holder);
		}
		else
		{
			holder = (BankItemViewHolder) convertView.getTag();
		}

		// Row order follows the map's key-set iteration order, and the click listener indexes the
		// same way, so both must see the same map.
		Object keysArray[] = activity.bankMap.keySet().toArray();
		BankInfo bankInfo = (BankInfo) activity.bankMap.get(keysArray[position]);
		holder.nameView.setText(bankInfo.bankName);

		// The credit data's image_id is preferred; the debit one is used only when credit is
		// absent.
		if (bankInfo.credit != null)
		{
			BankImageUtil.getInstance(activity.context).setBankImage(
				bankInfo.credit.optString("image_id"), holder.logoView);
		}
		else if (bankInfo.debit != null)
		{
			BankImageUtil.getInstance(activity.context).setBankImage(
				bankInfo.debit.optString("image_id"), holder.logoView);

		}
		return convertView;
	}
}

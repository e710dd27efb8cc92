/*
 * Feeds the bank selection list from the activity's bank map and draws each row as a name and a
 * logo. Row count and row order both come from that LinkedHashMap, so rows follow insertion order.
 * This keeps them aligned with the click listener's lookup by position.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.BankImageUtil;

final class BankListAdapter extends BaseAdapter
{
    private BankSelectActivity activity;
    private LayoutInflater inflater;

    public BankListAdapter( BankSelectActivity host, Activity activity ){
        this.activity = host;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public final int getCount() {
        return activity.banks != null ? activity.banks.size():0;
    }
    /**
     * Returns the position itself rather than the entry; anything needing the entry looks it up in
     * the map.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }
    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		BankItemViewHolder bankItemHolder;
		if (convertView == null) {
		    bankItemHolder = new BankItemViewHolder();
		    // Inflated with no parent so the ListView attaches it; the holder is saved as the tag
		    // for later reuse.
		    convertView = inflater.inflate(R.layout.qb_tenpay_bankitem,
												null);
		    bankItemHolder.bankName = (TextView) convertView
			    .findViewById(R.id.bank_name);
		    bankItemHolder.bankImage = (ImageView) convertView
			    .findViewById(R.id.bank_image);
		    convertView.setTag(bankItemHolder);
		} else {
		    bankItemHolder = (BankItemViewHolder) convertView.getTag();
		}

		BankEntry entry = activity.banks.get(activity.banks.keySet().toArray()[position]);
		bankItemHolder.bankName.setText(entry.bankName);
		// The credit JSON's image id wins when both cards exist; the debit image id is used only
		// when no credit JSON is set.
		if (entry.creditInfo != null) {
		    BankImageUtil.getInstance(activity.hostActivity).setBankImage(
			    entry.creditInfo.optString("image_id"),
			    bankItemHolder.bankImage);
		} else if (entry.debitInfo != null) {
		    BankImageUtil.getInstance(activity.hostActivity).setBankImage(
			    entry.debitInfo.optString("image_id"),
			    bankItemHolder.bankImage);
		}

		return convertView;
    }
}

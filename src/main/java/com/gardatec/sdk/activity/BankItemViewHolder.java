/*
 * Caches one bank row's name and logo views for reuse.
 */
package com.gardatec.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BankItemViewHolder
{

	BankItemViewHolder(BankListAdapter adapter)
	{
	}

	TextView nameView;

	ImageView logoView;
}

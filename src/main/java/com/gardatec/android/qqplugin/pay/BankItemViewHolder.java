/*
 * Caches a bank row's name and logo views in the row's tag, so recycled rows skip findViewById.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.ImageView;
import android.widget.TextView;

final class BankItemViewHolder
{
    TextView bankName;
    ImageView bankImage;
}

/*
 * Holds a row's text view so a recycled list row can be rebound without looking it up again.
 */
package com.gardatec.android.qqplugin.util;

import android.widget.TextView;

public final class ItemViewHolder
{
  TextView textView;
}

/*
 * Click listener with an empty body, which makes a view clickable without doing anything.
 */
package com.gardatec.android.qqplugin.util;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{
  public final void onClick(View view)
  {
  }
}

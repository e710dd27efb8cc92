/*
 * Runnable that restores the activity's refresh button: its background and label text are looked
 * up from resources, clicks are enabled again and the label gets a fixed color.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.ResIds;
import com.gardatec.android.qqplugin.util.ResUtil;

class HbCodePayActivity$7
  implements Runnable
{
  final HbCodePayActivity activity;

  HbCodePayActivity$7(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // The drawable id is resolved at run time through ResUtil, using the activity's context.
    this.activity.refreshButton.setBackgroundResource(ResUtil.getDrawableId(this.activity.mContext, DrawableRes.refreshButtonBackground));
    this.activity.refreshButton.setClickable(true);
    this.activity.refreshText.setText(ResUtil.getString(this.activity.mContext, ResIds.refreshText));
    this.activity.refreshText.setTextColor(-5855578);
  }
}

/*
 * Shows a sender nick in GraphbActivity's sender name view. It shortens the name to fit a width,
 * fills it into the sender format string, and keeps the result in senderText as well as in the
 * view.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.Utils;

final class SenderNameUpdater
  implements Runnable
{
  private String name;
  private SenderNameCallback owner;

  SenderNameUpdater(SenderNameCallback owner, String name)
  {
    this.owner = owner;
    this.name = name;
  }

  public final void run()
  {
    // The view is checked again when the posted task runs, not only when the task was posted.
    if (this.owner.owner.senderNameView != null)
    {
      String fullName = this.name;
      // Theme pages of type 0 allow a width of 107 for the name and all other pages 145, which is
      // passed to Utils.ellipsizeText.
      int maxWidth = this.owner.owner.isTheme && this.owner.owner.pageType == 0 ? 107 : 145;
      String shownText = Utils.ellipsizeText(this.owner.owner.senderNameView.getContext(), fullName, maxWidth, this.owner.owner.senderNameView.getPaint());
      String senderFormat = this.owner.owner.getString(R.string.qb_tenpay_hb_sender);
      if (senderFormat != null)
        shownText = String.format(senderFormat, new Object[] { shownText });
      this.owner.owner.senderText = shownText;
      this.owner.owner.senderNameView.setText(shownText);
    }
  }
}

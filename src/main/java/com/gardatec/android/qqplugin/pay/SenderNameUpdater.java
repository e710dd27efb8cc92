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
    if (this.owner.owner.senderNameView != null)
    {
      String str1 = this.name;
      // The limit passed to ellipsizeText is 107 on theme pages of type 0, otherwise 145.
      int j = this.owner.owner.isTheme && this.owner.owner.pageType == 0 ? 107 : 145;
      String str2 = Utils.ellipsizeText(this.owner.owner.senderNameView.getContext(), str1, j, this.owner.owner.senderNameView.getPaint());
      String str3 = this.owner.owner.getString(R.string.qb_tenpay_hb_sender);
      // Without the sender format string the bare name is used. senderText always matches the
      // displayed text.
      if (str3 != null)
        str2 = String.format(str3, new Object[] { str2 });
      this.owner.owner.senderText = str2;
      this.owner.owner.senderNameView.setText(str2);
    }
  }
}

/*
 * On click, reports a bind.info.identitycard event carrying the page's session, process flag and
 * bind details, then opens IdentifyActivity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class IdentityCardClickListener implements View.OnClickListener
{
  private RealNameActivity page;

  IdentityCardClickListener(RealNameActivity page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    TenpayReporter.report(this.page.sessionId, this.page.getProcessFlag(), "bind.info.identitycard", this.page.bindSource, this.page.fee, String.valueOf(this.page.sceneId), this.page.appId, this.page.appVersion, this.page.extraInfo);
    Intent params = new Intent(this.page, IdentifyActivity.class);
    // show_true_name is added only for a nonzero trueNameFlag; otherwise the extra is absent.
    if (this.page.trueNameFlag != 0) {
      params.putExtra("show_true_name", true);
    }
    this.page.startActivity(params);
  }
}

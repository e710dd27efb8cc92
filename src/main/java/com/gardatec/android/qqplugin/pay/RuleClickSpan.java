/*
 * A link span that opens the protocol list page through GraphbActivity.openUrl on click and keeps
 * the link style without the underline.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;

final class RuleClickSpan extends ClickableSpan
{
  private GraphbActivity owner;

  RuleClickSpan(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    this.owner.openUrl(ApiConstants.protocolListPageUrl);
  }

  public final void updateDrawState(TextPaint ds)
  {
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
  }
}

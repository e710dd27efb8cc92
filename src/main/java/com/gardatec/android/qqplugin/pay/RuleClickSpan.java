package com.gardatec.android.qqplugin.pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;

/**
 * Opens the protocol list page. It takes the link style from the superclass but drops the
 * underline.
 */
final class RuleClickSpan extends ClickableSpan
{
  private GraphbActivity owner;

  RuleClickSpan(GraphbActivity paramGraphbActivity)
  {
    this.owner = paramGraphbActivity;
  }

  public final void onClick(View paramView)
  {
    this.owner.openUrl(ApiConstants.protocolListPageUrl);
  }

  public final void updateDrawState(TextPaint paramTextPaint)
  {
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
  }
}

/*
 * A clickable span that does nothing on click and draws its text in the link style without the
 * underline.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class PlainClickableSpan extends ClickableSpan
{
  public final void onClick(View widget)
  {
  }

  public final void updateDrawState(TextPaint paint)
  {
    super.updateDrawState(paint);
    paint.setUnderlineText(false);
  }
}

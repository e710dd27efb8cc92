/*
 * Upper-cases displayed text in the locale of the context's configuration, but only after
 * setLengthChangesAllowed(true); until then the text passes through unchanged. Focus changes are
 * ignored.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod
  implements TransformationMethod2
{
  private boolean allCaps;
  private Locale locale;

  public AllCapsTransformationMethod(Context context)
  {
    // The locale is read once here, so a later configuration change does not update it.
    this.locale = context.getResources().getConfiguration().locale;
  }

  /** Upper-casing changes the text's length in some locales; it is done only where allowed. */
  public void setLengthChangesAllowed(boolean allowLengthChanges)
  {
    this.allCaps = allowLengthChanges;
  }

  public CharSequence getTransformation(CharSequence source, View view)
  {
    if (this.allCaps)
    {
      String upperCased = null;
      // A null source stays null.
      if (source != null)
        upperCased = source.toString().toUpperCase(this.locale);
      source = upperCased;
    }
    return source;
  }

  public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect)
  {
  }
}

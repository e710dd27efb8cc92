package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Use to start marquee when text view is not focused. 
 */
public class MarqueeTextView extends TextView
{
 // used to force the text view be focused
  boolean forceFocused = false;

  public MarqueeTextView(Context context)
  {
    super(context);
  }

  public MarqueeTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * TextView scrolls marquee text only while focused or selected; startMarquee forces both, so
   * scrolling runs without real focus.
   */
  @Override
  public boolean isFocused()
  {
    // Real focus is ignored; false until startMarquee is called.
    return this.forceFocused;
  }

  public void startMarquee()
  {
    this.forceFocused = true;
    setSelected(true);
  }

  public void stopMarquee()
  {
    this.forceFocused = false;
    setSelected(false);
  }
}

/*
 * An edit field that regroups its digits into blocks of four separated by spaces as the user
 * types, keeping the cursor at the same logical place. Each change strips the spaces, rebuilds the
 * grouping and, if the text differs, calls setText and moves the selection. getData returns the
 * text with every space removed.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public class TenpayNumberEditText
  extends ClearableEditText
{
  public int changeStart;
  /**
   * Set just before setText so that the nested text-change callback skips formatting and clears
   * the flag.
   */
  private boolean isFormatting;
  /**
   * Sticky once the gravity is seen as RIGHT: from then on, empty text is shown left-aligned and
   * any other text right-aligned.
   */
  private boolean rightAligned;
  private int selectionEnd;

  public TenpayNumberEditText(Context context)
  {
    super(context);
  }

  public TenpayNumberEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TenpayNumberEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public String getData()
  {
    // The text with every space removed.
    return getText().toString().replaceAll(" ", "");
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    int groupStart = 0;
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    try
    {
      String current = getText().toString();
      if (getGravity() == Gravity.RIGHT) {
        this.rightAligned = true;
      }
      if (this.rightAligned)
      {
        if ((current != null) && (current.length() > 0)) {
          setGravity(Gravity.RIGHT);
        } else {
          setGravity(Gravity.LEFT);
        }
      }
      if (!this.isFormatting)
      {
        this.changeStart = start;
        // The cursor sits after the inserted characters; the spaces before it are counted so it
        // can be moved past the regrouping.
        this.selectionEnd = (start + lengthAfter);
        if (current.length() > 0)
        {
          // spaces in front of the cursor before reformatting
          int spacesBefore;
          if (this.selectionEnd <= current.length())
          {
            String head = current.substring(0, this.selectionEnd);
            spacesBefore = head.length() - head.replaceAll(" ", "").length();
          }
          else
          {
            spacesBefore = 0;
          }
          // regroup the digits in blocks of four separated by spaces
          String digits = current.replaceAll(" ", "");
          StringBuffer buffer = new StringBuffer();
          // The loop stops while more than four digits remain, so there is never a trailing space:
          // eight digits give "1234 5678" and nine give "1234 5678 9".
          for (; groupStart + 4 < digits.length(); groupStart += 4)
          {
            buffer.append(digits.substring(groupStart, groupStart + 4));
            buffer.append(" ");
          }
          String formatted = buffer.append(digits.substring(groupStart)).toString();
          if (!formatted.equals(current))
          {
            this.isFormatting = true;
            setText(formatted);
            int spacesAfter;
            if (this.selectionEnd <= formatted.length())
            {
              String head = formatted.substring(0, this.selectionEnd);
              spacesAfter = head.length() - head.replaceAll(" ", "").length();
            }
            else
            {
              spacesAfter = formatted.length() - formatted.replaceAll(" ", "").length();
            }
            // Example: typing 5 after "1234" gives selectionEnd 5 and no spaces before; the new
            // text "1234 5" has one space in its first five characters, so the cursor goes to 6,
            // after the 5.
            setSelection(spacesAfter + this.selectionEnd - spacesBefore);
          }
          return;
        }
      }
      else
      {
        this.isFormatting = false;
      }
    }
    catch (Exception e)
    {
    }
  }
}

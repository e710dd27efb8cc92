/*
 * Reacts to focus changes on the date screen's fields, reading and writing the host activity's
 * views directly. When a view gains focus, it notifies a ClearableEditText and hides the soft
 * keyboard. It then puts a focus icon on the right side of whichever of the holder and date fields
 * is focused, clears the icon from the other, and posts a FocusChangeRunnable after 200 ms. When a
 * view loses focus, it notifies a ClearableEditText and hides the hint once neither field is
 * focused.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;
import com.gardatec.android.qqplugin.util.ActionCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;

final class FocusDrawableListener
  implements View.OnFocusChangeListener
{
  DateChangeActivity host;

  FocusDrawableListener(DateChangeActivity activity)
  {
    this.host = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    Drawable localDrawable;
    if (hasFocus)
    {
      if ((view instanceof ClearableEditText))
        ((ClearableEditText)view).handleFocusGained();
      ((InputMethodManager)this.host.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
      if (this.host.holderEditText.hasFocus())
      {
        localDrawable = this.host.getResources().getDrawable(ResourceIds.getDrawableId(ActionCodes.holderFocusedIcon));
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first. Index 2 is the right slot, and the other three slots are passed back
        // unchanged; the padding of 3 is in pixels.
        localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        this.host.holderEditText.setCompoundDrawables(this.host.holderEditText.getCompoundDrawables()[0], this.host.holderEditText.getCompoundDrawables()[1], localDrawable, this.host.holderEditText.getCompoundDrawables()[3]);
        this.host.holderEditText.setCompoundDrawablePadding(3);
      }
      else
      {
        // Clearing the right slot here keeps the icon on the focused field only.
        this.host.holderEditText.setCompoundDrawables(this.host.holderEditText.getCompoundDrawables()[0], this.host.holderEditText.getCompoundDrawables()[1], null, this.host.holderEditText.getCompoundDrawables()[3]);
      }
      if (this.host.dateEditText.hasFocus())
      {
        localDrawable = this.host.getResources().getDrawable(ResourceIds.getDrawableId(ActionCodes.dateFocusedIcon));
        localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        this.host.dateEditText.setCompoundDrawables(this.host.dateEditText.getCompoundDrawables()[0], this.host.dateEditText.getCompoundDrawables()[1], localDrawable, this.host.dateEditText.getCompoundDrawables()[3]);
        this.host.dateEditText.setCompoundDrawablePadding(3);
      }
      else
      {
        this.host.dateEditText.setCompoundDrawables(this.host.dateEditText.getCompoundDrawables()[0], this.host.dateEditText.getCompoundDrawables()[1], null, this.host.dateEditText.getCompoundDrawables()[3]);
      }
      view.postDelayed(new FocusChangeRunnable(this, view), 200L);
    }
    else
    {
      if ((view instanceof ClearableEditText))
        ((ClearableEditText)view).handleFocusLost();
      // The hint is hidden only once neither field holds focus.
      if ((!this.host.dateEditText.isFocused()) && (!this.host.holderEditText.isFocused()))
      {
        this.host.hintView.setVisibility(View.GONE);
      }
    }
  }
}

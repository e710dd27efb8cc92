package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * An edit text with a clear button on its right: the button shows while the field has focus and
 * holds text, and a tap on it empties the field. The screens' focus listeners call onFocusGained
 * and onFocusLost.
 */
public class ClearableEditText extends EditText
{
  protected Drawable clearDrawable;
  protected int paddingLeft;
  protected int paddingTop;
  protected int paddingRight;
  protected int paddingBottom;

  public ClearableEditText(Context context)
  {
    super(context);
    init();
  }

  public ClearableEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    paddingLeft = getPaddingLeft();
    paddingTop = getPaddingTop();
    paddingRight = getPaddingRight();
    paddingBottom = getPaddingBottom();
    addTextChangedListener(new TextWatcher()
    {
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        refreshClearIcon();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public void afterTextChanged(Editable s)
      {
      }
    });
  }

  /** Shows the field without the clear button. */
  public void refreshDrawables()
  {
    Drawable[] drawables = getCompoundDrawables();
    setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }

  public void showClearDrawable()
  {
    Drawable[] drawables = getCompoundDrawables();
    setCompoundDrawables(drawables[0], drawables[1], clearDrawable, drawables[3]);
  }

  public void refreshClearIcon()
  {
    if (isFocused() && length() > 0)
    {
      showClearDrawable();
    }
    else
    {
      refreshDrawables();
    }
  }

  public void onFocusGained()
  {
    refreshClearIcon();
  }

  public void onFocusLost()
  {
    refreshDrawables();
  }

  /** Shows that the text was refused: the field shakes sideways. */
  public void onError()
  {
    TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
    shake.setDuration(500);
    shake.setInterpolator(new CycleInterpolator(4));
    startAnimation(shake);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
        && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
    {
      setText("");
      return true;
    }
    return super.onTouchEvent(event);
  }
}

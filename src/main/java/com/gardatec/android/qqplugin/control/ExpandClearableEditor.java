/*
 * Extends a clearable text field so that the drawable at its right end does two jobs: while the
 * text is empty it shows clearIcon and a tap on it is reported to an OnEditorButtonClickListener,
 * and once there is text a tap clears it. Each constructor runs setupEditor, which loads the icon,
 * attaches a TextChangeWatcher and the touch listener, then draws the starting state. Each text
 * change goes through refreshClearIcon, which chooses between refreshDrawables and the inherited
 * showClearDrawable, so the right drawable follows the text.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.R;

public class ExpandClearableEditor extends ClearableEditText
    implements android.view.View.OnTouchListener
{
    public ExpandClearableEditor(Context context)
    {
        super(context);
        setupEditor(context);
    }

    public ExpandClearableEditor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupEditor(context);
    }

    public ExpandClearableEditor(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setupEditor(context);
    }

    /**
     * Does nothing when context is null, which leaves clearIcon null and attaches no watcher or
     * touch listener. setBounds is needed because setCompoundDrawables, unlike its
     * intrinsic-bounds variant, draws a drawable only with bounds already set.
     */
    private void setupEditor(Context context)
    {
        if(context != null)
        {
            clearIcon = getResources().getDrawable(R.drawable.qb_tenpay_qrcode_friend_avatar);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
            addTextChangedListener(new TextChangeWatcher());
            setOnTouchListener(this);
            refreshDrawables();
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one, and null makes the
     * empty-text tap do nothing.
     */
    public void setEditorButtonClickListener(OnEditorButtonClickListener listener)
    {
        clickListener = listener;
    }

    /**
     * Keeps the left, top and bottom compound drawables, puts clearIcon on the right, then
     * reapplies the padding held in the inherited padding fields.
     */
    @Override
    public final void refreshDrawables()
    {
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public final void refreshClearIcon()
    {
        // Only an exactly empty string counts, so text made of spaces takes the showClearDrawable
        // branch.
        if(getText().toString().equals(""))
        {
            refreshDrawables();
        } else
        {
            showClearDrawable();
        }
    }

    // A tap on the right-hand drawable clears the text, or reports a button click when the text is already empty.
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // The hit zone is the right edge, inside the right padding and as
        // wide as clearDrawable, not clearIcon. Example: width 600, right padding 20 and drawable
        // width 48 give x > 532.
        if(getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
        {
            if(TextUtils.isEmpty(getText().toString()))
            {
                if(clickListener != null)
                    clickListener.onEditorButtonClick();
            } else
            {
                // setText fires the TextChangeWatcher, which already reaches refreshDrawables for
                // the now-empty text; the explicit call repeats it.
                setText("");
                refreshDrawables();
            }
        }
        // Returning false leaves the event unconsumed, so the EditText's own touch handling, such
        // as cursor placement and focus, still runs.
        return false;
    }

    private OnEditorButtonClickListener clickListener;
    private Drawable clearIcon;

    /**
     * Only onTextChanged acts; the other two callbacks are required by TextWatcher and are left
     * empty.
     */
    private class TextChangeWatcher
        implements android.text.TextWatcher
    {

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            refreshClearIcon();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void afterTextChanged(Editable editable)
        {
        }

        TextChangeWatcher()
        {
        }
    }


    /** Told when the button drawn at the editor's right end is tapped. */
    public interface OnEditorButtonClickListener {
        void onEditorButtonClick();
    }
}

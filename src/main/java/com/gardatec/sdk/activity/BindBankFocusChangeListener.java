/*
 * Shared focus handler for the bind-bank form's inputs. When a field gains focus, it hides the
 * system soft keyboard and shows focus icons on firstIconEdit and secondIconEdit only while they
 * hold focus. It also points the custom keyboard at the focused field, choosing a mode by which
 * field it is, except for plainInputEdit, which gets no custom keyboard. It reports idcard and
 * phonenumber focus events and scrolls the phone field's anchor into view. When a field loses
 * focus, it hides the custom keyboard unless one of five keyboard-driven fields still holds focus.
 */
package com.gardatec.sdk.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorrario.qres.R$drawable;
import com.gardatec.sdk.view.ClearableEditText;

final class BindBankFocusChangeListener
        implements View.OnFocusChangeListener
{
    final BindBankActivity activity;

    BindBankFocusChangeListener(BindBankActivity bindBankActivity)
    {
        activity = bindBankActivity;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
        {
            if(view instanceof ClearableEditText)
                ((ClearableEditText)view).updateClearIcon();
            // The system soft keyboard is hidden before the custom keyboard is shown below; a null
            // service simply skips this step.
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Both icon fields are checked on every focus gain, not just when view is one of them,
            // so a field that no longer holds focus has its right-hand icon removed.
            if(activity.firstIconEdit.hasFocus())
            {
                Drawable drawable = activity.getResources().getDrawable(R$drawable.first_edit_focus_icon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Only the right-side drawable (index 2) is replaced; left, top and bottom are
                // passed back unchanged. setBounds is needed because setCompoundDrawables draws
                // with the bounds exactly as set, and fresh drawables have empty bounds.
                activity.firstIconEdit.setCompoundDrawables(activity.firstIconEdit.getCompoundDrawables()[0], activity.firstIconEdit.getCompoundDrawables()[1], drawable, activity.firstIconEdit.getCompoundDrawables()[3]);
                activity.firstIconEdit.setCompoundDrawablePadding(3);
            } else
            {
                activity.firstIconEdit.setCompoundDrawables(activity.firstIconEdit.getCompoundDrawables()[0], activity.firstIconEdit.getCompoundDrawables()[1], null, activity.firstIconEdit.getCompoundDrawables()[3]);
            }
            if(activity.secondIconEdit.hasFocus())
            {
                Drawable drawable1 = activity.getResources().getDrawable(R$drawable.second_edit_focus_icon);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                activity.secondIconEdit.setCompoundDrawables(activity.secondIconEdit.getCompoundDrawables()[0], activity.secondIconEdit.getCompoundDrawables()[1], drawable1, activity.secondIconEdit.getCompoundDrawables()[3]);
                activity.secondIconEdit.setCompoundDrawablePadding(3);
            } else
            {
                activity.secondIconEdit.setCompoundDrawables(activity.secondIconEdit.getCompoundDrawables()[0], activity.secondIconEdit.getCompoundDrawables()[1], null, activity.secondIconEdit.getCompoundDrawables()[3]);
            }
            if(view != activity.plainInputEdit)
            {
                // Mode 1 goes to idCardEdit, mode 3 to phoneEdit and secondInputEdit, and mode 2
                // to every other field that reaches this branch.
                if(view == activity.idCardEdit)
                    activity.customKeyboard.setXMode(1);
                else
                if(view == activity.phoneEdit || view == activity.secondInputEdit)
                    activity.customKeyboard.setXMode(3);
                else
                    activity.customKeyboard.setXMode(2);
                activity.customKeyboard.setVisibility(View.VISIBLE);
                activity.customKeyboard.setInputEditText((EditText)view);
            }
            if(view == activity.idCardEdit)
                activity.reportEvent("idcard");
            if(view == activity.phoneEdit)
            {
                activity.reportEvent("phonenumber");
                int ai[] = new int[2];
                if(activity.phoneAnchorView != null)
                {
                    // scroll so the bottom of the anchor view lines up with the bottom of the scroll view
                    activity.phoneAnchorView.getLocationInWindow(ai);
                    int ai1[] = new int[2];
                    activity.scrollView.getLocationInWindow(ai1);
                    // Example: anchor top at y=900, scroll view top at 100, scroll view height
                    // 600, anchor height 80 gives 900-100-600+80+5 = 285 px down. This leaves the
                    // anchor's bottom 5 px above the scroll view's bottom edge.
                    activity.scrollView.smoothScrollBy(0, (ai[1] - ai1[1] - activity.scrollView.getHeight()) + activity.phoneAnchorView.getHeight() + 5);
                }
            }
            // Runs after the keyboard setup above, so whenever plainInputEdit holds focus the
            // custom keyboard ends up hidden, whichever view triggered this call.
            if(activity.plainInputEdit.hasFocus())
                activity.customKeyboard.setVisibility(View.GONE);
        } else
        {
            if(view instanceof ClearableEditText)
                ((ClearableEditText)view).hideClearIcon();
            // If focus is still on one of these five fields, the keyboard stays up; otherIdEdit is
            // not among them, so moving focus anywhere else hides it.
            if(!activity.keyboardInputEdit.isFocused() && !activity.secondIconEdit.isFocused() && !activity.firstIconEdit.isFocused() && !activity.idCardEdit.isFocused() && !activity.phoneEdit.isFocused())
                activity.customKeyboard.setVisibility(View.GONE);
        }
    }
}

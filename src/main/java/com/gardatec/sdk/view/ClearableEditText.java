/*
 * Edit text that shows a clear icon on its right while it has focus and holds text, and empties
 * itself when that icon is tapped. initListeners runs from every constructor. It records the
 * starting padding and installs four listeners: the editor action hides the keyboard, focus and
 * text changes call showClearIcon or hideClearIcon, and a touch on the icon area clears the text.
 * Whether the icon is shown is read back from compound drawable slot 2, which show and hide set.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorrario.R;

/**
 * Widget that draws an X icon which when tapped clears its text
 */
public class ClearableEditText extends TenpayEditText {

	public interface OnTextChangedListener {
		public void onTextUpdated();
	}

	Drawable	clearIcon;
	OnTextChangedListener	textChangedListener;
	protected int	paddingTop;
	protected int	paddingBottom;
	protected int	paddingLeft;
	protected int	paddingRight;

	public ClearableEditText(Context context) {
		super(context);
		initListeners(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners(context);
	}

	private void initListeners(Context context) {
		// Padding is captured once so show and hide rebuild it from these values; a later
		// getPaddingRight() would already include the extra 15 added while the icon is shown.
		this.paddingTop = this.getPaddingTop();
		this.paddingBottom = this.getPaddingBottom();
		this.paddingLeft = this.getPaddingLeft();
		this.paddingRight = this.getPaddingRight();

		// Hide the keyboard when editing is done
		this.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean edited = false;
				// An Enter key event is treated as IME_ACTION_DONE, and returning false leaves the
				// event to the default handling.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					// pressed enter
					actionId = EditorInfo.IME_ACTION_DONE;
				}

				switch(actionId) {
					case EditorInfo.IME_ACTION_DONE:
						// hide the keyboard
						InputMethodManager imm = (InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
						if (imm != null) {
							imm.hideSoftInputFromWindow(getWindowToken(), 0);
						}

						break;
				}
				return edited;
			}
		});

		// Get the icon

		clearIcon = getResources().getDrawable(R.drawable.clear_icon);
		// setCompoundDrawables uses the drawable's own bounds, so they must be set to the
		// intrinsic size before the icon is shown.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());

		// Add a focus listener to decide when the clear icon should be shown
		this.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus always hides the icon, while gaining focus shows it only for
				// non-empty text.
				if (!hasFocus) {
					hideClearIcon();
				} else {
					if (!ClearableEditText.this.getText().toString().equals("")) {
						showClearIcon();
					}
				}
			}
		});

		// Clear the text when the clear icon is tapped
		this.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Slot 2 is the right drawable; when it is null the icon is hidden and touches
				// pass straight through.
				if (ClearableEditText.this.getCompoundDrawables()[2] == null) {
					return false;
				}

				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}

				// The hit zone is a strip at the right edge as wide as the icon plus the current
				// right padding, which includes the extra 15. With width 300, padding 10+15 and a
				// 40-pixel icon, a tap with x above 235 clears the text.
				if (event.getX() > ClearableEditText.this.getWidth() - ClearableEditText.this.getPaddingRight()
						- clearIcon.getIntrinsicWidth()) {
					ClearableEditText.this.setText("");
					hideClearIcon();
				}

				// Returning false lets the normal edit text handling, such as cursor placement,
				// still receive the touch.
				return false;
			}
		});

		this.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The icon only changes while focused, so text set while unfocused leaves it
				// hidden.
				if (isFocused()) {
					updateClearIcon();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// This runs after every change, including the clear from an icon tap.
				if (textChangedListener != null) {
					textChangedListener.onTextUpdated();
				}
			}
		});
	}

	public void updateClearIcon() {
		if (this.getText().toString().equals("")) {
			hideClearIcon();
		} else {
			showClearIcon();
		}
	}

	public void showClearIcon() {
		// Set the clear icon
		ClearableEditText.this.setCompoundDrawables(
				ClearableEditText.this.getCompoundDrawables()[0],
				ClearableEditText.this.getCompoundDrawables()[1],
				clearIcon,
				ClearableEditText.this.getCompoundDrawables()[3]);

		// Puts 5 pixels between the text and the icon. The right padding is grown by 15 from the
		// cached value, not the current one, so repeated calls do not add up.
		this.setCompoundDrawablePadding(5);
		ClearableEditText.this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight + 15, this.paddingBottom);
	}

	public void hideClearIcon() {
		// Remove clear icon
		ClearableEditText.this.setCompoundDrawables(
				ClearableEditText.this.getCompoundDrawables()[0],
				ClearableEditText.this.getCompoundDrawables()[1],
				null,
				ClearableEditText.this.getCompoundDrawables()[3]);
		ClearableEditText.this.setPadding(this.paddingLeft, this.paddingTop,
				this.paddingRight, this.paddingBottom);
	}

	public void setOnTextChangedListener(OnTextChangedListener l) {
		this.textChangedListener = l;
	}

}

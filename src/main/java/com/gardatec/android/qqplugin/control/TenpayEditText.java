/*
 * An EditText that hides the soft keyboard on a Done action or an Enter key, puts back its
 * starting text colour on every edit, and passes each removed character with the 已删除 suffix to
 * TtsUtil.announceForAccessibility. The TextWatcher copies the text in beforeTextChanged so
 * onTextChanged can read the character that was removed. Detaching from the window calls
 * TtsUtil.stop.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.TtsUtil;
import com.gardatec.android.qqplugin.util.DebugLog;

public class TenpayEditText extends EditText {

	final static String TAG = TenpayEditText.class.getSimpleName();
	/**
	 * Read after the super constructor has applied the XML attributes; any other colour set on the
	 * view lasts only until the next edit.
	 */
	private int defaultTextColor;

	public TenpayEditText(Context context) {
		super(context);
		initListeners();
	}

	public TenpayEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public TenpayEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		context.getApplicationContext();
		initListeners();
	}

	private void initListeners() {
		setOnEditorActionListener(new OnEditorActionListener() {

			private TenpayEditText editText = TenpayEditText.this;

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				DebugLog.debug(TAG, "onEditorAction:");
				// The key event is null for plain soft-keyboard actions; a hardware Enter is
				// treated as Done.
				if (event != null) {
					DebugLog.debug(TAG, "eventCode:" + event.getKeyCode());
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						actionId = EditorInfo.IME_ACTION_DONE;
					}
				}
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) editText
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				}
				// Returning false leaves the default editor-action handling to run after the
				// keyboard is hidden.
				return false;
			}
		});
		defaultTextColor = getCurrentTextColor();
		addTextChangedListener(new TextWatcher() {
			private TenpayEditText editText = TenpayEditText.this;
			private CharSequence previousText;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				editText.restoreTextColor();
				// Fewer characters inserted than removed means a deletion; only the first removed
				// character is read, so deleting "b" from "abc" gives start 1 and reads "b".
				if (count < before) {
					TtsUtil.announceForAccessibility(editText, previousText.subSequence(
							start, start + 1)
							+ "已删除");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// A copy is kept because s is the live buffer and changes after this call.
				previousText = new String(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public final void restoreTextColor() {
		setTextColor(defaultTextColor);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DebugLog.debug(TAG, "onDetachedFromWindow");
		TtsUtil.stop();
	}
}

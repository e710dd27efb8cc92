/*
 * Extends EditText so that a done action or the Enter key hides the soft keyboard, any edit
 * restores the text color captured at setup, and each deletion is spoken through TTSUtil.
 * initListeners runs from every constructor and installs both listeners. setErrorTextColor marks
 * an error until the next edit, and detaching from the window stops speech.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.api.TTSUtil;
import com.gardatec.sdk.util.SdkLog;

/**
 * 财付通SDK EditText优化类
 *
 */
public class TenpayEditText extends EditText {

	public TenpayEditText(Context context) {
		super(context);
		initListeners(context);
	}

	public TenpayEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners(context);
	}

	public TenpayEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners(context.getApplicationContext());
	}
	
	/**
	 * 监听键盘按钮输入事件
	 * @param context
	 */
	private void initListeners(Context context) {
		// An Enter key event is treated as a done action whatever actionId the IME sent; returning
		// false still lets the default editor action handling run.
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				SdkLog.logInfo("onEditorAction:");
				if (event != null) {
					SdkLog.logInfo("eventCode:" + event.getKeyCode());
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						actionId = EditorInfo.IME_ACTION_DONE;
					}
				}
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					/**隐藏输入法*/
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(getWindowToken(), 0);
					}
				}
				return false;
			}
		});
		
		// Read once during construction, so restoreTextColor returns to the color current at that
		// moment, not to any color set later.
		defaultTextColor = this.getCurrentTextColor();
		this.addTextChangedListener(new TextWatcher() {
			
			// Keeps a copy of the text from before each change, since s in onTextChanged already
			// holds the new text.
			CharSequence lastText;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				TenpayEditText.this.restoreTextColor();
				// Fewer inserted than replaced characters means a deletion; only the first removed
				// character, found at start in the old text, is spoken, followed by a fixed
				// suffix.
				if ( count < before){
					
					TTSUtil.speak(TenpayEditText.this, lastText.subSequence(start, start + 1) + "已删除");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				lastText = s.toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	int defaultTextColor;
	public void setErrorTextColor() {
		this.setTextColor(0xffdd0000);
	}
	
	public void restoreTextColor() {
		this.setTextColor(defaultTextColor);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		SdkLog.logInfo("onDetachedFromWindow");
		// Any speech in progress is stopped when the field leaves the window.
		TTSUtil.stop();
	}
}

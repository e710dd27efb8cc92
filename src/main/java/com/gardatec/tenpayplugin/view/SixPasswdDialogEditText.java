/*
 * An EditText that keeps a six-character PIN in its own buffer, mInputText, and draws it as dots
 * while the real text field stays empty. Each typed character reaches onTextChanged, is appended
 * to the buffer, and the field is then cleared with setText(""). That clear runs onTextChanged
 * again, and the mIsSelfSet flag tells the two calls apart. The delete key removes the last
 * buffered character in onKeyDown. onDraw draws six gray circles, a black dot for each buffered
 * character, and moves the left padding past the filled slots. init switches off the soft
 * keyboard, and context-menu actions are swallowed. The listener receives the field's Editable,
 * not the buffer; the PIN is read with getInputText.
 */
package com.gardatec.tenpayplugin.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.widget.EditText;

import java.lang.reflect.Method;

public class SixPasswdDialogEditText extends EditText {

	protected Paint mPaintBackground;
	protected Paint mPaintForeground;

	protected float mRadius;
	protected int mSpace;

	protected int mWidth;
	protected int mHeight;

	protected TextWatcher mPasswdListener;

	protected int mInitPaddingLeft;
	protected int mInitPaddingTop;
	protected int mInitPaddingRight;
	protected int mInitPaddingBottom;

	protected float mDensity;
	protected String mInputText = "";	//输入的密码
	protected boolean mIsSelfSet;

	protected static int PASSWD_LENGTH = 6;
	protected static int PASSWD_BLACK_DOT_SIZE = 7;
	protected static int COLOR_BLACK = 0xFF000000;
	protected static int COLOR_GRAY = 0xFFE5E5E5;

	protected boolean mIsAfterShowHint = false;

	public SixPasswdDialogEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SixPasswdDialogEditText(Context context) {
		this(context, null);
		init(context, null);
	}

	/**
	 * Size is measured while either dimension is 0 and then cached, so later resizes are not
	 * picked up. Each slot is width / 6 wide. With a width of 600, mSpace is 100 and the dot
	 * centers fall at 50, 150, up to 550.
	 */
	protected void drawPasswdDot(Canvas canvas) {
		if (mWidth == 0 || mHeight == 0) {
			mWidth = this.getWidth();
			mHeight = this.getHeight();

			mSpace = mWidth / PASSWD_LENGTH;
		}

		int len = mInputText.length();

		for (int i = 0; i < PASSWD_LENGTH; i++) {
			canvas.drawCircle(mSpace / 2 + mSpace * i, mHeight / 2, mRadius,
					mPaintBackground);
		}

		for (int i = 0; i < len; i++) {
			canvas.drawCircle(mSpace / 2 + mSpace * i, mHeight / 2, mRadius,
					mPaintForeground);
		}

		// The padding pushes the cursor past the filled dots. With len 2 and mSpace 100, the left
		// padding is the initial value plus 200. Once all six are filled, the padding equals the
		// full width, which pushes the cursor out of view.
		if (len == PASSWD_LENGTH) {
			this.setPadding(mWidth, mInitPaddingTop, mInitPaddingRight,
					mInitPaddingBottom);
		} else {
			this.setPadding(mInitPaddingLeft + len * mSpace, mInitPaddingTop,
					mInitPaddingRight, mInitPaddingBottom);
		}

	}
	
	public String getInputText() {
		return mInputText;

	}
	
	/**
	 * The soft keyboard is disabled in order of preference: setShowSoftInputOnFocus(false), then
	 * setSoftInputShownOnFocus(false), both found by reflection, and finally TYPE_NULL. Below API
	 * 11 only TYPE_NULL is used.
	 */
	@TargetApi(11)
	protected void init(Context context, AttributeSet attrs) {
		
		//如果版本兼容，关闭系统软键盘
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			setInputType(InputType.TYPE_NULL);
		} else {
			try {
				Method method = EditText.class.getMethod(
						"setShowSoftInputOnFocus", new Class[] { boolean.class });

				method.setAccessible(true);
				method.invoke(this, new Object[] { Boolean.valueOf(false) });
			} catch (NoSuchMethodException e) {
				try {
					Method method = EditText.class.getMethod(
							"setSoftInputShownOnFocus",
							new Class[] { boolean.class });
					method.setAccessible(true);
					method.invoke(this, new Object[] { Boolean.valueOf(false) });
				} catch (Exception e2) {
					// Reached only when both method names are missing or calling them fails.
					setInputType(InputType.TYPE_NULL);// 兼容Android2.x;
					e2.printStackTrace();
				}
			} catch (Exception e) {
				// Any other failure of the first call is only printed, and the keyboard is left
				// enabled.
				e.printStackTrace();
			}
		}

		// 初始化变量
		mInputText = "";
		mDensity = getResources().getDisplayMetrics().density;
		// The dot radius is 7 dp. At density 2 that gives 14 px.
		mRadius = PASSWD_BLACK_DOT_SIZE * mDensity;
		// The original paddings are saved so drawPasswdDot can add offsets to the starting left
		// padding instead of piling onto its own earlier values.
		mInitPaddingLeft = this.getPaddingLeft();
		mInitPaddingTop = this.getPaddingTop();
		mInitPaddingRight = this.getPaddingRight();
		mInitPaddingBottom = this.getPaddingBottom();

		mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBackground.setStyle(Paint.Style.FILL);
		mPaintBackground.setColor(COLOR_GRAY);
		mPaintForeground = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintForeground.setStyle(Paint.Style.FILL);
		mPaintForeground.setColor(COLOR_BLACK);

	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawPasswdDot(canvas);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下回删键的处理
		switch (keyCode) {
		// Shortens the buffer by one character and notifies the listener. super.onKeyDown still
		// runs afterwards on the field, which is normally empty.
		case KeyEvent.KEYCODE_DEL: {
			if (mInputText == null) {
				break;
			}
			int len = mInputText.length();
			if (len > 0) {
				mInputText = mInputText.substring(0, len - 1);

				if (mPasswdListener != null) {
					mPasswdListener.afterTextChanged(getEditableText());
				}

			}
		}
			break;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		if (mInputText == null) {
			mInputText = "";
		}

		// On the first call, from user input, the text is added and the field is cleared.
		// setText("") then calls this method again with the flag true, and that call only resets
		// the flag. Without the flag, every clear would start another clear and never stop.
		if (mIsSelfSet == false) {
			// 也要判断，小于6的时候才add
			if (mInputText.length() < PASSWD_LENGTH) {
				if (TextUtils.isEmpty(text) == false) {
					mInputText += text;
				}

				if (mPasswdListener != null) {
					mPasswdListener.afterTextChanged(getEditableText());
				}
			}
			mIsSelfSet = true;
			setText("");
		} else {
			mIsSelfSet = false;
		}

	}

	/**
	 * Returning true marks every context-menu item as handled, so cut, copy and paste never reach
	 * EditText.
	 */
	@Override
	public boolean onTextContextMenuItem(int id) {
		// Do nothing 重写掉父类方法，在6位密码的EditText上不允许操作

		return true;
	}

	/**
	 * A null argument is ignored. Nothing here redraws the view or notifies the listener.
	 */
	public void setInputText(String text) {
		if (text != null) {
			mInputText = text;
		}
	}

	public void setOnPasswdInputListener(TextWatcher listener) {
		mPasswdListener = listener;
	}

}

/*
 * A six-cell password box that keeps the typed characters in its own text field and keeps the
 * EditText content empty. Each typed character reaches onTextChanged, is appended to text, and the
 * content is then cleared, with ignoreTextChange absorbing the echo of that clearing. Delete keys
 * shorten text in onKeyDown. Each accepted change notifies the OnConfirmListener, and onDraw draws
 * dots between divider lines, or per-cell bitmaps once setBitmaps has supplied a list of at least
 * PASSWORD_LENGTH entries.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.widget.EditText;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

import java.lang.reflect.Method;
import java.util.List;

public class SixPasswdDialogEditText extends EditText {
	/**
	 * The entered password; the widget's own Editable is cleared after every keystroke.
	 */
	private String text = "";
	protected Paint linePaint;
	protected Paint dotPaint;
	protected float density;
	/**
	 * Set only by setBitmaps; until then onDraw uses the dot-and-line style.
	 */
	private boolean bitmapMode;
	private Bitmap placeholderBitmap;
	private List bitmaps;
	
	/**
	 * Number of cells drawn, and the length at which onTextChanged stops appending.
	 */
	protected static int PASSWORD_LENGTH = 6;
	private static int TEXT_COLOR = Color.BLACK;
	protected static int DOT_RADIUS_DP = 7;
	private float dotRadius;

	/**
	 * Size and cell width are taken on the first draw where either size is zero, then reused.
	 */
	private int viewWidth;
	private int viewHeight;
	private int cellWidth;
	/**
	 * Original paddings, read before initView sets left and right padding to zero.
	 */
	protected int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	/**
	 * True while the widget clears its own content, so that nested onTextChanged call is not taken
	 * as input.
	 */
	private boolean ignoreTextChange;
	
	/**
	 * Frame counter for the grow-in of the newest bitmap, running from 0 up to 7.
	 */
	private int animationStep = 0;
	private boolean animating = false;
	
	//监听用户密码输入
	private OnConfirmListener inputListener;
	
	public SixPasswdDialogEditText(Context context) {
		this(context, null);
		initView();
	}

	public SixPasswdDialogEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		setContentDescription("支付密码输入框");
		//适配android系统版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			// Tries to stop the soft keyboard opening on focus while the view stays editable, then
			// the alternative method name, and falls back to TYPE_NULL only if the second lookup
			// also fails.
			try {
				Method setShowSoftInputOnFocus = EditText.class
						.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(this, false);
			} catch (NoSuchMethodException e) {
				try {
					Method setShowSoftInputOnFocus = EditText.class
							.getMethod("setSoftInputShownOnFocus", boolean.class);
					setShowSoftInputOnFocus.setAccessible(true);
					setShowSoftInputOnFocus.invoke(this, false);
				} catch (Exception e1) {
					setInputType(InputType.TYPE_NULL);
					e1.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setInputType(InputType.TYPE_NULL);
		}
		
		text = "";
		density = getResources().getDisplayMetrics().density;
		// For example a density of 2 gives a 14 px dot radius.
		dotRadius = DOT_RADIUS_DP * density;
		paddingLeft = getPaddingLeft();
		paddingTop = getPaddingTop();
		paddingRight = getPaddingRight();
		paddingBottom = getPaddingBottom();
		
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Style.FILL);
		linePaint.setColor(Color.parseColor("#c7c7c7"));
		
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setStyle(Style.FILL);
		dotPaint.setColor(TEXT_COLOR);
		
		setCursorVisible(false);
		// Left and right padding are zeroed so the cells span the full width; setPadding(int)
		// later adds the saved left padding back.
		setPadding(0, paddingTop, 0, paddingBottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (bitmapMode) {
			if (viewWidth == 0 || viewHeight == 0) {
				viewWidth = getWidth();
				viewHeight = getHeight();
				// Integer division, so a 603 px view gives 100 px cells and leaves 3 px unused on
				// the right.
				cellWidth = viewWidth / PASSWORD_LENGTH;
			}

			int textLength = text.length();
			for (int i = 0; i < PASSWORD_LENGTH; i++) {
				Bitmap bitmap = (Bitmap) bitmaps.get(i);
				canvas.drawBitmap(placeholderBitmap, (cellWidth - placeholderBitmap.getWidth())/2+cellWidth * i, 
						viewHeight - placeholderBitmap.getHeight(), dotPaint);
				if (i < textLength) {
					// Only the last entered cell animates; each draw raises the step and scales by
					// step/7, so step 3 draws at about 0.43 size and step 7 ends the animation.
					if (i == textLength - 1 && animating) {
						animationStep++;
						Bitmap _bitmap = (Bitmap)bitmaps.get(i);
						Matrix matrix = new Matrix();
						matrix.postScale((float)animationStep / 7, (float)animationStep / 7);
						Bitmap resizeBitmap = Bitmap.createBitmap(_bitmap, 0, 0,
								_bitmap.getWidth(), _bitmap.getHeight(), matrix, true);
						canvas.drawBitmap(resizeBitmap, (cellWidth - resizeBitmap.getWidth())/2+cellWidth * i, 
								viewHeight - resizeBitmap.getHeight() - placeholderBitmap.getHeight()/2 - 7, dotPaint);
						// A scaled copy is made on every frame, so it is released right after
						// drawing; at full size an immutable source comes back itself and stays.
						if (resizeBitmap != _bitmap)
							resizeBitmap.recycle();
						if (animationStep == 7) 
							animating = false;
					} else {
						if (!bitmap.isRecycled()) 
							canvas.drawBitmap(bitmap,  (cellWidth - bitmap.getWidth())/2+cellWidth * i, 
								viewHeight - bitmap.getHeight()  - placeholderBitmap.getHeight()/2, dotPaint);
					}
				} 
			}
			
			setPadding(textLength);
		} else {
			// Kept at least 1 px, since a density of 0.75 would truncate to 0.
			int lineWidth = (int) (1 * density);
			if (lineWidth == 0)
				lineWidth = 1;
			if (viewWidth == 0 || viewHeight == 0) {
				viewWidth = getWidth();
				viewHeight = getHeight();
				cellWidth = viewWidth / PASSWORD_LENGTH;
			}
			
			// 画输入框的元素
			int textLength = text.length();
			// Only the inner dividers are drawn, five for six cells, inset by the line width at
			// top and bottom.
			for (int i = 1; i < PASSWORD_LENGTH; i++) {
				canvas.drawLine(cellWidth * i, lineWidth, cellWidth * i, viewHeight
						- lineWidth, linePaint);
			}

			for (int i = 0; i < textLength; i++) {
				canvas.drawCircle(cellWidth * i + cellWidth / 2f, viewHeight / 2f, dotRadius,
						dotPaint);
			}
			
			setPadding(textLength);
		}
		
	}
	
	public final void setBitmaps(List bitmaps, Bitmap placeholderBitmap) {
		this.bitmapMode = true;
		this.bitmaps = bitmaps;
		this.placeholderBitmap = placeholderBitmap;
	}
	
	/**
	 * Moves the left padding past the filled cells: 100 px cells, 3 characters and a left padding
	 * of 10 give 310; a full box pushes it to the view width.
	 */
	private void setPadding(int textLegnth) {
		if (textLegnth == PASSWORD_LENGTH)
			setPadding(viewWidth, paddingTop, paddingRight, paddingBottom);
		else 
			setPadding(cellWidth * textLegnth + paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
	
	@Override
	public boolean onTextContextMenuItem(int id) {
		return true;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}

	@Override
	protected void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		
		// The EditText constructor can call this before the field initializer has assigned an
		// empty string.
		if (text == null) {
			text = "";
		}
		
		if (!ignoreTextChange) {
			// Once six characters are stored, further input is dropped, but the content is still
			// cleared below.
			if (text.length() < PASSWORD_LENGTH) {
				if (!TextUtils.isEmpty(s))
					text = text + s;
				if(inputListener != null)
					inputListener.onConfirm();
			}
			
			// setText("") calls onTextChanged again at once; the flag sends that call to the else
			// branch, which resets it.
			ignoreTextChange = true;
			setText("");
		} else {
			ignoreTextChange = false;
		}
		
		// Every call, including the nested clearing call, restarts the grow-in animation.
		animationStep = 0;
		animating = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The content is always empty, so a delete changes no text and must be handled here; super
		// still receives the key.
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// onKeyDown触发的删除事件不会触发onTextChanged
			if (text != null) {
				int textLength = text.length();
				if (textLength > 0) {
					text = text.substring(0, textLength - 1);
					if(inputListener != null)
						inputListener.onConfirm();
				}
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	public void setOnPasswdInputListener(OnConfirmListener inputListener) {
		this.inputListener = inputListener;
	}
	
	public String getInputText() {
		return text;
	}
	
	/**
	 * A null input is ignored; otherwise the stored password is replaced and the listener
	 * notified.
	 */
	public void setInputText(String input) {
		if (input != null) {
			text = input;
			if (inputListener != null) {
				inputListener.onConfirm();
			}
		}
	}
}

/*
 * Custom view that stretches a background bitmap into a rectangle sized from its layout
 * attributes, then fills an inset inner rectangle with a fixed color, shifted sideways by offset.
 * init decodes the bitmap and reads the size, computeLayout derives the inner rectangle, and
 * onDraw clips to each rectangle in turn. offset is written by CompleteView$1.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dorrario.R;
import com.gardatec.sdk.util.SdkLog;

public class CompleteView extends View {

	private Bitmap			bitmap;
	private TextPaint	textPaint	= new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private float density = getResources().getDisplayMetrics().density;
	private RectF			finalRect		= new RectF(0, 0, 0, 0);
	private RectF			innerRect		= new RectF(0, 0, 0, 0);
	private int color = Color.argb(255, 0x0b, 0xb2, 0xff);
	float offset = 0;
	private Rect bounds = new Rect();
	Paint paint = new Paint();


	public CompleteView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public CompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public CompleteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.complete_background);
		// Load attributes
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CompleteView, defStyle, 0);

		try {
			// getLayoutDimension gives pixels for a fixed size, but match_parent and wrap_content
			// come back as -1 and -2, which are also the defaults here when the attribute is
			// absent.
			finalRect.right = a.getLayoutDimension(R.styleable.CompleteView_android_layout_width, -1);
			finalRect.bottom = a.getLayoutDimension(R.styleable.CompleteView_android_layout_height, -2);
			SdkLog.logInfo("AlbumView: finalRect = " + finalRect);
		} finally {
			a.recycle();
		}

		computeLayout();
	}

	private void computeLayout() {

		// At density 2 with finalRect 0,0,400,300, the inner rect is 50,76,350,213; right and
		// bottom are scaled sizes, not offsets from left and top.
		innerRect.left = finalRect.left + (25f * density);
		innerRect.top = finalRect.top + (38f * density);
		innerRect.right = (finalRect.right - finalRect.left) * 0.875f;
		innerRect.bottom = (finalRect.bottom - finalRect.top) * 0.71f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		SdkLog.logInfo("onDraw: ");

		canvas.clipRect(finalRect);
		bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, bounds, finalRect, textPaint);
		// The inner clip comes before translate, so it stays fixed while the fill moves by offset
		// and is cut off where it leaves the inner rect.
		canvas.clipRect(innerRect);
		canvas.translate(offset, 0f);
		paint.setColor(color);
		canvas.drawRect(innerRect, paint);
	}
}

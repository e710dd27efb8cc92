/*
 * Drawable that fills or strokes a rounded rectangle over its bounds, using an anti-aliased paint
 * that is configured once in the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable
{
	/**
	 * Static, so every instance shares it. draw overwrites it with the current bounds before each
	 * use, which avoids allocating a RectF per frame.
	 */
	private static final RectF tempRect = new RectF();
	private float radius;
	private Paint paint;
	
	private int alpha;
	private ColorFilter colorFilter;

	public RoundRectDrawable(int color, Paint.Style style, float strokeWidth, int alpha, float radius)
	{
		super();
		this.radius = radius;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		// This must follow setColor, because setColor also sets the paint's alpha from the color.
		// Calling it afterwards lets the separate alpha argument take effect.
		paint.setAlpha(alpha);
		paint.setStyle(style);
		paint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		int width = bounds.width(), height = bounds.height();
		
		// Empty bounds, or bounds with a negative size, draw nothing.
		if(width > 0 && height > 0){
			canvas.save();
			tempRect.set(bounds);
			canvas.drawRoundRect(tempRect, radius, radius, paint);
			canvas.restore();
		}
	}
	
	@Override
	public int getOpacity()
	{
		// Reported as translucent because the rounded corners leave pixels uncovered.
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
	
	@Override
	public void setColorFilter(ColorFilter cf)
	{
		this.colorFilter = cf;
	}
}

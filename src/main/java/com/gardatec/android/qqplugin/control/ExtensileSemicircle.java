/*
 * Draws a white filled circle whose top edge stays at half the view height, with its sides
 * spreading beyond the view as it grows. Geometry is fixed on the first layout. setR widens the
 * circle by an extent, and a large drop back to zero is animated by posting run repeatedly on a
 * Handler.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ExtensileSemicircle
        extends View
        implements Runnable {

    private Paint paint;
    private Handler handler;

    int width;
    int centerX;
    int centerY;
    int extent;
    int height;
    int radius;
    private boolean isSetSize = true;
    int step;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.extent < 0)
            this.extent = 0;
        // Adding extent to both the radius and the centre keeps the top point at y = height/2.
        canvas.drawCircle(this.centerX, this.extent + this.centerY, this.radius + this.extent, this.paint);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout is measured; later size changes keep the old geometry.
        if (this.isSetSize) {
            this.height = getHeight();
            this.width = getWidth();
            // circle whose chord across the view width sits at half the view height
            this.radius = (this.width * this.width / (4 * this.height) + this.height / 4);
            this.centerX = (this.width / 2);
            this.centerY = (this.radius + this.height / 2);
            this.isSetSize = false;
            this.extent = 0;
        }
    }

    private void initialize() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);
        this.handler = new Handler();
    }

    public ExtensileSemicircle(Context context) {
        super(context);
        initialize();
    }

    public ExtensileSemicircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExtensileSemicircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Each posted run removes one step. For example, extent 2000 with step 40 reaches 0 after 50
     * runs.
     */
    public void run() {
        this.extent -= this.step;
        if (this.extent >= this.step) {
            invalidate();
            return;
        }
        // A remainder below step is snapped to 0 and redrawn. A negative
        // extent is clamped to 0 in onDraw.
        if (this.extent < this.step) {
            this.extent = 0;
            invalidate();
        }
    }

    public void setR(int newExtent) {
        int i = 0;
        // Only a drop to 0 from more than 1000 above is animated. Extent is not changed here; the
        // 50 delayed runs reduce it. Example: extent 2000 gives step 2049 / 50 = 40.
        if ((this.extent - newExtent > 1000) && (newExtent == 0)) {
            // shrink back in 50 animation steps, 20 ms apart; the step is rounded up so the
            // 50 steps reach 0
            this.step = ((this.extent - newExtent + 49) / 50);
            while (true) {
                if (i >= 50) {
                    return;
                }
                this.handler.postDelayed(this, 20 * i);
                i += 1;
            }
        }
        // With step 0, runs still pending from an earlier animation only redraw a non-negative
        // extent without changing it.
        this.step = 0;
        if (this.extent != newExtent) {
            this.extent = newExtent;
            invalidate();
        }
    }
}

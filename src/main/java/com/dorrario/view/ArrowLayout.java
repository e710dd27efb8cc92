/*
 * Draws a bordered panel with a triangular notch rising from its top edge, centred over one of
 * four equal horizontal quarters, and holds inflated child views for an icon, a service label and
 * an optional market label. createArrowLayout inflates the layout, stores the arrow size, slot and
 * stroke width, then finds the child views and pushes the content below the notch. onDraw rebuilds
 * one closed path from those fields on every pass, fills it, then strokes it. highlight and
 * clearHighlight only swap the fill value and request a redraw.
 */
package com.dorrario.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ArrowLayoutTouchListener;

public class ArrowLayout extends RelativeLayout {
    private int arrowHeight = 40;
    private int arrowPosition;
    private OnClickListener clickListener;
    private LinearLayout contentLayout;
    private int fillColor = -1;
    private Path outlinePath = new Path();
    private Paint paint = new Paint();
    private Point leftTopPoint = new Point();
    private Point arrowLeftPoint = new Point();
    private Point arrowTipPoint = new Point();
    private Point arrowRightPoint = new Point();
    private Point rightTopPoint = new Point();
    private Point rightBottomPoint = new Point();
    private Point leftBottomPoint = new Point();
    private ImageView serviceIcon;
    private TextView serviceText;
    private TextView marketText;
    private int strokeColor = -1447447;
    private float strokeWidth = 1.0f;
    /**
     * Built with this instance; the static getClickListener exposes the stored click listener to
     * code outside the class.
     */
    private OnTouchListener touchListener = new ArrowLayoutTouchListener(this);

    public static OnClickListener getClickListener(ArrowLayout layout) {
        return layout.clickListener;
    }

    public ArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the outline would never be painted.
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        setOnTouchListener(this.touchListener);
    }

    private void setArrow(int arrowHeight, int arrowPosition, float strokeWidth) {
        this.arrowHeight = arrowHeight;
        setArrowPosition(arrowPosition);
        this.strokeWidth = strokeWidth;
    }

    /**
     * Clamps to the four slots 0..3 used by computeArrowCenter, so 5 becomes 3 and -2 becomes 0.
     */
    private void setArrowPosition(int position) {
        if (position < 0) {
            this.arrowPosition = 0;
        } else if (position > 3) {
            this.arrowPosition = 3;
        } else {
            this.arrowPosition = position;
        }
    }

    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int arrowCenter = computeArrowCenter();
        this.leftTopPoint.set(0, this.arrowHeight);
        this.arrowLeftPoint.set(arrowCenter - this.arrowHeight, this.arrowHeight);
        // The tip sits half a stroke below the top so the stroke's outer half is not clipped; a
        // strokeWidth of 3.0 gives 3 / 2 = 1 in integer division.
        this.arrowTipPoint.set(arrowCenter, ((int) this.strokeWidth) / 2);
        // This reduces to arrowCenter + arrowHeight, so the notch's base is twice its height and
        // the sides slope at 45 degrees.
        this.arrowRightPoint.set((this.arrowHeight * 2) + (arrowCenter - this.arrowHeight), this.arrowHeight);
        this.rightTopPoint.set(width, this.arrowHeight);
        // Both bottom corners are inset by half a stroke for the same clipping reason as the tip.
        this.rightBottomPoint.set(width, height - (((int) this.strokeWidth) / 2));
        this.leftBottomPoint.set(0, height - (((int) this.strokeWidth) / 2));
        this.outlinePath.reset();
        this.outlinePath.moveTo(this.leftTopPoint.x, this.leftTopPoint.y);
        this.outlinePath.lineTo(this.arrowLeftPoint.x, this.arrowLeftPoint.y);
        this.outlinePath.lineTo(this.arrowTipPoint.x, this.arrowTipPoint.y);
        this.outlinePath.lineTo(this.arrowRightPoint.x, this.arrowRightPoint.y);
        this.outlinePath.lineTo(this.rightTopPoint.x, this.rightTopPoint.y);
        this.outlinePath.lineTo(this.rightBottomPoint.x, this.rightBottomPoint.y);
        this.outlinePath.lineTo(this.leftBottomPoint.x, this.leftBottomPoint.y);
        this.outlinePath.close();
        this.paint.setColor(this.fillColor);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.outlinePath, this.paint);
        // Stroking after filling the same path draws the border on top of the fill.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.strokeColor);
        canvas.drawPath(this.outlinePath, this.paint);
        super.onDraw(canvas);
    }

    private int computeArrowCenter() {
        // With width 400 each quarter is 100, and position 2 gives (3 * 100 + 2 * 100) / 2 = 250,
        // the middle of the third quarter.
        int width = getWidth() / 4;
        return ((this.arrowPosition + 1) * width + (this.arrowPosition * width)) / 2;
    }

    public void highlight() {
        this.fillColor = -1052689;
        invalidate();
    }

    public void clearHighlight() {
        this.fillColor = -1;
        invalidate();
    }

    /**
     * Overrides the View method without calling super, so the listener is only stored here and is
     * reached through getClickListener.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    private void initViews() {
        this.contentLayout = (LinearLayout) findViewById(2131370069);
        LayoutParams lp = (LayoutParams) this.contentLayout.getLayoutParams();
        // Reads arrowHeight and strokeWidth, so setArrow must run before this; the margins keep
        // the content below the notch and off the bottom border.
        lp.topMargin = this.arrowHeight;
        lp.bottomMargin = (int) this.strokeWidth;
        this.contentLayout.setLayoutParams(lp);
        this.serviceIcon = (ImageView) findViewById(2131369863);
        this.serviceText = (TextView) findViewById(2131369861);
        this.marketText = (TextView) findViewById(2131369862);
        // The market label stays hidden until setMarketText supplies text.
        this.marketText.setVisibility(View.GONE);
    }

    public void recycleCache() {
        destroyDrawingCache();
    }

    public void setServiceIcon(Drawable drawable) {
        // These setters do nothing until initViews has looked up the child views.
        if (this.serviceIcon != null) {
            this.serviceIcon.setImageDrawable(drawable);
        }
    }

    public void setServiceText(String text) {
        if (this.serviceText != null) {
            this.serviceText.setText(text);
        }
    }

    public void setMarketText(String text) {
        if (this.marketText != null) {
            this.marketText.setText(text);
            this.marketText.setVisibility(View.VISIBLE);
        }
    }

    public static ArrowLayout createArrowLayout(Context context, int arrowHeight, int arrowPosition, float strokeWidth) {
        View view = View.inflate(context, 2130970384, null);
        // The inflated root must be an ArrowLayout, otherwise this cast throws ClassCastException.
        ArrowLayout layout = (ArrowLayout) view;
        layout.setArrow(arrowHeight, arrowPosition, strokeWidth);
        layout.initViews();
        return layout;
    }
}

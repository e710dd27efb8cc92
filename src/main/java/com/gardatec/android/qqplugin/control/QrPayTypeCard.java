/*
 * Selectable card showing a title and a logo, with a highlight layer that appears while a
 * clickable card is pressed. init inflates the card layout into this FrameLayout and looks up the
 * title, logo and highlight views, which the touch, selection and title methods then change.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.WidgetIdRes;
import com.gardatec.android.qqplugin.util.WidgetLayoutRes;
import com.gardatec.android.qqplugin.util.WidgetResUtil;

public class QrPayTypeCard extends FrameLayout{

	protected Context mContext;
	protected TextView mTitle;
	protected ImageView mLogo;
	private LinearLayout highlightLayout;
	
	public QrPayTypeCard(Context context) {
		super(context);
		init(context);
	}
	
	public QrPayTypeCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context c) {
        mContext = c.getApplicationContext();

        // attachToRoot is true, so the returned view is this card and the lookups below search its
        // newly added children.
        View view = LayoutInflater.from(c).inflate(WidgetResUtil
                .getLayoutId(c, WidgetLayoutRes.QR_PAY_TYPE_CARD), this, true);
        mTitle = (TextView) view.findViewById(WidgetResUtil.getViewId(c, WidgetIdRes.QR_CARD_TITLE));
        mLogo = (ImageView) view.findViewById(WidgetResUtil.getViewId(c, WidgetIdRes.QR_CARD_LOGO));
        highlightLayout = (LinearLayout) view.findViewById(WidgetResUtil.getViewId(c, WidgetIdRes.QR_CARD_HIGHLIGHT));
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A card that is not clickable never shows the highlight and gets only the base behaviour.
		if (!isClickable()) {
			return super.onTouchEvent(event);
		}
		
        // The highlight is shown on down and hidden on up or cancel. Moves fall to default, so it
        // stays on while the finger slides, until the gesture ends.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            highlightLayout.setVisibility(View.VISIBLE);
            break;
        case MotionEvent.ACTION_UP:
        	highlightLayout.setVisibility(View.GONE);
            break;
        case MotionEvent.ACTION_CANCEL:
        	highlightLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        // Delegated in every case so the base view still does its click handling and calls click
        // listeners.
        return super.onTouchEvent(event);
    }
	
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			mTitle.setTextColor(Color.BLACK);
            mLogo.setVisibility(View.VISIBLE);
		} else {
			mTitle.setTextColor(Color.BLACK);
            mLogo.setVisibility(View.GONE);
		}
	}
	
	public void setTitle(int title) {
        mTitle.setText(title);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}

/*
 * Card showing a title, a logo image and an amount, inflated from its own layout into this
 * FrameLayout. Each setter writes straight into a view found during init, so the setters rely on
 * that layout containing the title, amount and logo ids.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.WidgetIdRes;
import com.gardatec.android.qqplugin.util.WidgetLayoutRes;
import com.gardatec.android.qqplugin.util.WidgetResUtil;

public class QrTransUserCard extends FrameLayout{

	protected Context mContext;
	protected TextView mTitle;
	protected ImageView mLogo;
	private TextView amountView;
	
	public QrTransUserCard(Context context) {
		super(context);
		init(context);
	}
	
	public QrTransUserCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context c) {
        mContext = c.getApplicationContext();
        View view = LayoutInflater.from(c).inflate(WidgetResUtil
                .getLayoutId(c, WidgetLayoutRes.QR_TRANS_USER_CARD), this, true);
        mTitle = (TextView) view.findViewById(WidgetResUtil.getViewId(c, WidgetIdRes.QR_CARD_TITLE));
        amountView = (TextView) view.findViewById(WidgetResUtil.getViewId(c, WidgetIdRes.QR_CARD_AMOUNT));
        mLogo = (ImageView) view.findViewById(WidgetResUtil.getViewId(c, WidgetIdRes.QR_CARD_LOGO));
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
	
	public void setLogo(Bitmap logo) {
    	// The bitmap becomes the view's background, not its image content, so it is stretched to
    	// the logo view's bounds.
    	mLogo.setBackgroundDrawable(new BitmapDrawable(logo));
    }
	
	/**
	 * The int is looked up as a string resource id, not shown as a number; to display an amount
	 * such as 250, pass it as a String to the overload below.
	 */
	public void setAmount(int strRessId) {
		amountView.setText(strRessId);
    }

	public void setAmount(String amount) {
		amountView.setText(amount);
    }
	
	public void setTitle(int strRessId) {
        mTitle.setText(strRessId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}

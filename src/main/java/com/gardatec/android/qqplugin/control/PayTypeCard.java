package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.PlainResources;

/**
 * One way to pay, as a card: the bank's or the purse's logo, a title, an optional subtitle, on the
 * card background of that bank (layout qb_tenpay_pay_type_card).
 */
public class PayTypeCard extends FrameLayout
{
	private ImageView logoView;
	private TextView titleView;
	private TextView subTitleView;

	public PayTypeCard(Context context)
	{
		super(context);
		init(context);
	}

	public PayTypeCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		LayoutInflater.from(context).inflate(PlainResources.getLayoutId(context, "qb_tenpay_pay_type_card"), this, true);
		logoView = (ImageView) findViewById(PlainResources.getViewId(context, "pay_type_card_logo"));
		titleView = (TextView) findViewById(PlainResources.getViewId(context, "pay_type_card_title"));
		subTitleView = (TextView) findViewById(PlainResources.getViewId(context, "pay_type_card_subtitle"));
		subTitleView.setVisibility(View.GONE);
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
	}

	public void setSubTitle(int resId)
	{
		subTitleView.setText(resId);
		subTitleView.setVisibility(View.VISIBLE);
	}

	/** A logo from the plug-in's drawables. */
	public void setLogoId(int resId)
	{
		if (resId != 0)
		{
			logoView.setImageResource(resId);
		}
	}

	/** The logo of a bank, loaded by its code; a disabled card shows it dimmed. */
	public void setLogoId(String bankCode, boolean disabled)
	{
		logoView.setAlpha(disabled ? 0.4f : 1f);
		BankImageUtil.getInstance(getContext()).setBankImage(bankCode, logoView);
	}

	public void setBackgroundId(int resId)
	{
		if (resId != 0)
		{
			setBackgroundResource(resId);
		}
	}
}

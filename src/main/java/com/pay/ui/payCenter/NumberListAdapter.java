/*
 * Builds the rows of an amount list from shared session state. Pay type 0 uses amount rows. Those
 * come from the count cache's keys when the cache is non-empty, otherwise from labels, and show
 * any bonus-coin count. Every other pay type uses pay rows, which show a price (optionally less a
 * coupon) and a selection mark. getCount decides keyed mode, which the row builders then read.
 * Whether prices show a decimal part is decided once at construction, so every row uses one
 * format.
 */
package com.pay.ui.payCenter;

import com.dorrario.qres.MR;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pay.ui.common.APUICommonMethod;

import app.pay.CountCache;
import app.pay.CouponManager;
import app.pay.Logger;
import app.pay.PayPrefs;
import app.pay.PayPrefs.PayMode;
import app.pay.PaySession;

/**
 * 金额列表适配器。
 */
public final class NumberListAdapter extends BaseAdapter {

	private Context context;
	private String[] labels;
	/**
	 * Only the four-argument constructor sets these; the direct-mode branch of createPayView
	 * indexes them by position.
	 */
	private String[] values, descriptions;
	/**
	 * keyedMode is written by getCount and read by createAmountView, so rows depend on getCount
	 * having been called first.
	 */
	private boolean keyedMode, showDecimal = false;
	private int selectedPosition = 0;

	public NumberListAdapter(Context c, String[] l) {
		this.context = c;
		this.labels = l;
		// Evaluated against the session and cache as they are now; later changes do not update it.
		showDecimal = hasFractionalPart();
	}

	public NumberListAdapter(Context c, String[] l, String[] e, String[] f) {
		this.context = c;
		this.labels = l;
		this.values = e;
		this.descriptions = f;
		showDecimal = hasFractionalPart();
	}

	@Override
	public int getCount() {
		// This is the same condition used for sign keys in GameListItemClickListener, so both
		// sides agree on what a position means.
		if (PaySession.getInstance().getPayType() == 0 && CountCache.getInstance().getCounts().size() > 0){
			keyedMode = true;
			return CountCache.getInstance().getCounts().size();
		}
		keyedMode = false;
		return labels.length;
	}

	@Override
	public Object getItem(int i) {
		// Returns a labels entry even in keyed mode, where rows come from the cache instead.
		return labels[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (PaySession.getInstance().getPayType() == 0) {
			return createAmountView(position, convertView, parent);
		}else{
			return createPayView(position, convertView, parent);
		}
	}

	private View createAmountView(int position, View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(MR.layout.s, null);
			}
			// The looked-up view is discarded.
			convertView.findViewById(MR.id.bl);
			TextView amountValue = (TextView) convertView.findViewById(MR.id.bn);
			TextView decorateCoinValue = (TextView) convertView.findViewById(MR.id.bm);
			TextView amountTotalCostPrice = (TextView) convertView.findViewById(MR.id.bk);
			
			String label = "";
			if(keyedMode){
				// The row text follows the cache's key iteration order, the same order used for
				// the click lookup.
				label = (String) CountCache.getInstance().getCounts().keySet().toArray()[position];
				String decorateCoin = (String) CountCache.getInstance().getCounts().get(label);
				// The bonus text is hidden for an empty count or "0"; a count of "5" shows as "("
				// + the ax string + "5)".
				if(TextUtils.isEmpty(decorateCoin) || decorateCoin.equals("0")) decorateCoinValue.setVisibility(View.INVISIBLE);
				else{
					decorateCoinValue.setVisibility(View.VISIBLE);
					decorateCoinValue.setText("("+context.getString(MR.string.ax)+decorateCoin+")");
				}
			}else{
				label = labels[position];
				decorateCoinValue.setVisibility(View.INVISIBLE);
			}
			amountValue.setText(label+PaySession.getInstance().getTradeNo()+PaySession.getInstance().getBankCode());
			
			String decorateTotalCost = APUICommonMethod.calcTotalCost(PaySession.getInstance().getPayType(), label, -1);
			// Index 0 is always shown; index 1 is added after "." only when showDecimal, so all
			// rows share one format.
			String[] costs = Logger.splitAmount(decorateTotalCost);
			String value = costs[0];
			if(showDecimal){
				value += "." + costs[1];
			}
			amountTotalCostPrice.setText(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	private View createPayView(int position, View convertView, ViewGroup parent) {
		try {
			if(convertView == null) convertView = LayoutInflater.from(context).inflate(MR.layout.t, null);
			convertView.findViewById(MR.id.bl);
			TextView amountValue = (TextView) convertView.findViewById(MR.id.bn);
			TextView amountTotalCostPrice = (TextView) convertView.findViewById(MR.id.bk);
			ImageView selectTag = (ImageView) convertView.findViewById(MR.id.bo);
			
			String label = labels[position];
			int payType = PaySession.getInstance().getPayType();
			String totalCost = "0";
			// Direct mode for pay types 4 and 5 prices rows from values and labels them from
			// descriptions instead of computing a cost.
			if((payType == 4 || payType == 5) && PayPrefs.getInstance().getMode() == PayMode.DIRECT){
				amountValue.setText(descriptions[position]);
				// Converts the price string to hundredths: "6.00" becomes 600 and "12.5" becomes
				// 1250.
				totalCost = String.valueOf(Math.round(Float.valueOf(values[position]) * 100));
				
				// 优惠券处理
				if(CouponManager.getInstance().hasSelectedCoupon() &&
						CouponManager.getInstance().isUsable() &&
						CouponManager.getInstance().meetsMinPrice(Integer.valueOf(totalCost))){
					// The price shown is 600 minus the coupon face value, formatted, when a
					// selected coupon is usable and 600 meets its minimum. Otherwise the raw value
					// string is shown.
					amountTotalCostPrice.setText(APUICommonMethod.formatPrice(Integer.valueOf(totalCost)-CouponManager.getInstance().getFaceValue() , -1));
				}else{
					amountTotalCostPrice.setText(values[position]);
				}
			}else{
				totalCost = APUICommonMethod.calcTotalCost(PaySession.getInstance().getPayType(), label, -1);
				String[] costs = Logger.splitAmount(totalCost);
				String value = costs[0];
				if(showDecimal){
					value += "." + costs[1];
				}
				// Pay type 4 appends the ae string to the label; others show the session remark, "
				// x ", then the label.
				if(payType == 4) amountValue.setText(label + context.getString(MR.string.ae) );
				else amountValue.setText(PaySession.getInstance().getRemark() + " x " + label);
				amountTotalCostPrice.setText(value);
			}
			
			// 选取状态下图片处理
			if(selectedPosition == position){
				// Only the row at selectedPosition shows the tag and colour b; every recycled row
				// is reset, so stale marks never remain.
				selectTag.setVisibility(View.VISIBLE);
				amountValue.setTextColor(context.getResources().getColorStateList(MR.color.b));
			} else {
				selectTag.setVisibility(View.INVISIBLE);
				amountValue.setTextColor(context.getResources().getColorStateList(MR.color.a));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * 判断列表中值是否带有小数部分
	 */
	private boolean hasFractionalPart(){
		// Returns true as soon as one row's fractional part does not end in "00". Null parts are
		// skipped, and any exception yields false.
		try {
			int size = CountCache.getInstance().getCounts().size();
			if(PaySession.getInstance().getPayType() == 0 && size > 0){
				for(int i=0;i<size;i++){
					String key = (String) CountCache.getInstance().getCounts().keySet().toArray()[i];
					String totalCost = APUICommonMethod.calcTotalCost(PaySession.getInstance().getPayType(), key, -1);
					String dec = Logger.splitAmount(totalCost)[1];
					if(dec != null){
						if(!dec.endsWith("00")){
							return true;
						}
					}
				}
			} else {
				for(int i=0;i<labels.length;i++){
					String label = labels[i];
					int payType = PaySession.getInstance().getPayType();
					// This check sits inside the loop, so direct mode returns false on the first
					// label; with no labels the result is also false.
					if((payType == 4 || payType == 5) && PayPrefs.getInstance().getMode() == PayMode.DIRECT){
						return false;
					}
					String totalCost = APUICommonMethod.calcTotalCost(PaySession.getInstance().getPayType(), label, -1);
					String dec = Logger.splitAmount(totalCost)[1];
					if(dec != null){
						if(!dec.endsWith("00")){
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

}

/*
 * Renders the goods-list rows, choosing layout and data source from the pay type in
 * APDataInterface. With pay type 0 and a non-empty TierConfig tier map, rows come from the map's
 * keys in key-set order, each with its mapped channel name. Otherwise rows come from the names
 * array passed in. getCount records which source applies in useMapData, so it must run before
 * getView, as a ListView does. Whether prices show decimals is decided once at construction, and
 * setSelectedIndex marks the highlighted row.
 */
package com.pay.ui.payCenter;

import com.pay.tool.APDataInterface;

import java.math.BigDecimal;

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

import unnamed.ChannelManager;
import unnamed.ChannelManager.ChannelType;

import unnamed.CouponConfig;
import com.pay.tool.APCommMethod;
import unnamed.PayState;
import unnamed.TierConfig;

public final class GoodsListAdapter extends BaseAdapter {

	/**
	 * In fixed-amount mode, amounts and titles are read at the same index as names, so they must
	 * be at least as long as names.
	 */
	private String[] names;
	private String[] amounts;
	private String[] titles;
	private Context context;
	private boolean useMapData;
	private boolean showDecimal = false;

	/**
	 * This form leaves amounts and titles null, so it suits only rows that never take the
	 * fixed-amount branch of buildItemView.
	 */
	public GoodsListAdapter(Context context, String[] prices) {
		this.context = context;
		this.names = prices;
		this.showDecimal = hasDecimalPrices();
	}

	public GoodsListAdapter(Context context, String[] prices, String[] amounts,
			String[] titles) {
		this.context = context;
		this.names = prices;
		this.amounts = amounts;
		this.titles = titles;
		this.showDecimal = hasDecimalPrices();
	}

	@Override
	public int getCount() {
		if (APDataInterface.singleton().getSaveType() == 0
				&& TierConfig.getInstance().getTierMap().size() > 0) {
			useMapData = true;
			return TierConfig.getInstance().getTierMap().size();
		} else {
			useMapData = false;
			return names.length;
		}
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int selectedIndex = 0;

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Pay type 0 uses the month layout even with an empty tier map; useMapData then makes the
		// row fall back to names.
		if (APDataInterface.singleton().getSaveType() == 0) {
			return buildMapItemView(position, convertView, parent);
		} else {
			return buildItemView(position, convertView, parent);
		}
	}

	private View buildMapItemView(int position, View convertView,
			ViewGroup parent) {
		View view = null;
		try {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(MR.layout.month_goods_item, null);
			} else {
				view = convertView;
			}

			view.findViewById(MR.id.goods_item_layout);
			TextView name = (TextView)view.findViewById(MR.id.goods_name);
			TextView channelNo = (TextView)view.findViewById(MR.id.channel_no);
			TextView price = (TextView)view.findViewById(MR.id.goods_price);

			String showPrice;
			if(useMapData){
				// Position indexes the key-set order, which BuyListItemClickListener also uses to
				// turn a clicked position back into a price.
				showPrice = (String) TierConfig.getInstance().getTierMap().keySet().toArray()[position];
				String channelName = (String) TierConfig.getInstance().getTierMap().get(showPrice);
				// A channel name that is empty or "0" hides the label but keeps its space.
				if(!TextUtils.isEmpty(channelName)&&!channelName.equals("0")){
					 channelNo.setVisibility(View.VISIBLE);
					 channelNo.setText("("+context.getString(MR.string.channel_prefix)+channelName+")");
				}else{
						 channelNo.setVisibility(View.INVISIBLE);
				}
			}else{
				showPrice = names[position];
				channelNo.setVisibility(View.INVISIBLE);
			}

			name.setText(showPrice + APDataInterface.singleton().getPropUnit() + APDataInterface.singleton().getUnit());
			String[] splitPrice = APCommMethod.splitDotted(APUICommonMethod.formatPriceTwoDecimals(APDataInterface
					.singleton().getSaveType(), showPrice, -1));
			// Example: "12.00" shows as "12" unless some list price has a fraction such as "50",
			// in which case every row keeps two decimals.
			showPrice = showDecimal ? splitPrice[0] + "." + splitPrice[1]
					: splitPrice[0];
			price.setText(showPrice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	private View buildItemView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(MR.layout.goods_item, null);
			} else {
				view = convertView;
			}

			view.findViewById(MR.id.goods_item_layout);
			TextView name = (TextView)view.findViewById(MR.id.goods_name);
			TextView price = (TextView)view.findViewById(MR.id.goods_price);

			String showPrice = names[position];
			int payType = APDataInterface.singleton().getSaveType();

			if ((payType == 4 || payType == 5) &&
				ChannelManager.getInstance().getChannelType() == ChannelType.FIXED_AMOUNT) {
				name.setText(titles[position]);
				// Example: amount "6.50" becomes 650 after moving the point two places. If the
				// coupon is usable, active and eligible for 650 with getAmount 100,
				// formatFenToYuan receives 550.
				BigDecimal amount = new BigDecimal(amounts[position].trim());
				int realAmount = amount.movePointRight(2).intValue();

				if (CouponConfig.getInstance().isCouponUsable()
						&& CouponConfig.getInstance().isCouponActive()&& CouponConfig.getInstance().isPriceEligible(realAmount)) {
					price.setText(APUICommonMethod.formatFenToYuan((realAmount - CouponConfig.getInstance().getAmount()), -1));
				} else {
					price.setText(amounts[position]);
				}

			} else {
				String[] splitPrice = APCommMethod.splitDotted(APUICommonMethod.formatPriceTwoDecimals(APDataInterface
						.singleton().getSaveType(), showPrice, -1));
				String showAmount = showDecimal ? splitPrice[0] + "." + splitPrice[1]
						: splitPrice[0];

				// Pay type 4 labels the row with the count plus the goods unit; other types use
				// the goods name, " x " and the count.
				if (payType == 4) {
					name.setText(showPrice + context.getString(MR.string.goods_unit));
				} else {
					name.setText(PayState.getInstance().getGoodsName() + " x " + showPrice);
				}

				price.setText(showAmount);
			}

			ImageView icon = (ImageView) view.findViewById(MR.id.select_icon);
			// Only the selected row gets the icon and colorB. Recycled views are reset to
			// INVISIBLE and colorA, so a stale highlight does not carry over.
			if(selectedIndex == position) {
				icon.setVisibility(View.VISIBLE);
				name.setTextColor(context.getResources().getColorStateList(MR.color.colorB));
			} else {
				icon.setVisibility(View.INVISIBLE);
				name.setTextColor(context.getResources().getColorStateList(MR.color.colorA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;

	}

	/**
	 * A price counts as decimal when the part after the dot, after two-decimal formatting, does
	 * not end in "00". The first such price returns true.
	 */
	private boolean hasDecimalPrices() {
		boolean showDecimalTemp = false;
		try {
			int numPrices = TierConfig.getInstance().getTierMap().size();
			if (APDataInterface.singleton().getSaveType() == 0
					&& numPrices > 0) {
				for (int i = 0; i < numPrices; i++) {
					String price = (String) TierConfig.getInstance().getTierMap().keySet()
							.toArray()[i];
					String[] splitPrice = APCommMethod.splitDotted(APUICommonMethod.formatPriceTwoDecimals(APDataInterface
							.singleton().getSaveType(), price, -1));
					if (splitPrice[1] != null
							&& !splitPrice[1].endsWith("00")) {
						showDecimalTemp = true;
						break;
					} else {
						showDecimalTemp = false;
					}
				}
			} else {
				for (int i = 0; i < names.length; i++) {
					String price = names[i];
					int payType = APDataInterface.singleton().getSaveType();
					// In pay types 4 and 5 with a fixed-amount channel, the result is false at the
					// first item, since those rows show the raw amounts.
					if(payType == 4 || payType == 5) {
						if (ChannelManager.getInstance().getChannelType() == ChannelType.FIXED_AMOUNT) {
							showDecimalTemp = false;
							break;
						}
					}
					String[] splitPrice = APCommMethod.splitDotted(APUICommonMethod.formatPriceTwoDecimals(APDataInterface
							.singleton().getSaveType(), price, -1));
					if (splitPrice[1] != null
							&& !splitPrice[1].endsWith("00")) {
						showDecimalTemp = true;
						break;
					} else {
						showDecimalTemp = false;
					}
				}
			}
		} catch (Exception e) {
		}
		// Any exception yields false, because a true result always breaks out before further work.
		return showDecimalTemp;
	}

}

/*
 * Builds the rows of an Android payment-channel list from a list of APChannelInfo entries. getView
 * picks one of four layouts from channelId and subChannelId, then fills in the name, info and
 * discount text and the backgrounds. A "more" entry gets its button layout back with nothing
 * filled in. Each call inflates a new view instead of reusing one. getCount, getItem and getItemId
 * all read the same list by position.
 */
package com.pay.ui.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.tool.APBigNum;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;
import com.gardatec.android.qqplugin.util.BankImageUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class APChannelListAdapter extends BaseAdapter {
	/**
	 * Holds APChannelInfo objects, which getView casts back. The constructor replaces this empty
	 * default with the caller's list, so later changes to that list show up in the adapter.
	 */
	private List channelList = new ArrayList();
	private Context context;

	/**
	 * Keeps the caller's list itself, not a copy. A null list would make getCount throw.
	 */
	public APChannelListAdapter(Context context, List channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	/**
	 * Layout and resource ids are looked up by name through APCommMethod, so each row costs a
	 * lookup for every resource it touches.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		APChannelInfo channel;
		View view;
		// A new view is always inflated; convertView is only returned on failure
		try {
			channel = (APChannelInfo) channelList.get(position);

			LayoutInflater mInflater = LayoutInflater.from(context);
			boolean bQdqb = channel.channelId.equals("qdqb");
			// Wallet-style ids ("qdqb", "qbqd", "cft") and any "bank" entry other than "bindBank"
			// share the header item layout.
			if (bQdqb || channel.channelId.equals("qbqd")
					|| channel.channelId.equals("cft")
					|| (channel.channelId.equals("bank") && !channel.subChannelId
							.equals("bindBank"))) {
				view = mInflater.inflate(
						APCommMethod.getLayoutId(context,
								"boss_unipay_channel_header_item"), null);
			} else if (channel.channelId.equals("bank")
					&& channel.subChannelId.equals("bindBank")) {
				view = mInflater
						.inflate(
								APCommMethod
										.getLayoutId(
												context,
												"boss_unipay_channel_header_bindbank"),
								null);
			} else if (channel.channelId.equals("more")) {
				// Returns at once: the more-button row needs no binding, so the second try block
				// is skipped.
				return mInflater.inflate(APCommMethod.getLayoutId(context,
						"boss_unipay_channel_morebtn"), null);
			} else {
				view = mInflater.inflate(APCommMethod.getLayoutId(context,
						"boss_unipay_channel_list_item"), null);
			}
		} catch (Exception e) {
			// Covers a bad position, a null channelId and failed inflation. The returned
			// convertView may be null.
			e.printStackTrace();
			return convertView;
		}

		// These branches repeat the layout choice above, so each branch looks up the ids belonging
		// to the layout it inflated. Any exception here is printed, and the partly bound view is
		// still returned.
		try {
			if (channel.channelId.equals("qdqb")
					|| channel.channelId.equals("qbqd")
					|| channel.channelId.equals("cft")
					|| (channel.channelId.equals("bank") && !channel.subChannelId
							.equals("bindBank"))) {
				LinearLayout llItem = (LinearLayout) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channel_normalitemlayout"));
				TextView tvChannelName = (TextView) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channelName"));
				tvChannelName.setText(channel.channelName);

				// The first row gets its own background drawable and every later row gets the
				// bottom-item drawable. For example, position 0 uses boss_unipay_dr_list and
				// position 3 uses boss_unipay_dr_list_itembottom.
				if (position == 0) {
					llItem.setBackgroundResource(APCommMethod.getDrawableId(
							context, "boss_unipay_dr_list"));
				} else {
					llItem.setBackgroundResource(APCommMethod.getDrawableId(
							context, "boss_unipay_dr_list_itembottom"));
				}
			} else if (channel.channelId.equals("bank")
					&& channel.subChannelId.equals("bindBank")) {
				TextView tvName = (TextView) view.findViewById(APCommMethod.getId(
						context, "boss_unipay_id_channelName"));
				TextView tvInfo = (TextView) view.findViewById(APCommMethod.getId(
						context, "boss_unipay_id_channelInfo"));
				TextView tvDiscount = (TextView) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channelDiscount"));

				tvName.setText(channel.channelName);

				String channelInfo = channel.channelInfo;
				// Null or empty info hides the line entirely rather than showing a blank line.
				if (channelInfo != null && channelInfo.length() > 0) {
					tvInfo.setText(channelInfo);
					tvInfo.setVisibility(View.VISIBLE);
				} else {
					tvInfo.setVisibility(View.GONE);
				}

				String channelDiscount = channel.channelDiscount;
				// A discount of "100" is treated the same as no discount. For example, "95" shows
				// as "95" plus the suffix, while "100" or "" leaves nothing to show.
				if (channelDiscount != null
						&& channelDiscount.length() > 0
						&& !channelDiscount.equals("100")) {
					tvDiscount.setText(channelDiscount + "折");
				} else {
					tvDiscount.setVisibility(View.GONE);
				}
			} else {
				// Reached only by channels that are not "more" and did not match either header
				// condition above.
				RelativeLayout rlItem = (RelativeLayout) view
						.findViewById(APCommMethod.getId(context,
								"boss_unipay_id_channel_itemlayout"));
				ImageView ivChannelLogo = (ImageView) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channelLogo"));
				TextView tvChannelName = (TextView) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channelName"));
				TextView tvChannelDiscount = (TextView) view
						.findViewById(APCommMethod.getId(context,
								"boss_unipay_id_channelDiscount"));
				TextView tvChannelInfo = (TextView) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channelInfo"));
				TextView tvChannelKJ = (TextView) view.findViewById(APCommMethod
						.getId(context, "boss_unipay_id_channelKJ"));

				if (channel.channelId.equals("bank")
						&& !channel.subChannelId.equals("bindBank")) {
					String channelInfo = channel.channelInfo;
					if (channelInfo != null && channelInfo.length() > 0) {
						TextView tvBankTail = (TextView) view.findViewById(APCommMethod
								.getId(context, "boss_unipay_id_channelBankTail"));
						tvBankTail.setVisibility(View.VISIBLE);
					}

					BankImageUtil.getInstance(context).setBankCardWhiteLogo(
							channel.channelLogo, ivChannelLogo);
					int redId = BankImageUtil.getInstance(context)
							.getBankCardBackgroundId(channel.channelLogo);
					rlItem.setBackgroundResource(redId);

					tvChannelKJ.setVisibility(View.VISIBLE);
				} else {
					String channelLogoID = channel.channelLogo;
					// A lookup result of 0 means no drawable was found by that name, so the logo
					// keeps whatever background the layout gives it.
					int rid = APCommMethod.getDrawableId(context, channelLogoID);
					if (rid != 0) {
						ivChannelLogo.setBackgroundResource(rid);
					}

					String channelBackgroungID = channel.channelBackgroud;
					// Backgrounds use the same name-to-id lookup as logos. When the lookup returns
					// 0, the row keeps its layout background.
					int redId = APCommMethod.getDrawableId(context,
							channelBackgroungID);
					if (redId != 0) {
						rlItem.setBackgroundResource(redId);
					}
				}

				tvChannelName.setText(channel.channelName);

				// Same rule as the bindBank row: a value that is null, empty or "100" hides the
				// discount view.
				String channelDiscount = channel.channelDiscount;
				if (channelDiscount != null
						&& channelDiscount.length() > 0
						&& !channelDiscount.equals("100")) {
					tvChannelDiscount.setText(channelDiscount + "折");
				} else {
					tvChannelDiscount.setVisibility(View.GONE);
				}

				// When info is present, the text shown is taken from channelInfo unchanged for
				// these channels.
				String channelInfo = channel.channelInfo;
				if (channelInfo != null && channelInfo.length() > 0) {
					String channelId = channel.channelId;
					String channelInfo1 = channel.channelInfo;
					DecimalFormat df = new DecimalFormat();// 格式化小数
					String pattern = "0.##";
					df.applyPattern(pattern);// 保留两位小数

					if (channelId.equals("qdqb")) {
						String gold = df.format(APBigNum.divide(APDataInterface
								.singleton().getAccountBalance(), 10.0));
						channelInfo1 = gold
								+ APUICommonMethod
										.getAcctUintWithChannelName(channelId);
					} else if (channelId.equals("qbqd")) {
						String gold = df.format(APBigNum.divide(APDataInterface
								.singleton().getAccountBalance(), 100.0));
						channelInfo1 = gold
								+ APUICommonMethod
										.getAcctUintWithChannelName(channelId);
					} else if (channelId.equals("cft")) {
						channelInfo1 += "元";
					}
					tvChannelInfo.setText(channelInfo1);
					tvChannelInfo.setVisibility(View.VISIBLE);
				} else {
					tvChannelInfo.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public int getCount() {
		// Reads the live list size, so the count reflects any changes made to the caller's list.
		return channelList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position throws from List.get. Callers get the raw APChannelInfo object
		// back.
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

}

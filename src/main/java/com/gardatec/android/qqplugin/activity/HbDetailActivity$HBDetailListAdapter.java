/*
 * Adapter that shows the entries of a detail model's listData as fixed-height rows that cannot be
 * clicked. Each row is inflated once from a layout looked up by name, then rebound on every
 * getView call: name, time, amount, like icon, portrait and divider. The first row can also get a
 * centered badge over its background. Binding the last position sends message 6 to the supplied
 * handler.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.List;

class HbDetailActivity$HBDetailListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private HbDetailActivity$HBDetailJSONModel model;
	private Handler handler;

	final HbDetailActivity activity;

	public HbDetailActivity$HBDetailListAdapter(HbDetailActivity activity,
			HbDetailActivity$HBDetailJSONModel model, Context context,
			Handler handler) {
		this.activity = activity;
		this.model = model;
		this.items = model.listData;
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Adds up per-character widths, each rounded up, so the result is never below the real width.
	 * For example, widths 3.2 and 4.0 give 4 + 4 = 8. Null or empty text gives 0.
	 */
	private int measureTextWidth(Paint paint, String text) {
		int allSpace = 0;
		if (text != null && text.length() > 0) {
			int len = text.length();

			float[] widths = new float[len];
			paint.getTextWidths(text, widths);
			for (int j = 0; j < len; j++) {
				allSpace += Math.ceil(widths[j]);
			}
		}

		return allSpace;

	}

	/**
	 * View ids are resolved at runtime by name, so "contendtime" looks up
	 * "qb_hbdetail_hblistitem_contendtime"; every row id passes through here.
	 */
	private int getItemResId(String resName) {
		return ResourceUtil.getViewId(context, "qb_hbdetail_hblistitem_" + resName);
	}

	private void bindItem(int index, View layoutView) {
		HbDetailActivity$HBDetailJSONModel$ItemModel itemModel = (HbDetailActivity$HBDetailJSONModel$ItemModel) this.items.get(index);

		TextView nameView = (TextView) layoutView
				.findViewById(getItemResId("personalname"));
		String name = itemModel.personalName;
		TextView contendTimeView = (TextView) layoutView
				.findViewById(getItemResId("contendtime"));
		contendTimeView.setText(itemModel.contendTime);

		TextView contendAmountView = (TextView) layoutView
				.findViewById(getItemResId("contendamount"));
		contendAmountView.setText(itemModel.contendAmount);

		int likeUnlike = itemModel.likeUnlike;
		updateLikeIcon(layoutView, likeUnlike);

		// updateLuckyKing must run before the name is set, because the default name is used only
		// when the badge shows (first row), personalName equals qqID and defaultName is non-empty.
		boolean isShowLucky = updateLuckyKing(layoutView, index);
		if (isShowLucky && itemModel.personalName.equals(itemModel.qqID)
				&& !Utils.isEmpty(itemModel.defaultName)) {
			name = itemModel.defaultName;
		}
		// The name is shortened through Utils.ellipsizeText with a limit of 128f, using the view's
		// own paint.
		nameView.setText(Utils.ellipsizeText(context, name, 128f,
				nameView.getPaint()));

		ImageView portraitImageView = (ImageView) layoutView
				.findViewById(getItemResId("personalportraitimg"));
		// A null portrait falls back to the default drawable, so a recycled row never keeps
		// another entry's bitmap.
		if (itemModel.personalPortrait == null) {
			portraitImageView.setImageResource(ResourceUtil.getDrawableId(context,
					"tenpay_ico_qq_default"));
		} else {
			portraitImageView.setImageBitmap(itemModel.personalPortrait);
		}
		ImageView dividerImage = (ImageView) layoutView
				.findViewById(getItemResId("bottomdivider"));
		// The first row's divider is INVISIBLE rather than GONE, so the row keeps the same layout
		// as the others.
		if (index == 0) {
			dividerImage.setVisibility(View.INVISIBLE);
		} else {
			dividerImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Visibility is reset on every bind because rows are recycled. Any value other than the two
	 * attitudes hides the icon with GONE.
	 */
	private void updateLikeIcon(View convertView, int likeType) {
		ImageView likeUnlikeIcon = (ImageView) convertView
				.findViewById(getItemResId("likeunlikeicon"));
		likeUnlikeIcon.setVisibility(View.VISIBLE);
		if (likeType == HbDetailActivity$HbDetailLikeManager.LikeAttitude) {
			likeUnlikeIcon.setImageResource(ResourceUtil.getDrawableId(
					context, "tenpay_hbdetail_likeicon_click"));
		} else if (likeType == HbDetailActivity$HbDetailLikeManager.UnlikeAttitude) {
			likeUnlikeIcon.setImageResource(ResourceUtil.getDrawableId(
					context, "tenpay_hbdetail_unlikeicon_click"));
		} else {
			likeUnlikeIcon.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	private boolean updateLuckyKing(View convertView, int index) {
		boolean isShowLucky;
		TextView luckyKingTextView = (TextView) convertView
				.findViewById(getItemResId("luckyking"));
		ImageView bg = (ImageView) convertView.findViewById(getItemResId("luckyking_bg"));
		// Measured sizes can be 0 before the first layout pass, so fallbacks of 44×16 dip keep the
		// centering maths usable.
		int dstWidth = bg.getMeasuredWidth();
		int dstHeight = bg.getMeasuredHeight();
        if(dstWidth <= 0)
            dstWidth = Utils.dip2px(context,44);
        if(dstHeight <= 0)
            dstHeight = Utils.dip2px(context,16);

		if (index == 0 && model.sendObject.isShowLucky) {
			// The badge stays hidden while its offset is computed and is shown again once it is
			// positioned.
			luckyKingTextView.setVisibility(View.INVISIBLE);
			bg.setVisibility(View.INVISIBLE);
			
			int textWidth = measureTextWidth(luckyKingTextView.getPaint(),
					luckyKingTextView.getText().toString());
			// dx is half the horizontal slack. For example, a 132 px background and 60 px text
			// give dx = 36.
			float dx = (dstWidth - textWidth) / 2;
			Paint.FontMetrics tmp = luckyKingTextView.getPaint()
					.getFontMetrics();
			// dy uses the rounded-up font height. For example, a 48 px background and a 30 px font
			// height give dy = 9.
			float dy = (float) ((dstHeight - Math.ceil(tmp.descent - tmp.ascent)) / 2d);
			// On API 11 and above, the text is translated left and up by dx and dy; older versions
			// shift it through margins instead.
			if (Build.VERSION.SDK_INT >= 11) {
				luckyKingTextView.setTranslationX(-dx);
				luckyKingTextView.setTranslationY(-dy);
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) luckyKingTextView
						.getLayoutParams();
				// The original margins are stored in the tag once, so a recycled row adds offsets
				// to the base margins rather than piling them up.
				if (luckyKingTextView.getTag() == null) {
					luckyKingTextView.setTag(new int[] { layoutParams.bottomMargin, layoutParams.rightMargin });
				}
				int[] baseMargins = (int[]) luckyKingTextView.getTag();
				layoutParams.bottomMargin = baseMargins[0] + (int) (dy / 2f);
				layoutParams.rightMargin = (int) (dx / 4f + baseMargins[1]);
				luckyKingTextView.setLayoutParams(layoutParams);
			}

			luckyKingTextView.setVisibility(View.VISIBLE);
			bg.setVisibility(View.VISIBLE);
			isShowLucky = true;
		} else {
			// Every row other than the first, or any row when the model flag is off, hides the
			// badge and reports false.
			luckyKingTextView.setVisibility(View.INVISIBLE);
			bg.setVisibility(View.INVISIBLE);
			isShowLucky = false;
		}
		return isShowLucky;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view. Its height is fixed at 68 dip
		// and its divider at 1 px.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					ResourceUtil.getLayoutId(context, "tenpay_hb_detail_hblist_item_layout"), null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context,68)));

			ImageView imageView = (ImageView) convertView
					.findViewById(getItemResId("bottomdivider"));
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}

		bindItem(index, convertView);

		// Message 6 is sent each time the last position is bound, which can happen again when the
		// list scrolls back to it.
		if (index == items.size() - 1) {
			handler.sendEmptyMessage(6);
		}

		return convertView;
	}

	/**
	 * Every row returns false, so no row can be clicked or selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}

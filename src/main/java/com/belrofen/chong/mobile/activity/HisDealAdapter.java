/*
 * Backs a list of past deals, one row per DealInfo, showing the phone number, state text, price
 * and phone name. The constructor calls initHisItemView once to look up colors and view IDs by
 * name, and getView reuses them for every row. getView inflates a row only when no recycled view
 * is passed in, and caches the row's TextViews in a ViewHolder stored as the view's tag.
 */
package com.belrofen.chong.mobile.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrofen.chong.mobile.bo.DealInfo;
import com.belrofen.chong.util.PhoneUtil;
import com.belrofen.chong.util.Resource;

import java.util.List;

public class HisDealAdapter extends BaseAdapter {
    public List<DealInfo> mDealInfoList;
    public Context mContext;
    public int mOrangeColorId;
    public int mBlackColorId;
    public int mViewId;
    public int mPhoneNumViewId;
    public int mDealStateViewId;
    public int mPhoneNameViewId;
    public int mDealPriceViewId;

    public HisDealAdapter(Context context, List<DealInfo> dealInfoList) {
        mContext = context;
        mDealInfoList = dealInfoList;
        initHisItemView();
    }

    /**
     * Only swaps the reference. The adapter does not call notifyDataSetChanged itself, so the list
     * shows the new data only after that call.
     */
    public void setDealInfoList(List<DealInfo> dealInfoList) {
        this.mDealInfoList = dealInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built with null shows an empty list.
        return mDealInfoList == null ? 0 : mDealInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null check here. It expects a non-null list and a position
        // below getCount().
        return mDealInfoList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // 产生一个Item对 convertView
        ViewHolder viewHolder = null;
        long startTime = System.currentTimeMillis();
        // Inflation and findViewById run only for new rows. A recycled row brings its ViewHolder
        // along in its tag.
        if (convertView == null) {
            view = View.inflate(mContext, mViewId, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_phone = (TextView) view.findViewById(mPhoneNumViewId);
            viewHolder.tv_state = (TextView) view
                    .findViewById(mDealStateViewId);
            viewHolder.tv_name = (TextView) view
                    .findViewById(mPhoneNameViewId);
            viewHolder.tv_face = (TextView) view
                    .findViewById(mDealPriceViewId);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // 做一个减速处理 不用每次都调用 findViewById（）方法
            viewHolder = (ViewHolder) view.getTag();
        }
        // Guards a position past the end. With 3 deals and position 3, 3 + 1 > 3, so the view
        // comes back unchanged, and a recycled row keeps its old text.
        if (position + 1 > mDealInfoList.size()) {
            return view;
        }
        Log.d("PositionSam", "adi=" + position);
        DealInfo dealInfo = mDealInfoList.get(position);
        // A null entry also leaves a recycled row's previous contents in place.
        if (dealInfo != null) {
            viewHolder.tv_phone.setText(dealInfo.phoneNum);
            viewHolder.tv_state.setText(PhoneUtil.getDealStateText(dealInfo.dealState));
            // State 1 matches MobileConstants.WAIT_PAY_STATE and is shown in orange; every other
            // state is black. Both branches set a color, so a recycled row never keeps a stale
            // one.
            if (dealInfo.dealState == 1)
                viewHolder.tv_state.setTextColor(mOrangeColorId);
            else
                viewHolder.tv_state.setTextColor(mBlackColorId);
            viewHolder.tv_face.setText(dealInfo.payPrice);
            viewHolder.tv_name.setText(dealInfo.phoneName);
        }
        Log.d("SamLeeTest", "position:" + position + ",time:" + (System.currentTimeMillis() - startTime));
        return view;
    }

    static class ViewHolder {
        public TextView tv_phone;
        public TextView tv_state;
        public TextView tv_name;
        public TextView tv_face;
    }

    /**
     * Resolves every ID by resource name through Resource. With a null context nothing is looked
     * up, and all of these fields stay 0.
     */
    public void initHisItemView() {
    	if(mContext!=null){
	        // getColor returns the resolved color value, not a resource ID, so this field holds
	        // the value itself.
	        mOrangeColorId = mContext.getResources().getColor(
	                Resource.getColorId(mContext, "virsual_qchong_orange"));
	        mBlackColorId = mContext.getResources().getColor(
	                Resource.getColorId(mContext, "virsual_qchong_black"));
	
	        mViewId = Resource.getLayoutId(mContext, "virtual_qchong_deal_item");
	        mPhoneNumViewId = Resource.getId(mContext, "virtual_qchong_phoneNum");
	        mDealStateViewId = Resource.getId(mContext, "virtual_qchong_deal_state");
	        mPhoneNameViewId = Resource.getId(mContext, "virtual_qchong_phoneName");
	        mDealPriceViewId = Resource.getId(mContext, "virtual_qchong_deal_price");
    	}
    }
}

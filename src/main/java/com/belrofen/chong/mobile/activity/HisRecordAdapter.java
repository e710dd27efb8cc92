/*
 * Drives a phone-number input's suggestion list: an Android list adapter whose filter turns the
 * typed text into rows and whose getView draws them. For 1 to 10 typed characters the filter takes
 * up to three history numbers starting with the text and pads them with blank rows to ten. For
 * exactly 11 it compares device contacts digit by digit, keeping near misses between a top and a
 * bottom button row, or sends an exact match's name to the handler. publishResults refills
 * mFilteredList in place and stores the typed length in preCount, which getView reads to choose
 * how each row is drawn.
 */
package com.belrofen.chong.mobile.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import com.belrofen.chong.constant.MobileConstants;

import com.belrofen.chong.mobile.bo.PhoneContact;
import com.belrofen.chong.util.PhoneUtil;
import com.belrofen.chong.util.Resource;

import java.util.ArrayList;
import java.util.List;

public class HisRecordAdapter extends BaseAdapter implements Filterable {
	public List<PhoneContact> mHisPhoneContactList;// 用于存放历史记录容器
	public List<PhoneContact> mPhoneContactList;// 用于存放手机内容器
	public Context context;
	public List<PhoneContact> mFilteredList;
	/**
	 * Length of the last input that produced rows; getView treats 0 as plain history, 11 as
	 * near-match and button mode, and any other value as prefix highlighting.
	 */
	public int preCount;
	public Handler handler;
	public ArrayFilter mFilter;// 用于过滤
	public int mOrangeColor;

	public HisRecordAdapter(Context context, Handler handler,
			List<PhoneContact> mHisPhoneContactList,
			List<PhoneContact> mPhoneContactList,
			List<PhoneContact> mFilteredList) {
		super();
		this.mHisPhoneContactList = mHisPhoneContactList;
		this.mPhoneContactList = mPhoneContactList;
		this.handler = handler;
		this.context = context;
		this.mFilteredList = mFilteredList;
		// Resolved once by resource name and reused for every highlight span.
		this.mOrangeColor=this.context.getResources().getColor(Resource.getColorId(context, "virsual_qchong_orange"));
	}

	/**
	 * Swaps the list and the mode together without calling notifyDataSetChanged, so the caller
	 * must refresh the view.
	 */
	public void setFilterList(List<PhoneContact> mFilteredList, int preCount) {
		this.mFilteredList = mFilteredList;
		this.preCount = preCount;
	}

	public void setPhoneContactList(List<PhoneContact> mPhoneContactList) {
		this.mPhoneContactList = mPhoneContactList;
	}
	
	public void setHisPhoneContactList(List<PhoneContact> mHisPhoneContactList) {
		this.mHisPhoneContactList = mHisPhoneContactList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return mFilteredList == null ? 0 : mFilteredList.size();
	}

	@Override
	public Object getItem(int position) {
		// No bounds or null check; an invalid position throws.
		return mFilteredList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and change whenever the filter reorders rows.
		return position;
	}

	static class ViewHolder {
		public TextView tv_phone;
		public TextView tv_name;
		public TextView tv_top_btn;
		public TextView tv_bottom_btn;
		public View tv_divider;// divider
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		// Inflate and look up the children only for a new row; recycled rows reuse the holder from
		// the tag, so every branch below must reset visibility and text itself.
		if (convertView == null) {
			view = View.inflate(context, Resource.getLayoutId(context,
					"virtual_qchong_his_item"), null);
			holder = new ViewHolder();
			holder.tv_phone = (TextView) view.findViewById(Resource.getId(
					context, "virsual_qchong_his_num"));
			holder.tv_name = (TextView) view.findViewById(Resource.getId(
					context, "virsual_qchong_his_name"));
			holder.tv_top_btn = (TextView) view.findViewById(Resource.getId(
					context, "virsual_qchong_tob_btn"));
			holder.tv_bottom_btn = (TextView) view.findViewById(Resource.getId(
					context, "virsual_qchong_bottom_btn"));
			holder.tv_divider = (View) view.findViewById(Resource.getId(
					context, "virsual_qchong_hori_divider"));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Guards against a position past the end of the list.
		if ((position + 1) <= mFilteredList.size()) {
			PhoneContact pc = (PhoneContact) mFilteredList.get(position);
			if(preCount==11){
				if(pc.isBtn){
					// Button rows carry no contact, so their texts are cleared; isTop picks which
					// button shows, and only the bottom button shows the divider.
					holder.tv_phone.setText("");
					holder.tv_name.setText("");
					// Sent each time a button row is bound, not once per filtering.
					sendHideBtnMsg();
					if(pc.isTop){
						//为顶部按钮
						holder.tv_top_btn.setVisibility(View.VISIBLE);
						holder.tv_bottom_btn.setVisibility(View.GONE);
						holder.tv_divider.setVisibility(View.GONE);
					}else{
						holder.tv_divider.setVisibility(View.VISIBLE);
						holder.tv_top_btn.setVisibility(View.GONE);
						holder.tv_bottom_btn.setVisibility(View.VISIBLE);
					}
				}else{
					//不是按钮则隐藏，显示该联系人
					holder.tv_top_btn.setVisibility(View.GONE);
					holder.tv_bottom_btn.setVisibility(View.GONE);
					holder.tv_divider.setVisibility(View.VISIBLE);
					List<Integer> indexList = pc.unMitIndexList;
					// Only contacts with one or two differing digits are highlighted; for example
					// indexList [3, 7] colors two characters orange.
					if(indexList!=null&&indexList.size()<=2&&indexList.size()!=0){
						//不匹配位为1或2个时高亮显示
						SpannableStringBuilder style = new SpannableStringBuilder(PhoneUtil.splitPhoneNum(pc.phoneNum));
						for(Integer index:indexList){
							// The digit index is converted to a position in the formatted text,
							// because splitPhoneNum output is what is spanned.
							int realIndex =PhoneUtil.transToIndex(index);
							style.setSpan(new ForegroundColorSpan(mOrangeColor), realIndex, realIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						holder.tv_phone.setText(style);
						holder.tv_name.setText(pc.PhoneName);
					}
				}
			}else if(preCount==0){
				//历史记录
				holder.tv_top_btn.setVisibility(View.GONE);
				holder.tv_bottom_btn.setVisibility(View.GONE);
				holder.tv_divider.setVisibility(View.VISIBLE);
				// History rows show the formatted number with no highlighting.
				holder.tv_phone.setText(PhoneUtil.splitPhoneNum(pc.phoneNum));
				holder.tv_name.setText(pc.PhoneName);
			}else{
				holder.tv_top_btn.setVisibility(View.GONE);
				holder.tv_bottom_btn.setVisibility(View.GONE);
				holder.tv_divider.setVisibility(View.VISIBLE);
				//显示红色区间
				if(pc.isBlank){
					// Blank padding rows have an empty number, so no span is applied.
					holder.tv_phone.setText(PhoneUtil.splitPhoneNum(pc.phoneNum));
				}else{
					SpannableStringBuilder style = new SpannableStringBuilder(PhoneUtil.splitPhoneNum(pc.phoneNum));
					// Colors from the start up to the end position transToRedIndex gives for the
					// typed length, so typing four digits highlights the matched prefix in the
					// formatted number.
					style.setSpan(new ForegroundColorSpan(mOrangeColor),0, PhoneUtil.transToRedIndex(preCount),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_phone.setText(style);
				}
				holder.tv_name.setText(pc.PhoneName);
			}
		}
		return view;
	}

	/**
	 * 返回一个过滤器对象
	 */
	@Override
	public Filter getFilter() {
		// Created lazily; the same instance is returned on every call.
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	// 通过msg将部分内容传回Main线程
	public void sendMatchPhoneMsg(String phoneName) {
		// A null or empty name sends nothing.
		if(phoneName==null||phoneName.equals("")){
			return ;
		}
		// Filtering runs on a worker thread, so the name is queued to the handler's own thread
		// instead of touching the UI here.
		Message msg = handler.obtainMessage();
		msg.what=MobileConstants.MSG_MATCH_PHONE_NAME_TYPE;
		msg.obj = phoneName;
		handler.sendMessage(msg);
	}
	
	public void sendHideBtnMsg(){
		Message msg = handler.obtainMessage();
		msg.what=MobileConstants.BTN_HIDE_TYPE;
		handler.sendMessage(msg);
	}
	
	//用于过滤输入的过滤器
	public class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			List<PhoneContact> tmpFilteredList = new ArrayList<PhoneContact>();
			// Null, empty or longer-than-11 input falls through both branches and yields no rows.
			if (prefix != null && prefix.length() >= 1 && prefix.length() < 11) {
				if (mHisPhoneContactList != null) {
					String preString = prefix.toString();
					int filterCount = 0;
					for (PhoneContact phoneContact : mHisPhoneContactList) {
						if(phoneContact==null){
							continue;
						}
						// The limit is checked before the next candidate, so at most three history
						// rows are kept.
						if(filterCount==3){
							break;
						}
						if(phoneContact.phoneNum!=null&&phoneContact.phoneNum.startsWith(preString)){
							tmpFilteredList.add(phoneContact);
							filterCount++;
						}
					}
					int filterLength = tmpFilteredList.size();
					//如果有匹配项，那么填充空白项至10个
					if(filterLength>0){
						// Pads to ten rows; two matches add eight blanks, while zero matches leave
						// the list empty.
						int addLength = 10-filterLength;
						for(int i=0;i<addLength;i++){
							PhoneContact blankItem = new PhoneContact();
							blankItem.isBlank=true;
							blankItem.PhoneName="";
							blankItem.phoneNum="";
							tmpFilteredList.add(blankItem);
						}
					}
				}
			} 
			if(prefix !=null && prefix.length() ==11){
				//如果输入的是11位，则进行手机号码匹配
				if (mPhoneContactList != null) {
					//填充上边按钮
					PhoneContact btnPhoneContact = new PhoneContact();
					btnPhoneContact.isBtn=true;
					btnPhoneContact.isTop=true;
					// The top button carries the typed number.
					String phoneNum = prefix.toString();
					btnPhoneContact.phoneNum=phoneNum;
					tmpFilteredList.add(btnPhoneContact);
					int matchSize=0;
					for(PhoneContact phoneContact :mPhoneContactList){
						if(matchSize==2){
							break;
						}
						String realPhoneNum = phoneContact.phoneNum;
						// Only 11-character numbers are compared, and the input is also 11 long,
						// so every subSequence below stays in range.
						if(realPhoneNum==null||realPhoneNum.length()!=11){
							continue;
						}
						int unMitchCount=0;//不匹配数
						List<Integer> unMitIndexList = new ArrayList<Integer>();
						// Counts differing positions; typed 13800000000 against 13800000009 gives
						// one mismatch at index 10.
						for(int i=0;i<realPhoneNum.length();i++){
							CharSequence unMitNumber = prefix.subSequence(i,i+1);
							CharSequence realNumber = realPhoneNum.substring(i,i+1);
							if(!unMitNumber.toString().equals(realNumber.toString())){
								unMitchCount++;
								unMitIndexList.add(Integer.valueOf(i));
							}
						}
						if(unMitchCount==0){
							//手机号码与从通讯录中取得一致
							tmpFilteredList.clear();
							sendMatchPhoneMsg(phoneContact.PhoneName);
							break;
						}
						// Three or more mismatches are dropped; a copy is stored so the contact
						// list entry itself is not modified.
						if(unMitchCount==1||unMitchCount==2){
							PhoneContact tmpPhoneContact = new PhoneContact();
							tmpPhoneContact.unMitIndexList=unMitIndexList;
							tmpPhoneContact.PhoneName=phoneContact.PhoneName;
							tmpPhoneContact.phoneNum=phoneContact.phoneNum;
							tmpFilteredList.add(tmpPhoneContact);
							matchSize++;
							continue;
						}
					}
					//有近似匹配项时添加下方按钮
					if(tmpFilteredList.size()>1){
						// Size above one means at least one near match besides the top button;
						// otherwise only that button would remain, so the list is cleared.
						PhoneContact btDownPhoneContact = new PhoneContact();
						btDownPhoneContact.isBtn=true;
						btDownPhoneContact.isTop=false;
						btDownPhoneContact.phoneNum=phoneNum;
						tmpFilteredList.add(btDownPhoneContact);
					}else{
						//否则直接清除
						tmpFilteredList.clear();
					}
				}
			}
			results.values = tmpFilteredList;
			results.count = tmpFilteredList.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread; the list given to the constructor is shared with the caller
			// and refilled here rather than replaced.
			mFilteredList.clear();
			mFilteredList.addAll((List<PhoneContact>) results.values);
			// preCount changes only when rows exist; an empty result keeps the previous mode,
			// which no row then uses.
			if (constraint != null && results.count > 0) {
				preCount = constraint.length();
			}
			// Makes the list view request rows again through getCount and getView.
			notifyDataSetChanged();
		}
	}
}

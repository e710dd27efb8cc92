/*
 * Carries one deal record between Android components through a Parcel. JsonUtil.parseDealInfo
 * fills it from server JSON. writeToParcel and CREATOR must write and read the fields in one fixed
 * order.
 */
package com.belrofen.chong.mobile.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class DealInfo implements Parcelable {

    public String dealId;
	public int dealType;
    public int dealState;

    public String phoneNum;
    public String phoneName;
    public String facePrice;
    public String payPrice;
    public String payType;
    public String goodsName;
    public String sellerName;
    public String payId;
    public String dealTime;
    
    public int describeContents() {
		return 0;
	}
    /**
     * Write order is dealId, dealType, dealState, phoneName, phoneNum, facePrice, payType,
     * sellerName, goodsName, payId, dealTime, payPrice; any change here must be matched in
     * createFromParcel or the values land in the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dealId);
		dest.writeInt(dealType);
		dest.writeInt(dealState);

		dest.writeString(phoneName);
		dest.writeString(phoneNum);
		dest.writeString(facePrice);
		dest.writeString(payType);

		dest.writeString(sellerName);
		dest.writeString(goodsName);
		dest.writeString(payId);
		dest.writeString(dealTime);

		dest.writeString(payPrice);
	}
	
	public static final Parcelable.Creator<DealInfo> CREATOR = new Parcelable.Creator<DealInfo>() {

		// Reads in exactly the write order: phoneName comes before phoneNum and payPrice comes
		// last, unlike the field declarations.
		public DealInfo createFromParcel(Parcel source) {
		    DealInfo info = new DealInfo();
		    
		    info.dealId = source.readString();
		    info.dealType = source.readInt();
			info.dealState = source.readInt();
			
			info.phoneName = source.readString();
			info.phoneNum = source.readString();
			info.facePrice = source.readString();
			info.payType = source.readString();
			
			info.sellerName = source.readString();
			info.goodsName = source.readString();
			info.payId = source.readString();
			info.dealTime = source.readString();
			
			info.payPrice = source.readString();
		    
			return info;
		}

		public DealInfo[] newArray(int size) {
			return new DealInfo[size];
		}
	};
}

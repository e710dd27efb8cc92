/*
 * Passes a user's uin, vKey and nickName between Android components through a Parcel.
 */
package com.belrofen.chong.mobile.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

	public String uin;
	public String vKey;
	public String nickName;

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes uin, vKey and nickName in that order; createFromParcel reads them back in the same
	 * order, so both must change together.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uin);
		dest.writeString(vKey);
		dest.writeString(nickName);
	}

	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {

		public UserInfo createFromParcel(Parcel source) {
			UserInfo urserInfo = new UserInfo();

			urserInfo.uin = source.readString();
			urserInfo.vKey = source.readString();
			urserInfo.nickName = source.readString();

			return urserInfo;
		}

		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
}

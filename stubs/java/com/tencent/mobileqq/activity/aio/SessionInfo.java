// Stand-in for the host's com.tencent.mobileqq.activity.aio.SessionInfo: the chat a screen was
// opened from; a is the chat's type.
package com.tencent.mobileqq.activity.aio;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionInfo implements Parcelable {
    public int a;

    public SessionInfo() {
    }

    SessionInfo(Parcel in) {
        a = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
    }

    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        public SessionInfo createFromParcel(Parcel in) {
            return new SessionInfo(in);
        }

        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
}

/*
 * Carries a 64-bit session value and a result code through an Android Parcel. Unlike the other
 * result types, the session is written and read first, then the code, and both sides must keep
 * that order.
 */
package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterSessionResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterSessionResult> CREATOR = new Parcelable.Creator<SoterSessionResult>()
  {
    @Override
    public SoterSessionResult createFromParcel(Parcel in)
    {
      return new SoterSessionResult(in);
    }
    
    @Override
    public SoterSessionResult[] newArray(int size)
    {
      return new SoterSessionResult[size];
    }
  };
  public int resultCode;
  public long session;
  
  public SoterSessionResult() {}
  
  protected SoterSessionResult(Parcel in)
  {
    this.session = in.readLong();
    this.resultCode = in.readInt();
  }
  
  @Override
  public int describeContents()
  {
    // Zero, since neither field is a file descriptor needing special marshalling.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeLong(this.session);
    dest.writeInt(this.resultCode);
  }
}

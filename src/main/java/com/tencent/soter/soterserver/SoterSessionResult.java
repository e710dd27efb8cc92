package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterSessionResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterSessionResult> CREATOR = new Parcelable.Creator<SoterSessionResult>()
  {
    @Override
    public SoterSessionResult createFromParcel(Parcel paramParcel)
    {
      return new SoterSessionResult(paramParcel);
    }
    
    @Override
    public SoterSessionResult[] newArray(int paramInt)
    {
      return new SoterSessionResult[paramInt];
    }
  };
  public int resultCode;
  public long session;
  
  public SoterSessionResult() {}
  
  protected SoterSessionResult(Parcel paramParcel)
  {
    // The session is read as a long before the code. This is the reverse of the result classes,
    // and it must stay in step with writeToParcel.
    this.session = paramParcel.readLong();
    this.resultCode = paramParcel.readInt();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeLong(this.session);
    paramParcel.writeInt(this.resultCode);
  }
}

package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterDeviceResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterDeviceResult> CREATOR = new Parcelable.Creator<SoterDeviceResult>()
  {
    @Override
    public SoterDeviceResult createFromParcel(Parcel paramParcel)
    {
      return new SoterDeviceResult(paramParcel);
    }
    
    @Override
    public SoterDeviceResult[] newArray(int paramInt)
    {
      return new SoterDeviceResult[paramInt];
    }
  };
  public byte[] exportData;
  public int exportDataLength;
  public int resultCode;
  
  public SoterDeviceResult() {}
  
  protected SoterDeviceResult(Parcel paramParcel)
  {
    // The read order must match writeToParcel: code, byte array, length. A null array written
    // comes back as null.
    this.resultCode = paramParcel.readInt();
    this.exportData = paramParcel.createByteArray();
    // The length travels on its own and is never checked against the array's size.
    this.exportDataLength = paramParcel.readInt();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.resultCode);
    paramParcel.writeByteArray(this.exportData);
    paramParcel.writeInt(this.exportDataLength);
  }
}

package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterSignResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterSignResult> CREATOR = new Parcelable.Creator<SoterSignResult>()
  {
    @Override
    public SoterSignResult createFromParcel(Parcel paramParcel)
    {
      return new SoterSignResult(paramParcel);
    }
    
    @Override
    public SoterSignResult[] newArray(int paramInt)
    {
      return new SoterSignResult[paramInt];
    }
  };
  public byte[] exportData;
  public int exportDataLength;
  public int resultCode;
  
  public SoterSignResult() {}
  
  protected SoterSignResult(Parcel paramParcel)
  {
    // The order must mirror writeToParcel exactly: result code, then the byte array (null stays
    // null), then the length.
    this.resultCode = paramParcel.readInt();
    this.exportData = paramParcel.createByteArray();
    // The stated length is taken as sent and is not compared with exportData's size.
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

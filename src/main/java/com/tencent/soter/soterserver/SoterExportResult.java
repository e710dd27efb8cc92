package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterExportResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterExportResult> CREATOR = new Parcelable.Creator<SoterExportResult>()
  {
    @Override
    public SoterExportResult createFromParcel(Parcel paramParcel)
    {
      return new SoterExportResult(paramParcel);
    }
    
    @Override
    public SoterExportResult[] newArray(int paramInt)
    {
      return new SoterExportResult[paramInt];
    }
  };
  public byte[] exportData;
  public int exportDataLength;
  public int resultCode;
  
  public SoterExportResult() {}
  
  public SoterExportResult(Parcel paramParcel)
  {
    // Fields are read in the same order writeToParcel writes them: code, array, length. Any change
    // must be made on both sides together.
    this.resultCode = paramParcel.readInt();
    this.exportData = paramParcel.createByteArray();
    // This is a separate value, not derived from exportData, and can differ from the array's
    // actual size.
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

/*
 * Moves a result code, a byte payload and its length through an Android Parcel. writeToParcel and
 * the public Parcel constructor share one field order: result code, byte array, then length.
 * Changing one side without the other corrupts every later field.
 */
package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterExportResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterExportResult> CREATOR = new Parcelable.Creator<SoterExportResult>()
  {
    @Override
    public SoterExportResult createFromParcel(Parcel in)
    {
      return new SoterExportResult(in);
    }
    
    @Override
    public SoterExportResult[] newArray(int size)
    {
      return new SoterExportResult[size];
    }
  };
  public byte[] exportData;
  public int exportDataLength;
  public int resultCode;
  
  public SoterExportResult() {}
  
  public SoterExportResult(Parcel in)
  {
    this.resultCode = in.readInt();
    // createByteArray gives null when a null array was written, so exportData may be null after
    // unmarshalling.
    this.exportData = in.createByteArray();
    this.exportDataLength = in.readInt();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.resultCode);
    dest.writeByteArray(this.exportData);
    dest.writeInt(this.exportDataLength);
  }
}

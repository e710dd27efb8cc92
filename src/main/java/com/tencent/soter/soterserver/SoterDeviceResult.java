/*
 * Carries a result code plus a byte payload and a separately stored length through an Android
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them:
 * result code, byte array, then length. A mismatch would shift every later field.
 */
package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterDeviceResult
  implements Parcelable
{
  public static final Parcelable.Creator<SoterDeviceResult> CREATOR = new Parcelable.Creator<SoterDeviceResult>()
  {
    @Override
    public SoterDeviceResult createFromParcel(Parcel in)
    {
      return new SoterDeviceResult(in);
    }
    
    @Override
    public SoterDeviceResult[] newArray(int size)
    {
      return new SoterDeviceResult[size];
    }
  };
  public byte[] exportData;
  /**
   * Copied as is; nothing here ties it to exportData.length.
   */
  public int exportDataLength;
  public int resultCode;
  
  public SoterDeviceResult() {}
  
  protected SoterDeviceResult(Parcel in)
  {
    this.resultCode = in.readInt();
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

/*
 * Moves a result code, a byte payload and its length through an Android Parcel. The protected
 * Parcel constructor reads result code, byte array, then length, exactly as writeToParcel writes
 * them. Any reorder on one side misreads the rest.
 */
package com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;

public class SoterSignResult
  implements Parcelable
{
  /**
   * Parcel looks up this static CREATOR to rebuild single instances and arrays on the receiving
   * side.
   */
  public static final Parcelable.Creator<SoterSignResult> CREATOR = new Parcelable.Creator<SoterSignResult>()
  {
    @Override
    public SoterSignResult createFromParcel(Parcel in)
    {
      return new SoterSignResult(in);
    }
    
    @Override
    public SoterSignResult[] newArray(int size)
    {
      return new SoterSignResult[size];
    }
  };
  public byte[] exportData;
  public int exportDataLength;
  public int resultCode;
  
  public SoterSignResult() {}
  
  protected SoterSignResult(Parcel in)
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

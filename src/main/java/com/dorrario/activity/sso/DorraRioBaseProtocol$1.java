/*
 * Writes a request to a file as a background task. The stored request is cast to a JceStruct and
 * passed through the protocol's buildRequest. The result is encoded into a JceOutputStream with
 * UTF-8 server encoding, and the bytes are written under the protocol's directory.
 */
package com.dorrario.activity.sso;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.File;

import unnamed.BytesFileWriter;
import unnamed.WalletProtocol;

public class DorraRioBaseProtocol$1
  implements Runnable
{
  final WalletProtocol protocol;
  final Object request;
  /**
   * A value of -1 means no numeric suffix. Otherwise the file name is the base name, an underscore
   * and this value: base "w" with suffix 3 gives the file "w_3_".
   */
  final int suffix;
  
  public DorraRioBaseProtocol$1(WalletProtocol paramWalletProtocol, Object paramObject, int paramInt)
  {
    this.protocol = paramWalletProtocol;
    this.request = paramObject;
    this.suffix = paramInt;
  }
  
  public void run()
  {
    JceOutputStream localJceOutputStream = new JceOutputStream();
    try
    {
      localJceOutputStream.setServerEncoding("utf-8");
      JceStruct localJceStruct1 = (JceStruct)this.request;
      JceStruct localJceStruct2 = this.protocol.buildRequest(localJceStruct1);
      // If buildRequest returns null, the task ends without writing any file.
      if (localJceStruct2 == null) {
        return;
      }
      localJceStruct2.writeTo(localJceOutputStream);
      String str2;
      if (this.suffix == -1)
      {
        str2 = this.protocol.getBaseName();
      }
      else
      {
          str2 = this.protocol.getBaseName() + "_" + this.suffix;
      }
      File localFile = new File(this.protocol.getDir(), str2 + "_");
      BytesFileWriter.write(localJceOutputStream.toByteArray(), localFile.getAbsolutePath());

    }
    catch (Exception localException)
    {
      // Any failure is printed and then swallowed, including a ClassCastException when the request
      // is not a JceStruct.
      localException.printStackTrace();
    }
  }
}

/*
 * Response to an egg request as a JCE struct: tag 0 holds the integer result, and tags 1 and 2
 * hold the jump and show URLs.
 */
package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReceiveEggRsp
  extends JceStruct
{
  public String jumpUrl = "";
  public int result;
  public String showUrl = "";
  
  public void readFrom(JceInputStream _is)
  {
    this.result = _is.read(this.result, 0, false);
    this.jumpUrl = _is.readString(1, false);
    this.showUrl = _is.readString(2, false);
  }
  
  public void writeTo(JceOutputStream _os)
  {
    // The result is always written, while a null URL string is omitted so its tag is absent.
    _os.write(this.result, 0);
    if (this.jumpUrl != null) {
      _os.write(this.jumpUrl, 1);
    }
    if (this.showUrl != null) {
      _os.write(this.showUrl, 2);
    }
  }
}

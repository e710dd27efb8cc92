/*
 * Request to receive an egg, encoded as a JCE struct whose fields map to fixed tags: 0 eggid, 1
 * skey, 2 timestamp, 3 from, 4 sign.
 */
package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReceiveEggReq extends JceStruct
{
  public String eggid = "";
  public String from = "";
  public String skey = "";
  public String sign = "";
  public long timestamp;
  
  public void readFrom(JceInputStream _is)
  {
    this.eggid = _is.readString(0, false);
    this.skey = _is.readString(1, false);
    // Every tag is optional on read, and a missing timestamp keeps its current value, which is
    // passed in as the fallback.
    this.timestamp = _is.read(this.timestamp, 2, false);
    this.from = _is.readString(3, false);
    this.sign = _is.readString(4, false);
  }
  
  public void writeTo(JceOutputStream _os)
  {
    // A null string is left out, so its tag is simply absent from the output.
    if (this.eggid != null) {
      _os.write(this.eggid, 0);
    }
    if (this.skey != null) {
      _os.write(this.skey, 1);
    }
    _os.write(this.timestamp, 2);
    if (this.from != null) {
      _os.write(this.from, 3);
    }
    if (this.sign != null) {
      _os.write(this.sign, 4);
    }
  }
}

package com.dorrario.protocol.Wallet.F2FRedpack;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct. Tags 0 to 4 are all optional on read. skey is tag 1 and from is tag 3, unlike the
 * field order.
 */
public final class ReceiveEggReq extends JceStruct
{
  public String eggid = "";
  public String from = "";
  public String skey = "";
  public String sign = "";
  public long timestamp;
  
  public void readFrom(JceInputStream paramJceInputStream)
  {
    this.eggid = paramJceInputStream.readString(0, false);
    this.skey = paramJceInputStream.readString(1, false);
    this.timestamp = paramJceInputStream.read(this.timestamp, 2, false);
    this.from = paramJceInputStream.readString(3, false);
    this.sign = paramJceInputStream.readString(4, false);
  }
  
  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    // Null strings are left out. timestamp is always written.
    if (this.eggid != null) {
      paramJceOutputStream.write(this.eggid, 0);
    }
    if (this.skey != null) {
      paramJceOutputStream.write(this.skey, 1);
    }
    paramJceOutputStream.write(this.timestamp, 2);
    if (this.from != null) {
      paramJceOutputStream.write(this.from, 3);
    }
    if (this.sign != null) {
      paramJceOutputStream.write(this.sign, 4);
    }
  }
}

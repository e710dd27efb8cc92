/*
 * Holds the account configuration reply and converts it to and from the JCE tagged binary form,
 * with the fields at tags 0 to 5 in declaration order. writeTo skips null string, list and struct
 * fields, and readFrom treats every tag as optional.
 */
package com.dorrario.protocol.Wallet.Account;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;

import java.util.ArrayList;

public final class RspAccountConfig extends JceStruct implements Cloneable {
  /**
   * Shared templates, built on first read, that tell the stream which list element type and struct
   * type to decode. A single LittleBlueBelt element is enough to give the element type.
   */
  static ArrayList cache_vecBlueBelt;
  static WeilidaiInfo cache_wldInfo;

  public int ret;
  public String msg;
  public int refreshPeriod;
  public ArrayList vecBlueBelt;
  public long version;
  public WeilidaiInfo wldInfo;

  public RspAccountConfig() {
    this.ret = 0;
    this.msg = "";
    this.refreshPeriod = 0;
    this.vecBlueBelt = null;
    this.version = 0;
    this.wldInfo = null;

  }

  @Override
  public void writeTo(JceOutputStream _os) {
    _os.write(this.ret, 0);
    if (this.msg != null) {
      _os.write(this.msg, 1);
    }
    _os.write(this.refreshPeriod, 2);
    if (this.vecBlueBelt != null) {
      _os.write(this.vecBlueBelt, 3);
    }
    _os.write(this.version, 4);
    if (this.wldInfo != null) {
      _os.write(this.wldInfo, 5);
    }
  }

  @Override
  public void readFrom(JceInputStream _is) {
    // Each primitive read passes the field's current value as the default, so a missing tag leaves
    // 0 on a new instance.
    this.ret = _is.read(this.ret, 0, false);

    this.msg = _is.readString(1, false);

    this.refreshPeriod = _is.read(this.refreshPeriod, 2, false);

    if (cache_vecBlueBelt == null) {
      cache_vecBlueBelt = new ArrayList();
      LittleBlueBelt belt = new LittleBlueBelt();
      cache_vecBlueBelt.add(belt);
    }

    this.vecBlueBelt = (ArrayList) _is.read(cache_vecBlueBelt, 3, false);

    this.version = _is.read(this.version, 4, false);

    if (cache_wldInfo == null) {
      cache_wldInfo = new WeilidaiInfo();
    }

    this.wldInfo = (WeilidaiInfo) _is.read(cache_wldInfo, 5, false);
  }
}

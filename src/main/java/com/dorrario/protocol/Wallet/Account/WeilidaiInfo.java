/*
 * Carries the entry and tips strings and a begin/end pair of longs for the account config reply,
 * encoded under JCE tags 0 to 3. Null strings are skipped on write, and every tag is optional on
 * read.
 */
package com.dorrario.protocol.Wallet.Account;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WeilidaiInfo extends JceStruct implements Cloneable {
  public String entry;
  public String tips;
  public long begin;
  public long end;

  public WeilidaiInfo() {
    this.entry = "";
    this.tips = "";
    this.begin = 0L;
    this.end = 0L;

  }

  @Override
  public void writeTo(JceOutputStream _os) {
    if (this.entry != null) {
      _os.write(this.entry, 0);
    }
    if (this.tips != null) {
      _os.write(this.tips, 1);
    }
    _os.write(this.begin, 2);
    _os.write(this.end, 3);
  }

  @Override
  public void readFrom(JceInputStream _is) {
    this.entry = _is.readString(0, false);

    this.tips = _is.readString(1, false);

    // begin and end pass their current values as defaults, so an absent tag keeps 0 on a new
    // instance.
    this.begin = _is.read(this.begin, 2, false);

    this.end = _is.read(this.end, 3, false);
  }
}

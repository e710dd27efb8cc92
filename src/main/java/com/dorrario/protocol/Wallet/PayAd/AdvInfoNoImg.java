/*
 * Holds one ad record without an image as a JCE struct, read and written with fixed tags 0 to 13.
 * Tags 0 to 4 (id, bid, type, begin, end) are required on read, so a stream lacking any of them
 * fails to decode, while the rest are optional. The four string lists are decoded through static
 * prototype lists shared by all instances.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdvInfoNoImg
  extends JceStruct
{
  /**
   * Each cache list holds a single empty string so the stream knows to decode the list elements as
   * strings; these lists are templates, not data.
   */
  static ArrayList<String> cache_appid = new ArrayList();
  static ArrayList<String> cache_appid_blk;
  static ArrayList<String> cache_spid;
  static ArrayList<String> cache_spid_blk;
  public String mBargainorId;
  public long begin;
  public long bid;
  public ArrayList<String> appid;
  public ArrayList<String> appid_blk;
  public long end;
  public long id;
  public long limit_click;
  public long limit_days;
  public long limit_expo;
  public ArrayList<String> spid;
  public ArrayList<String> spid_blk;
  public long tid;
  public int type;
  public String url = "";
  
  static
  {
    cache_spid = new ArrayList();
    cache_spid.add("");
    cache_spid_blk = new ArrayList();
    cache_spid_blk.add("");
    cache_appid = new ArrayList();
    cache_appid.add("");
    cache_appid_blk = new ArrayList();
    cache_appid_blk.add("");
  }
  
  public AdvInfoNoImg() {}
  
  /**
   * The given lists are stored by reference, so later changes made by the caller show up in this
   * object.
   */
  public AdvInfoNoImg(long id, long bid, int type, long begin, long end, String url, long limit_expo,
      long limit_click, long limit_days, ArrayList<String> spid, ArrayList<String> spid_blk,
      ArrayList<String> appid, ArrayList<String> appid_blk, long tid)
  {
    this.id = id;
    this.bid = bid;
    this.type = type;
    this.begin = begin;
    this.end = end;
    this.url = url;
    this.limit_expo = limit_expo;
    this.limit_click = limit_click;
    this.limit_days = limit_days;
    this.spid = spid;
    this.spid_blk = spid_blk;
    this.appid = appid;
    this.appid_blk = appid_blk;
    this.tid = tid;
  }
  
  public void readFrom(JceInputStream _is)
  {
    this.id = _is.read(this.id, 0, true);
    this.bid = _is.read(this.bid, 1, true);
    this.type = _is.read(this.type, 2, true);
    this.begin = _is.read(this.begin, 3, true);
    this.end = _is.read(this.end, 4, true);
    this.url = _is.readString(5, false);
    // For numeric fields the current value doubles as the fallback when an optional tag is absent;
    // for example, limit_expo stays 0 on a fresh object.
    this.limit_expo = _is.read(this.limit_expo, 6, false);
    this.limit_click = _is.read(this.limit_click, 7, false);
    this.limit_days = _is.read(this.limit_days, 8, false);
    // Each list is decoded using its static prototype for the element type, then cast to the
    // field's type.
    this.spid = ((ArrayList)_is.read(cache_spid, 9, false));
    this.spid_blk = ((ArrayList)_is.read(cache_spid_blk, 10, false));
    this.appid = ((ArrayList)_is.read(cache_appid, 11, false));
    this.appid_blk = ((ArrayList)_is.read(cache_appid_blk, 12, false));
    this.tid = _is.read(this.tid, 13, false);
  }
  
  public void writeTo(JceOutputStream _os)
  {
    _os.write(this.id, 0);
    _os.write(this.bid, 1);
    _os.write(this.type, 2);
    _os.write(this.begin, 3);
    _os.write(this.end, 4);
    if (this.url != null) {
      _os.write(this.url, 5);
    }
    _os.write(this.limit_expo, 6);
    _os.write(this.limit_click, 7);
    _os.write(this.limit_days, 8);
    // Lists, like url, are written only when non-null, whereas numeric tags 6 to 8 and 13 are
    // always written, even when zero.
    if (this.spid != null) {
      _os.write(this.spid, 9);
    }
    if (this.spid_blk != null) {
      _os.write(this.spid_blk, 10);
    }
    if (this.appid != null) {
      _os.write(this.appid, 11);
    }
    if (this.appid_blk != null) {
      _os.write(this.appid_blk, 12);
    }
    _os.write(this.tid, 13);
  }
}

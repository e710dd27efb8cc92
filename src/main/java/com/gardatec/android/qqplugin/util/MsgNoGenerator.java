/*
 * Holds the fields of one payment request and builds its message number. The number joins a
 * prefix, a yyyyMMddHHmmss timestamp, zero padding and a counter kept by the instance.
 */
package com.gardatec.android.qqplugin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MsgNoGenerator
{
  /**
   * Starts at 1, rises by one with each generate call, and is separate for each instance.
   */
  private int sequence = 1;

  public static long totalCount = 0L;
  public long createTime = 0L;

  public long expireTime = 0L;
  public long beginTime = 0L;
  public long costTime = 0L;

  public String payUrl;

  public String payToken;

  public String remark;

  public String msgNo;

  public String orderId;

  public String bankType;

  public String channel;

  public String merchantId;

  public String signType;

  public String nonce;

  public String sign;

  public String version;

  public String notifyUrl;
  public boolean finished;

  public final String generate(String prefix)
  {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    Date now = new Date();
    String timestamp = dateFormat.format(now);
    StringBuilder builder = new StringBuilder();
    builder.append(prefix);
    builder.append(timestamp);
    String seq = String.valueOf(this.sequence++);
    // zero-pad so the message number is 28 characters long
    int padding = 28 - builder.length() - seq.length();
    // Example: a 10-character prefix plus the 14-digit timestamp gives 24 characters, and sequence
    // 7 then adds "000" and "7". If the parts already exceed 28, padding is negative, no zeros are
    // added, and the result is longer than 28.
    for (int j = 0; j < padding; ++j)
    {
      builder.append("0");
    }
    builder.append(seq);
    this.msgNo = builder.toString();
    DebugLog.debug("MyTag", "getMsgNo = " + this.msgNo);
    return this.msgNo;
  }
}

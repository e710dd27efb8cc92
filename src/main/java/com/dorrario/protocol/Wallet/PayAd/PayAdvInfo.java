/*
 * Encodes and decodes one payment-page ad entry in the JCE tagged binary format, binding each
 * field to a fixed tag from 0 to 5. writeTo and readFrom must keep the same tag for each field, so
 * a changed or added field needs the matching tag on both sides. Every field is read as optional.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * <p/>
 * 支付页广告项
 */
public final class PayAdvInfo extends JceStruct
{
    /**
     * 广告类型
     */
    public long iShowType = 0L;

    /**
     * 渠道号
     */
    public int iChannel = 0;

    /**
     * 广告Id
     */
    public int iId = 0;

    /**
     * 广告主竞价
     */
    public long iBid = 0L;

    /**
     * 点击广告URL
     */
    public String sUrl = "";

    /**
     * 点击广告后的行为
     */
    public int iClickType = 0;

    public PayAdvInfo()
    {
    }

    public PayAdvInfo(long iShowType, int iChannel, int iId, long iBid, String sUrl, int iClickType)
    {
        this.iShowType = iShowType;
        this.iChannel = iChannel;
        this.iId = iId;
        this.iBid = iBid;
        this.sUrl = sUrl;
        this.iClickType = iClickType;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(iShowType, 0);
        stream.write(iChannel, 1);
        stream.write(iId, 2);
        stream.write(iBid, 3);
        // A null sUrl is left out, so tag 4 is absent and a reader gets no URL from this entry;
        // the numeric fields are always written, even when zero.
        if (sUrl != null)
        {
            stream.write(sUrl, 4);
        }
        stream.write(iClickType, 5);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        iShowType = stream.read(iShowType, 0, false);
        iChannel = stream.read(iChannel, 1, false);
        iId = stream.read(iId, 2, false);
        iBid = stream.read(iBid, 3, false);
        sUrl = stream.readString(4, false);
        iClickType = stream.read(iClickType, 5, false);
    }

}

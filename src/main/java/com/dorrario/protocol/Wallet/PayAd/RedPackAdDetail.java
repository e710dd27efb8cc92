package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One ad of a red packet's detail page: the page the ad shows.
 */
public final class RedPackAdDetail extends JceStruct
{
    public String sAdUrl = "";

    public RedPackAdDetail()
    {
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (sAdUrl != null)
        {
            stream.write(sAdUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        sAdUrl = stream.readString(0, false);
    }
}

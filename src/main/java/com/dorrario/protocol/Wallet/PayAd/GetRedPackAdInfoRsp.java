package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The ads of a red packet's detail page, and until when (epoch seconds, 0 for not at all) they may
 * be shown again from the saved copy.
 */
public final class GetRedPackAdInfoRsp extends JceStruct
{
    static ArrayList<RedPackAdDetail> cache_vecAdInfo = new ArrayList<>();

    static
    {
        cache_vecAdInfo.add(new RedPackAdDetail());
    }

    public ArrayList<RedPackAdDetail> vecAdInfo;
    public long iLimitTime = 0L;

    public GetRedPackAdInfoRsp()
    {
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (vecAdInfo != null)
        {
            stream.write(vecAdInfo, 0);
        }
        stream.write(iLimitTime, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        vecAdInfo = (ArrayList<RedPackAdDetail>) stream.read(cache_vecAdInfo, 0, false);
        iLimitTime = stream.read(iLimitTime, 1, false);
    }
}

package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Asks for the ads of a red packet's detail page: the viewer, the red packet and its sender.
 */
public final class GetRedPackAdInfoReq extends JceStruct
{
    public long lUin = 0L;
    public String sQQVersion = "";
    public String sRedPackId = "";
    public int iRedPackType = 0;
    public long iAmount = 0L;
    public int iRedPackStatus = 0;
    public long iRedPackNum = 0L;
    public long iRedPackAmount = 0L;
    public long iPhoneType = 0L;
    public int iGroupType = 0;
    public long lSendUin = 0L;

    public GetRedPackAdInfoReq()
    {
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(lUin, 0);
        if (sQQVersion != null)
        {
            stream.write(sQQVersion, 1);
        }
        if (sRedPackId != null)
        {
            stream.write(sRedPackId, 2);
        }
        stream.write(iRedPackType, 3);
        stream.write(iAmount, 4);
        stream.write(iRedPackStatus, 5);
        stream.write(iRedPackNum, 6);
        stream.write(iRedPackAmount, 7);
        stream.write(iPhoneType, 8);
        stream.write(iGroupType, 9);
        stream.write(lSendUin, 10);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        lUin = stream.read(lUin, 0, false);
        sQQVersion = stream.readString(1, false);
        sRedPackId = stream.readString(2, false);
        iRedPackType = stream.read(iRedPackType, 3, false);
        iAmount = stream.read(iAmount, 4, false);
        iRedPackStatus = stream.read(iRedPackStatus, 5, false);
        iRedPackNum = stream.read(iRedPackNum, 6, false);
        iRedPackAmount = stream.read(iRedPackAmount, 7, false);
        iPhoneType = stream.read(iPhoneType, 8, false);
        iGroupType = stream.read(iGroupType, 9, false);
        lSendUin = stream.read(lSendUin, 10, false);
    }
}

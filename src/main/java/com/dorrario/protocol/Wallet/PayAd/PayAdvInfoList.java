/*
 * Carries a list of PayAdvInfo entries as one JCE struct under tag 0, writing the list only when
 * it is set and reading it back as optional.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * <p/>
 * 支付页广告列表
 */
public final class PayAdvInfoList extends JceStruct
{
    /**
     * 读取时用作元素类型模板
     */
    static ArrayList cache_vecPayAdvInfo = new ArrayList<>();

    public ArrayList vecPayAdvInfo;

    /**
     * Run once when the class loads, this puts the single template element in place that tells
     * stream.read which element type to decode, which readFrom relies on.
     */
    static
    {
        PayAdvInfo info = new PayAdvInfo();
        cache_vecPayAdvInfo.add(info);
    }

    public PayAdvInfoList()
    {
    }

    public PayAdvInfoList(ArrayList vecPayAdvInfo)
    {
        this.vecPayAdvInfo = vecPayAdvInfo;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (vecPayAdvInfo != null)
        {
            stream.write(vecPayAdvInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        vecPayAdvInfo = (ArrayList) stream.read(cache_vecPayAdvInfo, 0, false);
    }

}

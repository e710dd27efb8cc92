/*
 * Builds the request for payment-page ads, carrying order, user, device, app and location details
 * as JCE tags 0 to 11. writeTo skips any null string or a null lbsInfo, leaving that tag absent,
 * while id, platform and iPayFrom are always written. readFrom mirrors the same tags; only id is
 * required, and the rest are read as optional. lbsInfo is decoded through the static cache_lbsInfo
 * template.
 */
package com.dorrario.protocol.Wallet.PayAd;

import NearbyGroup.LBSInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * <p/>
 * 支付页面广告请求
 */
public final class PayAdvRequest extends JceStruct
{
    /**
     * 读取时用作类型模板
     */
    static LBSInfo cache_lbsInfo = new LBSInfo();

    /**
     * Tag 0, and the only field that readFrom requires to be present.
     */
    public long id = 0L;

    /**
     * LBSINFO
     */
    public LBSInfo lbsInfo = null;

    /**
     * 软件版本号
     */
    public String version = "";

    /**
     * 平台
     */
    public long platform = 0L;

    /**
     * UIN
     */
    public String uin = "";

    /**
     * IP地址
     */
    public String ip = "";

    /**
     * 业务申请的SPID
     */
    public String spid = "";

    /**
     * 支付过程中的订单号
     */
    public String orderId = "";

    /**
     * 手机类型
     */
    public String phoneType = "";

    /**
     * 当前应用程序信息
     */
    public String sAppInfo = "";

    /**
     * 支付入口场景
     */
    public int iPayFrom = 0;

    /**
     * 支付结果
     */
    public String payResultInfo = "";

    public PayAdvRequest()
    {
    }

    public PayAdvRequest(long id, LBSInfo lbsInfo, String version, long platform, String uin, String ip, String spid, String orderId, String phoneType, String sAppInfo, int iPayFrom, String payResultInfo)
    {
        this.id = id;
        this.lbsInfo = lbsInfo;
        this.version = version;
        this.platform = platform;
        this.uin = uin;
        this.ip = ip;
        this.spid = spid;
        this.orderId = orderId;
        this.phoneType = phoneType;
        this.sAppInfo = sAppInfo;
        this.iPayFrom = iPayFrom;
        this.payResultInfo = payResultInfo;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(id, 0);
        // With lbsInfo left at its null default, tag 1 is not written at all.
        if (lbsInfo != null)
        {
            stream.write(lbsInfo, 1);
        }
        if (version != null)
        {
            stream.write(version, 2);
        }
        stream.write(platform, 3);
        if (uin != null)
        {
            stream.write(uin, 4);
        }
        if (ip != null)
        {
            stream.write(ip, 5);
        }
        if (spid != null)
        {
            stream.write(spid, 6);
        }
        if (orderId != null)
        {
            stream.write(orderId, 7);
        }
        if (phoneType != null)
        {
            stream.write(phoneType, 8);
        }
        if (sAppInfo != null)
        {
            stream.write(sAppInfo, 9);
        }
        // Written even when 0, so a reader always finds tag 10 from this writer.
        stream.write(iPayFrom, 10);
        if (payResultInfo != null)
        {
            stream.write(payResultInfo, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // The true flag makes tag 0 mandatory: a stream without it fails to decode instead of
        // keeping the current id.
        id = stream.read(id, 0, true);
        // The template tells the stream to decode tag 1 as an LBSInfo, hence the cast to that
        // type.
        lbsInfo = (LBSInfo) stream.read(cache_lbsInfo, 1, false);
        version = stream.readString(2, false);
        platform = stream.read(platform, 3, false);
        uin = stream.readString(4, false);
        ip = stream.readString(5, false);
        spid = stream.readString(6, false);
        orderId = stream.readString(7, false);
        phoneType = stream.readString(8, false);
        sAppInfo = stream.readString(9, false);
        iPayFrom = stream.read(iPayFrom, 10, false);
        payResultInfo = stream.readString(11, false);
    }

}

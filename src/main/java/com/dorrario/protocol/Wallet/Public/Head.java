/*
 * Carries request-header data: an LBSInfo, the MQVersion and MQOS strings, phone model, appid,
 * hash, skey and appType, moved over JCE tags 0 to 7. writeTo skips null strings and a null
 * lbsInfo, while the three numeric fields are always written. readFrom decodes lbsInfo with the
 * shared static cacheLbsInfo as template.
 */
package com.dorrario.protocol.Wallet.Public;

import NearbyGroup.LBSInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Head extends JceStruct {

    static LBSInfo cacheLbsInfo = new LBSInfo();
    /**
     * 应用ID
     */
    public int appid;

    /**
     * skey hash值
     */
    public long hash;

    /**
     * LBS信息
     */
    public LBSInfo lbsInfo;

    /**
     * MQ APP版本
     */
    public String MQVersion;

    /**
     * 操作系统信息
     */
    public String MQOS;

    /**
     * 用户手机型号
     */
    public String phoneModel;

    /**
     * Uin skey
     */
    public String skey;

    /**
     * Which client asks (1 for the wallet home and account pages).
     */
    public int appType;

    /**
     * Strings start empty and lbsInfo null, so a new Head writes tags 1 to 7 but not tag 0.
     */
    public Head() {
        MQVersion = "";
        MQOS = "";
        phoneModel = "";
        skey = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (lbsInfo != null) {
            _os.write(lbsInfo, 0);
        }

        if (MQVersion != null) {
            _os.write(MQVersion, 1);
        }

        if (MQOS != null) {
            _os.write(MQOS, 2);
        }

        if (phoneModel != null) {
            _os.write(phoneModel, 3);
        }

        _os.write(appid, 4);

        _os.write(hash, 5);

        if (skey != null) {
            _os.write(skey, 6);
        }
        // appType goes last at tag 7 and is written even when 0.
        _os.write(appType, 7);

    }

    @Override
    public void readFrom(JceInputStream _is) {
        lbsInfo = (LBSInfo) _is.read(cacheLbsInfo, 0, false);
        MQVersion = _is.readString(1, false);
        MQOS = _is.readString(2, false);
        phoneModel = _is.readString(3, false);
        appid = _is.read(appid, 4, false);
        hash = _is.read(hash, 5, false);
        skey = _is.readString(6, false);
        appType = _is.read(appType, 7, false);
    }

}

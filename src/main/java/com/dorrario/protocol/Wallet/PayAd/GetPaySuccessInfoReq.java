/*
 * Holds the parameters of a pay-success-info request and serializes them as a JCE struct, with
 * each field bound to a fixed tag from 0 to 11. writeTo and readFrom must use the same tag for
 * each field. The constructor's parameter order follows those tags, not the field declaration
 * order.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPaySuccessInfoReq extends JceStruct {
    public boolean bBalance;
    public boolean bBindCard;
    public boolean bPayAgent;
    public int iDefaultPayModel;
    public int iOrderAmount;
    public int iPayAmount;
    public int iPlatForm;
    public long lUin;
    /**
     * String fields start as empty strings, so a default-constructed request still writes them.
     * Setting one to null drops its tag from the output.
     */
    public String sExtInfo = "";
    public String sOrderId = "";
    public String sQQVersion = "";
    public String sSpId = "";

    public GetPaySuccessInfoReq() {
    }

    /**
     * Arguments are stored as given, including null strings, which writeTo then leaves out.
     */
    public GetPaySuccessInfoReq(long lUin, String sSpId, int iPayAmount, String sOrderId, int iPlatForm, String sQQVersion, String sExtInfo, int iOrderAmount, boolean bBindCard, boolean bBalance, boolean bPayAgent, int iDefaultPayModel) {
        this.lUin = lUin;
        this.sSpId = sSpId;
        this.iPayAmount = iPayAmount;
        this.sOrderId = sOrderId;
        this.iPlatForm = iPlatForm;
        this.sQQVersion = sQQVersion;
        this.sExtInfo = sExtInfo;
        this.iOrderAmount = iOrderAmount;
        this.bBindCard = bBindCard;
        this.bBalance = bBalance;
        this.bPayAgent = bPayAgent;
        this.iDefaultPayModel = iDefaultPayModel;
    }

    /**
     * Writes fields in ascending tag order. Primitives are always written; strings only when they
     * are non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lUin, 0);
        if (this.sSpId != null) {
            jceOutputStream.write(this.sSpId, 1);
        }
        jceOutputStream.write(this.iPayAmount, 2);
        if (this.sOrderId != null) {
            jceOutputStream.write(this.sOrderId, 3);
        }
        jceOutputStream.write(this.iPlatForm, 4);
        if (this.sQQVersion != null) {
            jceOutputStream.write(this.sQQVersion, 5);
        }
        if (this.sExtInfo != null) {
            jceOutputStream.write(this.sExtInfo, 6);
        }
        jceOutputStream.write(this.iOrderAmount, 7);
        jceOutputStream.write(this.bBindCard, 8);
        jceOutputStream.write(this.bBalance, 9);
        jceOutputStream.write(this.bPayAgent, 10);
        jceOutputStream.write(this.iDefaultPayModel, 11);
    }

    /**
     * Every field is read as optional (false). For primitives the current value is passed as the
     * fallback, so a missing tag leaves the field as it was. Each string field is always
     * reassigned from readString's result, so its "" default is not kept.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.lUin = jceInputStream.read(this.lUin, 0, false);
        this.sSpId = jceInputStream.readString(1, false);
        this.iPayAmount = jceInputStream.read(this.iPayAmount, 2, false);
        this.sOrderId = jceInputStream.readString(3, false);
        this.iPlatForm = jceInputStream.read(this.iPlatForm, 4, false);
        this.sQQVersion = jceInputStream.readString(5, false);
        this.sExtInfo = jceInputStream.readString(6, false);
        this.iOrderAmount = jceInputStream.read(this.iOrderAmount, 7, false);
        this.bBindCard = jceInputStream.read(this.bBindCard, 8, false);
        this.bBalance = jceInputStream.read(this.bBalance, 9, false);
        this.bPayAgent = jceInputStream.read(this.bPayAgent, 10, false);
        this.iDefaultPayModel = jceInputStream.read(this.iDefaultPayModel, 11, false);
    }
}

/*
 * Describes one module of the pay-success page as a JCE struct with ten fields at tags 0 to 9; it
 * is the element type of the response's module list. The constructor and both serialization
 * methods follow tag order, not field declaration order. A new field therefore needs the next
 * unused tag in both writeTo and readFrom.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PaySuccessPageModule extends JceStruct {
    /**
     * iLimit and iNum are 64-bit longs, written and read as longs at tags 5 and 6.
     */
    public long iLimit;
    public long iNum;
    public int iContentType;
    public int iModuleType;
    public int iTid;
    public String sDesc = "";
    public String sExtInfo = "";
    public String sIconUrl = "";
    public String sLinkUrl = "";
    public String sTitle = "";

    public PaySuccessPageModule() {
    }

    public PaySuccessPageModule(int iModuleType, int iContentType, String sIconUrl, String sTitle, String sDesc, long iLimit, long iNum, String sLinkUrl, int iTid, String sExtInfo) {
        this.iModuleType = iModuleType;
        this.iContentType = iContentType;
        this.sIconUrl = sIconUrl;
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.iLimit = iLimit;
        this.iNum = iNum;
        this.sLinkUrl = sLinkUrl;
        this.iTid = iTid;
        this.sExtInfo = sExtInfo;
    }

    /**
     * Integer and long fields are written every time. A null string is skipped, so its tag is
     * absent from the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iModuleType, 0);
        jceOutputStream.write(this.iContentType, 1);
        if (this.sIconUrl != null) {
            jceOutputStream.write(this.sIconUrl, 2);
        }
        if (this.sTitle != null) {
            jceOutputStream.write(this.sTitle, 3);
        }
        if (this.sDesc != null) {
            jceOutputStream.write(this.sDesc, 4);
        }
        jceOutputStream.write(this.iLimit, 5);
        jceOutputStream.write(this.iNum, 6);
        if (this.sLinkUrl != null) {
            jceOutputStream.write(this.sLinkUrl, 7);
        }
        jceOutputStream.write(this.iTid, 8);
        if (this.sExtInfo != null) {
            jceOutputStream.write(this.sExtInfo, 9);
        }
    }

    /**
     * All tags are optional. An absent numeric tag keeps the field's current value, while every
     * string field is reassigned from readString.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.iModuleType = jceInputStream.read(this.iModuleType, 0, false);
        this.iContentType = jceInputStream.read(this.iContentType, 1, false);
        this.sIconUrl = jceInputStream.readString(2, false);
        this.sTitle = jceInputStream.readString(3, false);
        this.sDesc = jceInputStream.readString(4, false);
        this.iLimit = jceInputStream.read(this.iLimit, 5, false);
        this.iNum = jceInputStream.read(this.iNum, 6, false);
        this.sLinkUrl = jceInputStream.readString(7, false);
        this.iTid = jceInputStream.read(this.iTid, 8, false);
        this.sExtInfo = jceInputStream.readString(9, false);
    }
}

/*
 * Holder for one red packet's list id, wishing text, total and received counts and QR payload, all
 * kept as strings.
 */
package com.gardatec.sdk.paytype;

public final class RedPacketData {
    public String listId;
    public String wishing;
    public String totalNum;
    public String recvNum;
    public String qrData;

    @Override
    public String toString() {
        return "listId="+listId+",wishing="+wishing+",total_num="+totalNum+",recv_num="+recvNum+",qr_data="+qrData;
    }
}

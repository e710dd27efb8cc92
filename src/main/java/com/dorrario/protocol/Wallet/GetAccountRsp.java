/*
 * Holds an account response and converts it to and from a tagged JCE stream using tags 0 to 8.
 * writeTo skips null object, list and string fields, but it always emits qCointFlag because an int
 * cannot be null. readFrom decodes each tag with static prototypes that the static block sets up
 * at class load. Every read passes false, so each tag is optional and a missing one does not
 * throw.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.protocol.Wallet.Public.Status;

import java.util.ArrayList;

public final class GetAccountRsp extends JceStruct implements Cloneable {
    public Status status;
    public ArrayList<Entry> vecEntry;
    public ArrayList<LittleBlueBelt> vecBlueBelt;
    public String transactionRecordUrl = "";
    public String extralEntryName = "";
    public String extralEntryUrl = "";
    public RedPoint accountRedpoint;
    public int qCointFlag;
    public ArrayList<Entry> vecEntry2;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.status)
            _os.write(this.status, 0);
        if (null != this.vecEntry)
            _os.write(this.vecEntry, 1);
        if (null != this.vecBlueBelt)
            _os.write(this.vecBlueBelt, 2);
        if (null != this.transactionRecordUrl)
            _os.write(this.transactionRecordUrl, 3);
        if (null != this.extralEntryName)
            _os.write(this.extralEntryName, 4);
        if (null != this.extralEntryUrl)
            _os.write(this.extralEntryUrl, 5);
        if (null != this.accountRedpoint)
            _os.write(this.accountRedpoint, 6);
        // qCointFlag goes out on every write, so a reader always finds tag 7, holding 0 when the
        // field was never set.
        _os.write(this.qCointFlag, 7);
        if (null != this.vecEntry2)
            _os.write(this.vecEntry2, 8);
    }

    static Status cache_status = new Status();
    /**
     * Each list prototype holds one element so the stream reader knows what type to decode items
     * into; the static block adds these elements before any readFrom can run.
     */
    static ArrayList<Entry> cache_vecEntry = new ArrayList<>();
    static ArrayList<LittleBlueBelt> cache_vecBlueBelt;
    static RedPoint cache_redPoint;
    static ArrayList<Entry> cache_vecEntry2;

    static {
        Entry temp0 = new Entry();
        cache_vecEntry.add(temp0);
        cache_vecBlueBelt = new ArrayList<>();
        LittleBlueBelt temp1 = new LittleBlueBelt();
        cache_vecBlueBelt.add(temp1);
        cache_redPoint = new RedPoint();
        cache_vecEntry2 = new ArrayList<>();
        Entry temp2 = new Entry();
        cache_vecEntry2.add(temp2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag numbers here must stay equal to those in writeTo and to the peer's schema, or values
        // decode into the wrong member.
        this.status = (Status) _is.read(cache_status, 0, false);
        this.vecEntry = (ArrayList) _is.read(cache_vecEntry, 1, false);
        this.vecBlueBelt = (ArrayList) _is.read(cache_vecBlueBelt, 2, false);
        this.transactionRecordUrl = _is.readString(3, false);
        this.extralEntryName = _is.readString(4, false);
        this.extralEntryUrl = _is.readString(5, false);
        this.accountRedpoint = (RedPoint) _is.read(cache_redPoint, 6, false);
        // Passing the current value as the default means a missing tag 7 leaves qCointFlag as it
        // was.
        this.qCointFlag = _is.read(this.qCointFlag, 7, false);
        this.vecEntry2 = (ArrayList) _is.read(cache_vecEntry2, 8, false);
    }
}

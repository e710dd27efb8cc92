// Stand-in for the host's WUP packet com.qq.jce.wup.UniPacket: named JCE values packed into one
// request packet (servant, function, and a name -> JCE bytes map), in the usual TAF v3 layout:
// a 4-byte length, then the packet struct (tags 1..10), whose tag 7 holds the encoded map.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class UniPacket {
    protected HashMap<String, byte[]> _data = new HashMap<String, byte[]>();
    protected String encodeName = "GBK";
    private String servantName = "";
    private String funcName = "";
    private int requestId;

    public UniPacket() {
    }

    public UniPacket(boolean useVersion3) {
    }

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public <T> void put(String name, T t) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(t, 0);
        _data.put(name, os.toByteArray());
    }

    public boolean containsKey(String name) {
        return _data.containsKey(name);
    }

    public Map<String, byte[]> getData() {
        return _data;
    }

    /** Reads the value stored under name, with proto telling which type to decode. */
    public <T> T getByClass(String name, T proto) {
        byte[] b = _data.get(name);
        if (b == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(b);
        is.setServerEncoding(encodeName);
        @SuppressWarnings("unchecked")
        T t = (T) is.read(proto, 0, true);
        return t;
    }

    public <T> T get(String name, T proto) {
        return getByClass(name, proto);
    }

    public byte[] encode() {
        JceOutputStream body = new JceOutputStream();
        body.setServerEncoding(encodeName);
        body.write(_data, 0);
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write((short) 3, 1);
        os.write((byte) 0, 2);
        os.write(0, 3);
        os.write(requestId, 4);
        os.write(servantName, 5);
        os.write(funcName, 6);
        os.write(body.toByteArray(), 7);
        os.write(0, 8);
        os.write(new HashMap<String, String>(), 9);
        os.write(new HashMap<String, String>(), 10);
        byte[] pkt = os.toByteArray();
        ByteBuffer buf = ByteBuffer.allocate(pkt.length + 4);
        buf.putInt(pkt.length + 4).put(pkt);
        return buf.array();
    }

    @SuppressWarnings("unchecked")
    public void decode(byte[] buffer) {
        if (buffer == null || buffer.length < 4) {
            throw new IllegalArgumentException("decode package must include size head");
        }
        JceInputStream is = new JceInputStream(buffer, 4);
        is.setServerEncoding(encodeName);
        requestId = is.read(0, 4, false);
        servantName = is.readString(5, false);
        funcName = is.readString(6, false);
        byte[] body = is.read(new byte[0], 7, true);
        JceInputStream bis = new JceInputStream(body);
        bis.setServerEncoding(encodeName);
        HashMap<String, byte[]> proto = new HashMap<String, byte[]>();
        proto.put("", new byte[0]);
        _data = bis.readMap(proto, 0, false);
    }
}

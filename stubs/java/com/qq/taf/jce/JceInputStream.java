// Stand-in for the host's JCE (TAF) decoder com.qq.taf.jce.JceInputStream: reads the values that
// JceOutputStream wrote, each looked up by tag; a missing optional tag gives back the default passed.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JceInputStream {
    private ByteBuffer bs;
    protected String sServerEncoding = "GBK";

    public static class HeadData {
        public byte type;
        public int tag;

        public void clear() {
            type = 0;
            tag = 0;
        }
    }

    public JceInputStream() {
        bs = ByteBuffer.allocate(0);
    }

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    public JceInputStream(byte[] bs, int pos) {
        this.bs = ByteBuffer.wrap(bs);
        this.bs.position(pos);
    }

    public JceInputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    public void wrap(byte[] b) {
        bs = ByteBuffer.wrap(b);
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    public ByteBuffer getBs() {
        return bs;
    }

    public static int readHead(HeadData hd, ByteBuffer bb) {
        byte b = bb.get();
        hd.type = (byte) (b & 15);
        hd.tag = (b & 0xF0) >> 4;
        if (hd.tag == 15) {
            hd.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    public void readHead(HeadData hd) {
        readHead(hd, bs);
    }

    private int peakHead(HeadData hd) {
        return readHead(hd, bs.duplicate());
    }

    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    public boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (true) {
                int len = peakHead(hd);
                if (tag <= hd.tag || hd.type == JceStruct.STRUCT_END) {
                    return tag == hd.tag;
                }
                skip(len);
                skipField(hd.type);
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void skipToStructEnd() {
        HeadData hd = new HeadData();
        do {
            readHead(hd);
            skipField(hd.type);
        } while (hd.type != JceStruct.STRUCT_END);
    }

    private void skipField() {
        HeadData hd = new HeadData();
        readHead(hd);
        skipField(hd.type);
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE: skip(1); break;
            case JceStruct.SHORT: skip(2); break;
            case JceStruct.INT: skip(4); break;
            case JceStruct.LONG: skip(8); break;
            case JceStruct.FLOAT: skip(4); break;
            case JceStruct.DOUBLE: skip(8); break;
            case JceStruct.STRING1: skip(bs.get() & 0xFF); break;
            case JceStruct.STRING4: skip(bs.getInt()); break;
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) skipField();
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) skipField();
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                HeadData hd = new HeadData();
                readHead(hd);
                if (hd.type != JceStruct.BYTE) throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG: break;
            default: throw new JceDecodeException("invalid type.");
        }
    }

    private void missing(int tag, boolean isRequire) {
        if (isRequire) throw new JceDecodeException("require field not exist, tag: " + tag);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return c;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        switch (hd.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return bs.get();
            default: throw new JceDecodeException("type mismatch.");
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return n;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        switch (hd.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return bs.get();
            case JceStruct.SHORT: return bs.getShort();
            default: throw new JceDecodeException("type mismatch.");
        }
    }

    public int read(int n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return n;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        switch (hd.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return bs.get();
            case JceStruct.SHORT: return bs.getShort();
            case JceStruct.INT: return bs.getInt();
            default: throw new JceDecodeException("type mismatch.");
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return n;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        switch (hd.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return bs.get();
            case JceStruct.SHORT: return bs.getShort();
            case JceStruct.INT: return bs.getInt();
            case JceStruct.LONG: return bs.getLong();
            default: throw new JceDecodeException("type mismatch.");
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return n;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        switch (hd.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.FLOAT: return bs.getFloat();
            default: throw new JceDecodeException("type mismatch.");
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return n;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        switch (hd.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.FLOAT: return bs.getFloat();
            case JceStruct.DOUBLE: return bs.getDouble();
            default: throw new JceDecodeException("type mismatch.");
        }
    }

    public String readString(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        int len;
        switch (hd.type) {
            case JceStruct.STRING1: len = bs.get() & 0xFF; break;
            case JceStruct.STRING4: len = bs.getInt(); break;
            default: throw new JceDecodeException("type mismatch.");
        }
        byte[] b = new byte[len];
        bs.get(b);
        try {
            return new String(b, sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            return new String(b);
        }
    }

    public String read(String s, int tag, boolean isRequire) {
        String r = readString(tag, isRequire);
        return r == null ? s : r;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return l;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        if (hd.type == JceStruct.SIMPLE_LIST) {
            HeadData hh = new HeadData();
            readHead(hh);
            int size = read(0, 0, true);
            byte[] b = new byte[size];
            bs.get(b);
            return b;
        }
        if (hd.type == JceStruct.LIST) {
            int size = read(0, 0, true);
            byte[] b = new byte[size];
            for (int i = 0; i < size; i++) b[i] = read(b[0], 0, true);
            return b;
        }
        throw new JceDecodeException("type mismatch.");
    }

    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        JceStruct ref;
        try {
            ref = o.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new JceDecodeException(e.toString());
        }
        HeadData hd = new HeadData();
        readHead(hd);
        if (hd.type != JceStruct.STRUCT_BEGIN) throw new JceDecodeException("type mismatch.");
        ref.readFrom(this);
        skipToStructEnd();
        return ref;
    }

    public JceStruct directRead(JceStruct o, int tag, boolean isRequire) {
        return read(o, tag, isRequire);
    }

    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        return (HashMap<K, V>) readMap(new HashMap<K, V>(), m, tag, isRequire);
    }

    @SuppressWarnings("unchecked")
    private <K, V> Map<K, V> readMap(Map<K, V> mr, Map<K, V> m, int tag, boolean isRequire) {
        if (m == null || m.isEmpty()) {
            return new HashMap<K, V>();
        }
        Map.Entry<K, V> en = m.entrySet().iterator().next();
        K mk = en.getKey();
        V mv = en.getValue();
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return mr;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        if (hd.type != JceStruct.MAP) throw new JceDecodeException("type mismatch.");
        int size = read(0, 0, true);
        for (int i = 0; i < size; i++) {
            K k = (K) read(mk, 0, true);
            V v = (V) read(mv, 1, true);
            mr.put(k, v);
        }
        return mr;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> readList(List<T> l, int tag, boolean isRequire) {
        if (l == null || l.isEmpty()) {
            return new ArrayList<T>();
        }
        T mt = l.get(0);
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        if (hd.type != JceStruct.LIST) throw new JceDecodeException("type mismatch.");
        int size = read(0, 0, true);
        ArrayList<T> out = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            out.add((T) read(mt, 0, true));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public <T> T[] readArray(T[] l, int tag, boolean isRequire) {
        if (l == null || l.length == 0) throw new JceDecodeException("unable to get type of key and value.");
        T mt = l[0];
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        HeadData hd = new HeadData();
        readHead(hd);
        if (hd.type != JceStruct.LIST) throw new JceDecodeException("type mismatch.");
        int size = read(0, 0, true);
        T[] out = (T[]) Array.newInstance(mt.getClass(), size);
        for (int i = 0; i < size; i++) out[i] = (T) read(mt, 0, true);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) return Byte.valueOf(read((byte) 0, tag, isRequire));
        if (o instanceof Boolean) return Boolean.valueOf(read(false, tag, isRequire));
        if (o instanceof Short) return Short.valueOf(read((short) 0, tag, isRequire));
        if (o instanceof Integer) return Integer.valueOf(read(0, tag, isRequire));
        if (o instanceof Long) return Long.valueOf(read(0L, tag, isRequire));
        if (o instanceof Float) return Float.valueOf(read(0f, tag, isRequire));
        if (o instanceof Double) return Double.valueOf(read(0d, tag, isRequire));
        if (o instanceof String) return readString(tag, isRequire);
        if (o instanceof Map) return readMap((Map) o, tag, isRequire);
        if (o instanceof List) return readList((List) o, tag, isRequire);
        if (o instanceof JceStruct) return read((JceStruct) o, tag, isRequire);
        if (o instanceof byte[]) return read((byte[]) o, tag, isRequire);
        if (o != null && o.getClass().isArray()) return readArray((Object[]) o, tag, isRequire);
        throw new JceDecodeException("read object error: unsupport type.");
    }
}

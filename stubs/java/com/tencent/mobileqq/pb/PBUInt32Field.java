// Stand-in for the host's protobuf uint32 field com.tencent.mobileqq.pb.PBUInt32Field.
package com.tencent.mobileqq.pb;

public class PBUInt32Field {
    private int value;
    private boolean hasFlag;

    public boolean has() {
        return hasFlag;
    }

    public int get() {
        return value;
    }

    public void set(int v) {
        value = v;
        hasFlag = true;
    }
}

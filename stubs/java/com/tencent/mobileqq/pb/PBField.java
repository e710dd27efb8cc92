// Stand-in for the host's protobuf field base com.tencent.mobileqq.pb.PBField: a value and
// whether it was set.
package com.tencent.mobileqq.pb;

public class PBField<T> {
    protected T value;
    protected boolean hasFlag;

    public boolean has() {
        return hasFlag;
    }

    public T get() {
        return value;
    }

    public void set(T v) {
        value = v;
        hasFlag = true;
    }
}

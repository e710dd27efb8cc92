// Stand-in for the host's repeated protobuf message field com.tencent.mobileqq.pb.PBRepeatMessageField.
package com.tencent.mobileqq.pb;

import java.util.ArrayList;
import java.util.List;

public class PBRepeatMessageField<T> {
    private final List<T> list = new ArrayList<>();

    public boolean has() {
        return !list.isEmpty();
    }

    public List<T> get() {
        return list;
    }

    public T get(int index) {
        return index < list.size() ? list.get(index) : null;
    }

    public int size() {
        return list.size();
    }

    public void add(T item) {
        list.add(item);
    }
}

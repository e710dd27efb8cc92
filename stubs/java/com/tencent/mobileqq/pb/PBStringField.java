// Stand-in for the host's protobuf string field com.tencent.mobileqq.pb.PBStringField.
package com.tencent.mobileqq.pb;

public class PBStringField extends PBField<String> {
    public PBStringField() {
        value = "";
    }
}

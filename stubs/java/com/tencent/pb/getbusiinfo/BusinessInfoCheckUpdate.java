// Stand-in for the host's protobuf messages com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate:
// RedTypeInfo, the kind of red badge to show (type, description, content).
package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public class BusinessInfoCheckUpdate {
    public static class RedTypeInfo {
        public final PBUInt32Field red_type = new PBUInt32Field();
        public final PBStringField red_desc = new PBStringField();
        public final PBStringField red_content = new PBStringField();
    }
}

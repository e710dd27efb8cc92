// Stand-in for the host's ad service messages cooperation.vip.pb.TianShuAccess: the answer to an
// ads request (per position id, its ad items, each with its key/value arguments).
package cooperation.vip.pb;

import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public class TianShuAccess {
    public static class MapEntry {
        public final PBStringField key = new PBStringField();
        public final PBStringField value = new PBStringField();
    }

    public static class AdItem {
        public final PBUInt32Field iAdId = new PBUInt32Field();
        public final PBStringField traceinfo = new PBStringField();
        public final PBRepeatMessageField<MapEntry> argList = new PBRepeatMessageField<>();
    }

    public static class AdPlacementInfo {
        public final PBRepeatMessageField<AdItem> lst = new PBRepeatMessageField<>();
    }

    public static class RspEntry {
        public final PBUInt32Field key = new PBUInt32Field();
        public AdPlacementInfo value = new AdPlacementInfo();
    }

    public static class GetAdsRsp {
        public final PBRepeatMessageField<RspEntry> mapAds = new PBRepeatMessageField<>();
    }
}

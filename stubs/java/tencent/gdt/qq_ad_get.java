/*
 * Stand-in for the host's ad service messages tencent.gdt.qq_ad_get: an ads request (positions
 * and the user) and its answer (per position, its ads with their picture and report links).
 */
package tencent.gdt;

import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qq_ad_get {
    public static final class QQAdGet {
        public static final class PositionInfo {
            public static final class PositionExt {
                public final PBUInt32Field deep_link_version = new PBUInt32Field();
            }

            public final PBStringField pos_id = new PBStringField();
            public final PBUInt32Field ad_count = new PBUInt32Field();
            public final PBField<PositionExt> pos_ext = new PBField<>();
        }

        public static final class UserInfo {
            public final PBField<Long> qq = new PBField<>();
        }

        public final PBRepeatMessageField<PositionInfo> position_info = new PBRepeatMessageField<>();
        public final PBField<UserInfo> user_info = new PBField<>();
    }

    public static final class QQAdGetRsp {
        public static final class BasicInfo {
            public final PBStringField img = new PBStringField();
        }

        public static final class DisplayInfo {
            public final BasicInfo basic_info = new BasicInfo();
        }

        public static final class ReportInfo {
            public final PBStringField exposure_url = new PBStringField();
            public final PBStringField negative_feedback_url = new PBStringField();
        }

        public static final class AdInfo {
            public final DisplayInfo display_info = new DisplayInfo();
            public final ReportInfo report_info = new ReportInfo();
        }

        public static final class PosAdInfo {
            public final PBUInt32Field ret = new PBUInt32Field();
            public final PBRepeatMessageField<AdInfo> ads_info = new PBRepeatMessageField<>();
        }

        public final PBUInt32Field ret = new PBUInt32Field();
        public final PBRepeatMessageField<PosAdInfo> pos_ads_info = new PBRepeatMessageField<>();
    }
}

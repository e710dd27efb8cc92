// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase: what a
// red-packet skin request asks (skin, channel, template) and what the answer fills in (resource
// path and attributes).
package com.tencent.mobileqq.activity.qwallet.redpacket;

import android.os.Bundle;

public class RedPacketInfoBase {
    public int skinId;
    public int skinType;
    public int channel;
    public String templateId;
    public int bigAnimId;
    public String resPath;
    public Bundle attribute;
}

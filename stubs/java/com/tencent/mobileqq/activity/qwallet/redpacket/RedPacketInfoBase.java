// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase: a red packet skin entry.
package com.tencent.mobileqq.activity.qwallet.redpacket;

public class RedPacketInfoBase {
}

// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket: the red-packet skin service.
package com.tencent.mobileqq.activity.qwallet.redpacket;

public interface IRedPacket {
}

/*
 * Stand-in for the host's ad item com.tencent.gdtad.aditem.GdtAd: one ad of an answer.
 */
package com.tencent.gdtad.aditem;

import tencent.gdt.qq_ad_get;

public class GdtAd {
    public final qq_ad_get.QQAdGetRsp.AdInfo info;

    public GdtAd(qq_ad_get.QQAdGetRsp.AdInfo info) {
        this.info = info;
    }
}

// Stand-in for the WeChat open SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI), which the
// WeChat app's SDK jar supplies. The pay SDK only casts the handle that WXAPIFactory.createWXAPI
// returns (looked up by reflection) and calls sendReq on it by reflection.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}

/*
 * Callbacks that report a new points total or a chosen pay type.
 */
package com.gardatec.sdk.paytype;

import com.gardatec.sdk.model.PayType;

public interface PayTypeListener {

   void onPointsChanged(long pointsTotal);

   void onPayTypeChanged(PayType payType, long pointsTotal);
}

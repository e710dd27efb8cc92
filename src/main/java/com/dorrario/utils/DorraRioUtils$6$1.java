/*
 * Runs outside the observer callback. It wraps the detail response in an AccountDetail and hands
 * it to an EntityManager opened for the uin from DorraRioUtils.getUin(). The b call and the
 * factory close run only when manager.a() first returns true; otherwise the detail is dropped.
 */
package com.dorrario.utils;

import com.tencent.mobileqq.data.AccountDetail;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.mobileqq.persistence.EntityManager;

class DorraRioUtils$6$1 implements Runnable {
    final /* synthetic */ DorraRioUtils$6 this$0;
    final /* synthetic */ mobileqq_mp.GetPublicAccountDetailInfoResponse val$response;

    DorraRioUtils$6$1(DorraRioUtils$6 this$0, mobileqq_mp.GetPublicAccountDetailInfoResponse getPublicAccountDetailInfoResponse) {
        this.this$0 = this$0;
        this.val$response = getPublicAccountDetailInfoResponse;
    }

    public void run() {
        AccountDetail mTempdetail = new AccountDetail(this.val$response);
        QQEntityManagerFactory factory = new QQEntityManagerFactory(DorraRioUtils.getUin());
        EntityManager manager = factory.createEntityManager();
        if (manager.a()) {
            if (manager != null) {
                manager.b(mTempdetail);
                manager.a();
            }
            try {
                // Close failures are printed and swallowed so they never escape the runnable.
                factory.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

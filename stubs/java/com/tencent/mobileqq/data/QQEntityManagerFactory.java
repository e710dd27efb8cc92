// Stand-in for the host's com.tencent.mobileqq.data.QQEntityManagerFactory: the entity manager
// factory of one account's database (named by the account).
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.EntityManagerFactory;

public class QQEntityManagerFactory extends EntityManagerFactory {
    public QQEntityManagerFactory(String account) {
        super(String.valueOf(account));
    }
}

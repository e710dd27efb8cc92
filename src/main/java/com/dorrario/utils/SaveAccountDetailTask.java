/*
 * Builds an AccountDetail from a public-account detail response and saves it in the entity
 * database for the current uin, then closes the factory.
 */
package com.dorrario.utils;

import com.tencent.mobileqq.data.AccountDetail;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.mp.mobileqq_mp;

import unnamed.EntityManager;
import unnamed.DisplayUtil;
import unnamed.PublicAccountCallback;

public class SaveAccountDetailTask
  implements Runnable
{
  final PublicAccountCallback host;
  final mobileqq_mp.GetPublicAccountDetailInfoResponse response;

  public SaveAccountDetailTask(PublicAccountCallback host, mobileqq_mp.GetPublicAccountDetailInfoResponse response)
  {
    this.host = host;
    this.response = response;
  }

  @Override
  public void run()
  {
    AccountDetail accountDetail = new AccountDetail(this.response);
    QQEntityManagerFactory factory = new QQEntityManagerFactory(DisplayUtil.getCurrentUin());
    EntityManager entityManager = factory.createEntityManager();
    // Nothing is saved and the factory is not closed when the entity manager is not open.
    if (entityManager.isOpen())
    {
      if (entityManager != null)
      {
        entityManager.save(accountDetail);
        entityManager.isOpen();
      }
      try
      {
        // A failure while closing is printed and does not undo the save above.
        factory.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}

/*
 * Saves a public-account detail response to the current account's local entity store on a
 * background handler thread. PublicAccountDetailObserver posts it after a successful reply. run
 * wraps the response in an AccountDetail, opens a manager from a factory keyed by the account,
 * persists the entity and closes the factory.
 */
package unnamed;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.data.AccountDetail;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.mobileqq.persistence.EntityManager;

class AccountDetailSaveTask implements Runnable {

    final PublicAccountDetailObserver observer;
    final mobileqq_mp.GetPublicAccountDetailInfoResponse response;

    AccountDetailSaveTask(final PublicAccountDetailObserver observer,
            final mobileqq_mp.GetPublicAccountDetailInfoResponse response) {

        this.observer = observer;
        this.response = response;
    }

    @Override
    public void run() {

        final AccountDetail detail = new AccountDetail(this.response);
        final QQEntityManagerFactory factory = new QQEntityManagerFactory(DorraRioUtils.getAccount());
        final EntityManager manager = factory.createEntityManager();

        // Nothing is written when the manager is not open.
        if (manager.isOpen()) {

            if (null != manager) {

                manager.persist(detail);
                manager.isOpen();
            }

            try {
                factory.close();

            } catch (final Exception exception) {

                exception.printStackTrace();
            }
        }
    }
}

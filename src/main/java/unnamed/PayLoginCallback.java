package unnamed;

/** The pay controller's side of a login expiry: the controller whose flow the expiry ended. */
final class PayLoginCallback implements LoginExpiredCallback {
    final PayBaseController controller;

    PayLoginCallback(PayBaseController controller) {
        this.controller = controller;
    }
}

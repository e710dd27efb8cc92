package unnamed;

/** A recharge launch (game coins): the amount to recharge, or none to let the user type it. */
public class RechargeRequest extends BaseRequest {
}

package unnamed;

/** A transaction-flow launch (the caller's transaction list). */
public class PayRequest2 extends BaseRequest {
}

package unnamed;

/**
 * Status 2 is usable, and statuses 3 to 7 have messages in CouponManager.
 */
final class CouponInfo {
    public int amount;
    public int count;
    public String extra;
    public String codeId;
    public int leastPrice;
    public int status;
    public int flag;
}

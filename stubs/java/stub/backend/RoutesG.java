/* Part of the back-end stand-in (see BackendStub): the requests that part G's jobs send. */
package stub.backend;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

final class RoutesG {
    private RoutesG() {
    }

    /** How long a friend-pay request stays open, in seconds. */
    static final long PFA_LIFETIME = 24 * 3600;

    static void register(BackendStub b) {
        AtomicLong seq = new AtomicLong(7000);
        // A buyer asks a friend to pay an order (the pay screen's friend-pay type): the request is
        // kept as "g.pfa.<pfa_req>" (buyer, payer, the order's token, goods, fee, when asked).
        b.route("/cgi-bin/clientv1.0/qpay_pfa_apply.cgi", r -> {
            String uin = RoutesF.p(r, "uin"), payer = RoutesF.p(r, "payer_uin"), token = RoutesF.p(r, "token_id");
            if (uin.isEmpty() || payer.isEmpty() || token.isEmpty()) return RoutesF.err("66200001", "参数错误");
            if (uin.equals(payer)) return RoutesF.err("66200002", "不能找自己代付");
            JSONObject order = RoutesF.order(b, token);
            String pfaReq = "pfa" + seq.incrementAndGet();
            b.state.put("g.pfa." + pfaReq, new JSONObject().put("buyer_uin", uin).put("payer_uin", payer)
                    .put("token_id", token).put("desc", order == null ? "" : order.optString("desc"))
                    .put("total_fee", order == null ? "0" : order.optString("total_fee", "0"))
                    .put("created", System.currentTimeMillis() / 1000));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("pfa_req", pfaReq).put("token_id", token).toString());
        });
        // The friend-pay screen's order query: the request's parties and order; the order is
        // PAYING until a test marks its token paid (then SUCCESS, paid by the payer); the time
        // left counts down from when it was asked.
        b.route("/cgi-bin/clientv1.0/qpay_pfa_order_query.cgi", r -> {
            String pfaReq = RoutesF.p(r, "pfa_req");
            Object v = b.state.get("g.pfa." + pfaReq);
            if (!(v instanceof JSONObject)) return RoutesF.err("66210020", "代付请求不存在");
            JSONObject pfa = (JSONObject) v;
            String token = pfa.getString("token_id");
            boolean paid = b.isPaid(token);
            long left = Math.max(0, PFA_LIFETIME - (System.currentTimeMillis() / 1000 - pfa.getLong("created")));
            JSONObject order = new JSONObject().put("desc", pfa.optString("desc")).put("total_fee", pfa.optString("total_fee", "0"))
                    .put("trade_state", paid ? "SUCCESS" : "PAYING").put("pfa_expire_interval", paid ? 0 : left);
            if (paid) order.put("pay_succ_uin", pfa.getString("payer_uin"));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("token_id", token).put("buyer_uin", pfa.getString("buyer_uin"))
                    .put("payer_uin", pfa.getString("payer_uin")).put("order", order).toString());
        });
    }
}

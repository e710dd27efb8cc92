/* Part of the back-end stand-in (see BackendStub): the requests that the plug-in pay screens' (qqplugin.pay) jobs send. */
package stub.backend;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

final class PluginPayRoutes {
    private PluginPayRoutes() {
    }

    /** How long a friend-pay request stays open, in seconds. */
    static final long PFA_LIFETIME = 24 * 3600;

    static void register(BackendStub b) {
        AtomicLong seq = new AtomicLong(7000);
        // A buyer asks a friend to pay an order (the pay screen's friend-pay type): the request is
        // kept as "g.pfa.<pfa_req>" (buyer, payer, the order's token, goods, fee, when asked).
        b.route("/cgi-bin/clientv1.0/qpay_pfa_apply.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), payer = PluginScreenRoutes.p(r, "payer_uin"), token = PluginScreenRoutes.p(r, "token_id");
            if (uin.isEmpty() || payer.isEmpty() || token.isEmpty()) return PluginScreenRoutes.err("66200001", "参数错误");
            if (uin.equals(payer)) return PluginScreenRoutes.err("66200002", "不能找自己代付");
            JSONObject order = PluginScreenRoutes.order(b, token);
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
            String pfaReq = PluginScreenRoutes.p(r, "pfa_req");
            Object v = b.state.get("g.pfa." + pfaReq);
            if (!(v instanceof JSONObject)) return PluginScreenRoutes.err("66210020", "代付请求不存在");
            JSONObject pfa = (JSONObject) v;
            String token = pfa.getString("token_id");
            boolean paid = b.isPaid(token);
            long left = Math.max(0, PFA_LIFETIME - (System.currentTimeMillis() / 1000 - pfa.getLong("created")));
            JSONObject order = new JSONObject().put("desc", pfa.optString("desc")).put("total_fee", pfa.optString("total_fee", "0"))
                    .put("trade_state", paid ? "SUCCESS" : "PAYING").put("pfa_expire_interval", paid ? 0 : left);
            if (paid) order.put("pay_succ_uin", pfa.getString("payer_uin"));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("token_id", token).put("buyer_uin", pfa.getString("buyer_uin"))
                    .put("payer_uin", SdkRoutes.payer(pfa, PluginScreenRoutes.p(r, "uin"))).put("order", order).toString());
        });
        // Gold message pay (paying for a paid message). A message's order is "g.gm.<listid>"
        // (uin, price, token_id); a test may set the message's current price as
        // "g.gm.price.<listid>": a request at another price is asked again (returl goldmsg_pay with
        // the new price). No-password pay is open for a uin while "g.gm.open.<uin>" holds its
        // certificate scene.
        // With the password: the order's token, paid then on the pay screen; a paid order is
        // answered as a reentry.
        b.route("/cgi-bin/gmpay/qpay_gm_pay.cgi", r -> {
            JSONObject order = gmOrder(b, r, seq);
            if (order == null) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            BackendStub.Response ask = gmPriceChanged(b, r, order);
            if (ask != null) return ask;
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("listid", order.getString("listid")).put("token_id", order.getString("token_id"))
                    .put("is_reentry", b.isPaid(order.getString("token_id")) ? 1 : 0).toString());
        });
        // Without the password: only where it is open (else the pay goes on with the password, with
        // the order's token); unpaid unless a test set the order's listid paid.
        b.route("/cgi-bin/gmpay/qpay_gm_nopass_pay.cgi", r -> {
            JSONObject order = gmOrder(b, r, seq);
            if (order == null) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            String listid = order.getString("listid");
            Object scene = b.state.get("g.gm.open." + order.getString("uin"));
            // the certificate the uin opened it with was revoked ("g.gm.revoked.<uin>", set by a
            // test): cert_invalid (the local one goes too)
            boolean certGone = scene != null && b.state.containsKey("g.gm.revoked." + order.getString("uin"));
            if (certGone || scene == null || !String.valueOf(scene).equals(PluginScreenRoutes.p(r, "scene"))) {
                return BackendStub.Response.json(new JSONObject().put("retcode", "66210903")
                        .put("retmsg", "免密支付已失效，请使用密码支付").put("listid", listid)
                        .put("lbutton", "取消").put("rbutton", "密码支付")
                        .put("returl", "qwallet://gmChangeToPass?token_id=" + order.getString("token_id")
                                + (certGone ? "&cert_invalid=1" : "&gm_nopass_invalid=1")).toString());
            }
            BackendStub.Response ask = gmPriceChanged(b, r, order);
            if (ask != null) return ask;
            if (!b.isPaid(listid)) return BackendStub.Response.json(new JSONObject().put("retcode", PluginScreenRoutes.NOT_PAID)
                    .put("retmsg", "订单未支付").put("listid", listid).toString());
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("listid", listid).toString());
        });
        // Opening no-password pay: preopen needs a bound card (else the bind-card tip) and hands the
        // wallet skey, the password mode and the uin's certificate state ("g.gm.cn.<uin>": the cn
        // issued to it); open checks the pay password (as PluginScreenRoutes does) and answers the
        // certificate for the request's key (csr) or its known cn, then keeps the scene.
        b.route("/cgi-bin/gmpay/qpay_gm_nopass_preopen.cgi", r -> {
            String uin = PluginScreenRoutes.uin(r);
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            if (PluginScreenRoutes.cards(b, uin).isEmpty()) {
                return BackendStub.Response.json(new JSONObject().put("retcode", "66210906")
                        .put("retmsg", "开通免密支付需先绑定银行卡").put("lbutton", "取消").put("rbutton", "去绑卡")
                        .put("returl", "tenpaysdk://qwallet/bindNewCard?query_type=1&scene=gold").toString());
            }
            Object cn = b.state.get("g.gm.cn." + uin);
            JSONObject guide = new JSONObject().put("agreement_title", "免密支付").put("agreement_guide", "开通即同意")
                    .put("agreement_text_pre", "").put("agreement_text", "《免密支付协议》")
                    .put("agreement_url", "https://wallet.example/gm_agreement.html");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("pass_flag", b.state.containsKey("f.passwd." + uin) ? "2" : "1")
                    .put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("skey", "gsk" + seq.incrementAndGet()).put("skey_expire", 7200).put("trans_seq", 1)
                    .put("nopass_res", new JSONObject().put("cert_state", cn == null ? "0" : "1").put("cn", cn == null ? "" : cn).toString())
                    .put("golden_msg_guide", guide.toString()).put("lbutton", "取消").put("rbutton", "同意").toString());
        });
        b.route("/cgi-bin/gmpay/qpay_gm_nopass_open.cgi", r -> {
            String uin = PluginScreenRoutes.uin(r), pw = PluginScreenRoutes.passwd(r, "p");
            Object set = b.state.get("f.passwd." + uin);
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            if (pw.length() < 6 || (set != null && !set.equals(pw))) {
                return BackendStub.Response.json(new JSONObject().put("retcode", PluginScreenRoutes.WRONG_PASSWD)
                        .put("retmsg", "支付密码错误").put("lbutton", "重试").put("rbutton", "找回密码")
                        .put("returl", "tenpaysdk://qwallet/payPwdError").toString());
            }
            JSONObject req = new JSONObject(PluginScreenRoutes.p(r, "nopass_req"));
            String cn = req.optString("cn"), crt = "";
            if (!cn.isEmpty()) {
                if (!cn.equals(b.state.get("g.gm.cn." + uin))) return PluginScreenRoutes.err("66210907", "证书无效");
            } else {
                if (req.optString("csr").isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
                cn = "gmcn" + uin + "_" + seq.incrementAndGet();
                crt = java.util.Base64.getEncoder().encodeToString((cn + ":" + req.optString("csr")).getBytes("UTF-8"));
                b.state.put("g.gm.cn." + uin, cn);
            }
            int scene = req.optInt("crt_scene", 1);
            b.state.put("g.gm.open." + uin, scene);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("nopass_res", new JSONObject().put("cn", cn).put("crt", crt).put("crt_scene", scene).toString()).toString());
        });
        // Turning no-password pay off.
        b.route("/cgi-bin/gmpay/qpay_gm_nopass_close.cgi", r -> {
            String uin = PluginScreenRoutes.uin(r);
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            if (b.state.remove("g.gm.open." + uin) == null) return PluginScreenRoutes.err("66210904", "未开通免密支付");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
        });
    }

    /** The gold message order the request names (listid), or a new one at its price; null without a uin or price. */
    static JSONObject gmOrder(BackendStub b, BackendStub.Request r, AtomicLong seq) throws org.json.JSONException {
        String uin = PluginScreenRoutes.uin(r), listid = PluginScreenRoutes.p(r, "listid");
        String price = PluginScreenRoutes.p(r, "newprice").isEmpty() ? PluginScreenRoutes.p(r, "price") : PluginScreenRoutes.p(r, "newprice");
        Object v = listid.isEmpty() ? null : b.state.get("g.gm." + listid);
        if (v instanceof JSONObject) {
            if (!price.isEmpty()) {
                ((JSONObject) v).put("price", price);
                PluginScreenRoutes.orders(b).put(((JSONObject) v).getString("token_id"), new JSONObject().put("total_fee", price).put("desc", "金消息"));
            }
            return (JSONObject) v;
        }
        if (uin.isEmpty() || price.isEmpty()) return null;
        if (listid.isEmpty()) listid = "gm" + seq.incrementAndGet();
        String token = "gmtk" + seq.incrementAndGet();
        JSONObject order = new JSONObject().put("uin", uin).put("listid", listid).put("price", price).put("token_id", token);
        b.state.put("g.gm." + listid, order);
        PluginScreenRoutes.orders(b).put(token, new JSONObject().put("total_fee", price).put("desc", "金消息"));
        return order;
    }

    /** Asks again when the message's price (set by a test) is not the one the request pays. */
    static BackendStub.Response gmPriceChanged(BackendStub b, BackendStub.Request r, JSONObject order) throws org.json.JSONException {
        Object now = b.state.get("g.gm.price." + order.getString("listid"));
        String price = PluginScreenRoutes.p(r, "newprice").isEmpty() ? PluginScreenRoutes.p(r, "price") : PluginScreenRoutes.p(r, "newprice");
        if (now == null || String.valueOf(now).equals(price)) return null;
        return BackendStub.Response.json(new JSONObject().put("retcode", "66210905").put("retmsg", "消息价格已变为" + now + "分")
                .put("listid", order.getString("listid")).put("lbutton", "放弃").put("rbutton", "继续支付")
                .put("returl", "qwallet://goldmsg_pay?newprice=" + now).toString());
    }
}

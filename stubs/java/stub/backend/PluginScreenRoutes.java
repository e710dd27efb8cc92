/* Part of the back-end stand-in (see BackendStub): the requests that the plug-in screens' (qqplugin.activity) jobs send. */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The wallet back end of the plug-in's screens: the pay gate and the pays of an order (balance,
 * bound card), binding a card, the pay password (check, change, reset), the balance's withdraw
 * and the red-packet records. State per uin in b.state: "f.cards.<uin>" (bound cards),
 * "f.balance.<uin>" (fen), "f.passwd.<uin>" (the pay password once one is set), "f.orders"
 * (token_id -> fee and goods, filled by other parts' order routes or by a test). Every pay answers
 * unpaid unless the test has called b.setPaid(token_id, true).
 */
final class PluginScreenRoutes {
    private PluginScreenRoutes() {
    }

    static final String NOT_PAID = "66200050";
    static final String WRONG_PASSWD = "66210017";
    static final String BAD_PARAM = "66200001";

    /** The request's field: the query's, or the one carried inside req_text (sent as text as it is). */
    static String p(BackendStub.Request r, String name) {
        String v = r.param(name);
        if (v != null) return v;
        String t = r.param("req_text");
        if (t != null) {
            Map<String, String> m = new ConcurrentHashMap<>();
            BackendStub.parse(t, m);
            if (m.containsKey(name)) return m.get(name);
        }
        return "";
    }

    /**
     * A pay password field as the plug-in sends it (Utils.encryptPassword): the time in BCD, the
     * marker, then the native cipher's text, which the cipher's stand-in leaves as the password.
     * A field without the marker was not encrypted and gives "".
     */
    static String passwd(BackendStub.Request r, String name) {
        String v = p(r, name), mark = "F0D6C4CEE093903BFD05D6303A581B97E8442ABD";
        int i = v.indexOf(mark);
        return i < 0 ? "" : v.substring(i + mark.length());
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> cards(BackendStub b, String uin) {
        return (List<JSONObject>) b.state.computeIfAbsent("f.cards." + uin, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> orders(BackendStub b) {
        return (Map<String, JSONObject>) b.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>());
    }

    /** The order of a token: one a test or part put in "f.orders", or a recharge deal of PluginCoreRoutes. */
    @SuppressWarnings("unchecked")
    static JSONObject order(BackendStub b, String token) throws org.json.JSONException {
        JSONObject o = orders(b).get(token);
        if (o != null) return o;
        Object deals = b.state.get("chong.deals");
        if (deals instanceof Map) {
            for (Object v : ((Map<String, Object>) deals).values()) {
                if (v instanceof PluginCoreRoutes.Deal && token.equals(((PluginCoreRoutes.Deal) v).tokenId)) {
                    PluginCoreRoutes.Deal d = (PluginCoreRoutes.Deal) v;
                    return new JSONObject().put("total_fee", String.valueOf(d.perPrice)).put("desc", d.itemName)
                            .put("bargainor_name", "话费充值").put("bargainor_id", d.dealId);
                }
            }
        }
        return null;
    }

    /** The request's uin, or the host's signed-in account (see mqq.manager.TicketManager) when it carries that account's skey. */
    static String uin(BackendStub.Request r) {
        String uin = p(r, "uin"), skey = p(r, "skey");
        if (uin.isEmpty() && !skey.isEmpty() && skey.equals(System.getProperty("host.skey")))
            uin = System.getProperty("host.uin", "");
        if (uin.isEmpty()) uin = uinOfMsgNo(r.param("msgno"));
        return uin;
    }

    /** The plug-in's msgno is the uin, then the time (yyyyMMddHHmmss), zeros and a sequence number. */
    static String uinOfMsgNo(String msgNo) {
        if (msgNo == null) return "";
        int at = msgNo.indexOf(new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()));
        return at > 0 ? msgNo.substring(0, at) : "";
    }

    /** The banks a card may be bound from (the starting state's "f.banks": code, name, sname, bin prefixes, number length). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> banks(BackendStub b) {
        Object v = b.state.get("f.banks");
        return v instanceof List ? (List<Map<String, Object>>) v : new java.util.ArrayList<Map<String, Object>>();
    }

    static String bankName(BackendStub b, String code) {
        for (Map<String, Object> k : banks(b)) if (code.equals(k.get("code"))) return String.valueOf(k.get("name"));
        return code;
    }

    static long balance(BackendStub b, String uin) {
        Object v = b.state.get("f.balance." + uin);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    /** A packed red packet as the grab and the detail show it: sender, wishing, amounts and shares taken. */
    static JSONObject sendObject(JSONObject order, int channel) throws org.json.JSONException {
        long total = order.optLong("total_fee"), num = Math.max(1, order.optLong("total_num", 1)), got = 0;
        JSONArray recv = order.optJSONArray("recv_array");
        int taken = recv == null ? 0 : recv.length(), likes = 0, dislikes = 0;
        for (int i = 0; i < taken; i++) {
            got += recv.getJSONObject(i).optLong("amount");
            int like = recv.getJSONObject(i).optInt("like");
            if (like == 1) likes++;
            if (like == 2) dislikes++;
        }
        // the grabbers' likes (1) and dislikes (2) of the packet, which they may give (permit_like 1)
        return new JSONObject().put("send_uin", order.optString("payer_uin")).put("send_name", order.optString("payer_uin"))
                .put("wishing", order.optString("wishing", "恭喜发财")).put("channel", channel).put("total_amount", total)
                .put("total_num", num).put("recv_num", taken).put("recv_amount", got).put("state", taken >= num ? 2 : 1)
                .put("permit_like", 1).put("like_yes_num", likes).put("like_no_num", dislikes);
    }

    /** A red-packet record of the uin (type 1 received, 2 sent), as the records list shows it, made now. */
    static void record(BackendStub b, String uin, String type, JSONObject rec) throws org.json.JSONException {
        @SuppressWarnings("unchecked")
        List<Object> recs = (List<Object>) b.state.computeIfAbsent("hb.records." + uin + "." + type, k -> new CopyOnWriteArrayList<Object>());
        recs.add(rec.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).toString());
    }

    static BackendStub.Response err(String code, String msg) throws org.json.JSONException {
        return BackendStub.Response.json(new JSONObject().put("retcode", code).put("retmsg", msg).toString());
    }

    // ---- The wallet screens on BaseTenpayActivity, the pay success page ----
    static void registerF2(BackendStub b) {
        // the pay success page's merchant (core.AdInfoRequest, code 19): the public account of the
        // merchant (bargainor_id) of a paid transaction, named as the orders in "f.orders" name it
        b.route("/cgi-bin/clientv1.0/qpay_ad_pull.cgi", r -> {
            String bargainor = p(r, "bargainor_id");
            if (bargainor.isEmpty() || p(r, "transaction_id").isEmpty()) return err(BAD_PARAM, "参数错误");
            String name = null;
            for (JSONObject o : orders(b).values()) {
                if (bargainor.equals(o.optString("bargainor_id"))) name = o.optString("bargainor_name");
            }
            JSONObject acc = name == null || name.isEmpty()
                    ? new JSONObject().put("ret", 1).put("msg", "商户未开通公众号")
                    : new JSONObject().put("ret", 0).put("pubacc_info", new JSONObject().put("tips", name).put("logo", "").toString());
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("subscribe_list", new JSONArray().put(acc)).toString());
        });
    }

    static void register(BackendStub b) {
        registerF2(b);
        AtomicLong seq = new AtomicLong(5000);

        // paying the order from the balance or a bound card: unpaid unless the test set it paid
        BackendStub.Handler pay = r -> {
            String token = p(r, "token_id");
            if (token.isEmpty()) return err(BAD_PARAM, "参数错误");
            if (!b.isPaid(token)) return err(NOT_PAID, "订单未支付");
            JSONObject order = order(b, token);
            // the paid order as the success page shows it: its transaction, time, goods and merchant
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("token_id", token).put("send_flag", "0").put("pay_state", "2")
                    .put("total_fee", order != null ? order.optString("total_fee", "0") : "0")
                    .put("transaction_id", "T" + token).put("pay_time",
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                    .put("desc", order != null ? order.optString("desc") : "")
                    .put("sp_name", order != null ? order.optString("bargainor_name") : "")
                    .put("bargainor_id", order != null ? order.optString("bargainor_id") : "").toString());
        };
        // the order to pay: its fee and goods, the user's balance and bound cards; with a password
        // (p) or verify_flag the same gate is the balance pay
        b.route("/cgi-bin/clientv1.0/qpay_gate.cgi", r -> {
            if (!p(r, "p").isEmpty() || !p(r, "verify_flag").isEmpty()) return pay.handle(r);
            String token = p(r, "token_id"), uin = uin(r);
            if (token.isEmpty() || uin.isEmpty()) return err(BAD_PARAM, "参数错误");
            JSONObject order = order(b, token);
            String fee = order != null ? order.optString("total_fee", "0") : "0";
            JSONArray banks = new JSONArray();
            for (JSONObject c : cards(b, uin)) banks.put(c);
            JSONObject o = new JSONObject().put("retcode", "0").put("retmsg", "").put("token_id", token)
                    .put("total_fee", fee).put("real_fee", fee).put("promotion_flag", "0")
                    .put("desc", order != null ? order.optString("desc") : "")
                    .put("bargainor_id", order != null ? order.optString("bargainor_id") : "")
                    .put("bargainor_true_name", order != null ? order.optString("bargainor_name") : "")
                    .put("pass_flag", b.state.containsKey("f.passwd." + uin) ? "2" : "1")
                    .put("user_attr", banks.length() > 0 ? 2 : 1).put("purchaser_true_name", "")
                    .put("balance", String.valueOf(balance(b, uin))).put("bind_banks", banks)
                    .put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
            return BackendStub.Response.json(o.toString());
        });

        b.route("/cgi-bin/clientv1.0/qpay_balance.cgi", pay);
        // a card pay's first step: an unpaid order asks for the SMS code sent to the card's mobile
        b.route("/cgi-bin/clientv1.0/qpay_fauth.cgi", r -> {
            String token = p(r, "token_id"), mobile = p(r, "mobile");
            if (token.isEmpty()) return err(BAD_PARAM, "参数错误");
            if (b.isPaid(token)) return pay.handle(r);
            List<JSONObject> cs = cards(b, uin(r));
            if (mobile.isEmpty() && !cs.isEmpty()) mobile = cs.get(0).optString("mobile");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("token_id", token).put("send_flag", "1").put("mobile", mobile)
                    .put("bank_type", p(r, "bank_type")).put("purchaser_id", p(r, "purchaser_id")).toString());
        });
        b.route("/cgi-bin/clientv1.0/qpay_ydt.cgi", pay);
        b.route("/cgi-bin/clientv1.0/qpay_verify.cgi", pay);

        // binding a card with the holder's data (a charge with it stays unpaid)
        b.route("/cgi-bin/clientv1.0/dorrario_charge_authen.cgi", r -> {
            // flag 1/2 bind a card with the holder's data; otherwise the balance is charged from a
            // bound card (the one of bind_serial, when given): a charge order, unpaid
            String serial = p(r, "bind_serial"), flag = p(r, "flag");
            if (!"1".equals(flag) && !"2".equals(flag)) {
                boolean bound = false;
                for (JSONObject c : cards(b, uin(r))) bound |= serial.isEmpty() || serial.equals(c.optString("bind_serial"));
                if (!bound) return err(BAD_PARAM, "该卡未绑定");
                String order = "C" + seq.incrementAndGet();
                if (!b.isPaid(order)) return err(NOT_PAID, "订单未支付");
                return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                        .put("listid", order).put("amount", p(r, "amount")).toString());
            }
            String uin = p(r, "uin"), card = p(r, "bank_card_id"), mobile = p(r, "mobile");
            if (uin.isEmpty() || card.length() < 12 || p(r, "true_name").isEmpty() || mobile.length() != 11)
                return err(BAD_PARAM, "银行卡信息有误");
            JSONObject c = new JSONObject().put("bind_serial", "BS" + seq.incrementAndGet())
                    .put("bank_type", p(r, "bank_type")).put("bank_name", bankName(b, p(r, "bank_type")))
                    .put("card_tail", card.substring(card.length() - 4)).put("mobile", mobile)
                    .put("bank_card_type", "2".equals(p(r, "flag")) ? "2" : "1");
            cards(b, uin).add(c);
            return BackendStub.Response.json(new JSONObject(c.toString()).put("retcode", "0").put("retmsg", "")
                    .put("charge_state", "0").toString());
        });

        // the card requests (BankActions): the card and holder's data, which sends an SMS code to the
        // card's mobile (numbered: the first a fresh back end sends is 100001; kept as "f.sms.<uin>"),
        // then that code binds the card
        AtomicLong sms = new AtomicLong(100000);
        b.route("/cgi-bin/clientv1.0/dorrario_authen.cgi", r -> {
            String uin = uin(r), card = p(r, "bank_card_id"), mobile = p(r, "mobile");
            if (uin.isEmpty() || card.length() < 12 || p(r, "true_name").isEmpty() || p(r, "creditcard_id").isEmpty()
                    || mobile.length() != 11) return err(BAD_PARAM, "银行卡信息有误");
            // the card check of a password reset (reset_pwd_flag 1): a card the uin has bound, of its owner
            boolean reset = "1".equals(p(r, "reset_pwd_flag"));
            Object owner = b.state.get("f.user." + uin);
            if (reset && (!(owner instanceof JSONObject) || !p(r, "creditcard_id").equals(((JSONObject) owner).optString("creditcard_id"))
                    || cards(b, uin).stream().noneMatch(c -> card.endsWith(c.optString("card_tail")) && c.optString("bank_type").equals(p(r, "bank_type")))))
                return err(BAD_PARAM, "银行卡信息有误");
            String tid = "T" + seq.incrementAndGet();
            JSONObject pending = new JSONObject().put("uin", uin).put("bank_type", p(r, "bank_type"))
                    .put("card_tail", card.substring(card.length() - 4)).put("mobile", mobile).put("reset", reset)
                    .put("true_name", p(r, "true_name")).put("creditcard_id", p(r, "creditcard_id"))
                    .put("creditcard_type", p(r, "creditcard_type")).put("sms", String.valueOf(sms.incrementAndGet()));
            b.state.put("f.pending." + tid, pending);
            b.state.put("f.sms." + uin, pending.getString("sms"));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("transaction_id", tid).put("purchaser_id", uin).put("token", tid).put("token_id", tid)
                    .put("reset_pwd_flag", reset ? "1" : "0").put("pwd_verify", b.state.containsKey("f.passwd." + uin) ? "1" : "0").toString());
        });
        b.route("/cgi-bin/clientv1.0/dorrario_verify.cgi", r -> {
            Object pending = b.state.get("f.pending." + p(r, "transaction_id"));
            if (!(pending instanceof JSONObject)) return err(BAD_PARAM, "请重新获取验证码");
            JSONObject pd = (JSONObject) pending;
            if (!p(r, "verify_code").equals(pd.optString("sms"))) return err("28010402", "验证码错误");
            b.state.remove("f.pending." + p(r, "transaction_id"));
            // a reset's card check passed: the password may be reset with this transaction
            if (pd.optBoolean("reset")) {
                b.state.put("f.reset." + pd.optString("uin"), p(r, "transaction_id"));
                return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
            }
            // the holder is the account's owner (name, ID) from the first card on
            b.state.putIfAbsent("f.user." + pd.optString("uin"), new JSONObject().put("true_name", pd.optString("true_name"))
                    .put("creditcard_id", pd.optString("creditcard_id")).put("creditcard_type", pd.optString("creditcard_type")));
            JSONObject c = new JSONObject().put("bind_serial", "BS" + seq.incrementAndGet())
                    .put("bank_type", pd.optString("bank_type")).put("bank_name", bankName(b, pd.optString("bank_type")))
                    .put("card_tail", pd.optString("card_tail")).put("mobile", pd.optString("mobile"));
            cards(b, pd.optString("uin")).add(c);
            return BackendStub.Response.json(new JSONObject(c.toString()).put("retcode", "0").put("retmsg", "").toString());
        });
        // register and bind (BankActions 3, the activation of a new user): the pay password (p) with
        // the holder's name and ID; answers the bind_serial of the uin's card it names (bound by its
        // SMS code). An account that has a pay password is not activated again.
        b.route("/cgi-bin/clientv1.0/dorrario_regbind.cgi", r -> {
            String uin = uin(r), pw = passwd(r, "p"), card = p(r, "bank_card_id");
            if (uin.isEmpty() || pw.length() < 6 || p(r, "true_name").isEmpty() || p(r, "creditcard_id").isEmpty())
                return err(BAD_PARAM, "参数错误");
            if (b.state.containsKey("f.passwd." + uin)) return err(BAD_PARAM, "支付密码已设置");
            b.state.put("f.passwd." + uin, pw);
            JSONObject o = new JSONObject().put("retcode", "0").put("retmsg", "");
            for (JSONObject c : cards(b, uin)) if (!card.isEmpty() && card.endsWith(c.optString("card_tail"))) o.put("bind_serial", c.optString("bind_serial"));
            return BackendStub.Response.json(o.toString());
        });
        // the wallet's data (BankActions 6): balance and bound cards of the uin
        b.route("/cgi-bin/clientv1.0/dorrario.cgi", r -> {
            String uin = uin(r);
            if (uin.isEmpty()) return err(BAD_PARAM, "参数错误");
            JSONArray banks = new JSONArray();
            for (JSONObject c : cards(b, uin)) banks.put(c);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("balance", String.valueOf(balance(b, uin))).put("bind_banks", banks)
                    .put("user_attr", banks.length() > 0 ? 2 : 1)
                    // the wallet's key of the uin, which the balance page's withdraw sends
                    .put("skey", b.state.computeIfAbsent("f.wskey." + uin, k -> "W" + seq.incrementAndGet()))
                    // charging the balance needs a bound card to charge from
                    .put("if_open_charge", banks.length() > 0 ? "1" : "0")
                    .put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000)).toString());
        });

        // the pay password: checked against the one set for the uin (any six digits before one is set)
        b.route("/cgi-bin/dorrario_app/qpwd_token_get.cgi", r -> {
            String uin = p(r, "uin"), pw = passwd(r, "p");
            Object set = b.state.get("f.passwd." + uin);
            if (pw.length() < 6 || (set != null && !set.equals(pw))) return err(WRONG_PASSWD, "支付密码错误");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("token", "pv" + seq.incrementAndGet()).toString());
        });
        b.route("/cgi-bin/clientv1.0/modify_password.cgi", r -> {
            String uin = uin(r), old = passwd(r, "p"), neu = passwd(r, "n_p");
            Object set = b.state.get("f.passwd." + uin);
            if (set != null && !set.equals(old)) return err(WRONG_PASSWD, "原支付密码错误");
            if (neu.length() < 6) return err(BAD_PARAM, "新密码格式有误");
            b.state.put("f.passwd." + uin, neu);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
        });
        b.route("/cgi-bin/clientv1.0/reset_password.cgi", r -> {
            // only after the card check (the transaction whose SMS code passed, dorrario_verify.cgi)
            String uin = uin(r), neu = passwd(r, "p");
            if (uin.isEmpty() || neu.length() < 6) return err(BAD_PARAM, "参数错误");
            if (p(r, "token_id").isEmpty() || !b.state.remove("f.reset." + uin, p(r, "token_id"))) return err(BAD_PARAM, "请先验证银行卡");
            b.state.put("f.passwd." + uin, neu);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
        });

        // fingerprint pay (FingerPayRequest): 1 what the user is told before opening, 2 open with the
        // pay password (once one is set), which issues the device's certificate, 3 close
        b.route("/cgi-bin/clientv1.0/qpay_touchid_pre_open.cgi", r -> {
            String uin = uin(r);
            if (uin.isEmpty()) return err(BAD_PARAM, "参数错误");
            boolean open = b.state.containsKey("f.touchid." + uin);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("touchid_state", open ? "1" : "0")
                    .put("touchid_prompt", open ? "指纹支付已开通" : "开通后，可使用指纹验证指纹完成付款").toString());
        });
        b.route("/cgi-bin/clientv1.0/qpay_touchid_open.cgi", r -> {
            String uin = uin(r);
            Object set = b.state.get("f.passwd." + uin);
            if (uin.isEmpty()) return err(BAD_PARAM, "参数错误");
            if (set != null && !set.equals(passwd(r, "p"))) return err(WRONG_PASSWD, "支付密码错误");
            String cn = "CN" + uin + "." + seq.incrementAndGet();
            b.state.put("f.touchid." + uin, cn);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("cn", cn)
                    .put("cert", "CERT." + cn).toString());
        });
        b.route("/cgi-bin/clientv1.0/qpay_touchid_close.cgi", r -> {
            String uin = uin(r);
            if (b.state.remove("f.touchid." + uin) == null) return err(BAD_PARAM, "指纹支付未开通");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
        });

        // the pay code's device certificate (TransferUrlBuilder 4): the pay password (once one is
        // set) and the device's CSR give a certificate named for the uin and device
        b.route("/cgi-bin/scan/code_open.cgi", r -> {
            String uin = uin(r), csr = p(r, "csr");
            Object set = b.state.get("f.passwd." + uin);
            if (uin.isEmpty() || csr.isEmpty()) return err(BAD_PARAM, "参数错误");
            if (set != null && !set.equals(passwd(r, "p"))) return err(WRONG_PASSWD, "支付密码错误");
            String cn = "PC" + uin + "." + seq.incrementAndGet();
            b.state.put("f.paycode." + uin, cn);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("cn", cn)
                    .put("crt", "CERT." + cn + "." + p(r, "device_id")).toString());
        });

        // unbinding a card: the pay password (once one is set) must match; the card leaves the uin's cards
        b.route("/cgi-bin/clientv1.0/dorrario_delbind.cgi", r -> {
            String uin = uin(r), serial = p(r, "bind_serial");
            Object set = b.state.get("f.passwd." + uin);
            if (set != null && !set.equals(passwd(r, "p"))) return err(WRONG_PASSWD, "支付密码错误");
            List<JSONObject> cs = cards(b, uin);
            for (JSONObject c : cs) {
                if (c.optString("bind_serial").equals(serial)) {
                    cs.remove(c);
                    return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
                }
            }
            return err(BAD_PARAM, "该卡未绑定");
        });

        // the banks to pay or charge from (query_type PAY, CHARGE, QPAY_CHARGE, ...): the uin's bound
        // cards, each usable for paying, charging and withdrawing
        b.route("/cgi-bin/clientv1.0/wal_bank_query.cgi", r -> {
            String uin = uin(r);
            if (uin.isEmpty()) return err(BAD_PARAM, "参数错误");
            JSONArray banks = new JSONArray();
            for (JSONObject c : cards(b, uin)) banks.put(new JSONObject(c.toString()).put("use", "PAY|CHARGE|DRAW").put("disable", 0));
            // and the banks a new card may be bound from (the bind screen's bank_list), with the account's
            // owner as the bind screen reads it (user_attr 2: a card bound by its owner)
            JSONArray supported = new JSONArray();
            for (Map<String, Object> k : banks(b)) supported.put(new JSONObject(k).put("type", "FASTPAY_DEBIT"));
            Object owner = b.state.get("f.user." + uin);
            JSONObject o = owner instanceof JSONObject ? (JSONObject) owner : new JSONObject();
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("query_type", p(r, "query_type")).put("banklist", banks).put("bank_list", supported)
                    .put("user_attr", banks.length() > 0 ? 2 : 1).put("purchaser_true_name", o.optString("true_name"))
                    .put("creditcard_id", o.optString("creditcard_id")).put("creditcard_type", o.optString("creditcard_type")).toString());
        });
        // the card-number table (bank_cache_conf.cgi): each bank's number prefixes, number length and
        // short name, which the bind screen matches against bank_list
        b.route("/cgi-bin/clientv1.0/bank_cache_conf.cgi", r -> {
            JSONArray detail = new JSONArray();
            for (Map<String, Object> k : banks(b))
                detail.put(new JSONObject().put("bin", k.get("bin")).put("type", 1).put("len", k.get("len")).put("sname", k.get("sname")));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("detail", detail).toString());
        });

        // withdraw: the balance and the card it goes to, then the drawing (pending, not done here)
        BackendStub.Handler drawBank = r -> {
            String uin = uin(r);
            List<JSONObject> cs = cards(b, uin);
            JSONObject o = new JSONObject().put("retcode", "0").put("retmsg", "").put("balance", String.valueOf(balance(b, uin)));
            if (!cs.isEmpty()) {
                JSONObject c = cs.get(0);
                o.put("bind_serial", c.optString("bind_serial")).put("bank_type", c.optString("bank_type"))
                        .put("bank_name", c.optString("bank_name")).put("card_tail", c.optString("card_tail"));
            }
            return BackendStub.Response.json(o.toString());
        };
        b.route("/cgi-bin/clientv1.0/dorrario_draw_bank.cgi", drawBank);
        // the older balance page's withdraw (MyBalanceActivity) asks it on the card CGI, with no
        // card and the wallet's key that the wallet's data gave the uin
        b.route("/cgi-bin/clientv1.0/dorrario_itg_authen.cgi", r -> {
            String uin = uin(r);
            if (uin.isEmpty() || !p(r, "skey").equals(b.state.get("f.wskey." + uin))) return err("66200003", "登录态失效，请重新登录");
            return drawBank.handle(r);
        });
        b.route("/cgi-bin/clientv1.0/dorrario_request_drawing.cgi", r -> {
            String uin = p(r, "uin");
            long amount;
            try {
                amount = Long.parseLong(p(r, "amount"));
            } catch (NumberFormatException e) {
                return err(BAD_PARAM, "提现金额有误");
            }
            if (amount <= 0 || amount > balance(b, uin)) return err("66200402", "余额不足");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("draw_id", "D" + seq.incrementAndGet()).put("charge_fee", "0").toString());
        });
        b.route("/cgi-bin/clientv1.0/dorrario_confirm_drawing.cgi", r -> {
            if (p(r, "draw_id").isEmpty()) return err(BAD_PARAM, "参数错误");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("draw_id", p(r, "draw_id")).put("draw_state", "1").toString());
        });

        // grabbing a packed red packet (PluginCoreRoutes's pack): only a paid one can be opened; each uin once,
        // the rest split evenly, the share goes to the grabber's balance and received records.
        // state: 0 grabbed now, 1 grabbed before, 2 none left, 5 a grabber the wallet doesn't know
        // yet (no balance, card or pay password), asked before anything else: nothing taken until a
        // card is bound and it grabs again
        BackendStub.Handler grab = r -> {
            String listid = p(r, "listid"), uin = uin(r);
            JSONObject order = orders(b).get(listid);
            if (order == null || uin.isEmpty()) return err("66200006", "红包不存在");
            boolean known = b.state.containsKey("f.balance." + uin) || b.state.containsKey("f.passwd." + uin) || !cards(b, uin).isEmpty();
            if (known && !b.isPaid(listid)) return err("66200005", "红包未支付");
            synchronized (order) {
                long total = order.optLong("total_fee"), num = Math.max(1, order.optLong("total_num", 1));
                JSONArray recv = order.optJSONArray("recv_array");
                if (recv == null) order.put("recv_array", recv = new JSONArray());
                long got = 0;
                JSONObject mine = null;
                for (int i = 0; i < recv.length(); i++) {
                    got += recv.getJSONObject(i).optLong("amount");
                    if (uin.equals(recv.getJSONObject(i).optString("recv_uin"))) mine = recv.getJSONObject(i);
                }
                int state = mine != null ? 1 : recv.length() >= num ? 2 : known ? 0 : 5;
                if (state == 0) {
                    long left = total - got, share = recv.length() == num - 1 ? left : left / (num - recv.length());
                    mine = new JSONObject().put("recv_uin", uin).put("recv_name", uin).put("amount", share)
                            .put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    recv.put(mine);
                    b.state.put("f.balance." + uin, balance(b, uin) + share);
                    record(b, uin, "1", new JSONObject().put("listid", listid).put("amount", share).put("send_uin", order.optString("payer_uin"))
                            .put("send_name", order.optString("payer_uin")).put("title", order.optString("wishing")));
                }
                // the channel the grab names (1024 a packet for one friend, 2 a merchant's, ...), else the packet's own
                int channel = order.optInt("channel", 1);
                try {
                    channel = Integer.parseInt(p(r, "channel"));
                } catch (NumberFormatException ignored) {
                }
                return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("state", state)
                        .put("balance", String.valueOf(balance(b, uin))).put("send_object", sendObject(order, channel)).put("recv_object", mine == null ? new JSONObject() : mine)
                        .put("self_object", mine == null ? new JSONObject() : mine).put("recv_array", new JSONArray(recv.toString())).toString());
            }
        };
        b.route("/cgi-bin/hongbao/qpay_hb_na_grap.cgi", grab);
        b.route("/cgi-bin/hongbao/qpay_hb_na_mch_grap.cgi", grab);

        // a red packet's detail (HbDetailActivity): the packet, the uin's own share and a page
        // (offset, limit) of the shares taken so far
        b.route("/cgi-bin/hongbao/qpay_hb_na_detail.cgi", r -> {
            String listid = p(r, "listid"), uin = uin(r);
            JSONObject order = orders(b).get(listid);
            if (order == null || uin.isEmpty()) return err("66200006", "红包不存在");
            int offset = 0, limit = 10;
            try {
                offset = Integer.parseInt(p(r, "offset"));
                limit = Integer.parseInt(p(r, "limit"));
            } catch (NumberFormatException ignored) {
            }
            synchronized (order) {
                JSONArray recv = order.optJSONArray("recv_array"), page = new JSONArray();
                JSONObject mine = new JSONObject();
                for (int i = 0; recv != null && i < recv.length(); i++) {
                    if (uin.equals(recv.getJSONObject(i).optString("recv_uin"))) mine = recv.getJSONObject(i);
                    if (i >= offset && page.length() < limit) page.put(recv.getJSONObject(i));
                }
                return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                        .put("send_object", sendObject(order, order.optInt("channel", 1))).put("self_object", mine)
                        .put("recv_array", page).toString());
            }
        });

        // a grabber likes (1), dislikes (2) or neither (3) the packet: kept on the grabber's share
        b.route("/cgi-bin/hongbao/qpay_hb_na_like.cgi", r -> {
            String listid = p(r, "listid"), uin = uin(r), like = p(r, "like");
            JSONObject order = orders(b).get(listid);
            if (order == null || uin.isEmpty()) return err("66200006", "红包不存在");
            if (!like.equals("1") && !like.equals("2") && !like.equals("3")) return err(BAD_PARAM, "参数错误");
            synchronized (order) {
                JSONArray recv = order.optJSONArray("recv_array");
                for (int i = 0; recv != null && i < recv.length(); i++) {
                    if (uin.equals(recv.getJSONObject(i).optString("recv_uin"))) {
                        recv.getJSONObject(i).put("like", Integer.parseInt(like) == 3 ? 0 : Integer.parseInt(like));
                        return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").toString());
                    }
                }
            }
            return err("66200007", "未领取该红包");
        });

        // red-packet records of the uin (type 1 received, 2 sent), kept by the red-packet routes
        b.route("/cgi-bin/hongbao/qpay_hb_na_list.cgi", r -> {
            String uin = p(r, "uin"), type = p(r, "type");
            Object recs = b.state.get("hb.records." + uin + "." + type);
            JSONArray list = new JSONArray();
            long total = 0;
            if (recs instanceof List) {
                int offset = 0;
                try {
                    offset = Integer.parseInt(p(r, "offset"));
                } catch (NumberFormatException ignored) {
                }
                List<?> all = (List<?>) recs;
                for (int i = 0; i < all.size(); i++) {
                    JSONObject rec = new JSONObject(String.valueOf(all.get(i)));
                    total += rec.optLong("amount");
                    if (i >= offset && list.length() < 20) list.put(rec);
                }
            }
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("total_amount", String.valueOf(total)).put("rec_list", list).toString());
        });
    }
}

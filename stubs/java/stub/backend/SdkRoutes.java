/* Part of the back-end stand-in (see BackendStub): the requests that the pay SDK's (com.gardatec.enter and sdk) jobs send. */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pay SDK's own requests (com.gardatec.enter.ApiInterface and the sdk screens): the account's
 * wallet data, a pay order handed to friends to pay, the pre-connect pages and the face-to-face
 * red packets of an account and the pay codes of an account's pay certificate. State in b.state: "g.pfa.<pfa_req>" (the friends asked to pay an
 * order, see PluginPayRoutes), "b.qrhb.<uin>" (the account's face-to-face red packets: a packed red packet once it is
 * paid and called back), "b.codes.<cn>" (pay codes handed out), "b.reserve.<uin>" (the pay codes the phone said it holds). The friends' pay goes through the order's pay, which stays unpaid unless a test set it paid.
 */
final class SdkRoutes {
    private SdkRoutes() {
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> qrHbs(BackendStub b, String uin) {
        return (List<JSONObject>) b.state.computeIfAbsent("b.qrhb." + uin, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** A friend-pay request's payer as the uin asking sees it: the uin itself when it is one of the friends asked. */
    static String payer(JSONObject pfa, String uin) {
        JSONArray list = pfa.optJSONArray("payer_uin_list");
        for (int i = 0; list != null && i < list.length(); i++) if (uin.equals(list.optString(i))) return uin;
        return pfa.optString("payer_uin");
    }

    static void register(BackendStub b) {
        // The account's wallet data (getTenpayInfo): balance, bound cards, password set or not.
        b.route("/cgi-bin/clientv1.0/dorrario_userinfo.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            int cards = PluginScreenRoutes.cards(b, uin).size();
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("uin", uin)
                    .put("balance", String.valueOf(PluginScreenRoutes.balance(b, uin))).put("bind_card_num", cards)
                    .put("user_attr", cards > 0 ? 2 : 1)
                    .put("pass_flag", b.state.containsKey("f.passwd." + uin) ? "2" : "1").toString());
        });
        // An order handed to friends to pay (sendFriendPayRequest): only a known, unpaid order.
        b.route("/cgi-bin/dorrario_app/qpayment_na_payconfirm.cgi", r -> {
            String token = PluginScreenRoutes.p(r, "token_id"), payers = PluginScreenRoutes.p(r, "payer_uin_list");
            if (token.isEmpty() || payers.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            if (PluginScreenRoutes.order(b, token) == null) return PluginScreenRoutes.err("66200007", "订单不存在");
            if (b.isPaid(token)) return PluginScreenRoutes.err("66200008", "订单已支付");
            String[] uins = payers.split("\\|");
            // kept as the friend-pay screen's order query (PluginPayRoutes) reads it: "g.pfa.<pfa_req>"
            JSONObject order = PluginScreenRoutes.order(b, token);
            String pfaReq = "pfa" + token;
            b.state.put("g.pfa." + pfaReq, new JSONObject().put("buyer_uin", PluginScreenRoutes.p(r, "uin")).put("payer_uin", uins[0])
                    .put("payer_uin_list", new JSONArray(uins)).put("message", PluginScreenRoutes.p(r, "message")).put("token_id", token)
                    .put("desc", order.optString("desc")).put("total_fee", order.optString("total_fee", "0"))
                    .put("created", System.currentTimeMillis() / 1000));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("pfa_req", pfaReq)
                    .put("token_id", token).put("payer_num", uins.length).put("pay_state", "0").toString());
        });
        // The pages preConnect opens only to warm the connection.
        BackendStub.Handler preLink = r -> BackendStub.Response.json("{\"retcode\":\"0\",\"retmsg\":\"\"}");
        b.route("/cgi-bin/misc/myun_pre_link.cgi", preLink);
        b.route("/cgi-bin/misc/mqq_pre_link.cgi", preLink);
        // The account's face-to-face red packets (QrcodeHbActivity), at most six out at once.
        b.route("/cgi-bin/hongbao/qpay_hb_qr_list.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            JSONArray list = new JSONArray();
            for (JSONObject hb : qrHbs(b, uin)) list.put(hb);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("max_num", 6).put("qr_list", list).toString());
        });
        // A face-to-face red packet called back after its pay: only a paid packet, packed before
        // (PluginCoreRoutes keeps its order under its listid), goes out to the account's list.
        b.route("/cgi-bin/hongbao/qpay_hb_qr_callback.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), listid = PluginScreenRoutes.p(r, "sp_data");
            JSONObject order = PluginScreenRoutes.orders(b).get(listid);
            if (uin.isEmpty() || order == null) return PluginScreenRoutes.err("66200006", "红包不存在");
            if (!b.isPaid(listid)) return PluginScreenRoutes.err("66200005", "红包未支付");
            JSONObject hb = new JSONObject().put("send_listid", listid).put("total_num", order.optString("total_num", "1"))
                    .put("recv_num", "0").put("wishing", order.optString("wishing", "恭喜发财"))
                    .put("qr_data", "https://mobilepay.example/hongbao/qr?listid=" + listid);
            qrHbs(b, uin).add(0, hb);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("qr_list", new JSONArray().put(hb)).toString());
        });
        // Pay codes for an account's pay certificate (cn): a new set of ten, which takes the place
        // of the codes the phone still holds (their count comes as reserve), and the prefix the
        // pay code screen puts before each.
        b.route("/cgi-bin/scan/code_generate.cgi", r -> {
            String cn = PluginScreenRoutes.p(r, "cn");
            if (cn.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            Object had = b.state.get("b.codes." + cn);
            long given = had instanceof Number ? ((Number) had).longValue() : 0;
            JSONArray codes = new JSONArray();
            for (int i = 0; i < 10; i++) codes.put(String.format("%018d", Math.abs(cn.hashCode()) * 1000L + given + i));
            b.state.put("b.codes." + cn, given + 10);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("token", codes.toString()).put("code_prefix", "50").toString());
        });
        // Whether the pay code may be opened (QrcodePayActivity, TransferUrlBuilder 2): only for an
        // account with a bound card; without one open_flag 0, reason_type 1 (no card).
        b.route("/cgi-bin/scan/code_check.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            boolean card = !PluginScreenRoutes.cards(b, uin).isEmpty();
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                    .put("open_flag", card ? 1 : 0).put("reason_type", card ? 0 : 1).toString());
        });
        // The count of pay codes the phone still holds (TransferUrlBuilder 6), kept as "b.reserve.<uin>".
        b.route("/cgi-bin/scan/code_mark.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), reserve = PluginScreenRoutes.p(r, "reserve");
            if (uin.isEmpty() || reserve.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            b.state.put("b.reserve." + uin, reserve);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("reserve", reserve).toString());
        });
        // The pay certificate's request (CertActivity): the pay password as PluginScreenRoutes checks it, and on a
        // device that has not had one for the account, an SMS code: the first request sends it (kept
        // as "b.certsms.<uin>") and answers 66200060. The certificate answered is made for the key
        // sent (csr) and is kept as "b.cert.<cn>", not active until the activate request.
        b.route("/cgi-bin/clientv1.0/qpay_cert_apply.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), pw = PluginScreenRoutes.passwd(r, "p"), csr = PluginScreenRoutes.p(r, "csr"), dev = PluginScreenRoutes.p(r, "device_id");
            Object set = b.state.get("f.passwd." + uin);
            if (uin.isEmpty() || csr.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            if (pw.length() < 6 || (set != null && !set.equals(pw))) return PluginScreenRoutes.err("66200020", "支付密码错误");
            if (!b.state.containsKey("b.certdev." + uin + "." + dev)) {
                String sms = PluginScreenRoutes.p(r, "sms_code");
                if (sms.isEmpty() || !sms.equals(b.state.get("b.certsms." + uin))) {
                    b.state.put("b.certsms." + uin, String.format("%06d", new java.util.Random().nextInt(1000000)));
                    return PluginScreenRoutes.err("66200060", "请输入短信验证码");
                }
                b.state.put("b.certdev." + uin + "." + dev, true);
            }
            String cn = uin + "_" + Math.abs(csr.hashCode());
            b.state.put("b.cert." + cn, new JSONObject().put("uin", uin).put("csr", csr).put("active", false));
            String crt = java.util.Base64.getEncoder().encodeToString(("cert " + cn + " " + csr).getBytes());
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("crt", crt)
                    .put("qpay_cert", new JSONObject().put("cn", cn).toString()).toString());
        });
        // A certificate made for the account turned on (CertActivity, after it installed it).
        b.route("/cgi-bin/clientv1.0/qpay_cert_activate.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), cn = PluginScreenRoutes.p(r, "cn");
            JSONObject cert = (JSONObject) b.state.get("b.cert." + cn);
            if (cert == null || !cert.optString("uin").equals(uin)) return PluginScreenRoutes.err("66200061", "证书不存在");
            cert.put("active", true);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("cn", cn).toString());
        });
        // A red packet pushed to the user to confirm (HbConfirmActivity): push_data holds the pack
        // (recv_uin, recv_type, total_amount, total_num, wishing, channel as key=value pairs); its
        // pay order is kept with the pay orders under a new listid, unpaid.
        b.route("/cgi-bin/hongbao/qpay_hb_pack_confirm.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            java.util.Map<String, String> m = new java.util.HashMap<>();
            BackendStub.parse(PluginScreenRoutes.p(r, "push_data"), m);
            long amount, num;
            try {
                amount = Long.parseLong(m.getOrDefault("total_amount", ""));
                num = Long.parseLong(m.getOrDefault("total_num", "1"));
            } catch (NumberFormatException e) {
                return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            }
            if (uin.isEmpty() || m.getOrDefault("recv_uin", "").isEmpty() || amount <= 0 || num <= 0)
                return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            String listid = "hbc" + System.nanoTime();
            PluginScreenRoutes.orders(b).put(listid, new JSONObject().put("total_fee", String.valueOf(amount)).put("desc", "红包")
                    .put("bargainor_id", "hongbao").put("bargainor_name", "红包").put("payer_uin", uin)
                    .put("total_num", String.valueOf(num)).put("wishing", m.getOrDefault("wishing", ""))
                    .put("channel", m.getOrDefault("channel", "1")));
            PluginScreenRoutes.record(b, uin, "2", new JSONObject().put("listid", listid).put("amount", amount).put("title", m.getOrDefault("wishing", "")));
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("listid", listid)
                    .put("token_id", listid).put("recv_uin", m.get("recv_uin")).put("recv_type", m.getOrDefault("recv_type", "1"))
                    .put("channel", m.getOrDefault("channel", "1")).put("total_amount", String.valueOf(amount))
                    .put("total_num", String.valueOf(num)).put("wishing", m.getOrDefault("wishing", ""))
                    .put("pay_state", b.isPaid(listid) ? "1" : "0").toString());
        });
    }
}

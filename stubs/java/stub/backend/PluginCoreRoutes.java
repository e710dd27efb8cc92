/* Part of the back-end stand-in (see BackendStub): the requests that the plug-in's core and the recharge's (qqplugin, com.belrofen.chong) jobs send. */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PluginCoreRoutes {
    private PluginCoreRoutes() {
    }

    /** One phone recharge order, as the recharge service keeps it. */
    static final class Deal {
        String dealId, account, vkey, facePrice, itemName, tokenId;
        long perPrice, dealTime;
    }

    static void register(BackendStub b) {
        Map<String, Deal> deals = new ConcurrentHashMap<>();
        b.state.put("chong.deals", deals);
        AtomicLong seq = new AtomicLong(1000);
        b.route("chong.qq.com/php/index.php", r -> {
            String c = r.param("c", ""), m = r.param("m", "");
            JSONObject o = new JSONObject();
            if (c.equals("mobileDeal") && m.equals("getMobileProductInfo")) {
                String mn = r.param("mn", "");
                String isp = operator(mn);
                long am = parseLong(r.param("am"));
                if (isp == null || am <= 0) return BackendStub.Response.json(o.put("errCode", 65543).toString());
                JSONObject d = new JSONObject().put("province", "").put("isp", isp).put("stock", 100)
                        .put("maxPrice", am * 998 / 1000).put("minPrice", am * 995 / 1000);
                return BackendStub.Response.json(o.put("errCode", 0).put("data", d).toString());
            }
            if (c.equals("mobileDeal") && m.equals("submit")) {
                String mn = r.param("mn", "");
                long am = parseLong(r.param("am"));
                if (operator(mn) == null || am <= 0) return BackendStub.Response.json(o.put("errCode", 1120).toString());
                Deal d = new Deal();
                d.dealId = "CD" + seq.incrementAndGet();
                d.account = mn;
                d.vkey = r.param("vkey", "");
                d.facePrice = String.valueOf(am);
                d.perPrice = am * 998 / 1000;
                d.itemName = operator(mn) + (am / 100) + "元话费";
                d.dealTime = System.currentTimeMillis() / 1000;
                d.tokenId = "tk" + d.dealId;
                deals.put(d.dealId, d);
                return BackendStub.Response.json(o.put("errCode", 0).put("dealId", d.dealId)
                        .put("nextUrl", "https://pay.example/cgi-bin/wappay?token_id=" + d.tokenId).toString());
            }
            if (c.equals("mobileDeal") && m.equals("payByDeal")) {
                Deal d = deals.get(r.param("deal", ""));
                if (d == null) return BackendStub.Response.json(o.put("errCode", 1120).toString());
                return BackendStub.Response.json(o.put("errCode", 0)
                        .put("nextUrl", "https://pay.example/cgi-bin/wappay?token_id=" + d.tokenId).toString());
            }
            if (c.equals("user") && m.equals("getSqDealList")) {
                JSONArray list = new JSONArray();
                for (Deal d : sorted(deals, r.param("vkey", ""))) {
                    boolean paid = b.isPaid(d.dealId) || b.isPaid(d.tokenId);
                    list.put(new JSONObject().put("dealId", d.dealId).put("dealState", paid ? 5 : 1).put("dealType", 3)
                            .put("itemName", d.itemName).put("payId", paid ? "P" + d.dealId : "").put("payType", "财付通")
                            .put("mark", "").put("account", d.account).put("sellerName", "话费充值")
                            .put("facePrice", d.facePrice).put("dealTime", d.dealTime).put("perPrice", d.perPrice));
                }
                return BackendStub.Response.json(o.put("errCode", 0).put("list", list).toString());
            }
            if (c.equals("user") && m.equals("getHistoryPhoneNum2")) {
                JSONArray data = new JSONArray();
                List<String> seen = new ArrayList<>();
                for (Deal d : sorted(deals, r.param("vkey", ""))) {
                    if (seen.contains(d.account)) continue;
                    seen.add(d.account);
                    data.put(new JSONObject().put("mobile", d.account).put("mark", ""));
                }
                return BackendStub.Response.json(o.put("errCode", 0).put("data", data).toString());
            }
            if (c.equals("qqAdapter") && m.equals("follow")) {
                return BackendStub.Response.json(o.put("errCode", 0).toString());
            }
            return BackendStub.Response.json(o.put("errCode", 404).put("retmsg", "unknown request " + c + "/" + m).toString());
        });
        // A transfer to a friend (TenpayInterface.getTransInfo): an order the payer then pays; it
        // stays unpaid. Kept with the other pay orders (PluginScreenRoutes's "f.orders") under its token.
        b.route("/cgi-bin/dorrario_app/qpayment_transaction.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), payee = PluginScreenRoutes.p(r, "payee_uin");
            long fee = parseLong(PluginScreenRoutes.p(r, "total_fee"));
            JSONObject o = new JSONObject();
            if (uin.isEmpty() || payee.isEmpty() || fee <= 0)
                return BackendStub.Response.json(o.put("retcode", "66200001").put("retmsg", "参数错误").toString());
            if (uin.equals(payee))
                return BackendStub.Response.json(o.put("retcode", "66200002").put("retmsg", "不能转账给自己").toString());
            String token = "tr" + seq.incrementAndGet();
            String nick = PluginScreenRoutes.p(r, "payee_nick");
            PluginScreenRoutes.orders(b).put(token, new JSONObject().put("total_fee", String.valueOf(fee))
                    .put("desc", "转账给" + (nick.isEmpty() ? payee : nick)).put("bargainor_id", payee)
                    .put("bargainor_name", nick).put("payer_uin", uin).put("memo", PluginScreenRoutes.p(r, "memo")));
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("token_id", token)
                    .put("total_fee", String.valueOf(fee)).put("payee_uin", payee).put("payee_nick", nick)
                    .put("memo", PluginScreenRoutes.p(r, "memo")).put("pay_state", b.isPaid(token) ? "1" : "0").toString());
        });
        // The account's wallet data for the older entry's getTenpayInfo (dorrario_midas.cgi).
        b.route("/cgi-bin/clientv1.0/dorrario_midas.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            JSONObject o = new JSONObject();
            if (uin.isEmpty()) return BackendStub.Response.json(o.put("retcode", "66200001").put("retmsg", "参数错误").toString());
            int cards = PluginScreenRoutes.cards(b, uin).size();
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("uin", uin)
                    .put("balance", String.valueOf(PluginScreenRoutes.balance(b, uin))).put("bind_card_num", cards)
                    .put("bind_banks", new JSONArray(PluginScreenRoutes.cards(b, uin))) // the cards, as the pay SDK's channel list reads them
                    .put("user_attr", cards > 0 ? 2 : 1).put("pass_flag", b.state.containsKey("f.passwd." + uin) ? "2" : "1").toString());
        });
        // A red packet packed (sendHb, sendQZoneHb): its pay order, kept with the pay orders; unpaid.
        BackendStub.Handler pack = r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            long amount = parseLong(PluginScreenRoutes.p(r, r.path.contains("zone") ? "amount" : "total_amount"));
            long num = r.path.contains("zone") ? 1 : parseLong(PluginScreenRoutes.p(r, "total_num"));
            JSONObject o = new JSONObject();
            if (uin.isEmpty() || amount <= 0 || num <= 0)
                return BackendStub.Response.json(o.put("retcode", "66200001").put("retmsg", "参数错误").toString());
            if (amount < num)
                return BackendStub.Response.json(o.put("retcode", "66200004").put("retmsg", "单个红包金额不能少于0.01元").toString());
            String listid = "hb" + seq.incrementAndGet();
            PluginScreenRoutes.orders(b).put(listid, new JSONObject().put("total_fee", String.valueOf(amount))
                    .put("desc", "红包").put("bargainor_id", "hongbao").put("bargainor_name", "红包").put("payer_uin", uin)
                    .put("total_num", String.valueOf(num)).put("wishing", PluginScreenRoutes.p(r, "wishing")).put("channel", PluginScreenRoutes.p(r, "channel")));
            PluginScreenRoutes.record(b, uin, "2", new JSONObject().put("listid", listid).put("amount", amount).put("title", PluginScreenRoutes.p(r, "wishing")));
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("listid", listid)
                    .put("token_id", listid).put("total_amount", String.valueOf(amount)).put("total_num", String.valueOf(num))
                    .put("wishing", PluginScreenRoutes.p(r, "wishing"))
                    .put("pay_state", b.isPaid(listid) ? "1" : "0").toString());
        };
        b.route("/cgi-bin/hongbao/qpay_hb_pack.cgi", pack);
        b.route("/cgi-bin/hongbao/qpay_hb_group_pack.cgi", pack);
        b.route("/cgi-bin/hongbao/qpay_hb_zone_pack.cgi", pack);
        // The red packet's send confirmed after its pay (sendConfirm): only a paid packet goes out.
        // sp_data names the packet (its listid, alone or as listid=...).
        BackendStub.Handler confirm = r -> {
            String sp = PluginScreenRoutes.p(r, "sp_data");
            Map<String, String> m = new ConcurrentHashMap<>();
            if (sp.contains("=")) BackendStub.parse(sp, m);
            String listid = m.getOrDefault("listid", sp);
            JSONObject o = new JSONObject();
            if (!PluginScreenRoutes.orders(b).containsKey(listid))
                return BackendStub.Response.json(o.put("retcode", "66200006").put("retmsg", "红包不存在").toString());
            if (!b.isPaid(listid))
                return BackendStub.Response.json(o.put("retcode", "66200005").put("retmsg", "红包未支付").toString());
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("listid", listid)
                    .put("total_amount", PluginScreenRoutes.orders(b).get(listid).optString("total_fee")).toString());
        };
        b.route("/cgi-bin/hongbao/qpay_hb_na_payconfirm.cgi", confirm);
        b.route("/cgi-bin/hongbao/qpay_hb_zone_callback.cgi", confirm);
        b.route("/cgi-bin/hongbao/qpay_hb_zone_visitor_callback.cgi", confirm);
        // A packed red packet shared (gotoView qpay_hb_share): only one this service packed.
        b.route("/cgi-bin/hongbao/qpay_hb_share.cgi", r -> {
            String listid = PluginScreenRoutes.p(r, "listid");
            JSONObject o = new JSONObject();
            if (!PluginScreenRoutes.orders(b).containsKey(listid))
                return BackendStub.Response.json(o.put("retcode", "66200006").put("retmsg", "红包不存在").toString());
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("listid", listid)
                    .put("share_url", "https://mobilepay.example/hongbao/share?listid=" + listid).toString());
        });
        // The note that a transfer by QR code was paid (or not), pushed to the payee (sendTransPush).
        List<JSONObject> pushes = new ArrayList<>();
        b.state.put("e.pushes", pushes);
        b.route("/cgi-bin/dorrario_app/qpayment_qrcode_push.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), to = PluginScreenRoutes.p(r, "to_uin");
            JSONObject o = new JSONObject();
            if (uin.isEmpty() || to.isEmpty())
                return BackendStub.Response.json(o.put("retcode", "66200001").put("retmsg", "参数错误").toString());
            synchronized (pushes) {
                pushes.add(new JSONObject().put("uin", uin).put("to_uin", to).put("name", PluginScreenRoutes.p(r, "name"))
                        .put("pay_status", PluginScreenRoutes.p(r, "pay_status")));
            }
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("to_uin", to).toString());
        });
        // A transfer QR code: made for an account (and fee), then verified by the one who scans it.
        Map<String, JSONObject> codes = new ConcurrentHashMap<>();
        b.state.put("e.qrcodes", codes);
        b.route("/cgi-bin/qr_code/qr_code_generate.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            JSONObject o = new JSONObject();
            if (uin.isEmpty()) return BackendStub.Response.json(o.put("retcode", "66200001").put("retmsg", "参数错误").toString());
            String code = "QR" + seq.incrementAndGet();
            codes.put(code, new JSONObject().put("uin", uin).put("type", PluginScreenRoutes.p(r, "type"))
                    .put("trans_fee", PluginScreenRoutes.p(r, "trans_fee")));
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("auth_code", code)
                    .put("code_url", "https://mobilepay.example/qrcode?auth_code=" + code).toString());
        });
        b.route("/cgi-bin/qr_code/qr_code_verify.cgi", r -> {
            JSONObject c = codes.get(PluginScreenRoutes.p(r, "auth_code"));
            JSONObject o = new JSONObject();
            if (c == null) return BackendStub.Response.json(o.put("retcode", "66200003").put("retmsg", "二维码已失效").toString());
            return BackendStub.Response.json(o.put("retcode", "0").put("retmsg", "").put("payee_uin", c.getString("uin"))
                    .put("type", c.getString("type")).put("trans_fee", c.getString("trans_fee")).toString());
        });
        // The owner's real name (command.CallbackAction): code 2 hands in the true name and ID
        // number, kept as the account's identity ("e.identity.<uin>") under review; code 3 (flag 1)
        // checks them against that identity before a forgotten pay password is reset.
        b.route("/cgi-bin/clientv1.0/dorrario_name_auth.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin"), name = PluginScreenRoutes.p(r, "true_name"), id = PluginScreenRoutes.p(r, "creditcard_id");
            if (uin.isEmpty()) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            JSONObject known = (JSONObject) b.state.get("e.identity." + uin);
            if (name.isEmpty() && id.isEmpty())
                return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "")
                        .put("name_authing", known != null ? 1 : 0).toString());
            if (name.isEmpty() || !idNumber(id)) return PluginScreenRoutes.err("66210008", "身份证号码有误");
            if (known != null && !known.getString("creditcard_id").equals(id.toUpperCase()))
                return PluginScreenRoutes.err("66210009", "该账户已提交其他实名信息");
            b.state.put("e.identity." + uin, new JSONObject().put("true_name", name).put("creditcard_id", id.toUpperCase()));
            String masked = "*" + name.substring(name.length() - 1);
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("name_authing", 1)
                    .put("auth_comment", "你的实名信息（" + masked + "）已提交审核，审核结果将通知你").toString());
        });
        b.route("/cgi-bin/clientv1.0/dorrario_auth_reset_passwd.cgi", r -> {
            String uin = PluginScreenRoutes.p(r, "uin");
            if (uin.isEmpty() || !"1".equals(PluginScreenRoutes.p(r, "flag"))) return PluginScreenRoutes.err(PluginScreenRoutes.BAD_PARAM, "参数错误");
            JSONObject known = (JSONObject) b.state.get("e.identity." + uin);
            if (known == null) return PluginScreenRoutes.err("66210011", "该账户尚未实名认证");
            if (!known.getString("true_name").equals(PluginScreenRoutes.p(r, "true_name"))
                    || !known.getString("creditcard_id").equals(PluginScreenRoutes.p(r, "creditcard_id").toUpperCase()))
                return PluginScreenRoutes.err("66210010", "姓名或身份证号码与实名信息不一致");
            return BackendStub.Response.json(new JSONObject().put("retcode", "0").put("retmsg", "").put("uin", uin).toString());
        });
        // The recharge page's notice: none is running.
        b.route("chong.qq.com/update/ppms_2755_1407_utf8_js.js", r -> BackendStub.Response.json("{\"data\":[]}"));
        // Speed reports of the recharge requests.
        b.route("c.isdspeed.qq.com/code.cgi", r -> BackendStub.Response.text(""));
    }

    /** The operator that a mainland mobile number's prefix belongs to, or null for no such number. */
    static String operator(String mn) {
        if (mn == null || !mn.matches("^1[0-9]{10}$")) return null;
        int p = Integer.parseInt(mn.substring(0, 3));
        if (p == 133 || p == 153 || p == 177 || p == 180 || p == 181 || p == 189 || p == 199) return "中国电信";
        if (p >= 130 && p <= 132 || p == 145 || p == 155 || p == 156 || p == 166 || p == 175 || p == 176 || p == 185 || p == 186) return "中国联通";
        if (p >= 134 && p <= 139 || p == 147 || p >= 150 && p <= 152 || p >= 157 && p <= 159 || p == 178 || p >= 182 && p <= 184 || p == 187 || p == 188 || p == 198) return "中国移动";
        return null;
    }

    /** A mainland ID number: 15 digits, or 17 digits and the check character of ISO 7064 mod 11-2. */
    static boolean idNumber(String id) {
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[0-9xX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static List<Deal> sorted(Map<String, Deal> deals, String vkey) {
        List<Deal> out = new ArrayList<>();
        for (Deal d : deals.values()) if (d.vkey.equals(vkey)) out.add(d);
        out.sort((x, y) -> y.dealId.compareTo(x.dealId));
        return out;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

/* Part of the back-end stand-in (see BackendStub): the requests that the second pay SDK's (com.pay) jobs send. */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay SDK's gateway (api.paygateway.example, sandbox.api.paygateway.example): paths
 * /v1/r/{offerId}/... . The session's keys come from mobile_get_key; later requests carry their
 * fields in encrypt_msg (AES/CBC with that crypt key, hex). Balances and orders live in b.state;
 * every order stays unpaid unless a test calls b.setPaid(billno, true).
 */
final class PaySdkRoutes {
    /** The offer id the README's start command and the tests use. */
    static final String SAMPLE_OFFER_ID = "1450000001";
    private static final SecureRandom RANDOM = new SecureRandom();

    private PaySdkRoutes() {
    }

    static void register(BackendStub b) {
        forOffer(b, SAMPLE_OFFER_ID);
    }

    /** Registers the gateway's requests for one offer id (the paths carry it). */
    static void forOffer(BackendStub b, String offerId) {
        String p = "/v1/r/" + offerId + "/";
        b.route(p + "mobile_get_key", req -> getKey(b, req));
        b.route(p + "get_qqacct_info", req -> balance(b, req));
        b.route(p + "water_query", req -> waterQuery(b, req));
        b.route(p + "mobile_mp_info", req -> mpInfo(b, req, offerId));
        b.route(p + "mobile_buy_page", req -> buyPage(b, req, offerId));
        b.route(p + "mobile_get_token", req -> newOrder(b, req, offerId, "save"));
        b.route(p + "get_token_goods", req -> newOrder(b, req, offerId, "goods"));
        b.route(p + "mobile_goods_info", req -> goodsInfo(b, req));
        b.route(p + "mobile_month_info", req -> monthInfo(b, req));
        b.route(p + "get_pay_result", req -> payResult(b, req));
        b.route(p + "mobile_get_cardbill_info", req -> cardBill(b, req));
        b.route(p + "mobile_save", req -> save(b, req, offerId, "save"));
        b.route(p + "mobile_save_goods", req -> save(b, req, offerId, "goods"));
        b.route(p + "mobile_save_month", req -> save(b, req, offerId, "month"));
        b.route(p + "mobile_get_image", req -> verifyImage(b, req));
        b.route(p + "mobile_mb_smscode", req -> mbSmsCode(b, req));
        b.route(p + "get_express_channel", req -> expressChannel(b, req));
        b.route(p + "get_ip_list", req -> BackendStub.Response.json("{\"ret\":0,\"ip_list\":[]}"));
        b.route(p + "log_data", req -> {
            b.state.merge("D.reports", 1, (x, y) -> (Integer) x + 1);
            return BackendStub.Response.json("{\"ret\":0}");
        });
    }

    private static String q(String s) {
        return org.json.JSONObject.quote(s == null ? "" : s);
    }

    private static String token(int n) {
        String abc = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return sb.toString();
    }

    /** The request's fields: plain ones, and those of encrypt_msg decrypted with the openid's key. */
    static Map<String, String> fields(BackendStub b, BackendStub.Request req) throws Exception {
        String openid = req.param("openid", "");
        Map<String, String> f = decrypted(b, req, b.state.get("D.cryptKey." + openid), openid);
        // The app keeps one crypt key for whoever signs in next: the one handed out last.
        return f != null ? f : decrypted(b, req, b.state.get("D.lastCryptKey"), openid);
    }

    /** The fields, if the key opens encrypt_msg and it names the same openid as the plain field. */
    private static Map<String, String> decrypted(BackendStub b, BackendStub.Request req, Object key, String openid) {
        try {
            Map<String, String> f = fields(b, req, key);
            return f == null || req.param("encrypt_msg") != null && !openid.equals(f.get("openid")) ? null : f;
        } catch (Exception wrongKey) {
            return null;
        }
    }

    /** The request's fields, encrypt_msg decrypted with the given crypt key (null: none known). */
    static Map<String, String> fields(BackendStub b, BackendStub.Request req, Object key) throws Exception {
        Map<String, String> f = new HashMap<>(req.params);
        String enc = req.param("encrypt_msg");
        if (enc != null) {
            if (key == null) return null;
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(((String) key).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("1234567890123456".getBytes(StandardCharsets.UTF_8)));
            byte[] raw = new byte[enc.length() / 2];
            for (int i = 0; i < raw.length; i++) raw[i] = (byte) Integer.parseInt(enc.substring(2 * i, 2 * i + 2), 16);
            BackendStub.parse(new String(c.doFinal(raw), StandardCharsets.UTF_8), f);
        }
        return f;
    }

    private static BackendStub.Response keyError() {
        return BackendStub.Response.json("{\"ret\":1094,\"msg\":\"key expired\",\"err_code\":\"100-100-1094\"}");
    }

    private static BackendStub.Response loginError() {
        return BackendStub.Response.json("{\"ret\":1018,\"msg\":\"login needed\",\"err_code\":\"100-100-1018\"}");
    }

    /** New keys for the session; a key change sends its fields in encrypt_msg (the old crypt key). */
    static BackendStub.Response getKey(BackendStub b, BackendStub.Request req) throws Exception {
        // The app's keys go with its secret key (sent in plain), whichever user signed in before.
        Map<String, String> f = fields(b, req, b.state.get("D.cryptBySecret." + req.param("secret_key", "")));
        if (f == null) return loginError();
        String openid = f.getOrDefault("openid", "");
        String openkey = f.getOrDefault("openkey", "");
        if (openid.isEmpty() || openkey.isEmpty()) return loginError();
        String secret = token(16), crypt = token(16), time = String.valueOf(System.currentTimeMillis() / 1000);
        b.state.put("D.cryptKey." + openid, crypt);
        b.state.put("D.secretKey." + openid, secret);
        b.state.put("D.cryptBySecret." + secret, crypt);
        b.state.put("D.lastCryptKey", crypt);
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"secret_key\":" + q(secret) + ",\"crypt_key\":"
                + q(crypt) + ",\"key_time\":" + q(time) + "}");
    }

    static BackendStub.Response balance(BackendStub b, BackendStub.Request req) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null || req.param("encrypt_msg") == null) return keyError();
        if (f.getOrDefault("openkey", "").isEmpty()) return loginError();
        String openid = f.get("openid");
        Object qb = b.state.getOrDefault("D.qbBalance." + openid, 0);
        Object qd = b.state.getOrDefault("D.qdBalance." + openid, 0);
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"qb_balance\":\"" + qb + "\",\"qd_balance\":\"" + qd
                + "\",\"discount\":\"100\"}");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> orders(BackendStub b, String openid) {
        return (List<Map<String, String>>) b.state.computeIfAbsent("D.orders." + openid, k -> new ArrayList<Map<String, String>>());
    }

    static BackendStub.Response waterQuery(BackendStub b, BackendStub.Request req) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        String openid = f.getOrDefault("openid", req.param("openid", ""));
        StringBuilder list = new StringBuilder();
        for (Map<String, String> o : orders(b, openid)) {
            if (list.length() > 0) list.append(',');
            boolean paid = b.isPaid(o.get("billno"));
            list.append("{\"BillNo\":").append(q(o.get("billno"))).append(",\"Kind\":").append(q(o.get("kind")))
                    .append(",\"Num\":").append(q(o.get("num"))).append(",\"Status\":").append(q(paid ? "paid" : "unpaid"))
                    .append('}');
        }
        return BackendStub.Response.json("{\"ret\":0,\"ResultCode\":\"0\",\"ResultInfo\":\"ok\",\"CmdCode\":"
                + q(f.get("CmdCode")) + ",\"TotalCnt\":\"" + orders(b, openid).size() + "\",\"List\":[" + list + "]}");
    }

    /**
     * A new picture code for the user: a fresh session and code are kept in the state (the save
     * that follows sends both back), and the code is drawn into a small PNG.
     */
    static BackendStub.Response verifyImage(BackendStub b, BackendStub.Request req) throws Exception {
        String openid = req.param("openid", "");
        if (req.param("openkey", "").isEmpty()) return loginError();
        String[] picture = picture(b, openid);
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"vs\":" + q(picture[0]) + ",\"image\":" + q(picture[1]) + "}");
    }

    /** A fresh picture code for the user, kept in the state ("D.vcode." + openid = vs:code): {vs, PNG base64}. */
    static String[] picture(BackendStub b, String openid) throws Exception {
        String vs = token(16);
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        b.state.put("D.vcode." + openid, vs + ":" + code);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(java.awt.Color.BLACK);
        g.drawString(code, 20, 20);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return new String[] {vs, java.util.Base64.getEncoder().encodeToString(png.toByteArray())};
    }

    /** The express channel: the one the user's last paid order went through, else none (the list). */
    static BackendStub.Response expressChannel(BackendStub b, BackendStub.Request req) {
        String openid = req.param("openid", "");
        if (req.param("openkey", "").isEmpty()) return loginError();
        String express = "";
        @SuppressWarnings("unchecked")
        List<Map<String, String>> orders = (List<Map<String, String>>) b.state.getOrDefault("D.orders." + openid, new ArrayList<>());
        for (Map<String, String> o : orders) {
            if (b.isPaid(o.get("billno")) && o.get("channel") != null) express = o.get("channel");
        }
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"express\":" + q(express) + "}");
    }

    static BackendStub.Response mpInfo(BackendStub b, BackendStub.Request req, String offerId) {
        String openid = req.param("openid", "");
        if (req.param("openkey", "").isEmpty()) return loginError();
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"req_type\":" + q(req.param("req_type", "mp"))
                + ",\"offer_id\":" + q(offerId) + ",\"openid\":" + q(openid) + ",\"mp_info\":{\"present_level\":\"\",\"orders\":\""
                + orders(b, openid).size() + "\"}}");
    }

    /** The channels the user can pay through (the buy page's and the month service's lists). */
    private static String channels(BackendStub b, String openid) {
        Object qb = b.state.getOrDefault("D.qbBalance." + openid, 0);
        // Paying from the Q-coin account is offered to a user who holds Q coins.
        String qbChannel = Integer.parseInt(String.valueOf(qb)) > 0
                ? "{\"name\":\"qbqd\",\"discount\":100,\"info\":\"" + qb + "\",\"channelname\":\"Q币\"}," : "";
        return "\"qqacct_save_channel\":[{\"name\":\"qbqd\",\"discount\":100,\"channelname\":\"Q币\"}],"
                + "\"channel\":[" + qbChannel + "{\"name\":\"bank\",\"discount\":100,\"info\":\"\",\"channelname\":\"银行卡\"},"
                + "{\"name\":\"wechat\",\"discount\":100,\"info\":\"\",\"channelname\":\"微信支付\"},"
                + "{\"name\":\"zalberia\",\"discount\":100,\"info\":\"\",\"channelname\":\"话费支付\"},"
                + "{\"name\":\"mcard\",\"discount\":100,\"info\":\"\",\"channelname\":\"充值卡\"},"
                + "{\"name\":\"qqcard\",\"discount\":100,\"info\":\"\",\"channelname\":\"QQ卡\"}]";
    }

    static BackendStub.Response buyPage(BackendStub b, BackendStub.Request req, String offerId) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        String openid = f.getOrDefault("openid", "");
        Object qb = b.state.getOrDefault("D.qbBalance." + openid, 0);
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"info\":{\"offer_name\":" + q("应用" + offerId)
                + ",\"merchant_name\":" + q("应用" + offerId) + ",\"unit\":\"金币\",\"rate\":\"10\",\"style\":\"0\",\"tips\":\"\","
                + "\"qqacct_balance\":\"" + qb + "\",\"qq_acct_balance\":\"" + qb + "\",\"express_channel\":" + q(expressName(b, openid)) + ","
                + "\"default_channel\":\"bank\",\"is_cft_user\":\"0\",\"is_kj\":\"0\",\"wc_bind_qq\":\"0\","
                + channels(b, openid) + ","
                + "\"hf_amt_allow\":[],\"save_type\":" + q(f.get("save_type")) + ",\"is_zy\":0,\"is_report\":\"1\","
                + "\"user_info\":" + userInfo(b, f, openid) + ",\"recommend_list\":" + recommended(b, openid) + ","
                + "\"session_token\":" + q(f.getOrDefault("session_token", "").isEmpty() ? token(32) : f.get("session_token")) + ","
                // the keys stay (no change asked), the offer's logo, no presents for a save
                + "\"is_change_key\":\"0\",\"logo\":" + q("https://api.paygateway.example/v1/r/" + offerId + "/logo.png")
                + ",\"mp\":{\"firstsave_present_count\":0,\"present_level\":null}}}");
    }

    /**
     * The amounts offered for the user's pick: what the user's orders bought, latest first, then
     * 1, 6, 30 and 68 yuan at the offer's rate (10 coins a yuan), each once.
     */
    private static String recommended(BackendStub b, String openid) {
        java.util.LinkedHashSet<String> amounts = new java.util.LinkedHashSet<>();
        @SuppressWarnings("unchecked")
        List<Map<String, String>> orders = (List<Map<String, String>>) b.state.getOrDefault("D.orders." + openid, new ArrayList<>());
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ("save".equals(orders.get(i).get("kind"))) amounts.add(orders.get(i).get("num"));
        }
        for (int yuan : new int[] {1, 6, 30, 68}) amounts.add(String.valueOf(yuan * 10));
        StringBuilder list = new StringBuilder();
        for (String a : amounts) list.append(list.length() == 0 ? "" : ",").append(q(a));
        return "[" + list + "]";
    }

    /**
     * Who the page is for: the request's openid (uin), AES-encoded (hex) with the session's crypt
     * key and its length; the id's kind is the request's session_id. The app decodes the uin with
     * its own key of index codeindex; the stand-in holds none of those and names index 0.
     */
    private static String userInfo(BackendStub b, Map<String, String> f, String openid) throws Exception {
        Object key = b.state.get("D.cryptKey." + openid);
        String uin = "";
        if (key != null && !openid.isEmpty()) {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(((String) key).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("1234567890123456".getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte x : c.doFinal(openid.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            uin = hex.toString();
        }
        return "{\"uin\":" + q(uin) + ",\"uin_type\":" + q(f.get("session_id")) + ",\"uin_len\":" + openid.length()
                + ",\"codeindex\":0}";
    }

    static BackendStub.Response newOrder(BackendStub b, BackendStub.Request req, String offerId, String kind) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        String openid = f.getOrDefault("openid", "");
        if (f.getOrDefault("openkey", "").isEmpty()) return loginError();
        String billno = "D" + System.currentTimeMillis() + token(4);
        Map<String, String> o = new HashMap<>();
        o.put("billno", billno);
        o.put("kind", kind);
        o.put("offer", offerId);
        o.put("num", f.getOrDefault("buy_quantity", "1"));
        o.put("goods", f.getOrDefault("goods_id", ""));
        o.put("save_type", f.getOrDefault("save_type", ""));
        orders(b, openid).add(o);
        b.state.put("D.order." + billno, o);
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"token_id\":" + q(billno) + ",\"url_params\":"
                + q("token_id=" + billno) + "}");
    }

    @SuppressWarnings("unchecked")
    static BackendStub.Response goodsInfo(BackendStub b, BackendStub.Request req) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        Map<String, String> o = (Map<String, String>) b.state.get("D.order." + f.getOrDefault("token_id", ""));
        if (o == null) return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"no such order\"}");
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"info\":{\"goods_name\":" + q(o.get("goods"))
                + ",\"price\":\"100\",\"num\":" + q(o.get("num")) + ",\"unit\":\"\",\"offer_name\":" + q(o.get("offer")) + ","
                + channels(b, f.getOrDefault("openid", "")) + "}}");
    }

    /** A month of any service, in fen. */
    private static final String MONTH_PRICE = "1000";

    static BackendStub.Response monthInfo(BackendStub b, BackendStub.Request req) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        String code = f.getOrDefault("service_code", "");
        if (code.isEmpty()) return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"service_code empty\"}");
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"info\":{\"service_name\":" + q("服务" + code)
                + ",\"price\":" + q(MONTH_PRICE) + ",\"upgrade_available\":\"0\",\"upgrade_price\":\"\",\"upgrade_service_name\":\"\","
                + "\"upgrade_max_num\":\"\"," + channels(b, f.getOrDefault("openid", "")) + "}}");
    }

    static BackendStub.Response payResult(BackendStub b, BackendStub.Request req) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        String billno = f.getOrDefault("billno", "");
        if (!b.state.containsKey("D.order." + billno)) return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"no such order\"}");
        // The status in the words the SDK reads: a phone-bill order is "succeed" (as the phone-bill
        // screen's status observers compare it) or still "delay"; a card order's status is a card
        // code, 1006 (paid) or 1001 (still pending).
        boolean paid = b.isPaid(billno);
        String status = "mcard".equals(f.get("channel")) ? (paid ? "1006" : "1001") : (paid ? "succeed" : "delay");
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"billno\":" + q(billno) + ",\"status\":"
                + q(status) + "}");
    }

    /**
     * A save (pay order) with its order token: recorded against the token's order, always answered
     * unpaid (pay_state "unpaid") unless a test marked the bill paid.
     */
    @SuppressWarnings("unchecked")
    static BackendStub.Response save(BackendStub b, BackendStub.Request req, String offerId, String kind) throws Exception {
        Map<String, String> f = fields(b, req);
        if (f == null) return keyError();
        if (f.getOrDefault("openkey", "").isEmpty()) return loginError();
        String token = f.getOrDefault("token_id", "");
        Map<String, String> o = (Map<String, String>) b.state.get("D.order." + token);
        if (o == null) return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"no such order\",\"err_code\":\"100-100-1001\"}");
        o.put("channel", f.getOrDefault("channel", ""));
        o.put("save", kind);
        String billno = o.get("billno");
        BackendStub.Response card = cardValue(o, f);
        if (card != null) return card;
        if ("6".equals(o.get("channel"))) return phoneBill(b, f, billno);
        BackendStub.Response vc = pictureCode(b, o, f);
        if (vc != null) return vc;
        BackendStub.Response mb = mbCheck(b, o, f);
        if (mb != null) return mb;
        // A direct charge (Q points 0, quick pay 3, yuanbao 7, gold coupons 9, Q coins 11) takes
        // the money at once; the stand-in charges no account, so it refuses an unpaid bill.
        if (!b.isPaid(billno) && o.get("channel").matches("0|3|7|9|11")) {
            return BackendStub.Response.json("{\"ret\":2001,\"msg\":" + q("扣款失败：订单" + billno + "未支付")
                    + ",\"err_code\":\"100-100-2001\",\"billno\":" + q(billno) + "}");
        }
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"billno\":" + q(billno) + ",\"pay_state\":"
                + q(b.isPaid(billno) ? "paid" : "unpaid") + ",\"channel\":" + q(o.get("channel"))
                + ("8".equals(o.get("channel")) ? weChatPay(offerId, billno) : "") + "}");
    }

    /** How a phone-bill or card order stands (billno): unpaid unless a test marked it paid. */
    static BackendStub.Response cardBill(BackendStub b, BackendStub.Request req) {
        if (req.param("openkey", "").isEmpty()) return loginError();
        String billno = req.param("billno", "");
        if (!b.state.containsKey("D.order." + billno)) {
            return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"no such order\",\"err_code\":\"100-100-1001\"}");
        }
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"billno\":" + q(billno) + ",\"status\":"
                + q(b.isPaid(billno) ? "paid" : "unpaid") + "}");
    }

    /**
     * A phone-bill step (channel 6; hf_extra names it) of the order billno: the number's operator and
     * the SMS that pays (zalberia_query), the flow of a direct charge (zalberia_check_type: pay with
     * an SMS code), a new code for the number (zalberia_send_sms, kept in b.state) and the direct
     * charge with that code (zalberia_direct_pay). The order stays unpaid.
     */
    static BackendStub.Response phoneBill(BackendStub b, Map<String, String> f, String billno) {
        String phone = f.getOrDefault("hf_account", "");
        String action = f.getOrDefault("hf_extra", "");
        if (!phone.matches("1\\d{10}")) return BackendStub.Response.json("{\"ret\":10008,\"msg\":\"number not served\"}");
        String codeKey = "D.hfcode." + billno + "." + phone;
        if ("zalberia_send_sms".equals(action)) {
            b.state.put(codeKey, String.valueOf(100000 + RANDOM.nextInt(900000)));
        } else if ("zalberia_direct_pay".equals(action)
                && !f.getOrDefault("verifycode", "").equals(b.state.get(codeKey))) {
            return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"wrong verification code\"}");
        }
        String p3 = phone.substring(0, 3);
        String operator = p3.matches("13[4-9]|15[0-27-9]|18[2-478]") ? "中国移动"
                : p3.matches("13[0-2]|15[56]|18[56]") ? "中国联通" : "中国电信";
        String number = operator.equals("中国移动") ? "10086" : operator.equals("中国联通") ? "10010" : "10000";
        String amount = f.getOrDefault("pay_amt", "");
        @SuppressWarnings("unchecked")
        Map<String, String> order = (Map<String, String>) b.state.get("D.order." + billno);
        if (amount.isEmpty()) amount = order != null && "4".equals(order.get("save_type")) ? MONTH_PRICE : "100"; // a month's price
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"billno\":" + q(billno) + ",\"pay_state\":"
                + q(b.isPaid(billno) ? "paid" : "unpaid") + ",\"hf_info\":{\"operator\":" + q(operator)
                + ",\"area\":" + q(" " + phone.substring(0, 7)) + ",\"accessnum\":" + q(number) + ",\"accessmsg\":"
                + q("PAY " + billno) + ",\"billno\":" + q(billno) + ",\"price\":" + q(amount)
                + ",\"replymode\":\"1\",\"payflow\":" + ("zalberia_check_type".equals(action) ? 1 : 0)
                // China Telecom's numbers pay on the operator's H5 page (the query names it)
                + ("zalberia_query".equals(action) && operator.equals("中国电信")
                        ? ",\"h5url\":" + q("https://h5.paygateway.example/h5/hf?billno=" + billno + "&phone=" + phone) : "") + "}}");
    }

    /**
     * The security check's SMS code: sent to the account's bound number (shown masked); three codes
     * per account, then refused. The code is kept in b.state ("D.mbcode." + openid).
     */
    static BackendStub.Response mbSmsCode(BackendStub b, BackendStub.Request req) {
        String openid = req.param("openid", "");
        if (req.param("openkey", "").isEmpty()) return loginError();
        int left = (Integer) b.state.getOrDefault("D.mbLeft." + openid, 3);
        if (left <= 0) return BackendStub.Response.json("{\"ret\":1001,\"msg\":\"too many codes\"}");
        b.state.put("D.mbLeft." + openid, left - 1);
        b.state.put("D.mbcode." + openid, String.valueOf(100000 + RANDOM.nextInt(900000)));
        String tail = String.format("%04d", Math.abs(openid.hashCode()) % 10000);
        return BackendStub.Response.json("{\"ret\":0,\"msg\":\"\",\"mobile\":" + q("138****" + tail)
                + ",\"remain\":" + q(String.valueOf(left - 1)) + "}");
    }

    /**
     * An account save (Q points 0, Q coins 11) of more than 100 asks the account's security check
     * first (mb_info), unless it carries the SMS code the check sent (mb_type 2, mb_sig; a wrong
     * one is refused): the SMS check (chinfo) while the account has codes left, else the safe
     * center's page alone (the page's address is sent either way). Else null.
     */
    static BackendStub.Response mbCheck(BackendStub b, Map<String, String> order, Map<String, String> f) {
        String openid = f.getOrDefault("openid", "");
        String num = order.get("num");
        if (!order.get("channel").matches("0|11") || !num.matches("\\d{1,9}") || Integer.parseInt(num) <= 100) return null;
        if ("2".equals(f.get("mb_type"))) {
            if (f.getOrDefault("mb_sig", "").equals(b.state.get("D.mbcode." + openid))) return null;
            return BackendStub.Response.json("{\"ret\":2003,\"msg\":\"wrong security code\",\"err_code\":\"100-100-2003\"}");
        }
        int left = (Integer) b.state.getOrDefault("D.mbLeft." + openid, 3);
        String billno = order.get("billno");
        return BackendStub.Response.json("{\"ret\":2002,\"msg\":\"security check needed\",\"billno\":" + q(billno)
                + ",\"mb_info\":{\"remain\":" + left + ",\"chinfo\":" + q(left > 0 ? "mb_sms_" + billno : "")
                + ",\"url\":" + q("http://h5.paygateway.example/h5/sdk/mbcheck?billno=" + billno) + ",\"is_only\":false}}");
    }

    // ---- The express channel of the buy page, the top-up card's face value ----

    /**
     * The buy page's express channel: the name of the channel that the user's last paid order went
     * through (Q points, Q coins, Tenpay, bank), or "" (the user picks in the channel list).
     */
    static String expressName(BackendStub b, String openid) {
        String express = "";
        @SuppressWarnings("unchecked")
        List<Map<String, String>> orders = (List<Map<String, String>>) b.state.getOrDefault("D.orders." + openid, new ArrayList<>());
        for (Map<String, String> o : orders) {
            String ch = o.get("channel");
            if (b.isPaid(o.get("billno")) && ch != null) {
                express = "0".equals(ch) ? "qdqb" : "11".equals(ch) ? "qbqd" : "1".equals(ch) ? "cft" : "2".equals(ch) ? "bank" : "";
            }
        }
        return express;
    }

    /**
     * A top-up card save (channel 5) keeps the card's face value (card_value, yuan) on the order;
     * with none (0) the card can't be charged and the answer asks for it (1413). Else null.
     */
    static BackendStub.Response cardValue(Map<String, String> order, Map<String, String> f) {
        if (!"5".equals(order.get("channel"))) return null;
        order.put("card_value", f.getOrDefault("card_value", "0"));
        if (!order.get("card_value").matches("0*")) return null;
        return BackendStub.Response.json("{\"ret\":1413,\"msg\":\"请选择充值卡面值\",\"err_code\":\"100-100-1413\","
                + "\"billno\":" + q(order.get("billno")) + "}");
    }

    // ---- The picture code of a QQ card save ----

    /**
     * A QQ card save (channel 4) asks for the picture code first (ret 2004, a new picture: vc, vs),
     * unless it carries the code of the picture the user was last given (verifyextra its session,
     * verifycode the code; as mobile_get_image keeps it), which then is used up; a code sent and
     * wrong is marked vc_error. Else null.
     */
    static BackendStub.Response pictureCode(BackendStub b, Map<String, String> order, Map<String, String> f) throws Exception {
        if (!"4".equals(order.get("channel"))) return null;
        String openid = f.getOrDefault("openid", "");
        String code = f.getOrDefault("verifycode", "");
        if ((f.getOrDefault("verifyextra", "") + ":" + code).equals(b.state.get("D.vcode." + openid))) {
            b.state.remove("D.vcode." + openid);
            return null;
        }
        String[] picture = picture(b, openid);
        return BackendStub.Response.json("{\"ret\":2004,\"msg\":\"picture code needed\",\"err_code\":\"100-100-2004\",\"billno\":"
                + q(order.get("billno")) + ",\"vs\":" + q(picture[0]) + ",\"vc\":" + q(picture[1])
                + ",\"vc_error\":" + !code.isEmpty() + "}");
    }

    // ---- A WeChat save's pay request ----

    /**
     * A WeChat save (channel 8) answers the pay request the WeChat app is handed (as the SDK reads
     * it: appId, partnerId, prepayId, nonceStr, timeStamp, package, sign): the offer's app and
     * merchant, the order's prepay id, a fresh nonce and the time, signed (MD5 of the fields).
     */
    static String weChatPay(String offerId, String billno) throws Exception {
        String fields = "appId=wx" + offerId + "&partnerId=" + offerId + "&prepayId=wx" + billno + "&nonceStr="
                + token(16) + "&timeStamp=" + System.currentTimeMillis() / 1000 + "&package=Sign=WXPay";
        StringBuilder json = new StringBuilder();
        for (String kv : fields.split("&")) json.append(",").append(q(kv.substring(0, kv.indexOf('=')))).append(":")
                .append(q(kv.substring(kv.indexOf('=') + 1)));
        StringBuilder sign = new StringBuilder();
        for (byte x : java.security.MessageDigest.getInstance("MD5").digest(fields.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", x));
        }
        return json + ",\"sign\":" + q(sign.toString());
    }
}

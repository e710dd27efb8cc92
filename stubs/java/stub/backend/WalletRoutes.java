/*
 * Part of the back-end stand-in (see BackendStub): the requests that the wallet's (com.dorrario) jobs send. The wallet
 * (com.dorrario) reaches its servers through the host's MSF channel, so its routes are SSO commands
 * ("sso/<cmd>", see BackendStub.sso): the body is a WUP packet whose "req" struct is decoded, and the
 * answer is a WUP packet holding "rsp". Answers are built from the request and from what b.state
 * holds for the account (key "C.<uin>.<what>"): the wallet home's service entries, the pattern lock
 * password a SetPassword left, the score. What the wallet's back end holds before any request
 * (menus, entries, an egg, the home's services and pop video of account 10001) is the starting
 * state in stubs/backend-state.json (see BackendStub).
 */
package stub.backend;

import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.GetPersonalCenterRsp;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordReq;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordRsp;
import com.dorrario.protocol.Wallet.PersonalInfo.GetWalletScoreRsp;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Basic;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.Status;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import Wallet.AuthCodeItem;
import Wallet.AuthCodeReq;
import Wallet.AuthCodeRsp;
import Wallet.GetPasswordRsp;

final class WalletRoutes {
    private WalletRoutes() {
    }

    /** The wallet home's service entries of an account: put as List of {id, name, url} maps. */
    static String appsKey(String uin) {
        return "C." + uin + ".homeApps";
    }

    static UniPacket request(BackendStub.Request r) {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(Base64.getDecoder().decode(r.body));
        return p;
    }

    static BackendStub.Response answer(UniPacket req, String name, JceStruct rsp) {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.setServantName(req.getServantName());
        p.setFuncName(req.getFuncName());
        p.put(name, rsp);
        return BackendStub.Response.text(Base64.getEncoder().encodeToString(p.encode()));
    }

    /**
     * Serves each picture URL an answer names (from then on) as a small PNG of one colour, the
     * colour taken from the URL, so that the code's own image downloads get a picture.
     */
    static void servePictures(BackendStub b, String... urls) {
        for (String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            java.net.URI u = java.net.URI.create(url);
            byte[] png = solidPng(url.hashCode() & 0xFFFFFF, 16, 16);
            b.route(u.getHost() + u.getPath(), r -> BackendStub.Response.bytes("image/png", png));
        }
    }

    /** A w x h PNG (8-bit RGB, no filter) filled with one colour. */
    static byte[] solidPng(int rgb, int w, int h) {
        byte[] rows = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        java.io.ByteArrayOutputStream idat = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat)) {
            z.write(rows);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0});
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        pngChunk(out, "IHDR", ihdr.array());
        pngChunk(out, "IDAT", idat.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The struct with its public fields set from the map's values by name (a map: a struct in it). */
    @SuppressWarnings("unchecked")
    static <T> T fill(T struct, Map<String, Object> values) throws ReflectiveOperationException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            java.lang.reflect.Field f = struct.getClass().getField(e.getKey());
            Object v = e.getValue();
            if (v instanceof Map) {
                v = fill(f.getType().getDeclaredConstructor().newInstance(), (Map<String, Object>) v);
            } else if (f.getType() == int.class) {
                v = ((Number) v).intValue();
            } else if (f.getType() == long.class) {
                v = ((Number) v).longValue();
            }
            f.set(struct, v);
        }
        return struct;
    }

    @SuppressWarnings("unchecked")
    static void register(BackendStub b) {
        // The account page's Q coin balance: the pay SDK's gateway under the offer id the page names.
        PaySdkRoutes.forOffer(b, "<APP_ID>");
        // Wallet home: the account's service entries, as the home's first group (a folder of
        // apps; an entry of "type" 4 is the more-apps service), and the header's entries; the
        // refresh period follows the request's head.
        b.route("sso/WalletRecommendSvc.GetHomePage", r -> {
            UniPacket req = request(r);
            GetHomePageReq home = req.getByClass("req", new GetHomePageReq());
            GetHomePageRsp rsp = new GetHomePageRsp();
            rsp.status = new Status();
            rsp.status.refreshPeriod = 300;
            rsp.status.hash = home != null && home.head != null ? home.head.hash : 0;
            rsp.vecApps = new ArrayList<>();
            Object apps = b.state.get(appsKey(r.param("uin")));
            if (apps instanceof List) {
                AppService s = new AppService();
                s.type = 1;
                s.folder = new com.dorrario.protocol.Wallet.Public.Folder();
                s.folder.basic = new Basic();
                s.folder.basic.name = "";
                s.folder.vecApp = new ArrayList<>();
                AppService more = null;
                for (Map<String, Object> a : (List<Map<String, Object>>) apps) {
                    App app = new App();
                    app.basic = new Basic();
                    app.basic.id = ((Number) a.get("id")).intValue();
                    app.appid = app.basic.id;
                    app.basic.name = String.valueOf(a.get("name"));
                    app.basic.url = String.valueOf(a.get("url"));
                    if (Integer.valueOf(4).equals(a.get("type"))) {
                        // type 4: the more-apps service, a service of its own after the folder
                        more = new AppService();
                        more.type = 4;
                        more.app = app;
                    } else {
                        s.folder.vecApp.add(app);
                    }
                }
                rsp.vecApps.add(s);
                if (more != null) {
                    rsp.vecApps.add(more);
                }
            }
            // the pop video ("C.<uin>.popVideo": a map of PopVideoInfo's fields by their names,
            // basic as {id, name, url}), valid from a minute before the request for a day; its
            // pictures and the video (bytes of no real video) are served
            Object video = b.state.get("C." + r.param("uin") + ".popVideo");
            if (video instanceof Map) {
                long now = System.currentTimeMillis() / 1000L;
                rsp.popVideo = fill(new PopVideoInfo(), (Map<String, Object>) video);
                rsp.popVideo.range = new DateRange();
                rsp.popVideo.range.begin = now - 60;
                rsp.popVideo.range.end = now + 86400;
                servePictures(b, rsp.popVideo.videoCoverUrl, rsp.popVideo.topIconUrl, rsp.popVideo.bottomIconUrl, rsp.popVideo.bakPicUrl);
                java.net.URI v = java.net.URI.create(rsp.popVideo.videoUrl);
                b.route(v.getHost() + v.getPath(), q -> BackendStub.Response.bytes("video/mp4", new byte[16]));
            }
            // the header's two entries ("C.<uin>.homeEntries": List of up to two {name, url,
            // iconUrl} maps; their icons are served)
            Object entries = b.state.get("C." + r.param("uin") + ".homeEntries");
            if (entries instanceof List) {
                List<com.dorrario.protocol.Wallet.Public.Entry> header = new ArrayList<>();
                for (Map<String, Object> e : (List<Map<String, Object>>) entries) {
                    com.dorrario.protocol.Wallet.Public.Entry entry = new com.dorrario.protocol.Wallet.Public.Entry();
                    entry.entryName = String.valueOf(e.get("name"));
                    entry.url = String.valueOf(e.get("url"));
                    entry.iconUrl = String.valueOf(e.getOrDefault("iconUrl", ""));
                    servePictures(b, entry.iconUrl);
                    header.add(entry);
                }
                rsp.entry1 = header.size() > 0 ? header.get(0) : null;
                rsp.entry2 = header.size() > 1 ? header.get(1) : null;
            }
            return answer(req, "rsp", rsp);
        });
        // Personal page: the account's menu rows ("C.<uin>.personalMenu": List of {id, name, url,
        // bussType (optional: 5 the pattern lock row)} maps) as one group, each valid from a
        // minute before the request for a day.
        b.route("sso/WalletRecommendSvc.GetPersonalCenter", r -> {
            UniPacket req = request(r);
            GetPersonalCenterRsp rsp = new GetPersonalCenterRsp();
            rsp.status = new Status();
            rsp.status.refreshPeriod = 300;
            rsp.vecH5Info = new ArrayList<>();
            ArrayList<H5Info> group = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000L;
            Object menu = b.state.get("C." + r.param("uin") + ".personalMenu");
            if (menu instanceof List) {
                for (Map<String, Object> m : (List<Map<String, Object>>) menu) {
                    H5Info h = new H5Info();
                    h.basic = new Basic();
                    h.basic.id = ((Number) m.get("id")).intValue();
                    h.basic.name = String.valueOf(m.get("name"));
                    h.basic.url = String.valueOf(m.get("url"));
                    if (m.get("bussType") instanceof Number) h.bussType = ((Number) m.get("bussType")).intValue();
                    h.range = new DateRange();
                    h.range.begin = now - 60;
                    h.range.end = now + 86400;
                    group.add(h);
                }
            }
            if (!group.isEmpty()) {
                rsp.vecH5Info.add(group);
            }
            return answer(req, "rsp", rsp);
        });
        // Account page: what the account's state holds ("C.<uin>.account": a map of
        // extralEntryName, extralEntryUrl, transactionRecordUrl and entries, a List of {type, name,
        // url, iconUrl} maps), the refresh period 300 s.
        b.route("sso/WalletRecommendSvc.GetAccount", r -> {
            UniPacket req = request(r);
            com.dorrario.protocol.Wallet.GetAccountRsp rsp = new com.dorrario.protocol.Wallet.GetAccountRsp();
            rsp.status = new Status();
            rsp.status.refreshPeriod = 300;
            rsp.vecEntry = new ArrayList<>();
            Object account = b.state.get("C." + r.param("uin") + ".account");
            if (account instanceof Map) {
                Map<String, Object> a = (Map<String, Object>) account;
                rsp.extralEntryName = String.valueOf(a.getOrDefault("extralEntryName", ""));
                rsp.extralEntryUrl = String.valueOf(a.getOrDefault("extralEntryUrl", ""));
                rsp.transactionRecordUrl = String.valueOf(a.getOrDefault("transactionRecordUrl", ""));
                for (Map<String, Object> e : (List<Map<String, Object>>) a.getOrDefault("entries", new ArrayList<>())) {
                    com.dorrario.protocol.Wallet.Public.Entry entry = new com.dorrario.protocol.Wallet.Public.Entry();
                    entry.type = ((Number) e.get("type")).longValue();
                    entry.entryName = String.valueOf(e.get("name"));
                    entry.url = String.valueOf(e.get("url"));
                    entry.iconUrl = String.valueOf(e.getOrDefault("iconUrl", ""));
                    servePictures(b, entry.iconUrl);
                    rsp.vecEntry.add(entry);
                }
            }
            return answer(req, "rsp", rsp);
        });
        // Pattern lock: SetPassword keeps the (already encoded) password for the account;
        // GetPassword gives back what was set, ret 0, or ret -1 while none was set.
        b.route("sso/WalletGestureSvc.SetPassword", r -> {
            UniPacket req = request(r);
            SetPasswordReq set = req.getByClass("req", new SetPasswordReq());
            SetPasswordRsp rsp = new SetPasswordRsp();
            if (set != null && set.password != null) {
                b.state.put("C." + r.param("uin") + ".patternPassword", set.password);
                rsp.ret = 0;
            } else {
                rsp.ret = -1;
            }
            return answer(req, "rsp", rsp);
        });
        b.route("sso/WalletGestureSvc.GetPassword", r -> {
            UniPacket req = request(r);
            GetPasswordRsp rsp = new GetPasswordRsp();
            Object pwd = b.state.get("C." + r.param("uin") + ".patternPassword");
            rsp.ret = pwd == null ? -1 : 0;
            rsp.password = pwd == null ? "" : (String) pwd;
            rsp.checkInterval = 300;
            rsp.passInterval = 60;
            return answer(req, "rsp", rsp);
        });
        // Third-party auth codes: one per app asked for, valid for ten minutes from now.
        b.route("sso/VacThirdCodeSvc.fetchCodes", r -> {
            UniPacket req = request(r);
            AuthCodeReq codes = req.getByClass("req", new AuthCodeReq());
            AuthCodeRsp rsp = new AuthCodeRsp();
            rsp.items = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000L;
            if (codes != null && codes.apps != null) {
                for (Long appid : codes.apps) {
                    AuthCodeItem item = new AuthCodeItem();
                    item.appid = appid;
                    item.authCode = Integer.toHexString((codes.uin + "/" + appid + "/" + now).hashCode());
                    item.expireTime = now + 600;
                    rsp.items.add(item);
                }
            }
            rsp.iNextReqTime = now + 600;
            return answer(req, "rsp", rsp);
        });
        // Public accounts: follow keeps the followed uin in the account's state; the detail answer
        // says whether it is followed (ret 0) or not (ret 1).
        b.route("sso/PubAccountSvc.follow", r -> {
            com.tencent.mobileqq.mp.mobileqq_mp.FollowRequest req = new com.tencent.mobileqq.mp.mobileqq_mp.FollowRequest();
            req.mergeFrom(Base64.getDecoder().decode(r.body));
            ((java.util.Set<Integer>) b.state.computeIfAbsent("C." + r.param("uin") + ".followed", k -> java.util.concurrent.ConcurrentHashMap.newKeySet())).add(req.uin.get());
            com.tencent.mobileqq.mp.mobileqq_mp.FollowResponse rsp = new com.tencent.mobileqq.mp.mobileqq_mp.FollowResponse();
            com.tencent.mobileqq.mp.mobileqq_mp.RetInfo ret = new com.tencent.mobileqq.mp.mobileqq_mp.RetInfo();
            ret.ret_code.set(0);
            rsp.ret_info.set(ret);
            return BackendStub.Response.text(Base64.getEncoder().encodeToString(rsp.toByteArray()));
        });
        b.route("sso/PubAccountSvc.get_detail_info", r -> {
            com.tencent.mobileqq.mp.mobileqq_mp.GetPublicAccountDetailInfoRequest req = new com.tencent.mobileqq.mp.mobileqq_mp.GetPublicAccountDetailInfoRequest();
            req.mergeFrom(Base64.getDecoder().decode(r.body));
            Object followed = b.state.get("C." + r.param("uin") + ".followed");
            boolean isFollowed = followed instanceof java.util.Set && ((java.util.Set<?>) followed).contains(req.uin.get());
            com.tencent.mobileqq.mp.mobileqq_mp.GetPublicAccountDetailInfoResponse rsp = new com.tencent.mobileqq.mp.mobileqq_mp.GetPublicAccountDetailInfoResponse();
            com.tencent.mobileqq.mp.mobileqq_mp.RetInfo ret = new com.tencent.mobileqq.mp.mobileqq_mp.RetInfo();
            ret.ret_code.set(isFollowed ? 0 : 1);
            rsp.ret_info.set(ret);
            rsp.uin.set(req.uin.get());
            return BackendStub.Response.text(Base64.getEncoder().encodeToString(rsp.toByteArray()));
        });
        // Face-to-face red packet ("egg"): the eggs an account can get are in its state
        // ("C.<uin>.eggs": List of {eggid, title, subtitle, text, textUrl, eggUrl, bkUrl, iconUrl,
        // jumpType, jumpUrl, duration (optional: seconds it shows)} maps; jumpType 0 opens the
        // gift page over bkUrl, 1 the link; the
        // pictures the answer names are served, see servePictures). GetEgg gives the first one
        // not yet received (result 0) or none (result 1); ReceiveEgg takes it once (result 0 with
        // its link), a second time or an unknown egg gives result 2.
        b.route("sso/WalletRecommendSvc.GetEgg", r -> {
            UniPacket req = request(r);
            com.dorrario.protocol.Wallet.F2FRedpack.GetEggRsp rsp = new com.dorrario.protocol.Wallet.F2FRedpack.GetEggRsp();
            rsp.result = 1;
            rsp.interval = 60;
            Object eggs = b.state.get("C." + r.param("uin") + ".eggs");
            Object taken = b.state.get("C." + r.param("uin") + ".eggsTaken");
            if (eggs instanceof List) {
                for (Map<String, Object> e : (List<Map<String, Object>>) eggs) {
                    if (taken instanceof java.util.Set && ((java.util.Set<?>) taken).contains(e.get("eggid"))) {
                        continue;
                    }
                    com.dorrario.protocol.Wallet.F2FRedpack.Egg egg = new com.dorrario.protocol.Wallet.F2FRedpack.Egg();
                    egg.eggid = String.valueOf(e.get("eggid"));
                    egg.title = String.valueOf(e.getOrDefault("title", ""));
                    egg.eggUrl = String.valueOf(e.getOrDefault("eggUrl", ""));
                    egg.bkUrl = String.valueOf(e.getOrDefault("bkUrl", ""));
                    egg.iconUrl = String.valueOf(e.getOrDefault("iconUrl", ""));
                    egg.subtitle = String.valueOf(e.getOrDefault("subtitle", ""));
                    egg.text = String.valueOf(e.getOrDefault("text", ""));
                    egg.textUrl = String.valueOf(e.getOrDefault("textUrl", ""));
                    egg.jumpType = ((Number) e.getOrDefault("jumpType", 0)).intValue();
                    rsp.duration = ((Number) e.getOrDefault("duration", 0)).intValue();
                    servePictures(b, egg.eggUrl, egg.bkUrl, egg.iconUrl);
                    rsp.egg = egg;
                    rsp.result = 0;
                    break;
                }
            }
            return answer(req, "rsp", rsp);
        });
        b.route("sso/WalletRecommendSvc.ReceiveEgg", r -> {
            UniPacket req = request(r);
            com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggReq take = req.getByClass("req", new com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggReq());
            com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggRsp rsp = new com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggRsp();
            rsp.result = 2;
            java.util.Set<Object> taken = (java.util.Set<Object>) b.state.computeIfAbsent("C." + r.param("uin") + ".eggsTaken", k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            Object eggs = b.state.get("C." + r.param("uin") + ".eggs");
            if (take != null && eggs instanceof List) {
                for (Map<String, Object> e : (List<Map<String, Object>>) eggs) {
                    if (String.valueOf(e.get("eggid")).equals(take.eggid) && taken.add(take.eggid)) {
                        rsp.result = 0;
                        rsp.jumpUrl = String.valueOf(e.getOrDefault("jumpUrl", ""));
                    }
                }
            }
            return answer(req, "rsp", rsp);
        });
        // Red packet detail ads: the ad pages held for a red packet type ("C.redPackAds.<type>": List
        // of page URLs), each naming the red packet and its sender; shown again from the saved copy
        // for a day, or not at all when there is no ad.
        b.route("sso/AdvRuleSvrCmd.getAdInfo", r -> {
            UniPacket req = request(r);
            com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoReq ask = req.getByClass("req", new com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoReq());
            com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp rsp = new com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp();
            rsp.vecAdInfo = new ArrayList<>();
            Object ads = ask == null ? null : b.state.get("C.redPackAds." + ask.iRedPackType);
            if (ads instanceof List) {
                for (Object url : (List<?>) ads) {
                    com.dorrario.protocol.Wallet.PayAd.RedPackAdDetail ad = new com.dorrario.protocol.Wallet.PayAd.RedPackAdDetail();
                    ad.sAdUrl = url + "?listid=" + ask.sRedPackId + "&sender=" + ask.lSendUin;
                    rsp.vecAdInfo.add(ad);
                }
            }
            rsp.iLimitTime = rsp.vecAdInfo.isEmpty() ? 0 : System.currentTimeMillis() / 1000L + 86400;
            return answer(req, "rsp", rsp);
        });
        // Bank card detail: the services a bank offers its card holders ("C.bankInfo.<bankName>":
        // List of {id, name, url} maps), for the bank and card type the request names.
        b.route("sso/WalletRecommendSvc.GetBankInfo", r -> {
            UniPacket req = request(r);
            com.dorrario.protocol.Wallet.GetBankInfoReq ask = req.getByClass("req", new com.dorrario.protocol.Wallet.GetBankInfoReq());
            com.dorrario.protocol.Wallet.GetBankInfoRsp rsp = new com.dorrario.protocol.Wallet.GetBankInfoRsp();
            rsp.vecInfo = new ArrayList<>();
            Object infos = ask == null ? null : b.state.get("C.bankInfo." + ask.bankName);
            if (infos instanceof List) {
                for (Map<String, Object> e : (List<Map<String, Object>>) infos) {
                    com.dorrario.protocol.Wallet.Public.BankExtraInfo info = new com.dorrario.protocol.Wallet.Public.BankExtraInfo();
                    info.basic = new Basic();
                    info.basic.id = ((Number) e.get("id")).intValue();
                    info.basic.name = String.valueOf(e.get("name"));
                    info.basic.url = e.get("url") + "?cardtype=" + ask.cardType;
                    rsp.vecInfo.add(info);
                }
            }
            return answer(req, "rsp", rsp);
        });
        // Wallet score: what the account's state holds (0 when nothing was put).
        b.route("sso/QQWalletPaySvc.getWalletScore", r -> {
            UniPacket req = request(r);
            GetWalletScoreRsp rsp = new GetWalletScoreRsp();
            Object score = b.state.get("C." + r.param("uin") + ".score");
            rsp.retCode = 0;
            rsp.retMsg = "ok";
            rsp.score = score instanceof Number ? ((Number) score).intValue() : 0;
            return answer(req, "rsp", rsp);
        });
    }
}

/*
 * Largest response here, with eighteen optional fields on tags 0 to 17: status, lists of apps,
 * banners and blue belts, popups, red points, coupon, animation, video, pay code and entries.
 * writeTo emits each non-null field with its tag, and readFrom decodes each tag into an object
 * shaped by a static prototype. The prototypes are shared static state, filled at class load
 * before any read. clone gives the copy its own Status and nothing else.
 */
package com.dorrario.protocol.Wallet;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.protocol.Wallet.Public.Coupon;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.Extend;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.PayCode;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.dorrario.protocol.Wallet.Public.PullAnimation;
import com.dorrario.protocol.Wallet.Public.RecommendApp;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.protocol.Wallet.Public.Status;

import java.util.ArrayList;

public final class GetHomePageRsp extends JceStruct implements Cloneable {
    public Status status;
    public Extend extend;
    public ArrayList<AppService> vecApps;
    public ArrayList<Banner> vecADBanner;
    public PopWndInfo popupWindow;
    public PopWndInfo popScreen;
    public ArrayList<LittleBlueBelt> vecBlueBelt;
    public RedPoint redpoint;
    public Coupon coupon;
    public PullAnimation pull;
    public PopVideoInfo popVideo;
    public PayCode payCode;
    public RedPoint accountRedpoint;
    public RecommendApp recommendApp;
    public Market accountMarket;
    public Entry entry1;
    public Entry entry2;
    public Banner adBanner;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Fields are written in ascending tag order; each tag must match the one readFrom uses and
        // the peer's schema, or values decode into the wrong member.
        if (null != this.status)
            _os.write(this.status, 0);
        if (null != this.extend)
            _os.write(this.extend, 1);
        if (null != this.vecApps)
            _os.write(this.vecApps, 2);
        if (null != this.vecADBanner)
            _os.write(this.vecADBanner, 3);
        if (null != this.popupWindow)
            _os.write(this.popupWindow, 4);
        if (null != this.popScreen)
            _os.write(this.popScreen, 5);
        if (null != this.vecBlueBelt)
            _os.write(this.vecBlueBelt, 6);
        if (null != this.redpoint)
            _os.write(this.redpoint, 7);
        if (null != this.coupon)
            _os.write(this.coupon, 8);
        if (null != this.pull)
            _os.write(this.pull, 9);
        if (null != this.popVideo)
            _os.write(this.popVideo, 10);
        if (null != this.payCode)
            _os.write(this.payCode, 11);
        if (null != this.accountRedpoint)
            _os.write(this.accountRedpoint, 12);
        if (null != this.recommendApp)
            _os.write(this.recommendApp, 13);
        if (null != this.accountMarket)
            _os.write(this.accountMarket, 14);
        if (null != this.entry1)
            _os.write(this.entry1, 15);
        if (null != this.entry2)
            _os.write(this.entry2, 16);
        if (null != this.adBanner)
            _os.write(this.adBanner, 17);
    }

    /**
     * status, extend and vecApps are built in their declarations and the rest in the static block;
     * both run in textual order at class initialisation, so cache_vecApps exists before the block
     * adds its element.
     */
    static Status cache_status = new Status();
    static Extend cache_extend = new Extend();
    static ArrayList<AppService> cache_vecApps = new ArrayList<>();
    static ArrayList<Banner> cache_vecADBanner;
    static PopWndInfo cache_popupWindow;
    static PopWndInfo cache_popScreen;
    static ArrayList<LittleBlueBelt> cache_vecBlueBelt;
    static RedPoint cache_redpoint;
    static Coupon cache_coupon;
    static PullAnimation cache_pull;
    static PopVideoInfo cache_popVideo;
    static PayCode cache_payCode;
    static RedPoint cache_accountRedpoint;
    static RecommendApp cache_recommendApp;
    static Market cache_accountMarket;
    static Entry cache_entry1;
    static Entry cache_entry2;
    static Banner cache_adBanner;

    static {
        AppService temp0 = new AppService();
        // The single AppService element gives the reader the item type to decode for tag 2.
        cache_vecApps.add(temp0);
        cache_vecADBanner = new ArrayList<>();
        Banner temp1 = new Banner();
        cache_vecADBanner.add(temp1);
        cache_popupWindow = new PopWndInfo();
        cache_popScreen = new PopWndInfo();
        cache_vecBlueBelt = new ArrayList<>();
        LittleBlueBelt temp2 = new LittleBlueBelt();
        cache_vecBlueBelt.add(temp2);
        cache_redpoint = new RedPoint();
        cache_coupon = new Coupon();
        cache_pull = new PullAnimation();
        cache_popVideo = new PopVideoInfo();
        cache_payCode = new PayCode();
        cache_accountRedpoint = new RedPoint();
        cache_recommendApp = new RecommendApp();
        cache_accountMarket = new Market();
        cache_entry1 = new Entry();
        cache_entry2 = new Entry();
        cache_adBanner = new Banner();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false, so a stream lacking any of these tags still decodes without
        // throwing.
        this.status = (Status) _is.read(cache_status, 0, false);
        this.extend = (Extend) _is.read(cache_extend, 1, false);
        this.vecApps = (ArrayList) _is.read(cache_vecApps, 2, false);
        this.vecADBanner = (ArrayList) _is.read(cache_vecADBanner, 3, false);
        this.popupWindow = (PopWndInfo) _is.read(cache_popupWindow, 4, false);
        this.popScreen = (PopWndInfo) _is.read(cache_popScreen, 5, false);
        this.vecBlueBelt = (ArrayList) _is.read(cache_vecBlueBelt, 6, false);
        this.redpoint = (RedPoint) _is.read(cache_redpoint, 7, false);
        this.coupon = (Coupon) _is.read(cache_coupon, 8, false);
        this.pull = (PullAnimation) _is.read(cache_pull, 9, false);
        this.popVideo = (PopVideoInfo) _is.read(cache_popVideo, 10, false);
        this.payCode = (PayCode) _is.read(cache_payCode, 11, false);
        this.accountRedpoint = (RedPoint) _is.read(cache_accountRedpoint, 12, false);
        this.recommendApp = (RecommendApp) _is.read(cache_recommendApp, 13, false);
        this.accountMarket = (Market) _is.read(cache_accountMarket, 14, false);
        // entry1 and entry2 share a type but keep separate prototypes; only the tag decides which
        // field a value lands in.
        this.entry1 = (Entry) _is.read(cache_entry1, 15, false);
        this.entry2 = (Entry) _is.read(cache_entry2, 16, false);
        this.adBanner = (Banner) _is.read(cache_adBanner, 17, false);
    }

    @Override
    public Object clone() {
        try {
            GetHomePageRsp obj = (GetHomePageRsp) super.clone();
            // A null status stays null instead of failing on the clone call.
            obj.status = this.status == null ? null : (Status) this.status.clone();
            return obj;
        } catch (Throwable e) {
            // rethrow never returns; the throw statement only lets this branch end without a
            // return value.
            throw rethrow(e);
        }
    }

    // Rethrows the caught throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

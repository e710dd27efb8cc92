/*
 * Holds one banner's image, display timing, click behaviour and share source, and moves it through
 * JCE tags 0 to 9. writeTo emits the tags in ascending order, skipping null strings and objects,
 * and readFrom reads them back in the same order with the static caches as templates for Basic,
 * DateRange and ImageSeq. toString prints every field.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Banner信息
 */
public final class Banner extends JceStruct {

    static Basic cacheBasic = new Basic();
    static DateRange cacheRange = new DateRange();
    static ImageSeq cacheImageSeq = new ImageSeq();
    /**
     * 图片url
     */
    public String image = "";

    /**
     * 分享文案跳转应用名称
     */
    public String gameName = "";

    /**
     * 入口基本信息
     */
    public Basic basic;

    /**
     * banner生效范围
     */
    public DateRange range;

    /**
     * 图片能在窗口里展示多久
     */
    public int displayCountdown;

    /**
     * 图片类型: 1 : 普通的图片url
     */
    public int type;

    /**
     * 动态图片信息
     */
    public ImageSeq imageSeq;

    /**
     * 点击后的跳转方式
     */
    public int playWay;

    /**
     * 标题栏UI的背景色
     */
    public int navBarColor;

    /**
     * 分享文案来源
     */
    public int source;

    public Banner() {
    }

    /**
     * Parameters follow neither declaration nor tag order: image comes second and maps to tag 1,
     * gameName comes last and maps to tag 9, so check positions when calling.
     */
    public Banner(Basic basic, String image, DateRange range, int displayCountdown, int type, ImageSeq imageSeq, int playWay, int navBarColor, int source, String gameName) {
        this.basic = basic;
        this.image = image;
        this.range = range;
        this.displayCountdown = displayCountdown;
        this.type = type;
        this.imageSeq = imageSeq;
        this.playWay = playWay;
        this.navBarColor = navBarColor;
        this.source = source;
        this.gameName = gameName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (basic != null) {
            _os.write(basic, 0);
        }

        if (image != null) {
            _os.write(image, 1);
        }

        if (range != null) {
            _os.write(range, 2);
        }

        // displayCountdown, type, playWay, navBarColor and source are ints and are always written,
        // even at 0.
        _os.write(displayCountdown, 3);

        _os.write(type, 4);

        if (imageSeq != null) {
            _os.write(imageSeq, 5);
        }

        _os.write(playWay, 6);

        _os.write(navBarColor, 7);

        _os.write(source, 8);

        if (gameName != null) {
            _os.write(gameName, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        basic = (Basic) _is.read(cacheBasic, 0, false);
        image = _is.readString(1, false);
        range = (DateRange) _is.read(cacheRange, 2, false);
        displayCountdown = _is.read(displayCountdown, 3, false);
        type = _is.read(type, 4, false);
        imageSeq = (ImageSeq) _is.read(cacheImageSeq, 5, false);
        playWay = _is.read(playWay, 6, false);
        navBarColor = _is.read(navBarColor, 7, false);
        source = _is.read(source, 8, false);
        // gameName sits at the last tag, 9, though it is declared second among the fields.
        gameName = _is.readString(9, false);
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString; a null field shows as the text null.
        return "Banner [basic=" + basic + ", image=" + image + ", range=" + range + ", displayCountdown="
                + displayCountdown + ", type=" + type + ", imageSeq=" + imageSeq + ", playWay=" + playWay
                + ", navBarColor=" + navBarColor + ", source=" + source + ", gameName=" + gameName + "]";
    }

}

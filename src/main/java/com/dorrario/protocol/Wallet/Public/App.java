/*
 * Holds one app entry and moves it through JCE under fixed numeric tags 0 to 10, with writeTo and
 * readFrom using the same tags in the same ascending order. Object and string fields are left out
 * on write when null, while appid, type, interPlayTime and carryLBS are written every time. The
 * static cache instances are shared by every App and only handed to the decoder as templates for
 * the nested types.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class App extends JceStruct {

    /**
     * Shared by every App; readFrom passes these to the decoder for tags 0, 2, 3, 6, 8 and 10.
     */
    static Basic cacheBasic = new Basic();
    static Market cacheMarket = new Market();
    static Text cacheText = new Text();
    static ImageSeq cacheImageSeq = new ImageSeq();
    static DateRange cacheImageSeqRange = new DateRange();
    static RedPoint cacheRedPoint = new RedPoint();
    /**
     * 基本信息
     */
    public Basic basic;
    /**
     * Icon的url
     */
    public String image = "";

    /**
     * 市场相关
     */
    public Market market;

    /**
     * Icon显示文案
     */
    public Text text;

    /**
     * 应用ID
     */
    public long appid;

    /**
     * 入口类型,1--入口图标,2--系统入口 类型=0表明未设置类型
     */
    public int type;

    /**
     * 定投广告图标的序列帧数据
     */
    public ImageSeq imageSeq;

    /**
     * 图标轮播时间间隔
     */
    public int interPlayTime;

    /**
     * range标记图标的生效时间
     */
    public DateRange imageSeqRange;

    /**
     * 标记是否需要携带LBS, 0->不携带，1->携带
     */
    public int carryLBS;

    /**
     * 栏目的红点提示
     */
    public RedPoint redPoint;


    /**
     * The field initializer already sets image, so a new App starts with an empty image and null
     * in every object field.
     */
    public App() {
        image = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (basic != null) {
            _os.write(basic, 0);
        }

        if (image != null) {
            _os.write(image, 1);
        }

        if (market != null) {
            _os.write(market, 2);
        }

        if (text != null) {
            _os.write(text, 3);
        }

        // Numeric fields have no null check and always go out, so a zero appid or type still fills
        // tag 4 or 5.
        _os.write(appid, 4);

        _os.write(type, 5);

        if (imageSeq != null) {
            _os.write(imageSeq, 6);
        }

        _os.write(interPlayTime, 7);

        if (imageSeqRange != null) {
            _os.write(imageSeqRange, 8);
        }

        _os.write(carryLBS, 9);

        if (redPoint != null) {
            _os.write(redPoint, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        basic = (Basic) _is.read(cacheBasic, 0, false);
        image = _is.readString(1, false);
        market = (Market) _is.read(cacheMarket, 2, false);
        text = (Text) _is.read(cacheText, 3, false);
        // The current value is passed as the fallback, so if tag 4 is absent appid keeps what it
        // held before the read.
        appid = _is.read(appid, 4, false);
        type = _is.read(type, 5, false);
        imageSeq = (ImageSeq) _is.read(cacheImageSeq, 6, false);
        interPlayTime = _is.read(interPlayTime, 7, false);
        imageSeqRange = (DateRange) _is.read(cacheImageSeqRange, 8, false);
        carryLBS = _is.read(carryLBS, 9, false);
        redPoint = (RedPoint) _is.read(cacheRedPoint, 10, false);
    }

}

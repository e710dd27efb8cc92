/*
 * Describes a folder of apps: basic info, an icon url, Market, Text, a list of App entries, a
 * type, image-sequence data with its date range, a play interval and a RedPoint, moved through JCE
 * tags 0 to 9. writeTo skips null objects and strings; readFrom reads the same tags in order. The
 * static caches start null, are built on first use inside readFrom, and are then shared by every
 * Folder.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Folder extends JceStruct implements Cloneable {

    /**
     * Null until the first readFrom; once set, each stays in place and serves all later reads as
     * the decoder's template.
     */
    static Basic cacheBasic;
    static ImageSeq cacheImageSeq;
    static DateRange cacheImageSeqRange;
    static Market cacheMarket;
    static RedPoint cacheRedPoint;
    static Text cacheText;
    static ArrayList<App> cacheVecApp;
    /**
     * 基本信息
     */
    public Basic basic;

    /**
     * 定投广告图标的序列帧数据
     */
    public ImageSeq imageSeq;

    /**
     * range标记图标的生效时间
     */
    public DateRange imageSeqRange;

    /**
     * 图标轮播时间间隔
     */
    public int interPlayTime;

    /**
     * 市场相关
     */
    public Market market;

    /**
     * 入口的红点提示
     */
    public RedPoint redPoint;

    /**
     * Icon显示文案
     */
    public Text text;

    /**
     * 入口类型,1--入口图标,2--系统入口 类型=0表明未设置类型
     */
    public int type;

    /**
     * 入口列表
     */
    public ArrayList<App> vecApp;

    /**
     * Icon的url
     */
    public String image = "";


    /**
     * Every object field and vecApp start null, so a new Folder writes only image, type and
     * interPlayTime.
     */
    public Folder() {}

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

        if (vecApp != null) {
            _os.write(vecApp, 4);
        }

        // type and interPlayTime are ints and always written, unlike the other fields.
        _os.write(type, 5);

        if (imageSeq != null) {
            _os.write(imageSeq, 6);
        }

        _os.write(interPlayTime, 7);

        if (imageSeqRange != null) {
            _os.write(imageSeqRange, 8);
        }

        if (redPoint != null) {
            _os.write(redPoint, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cacheBasic == null) {
            cacheBasic = new Basic();
        }
        basic = (Basic) _is.read(cacheBasic, 0, false);

        image = _is.readString(1, false);

        if (cacheMarket == null) {
            cacheMarket = new Market();
        }
        market = (Market) _is.read(cacheMarket, 2, false);

        if (cacheText == null) {
            cacheText = new Text();
        }
        text = (Text) _is.read(cacheText, 3, false);

        // The list template gets one App so the decoder has an element type; it is built once,
        // since the null check guards the whole block.
        if (null == cacheVecApp) {
            cacheVecApp = new ArrayList<App>();
            App app = new App();
            cacheVecApp.add(app);
        }
        vecApp = (ArrayList<App>) _is.read(cacheVecApp, 4, false);

        type = _is.read(type, 5, false);

        if (cacheImageSeq == null) {
            cacheImageSeq = new ImageSeq();
        }
        imageSeq = (ImageSeq) _is.read(cacheImageSeq, 6, false);

        interPlayTime = _is.read(interPlayTime, 7, false);

        if (cacheImageSeqRange == null) {
            cacheImageSeqRange = new DateRange();
        }
        imageSeqRange = (DateRange) _is.read(cacheImageSeqRange, 8, false);

        if (cacheRedPoint == null) {
            cacheRedPoint = new RedPoint();
        }
        redPoint = (RedPoint) _is.read(cacheRedPoint, 9, false);
    }

}

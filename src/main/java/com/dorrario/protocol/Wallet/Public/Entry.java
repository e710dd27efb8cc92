/*
 * Describes one entry: its url, icon urls, name, PV string, type, optional Text, Market and
 * RedPoint, and a list of Buttons, all moved through JCE tags 0 to 9. writeTo skips null objects
 * and strings, and readFrom decodes the same tags in order with the static caches as templates;
 * cacheVecButton carries one Button so the list decoder knows its element type.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Entry extends JceStruct implements Cloneable {

    static Text cacheText = new Text();
    static Market cacheMarket = new Market();
    static RedPoint cacheRedPoint = new RedPoint();
    /**
     * Filled with a single Button by the static block below; that element only tells the decoder
     * what a list element looks like.
     */
    static ArrayList<Button> cacheVecButton = new ArrayList<Button>();

    /**
     * 市场相关
     */
    public Market market;

    /**
     * 入口的红点提示
     */
    public RedPoint redPoint;

    /**
     * Icon的显示文案
     */
    public Text text;

    /**
     * 入口类型
     */
    public long type;

    /**
     * 底部按钮
     */
    public ArrayList<Button> vecButton;

    /**
     * 入口按钮跳转URL
     */
    public String url;

    /**
     * Icon的url
     */
    public String iconUrl;

    /**
     * 入口名称
     */
    public String entryName;

    /**
     * 入口的小图标显示
     */
    public String iconSmallUrl;

    /**
     * 入口Icon PV上报id
     */
    public String PV;

    static {
        Button button = new Button();
        cacheVecButton.add(button);
    }

    /**
     * vecButton, text, market and redPoint stay null, so a fresh Entry writes no tags 1, 3, 6 or
     * 9.
     */
    public Entry() {
        url = "";
        iconUrl = "";
        entryName = "";
        iconSmallUrl = "";
        PV = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (url != null) {
            _os.write(url, 0);
        }

        if (text != null) {
            _os.write(text, 1);
        }

        // type is a long with no null check and is always written, even at 0.
        _os.write(type, 2);

        if (market != null) {
            _os.write(market, 3);
        }

        if (iconUrl != null) {
            _os.write(iconUrl, 4);
        }

        if (entryName != null) {
            _os.write(entryName, 5);
        }

        if (redPoint != null) {
            _os.write(redPoint, 6);
        }

        if (iconSmallUrl != null) {
            _os.write(iconSmallUrl, 7);
        }

        if (PV != null) {
            _os.write(PV, 8);
        }

        if (vecButton != null) {
            _os.write(vecButton, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        url = _is.readString(0, false);
        text = (Text) _is.read(cacheText, 1, false);
        type = _is.read(type, 2, false);
        market = (Market) _is.read(cacheMarket, 3, false);
        iconUrl = _is.readString(4, false);
        entryName = _is.readString(5, false);
        redPoint = (RedPoint) _is.read(cacheRedPoint, 6, false);
        iconSmallUrl = _is.readString(7, false);
        PV = _is.readString(8, false);
        // Unchecked cast from the decoder's generic result to the list type.
        vecButton = (ArrayList<Button>) _is.read(cacheVecButton, 9, false);
    }

}

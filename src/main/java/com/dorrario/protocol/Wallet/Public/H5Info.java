/*
 * Holds an H5 icon column's basic info, date range, text, business type and red point, and moves
 * them over JCE tags 0 to 4. Null objects are left out on write; readFrom creates each static
 * cache on its first use and then reuses it for every later H5Info.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * h5的icon栏目展示数据
 */
public final class H5Info extends JceStruct implements Cloneable {

    static Basic cacheBasic;
    static DateRange cacheRange;
    static RedPoint cacheRedPoint;
    static Text cacheText;
    /**
     * 入口基本信息
     */
    public Basic basic;

    /**
     * 业务类型
     */
    public int bussType;

    /**
     * 入口生效时间范围
     */
    public DateRange range;

    /**
     * 入口Icon的红点
     */
    public RedPoint redPoint;

    /**
     * 入口Icon显示文案
     */
    public Text text;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (basic != null) {
            _os.write(basic, 0);
        }

        if (range != null) {
            _os.write(range, 1);
        }

        if (text != null) {
            _os.write(text, 2);
        }

        // bussType is an int and always written; it sits at tag 3 between text and redPoint.
        _os.write(bussType, 3);

        if (redPoint != null) {
            _os.write(redPoint, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cacheBasic == null) {
            cacheBasic = new Basic();
        }
        basic = (Basic) _is.read(cacheBasic, 0, false);

        if (cacheRange == null) {
            cacheRange = new DateRange();
        }
        range = (DateRange) _is.read(cacheRange, 1, false);

        if (cacheText == null) {
            cacheText = new Text();
        }
        text = (Text) _is.read(cacheText, 2, false);

        // The current value acts as the fallback when tag 3 is missing.
        bussType = _is.read(bussType, 3, false);

        if (cacheRedPoint == null) {
            cacheRedPoint = new RedPoint();
        }
        redPoint = (RedPoint) _is.read(cacheRedPoint, 4, false);
    }

}

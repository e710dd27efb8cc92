/*
 * Describes the small blue bar entry: basic info, a date range, icon url, close-button type and
 * title, show count, type, and red-point type and url, carried over JCE tags 0 to 8. writeTo
 * leaves out null objects and strings but always writes the four int fields; readFrom reads the
 * same tags in order, with the static caches as templates for Basic and DateRange.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 小蓝条入口
 */
public final class LittleBlueBelt extends JceStruct {

    static Basic cacheBasic = new Basic();
    static DateRange cacheRange = new DateRange();
    /**
     * 入口基本信息
     */
    public Basic basic;

    /**
     * 小蓝条关闭按钮类型
     */
    public int closeButtonType;

    /**
     * 小蓝条端侧红点type
     */
    public int iconRedPointType;

    /**
     * 入口生效时间范围
     */
    public DateRange range;

    /**
     * 小蓝条展示的次数
     */
    public int showCount;

    /**
     * 小蓝条类型
     */
    public int type;

    /**
     * Icon图片的url
     */
    public String iconUrl = "";

    /**
     * 小蓝条关闭按钮文案
     */
    public String closeButtonTitle = "";

    /**
     * 小蓝条端侧红点完整URL
     */
    public String iconRedPointUrl = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (basic != null) {
            _os.write(basic, 0);
        }

        if (range != null) {
            _os.write(range, 1);
        }

        if (iconUrl != null) {
            _os.write(iconUrl, 2);
        }

        // Tags interleave ints and strings: closeButtonType at 3 sits between iconUrl at 2 and
        // closeButtonTitle at 4.
        _os.write(closeButtonType, 3);

        if (closeButtonTitle != null) {
            _os.write(closeButtonTitle, 4);
        }

        _os.write(showCount, 5);

        _os.write(type, 6);

        _os.write(iconRedPointType, 7);

        if (iconRedPointUrl != null) {
            _os.write(iconRedPointUrl, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        basic = (Basic) _is.read(cacheBasic, 0, false);
        range = (DateRange) _is.read(cacheRange, 1, false);
        iconUrl = _is.readString(2, false);
        // Current values are the fallback for missing int tags.
        closeButtonType = _is.read(closeButtonType, 3, false);
        closeButtonTitle = _is.readString(4, false);
        showCount = _is.read(showCount, 5, false);
        type = _is.read(type, 6, false);
        iconRedPointType = _is.read(iconRedPointType, 7, false);
        iconRedPointUrl = _is.readString(8, false);
    }

}

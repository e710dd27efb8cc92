/*
 * Bundles a url with optional Market, Text and RedPoint objects and moves them over JCE, with url
 * at tag 0 followed by market, text and redPoint at tags 1 to 3. Null fields are left out on
 * write, and readFrom decodes the nested objects with the shared static caches as templates.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Coupon extends JceStruct {

    static Market cacheMarket = new Market();
    static Text cacheText = new Text();
    static RedPoint cacheRedPoint = new RedPoint();
    /**
     * 市场相关
     */
    public Market market;

    /**
     * 卡包红点
     */
    public RedPoint redPoint;

    /**
     * 显示文案
     */
    public Text text;

    /**
     * 打开卡包的url
     */
    public String url = "";


    @Override
    public void writeTo(JceOutputStream _os) {
        if (url != null) {
            _os.write(url, 0);
        }

        if (market != null) {
            _os.write(market, 1);
        }

        if (text != null) {
            _os.write(text, 2);
        }

        if (redPoint != null) {
            _os.write(redPoint, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // url is declared last but is tag 0, so it is read first.
        url = _is.readString(0, false);
        market = (Market) _is.read(cacheMarket, 1, false);
        text = (Text) _is.read(cacheText, 2, false);
        redPoint = (RedPoint) _is.read(cacheRedPoint, 3, false);
    }

}

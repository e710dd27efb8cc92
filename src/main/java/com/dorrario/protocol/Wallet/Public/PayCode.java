/*
 * Pairs an optional Market at tag 0 with an optional Text at tag 1 for JCE encoding. Each nested
 * struct encodes and decodes itself through its own writeTo and readFrom.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PayCode extends JceStruct {
    static Market cache_market = new Market();
    static Text cache_text = new Text();
    public Market market = null;
    public Text text = null;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.market != null) {
            jceOutputStream.write((JceStruct) this.market, 0);
        }
        if (this.text != null) {
            jceOutputStream.write((JceStruct) this.text, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // When a tag is missing, the field is left null, and writeTo then skips it. So a decoded
        // message with neither tag encodes again as an empty message.
        this.market = (Market) jceInputStream.read((JceStruct) cache_market, 0, false);
        this.text = (Text) jceInputStream.read((JceStruct) cache_text, 1, false);
    }
}

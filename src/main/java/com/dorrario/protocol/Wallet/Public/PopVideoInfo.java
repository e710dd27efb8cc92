/*
 * Holds the settings for a video pop-up as 23 tagged JCE fields (0 to 22), and converts them to
 * and from a stream. Nested Basic and DateRange structs come first, then URLs, text, colours,
 * video metadata and play settings. writeTo and readFrom must keep the same tag numbers and
 * ascending order, because the reader looks for each tag moving forward. toString gives a readable
 * dump of the scalar fields.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PopVideoInfo extends JceStruct {
    /**
     * Sample instances for the nested struct tags. They start null and are created the first time
     * readFrom runs, then reused by every later decode of any PopVideoInfo.
     */
    static Basic cache_basic;
    static DateRange cache_range;
    public Basic basic = null;
    public DateRange range = null;
    public String bakPicUrl = "";
    public String topIconUrl = "";
    public String bottomIconUrl = "";
    public String bottomText = "";
    public int bottomTextColor = 0;
    public int bakColor = 0;
    public String buttonText = "";
    public int buttonTextColor = 0;
    public String buttonUrl = "";
    public int buttonColor = 0;
    public String videoUrl = "";
    public long videoSize = 0;
    public String videoMd5 = "";
    public int freq = 0;
    public int playTimes = 0;
    public String videoCoverUrl = "";
    public long videoWidth = 0;
    public long videoHeight = 0;
    public long playWay = 0;
    public String networkType = "";
    public int templateId = 0;

    /**
     * Strings and nested structs are written only when they are non-null. Numbers are always
     * written, so an object fresh from its constructor still sends tags 6, 7, 9, 11, 13, 15, 16
     * and 18 to 20 with 0, and tag 22 with 0.
     */
    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.basic != null) {
            jceOutputStream.write((JceStruct) this.basic, 0);
        }
        if (this.range != null) {
            jceOutputStream.write((JceStruct) this.range, 1);
        }
        if (this.bakPicUrl != null) {
            jceOutputStream.write(this.bakPicUrl, 2);
        }
        if (this.topIconUrl != null) {
            jceOutputStream.write(this.topIconUrl, 3);
        }
        if (this.bottomIconUrl != null) {
            jceOutputStream.write(this.bottomIconUrl, 4);
        }
        if (this.bottomText != null) {
            jceOutputStream.write(this.bottomText, 5);
        }
        jceOutputStream.write(this.bottomTextColor, 6);
        jceOutputStream.write(this.bakColor, 7);
        if (this.buttonText != null) {
            jceOutputStream.write(this.buttonText, 8);
        }
        jceOutputStream.write(this.buttonTextColor, 9);
        if (this.buttonUrl != null) {
            jceOutputStream.write(this.buttonUrl, 10);
        }
        jceOutputStream.write(this.buttonColor, 11);
        if (this.videoUrl != null) {
            jceOutputStream.write(this.videoUrl, 12);
        }
        // videoSize, videoWidth, videoHeight and playWay are longs, so the stream's long overload
        // encodes them.
        jceOutputStream.write(this.videoSize, 13);
        if (this.videoMd5 != null) {
            jceOutputStream.write(this.videoMd5, 14);
        }
        jceOutputStream.write(this.freq, 15);
        jceOutputStream.write(this.playTimes, 16);
        if (this.videoCoverUrl != null) {
            jceOutputStream.write(this.videoCoverUrl, 17);
        }
        jceOutputStream.write(this.videoWidth, 18);
        jceOutputStream.write(this.videoHeight, 19);
        jceOutputStream.write(this.playWay, 20);
        if (this.networkType != null) {
            jceOutputStream.write(this.networkType, 21);
        }
        jceOutputStream.write(this.templateId, 22);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // The prototype must exist before the read call, because the reader uses its class to
        // decide how to decode tag 0.
        if (cache_basic == null) {
            cache_basic = new Basic();
        }
        this.basic = (Basic) jceInputStream.read((JceStruct) cache_basic, 0, false);
        if (cache_range == null) {
            cache_range = new DateRange();
        }
        this.range = (DateRange) jceInputStream.read((JceStruct) cache_range, 1, false);
        // readString with false does not fail when tag 2 is absent. In that case bakPicUrl comes
        // back empty of content (null), and writeTo then omits it.
        this.bakPicUrl = jceInputStream.readString(2, false);
        this.topIconUrl = jceInputStream.readString(3, false);
        this.bottomIconUrl = jceInputStream.readString(4, false);
        this.bottomText = jceInputStream.readString(5, false);
        // Every numeric read passes the field's current value as its default. A stream without tag
        // 6 therefore keeps bottomTextColor as it was before readFrom, rather than resetting it.
        this.bottomTextColor = jceInputStream.read(this.bottomTextColor, 6, false);
        this.bakColor = jceInputStream.read(this.bakColor, 7, false);
        this.buttonText = jceInputStream.readString(8, false);
        this.buttonTextColor = jceInputStream.read(this.buttonTextColor, 9, false);
        this.buttonUrl = jceInputStream.readString(10, false);
        this.buttonColor = jceInputStream.read(this.buttonColor, 11, false);
        this.videoUrl = jceInputStream.readString(12, false);
        // The long overload is chosen because this.videoSize is a long. A narrower integer written
        // at tag 13 is still accepted and widened by the JCE reader.
        this.videoSize = jceInputStream.read(this.videoSize, 13, false);
        this.videoMd5 = jceInputStream.readString(14, false);
        this.freq = jceInputStream.read(this.freq, 15, false);
        this.playTimes = jceInputStream.read(this.playTimes, 16, false);
        this.videoCoverUrl = jceInputStream.readString(17, false);
        this.videoWidth = jceInputStream.read(this.videoWidth, 18, false);
        this.videoHeight = jceInputStream.read(this.videoHeight, 19, false);
        this.playWay = jceInputStream.read(this.playWay, 20, false);
        this.networkType = jceInputStream.readString(21, false);
        this.templateId = jceInputStream.read(this.templateId, 22, false);
    }

    /**
     * Lists every scalar field from tag 2 to tag 22 in tag order, each introduced by a comma and
     * its name. The nested basic and range structs are not printed.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(",bakPicUrl=").append(this.bakPicUrl);
        sb.append(",topIconUrl=").append(this.topIconUrl);
        sb.append(",bottomIconUrl=").append(this.bottomIconUrl);
        sb.append(",bottomText=").append(this.bottomText);
        sb.append(",bottomTextColor=").append(this.bottomTextColor);
        sb.append(",bakColor=").append(this.bakColor);
        sb.append(",buttonText=").append(this.buttonText);
        sb.append(",buttonTextColor=").append(this.buttonTextColor);
        sb.append(",buttonUrl=").append(this.buttonUrl);
        sb.append(",buttonColor=").append(this.buttonColor);
        sb.append(",videoUrl=").append(this.videoUrl);
        sb.append(",videoSize=").append(this.videoSize);
        sb.append(",videoMd5=").append(this.videoMd5);
        sb.append(",freq=").append(this.freq);
        sb.append(",playTimes=").append(this.playTimes);
        sb.append(",videoCoverUrl=").append(this.videoCoverUrl);
        sb.append(",videoWidth=").append(this.videoWidth);
        sb.append(",videoHeight=").append(this.videoHeight);
        sb.append(",playWay=").append(this.playWay);
        sb.append(",networkType=").append(this.networkType);
        sb.append(",templateId=").append(this.templateId);
        sb.append("]");
        return sb.toString();
    }
}

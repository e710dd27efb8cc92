/*
 * Holds a frame count, a frame interval and a zip url for an image sequence, moves them over JCE
 * tags 0 to 2, and compares two sequences field by field.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * ImageSeq图片序列帧信息
 */
public final class ImageSeq extends JceStruct implements Cloneable {

    /**
     * 序列帧图片数目
     */
    public int imageNum;

    /**
     * 序列帧图片帧的间隔时间
     */
    public int interFrameTime;

    /**
     * 序列帧数据总包url
     */
    public String dynamicImageZip;

    /**
     * Only dynamicImageZip is set; both counts start at 0.
     */
    public ImageSeq() {
        dynamicImageZip = "";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // imageNum is always written, even at 0.
        _os.write(imageNum, 0);

        if (dynamicImageZip != null) {
            _os.write(dynamicImageZip, 1);
        }

        // Unlike imageNum, interFrameTime is left out when 0; the reader then keeps whatever the
        // field held, so a fresh object still reads back 0.
        if (interFrameTime != 0) {
            _os.write(interFrameTime, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        imageNum = _is.read(imageNum, 0, false);
        dynamicImageZip = _is.readString(1, false);
        interFrameTime = _is.read(interFrameTime, 2, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof ImageSeq)) {
            return false;
        }
        ImageSeq dynamicInfo = (ImageSeq) obj;

        // A null dynamicImageZip matches only a null value. The two ints must match exactly.
        if ((this.imageNum == dynamicInfo.imageNum) && (this.dynamicImageZip == null ? dynamicInfo.dynamicImageZip == null : this.dynamicImageZip.equals(dynamicInfo.dynamicImageZip)) && (this.interFrameTime == dynamicInfo.interFrameTime)) {
            return true;
        }

        return false;
    }
}

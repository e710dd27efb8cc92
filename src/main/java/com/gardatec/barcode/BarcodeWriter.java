package com.gardatec.barcode;

import android.text.TextUtils;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

public abstract class BarcodeWriter {

    /**
     * Encodes the specified contents into a barcode image with the specified
     * width and height.
     *
     * @param contents The contents to encode in the barcode image
     * @param width    The preferred width in pixels
     * @param height   The preferred height in pixels
     */
    public final BitMatrix encode(String contents, int width, int height) {
        return encode(contents, width, height, null);
    }

    /**
     * Encodes the specified contents into a barcode image with the specified
     * width and height.
     *
     * @param contents The contents to encode in the barcode image
     * @param width    The preferred width in pixels
     * @param height   The preferred height in pixels
     * @param hints    Additional parameters (unused)
     */
    public BitMatrix encode(String contents,
                            int width,
                            int height,
                            Map hints) {
        // Null contents fail here too; zero width or height passes.
        if (TextUtils.isEmpty(contents)) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: "
                    + width + 'x' + height);
        }

        return render(encodeBits(contents), width, height);
    }

    /**
     * Encode raw string into a barcode bit array:
     * - 1: black
     * - 0: white
     *
     * @param contents string to be encoded
     * @return bit array of lines
     */
    public abstract boolean[] encodeBits(String contents);

    /**
     * Render one bit array as one line of a barcode image
     *
     * @param bits   one line of barcode
     * @param width  target image width
     * @param height target image height
     */
    private static BitMatrix render(boolean[] bits, int width, int height) {
        int len = bits.length;
        // Width is rounded up to whole pixels per bar. Width 100 and 67 bits give ceil(1.49) = 2
        // and a 134px image, so the output is never narrower than asked. barWidth divides that
        // width exactly, leaving startMargin 0.
        double hRatio = width * 1.0D / (double) len;
        //barcode total width
        int totalWidth = (int) Math.max(1, Math.ceil(hRatio)) * len;

        //output height
        int hStep = Math.max(1,
                height);
        //bar width
        int barWidth = totalWidth / len;

        //Center barcode
        int startMargin = (totalWidth - barWidth * len) / 2;
        // A height of 0 still yields one row.
        BitMatrix output = new BitMatrix(totalWidth, hStep);
        int offset = startMargin;
        for (int i = 0; i < bits.length; offset += barWidth) {
            if (bits[i]) {
                output.setRegion(offset, 0, barWidth, hStep);
            }
            i++;
        }
        return output;
    }

    /**
     * @param target array to fill
     * @param pos    start
     * @param size   run lengths
     * @param flag   value of the first run
     * @return total length of all runs
     */
    protected static int appendPattern(boolean[] target,
                                       int pos,
                                       int[] size,
                                       boolean flag) {
        // Writes runs of alternating colour: sizes {2,1} with flag true write true, true, false
        // and return 3. target needs room for pos plus the sum of the sizes.
        int sum = 0;
        for (int count : size) {
            for (int j = 0; j < count; j++) {
                target[pos] = flag;
                pos++;
            }
            sum += count;
            flag = !flag;
        }
        return sum;
    }
}

/*
 * Holds fixed integer-array groups and a list of styleable resources, all set up once when the
 * class loads, and hands them out through two static getters that return the stored objects
 * themselves rather than copies.
 */
package com.dorrario.utils;

import com.tencent.mobileqq.R;

import java.util.ArrayList;

public class DorraRioResUtil {

    private static final int[] ID_GROUP_0 = {};
    private static final int[] ID_GROUP_1 = {2130772221};
    private static final int[] ID_GROUP_2 = {};
    private static final int[] ID_GROUP_3 = {};
    private static final int[] ID_GROUP_4 = {};
    private static final int[] ID_GROUP_5 = {};
    private static final int[] UNUSED_ID_GROUP = {};
    private static final int[] ID_GROUP_6 = {};
    private static final int[] ID_GROUP_7 = {};
    private static final int[] ID_GROUP_8 = {};
    private static final int[] ID_GROUP_9 = {0,1,2,3,4,5,6,7,8};

    /**
     * Raw list that the static block fills with one entry; because the getter returns this same
     * instance, any change a caller makes is seen by every later caller.
     */
    private static final ArrayList sStyleableList = new ArrayList();
    // Looked up by index; UNUSED_ID_GROUP is not part of the lookup table
    private static final int[][] sIDGroup = {ID_GROUP_0,ID_GROUP_1,ID_GROUP_2,ID_GROUP_3,ID_GROUP_4,ID_GROUP_5,ID_GROUP_6,ID_GROUP_7,ID_GROUP_8,ID_GROUP_9};

    static {
        sStyleableList.add(R.styleable.TextAppearanceSwitch);
    }

    /**
     * Valid indexes are 0 to 9: for example, 1 gives the one-element group and 9 gives the nine
     * values 0 through 8, while any other index throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getIdGroup(int i) {
        return sIDGroup[i];
    }

    public static ArrayList getStyleableList(){
        return sStyleableList;
    }
}

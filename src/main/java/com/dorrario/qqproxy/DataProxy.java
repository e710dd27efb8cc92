/*
 * Static pass-throughs to NearbyProfileUtil's job and tag lookups.
 */
package com.dorrario.qqproxy;

import com.tencent.mobileqq.util.NearbyProfileUtil;

public class DataProxy {

    public  static boolean isJobIdValid(int jobId) {
        return NearbyProfileUtil.isJobIdValid(jobId);
    }

    public static String getJobByCode(int jobId) {
        return NearbyProfileUtil.getJobByCode(jobId);
    }

    /**
     * Returns the shared array reference itself, not a copy, so a caller that writes to it changes
     * NearbyProfileUtil's own data.
     */
    public static String[] getNearbyProfileUtil_mJobs(){
       return NearbyProfileUtil.mJobs;
    }
    public static String[] getNearbyProfileUtil_mTags(){
        return NearbyProfileUtil.mTags;
    }

    public static int[] getNearbyProfileUtil_mTagBG(){
        return NearbyProfileUtil.mTagBG;
    }
}

// Stand-in for the host's com.tencent.mobileqq.util.NearbyProfileUtil: the job list of the host's
// profile (index 0 "no limit", the last "other"), each job's short tag and the tag's background.
package com.tencent.mobileqq.util;

public class NearbyProfileUtil {
    public static String[] mJobs = {"不限", "计算机/互联网/通信", "生产/工艺/制造", "医疗/护理/制药",
            "金融/银行/投资/保险", "商业/服务业/个体经营", "文化/广告/传媒", "娱乐/艺术/表演",
            "律师/法务", "教育/培训", "公务员/行政/事业单位", "模特", "空姐", "学生", "其他职业"};
    public static String[] mTags = {"", "IT", "制造", "医疗", "金融", "商业", "文化", "艺术", "法律",
            "教育", "行政", "模特", "空乘", "学生", ""};
    public static int[] mTagBG = {android.R.color.darker_gray, android.R.color.holo_blue_dark,
            android.R.color.holo_orange_dark, android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
            android.R.color.holo_orange_dark, android.R.color.holo_purple, android.R.color.holo_red_dark,
            android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark,
            android.R.color.holo_purple, android.R.color.holo_red_dark, android.R.color.holo_green_dark,
            android.R.color.darker_gray};

    public static boolean isJobIdValid(int jobId) {
        return jobId > 0 && jobId < mJobs.length;
    }

    public static String getJobByCode(int jobId) {
        return isJobIdValid(jobId) ? mJobs[jobId] : "";
    }
}

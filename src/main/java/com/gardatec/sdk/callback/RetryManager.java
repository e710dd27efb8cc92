/*
 * Keeps per-request retry state for CGI calls in static maps shared across the process. A sequence
 * number from nextSeq is registered by addRetryInfo only when its base URL is one of the two
 * retryable URLs. canRetry then grants extra attempts up to the limit for the error code, and
 * removeRetryInfo drops the entry and returns how many retries were used. The class also builds
 * the Bundles that carry result messages.
 */
package com.gardatec.sdk.callback;

import android.os.Bundle;
import android.util.SparseIntArray;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.SdkLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class RetryManager {
    private static final String RETURN_MSG_KEY = "retmsg";
    private static final String RETURN_MSG_FORMAT = "{\"err_msg\":\"%s\"}";
    /**
     * Maps an error code to its allowed retries. Only code 3 has an entry (one retry), so every
     * other code gets the default 0 and is never retried.
     */
    private static SparseIntArray retryLimits = new SparseIntArray();
    private static HashSet retryBaseUrls = new HashSet();
    private static HashMap retryCounts = new HashMap();
    /**
     * Starts at a random value below 100000, so the first sequence number is not fixed.
     */
    private static final AtomicInteger seqCounter = new AtomicInteger(new Random().nextInt(100000));

    static {
        retryLimits.put(3, 1);
        retryBaseUrls.add(Constants.FIRST_RETRYABLE_URL);
        retryBaseUrls.add(Constants.SECOND_RETRYABLE_URL);
    }

    /**
     * Returns false for a seq that addRetryInfo never registered. Example: after registration the
     * count is 0, so canRetry(seq, 3) sees limit 1, sets the count to 1 and returns true; a second
     * call fails 1 < 1 and returns false.
     */
    public static boolean canRetry(int seq, int code) {
        if (retryCounts.containsKey(seq)) {
            int limit = retryLimits.get(code, 0);
            int count = (Integer) retryCounts.get(seq);
            if (count < limit) {
                synchronized (RetryManager.class) {
                    retryCounts.put(seq, count + 1);
                    SdkLog.logInfo("canRetry seq=" + seq + ",errCode=" + code + ",canRetry=true");
                    return true;
                }
            }
        }
        SdkLog.logInfo("canRetry seq=" + seq + ",errCode=" + code + ",canRetry=false");
        return false;
    }

    /**
     * An existing entry keeps its count, so a retried request that calls this again does not reset
     * it.
     */
    public static void addRetryInfo(int seq, String baseUrl) {
        if (retryBaseUrls.contains(baseUrl)) {//含有则true，否则false
            if (!retryCounts.containsKey(seq)) {
                synchronized (RetryManager.class) {
                    retryCounts.put(seq, 0);
                    SdkLog.logInfo("addRetryInfoIfNeed seq=" + seq + ",baseUrl=" + baseUrl);
                }
            }

        }
    }

    /**
     * Returns 0 when seq has no entry, otherwise the number of retries granted. Afterwards the
     * entry is gone, so a later canRetry for this seq returns false.
     */
    public static int removeRetryInfo(int seq) {
        int count = 0;
        if (retryCounts.containsKey(seq)) {
            synchronized (RetryManager.class) {
                count = (Integer) retryCounts.remove(seq);
            }
        }
        SdkLog.logInfo("removeRetryInfo seq=" + seq + ",retryCount=" + count);
        return count;
    }

    /**
     * Once the counter passes 1000000 it is reset to a random value in 60000..159999. The value
     * already taken (for example 1000001) is still returned, and the next call continues from the
     * new start.
     */
    public static synchronized int nextSeq() {
        int seq = seqCounter.incrementAndGet();
        if (seq > 1000000) {
            seqCounter.set(new Random().nextInt(100000) + 60000);
        }
        return seq;
    }

    public static Bundle buildErrorBundle(String errMsg) {
        errMsg = errMsg == null ? "" : errMsg;
        Bundle result = new Bundle();
        // Stores the message as JSON under retmsg, so "timeout" becomes {"err_msg":"timeout"}. A
        // null message gives an empty err_msg.
        result.putString(RETURN_MSG_KEY, String.format(RETURN_MSG_FORMAT, new Object[]{errMsg}));
        return result;
    }

    public static Bundle buildMsgBundle(String msg) {
        msg = msg == null ? "" : msg;
        Bundle result = new Bundle();
        result.putString(RETURN_MSG_KEY, msg);
        return result;
    }

    /**
     * Every key and value is cast to String, so the map must hold only strings. A null map yields
     * an empty Bundle.
     */
    public static Bundle buildBundleFromMap(Map map) {
        Bundle result = new Bundle();
        if (map != null) {
            for (Object o : map.keySet()) {
                String key = (String) o;
                result.putString(key, (String) map.get(key));
            }
        }
        return result;
    }
}

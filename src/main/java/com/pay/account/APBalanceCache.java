/*
 * Keeps one balance answer and its store time in static fields shared by every instance; the
 * freshness window, in milliseconds, belongs to each instance.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;

public class APBalanceCache
{

    private static APBaseHttpAns cacheData     = null;
    private static long cacheTime    = 0L;
    private int cacheDuration = 10000;

    public APBalanceCache()
    {
    }

    public APBaseHttpAns getCacheData()
    {
        return cacheData;
    }

    public int getCacheTimes()
    {
        return cacheDuration;
    }

    public boolean hasCacheData()
    {
        // Checks only the time. With the 10000 ms default, data stored 9 s ago counts as fresh;
        // after setCacheFail resets the time to 0, nothing does.
        return System.currentTimeMillis() - cacheTime <= (long) cacheDuration;
    }

    public void release()
    {
        cacheData = null;
    }

    public void setCacheData(APBaseHttpAns ans)
    {
        cacheData = ans;
        cacheTime = System.currentTimeMillis();
    }

    public void setCacheFail()
    {
        cacheTime = 0L;
    }

    public void setCacheTimes(int i)
    {
        cacheDuration = i;
    }

    public void setSuccTimes(long l)
    {
        cacheTime = l;
    }
}

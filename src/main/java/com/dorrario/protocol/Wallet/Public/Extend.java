/*
 * Carries request settings: switch bits, report type, poll interval, network type, poll counts,
 * coordinates and location names, moved over JCE tags 0 to 10. Tag order follows writeTo, not the
 * field declarations; lat and lon, declared first, are tags 6 and 7. Only the four strings can be
 * skipped on write, when null.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 扩展包, 一些配置相关信息
 */
public final class Extend extends JceStruct {

    /**
     * 本次请求LBS: Latitude
     */
    public int lat;

    /**
     * 本次请求LBS: Longitude
     */
    public int lon;

    /**
     * 下次轮询时间间隔
     */
    public int pollInterval;

    /**
     * 上报方式
     */
    public int reportType;

    /**
     * 入口开关信息
     */
    public int switchbit;

    /**
     * 网络类型
     */
    public String networkType = "";

    /**
     * Icon轮询次数
     */
    public long iconPollTimes = 1;

    /**
     * 子图标轮询次数
     */
    public long subiconPollTimes = 1;

    /**
     * 国家
     */
    public String country = "";

    /**
     * 省
     */
    public String prov = "";

    /**
     * 城市
     */
    public String city = "";


    public Extend() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(switchbit, 0);

        _os.write(reportType, 1);

        _os.write(pollInterval, 2);

        if (networkType != null) {
            _os.write(networkType, 3);
        }

        // iconPollTimes and subiconPollTimes start at 1 rather than 0.
        _os.write(iconPollTimes, 4);

        _os.write(subiconPollTimes, 5);

        _os.write(lat, 6);

        _os.write(lon, 7);

        // Location strings are optional on the wire; a null country, prov or city leaves its tag
        // out.
        if(country != null){
            _os.write(country, 8);
        }

        if(prov != null){
            _os.write(prov, 9);
        }

        if(city != null){
            _os.write(city, 10);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        switchbit = _is.read(switchbit, 0, false);
        reportType = _is.read(reportType, 1, false);
        pollInterval = _is.read(pollInterval, 2, false);
        networkType = _is.readString(3, false);
        // The current value is the fallback, so when tag 4 or 5 is missing on a fresh object the
        // count stays 1, not 0.
        iconPollTimes = _is.read(iconPollTimes, 4, false);
        subiconPollTimes = _is.read(subiconPollTimes, 5, false);
        lat = _is.read(lat, 6, false);
        lon = _is.read(lon, 7, false);
        country = _is.readString(8, false);
        prov = _is.readString(9, false);
        city = _is.readString(10, false);
    }

}

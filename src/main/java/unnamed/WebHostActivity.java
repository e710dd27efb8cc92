package unnamed;

import org.json.JSONObject;

/**
 * A screen that loads a wallet web page and keeps the times of each load step for the page
 * performance report.
 */
public interface WebHostActivity {
    long getmStartLoadUrlMilliTimeStamp();

    long getmOnCreateMilliTimeStamp();

    boolean isMainPageUseLocalFile();

    boolean getmPerfFirstLoadTag();

    boolean getisWebViewCache();

    long getmClickTime();

    long getmTimeBeforeLoadUrl();

    long getonCreateTime();

    long getviewInflateTime();

    long getgetWebViewTime();

    long getinitBrowserTime();

    long getinitTime();

    long getinitTBSTime();

    long getpluginFinished();

    long getOpenUrlAfterCheckOfflineTime();

    long getReadIndexFromOfflineTime();

    boolean getIsReloadUrl();

    long getDetect302Time();

    JSONObject getX5Performance();

    void setX5Performance(JSONObject json);
}

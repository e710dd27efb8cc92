// Stand-in for the host ad service's report event (shown/clicked/closed of one ad).
package unnamed;

public class AdReportItem {
    public String traceId;
    public int appId;
    public String pageId;
    public String moduleId;
    public String itemId;
    public int actionId;
    public int actionValue;
    public long operTime;
    public String traceDetail;
}

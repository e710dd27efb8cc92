/*
 * Reads three width-tiered ad strings and a RecommendService from one JSON object, then returns
 * one of the ads for a given screen width.
 */
package unnamed;

import org.json.JSONObject;

public class ServiceAdInfo  {
  public String serviceAd1;
  public String serviceAd2;
  public String serviceAd3;
  public RecommendService extInfo;
    
  ServiceAdInfo(){
  }
  
  /**
   * Returns null if jsonObj is null or any exception occurs, such as a missing key making
   * getString throw, so callers must null-check.
   */
  public static ServiceAdInfo fromJson(JSONObject jsonObj){
      ServiceAdInfo ret = null;      
      if(jsonObj != null){
          ServiceAdInfo info = new ServiceAdInfo();
          try {              
              info.serviceAd1 = jsonObj.getString("serviceAD1");
              info.serviceAd2 = jsonObj.getString("serviceAD2");
              info.serviceAd3 = jsonObj.getString("serviceAD3");
              info.extInfo = RecommendService.fromJson(jsonObj);
              ret = info;
          } catch (Exception e) {
              e.printStackTrace();
          }
      }      
      return ret;
  }
  
  /**
   * Widths below 480 give serviceAd1, 480 to 719 give serviceAd2, and 720 or more give serviceAd3;
   * for example, 600 returns serviceAd2.
   */
  public String getAdForWidth(int width){
      String ret  = "";
      if(width < 480){
          ret = serviceAd1;
      }else if(width < 720){
          ret = serviceAd2;
      }else{
          ret = serviceAd3;          
      }
      return ret;
  }
}

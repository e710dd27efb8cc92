/*
 * Keeps a lazily created shared instance that turns purchase counts into money amounts.
 * setSaveValue stores the counts and fills a parallel money array from the save type and rate in
 * APDataInterface, so those must be set first. Before any call, both getters return empty arrays
 * instead of null.
 */
package com.pay.ui.payCenter;

import com.pay.tool.APDataInterface;
import com.pay.tool.APTypeChange;

public class APSaveValueList
{
  private static APSaveValueList instance = null;
  private String[] saveNumbers;
  private String[] saveMoney;
  
  public static APSaveValueList singleton()
  {
    if (instance == null) {
      instance = new APSaveValueList();
    }
    return instance;
  }
  
  public String[] getSaveMoney()
  {
    if (instance.saveMoney == null) {
      instance.saveMoney = new String[0];
    }
    return instance.saveMoney;
  }
  
  public String[] getSaveNumber()
  {
    if (instance.saveNumbers == null) {
      instance.saveNumbers = new String[0];
    }
    return instance.saveNumbers;
  }
  
  public void setSaveValue(String[] saveValues)
  {
    this.saveNumbers = new String[saveValues.length];
    // saveNumbers is the caller's own array, so later changes to it show through getSaveNumber.
    this.saveNumbers = saveValues;
    this.saveMoney = new String[saveValues.length];
    for (int k = 0; k < saveValues.length; k++) {
      try
      {
        int number = APTypeChange.StringToInt(saveValues[k]);
        int money;
        if (APDataInterface.singleton().getSaveType() == 0)
        {
          int rate = APTypeChange.StringToInt(APDataInterface.singleton().getRate());
          if (rate != 0) {
            // Integer division: 250 or 255 at rate 10 both give 25, and a rate of 0 gives 0.
            money = number / rate;
          } else {
            money = 0;
          }
        }
        else if (APDataInterface.singleton().getSaveType() == 4)
        {
          // For example, 3 at rate 500 gives 3 * 500 / 100 = 15.
          money = number * APTypeChange.StringToInt(APDataInterface.singleton().getRate()) / 100;
        }
        else
        {
          money = 0;
        }
        this.saveMoney[k] = String.valueOf(money);
      }
      catch (Exception e)
      {
        // If an entry throws, its money slot stays null.
        e.printStackTrace();
      }
    }
  }
}

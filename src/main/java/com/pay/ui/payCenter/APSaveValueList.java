package com.pay.ui.payCenter;

import com.pay.tool.APDataInterface;
import com.pay.tool.APTypeChange;

/**
 * Lazily created singleton with no locking.
 */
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
    // Never returns null; an empty array stands in.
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
  
  public void setSaveValue(String[] paramArrayOfString)
  {
    // Replaced at once; saveNumbers keeps the caller's array itself.
    this.saveNumbers = new String[paramArrayOfString.length];
    this.saveNumbers = paramArrayOfString;
    this.saveMoney = new String[paramArrayOfString.length];
    for (int k = 0; k < paramArrayOfString.length; k++) {
      try
      {
        int n = APTypeChange.StringToInt(paramArrayOfString[k]);
        int i2;
        if (APDataInterface.singleton().getSaveType() == 0)
        {
          int i1 = APTypeChange.StringToInt(APDataInterface.singleton().getRate());
          if (i1 != 0) {
            // Integer division, e.g. 250 / 10 = 25; a zero rate gives 0.
            i2 = n / i1;
          } else {
            i2 = 0;
          }
        }
        else if (APDataInterface.singleton().getSaveType() == 4)
        {
          // e.g. 3 * 150 / 100 = 4, fraction dropped. Other save types give 0.
          i2 = n * APTypeChange.StringToInt(APDataInterface.singleton().getRate()) / 100;
        }
        else
        {
          i2 = 0;
        }
        this.saveMoney[k] = String.valueOf(i2);
      }
      catch (Exception localException)
      {
        // A failing entry leaves its money slot null.
        localException.printStackTrace();
      }
    }
  }
}

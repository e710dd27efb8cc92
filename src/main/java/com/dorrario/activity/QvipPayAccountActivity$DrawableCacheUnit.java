/*
 * Plain holder that pairs a Drawable with an isUsed flag. Both fields are public and can be
 * changed. The constructors differ only in which fields they set.
 */
package com.dorrario.activity;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.PreciseLogCat_raven;

public class QvipPayAccountActivity$DrawableCacheUnit
{
  public Drawable drawable;
  public boolean isUsed;
  
  /**
   * Leaves drawable null and isUsed false until the caller assigns them.
   */
  public QvipPayAccountActivity$DrawableCacheUnit()
  {
    PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGOVb1NmmPoLS2jnEyfNssNm3Dd+eDiwI9hmMcVlq6kehv2CMUErMJMiPW4JN3CtRu");
  }
  
  /**
   * isUsed stays false here; the two-argument form marks the entry as used when it is created.
   */
  public QvipPayAccountActivity$DrawableCacheUnit(Drawable drawable)
  {
    PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGOVb1NmmPoLS2jnEyfNssNm3Dd+eDiwI9hmMcVlq6kehv2CMUErMJMl5ONOpEJ2YaYVq4VIMySDA=");
    this.drawable = drawable;
  }
  
  public QvipPayAccountActivity$DrawableCacheUnit(Drawable drawable, boolean isUsed)
  {
    PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGOVb1NmmPoLS2jnEyfNssNm3Dd+eDiwI9hmMcVlq6kehv2CMUErMJMl5ONOpEJ2YaEKlkVXk3ziFAwfE+2nQyHQ==");
    this.isUsed = isUsed;
    this.drawable = drawable;
  }
}

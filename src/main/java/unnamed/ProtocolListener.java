/*
 * Contract for listeners that expose an id and receive a result made of an int, two flags and an
 * object.
 */
package unnamed;

public abstract interface ProtocolListener
{
  public abstract int getId();
  
  public abstract void onResult(int paramInt, boolean paramBoolean1, boolean paramBoolean2, Object paramObject);
}

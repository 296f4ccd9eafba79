/*
 * Holds three integer constants that a static initializer assigns once.
 */
package app.resources;

public final class ResourceIds
{
  public static final int resIdOne;
  public static final int resIdThree;
  public static final int resIdTwo;
    
  static
  {
    resIdOne = 2131231282;
    resIdTwo = 2131231284;
    resIdThree = 2131231389;
  }
}

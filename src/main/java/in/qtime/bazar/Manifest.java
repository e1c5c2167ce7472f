/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package in.qtime.bazar;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = ("in.qtime.bazar.permission.C2D_MESSAGE");
  }
}

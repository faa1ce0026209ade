/*
 * Holds an empty nested permission class and has no other members.
 */
package sharpen.filter.app.girlbodytouch;

public final class Manifest {
  public static final class permission {
  }
}

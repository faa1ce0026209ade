/*
 * Holds one global flag, enabled, which starts as true.
 */
package sharpen.filter.app.girlbodytouch;

public class ConstActivity {
    public static boolean enabled = true;
}

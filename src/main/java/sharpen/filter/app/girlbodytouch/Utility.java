/*
 * Static, mutable tables that the screens share directly: a picture resource for each slot and an
 * unlock flag for the slot at the same index, so both arrays must keep the same length.
 */
package sharpen.filter.app.girlbodytouch;

/**
 * The game's shared tables: the 27 pictures, nine a level, and their unlock flags (1 unlocked).
 */
public class Utility {

    /**
     * The slot index is level * 9 + grid position, so level 2, position 4 is index 22, the pic23
     * entry.
     */
    public static int[] items = {
            R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5,
            R.drawable.pic6, R.drawable.pic7, R.drawable.pic8, R.drawable.pic9, R.drawable.pic10,
            R.drawable.pic11, R.drawable.pic12, R.drawable.pic13, R.drawable.pic14, R.drawable.pic15,
            R.drawable.pic16, R.drawable.pic17, R.drawable.pic18, R.drawable.pic19, R.drawable.pic20,
            R.drawable.pic21, R.drawable.pic22, R.drawable.pic23, R.drawable.pic24, R.drawable.pic25,
            R.drawable.pic26, R.drawable.pic27};

    /**
     * Boxed and not final: code may replace the whole array, and every slot starts locked at 0.
     */
    public static Integer[] itemStates = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}

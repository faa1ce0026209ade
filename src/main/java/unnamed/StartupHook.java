package unnamed;

import android.content.Context;

/**
 * Runs the three state transforms once at start-up, all over one shared SpongeState. They are
 * package-private, so this is the class that starts them.
 */
public final class StartupHook {

    /**
     * The context is not used. Each call gives a new hook.
     */
    public static StartupHook with(Context context) {
        return new StartupHook();
    }

    public void run() {
        // A new state for each run, so every run starts from all-zero words.
        SpongeState state = new SpongeState();
        // This one zero-length array is both input and output for all three transforms.
        byte[] empty = new byte[0];
        // The order matters: each transform finds the words the previous one left in the shared
        // state.
        new BitsliceRound(state).apply(empty, empty);
        new KeccakPermutation(state).permute(empty, empty);
        new SpongePermutation(state).apply(empty, empty);
    }
}

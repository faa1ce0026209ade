package unnamed;

/**
 * A transform applied to a state, reading input and writing output.
 */
interface StateTransform {
    /**
     * The caller owns both arrays. The result goes into output, not into a returned array.
     */
    void apply(byte[] input, byte[] output);
}

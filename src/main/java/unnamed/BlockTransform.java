package unnamed;

/**
 * A transform that permutes a block, reading input and writing output.
 */
interface BlockTransform {
    /**
     * The caller owns both arrays. The result goes into output, not into a returned array.
     */
    void permute(byte[] input, byte[] output);
}

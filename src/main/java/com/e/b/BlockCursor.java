/*
 * Holds a position and two int halves, plus static helpers for a round function and in-place array
 * reversal.
 */
package com.e.b;

public class BlockCursor {

    public int position;
    public int left;
    public int right;

    // Feistel round function: mixes the four input bytes through the S-boxes
    public static int roundFunction(int value) {
        int[][] sBoxes = CipherTables.instance.sBoxes;
        // Same mix as a BlockCipher round: entries for the top two bytes are summed, XORed with
        // the third byte's entry, then the fourth byte's entry is added.
        return (sBoxes[2][value >>> 8 & 255] ^ sBoxes[0][value >>> 24 & 255] + sBoxes[1][value >>> 16 & 255]) + sBoxes[3][value & 255];
    }

    public static void reverse(int[] values) {
        for(int i = 0; i < values.length / 2; ++i) {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }

    }
}

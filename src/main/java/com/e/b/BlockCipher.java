/*
 * Runs a Feistel-style transform on two 32-bit halves: each round XORs the left half with a subkey
 * and mixes its four bytes through four 256-entry S-box tables, then two final subkeys are XORed
 * in and the two words go to out.
 */
package com.e.b;

public class BlockCipher {
    private static void reverse(int[] values) {
        for(int i = 0; i < values.length / 2; ++i) {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }

    }

    // Feistel network over two 32-bit halves; decryption uses the subkeys in reverse order
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            // Reverses the caller's subkeys in place. The second reverse below restores them, but
            // only after the final XOR step has already read the reversed order.
            reverse(subkeys);
        }

        for(int round = 0; round < rounds; ++round) {
            int mixed = left ^ subkeys[round];
            int sum = sBoxes[0][mixed >>> 24 & 255] + sBoxes[1][mixed >>> 16 & 255];
            left = right ^ (sBoxes[2][mixed >>> 8 & 255] ^ sum) + sBoxes[3][mixed & 255];
            right = mixed;
        }

        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverse(subkeys);
        }

        out[0] = outLeft;
        out[1] = outRight;
    }
}

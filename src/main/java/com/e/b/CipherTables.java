package com.e.b;

/**
 * The S-boxes of the block cipher; their data is withheld.
 */
public final class CipherTables {
    public static final CipherTables instance = new CipherTables();

    public int[][] sBoxes = {};
}

package app.random;

import java.util.Random;

/**
 * A RandomSource that draws every number from the java.util.Random that getRandom() gives.
 */
public abstract class RandomBase extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}

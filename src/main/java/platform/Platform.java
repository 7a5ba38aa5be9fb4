package platform;

import app.random.RandomSource;
import app.random.ThreadRandomSource;

/**
 * The platform's implementation of what differs between platforms: here, the default random source.
 */
public final class Platform {
    public static final Platform IMPLEMENTATION = new Platform();

    public RandomSource defaultRandom() {
        return new ThreadRandomSource();
    }
}

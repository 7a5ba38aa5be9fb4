/*
 * Supplies RandomBase's Random from a RandomHolder field, checking that the held value is not null
 * before casting it.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandomSource extends RandomBase {
    private final RandomHolder randomHolder = new RandomHolder();

    @Override
    public Random getRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}

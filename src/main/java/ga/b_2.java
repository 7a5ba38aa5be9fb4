package ga;

import ja.j_2;

/**
 * Stateless singleton; every call to a returns a new j_2 and never reads the container.
 */
public final class b_2 implements j9.h_2 {

    public static final b_2 a = new b_2();

    private b_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return new j_2();
    }
}

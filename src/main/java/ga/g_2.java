package ga;

import ja.i_2;

/**
 * Stateless singleton; every call to a builds a new ha.a_2 from the container's i_2.
 */
public final class g_2 implements j9.h_2 {

    public static final g_2 a = new g_2();

    private g_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return new ha.a_2(container.get(i_2.class));
    }
}

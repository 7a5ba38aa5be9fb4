package ga;

import ja.i_2;

/**
 * Stateless singleton; every call to a builds a new ka.b_2 from the container's i_2.
 */
public final class a_2 implements j9.h_2 {

    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return new ka.b_2(container.get(i_2.class));
    }
}

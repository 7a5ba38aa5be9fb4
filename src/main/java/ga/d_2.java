package ga;

import ja.j_2;

/**
 * Stateless singleton; builds a new ja.d_2 around container.b lookup of j_2.
 */
public final class d_2 implements j9.h_2 {

    public static final d_2 a = new d_2();

    private d_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return new ja.d_2(container.b(j_2.class));
    }
}

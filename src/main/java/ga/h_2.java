package ga;

/**
 * Stateless singleton; builds ia.c_2.a_2 keyed by ia.a_2.class around container.b of ha.a_2.
 */
public final class h_2 implements j9.h_2 {

    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return new ia.c_2.a_2(ia.a_2.class, container.b(ha.a_2.class));
    }
}

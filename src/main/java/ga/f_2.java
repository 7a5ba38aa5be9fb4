package ga;

/**
 * Stateless singleton; every call to a builds a new ja.b_2 from the container's ja.a_2.
 */
public final class f_2 implements j9.h_2 {

    public static final f_2 a = new f_2();

    private f_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return new ja.b_2(container.get(ja.a_2.class));
    }
}

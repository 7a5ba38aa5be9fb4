package ga;

/**
 * Stateless singleton; returns whatever ja.a_2.a() yields and ignores the container.
 */
public final class e_2 implements j9.h_2 {

    public static final e_2 a = new e_2();

    private e_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        return ja.a_2.a();
    }
}

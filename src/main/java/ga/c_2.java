package ga;

import java.util.Set;

/**
 * Stateless singleton; builds ia.c_2 from the whole set the container returns for ia.c_2.a_2.
 */
public final class c_2 implements j9.h_2 {

    public static final c_2 a = new c_2();

    private c_2() {
    }

    @Override
    public final Object a(j9.e_2 container) {
        Set set = container.f(ia.c_2.a_2.class);
        return new ia.c_2(set);
    }
}

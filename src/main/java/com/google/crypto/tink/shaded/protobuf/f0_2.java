package com.google.crypto.tink.shaded.protobuf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Elements may be stored as String, h_2 or byte[], and get converts them lazily.
 */
public class f0_2 extends c_2<String> implements g0_2 , RandomAccess {

    private static final f0_2 r;

    static {
        // Shared empty instance, frozen by A() at class load and exposed as s.
        r = new f0_2();
        r.A();
    }

    public static final g0_2 s = r;

    private final List<Object> b;

    public f0_2() {
        // Default capacity is 10.
        this(10);
    }

    public f0_2(int capacity) {
        this(new ArrayList<Object>(capacity));
    }

    private f0_2(ArrayList<Object> list) {
        this.b = list;
    }

    @Override
    public List<?> Y() {
        return Collections.unmodifiableList(b);
    }

    @Override
    public boolean addAll(int index, Collection<? extends String> c) {
        b();

        // Copies the raw elements of another g0_2 so byte forms are not decoded on the way in.
        Collection<?> elements = c instanceof g0_2 ? ((g0_2) c).Y() : c;

        boolean ret = b.addAll(index, elements);
        modCount++;
        return ret;
    }

    @Override
    public boolean addAll(Collection<? extends String> c) {
        return addAll(size(), c);
    }

    @Override
    public void clear() {
        b();
        b.clear();
        modCount++;
    }

    @Override
    public void add(int index, String element) {
        b();
        b.add(index, element);
        modCount++;
    }

    /**
     * Anything that is neither String nor h_2 must be a byte[], or the cast throws
     * ClassCastException.
     */
    private static String g(Object o) {
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof h_2) {
            return ((h_2) o).E();
        } else {
            return a0_2.j((byte[]) o);
        }
    }

    @Override
    public String get(int index) {
        Object o = b.get(index);
        if (o instanceof String) {
            return (String) o;
        }

        if (o instanceof h_2) {
            h_2 bs = (h_2) o;
            String v = bs.E();
            // The decoded String replaces the stored form only when q() holds. Otherwise the raw
            // form stays.
            if (bs.q()) {
                b.set(index, v);
            }
            return v;
        } else {
            byte[] ba = (byte[]) o;
            String v = a0_2.j(ba);
            if (a0_2.g(ba)) {
                b.set(index, v);
            }
            return v;
        }
    }

    @Override
    public f0_2 G(int capacity) {
        // A capacity below the size is rejected.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> newList = new ArrayList<Object>(capacity);
        newList.addAll(b);
        return new f0_2(newList);
    }

    @Override
    public String remove(int index) {
        b();
        Object o = b.remove(index);
        modCount++;
        return g(o);
    }

    @Override
    public String set(int index, String element) {
        b();
        // Returns the decoded previous element and leaves modCount unchanged.
        return g(b.set(index, element));
    }

    @Override
    public void s0(h_2 element) {
        b();
        b.add(element);
        modCount++;
    }

    @Override
    public int size() {
        return b.size();
    }

    @Override
    public g0_2 v0() {
        // When G0() holds, callers get a q1_2 wrapping this list instead of the list itself.
        return G0() ? new q1_2(this) : this;
    }

    /**
     * Returns the stored element unconverted, so callers may get an h_2 or a byte[].
     */
    @Override
    public Object z0(int index) {
        return b.get(index);
    }

}

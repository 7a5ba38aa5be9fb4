/*
 * Backs a string list with a List<Object> that keeps each element in the form it arrived in and
 * converts it on read. get decodes to a String, while getByteString and getByteArray produce their
 * own types. Each read writes the converted form back into its slot; get does so only for valid
 * UTF-8. Every mutator calls ensureIsMutable before touching storage, but these read-side
 * write-backs skip that call. View exposes the same storage as byte arrays or ByteStrings.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Elements may be stored as String, ByteString or byte[], and get converts them lazily.
 */
public class ArrayLazyStringList extends AbstractProtobufList<String> implements LazyStringList , RandomAccess {

    private static final ArrayLazyStringList r;

    static {
        // Shared empty instance, frozen by makeImmutable() at class load and exposed as EMPTY.
        r = new ArrayLazyStringList();
        r.makeImmutable();
    }

    public static final LazyStringList EMPTY = r;

    /**
     * Backing storage; each slot holds a String, ByteString or byte[], and reads may replace slots
     * in place.
     */
    private final List<Object> b;

    /**
     * 10 is only the ArrayList's initial capacity; the size starts at 0.
     */
    public ArrayLazyStringList() {
        this(10);
    }

    public ArrayLazyStringList(int capacity) {
        this(new ArrayList<Object>(capacity));
    }

    /**
     * Takes the given list without copying it, so mutableCopyWithCapacity must pass a fresh one.
     */
    private ArrayLazyStringList(ArrayList<Object> list) {
        this.b = list;
    }

    @Override
    public List<?> getUnderlyingElements() {
        // Read-only wrapper over live storage, so later changes show through; elements are raw
        // forms, not decoded Strings.
        return Collections.unmodifiableList(b);
    }

    @Override
    public boolean addAll(int index, Collection<? extends String> c) {
        ensureIsMutable();

        // Copies the raw elements of another LazyStringList so byte forms are not decoded on the way in.
        Collection<?> elements = c instanceof LazyStringList ? ((LazyStringList) c).getUnderlyingElements() : c;

        // modCount is bumped even when nothing was added, for example for an empty collection.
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
        ensureIsMutable();
        b.clear();
        modCount++;
    }

    @Override
    public void add(int index, String element) {
        ensureIsMutable();
        b.add(index, element);
        modCount++;
    }

    /**
     * Anything that is neither String nor ByteString must be a byte[], or the cast throws
     * ClassCastException.
     */
    private static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteString) {
            return ((ByteString) o).toStringUtf8();
        } else {
            return ProtobufInternal.toStringUtf8((byte[]) o);
        }
    }

    @Override
    public String get(int index) {
        Object o = b.get(index);
        if (o instanceof String) {
            return (String) o;
        }

        if (o instanceof ByteString) {
            ByteString bs = (ByteString) o;
            String v = bs.toStringUtf8();
            // The decoded String replaces the stored form only when it is valid UTF-8. Otherwise the raw
            // form stays.
            if (bs.isValidUtf8()) {
                b.set(index, v);
            }
            // Invalid bytes stay stored, so each later get decodes them again.
            return v;
        } else {
            // Anything neither String nor ByteString is cast to byte[]; any other type throws
            // ClassCastException.
            byte[] ba = (byte[]) o;
            String v = ProtobufInternal.toStringUtf8(ba);
            if (ProtobufInternal.isValidUtf8(ba)) {
                b.set(index, v);
            }
            return v;
        }
    }

    @Override
    public ArrayLazyStringList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is rejected; an equal one is allowed, e.g. size 3 with
        // capacity 3.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> newList = new ArrayList<Object>(capacity);
        // Copies element references only, so byte[] elements are shared with the copy, unlike in
        // mergeFrom.
        newList.addAll(b);
        return new ArrayLazyStringList(newList);
    }

    @Override
    public String remove(int index) {
        ensureIsMutable();
        Object o = b.remove(index);
        modCount++;
        // Returns the removed element as a String even when it was stored as bytes.
        return asString(o);
    }

    @Override
    public String set(int index, String element) {
        ensureIsMutable();
        // Does not bump modCount, since the size is unchanged; the old element comes back decoded
        // to a String.
        return asString(b.set(index, element));
    }

    @Override
    public void add(ByteString element) {
        ensureIsMutable();
        b.add(element);
        modCount++;
    }

    @Override
    public int size() {
        return b.size();
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        // While it is modifiable, callers get an UnmodifiableLazyStringList wrapping this list instead of the list itself.
        return isModifiable() ? new UnmodifiableLazyStringList(this) : this;
    }

    /**
     * Returns the stored element unconverted, so callers may get a ByteString or a byte[].
     */
    @Override
    public Object getRaw(int index) {
        return b.get(index);
    }

    private static ByteString asByteString(Object o) {
        if (o instanceof ByteString) {
            return (ByteString) o;
        }
        // A String is encoded to UTF-8; a byte[] is copied into a new ByteString.
        return o instanceof String ? ByteString.copyFromUtf8((String) o) : ByteString.copyFrom((byte[]) o);
    }

    private static byte[] asByteArray(Object o) {
        if (o instanceof byte[]) {
            return (byte[]) o;
        }
        return o instanceof String ? Internal.toByteArray((String) o) : ((ByteString) o).toByteArray();
    }

    @Override
    public ByteString getByteString(int index) {
        Object o = b.get(index);
        ByteString bs = asByteString(o);
        // Identity check: the slot is replaced only when conversion produced a new object, so a
        // stored ByteString stays untouched.
        if (bs != o) {
            b.set(index, bs);
        }
        return bs;
    }

    @Override
    public byte[] getByteArray(int index) {
        Object o = b.get(index);
        byte[] ba = asByteArray(o);
        // A stored byte[] is returned as itself, so a caller who changes it changes the list's
        // element.
        if (ba != o) {
            b.set(index, ba);
        }
        return ba;
    }

    @Override
    public void add(byte[] element) {
        ensureIsMutable();
        b.add(element);
        modCount++;
    }

    @Override
    public void set(int index, ByteString element) {
        ensureIsMutable();
        // Replaces without bumping modCount, like set(int, String).
        b.set(index, element);
    }

    @Override
    public void set(int index, byte[] element) {
        ensureIsMutable();
        b.set(index, element);
    }

    @Override
    public boolean addAllByteString(Collection<? extends ByteString> values) {
        ensureIsMutable();
        // Adds the ByteStrings as given, with no copying or conversion.
        boolean ret = b.addAll(values);
        modCount++;
        return ret;
    }

    @Override
    public boolean addAllByteArray(Collection<byte[]> values) {
        ensureIsMutable();
        boolean ret = b.addAll(values);
        modCount++;
        return ret;
    }

    @Override
    public void mergeFrom(LazyStringList other) {
        ensureIsMutable();
        for (Object o : other.getUnderlyingElements()) {
            // Byte arrays are copied, as they are mutable.
            b.add(o instanceof byte[] ? Arrays.copyOf((byte[]) o, ((byte[]) o).length) : o);
        }
        // modCount is bumped once for the whole merge, not once per element.
        modCount++;
    }

    @Override
    public List<byte[]> asByteArrayList() {
        return new View<>(true);
    }

    @Override
    public List<ByteString> asByteStringList() {
        return new View<>(false);
    }

    /**
     * Mutable view of the elements as byte arrays or as ByteStrings; changes go to this list.
     */
    @SuppressWarnings("unchecked")
    private final class View<T> extends AbstractList<T> implements RandomAccess {
        /**
         * true makes the view convert to byte[], false to ByteString.
         */
        private final boolean bytes;

        View(boolean bytes) {
            this.bytes = bytes;
        }

        private T as(Object o) {
            return (T) (bytes ? asByteArray(o) : asByteString(o));
        }

        @Override
        public T get(int index) {
            // Reads go through the outer getters, so reading through the view also converts and
            // writes back into the outer storage.
            return (T) (bytes ? getByteArray(index) : getByteString(index));
        }

        @Override
        public int size() {
            return ArrayLazyStringList.this.size();
        }

        @Override
        public T set(int index, T element) {
            ensureIsMutable();
            // Stores the element as given; the old element is returned converted to the view's
            // type.
            Object o = b.set(index, element);
            modCount++;
            return as(o);
        }

        @Override
        public void add(int index, T element) {
            ensureIsMutable();
            b.add(index, element);
            modCount++;
        }

        @Override
        public T remove(int index) {
            ensureIsMutable();
            Object o = b.remove(index);
            modCount++;
            return as(o);
        }
    }
}

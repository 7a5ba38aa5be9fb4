package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;
import java.util.RandomAccess;

final class d1_2<E> extends AbstractProtobufList<E> implements RandomAccess {

    /**
     * Shared empty list, frozen by A() at class load, so g() can return the same instance to every
     * caller.
     */
    private static final d1_2<Object> s = new d1_2<Object>(new Object[0], 0);
    static {
        s.makeImmutable();
    }

    @SuppressWarnings("unchecked") // Guaranteed by immutability.
    public static <E> d1_2<E> g() {
        return (d1_2<E>) s;
    }

    private E[] b;
    /**
     * r is the logical size. Slots from r onward in b are spare capacity.
     */
    private int r;

    private d1_2(E[] array, int size) {
        this.b = array;
        this.r = size;
    }

    private static <E> E[] e(int length) {
        return (E[]) new Object[length];
    }

    @Override
    public d1_2<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size would drop elements, so it is rejected.
        if (capacity < r) {
            throw new IllegalArgumentException();
        }
        E[] copy = Arrays.copyOf(b, capacity);
        return new d1_2<E>(copy, r);
    }

    @Override
    public E get(int index) {
        h(index);
        return b[index];
    }

    @Override
    public int size() {
        return r;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        // index may equal r, which appends at the end.
        if (index < 0 || index > r) {
            throw new IndexOutOfBoundsException(j(index));
        }

        if (r < b.length) {
            // Shift everything over to make room
            System.arraycopy(b, index, b, index + 1, r - index);
        } else {
            // Resize to 1.5x the size
            Object[] newArray = e(((r * 3) / 2) + 1);

            // Copy over prefix
            System.arraycopy(b, 0, newArray, 0, index);

            // Copy over suffix starting at index
            System.arraycopy(b, index, newArray, index + 1, r - index);
            b = (E[]) newArray;
        }

        b[index] = element;
        r++;
        // modCount lets iterators detect changes made during iteration.
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        h(index);
        E value = b[index];
        // Shifts only when the removed element is not the last. The old last slot is not cleared.
        if (index < r - 1) {
            System.arraycopy(b, index + 1, b, index, r - index - 1);
        }
        r--;
        modCount++;
        return value;
    }

    @Override
    public boolean add(E element) {
        ensureIsMutable();
        if (r == b.length) {
            // Grows by half plus one, so a zero-length array still grows: 0 becomes 1 and 10
            // becomes 16.
            b = Arrays.copyOf(b, ((r * 3) / 2) + 1);
        }
        b[r++] = element;
        modCount++;
        return true;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        h(index);
        E toReturn = b[index];
        b[index] = element;
        modCount++;
        return toReturn;
    }

    /**
     * Throws an {@link IndexOutOfBoundsException} if the index is not in range (>= 0 && < size).
     */
    private void h(int index) {
        if (index < 0 || index >= r) {
            throw new IndexOutOfBoundsException(j(index));
        }
    }

    private String j(int index) {
        return "Index:" + index + ", Size:" + r;
    }
}

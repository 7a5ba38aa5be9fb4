package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;
import java.util.RandomAccess;

final class ArrayProtobufList<E> extends AbstractProtobufList<E> implements RandomAccess {

    /**
     * Shared empty list, frozen by makeImmutable() at class load, so emptyList() can return the same instance to every
     * caller.
     */
    private static final ArrayProtobufList<Object> EMPTY_LIST = new ArrayProtobufList<Object>(new Object[0], 0);
    static {
        EMPTY_LIST.makeImmutable();
    }

    @SuppressWarnings("unchecked") // Guaranteed by immutability.
    public static <E> ArrayProtobufList<E> emptyList() {
        return (ArrayProtobufList<E>) EMPTY_LIST;
    }

    private E[] array;
    /**
     * size is the logical size. Slots from size onward in array are spare capacity.
     */
    private int size;

    private ArrayProtobufList(E[] array, int size) {
        this.array = array;
        this.size = size;
    }

    private static <E> E[] createArray(int length) {
        return (E[]) new Object[length];
    }

    @Override
    public ArrayProtobufList<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size would drop elements, so it is rejected.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        E[] copy = Arrays.copyOf(array, capacity);
        return new ArrayProtobufList<E>(copy, size);
    }

    @Override
    public E get(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }

        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            Object[] newArray = createArray(((size * 3) / 2) + 1);

            // Copy over prefix
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy over suffix starting at index
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = (E[]) newArray;
        }

        array[index] = element;
        size++;
        // modCount lets iterators detect changes made during iteration.
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        E value = array[index];
        // Shifts only when the removed element is not the last. The old last slot is not cleared.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public boolean add(E element) {
        ensureIsMutable();
        if (size == array.length) {
            // Grows by half plus one, so a zero-length array still grows: 0 becomes 1 and 10
            // becomes 16.
            array = Arrays.copyOf(array, ((size * 3) / 2) + 1);
        }
        array[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        ensureIndexInRange(index);
        E toReturn = array[index];
        array[index] = element;
        modCount++;
        return toReturn;
    }

    /**
     * Throws an {@link IndexOutOfBoundsException} if the index is not in range (>= 0 && < size).
     */
    private void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    private String makeOutOfBoundsExceptionMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }
}

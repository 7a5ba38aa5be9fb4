/*
 * JUnit checks of the shaded protobuf lists. They cover ArrayProtobufList's inserts, removal,
 * bounds and freezing, and ArrayLazyStringList, which keeps added bytes until an element is read
 * as a String.
 */
package com.google.crypto.tink.shaded.protobuf;

import org.junit.Test;

import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ProtobufListsTest {
    @Test
    public void arrayListAddsRemovesAndFreezes() {
        // emptyList() is frozen, as the last assert shows, so a mutable copy is taken. Capacity 0
        // means the adds must grow it.
        ArrayProtobufList<Integer> list = ArrayProtobufList.<Integer>emptyList().mutableCopyWithCapacity(0);
        list.add(1);
        list.add(3);
        // Inserting at index 1 shifts 3 to the right, giving [1, 2, 3].
        list.add(1, 2);
        assertEquals(Arrays.asList(1, 2, 3), list);
        assertEquals(Integer.valueOf(1), list.remove(0));
        assertEquals(Arrays.asList(2, 3), list);
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        list.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> list.add(4));
        assertThrows(UnsupportedOperationException.class, () -> ArrayProtobufList.emptyList().add(null));
    }

    @Test
    public void lazyStringListKeepsBytesUntilRead() {
        ArrayLazyStringList list = new ArrayLazyStringList();
        list.add(ByteString.copyFromUtf8("a"));
        list.add("b".getBytes(UTF_8));
        list.add("c");
        assertTrue(list.getRaw(0) instanceof ByteString);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // Reading through equals has turned the stored ByteString into a String.
        assertTrue(list.getRaw(0) instanceof String);
        assertEquals(ByteString.copyFromUtf8("c"), list.asByteStringList().get(2));
        assertArrayEquals("b".getBytes(UTF_8), list.getByteArray(1));
        ArrayLazyStringList copy = new ArrayLazyStringList();
        // mergeFrom copies all three elements, so the two lists compare equal.
        copy.mergeFrom(list);
        assertEquals(list, copy);
        assertThrows(UnsupportedOperationException.class, () -> list.getUnmodifiableView().add("d"));
        assertThrows(UnsupportedOperationException.class, () -> ArrayLazyStringList.EMPTY.add("d"));
    }
}

/*
 * Holds one user's profile as an immutable value: an authentication token, a partner user id,
 * height, weight, birthdate, an Owner value, a region and a list of connected Item sources. The
 * constructor requires only the token and the source list to be non-null, and hashCode
 * dereferences those two directly. equals, hashCode and toString all cover the same eight fields.
 * toString builds its label text through two private decoders. Most methods also advance the
 * shared static counters, which never feed the returned field values.
 */
package app.datapoint;

import android.graphics.Color;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.e.b.Position;
import com.e.b.getConnectDataSourceUrl;
import com.e.b.handleDataSourceDirectConnection;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;

import java.util.List;

import model.Item;
import kotlin.jvm.internal.Intrinsics;

public final class Record {
    /**
     * Fixed key that decodeCipher XORs with a constant before reordering, and then passes again to
     * the per-character step.
     */
    private static long decodeSeed = -8111850737360242233L;
    /**
     * Fixed key that decodeMixed XORs with a constant and folds into every mixed character.
     */
    private static long mixSeed = 4572750920831301526L;
    /**
     * These four static counters are shared by all instances and all threads without locking. Each
     * update takes a value modulo 128, so they stay within 0..127.
     */
    private static int getterCounter;
    private static int getterToggle = 1;
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * Guarded against null in the constructor, together with connectedSources, so hashCode can
     * call hashCode on both without a null check.
     */
    private final String authenticationToken;
    /**
     * May be null. A null id contributes 0 to hashCode.
     */
    private final String partnerUserId;
    private final Integer height;
    private final Double weight;
    private final String birthdate;
    /**
     * May be null. equals compares it with != (reference identity), not with equals.
     */
    private final Owner gender;
    private final String region;
    private final List<Item> connectedSources;

    public Record(final String authenticationToken, final String partnerUserId, final Integer height, final Double weight, final String birthdate, final Owner gender, final String region, final List<Item> connectedSources) {
        Intrinsics.checkNotNullParameter(authenticationToken, "");
        // The remaining parameters are accepted as null and stored unchanged.
        Intrinsics.checkNotNullParameter(connectedSources, "");
        this.authenticationToken = authenticationToken;
        this.partnerUserId = partnerUserId;
        this.height = height;
        this.weight = weight;
        this.birthdate = birthdate;
        this.gender = gender;
        this.region = region;
        // The list reference is stored as passed. Later changes made through the caller's
        // reference show up in equals, hashCode and toString.
        this.connectedSources = connectedSources;
    }

    // Decodes an obfuscated string into out[0], skipping the four leading key characters.
    private static void decodeCipher(String encoded, int selector, Object[] out) {
        // An empty input gives an empty output without touching the key or the counters.
        if (encoded.isEmpty()) { out[0] = ""; return; }
        Object source = encoded;
        int i1 = decodeToggle + 89;
        int i2 = i1 % 128;
        decodeCounter = i2;
        int i3 = i1 % 2;
        // The condition holds for any non-null input. Only then is source replaced by a char
        // array, so the cast below depends on it.
        if ((encoded != null ? 0 : 1) == 0) {
            i2 += 103;
            decodeToggle = i2 % 128;
            int i4 = i2 % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        getConnectDataSourceUrl cursor = new getConnectDataSourceUrl();
        // The reorder call receives the seed XORed with a constant, the characters and the
        // selector. The selector therefore controls how the characters are permuted before
        // unmasking.
        char[] reordered = getConnectDataSourceUrl.reorder(decodeSeed ^ 0x62d0777dd692a010L, chars, selector);
        // Starting at 4 leaves the first four characters as a repeating key. Each later character
        // is XORed with key character index % 4. For a 10-character array, indices 4 to 9 are
        // processed (index 6 uses key 2, index 9 uses key 1), and the result has 6 characters.
        cursor.count = 4;
        while (true) {
            int i7 = cursor.count;
            if ((i7 < reordered.length ? 1 : 0) != 1) {
                out[0] = new String(reordered, 4, reordered.length - 4);
                return;
            }
            int i4 = decodeCounter + 75;
            decodeToggle = i4 % 128;
            int i5 = i4 % 2;
            // offset records the position within the output (0 for the first decoded character)
            // and is passed to D as its second argument.
            int i13 = cursor.offset = i7 - 4;
            reordered[i7] = GarlerexLogProcessor.DefaultImpls.D(reordered[i7] ^ reordered[i7 % 4], i13, decodeSeed);
            UnknownTypeException.B(cursor, cursor);
        }
    }

    // Decodes an obfuscated string into out[0] using a per-character mixing key.
    private static void decodeMixed(String encoded, int seed, Object[] out) {
        // A null input leaves chars null, and chars.length below then throws.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        Position state = new Position();
        state.count = seed;
        int i6 = chars.length;
        // The first pass stores a 64-bit mixed value for every character. The second pass narrows
        // each value back to a char, so both arrays have the input's length.
        long[] mixed = new long[i6];
        state.end = 0;
        while (true) {
            int i8 = state.end;
            if (i8 < chars.length) {
                int i = decodeCounter + 79;
                decodeToggle = i % 128;
                int i1 = i % 2;
                // Each character is combined with the running state by s, then XORed with the
                // adjusted mixSeed. p advances the state before the next index.
                mixed[i8] = handleDataSourceDirectConnection.s(chars[i8], state, state) ^ (mixSeed ^ 0xd323540bdcee1bc1L);
                getConnectDataSourceUrl.p(state, state);
                continue;
            }
            char[] result = new char[i6];
            state.end = 0;
            while (true) {
                int i9 = state.end;
                if ((i9 < chars.length ? 0 : 1) != 1) {
                    int i = decodeCounter + 79;
                    decodeToggle = i % 128;
                    if ((i % 2 == 0 ? 77 : 96) == 96) {
                        // The (char)(int) cast keeps only the low 16 bits of the mixed value. For
                        // example, 0x1_0041 becomes 'A'.
                        result[i9] = (char) (int) mixed[i9];
                        getConnectDataSourceUrl.p(state, state);
                        continue;
                    }
                    result[i9] = (char) (int) mixed[i9];
                    getConnectDataSourceUrl.p(state, state);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                out[0] = new String(result);
                return;
            }
        }
    }

    public final String getAuthenticationToken() {
        int counter = getterCounter;
        int i = counter + 75;
        getterToggle = i % 128;
        int i1 = i % 2;
        // Each getter returns its field unchanged. The counter arithmetic around the read does not
        // affect the value.
        String outerValue = this.authenticationToken;
        int i2 = counter + 125;
        getterToggle = i2 % 128;
        if ((i2 % 2 == 0 ? 4 : 49) == 49) {
            return outerValue;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getBirthdate() {
        int i = getterCounter + 11;
        getterToggle = i % 128;
        String outerValue;
        if ((i % 2 == 0 ? 3 : 36) != 3) {
            outerValue = this.birthdate;
        } else {
            outerValue = this.birthdate;
            try {
                int i1 = 61 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return outerValue;
    }

    public final List<Item> getConnectedSources() {
        int counter = getterCounter;
        int i = counter + 105;
        getterToggle = i % 128;
        List<Item> outerValue;
        if ((i % 2 == 0 ? 80 : 19) != 19) {
            outerValue = this.connectedSources;
            try {
                int i1 = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            outerValue = this.connectedSources;
        }
        counter += 11;
        getterToggle = counter % 128;
        int i1 = counter % 2;
        return outerValue;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Record)) {
            return false;
        }
        Record record = (Record) obj;
        // A token mismatch skips every other comparison and falls through to the final return of
        // false.
        if ((!Intrinsics.areEqual(this.authenticationToken, record.authenticationToken) ? 0 : 1) != 0) {
            if (!Intrinsics.areEqual(this.partnerUserId, record.partnerUserId)) {
                int i = getterToggle + 103;
                getterCounter = i % 128;
                return i % 2 == 0 ? false : result;
            }
            if (!Intrinsics.areEqual(this.height, record.height)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.weight, record.weight)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.birthdate, record.birthdate)) {
                return false;
            }
            if (this.gender != record.gender) {
                int i = getterCounter + 73;
                getterToggle = i % 128;
                if (i % 2 != 0) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (!Intrinsics.areEqual(this.region, record.region)) {
                int i = getterToggle + 61;
                getterCounter = i % 128;
                int i1 = i % 2;
                return false;
            }
            // The lists are compared element by element through their own equals, via areEqual.
            if ((!Intrinsics.areEqual(this.connectedSources, record.connectedSources) ? 0 : 1) != 1) {
                return false;
            }
            int i = getterCounter + 119;
            getterToggle = i % 128;
            int i1 = i % 2;
            return true;
        }
        return false;
    }

    public final Owner getGender() {
        int i = getterCounter + 37;
        getterToggle = i % 128;
        Owner outerValue;
        if ((i % 2 == 0 ? 55 : 30) != 30) {
            outerValue = this.gender;
            try {
                int i1 = 95 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            outerValue = this.gender;
        }
        return outerValue;
    }

    public final Integer getHeight() {
        int counter = getterCounter;
        int i = counter + 7;
        getterToggle = i % 128;
        Integer outerValue;
        if ((i % 2 == 0 ? 39 : 24) != 24) {
            outerValue = this.height;
            try {
                int i1 = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            outerValue = this.height;
        }
        counter += 37;
        getterToggle = counter % 128;
        if ((counter % 2 == 0 ? 41 : 71) != 41) {
            return outerValue;
        }
        try {
            int i1 = 34 / 0;
            return outerValue;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getPartnerUserId() {
        int counter = getterCounter;
        int i = counter + 47;
        getterToggle = i % 128;
        int i1 = i % 2;
        String outerValue = this.partnerUserId;
        int i2 = counter + 109;
        getterToggle = i2 % 128;
        int i3 = i2 % 2;
        return outerValue;
    }

    @Override
    public final int hashCode() {
        // Follows the usual 31-multiplier chain over the fields in the same order as equals. A
        // null field adds 0 at its position before the next multiplication.
        int hashCode = this.authenticationToken.hashCode() * 31;
        int genderHash = 1;
        int regionHash = 0;
        int j;
        if ((this.partnerUserId == null ? 1 : 0) != 1) {
            j = this.partnerUserId.hashCode();
        } else {
            int i4 = getterCounter + 29;
            getterToggle = i4 % 128;
            int i5 = i4 % 2;
            j = 0;
        }
        int loc1 = (hashCode + j) * 31;
        // Worked step with a null height: loc1 + 0 = loc1, times 31. With height 180 instead, the
        // value is (loc1 + 180) * 31.
        int i3 = (loc1 + (this.height == null ? 0 : this.height.hashCode())) * 31;
        int l;
        if (this.weight == null) {
            int i7 = getterToggle + 105;
            getterCounter = i7 % 128;
            int i8 = i7 % 2;
            l = 0;
        } else {
            l = this.weight.hashCode();
        }
        int loc3 = (i3 + l) * 31;
        int i = (loc3 + (this.birthdate == null ? 0 : this.birthdate.hashCode())) * 31;
        if (this.gender == null) {
            int i5 = getterToggle + 91;
            getterCounter = i5 % 128;
            if (i5 % 2 == 0) {
                genderHash = 0;
            }
        } else {
            genderHash = this.gender.hashCode();
        }
        int loc8 = (i + genderHash) * 31;
        if ((this.region == null ? 57 : 8) != 57) {
            regionHash = this.region.hashCode();
        } else {
            int i6 = getterCounter + 57;
            getterToggle = i6 % 128;
            int i9 = i6 % 2;
        }
        // Adds the list's own hashCode last without multiplying, so it depends on every Item's
        // hashCode.
        return ((loc8 + regionHash) * 31) + this.connectedSources.hashCode();
    }

    public final Double getWeight() {
        int counter = getterCounter;
        int i = counter + 109;
        getterToggle = i % 128;
        if ((i % 2 == 0 ? 42 : 96) != 42) {
            Double outerValue = this.weight;
            counter += 41;
            getterToggle = counter % 128;
            int i1 = counter % 2;
            return outerValue;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Object[] obj = new Object[1];
        // The selectors come from platform calls that give fixed results in normal conditions.
        // Color.blue(0) is 0, so its selector is 1. KeyEvent.normalizeMetaState(0) is 0, also
        // giving 1. Thread priorities lie in -20..19, so adding 20 and shifting right by 6 gives
        // 0, and that selector is 1.
        decodeCipher("", 1 - (android.os.Process.myTid() >> 22), obj);
        StringBuilder append = sb.append(((String) obj[0]).intern()).append(this.authenticationToken);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] obj2 = new Object[1];
        // AudioTrack.getMaxVolume() is positive, so the comparison yields 1 and the seed is 5081.
        decodeMixed("", 5082 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), obj2);
        StringBuilder append2 = append.append(((String) obj2[0]).intern()).append(this.partnerUserId);
        Object[] obj3 = new Object[1];
        // getPackedPositionChild(0L) returns -1 for a packed group position, and negating it gives
        // 1.
        decodeCipher("", -ExpandableListView.getPackedPositionChild(0L), obj3);
        StringBuilder append3 = append2.append(((String) obj3[0]).intern()).append(this.height);
        Object[] obj4 = new Object[1];
        decodeCipher("", 1 - KeyEvent.normalizeMetaState(0), obj4);
        StringBuilder append4 = append3.append(((String) obj4[0]).intern()).append(this.weight);
        Object[] obj5 = new Object[1];
        // The maximum key code is far below 65536, so shifting it right by 16 gives 0 and the
        // selector is 1.
        decodeCipher("", (KeyEvent.getMaxKeyCode() >> 16) + 1, obj5);
        StringBuilder append5 = append4.append(((String) obj5[0]).intern()).append(this.birthdate);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] obj6 = new Object[1];
        // A positive elapsed CPU time adds 1 to 54310. A zero reading adds 0.
        decodeMixed("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 54310, obj6);
        StringBuilder append6 = append5.append(((String) obj6[0]).intern()).append(this.gender);
        Object[] obj7 = new Object[1];
        decodeCipher("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1, obj7);
        StringBuilder append7 = append6.append(((String) obj7[0]).intern()).append(this.region);
        Object[] obj8 = new Object[1];
        decodeCipher("", Color.blue(0) + 1, obj8);
        String string = append7.append(((String) obj8[0]).intern()).append(this.connectedSources).append(')').toString();
        int i8 = getterCounter + 83;
        getterToggle = i8 % 128;
        int i9 = i8 % 2;
        return string;
    }
}

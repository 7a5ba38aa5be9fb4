/*
 * Plain JUnit tests of small pieces that need no Android runtime. They cover the AesCmac tag for a
 * fixed key and message, MatrixCornerDetector on a drawn rectangle and on a blank matrix, and the
 * default RandomSource and its range. They also cover Validation's results and messages, and the
 * channel call wrappers ChannelMethodCall and MapMethodCall, with DartSide.Reply standing in for
 * the Flutter result.
 */
package com.example.flutter_app2;

import app.barcode.MatrixCornerDetector;
import app.crypto.AesCmac;
import app.random.RandomSource;
import app.random.ThreadRandomSource;
import app.util.Validation;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.util.SecretBytes;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import flutter.channel.ChannelMethodCall;
import flutter.channel.MapMethodCall;
import io.flutter.plugin.common.MethodCall;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class LibraryPiecesTest {
    @Test
    public void aesCmacTagMatchesRfc4493() throws Exception {
        // 16-byte key and tag. NO_PREFIX means the tag is the bare MAC with no prefix bytes.
        AesCmacParameters parameters = AesCmacParameters.builder().setKeySizeBytes(16).setTagSizeBytes(16)
                .setVariant(AesCmacParameters.Variant.NO_PREFIX).build();
        AesCmacKey key = AesCmacKey.builder().setParameters(parameters).setAesKeyBytes(
                SecretBytes.copyFrom(Hex.decode("2b3f4c92420bce57e3989dce43c2c7c5"), InsecureSecretKeyAccess.get())).build();
        // A single update feeds the whole message before computeMac.
        ChunkedMacComputation computation = new AesCmac(key).createComputation();
        computation.update(ByteBuffer.wrap(Hex.decode("6bc1bee22e409f96e93d7e117393172a")));
        assertEquals("070a16b46b4d4144f79bdd9dd04a287c", Hex.encode(computation.computeMac()));
    }

    @Test
    public void detectorFindsCornersOfDrawnRectangle() throws Exception {
        BitMatrix matrix = new BitMatrix(40, 40);
        // setRegion(left 10, top 12, width 20, height 16) sets x 10 to 29 and y 12 to 27, which
        // gives the expected corners below.
        matrix.setRegion(10, 12, 20, 16);
        ResultPoint[] corners = new MatrixCornerDetector(matrix).detect();
        // The expected order is top-left, bottom-left, top-right, bottom-right. Each coordinate
        // may be off by up to 1.5.
        float[][] expected = {{10, 12}, {10, 27}, {29, 12}, {29, 27}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], corners[i].getX(), 1.5f);
            assertEquals(expected[i][1], corners[i].getY(), 1.5f);
        }
        // A matrix with no set bits has no corners, so detect throws.
        assertThrows(NotFoundException.class, () -> new MatrixCornerDetector(new BitMatrix(40, 40)).detect());
    }

    @Test
    public void defaultRandomDrawsInRangeThroughThreadSource() {
        assertTrue(RandomSource.getInstance() instanceof ThreadRandomSource);
        for (int i = 0; i < 200; i++) {
            // 200 draws must all lie in [0, 6).
            int drawn = RandomSource.Companion.nextInt(6);
            assertTrue(drawn >= 0 && drawn < 6);
        }
    }

    @Test
    public void validationChecksAndMessages() {
        assertEquals("a", Validation.requireNonNull("a", "value"));
        assertEquals("value", assertThrows(NullPointerException.class, () -> Validation.requireNonNull(null, "value")).getMessage());
        // A subtraction here would overflow: MIN_VALUE - 1 wraps to a positive number. The -1
        // checks a comparison that keeps the correct sign.
        assertEquals(-1, Validation.compareInts(Integer.MIN_VALUE, 1));
        // MAX_VALUE - (-1) would likewise wrap to a negative number.
        assertEquals(1, Validation.compareLongs(Long.MAX_VALUE, -1));
        assertEquals("count > 0 required but it was 0",
                assertThrows(IllegalArgumentException.class, () -> Validation.requirePositive(0, "count")).getMessage());
    }

    @Test
    public void channelCallForwardsAndBatchCallRecords() {
        DartSide.Reply reply = new DartSide.Reply();
        // getArgument reads from the map argument, and the result forwards to the Reply.
        ChannelMethodCall call = new ChannelMethodCall(new MethodCall("query", Map.of("sql", "SELECT 1")), reply);
        assertEquals("SELECT 1", call.getArgument("sql"));
        call.getResult().success(7);
        assertEquals(7, reply.value);

        MapMethodCall batch = new MapMethodCall(Map.of("method", "insert"), false);
        assertEquals("insert", batch.getMethod());
        // The result is recorded on the call itself; addResultTo and addErrorTo later copy it into
        // the batch list.
        batch.getResult().success(3);
        List<Map<String, Object>> results = new ArrayList<>();
        // Adds {"result": 3}.
        batch.addResultTo(results);
        batch.getResult().error("sqlite_error", "no such table", null);
        // Adds an entry whose "error" map carries the message.
        batch.addErrorTo(results);
        // Adds nothing, since the list still has two entries afterwards.
        new MapMethodCall(Map.of(), true).addResultTo(results);
        assertEquals(2, results.size());
        assertEquals(Map.of("result", 3), results.get(0));
        assertEquals("no such table", ((Map<?, ?>) results.get(1).get("error")).get("message"));
    }
}

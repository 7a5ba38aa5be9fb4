/*
 * Filters events as a hand-written suspend state machine: the wrapped collector receives
 * ACCESS_TOKEN_REVOKED and nothing else. emit keeps its progress in a local FilterContinuation.
 * Label 0 runs the filter and may suspend inside the downstream emit. Label 1 is the resumed step
 * after that emit, and any other label raises IllegalStateException. decodeText only builds that
 * exception's message.
 */
package app.connector.core;

import android.text.TextUtils;

import app.events.ConnectorEvent;

import com.e.b.handleDataSourceDirectConnection;
import com.garlerex.connector.sdk.auth.LegacyPreferences;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;
import com.garlerex.connector.sdk.model.legacy.QuestionnaireValue;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.flow.FlowCollector;

// Passes on only ACCESS_TOKEN_REVOKED events.
public final class RevocationFilter<T> implements FlowCollector {
	final FlowCollector delegate;

	public RevocationFilter(FlowCollector delegate) {
		this.delegate = delegate;
	}

	private static int counter1;
	private static int seqU = 1;
	private static int seqV;
	private static int seqW = 1;
	/**
	 * These three keys are XORed with a shared 64-bit constant inside decodeText before they are
	 * mixed into each output char.
	 */
	private static long keyLong = 5894819746212366867L;

	private static int keyInt = -1141749229;

	private static char keyChar = '\ub9a8';

	// Decodes an obfuscated string literal into out[0].
	private static void decodeText(int offset, char mask, String vector, String keyText, String encoded, Object[] out) {
		// Empty input returns before any key or vector handling. Otherwise key and vector are
		// copied so the caller's strings stay unchanged. The first key char is XORed with mask and
		// the third vector char is raised by offset. Each output char is then the input char XORed
		// with a value from the helper mixing and with the three static keys.
		if (encoded.isEmpty()) { out[0] = ""; return; }
		int previous = seqV;
		int i1 = previous + 67;
		seqW = i1 % 128;
		if (i1 % 2 != 0) {
			Object source;
			if (encoded != null) {
				previous += 27;
				seqW = previous % 128;
				if ((previous % 2 == 0 ? 87 : 6) == 87) {
					encoded.toCharArray();
					try {
						throw null;
					} catch (Throwable e) {
						throw e;
					}
				}
				source = encoded.toCharArray();
			} else {
				source = encoded;
			}
			char[] data = (char[]) source;
			Object keySource;
			if ((keyText != null ? 31 : 66) != 66) {
				int i2 = seqW + 125;
				seqV = i2 % 128;
				int i3 = i2 % 2;
				keySource = keyText.toCharArray();
			} else {
				keySource = keyText;
			}
			char[] keyChars = (char[]) keySource;
			Object vectorSource = vector;
			if (vector != null) {
				vectorSource = vector.toCharArray();
			}
			char[] vectorChars = (char[]) vectorSource;
			handleDataSourceDirectConnection state = new handleDataSourceDirectConnection();
			// keyText needs at least four chars for keyCopy[count % 4], and vector needs at least
			// three for vectorCopy[2]; a null keyText or vector fails here at .length with
			// NullPointerException.
			int length = keyChars.length;
			char[] keyCopy = new char[length];
			int length1 = vectorChars.length;
			char[] vectorCopy = new char[length1];
			System.arraycopy(keyChars, 0, keyCopy, 0, length);
			System.arraycopy(vectorChars, 0, vectorCopy, 0, length1);
			keyCopy[0] ^= mask;
			vectorCopy[2] += (char) offset;
			int length2 = data.length;
			char[] result = new char[length2];
			state.count = 0;
			while (state.count < length2) {
				int next = QuestionnaireValue.o(state);
				int current = GarlerexLogProcessor.DefaultImpls.m(state);
				LegacyPreferences.Companion.updateValue(state, keyCopy[state.count % 4] * 32718, vectorCopy[next]);
				vectorCopy[current] = Date_ExtensionsKt.n(keyCopy[current] * 32718, vectorCopy[next]);
				char mixed = keyCopy[current] = state.marker;
				int index = state.count;
				// keyCopy and vectorCopy change at every step, so the char at each index depends
				// on all earlier steps as well as on its own input char.
				result[index] = (char) (int) (mixed ^ data[index] ^ (keyLong ^ 0x51ce9b53bbf24a13L) ^ (int) (keyInt ^ 0x51ce9b53bbf24a13L)
						^ (char) (int) (keyChar ^ 0x51ce9b53bbf24a13L));
				state.count = index + 1;
			}
			String text = new String(result);
			int i2 = seqV + 29;
			seqW = i2 % 128;
			if (i2 % 2 != 0) {
				out[0] = text;
				return;
			}
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final Object emit(Object event, Continuation continuation) {

		// Holds emit's resume value and step. invokeSuspend stores the result, sets the sign bit
		// of label as a resume flag and calls emit again with this continuation.
		@DebugMetadata(c = "com.garlerex.connector.sdk.CoreConnector$registerEvents$1$invokeSuspend$$inlined$filter$1$2", f = "CoreConnector.kt", l = 224, m = "emit")
		final class FilterContinuation extends ContinuationImpl {
			Object result;
			int label;

			public FilterContinuation(Continuation completion) {
				super(completion);
			}

			@Override
			public final Object invokeSuspend(Object result) {
				this.result = result;
				label |= 0x80000000;
				return RevocationFilter.this.emit(null, this);
			}
		}

		FilterContinuation filterContinuation;
		resume: {
			// A FilterContinuation with the sign bit set is one being resumed: subtracting
			// Integer.MIN_VALUE clears the bit, so 0x80000001 becomes 1 and the saved step is
			// reused. Any other continuation gets a new FilterContinuation wrapping it, so
			// separate calls never share step state.
			if (FilterContinuation.class.isInstance(continuation)) {
				int i2 = counter1 + 59;
				seqU = i2 % 128;
				int i4 = i2 % 2;
				filterContinuation = (FilterContinuation) continuation;
				int i5 = filterContinuation.label;
				if ((i5 & 0x80000000) != 0) {
					filterContinuation.label = i5 - Integer.MIN_VALUE;
					break resume;
				}
			}
			filterContinuation = new FilterContinuation(continuation);
		}

		Object result = filterContinuation.result;
		Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

		int i6 = filterContinuation.label;
		if (i6 != 0) {
			if (i6 != 1) {
				int offset = TextUtils.getCapsMode("", 0, 0) + 310698915;
				char mask = (char) TextUtils.indexOf("", "");
				Object[] decoded = new Object[1];
				decodeText(offset, mask, "\0\0\0\0", "", "", decoded);
				throw new IllegalStateException(((String) decoded[0]).intern());
			}
			// Resumed after the downstream emit: the event has already been delivered, so only a
			// failure in the result needs handling.
			ResultKt.throwOnFailure(result);
		} else {
			ResultKt.throwOnFailure(result);
			FlowCollector collector = this.delegate;
			// The double negation reduces to event == ACCESS_TOKEN_REVOKED. Other events fall
			// through to Unit without reaching the delegate, so they are dropped rather than
			// delayed.
			if (!(((ConnectorEvent) event == ConnectorEvent.ACCESS_TOKEN_REVOKED ? 1 : 0) == 0)) {
				int i5 = counter1 + 69;
				seqU = i5 % 128;
				int i13 = i5 % 2;
				// label is set before the downstream call so that a resumption lands in the label
				// 1 branch instead of filtering again.
				filterContinuation.label = 1;
				// When the delegate suspends, the marker goes back to the caller, and the
				// coroutine later re-enters emit through FilterContinuation.invokeSuspend.
				if (collector.emit(event, filterContinuation) == suspended) {
					int i15 = seqU + 79;
					int i16 = i15 % 128;
					counter1 = i16;
					if (i15 % 2 == 0) {
						i16 += 7;
						seqU = i16 % 128;
						if ((i16 % 2 == 0 ? 55 : 23) != 55) {
							return suspended;
						}
						try {
							throw null;
						} catch (Throwable e) {
							throw e;
						}
					}
					try {
						throw null;
					} catch (Throwable e) {
						throw e;
					}
				}
			}
		}
		// Reached when the event was dropped, when the delegate finished without suspending, or
		// after a resume.
		return Unit.INSTANCE;
	}
}

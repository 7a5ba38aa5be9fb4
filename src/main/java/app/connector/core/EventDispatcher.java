/*
 * Handles each connector event that reaches the SDK's event collector. It logs the event and hands
 * it to the connector's listener if one is set. When the event is ACCESS_TOKEN_REVOKED and the
 * Context is still alive, it reloads cached preferences and asks the connector for an access token
 * again. SdkConnector's collection job passes one instance to collectLatest, and each event goes
 * through invoke. invoke builds a fresh copy with create and runs that copy's invokeSuspend once.
 */
package app.connector.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.events.ConnectorEvent;
import app.events.EventListener;

import com.e.b.ShiftState;
import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.auth.SecurePreferences;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.legacy.PolicyInformation;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.garlerex.connector.sdk.CoreConnector$registerEvents$1$2", f = "CoreConnector.kt", l = {}, m = "invokeSuspend")
final class EventDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
	// Coroutine step, 0 before the body runs; invokeSuspend treats any other value as an illegal
	// resume and throws.
	int label;
	final SdkConnector connector;
	// Held weakly so that a collector that never ends does not keep the Context alive; the
	// revocation branch skips its work once the reference is cleared.
	final WeakReference<Context> contextRef;
	// Set by create to the event this copy handles; the instance SdkConnector builds leaves it
	// null and only serves as a factory for copies.
	Object event;
	private static int seqA;
	private static int seqB = 1;
	private static int key = 1818473345;
	private static int seqY;
	private static int seqZ = 1;

	// Arity 2 given to SuspendLambda matches the Function2 shape (event, continuation) that
	// collectLatest calls through invoke.
	EventDispatcher(SdkConnector connector, WeakReference<Context> contextRef, Continuation<? super EventDispatcher> continuation) {
		super(2, (Continuation) continuation);
		this.connector = connector;
		this.contextRef = contextRef;
	}

	// Runs one event to completion on the caller's coroutine: create copies the connector and
	// Context reference into a new instance that carries the event, and invokeSuspend is called
	// directly with Unit as the resume value, so the result is Unit or an exception thrown by the
	// body.
	private Object emitEvent(ConnectorEvent event, Continuation<? super Unit> continuation) {
		int i4 = seqY + 63;
		seqZ = i4 % 128;
		int i3 = i4 % 2 == 0 ? 1 : 0;
		Object o2 = ((EventDispatcher) (Object) create(event, continuation)).invokeSuspend(Unit.INSTANCE);
		if (i3 == 1) {
			try {
				int i5 = 91 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
		int i10 = seqY + 7;
		seqZ = i10 % 128;
		if ((i10 % 2 == 0 ? 21 : 96) != 21) {
			return o2;
		}
		try {
			int i11 = 55 / 0;
			return o2;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Decodes an obfuscated string literal into out[0].
	private static void decodeText(int rotation, int length, boolean reverse, int shift, String encoded, Object[] out) {
		// Output is built by adding shift to each input char, passing it through
		// PolicyInformation.f with key, then rotating left by rotation and optionally reversing.
		// Empty input returns at once, before length or the other parameters are used.
		if (encoded.isEmpty()) { out[0] = ""; return; }
		Object source = encoded;
		if (encoded != null) {
			int i2 = seqA + 19;
			seqB = i2 % 128;
			int i3 = i2 % 2 == 0 ? 8 : 10;
			source = encoded.toCharArray();
			if (i3 == 8) {
				try {
					int i4 = 88 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		char[] chars = (char[]) source;
		ShiftState state = new ShiftState();
		// result is sized by length rather than by the input, so the input must hold at least
		// length chars or chars[index] throws ArrayIndexOutOfBoundsException.
		char[] result = new char[length];
		state.offset = 0;
		while (true) {
			int index = state.offset;
			if (index >= length) {
				// Left rotation: for result ABCDE and rotation 2, the first copy writes AB to
				// positions 3 and 4 and the second writes CDE to positions 0 to 2, giving CDEAB.
				// rotation must not exceed length.
				if (rotation > 0) {
					state.count = rotation;
					char[] copy = new char[length];
					System.arraycopy(result, 0, copy, 0, length);
					int shift1 = state.count;
					System.arraycopy(copy, 0, result, length - shift1, shift1);
					int shift2 = state.count;
					System.arraycopy(copy, shift2, result, 0, length - shift2);
				}
				// Reversal fills reversed[i] from result[length - 1 - i], so ABC becomes CBA.
				if (reverse) {
					char[] reversed = new char[length];
					state.offset = 0;
					while (true) {
						int index2 = state.offset;
						if (index2 >= length) {
							break;
						}
						int i14 = seqB + 29;
						seqA = i14 % 128;
						int i15 = i14 % 2;
						reversed[index2] = result[length - index2 - 1];
						SecurePreferences.advance(state, state);
					}
					int i2 = seqB + 5;
					seqA = i2 % 128;
					int i3 = i2 % 2;
					result = reversed;
				}
				out[0] = new String(result);
				return;
			}
			state.state = chars[index];
			result[index] = (char) (state.state + shift);
			result[index] = PolicyInformation.f(result[index], key);
			SecurePreferences.advance(state, state);
		}
	}

	@Override
	public final Continuation<Unit> create(Object event, Continuation<?> continuation) {
		EventDispatcher dispatcher = new EventDispatcher(this.connector, this.contextRef, (Continuation) continuation);
		dispatcher.event = event;
		int i3 = seqY + 65;
		seqZ = i3 % 128;
		int i5 = i3 % 2;
		return (Continuation<Unit>) (Continuation) dispatcher;
	}

	@Override
	public final Object invoke(Object event, Object continuation) {
		int i2 = seqZ + 79;
		seqY = i2 % 128;
		int i3 = i2 % 2;
		Object result = emitEvent((ConnectorEvent) event, (Continuation) continuation);
		int i4 = seqY + 59;
		seqZ = i4 % 128;
		int i5 = i4 % 2;
		return result;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		IntrinsicsKt.getCOROUTINE_SUSPENDED();
		if (this.label == 0) {
			// Rethrows a failure carried by the resume value before any event work starts; the
			// body has no suspension point, so it finishes in this single call.
			ResultKt.throwOnFailure(result);
			ConnectorEvent event = (ConnectorEvent) this.event;
			SdkConnector.Companion companion = SdkConnector.INSTANCE;
			String tag = LoggingExtensionsKt.simpleNameOf(companion);
			StringBuilder builder = new StringBuilder();
			// Color.red(0) and normalizeMetaState(0) are both 0, so this log prefix uses rotation
			// 3 and length 12; uptimeMillis is positive on a running device, which gives shift
			// 289.
			int rotation = 3 - Color.red(0);
			int length = KeyEvent.normalizeMetaState(0) + 12;
			long uptimeMillis = SystemClock.uptimeMillis();
			int shift = 290 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
			Object[] prefix = new Object[1];
			decodeText(rotation, length, false, shift, "", prefix);
			StringBuilder message = builder.append(((String) prefix[0]).intern()).append(event);
			long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
			// getZoomControlsTimeout is positive, so rotation2 is 22; PointF.length(0, 0) is 0, so
			// length2 is 49; touch slop is far below 256, so shift2 is 283.
			int rotation2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21;
			float pointLength = PointF.length(0.0F, 0.0F);
			int length2 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 49;
			int shift2 = 283 - (ViewConfiguration.getTouchSlop() >> 8);
			Object[] suffix = new Object[1];
			decodeText(rotation2, length2, false, shift2, "", suffix);
			Logger.info(tag, message.append(((String) suffix[0]).intern()).toString(), null, 4, null);
			// The listener is read through SdkConnector's static accessor because the field is
			// private, and it is called before any revocation handling.
			EventListener listener = SdkConnector.getEventListener(this.connector);
			if ((listener != null ? 1 : 0) != 0) {
				listener.onEvent(event);
			}

			int var9;
			// Only ACCESS_TOKEN_REVOKED selects 67; any other event takes 85 and skips the token
			// work.
			switch (event) {
				case ACCESS_TOKEN_REVOKED:
					var9 = 67;
					break;
				default:
					var9 = 85;
					break;
			}

			if (var9 == 67) {
				// If the Context has been garbage-collected, the event is still logged and passed
				// to the listener, but no refresh happens.
				Context context = this.contextRef.get();
				if (context != null) {
					int i6 = seqZ + 111;
					seqY = i6 % 128;
					int i7 = i6 % 2;
					SdkConnector target = this.connector;
					// Preferences are reloaded before getAccessToken so that its stored-hash check
					// reads current values. The returned response is dropped, because
					// requestAccessToken saves a new token itself. getAccessToken throws
					// NotInitializedException if no connector has finished initLocalState.
					CachedPreferences.INSTANCE.refreshCache(context);
					target.getAccessToken();
					String tag2 = LoggingExtensionsKt.simpleNameOf(companion);
					int rotation3 = Color.argb(0, 0, 0, 0) + 36;
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					int length3 = 47 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
					float scrollFriction = ViewConfiguration.getScrollFriction();
					int shift3 = 287 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
					Object[] decoded = new Object[1];
					decodeText(rotation3, length3, false, shift3, "", decoded);
					Logger.info(tag2, ((String) decoded[0]).intern(), null, 4, null);
				}
			}
			Unit unit = Unit.INSTANCE;
			int v1_5 = seqZ + 51;
			seqY = v1_5 % 128;
			int v6_2 = v1_5 % 2;
			return unit;
		}
		// Reached only when label is not 0; it throws IllegalStateException with a message built
		// by decodeText with reversal on.
		int rotation = 40 - TextUtils.getTrimmedLength("");
		int length = 47 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
		float pointLength = PointF.length(0.0F, 0.0F);
		int shift = 282 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
		Object[] decoded = new Object[1];
		decodeText(rotation, length, true, shift, "", decoded);
		throw new IllegalStateException(((String) decoded[0]).intern());
	}
}

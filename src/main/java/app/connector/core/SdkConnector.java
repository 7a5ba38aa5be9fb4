/*
 * Entry point through which an app links a user to the SDK's backend: it obtains and stores an
 * access token, builds data-source connect and revoke URLs, reads user information and posts data.
 * Each constructor call launches a background collector that routes revocation events from
 * EventHub through EventFlowAdapter to EventDispatcher, which calls getAccessToken again. The
 * static initialized flag is set by the first instance's initLocalState. getAccessToken,
 * getDataSourceUrl and hasValidSession throw NotInitializedException until it is set.
 * AccessTokenException from the credential store or network client is turned into an
 * ACCESS_TOKEN_INVALID error response.
 */
package app.connector.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.datapoint.DataPoint;
import app.datapoint.Record;
import app.errors.AccessTokenException;
import app.errors.NotInitializedException;
import app.events.ConnectorEvent;
import app.events.EventHub;
import app.events.EventListener;
import request.RequestUrlBuilder;
import app.tasks.TaskRunner;

import com.e.b.CoreConnector;
import com.e.b.getDataSourceUrl;
import com.e.b.ShiftState;
import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.auth.CredentialStore;
import com.garlerex.connector.sdk.auth.SecurePreferences;
import com.garlerex.connector.sdk.exception.ServiceInitializationException;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.legacy.PolicyInformation;
import com.garlerex.connector.sdk.network.ConnectionController$getTsaEncryptionKey$1;
import com.garlerex.connector.sdk.network.CoreNetworkClient;
import com.garlerex.connector.sdk.network.direct.DirectAccessConnection;


import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

public class SdkConnector {

	/**
	 * Read by decodeText; set in initStatics, which the static initializer runs first.
	 */
	private static char[] encodedChars;

	private static long keySeed;

	private static int keyCode;

	private static int stateB = 1;

	private static int stateD = 1;

	private static int stateC;

	private static int stateA;

	/**
	 * Serves as the log tag source here and in EventDispatcher.
	 */
	public static final Companion INSTANCE;

	private final Context context;

	private final String appId;

	private final String appSecret;

	private final String partnerUserId;

	private final String language;

	private final EventListener eventListener;

	/**
	 * IO-dispatcher scope with a SupervisorJob, so a failure in one launched job does not cancel
	 * the event collector or other jobs; nothing in this class cancels it.
	 */
	private final CoroutineScope scope;

	/**
	 * Process-wide: the first instance sets it at the end of initLocalState, and later instances
	 * skip that method even if they carry different credentials.
	 */
	private static boolean initialized;

	public SdkConnector(Context context, String appId, String appSecret, String partnerUserId, String language, EventListener eventListener) {
		// Null checks with an empty message; a null context, appId or appSecret throws before any
		// field is set, while partnerUserId, language and eventListener may be null.
		Intrinsics.checkNotNullParameter(context, "");
		Intrinsics.checkNotNullParameter(appId, "");
		Intrinsics.checkNotNullParameter(appSecret, "");
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
		this.partnerUserId = partnerUserId;
		this.language = language;
		this.eventListener = eventListener;
		this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
		// registerEvents runs before the initialized check, so every instance gets its own event
		// collector, even one that skips initLocalState.
		registerEvents();
		if (!initialized) {
			initLocalState();
		}
	}

	/**
	 * Default-argument bridge: mask bit 0x8 nulls partnerUserId, 0x10 nulls language and 0x20
	 * nulls eventListener, whatever was passed. For example, mask 0x30 keeps partnerUserId but
	 * passes a null language and listener.
	 */
	public SdkConnector(Context context, String appId, String appSecret, String partnerUserId, String language, EventListener eventListener, int mask, DefaultConstructorMarker marker) {
		this(context, appId, appSecret, (mask & 8) != 0 ? null : partnerUserId, (mask & 0x10) != 0 ? null : language, (mask & 0x20) != 0 ? null : eventListener);
	}

	/**
	 * Deletes a leftover file from filesDir if present and reloads cached preferences. If a token
	 * is already stored, it starts the async submission, and only then marks the class
	 * initialized. Because the flag is set last, an exception in these steps leaves initialized
	 * false, and the next instance runs this again.
	 */
	private final void initLocalState() {
		File filesDir = this.context.getFilesDir();
		long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
		// getPackedPositionForGroup(0) is 0, so key is 0; the global action key timeout is
		// positive, so offset is 0.
		char key = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
		long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int offset = 1 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
		int length = android.os.Process.getGidForName("") + 27;
		Object[] decoded = new Object[1];
		decodeText(key, offset, length, decoded);
		File file = new File(filesDir, ((String) decoded[0]).intern());
		// The file is removed on each first initialization in a process; the result of delete is
		// ignored.
		if ((file.exists() ? 2 : 71) == 2) {
			int i3 = stateA + 29;
			stateB = i3 % 128;
			int i2 = i3 % 2;
			file.delete();
		}
		CachedPreferences.INSTANCE.refreshCache(this.context);
		// A stored token lets the async submission start now; without one, requestAccessToken
		// starts it after it saves new credentials.
		if ((new CredentialStore(this.context).hasStoredToken() ? 31 : 97) == 31) {
			int i5 = stateB + 67;
			stateA = i5 % 128;
			int i4 = i5 % 2;
			registerEventCallback();
		}
		initialized = true;
	}

	// Decodes an obfuscated string literal into out[0].
	private static void decodeText(char key, int offset, int length, Object[] out) {
		// Each output char comes from one long computed from encodedChars[offset + index], its
		// index, keySeed and key, then narrowed to char. encodedChars must hold at least offset +
		// length entries; the array-length check comes first.
		if (encodedChars.length == 0) { out[0] = ""; return; }
		getDataSourceUrl state = new getDataSourceUrl();
		long[] decoded = new long[length];
		state.count = 0;
		while (true) {
			int index = state.count;
			if ((index < length ? 76 : 39) == 39) {
				break;
			}
			decoded[index] = DailyValue.Companion.e(UnknownTypeException.c(encodedChars[offset + index]), state.count, keySeed, key);
			ConnectionController$getTsaEncryptionKey$1.g(state, state);
		}
		char[] chars = new char[length];
		state.count = 0;
		int i8 = stateC + 107;
		stateD = i8 % 128;
		int i7 = i8 % 2;
		while (true) {
			int index = state.count;
			if (index >= length) {
				break;
			}
			int i4 = stateD + 121;
			stateC = i4 % 128;
			int i5 = i4 % 2;
			chars[index] = (char) (int) decoded[index];
			ConnectionController$getTsaEncryptionKey$1.g(state, state);
		}
		out[0] = new String(chars);
	}

	/**
	 * Static accessor for the private listener, used by EventDispatcher; it returns null when the
	 * connector was built without one.
	 */
	public static final EventListener getEventListener(SdkConnector connector) {
		int i1 = stateB + 121;
		int i2 = stateA = i1 % 128;
		int i4 = i1 % 2;
		EventListener l = connector.eventListener;
		int i3 = i2 + 11;
		stateB = i3 % 128;
		if ((i3 % 2 == 0 ? 1 : 0) != 1) {
			return l;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Decodes an obfuscated string literal into out[0].
	private static void decryptText(int shift, boolean reverse, int rotation, String encoded, int length, Object[] out) {
		// Same shift, PolicyInformation.f, rotate and reverse steps as EventDispatcher's
		// decodeText, but keyed with keyCode and with parameters ordered shift, reverse, rotation,
		// input, length. rotation must not exceed length.
		if (encoded.isEmpty()) { out[0] = ""; return; }
		Object source = encoded;
		if ((encoded != null ? 45 : 31) == 45) {
			source = encoded.toCharArray();
			int i2 = stateC + 113;
			stateD = i2 % 128;
			int i3 = i2 % 2;
		}
		char[] chars = (char[]) source;
		ShiftState state = new ShiftState();
		char[] result = new char[length];
		state.offset = 0;
		while (true) {
			int index = state.offset;
			if (index >= length) {
				if (rotation > 0) {
					state.count = rotation;
					char[] copy = new char[length];
					System.arraycopy(result, 0, copy, 0, length);
					int shift1 = state.count;
					System.arraycopy(copy, 0, result, length - shift1, shift1);
					int shift2 = state.count;
					System.arraycopy(copy, shift2, result, 0, length - shift2);
				}
				if (reverse) {
					int i2 = stateC + 93;
					stateD = i2 % 128;
					char[] reversed;
					if (i2 % 2 == 0) {
						reversed = new char[length];
						state.offset = 1;
					} else {
						reversed = new char[length];
						state.offset = 0;
					}
					while (true) {
						int index2 = state.offset;
						if (index2 >= length) {
							break;
						}
						reversed[index2] = result[length - index2 - 1];
						SecurePreferences.advance(state, state);
					}
					result = reversed;
				}
				String text = new String(result);
				int i2 = stateC + 29;
				stateD = i2 % 128;
				int i3 = i2 % 2;
				out[0] = text;
				return;
			}
			state.state = chars[index];
			result[index] = (char) (state.state + shift);
			result[index] = PolicyInformation.f(result[index], keyCode);
			SecurePreferences.advance(state, state);
			int i2 = stateC + 63;
			stateD = i2 % 128;
			int i3 = i2 % 2;
		}
	}

	/**
	 * Called from the static initializer before INSTANCE is created, so the key values exist
	 * before any decoding runs.
	 */
	static void initStatics() {
		encodedChars = new char[0];
		keySeed = -3353780814050671381L;
		keyCode = 1818473403;
	}

	/**
	 * Queues a call to submitData on TaskRunner with a DataPoint built from its default
	 * constructor arguments, so the network call runs off the caller's thread. The response goes
	 * back to TaskRunner and is not inspected here.
	 */
	private final void registerEventCallback() {
		final class RegisterCallback extends Lambda implements Function0 {
			RegisterCallback() {
				super(0);
			}

			@Override
			public final Object invoke() {
				return SdkConnector.this.submitData(new DataPoint(null, null, null, null, null, null, 48, null));
			}
		}

		TaskRunner.runAsync(new RegisterCallback());
		int i5 = stateA + 91;
		stateB = i5 % 128;
		int i4 = i5 % 2;
	}

	/**
	 * Logs, then launches on scope a job that collects EventHub's shared events until the scope is
	 * cancelled; several live instances each handle every revocation.
	 */
	private final void registerEvents() {
		String simpleNameOf = LoggingExtensionsKt.simpleNameOf(INSTANCE);
		int shift = (ViewConfiguration.getFadingEdgeLength() >> 16) + 227;
		int rotation = 7 - View.combineMeasuredStates(0, 0);
		int length = 38 - TextUtils.indexOf("", '0');
		Object[] decoded = new Object[1];
		decryptText(shift, false, rotation, "", length, decoded);
		Logger.info(simpleNameOf, ((String) decoded[0]).intern(), null, 4, null);
		// Weak reference so that the collector, which never ends, does not pin the Context;
		// EventDispatcher checks it before reloading preferences.
		final WeakReference<Context> contextWeak = new WeakReference<>(this.context);

		@DebugMetadata(c = "com.garlerex.connector.sdk.CoreConnector$registerEvents$1", f = "CoreConnector.kt", l = 93, m = "invokeSuspend")
		final class RegisterEventsJob extends SuspendLambda implements Function2<Object, Object, Object> {
			private static int seqA;
			private static int seqB = 1;
			private static int seqC;
			private static int seqD = 1;
			private static char keyW = '\u560b';
			private static char keyX = '\u151a';
			private static char keyY = '\u4911';
			private static char keyZ = '\u7a4e';
			int label;

			RegisterEventsJob(Continuation<? super RegisterEventsJob> continuation) {
				super(2, (Continuation) continuation);
			}

			// Decodes an obfuscated string literal into out[0].
			private static void decodeText(String s, int length, Object[] out) {
				// The input is processed two chars at a time through sixteen rounds. Each round
				// updates one char from the other, from a running sum and from two static keys.
				// The sum starts at 58224 and drops by 40503 per round. Each pair is written back
				// in place, and the string is cut to length. The input needs an even char count,
				// since the char after each pair start is read.
				if (s.isEmpty()) { out[0] = ""; return; }
				int i2 = seqD + 77;
				seqC = i2 % 128;
				if ((i2 % 2 != 0 ? 64 : 54) == 54) {
					Object source = s;
					if (s != null) {
						source = s.toCharArray();
					}
					char[] chars = (char[]) source;
					CoreConnector state = new CoreConnector();
					char[] result = new char[chars.length];
					state.errorCode = 0;
					char[] pair = new char[2];
					while (true) {
						int index = state.errorCode;
						if (index >= chars.length) {
							break;
						}
						int i7 = seqD + 7;
						seqC = i7 % 128;
						int round;
						if (i7 % 2 != 0) {
							pair[0] = chars[index];
							index += 0;
							pair[0] = chars[index];
							round = 1;
						} else {
							pair[0] = chars[index];
							index++;
							pair[1] = chars[index];
							round = 0;
						}
						int sum = 58224;
						for (; round < 16; round++) {
							char right = pair[1];
							char left = pair[0];
							char mixed = ServiceInitializationException.j(right,
									left + sum ^ (left << 4) + (char) (int) (keyY ^ 0x77d35228ce1f8d40L), left >>> 5, keyZ);
							pair[1] = mixed;
							pair[0] = ServiceInitializationException.j(pair[0],
									mixed + sum ^ (mixed << 4) + (char) (int) (keyW ^ 0x77d35228ce1f8d40L), mixed >>> 5, keyX);
							sum -= 40503;
						}
						int position = state.errorCode;
						result[position] = pair[0];
						result[position + 1] = pair[1];
						DirectAccessConnection.advance(state, state);
					}
					out[0] = new String(result, 0, length);
					return;
				}
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}

			/**
			 * Runs the body on a fresh instance from create with Unit as the resume value, the
			 * same pattern as EventDispatcher.emitEvent.
			 */
			private Object launchBody(CoroutineScope scope, Continuation<? super Unit> continuation) {
				int i3 = seqA + 51;
				seqB = i3 % 128;
				int i2 = 23;
				int i1 = i3 % 2 == 0 ? 66 : i2;
				RegisterEventsJob job = (RegisterEventsJob) (Object) create(scope, continuation);
				Unit unit = Unit.INSTANCE;
				if (i1 == i2) {
					return job.invokeSuspend(unit);
				}

				job.invokeSuspend(unit);
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}

			@Override
			public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
				RegisterEventsJob job = new RegisterEventsJob((Continuation) continuation);
				int i1 = seqB + 121;
				seqA = i1 % 128;
				int i2 = i1 % 2;
				return (Continuation<Unit>) (Continuation) job;
			}

			@Override
			public final Object invoke(Object scope, Object continuation) {
				int i1 = seqA + 83;
				seqB = i1 % 128;
				int i2 = i1 % 2;
				Object o = launchBody((CoroutineScope) scope, (Continuation) continuation);
				int i3 = seqB + 111;
				seqA = i3 % 128;
				int i4 = i3 % 2;
				return o;
			}

			@Override
			public final Object invokeSuspend(Object result) {
				Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
				int i = this.label;
				if (i != 0) {
					if (i != 1) {
						// getMirror('0') returns '0' because digits have no mirror, so length is
						// 95 - 48 = 47.
						int length = 95 - AndroidCharacter.getMirror('0');
						Object[] decoded = new Object[1];
						decodeText("", length, decoded);
						throw new IllegalStateException(((String) decoded[0]).intern());
					}
					ResultKt.throwOnFailure(result);
					int i17 = seqB + 103;
					seqA = i17 % 128;
					int i18 = i17 % 2;
				} else {
					ResultKt.throwOnFailure(result);
					// conflate keeps only the newest pending event when the dispatcher lags.
					// collectLatest cancels a dispatcher block that is still running when a newer
					// event arrives.
					SharedFlow<ConnectorEvent> events = EventHub.INSTANCE.getEvents();
					Flow flow = FlowKt.conflate(new EventFlowAdapter(events));
					EventDispatcher dispatcher = new EventDispatcher(SdkConnector.this, contextWeak, null);
					// label is set before collecting so that a resumption goes to the label 1
					// branch instead of starting a second collection.
					this.label = 1;
					if (FlowKt.collectLatest(flow, dispatcher, this) == suspended) {
						int i15 = seqB + 91;
						seqA = i15 % 128;
						int i16 = i15 % 2;
						return suspended;
					}
				}
				return Unit.INSTANCE;
			}
		}

		// DEFAULT start schedules the collector right away on the IO dispatcher, and
		// registerEvents returns without waiting for it.
		BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterEventsJob(null));
		int i3 = stateB + 37;
		stateA = i3 % 128;
		if ((i3 % 2 != 0 ? 19 : 45) != 19) {
			return;
		}
		try {
			int i4 = 40 / 0;
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Fetches a token with partnerUserId, language, appId and appSecret. If the call succeeds with
	 * data and the credentials are saved, it starts the async submission and stores the partner
	 * hash. The response is returned unchanged in every case, so a failed credentials save leaves
	 * no trace in the result.
	 */
	private final GarlerexResponse<String> requestAccessToken() {
		CoreNetworkClient coreNetworkClient = new CoreNetworkClient(this.context);
		GarlerexResponse<String> response = coreNetworkClient.fetchAccessToken(this.partnerUserId, this.language, this.appId, this.appSecret);
		if ((response.isSuccess() ? 1 : 0) != 0 && response.getData() != null) {
			CredentialStore store = new CredentialStore(this.context);
			if (store.saveCredentials(response.getData(), this.appId, this.appSecret)) {
				int i2 = stateA + 69;
				stateB = i2 % 128;
				int i1 = i2 % 2;
				registerEventCallback();
				String partnerUserId = this.partnerUserId;
				if (partnerUserId != null) {
					// The saved hash is what getAccessToken's verifyHash check compares against.
					// If saving it fails, only a warning is logged and the token response is still
					// returned.
					if ((!store.saveHash(partnerUserId, this.appId, this.appSecret) ? 18 : 66) != 66) {
						String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
						int shift = TextUtils.getCapsMode("", 0, 0) + 227;
						int rotation = Drawable.resolveOpacity(0, 0) + 27;
						int length = TextUtils.indexOf("", "", 0, 0) + 38;
						Object[] decoded = new Object[1];
						decryptText(shift, true, rotation, "", length, decoded);
						Logger.warn(simpleNameOf, ((String) decoded[0]).intern(), null, 4, null);
					}
					int i3 = stateB + 63;
					stateA = i3 % 128;
					int i4 = i3 % 2;
				}
			}
		}
		int i6 = stateA + 35;
		stateB = i6 % 128;
		int i7 = i6 % 2;
		return response;
	}

	/**
	 * Throws NotInitializedException before initialization. With a partnerUserId whose stored hash
	 * matches the app credentials, it returns the stored token without a network call. Otherwise,
	 * including when partnerUserId is null, it requests a new token.
	 */
	public final GarlerexResponse<String> getAccessToken() {
		try {
			if (!initialized) {
				throw new NotInitializedException();
			}
			CredentialStore store = new CredentialStore(this.context);
			String partnerUserId = this.partnerUserId;
			if (partnerUserId != null) {
				int i4 = stateA + 41;
				stateB = i4 % 128;
				int i5 = i4 % 2;
				if (store.verifyHash(partnerUserId, this.appId, this.appSecret)) {
					return new GarlerexResponse<>(store.getStoredToken(), null, 2, null);
				}
			}
			GarlerexResponse<String> response = requestAccessToken();
			if (!response.isSuccess()) {
				int i7 = stateA + 27;
				stateB = i7 % 128;
				int i6 = i7 % 2;
				// retry starts set and is cleared for a missing error, a missing HTTP status or
				// any status other than 423, so only a 423 response can lead to a second request.
				int retry = 1;
				check: {
					GarlerexError error;
					if (i6 == 0) {
						error = response.getError();
						try {
							int i3 = 15 / 0;
						} catch (Throwable e) {
							throw e;
						}
						if (error == null) {
							retry = 0;
							break check;
						}
					} else {
						error = response.getError();
						if (error == null) {
							retry = 0;
							break check;
						}
					}
					Number status = error.getHttpStatus();
					if (status == null) {
						int i3 = stateB + 31;
						stateA = i3 % 128;
						if (i3 % 2 != 0) {
							try {
								throw null;
							} catch (Throwable e) {
								throw e;
							}
						}
						retry = 0;
					} else if (status.intValue() == 423) {
						int i3 = stateB + 125;
						stateA = i3 % 128;
						if (i3 % 2 != 0) {
							retry = 0;
						}
					} else {
						retry = 0;
					}
				}
				if ((retry != 0 ? 73 : 9) == 73) {
					GarlerexResponse<String> retried;
					int i9 = stateA + 97;
					stateB = i9 % 128;
					if ((i9 % 2 == 0 ? 4 : 78) != 4) {
						retried = requestAccessToken();
					} else {
						retried = requestAccessToken();
						try {
							int i10 = 24 / 0;
						} catch (Throwable e) {
							throw e;
						}
					}
					// The second response is returned even if it also failed; no further attempt
					// is made.
					return retried;
				}
			}
			return response;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Returns the base response, including its error, when it carries no URL; otherwise
	 * RequestUrlBuilder builds the connect URL for dataSourceId from it.
	 */
	public final GarlerexResponse<String> getConnectDataSourceUrl(int dataSourceId) {
		GarlerexResponse<String> response = getDataSourceUrl();
		String dataSourceUrl = response.getData();
		if (dataSourceUrl == null) {
			return response;
		}
		int i2 = stateB + 9;
		stateA = i2 % 128;
		int i3 = i2 % 2;
		GarlerexResponse<String> connectUrl = RequestUrlBuilder.INSTANCE.connectDataSourceUrl(dataSourceUrl, dataSourceId);
		int i5 = stateB + 31;
		stateA = i5 % 128;
		int i6 = i5 % 2;
		return connectUrl;
	}

	/**
	 * Requires initialization. Token, app id and app secret are read from CredentialStore rather
	 * than from this instance's fields, so the call uses whatever credentials were last saved.
	 */
	public final GarlerexResponse<String> getDataSourceUrl() {
		try {
			int i = stateB + 65;
			stateA = i % 128;
			check: {
				if (i % 2 == 0) {
					if (!initialized) {
						break check;
					}
				} else {
					boolean ready = initialized;
					try {
						int i2 = 90 / 0;
					} catch (Throwable e) {
						throw e;
					}
					if (!ready) {
						break check;
					}
				}
				GarlerexResponse<String> response;
				try {
					CredentialStore store = new CredentialStore(this.context);
					String token = store.getStoredToken();
					String appId = store.getStoredAppId();
					String appSecret = store.getStoredAppSecret();
					CoreNetworkClient client = new CoreNetworkClient(this.context);
					response = client.fetchDataSourceUrl(token, appId, appSecret);
				} catch (AccessTokenException e) {
					Logger.error(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);
					return new GarlerexResponse<>(null,
							new GarlerexError(CoreNetworkClient.Companion.CoreErrorMap.ACCESS_TOKEN_INVALID.getKey(), null,
							e.getMessage(), null, null, null, 58, null));
				}
				int i8 = stateB + 1;
				stateA = i8 % 128;
				int i10 = i8 % 2;
				return response;
			}
			throw new NotInitializedException();
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Same flow as getConnectDataSourceUrl; instant is passed unchanged to the revoke URL builder.
	 */
	public final GarlerexResponse<String> getRevokeDataSourceUrl(int dataSourceId, boolean instant) {
		GarlerexResponse<String> response = getDataSourceUrl();
		String dataSourceUrl = response.getData();
		if (dataSourceUrl == null) {
			return response;
		}
		int i2 = stateB + 57;
		stateA = i2 % 128;
		int i3 = i2 % 2;
		GarlerexResponse<String> revokeUrl = RequestUrlBuilder.INSTANCE.revokeDataSourceUrl(dataSourceUrl, dataSourceId, instant);
		int i7 = stateA + 59;
		stateB = i7 % 128;
		int i10 = i7 % 2;
		return revokeUrl;
	}

	/**
	 * Does not check initialized and relies only on stored credentials; an AccessTokenException is
	 * logged and returned as an ACCESS_TOKEN_INVALID error.
	 */
	public final GarlerexResponse<List<Record>> getUserInformation() {
		GarlerexResponse<List<Record>> response;
		try {
			CredentialStore store = new CredentialStore(this.context);
			String token = store.getStoredToken();
			String appId = store.getStoredAppId();
			String appSecret = store.getStoredAppSecret();
			CoreNetworkClient client = new CoreNetworkClient(this.context);
			response = client.fetchUserInformation(token, appId, appSecret);
		} catch (AccessTokenException e) {
			Logger.exception(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);
			GarlerexError error = new GarlerexError(CoreNetworkClient.Companion.CoreErrorMap.ACCESS_TOKEN_INVALID.getKey(), null, e.getMessage(), null, null, null, 58, null);
			return new GarlerexResponse<>(null, error, 1, null);
		}
		int i = stateB + 113;
		stateA = i % 128;
		int i1 = i % 2;
		return response;
	}

	/**
	 * Requires initialization and reports only whether a token is stored; the token is not checked
	 * against the server.
	 */
	public final boolean hasValidSession() {
		try {
			int v10 = stateA + 117;
			stateB = v10 % 128;
			int v9 = v10 % 2;
			check: {
				if (v9 != 0) {
					if (!initialized) {
						break check;
					}
				} else {
					boolean ready = initialized;
					try {
						int i4 = 27 / 0;
					} catch (Throwable e) {
						throw e;
					}
					if (!ready) {
						break check;
					}
				}
				boolean stored = new CredentialStore(this.context).hasStoredToken();
				int i2 = stateB + 9;
				stateA = i2 % 128;
				if (i2 % 2 == 0) {
					return stored;
				}
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}
			throw new NotInitializedException();
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * date and value must be non-null; type is passed as given to the client together with the
	 * stored credentials.
	 */
	public final GarlerexResponse<Boolean> postData(Date date, int type, Object value) {
		Intrinsics.checkNotNullParameter(date, "");
		Intrinsics.checkNotNullParameter(value, "");
		GarlerexResponse<Boolean> response;
		try {
			CredentialStore store = new CredentialStore(this.context);
			String token = store.getStoredToken();
			String appId = store.getStoredAppId();
			String appSecret = store.getStoredAppSecret();
			CoreNetworkClient client = new CoreNetworkClient(this.context);
			response = client.postData(token, appId, appSecret, date, type, value);
		} catch (AccessTokenException e) {
			Logger.exception(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);
			GarlerexError error = new GarlerexError(CoreNetworkClient.Companion.CoreErrorMap.ACCESS_TOKEN_INVALID.getKey(), null, e.getMessage(), null, null, null, 58, null);
			return new GarlerexResponse<>(null, error, 1, null);
		}
		int i2 = stateA + 13;
		stateB = i2 % 128;
		int i3 = i2 % 2;
		return response;
	}

	/**
	 * Also the target of registerEventCallback. Unlike postData, an AccessTokenException response
	 * falls through to the shared return instead of returning early, with the same error content.
	 */
	public final GarlerexResponse<Boolean> submitData(DataPoint dataPoint) {
		Intrinsics.checkNotNullParameter(dataPoint, "");
		GarlerexResponse<Boolean> response;
		try {
			CredentialStore store = new CredentialStore(this.context);
			String token = store.getStoredToken();
			String appId = store.getStoredAppId();
			String appSecret = store.getStoredAppSecret();
			CoreNetworkClient client = new CoreNetworkClient(this.context);
			response = client.submitDataPoint(token, appId, appSecret, dataPoint);
		} catch (AccessTokenException e) {
			Logger.exception(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);
			GarlerexError error = new GarlerexError(CoreNetworkClient.Companion.CoreErrorMap.ACCESS_TOKEN_INVALID.getKey(), null, e.getMessage(), null, null, null, 58, null);
			response = new GarlerexResponse<>(null, error, 1, null);
		}
		int i45 = stateB + 89;
		stateA = i45 % 128;
		int i19 = i45 % 2;
		return response;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the throwable is rethrown as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
		// sees the path end; the method never returns.
		throw (T) thrown;
	}

	/**
	 * Has no members; its only instance is INSTANCE.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		// initStatics runs before INSTANCE is created and before any constructor, so the decoding
		// keys are in place for registerEvents and initLocalState.
		initStatics();
		INSTANCE = new Companion(null);
		int i = stateA + 105;
		stateB = i % 128;
		if ((i % 2 == 0 ? 1 : 0) == 1) {
			try {
				int i1 = 15 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
	}
}

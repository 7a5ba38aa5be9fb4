package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs work off the main thread and hands its result to a callback on the main thread.
 */
public final class MainDispatcher {
    private static final ExecutorService background = Executors.newCachedThreadPool();

    private MainDispatcher() {
    }

    public static <T> void execute(final Function0<? extends T> work, final Function1<? super T, ?> done) {
        background.execute(() -> {
            final T result = work.invoke();
            new Handler(Looper.getMainLooper()).post(() -> done.invoke(result));
        });
    }

    /** Runs the block off the main thread, then done on the main thread. */
    public static void dispatch(final Function0<?> block, final Function0<?> done) {
        execute(block, result -> done.invoke());
    }

    /** Runs the block off the main thread. */
    public static void execute(final Function0<?> block) {
        background.execute(block::invoke);
    }

    /** Runs the task on the main thread. */
    public static void post(final Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

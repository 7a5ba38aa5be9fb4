/*
 * Runs each block on one shared thread pool, so runAsync returns at once, without waiting for the
 * block.
 */
package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Runs a block off the calling thread.
 */
public final class TaskRunner {
    /**
     * Threads are made as needed and reused once idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    public static void runAsync(Function0<?> block) {
        EXECUTOR.execute(block::invoke);
    }
}

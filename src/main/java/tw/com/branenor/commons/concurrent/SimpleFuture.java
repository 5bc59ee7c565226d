package tw.com.branenor.commons.concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future of a task run in the background; it completes when the task is done, or
 * exceptionally with what the task threw.
 */
public class SimpleFuture<T> extends CompletableFuture<T> {

	/**
	 * Runs the task on the default executor of {@link CompletableFuture}.
	 */
	public static SimpleFuture<Void> run(Runnable runnable) {
		// defaultExecutor() is an instance method, so a throwaway future is created only to read
		// it.
		return run(runnable, new SimpleFuture<Void>().defaultExecutor());
	}

	public static SimpleFuture<Void> run(Runnable runnable, Executor executor) {
		SimpleFuture<Void> future = new SimpleFuture<Void>();
		// If the task throws, the future completes exceptionally with that exception. If it
		// returns, the future completes with null.
		future.completeAsync(() -> {
			runnable.run();
			return null;
		}, executor);
		return future;
	}

}

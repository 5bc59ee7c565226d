/*
 * Fluent contract for sending pooled events: configure filtering and parallelism first, then
 * publish directly or through a SimpleFuture, optionally on a given Executor.
 */
package tw.com.branenor.event;

import java.util.concurrent.Executor;

import tw.com.branenor.commons.concurrent.SimpleFuture;
import tw.com.branenor.event.function.BeforePublish;

public interface Publisher {

	Publisher beforePublish(BeforePublish beforePublish);
	
	Publisher parallelPublish(boolean parallelPublish);

	void publish();

	SimpleFuture<Void> publishInFuture();

	SimpleFuture<Void> publishInFuture(Executor executor);

	boolean isEmpty();

}

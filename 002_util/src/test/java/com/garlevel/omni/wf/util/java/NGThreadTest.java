/*
 * Checks that terminate() ends a worker whose loop keeps running while the inherited TRUE flag
 * holds, even when the worker is parked in wait() on a lock that nothing notifies.
 */
package com.garlevel.omni.wf.util.java;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class NGThreadTest {
	@Test
	public void terminateStopsTheWorkerLoop() throws Exception {
		final CountDownLatch running = new CountDownLatch(1);
		final Object lock = new Object();
		NGThread worker = new NGThread("worker") {
			public void run() {
				running.countDown();
				while (TRUE) {
					synchronized (lock) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
		// The latch makes terminate() run only after run() has started, so the test covers a loop
		// that is already blocked.
		running.await();
		worker.terminate();
		worker.join(10000);
		assertFalse(worker.isAlive());
	}
}

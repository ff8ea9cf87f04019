/*
 * Checks that a started MemcachedPlugin stores "start" under "memcached", keeps maintThread alive,
 * writes the key back after removal, and that stop ends the thread.
 */
package com.tallatro.ext.plugin.memcached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * MemcachedPlugin的启动、保持连接的后台线程与停止
 */
public class MemcachedPluginTest {

	@Test
	public void keepsTheConnectionAliveUntilStopped() throws Exception {
		MemcachedPlugin plugin = new MemcachedPlugin();
		assertTrue(plugin.start());
		MemcachedKit kit = MemcachedKit.getInstance();
		assertEquals("start", kit.getObject("memcached"));
		assertTrue(plugin.maintThread.isAlive());

		kit.removeObject("memcached");
		// Polls every 200 ms for up to 21 seconds; the final assertion fails if the key has not
		// reappeared.
		long deadline = System.currentTimeMillis() + 21000;
		while (!kit.sessionExists("memcached") && System.currentTimeMillis() < deadline) {
			Thread.sleep(200);
		}
		assertEquals("start", kit.getObject("memcached"));

		assertTrue(plugin.stop());
		plugin.maintThread.join(2000);
		assertFalse(plugin.maintThread.isAlive());
	}
}

/*
 * Reads memcached settings from src/test/sasl/ by swapping the thread's context class loader only
 * around MemcachedKit.getInstance, then checks a save and read round trip.
 */
package com.tallatro.ext.plugin.memcached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/**
 * MemcachedKit对SASL服务器的存取；src/test/sasl/memcached.properties只经由线程的上下文类加载器读到，
 * 所以本测试需要独立的JVM（reuseForks=false）
 */
public class MemcachedKitSaslTest {

	@Test
	public void savesThroughSasl() throws Exception {
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// A null parent leaves src/test/sasl/ as the only resource source, so memcached.properties
		// can come from nowhere else.
		ClassLoader sasl = new URLClassLoader(new URL[] { new File("src/test/sasl/").toURI().toURL() }, null);
		assertNotNull(sasl.getResource("memcached.properties"));
		MemcachedKit kit;
		thread.setContextClassLoader(sasl);
		try {
			kit = MemcachedKit.getInstance();
		} finally {
			thread.setContextClassLoader(loader);
		}
		kit.saveObject("sasl-test", "value");
		assertEquals("value", kit.getObject("sasl-test"));
	}
}

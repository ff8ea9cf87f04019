/*
 * Exercises MemcachedKit against one key: overwriting, null and past expiry dates, and removal,
 * asserting reads and existence after each step.
 */
package com.tallatro.ext.plugin.memcached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * MemcachedKit对普通memcached服务器（src/test/resources/memcached.properties）的存取
 */
public class MemcachedKitTest {

	@Test
	public void savesReplacesExpiresAndRemoves() {
		MemcachedKit kit = MemcachedKit.getInstance();
		String id = "kit-test";
		// Clears any value left from an earlier run before the first save.
		kit.removeObject(id);
		kit.saveObject(id, "first");
		kit.saveObject(id, "second");
		assertEquals("second", kit.getObject(id));
		assertTrue(kit.sessionExists(id));

		kit.removeObject(id);
		// A null expiry date still stores a readable value.
		kit.saveObject(id, "forever", null);
		assertEquals("forever", kit.getObject(id));
		kit.saveObject(id, "month", MemcachedKit.getExpiryDate(40000));
		assertEquals("month", kit.getObject(id));
		// An expiry already a minute in the past leaves getObject returning null.
		kit.saveObject(id, "past", new Date(System.currentTimeMillis() - 60000));
		assertNull(kit.getObject(id));

		kit.saveObject(id, "again");
		kit.removeObject(id);
		assertFalse(kit.sessionExists(id));
		assertNull(kit.getObject(id));
	}
}

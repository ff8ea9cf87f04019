/*
 * Runs MemcachedPlugin, then saves, reads, checks and removes each key=value argument through
 * MemcachedKit before stopping the plugin.
 */
package com.tallatro.ext.plugin.memcached;

/**
 * 示例：如JFinal应用一样启动MemcachedPlugin，再用MemcachedKit存取每个key=value参数
 */
public class MemcachedExample {

	public static void main(String[] args) {
		MemcachedPlugin plugin = new MemcachedPlugin();
		plugin.start();
		MemcachedKit kit = MemcachedKit.getInstance();
		for (String arg : args) {
			// Limit 2 keeps later '=' in the value: "a=b=c" stores "b=c" under "a".
			String[] pair = arg.split("=", 2);
			kit.saveObject(pair[0], pair[1]);
			System.out.println(pair[0] + " = " + kit.getObject(pair[0]));
			System.out.println(kit.sessionExists(pair[0]));
			kit.removeObject(pair[0]);
			System.out.println(kit.sessionExists(pair[0]));
		}
		plugin.stop();
	}
}

/*
 * Lazily built singleton that reads memcached.properties once, sets up a named memcached
 * connection pool, and then stores, reads and deletes objects in it by key. The private
 * constructor picks a plain SockIOPool or, when isSASL is true, a SchoonerSockIOPool with
 * username/password auth. Every later operation builds a fresh MemCachedClient bound to that same
 * poolName, so the pool and isSASL chosen at construction govern all client calls. Writes without
 * an explicit expiry expire expiryTime minutes after the call.
 */
package com.tallatro.ext.plugin.memcached;

import com.schooner.MemCached.AuthInfo;
import com.schooner.MemCached.SchoonerSockIOPool;
import com.whalin.MemCached.MemCachedClient;
import com.whalin.MemCached.SockIOPool;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

/**
 * Memcached处理工具类，需要在memcached.properties中配置
 */
public class MemcachedKit {
	private static MemcachedKit instance = null;
	private SchoonerSockIOPool schoonerPool = null;
	private SockIOPool pool = null;
	/**
	 * Set from the properties file; it also selects the client constructor in getMemCachedClient.
	 */
	private Boolean isSASL = false;
	private String poolName = "lbssock";
	/**
	 * Minutes added to the current time for writes that take no explicit expiry; 60 gives one
	 * hour.
	 */
	private int expiryTime = 60;

	/**
	 * 根据当前时间，返回expiryTime分钟后的时间
	 * @return
	 */
	private Date getExpiryDate() {
		Calendar calendar = Calendar.getInstance();
		long time = calendar.getTimeInMillis();
		// 60 minutes times 60 times 1000 adds 3,600,000 ms, so a call at 10:00 yields 11:00.
		time += expiryTime * 60 * 1000;
		calendar.setTimeInMillis(time);
		return calendar.getTime();
	}

	/**
	 * 根据当前时间，返回指定分钟后的时间
	 * @param expiryTime 分钟数
	 * @return
	 */
	public static Date getExpiryDate(int expiryTime) {
		Calendar calendar = Calendar.getInstance();
		long time = calendar.getTimeInMillis();
		// The 1000L makes the product long; for example, 30 minutes adds 1,800,000 ms.
		time += expiryTime * 60 * 1000L;
		calendar.setTimeInMillis(time);
		return calendar.getTime();
	}

	/**
	 * 获取单例
	 * @return
	 */
	public static synchronized MemcachedKit getInstance() {

		// getInstance is synchronized, so concurrent first calls build only one instance and one
		// pool.
		if (instance == null) {
			instance = new MemcachedKit();
		}

		return instance;
	}

	private MemcachedKit() {

		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		Properties props = new Properties();
		String serverlist = "127.0.0.1:11211";
		String userName = "";
		String password = "";
		int maxNum = 250;
		int minNum = 5;
		int initNum = 10;

		// Any failure here, such as a missing file, is printed, and the values already read or the
		// defaults are kept.
		try (InputStream input = cl.getResourceAsStream("memcached.properties")) {
			props.load(input);
			serverlist = props.getProperty("serverlist", "127.0.0.1:11211");
			poolName = props.getProperty("poolname", "lbssock");
			isSASL = Boolean.parseBoolean(props.getProperty("isSASL", "false"));
			// Credentials are read only when SASL is on; otherwise they stay empty.
			if (isSASL) {
				userName = props.getProperty("username", "");
				password = props.getProperty("password", "");
			}
			maxNum = Integer.parseInt(props.getProperty("maxconnection", "250"));
			minNum = Integer.parseInt(props.getProperty("minconnection", "5"));
			initNum = Integer.parseInt(props.getProperty("initconnection", "10"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A comma-separated list such as "a:11211,b:11211" yields two servers for the pool.
		String[] servers = serverlist.split(",");
		if (!isSASL) {
			// The pool is registered under poolName, which getMemCachedClient later uses to find
			// it.
			pool = SockIOPool.getInstance(poolName);
			pool.setServers(servers);
			pool.setFailover(true);
			pool.setInitConn(initNum);
			pool.setMinConn(minNum);
			pool.setMaxConn(maxNum);
			pool.setMaintSleep(30);
			pool.setNagle(false);
			pool.setSocketTO(0);
			pool.setAliveCheck(true);
			pool.initialize();
		} else {
			System.out.println("go to schooner sock io pool " + userName);
			schoonerPool = SchoonerSockIOPool.getInstance(poolName, AuthInfo.plain(userName, password));
			schoonerPool.setServers(servers);
			schoonerPool.setFailback(true);
			schoonerPool.setFailover(true);
			schoonerPool.setInitConn(initNum);
			schoonerPool.setMinConn(minNum);
			schoonerPool.setMaxConn(maxNum);
			schoonerPool.setMaintSleep(30);
			schoonerPool.setNagle(false);
			schoonerPool.setSocketTO(0);
			schoonerPool.setAliveCheck(true);
			schoonerPool.initialize();
		}

	}

	public boolean sessionExists(String id) {
		MemCachedClient mc = getMemCachedClient();
		return mc.keyExists(id);
	}

	/**
	 * The unchecked cast means a wrong T surfaces as a ClassCastException where the caller assigns
	 * the result.
	 */
	public <T> T getObject(String id) {
		MemCachedClient mc = getMemCachedClient();
		return (T) mc.get(id);
	}

	public void saveObject(String id, Object obj) {
		MemCachedClient mc = getMemCachedClient();
		// Replaces the value if the key exists and sets it otherwise; both expire expiryTime
		// minutes from now.
		if (mc.keyExists(id)) {
			mc.replace(id, obj, getExpiryDate());
		} else {
			mc.set(id, obj, getExpiryDate());
		}
	}

	/**
	 * Writes under the fixed key "memcached" and returns the client's success flag;
	 * MemcachedPlugin's maintenance thread calls this every interval.
	 */
	public boolean saveObject(Object obj) {
		String id = "memcached";
		MemCachedClient mc = getMemCachedClient();
		if (mc.keyExists(id)) {
			return mc.replace(id, obj, getExpiryDate());
		}
		return mc.set(id, obj, getExpiryDate());
	}

	public void saveObject(String id, Object obj, Date expiryDate) {
		MemCachedClient mc = getMemCachedClient();
		if (mc.keyExists(id)) {
			// A null expiryDate calls the overloads that take no expiry argument.
			if (expiryDate == null)
				mc.replace(id, obj);
			else
				mc.replace(id, obj, expiryDate);
		} else {
			if (expiryDate == null)
				mc.set(id, obj);
			else
				mc.set(id, obj, expiryDate);
		}
	}

	public void removeObject(String id) {
		MemCachedClient mc = getMemCachedClient();
		mc.delete(id);
	}

	/**
	 * Builds a new client on each call on top of the shared pool named poolName, so the
	 * constructor must have initialized that pool first.
	 */
	private MemCachedClient getMemCachedClient() {
		MemCachedClient mc;
		if (isSASL) {
			mc = new MemCachedClient(poolName, true, true);
		} else {
			mc = new MemCachedClient(poolName);
		}
		return mc;
	}
}

/*
 * JFinal plugin that writes to memcached on start and keeps a daemon thread rewriting a fixed key
 * at every interval. start first writes the key "memcached", which also builds the MemcachedKit
 * singleton and its pool. stop sets the thread's flag and interrupts it.
 */
package com.tallatro.ext.plugin.memcached;

import com.jfinal.log.Logger;
import com.jfinal.plugin.IPlugin;

/**
 * Memcached插件，启动后由后台线程定时写入数据保持连接
 */
public class MemcachedPlugin implements IPlugin {

	MaintThread maintThread = null;
	protected final Logger logger = Logger.getLogger(getClass());

	@Override
	public boolean start() {
		// This first call constructs the MemcachedKit singleton, so the pool exists before the
		// thread's first write.
		MemcachedKit.getInstance().saveObject("memcached", "start");
		// Keeps a second call to start from launching another thread.
		if (maintThread == null) {
			maintThread = new MaintThread();
			maintThread.start();
		}
		return true;
	}

	@Override
	public boolean stop() {
		if (maintThread != null) {
			// interrupt() wakes the sleep, and the loop ends on stopThread.
			maintThread.stopThread();
		}
		return true;
	}

	protected static class MaintThread extends Thread {
		protected static final Logger LOG = Logger.getLogger(MaintThread.class);
		/**
		 * Milliseconds between writes; 20000 means one write every 20 seconds.
		 */
		private long interval = 20000L;
		private boolean stopThread = false;
		private boolean running;

		protected MaintThread() {
			setDaemon(true);
			setName("MemcachedKitMaint");
		}

		public void setInterval(long interval) {
			this.interval = interval;
		}

		public boolean isRunning() {
			return running;
		}

		public void stopThread() {
			stopThread = true;
			this.interrupt();
		}

		@Override
		public void run() {
			running = true;
			while (!stopThread) {
				try {
					Thread.sleep(interval);
					// Both branches print the same text, so the write result changes nothing but
					// the branch taken.
					if (MemcachedKit.getInstance().saveObject("start")) {
						if (LOG.isWarnEnabled()) {
							System.out.println("memcached is living");
						}
					} else {
						if (LOG.isWarnEnabled()) {
							System.out.println("memcached is living");
						}
					}
				} catch (Exception e) {
					if (LOG.isErrorEnabled()) {
						System.out.println(e);
					}
					// The interrupt from stop() ends the loop; after any other exception the next
					// interval writes again.
				}
			}
			running = false;
		}
	}
}

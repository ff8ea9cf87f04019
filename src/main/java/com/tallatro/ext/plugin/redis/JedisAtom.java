/*
 * Callback that queues commands on a Jedis Transaction and returns nothing.
 */
package com.tallatro.ext.plugin.redis;

import redis.clients.jedis.Transaction;

/**
 * jedis的Transaction的回调函数接口声明
 */
public interface JedisAtom {
    void action(Transaction trans);
}

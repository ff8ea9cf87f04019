/*
 * Callback that runs commands on a given Jedis connection and returns T.
 */
package com.tallatro.ext.plugin.redis;

import redis.clients.jedis.Jedis;

/**
 * jedis回调操作
 */
public interface JedisAction<T> {
    T action(Jedis jedis);
}

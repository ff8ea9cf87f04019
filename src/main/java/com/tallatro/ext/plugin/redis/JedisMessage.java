/*
 * Consumer callback that receives one Serializable message of type T.
 */
package com.tallatro.ext.plugin.redis;

import java.io.Serializable;

/**
 * 消息处理函数接口声明，如消费者
 */
public interface JedisMessage<T extends Serializable> {
    void onMessage(T t);
}

/*
 * Receives one JMS Message from the queue and runs its business handling.
 */
package com.tallatro.ext.plugin.jms;

import javax.jms.Message;

/**
 * 消息消费者：用来处理消息队列进来的业务
 */
public interface IMessageHandler {

    void handleMessage(Message message);

}

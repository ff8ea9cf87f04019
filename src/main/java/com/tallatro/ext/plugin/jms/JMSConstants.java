/*
 * Holds the property name under which a JMS message carries its type.
 */
package com.tallatro.ext.plugin.jms;

public interface JMSConstants {

    // 消息体type
    String JMS_MESSAGE_TYPE = "msgType";

}

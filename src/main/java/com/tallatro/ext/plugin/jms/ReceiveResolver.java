/*
 * Callback that handles a received Serializable payload and may throw any Exception.
 */
package com.tallatro.ext.plugin.jms;

import java.io.Serializable;

public interface ReceiveResolver {

    public void resolve(Serializable obj) throws Exception;
}

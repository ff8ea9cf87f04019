package com.tallatro.ext.interceptor.syslog;

import com.jfinal.core.Controller;

import java.util.Map;

/**
 * Pluggable SysLog handling: processing a record, resolving the user name from a controller, and
 * formatting a message with named parameters.
 */
public interface LogProcessor {

	/**
	 * 处理日志
	 * @param sysLog
	 */
	void process(SysLog sysLog);

	/**
	 * 获取用户名
	 * @param c
	 * @return
	 */
	String getUsername(Controller c);

	/**
	 * 格式化消息
	 * @param msg
	 * @param param
	 * @return
	 */
	String formatMessage(String msg, Map<String, String> param);

}

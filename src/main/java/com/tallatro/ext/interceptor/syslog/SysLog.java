package com.tallatro.ext.interceptor.syslog;

/**
 * 系统日志记录，交由LogProcessor处理
 */
public class SysLog {
}

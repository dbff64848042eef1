/*
 * Holds compile-time constants: a debug-logging switch, set off, and a name.
 */
package me.dalrovex.tools.config;

/**
 * 基础配置
 * 
 */
public class BaseC {

	/**
	 * 配置信息 可直接改该类命令
	 */
	public static class Config {
		public static final boolean DEBUG_LOG = false;
		public static final String NAME = "config";
	}

}

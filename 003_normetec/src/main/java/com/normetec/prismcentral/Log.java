/*
 * Static facade over a single log4j 1.2 logger named "prism". Each method passes its message, and
 * a throwable where one is given, to the matching level, so what appears follows that logger's
 * configured level and appenders.
 */
package com.normetec.prismcentral;

import org.apache.log4j.Logger;

/**
 * Journal de l'application (log4j 1.2).
 */
public final class Log {

	private static final Logger logger = Logger.getLogger("prism");

	/**
	 * The private constructor keeps the class usable only through its static methods.
	 */
	private Log() {
	}

	public static void debug(Object message) {
		logger.debug(message);
	}

	public static void info(Object message) {
		logger.info(message);
	}

	public static void warn(Object message) {
		logger.warn(message);
	}

	public static void warn(Object message, Throwable t) {
		logger.warn(message, t);
	}

	public static void error(Object message) {
		logger.error(message);
	}

	public static void error(Object message, Throwable t) {
		logger.error(message, t);
	}
}

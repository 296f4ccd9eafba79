/*
 * Reports an error by logging its full stack trace through LogConfig as a single error-level
 * entry.
 */
package com.jalladex.controller.mainactivity;

import android.util.Log;

import errorreporting.ErrorReporter;
import logging.LogConfig;

class DefaultErrorReporter extends ErrorReporter
{
	@Override
	public void report(final Throwable error)
	{
		LogConfig.log(LogConfig.Level.ERROR, Log.getStackTraceString(error));
	}
}

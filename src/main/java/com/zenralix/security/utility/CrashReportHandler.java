/*
 * Catches uncaught exceptions and stores the full stack trace under last_error_report for
 * ErrorReporter to send on a later run. The finally block always hands the exception on to the
 * wrapped handler, even if saving fails.
 */
package com.zenralix.security.utility;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.zenralix.security.Preferences;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter stringWriter = new StringWriter();
            ex.printStackTrace(new PrintWriter(stringWriter));
            Preferences.putString("last_error_report", stringWriter.toString());
        } finally {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}

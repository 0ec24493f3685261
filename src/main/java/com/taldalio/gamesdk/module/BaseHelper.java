/*
 * Base for module helpers that prefixes every log line with the subclass's tag from setLogTag,
 * joined by a comma, and sends it to MkLog at info, debug, warn or error level.
 */
package com.taldalio.gamesdk.module;

import com.taldalio.gamesdk.util.MkLog;

public abstract class BaseHelper {
    public abstract String setLogTag();

    public void printInfoLog(String msg) {
        MkLog.i(setLogTag() + ", " + msg);
    }

    public void printDebugLog(String msg) {
        MkLog.d(setLogTag() + ", " + msg);
    }

    public void printWarnLog(String msg) {
        MkLog.w(setLogTag() + ", " + msg);
    }

    public void printErrorLog(String msg) {
        MkLog.e(setLogTag() + ", " + msg);
    }

    public void printErrorLog(String msg, Throwable throwable) {
        MkLog.e(setLogTag() + ", " + msg, throwable);
    }
}

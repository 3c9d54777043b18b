/*
 * Static wrapper over android.util.Log that drops messages below a global level or while a global
 * switch is off. Messages that pass are written under one shared tag, each prefixed by a header
 * naming the time, the thread and the calling class, method, file and line. The tag, switch and
 * level are static, so any setter call changes every later log call in the process.
 */
package com.talladex.interphone.videoSupport.support.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	/**
	 * Arguments fill in as date, thread, full class name, method, file name and line, giving
	 * "[date thread pkg.Cls.method(File.java:42)]: ".
	 */
	private final static String HEADER_FORMAT="[%s %s %s.%s(%s:%s)]: ";
	
	private static boolean logFlag = true;
	
	/**
	 * Compared against the android.util.Log priority constants, which rise from VERBOSE through
	 * DEBUG, INFO and WARN to ERROR.
	 */
	private static int logLevel = Log.VERBOSE;
	
	private static String tag = "EGLogger";
	
	/**
	 * The only instance, used just to reach the private getFunctionName from the static methods.
	 */
	private static Logger mLog = new Logger();
	
	
	private Logger(){
		
	}
	
	public static void setLogTag(String tag){
		Logger.tag = tag;
	}
	
	public static void setLogFlag(boolean flag){
		Logger.logFlag = flag;
	}
	
	public static void setLogLevel(int level){
		Logger.logLevel = level;
	}
	
	public static Logger getLogger(){
		return mLog;
	}
	
	/**
	 * Builds the header for the code that called a public level method.
	 */
	private String getFunctionName() {
		// A new formatter is created on each call, so no formatter object is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(new Date());
		String threadName = Thread.currentThread().getName();

		// Frame 0 is this method and frame 1 is the level method such as i or e, so frame 2 is the
		// code that called the logger; with fewer frames the fields stay empty.
		StackTraceElement[] sts = new Throwable().getStackTrace();
		String fullClassName = "";
		String className = "";
		String methodName = "";
		String line = "";
		if (sts != null) {
			if (sts.length >= 3) {
				fullClassName = sts[2].getClassName();
				className = sts[2].getFileName();
				line = String.valueOf(sts[2].getLineNumber());
				methodName = sts[2].getMethodName();
			}
		}

		return String.format(HEADER_FORMAT, date, threadName, fullClassName,
				methodName, className, line);
	}
	
	public static void i(String msg) {
		// With setLogLevel(Log.WARN), INFO is below WARN, so this returns early while w and e
		// still log.
		if(!logFlag || logLevel > Log.INFO) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.i(tag, functionName + msg);
		} else {
			Log.i(tag, msg);
		}
	}
	
	public static void i(String msg, Throwable tr) {
		if(!logFlag || logLevel > Log.INFO) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.i(tag, functionName + msg, tr);
		} else {
			Log.i(tag, msg, tr);
		}
	}
	
	public static void v(String msg){
		if(!logFlag || logLevel > Log.VERBOSE) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.v(tag, functionName + msg);
		} else {
			Log.v(tag, msg);
		}
	}
	
	public static void v(String msg, Throwable tr){
		if(!logFlag || logLevel > Log.VERBOSE) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.v(tag, functionName + msg, tr);
		} else {
			Log.v(tag, msg, tr);
		}
	}
	
	public static void w(String msg){
		if(!logFlag || logLevel > Log.WARN) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.w(tag, functionName + msg);
		} else {
			Log.w(tag, msg);
		}
	}
	
	public static void w(String msg, Throwable tr){
		if(!logFlag || logLevel > Log.WARN) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.w(tag, functionName + msg, tr);
		} else {
			Log.w(tag, msg, tr);
		}
	}
	
	public static void e(String msg){
		if(!logFlag || logLevel > Log.ERROR) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.e(tag, functionName + msg);
		} else {
			Log.e(tag, msg);
		}
	}
	
	public static void e(String msg, Throwable tr){
		if(!logFlag || logLevel > Log.ERROR) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.e(tag, functionName + msg, tr);
		} else {
			Log.e(tag, msg, tr);
		}
	}
	
	/**
	 * Logs with no header and the fixed message "none", leaving the throwable's stack trace to
	 * show where it came from.
	 */
	public static void e(Throwable tr){
		if(!logFlag || logLevel > Log.ERROR) return;
		Log.e(tag, "none", tr);
	}
	
	public static void d(String msg){
		if(!logFlag || logLevel > Log.DEBUG) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.d(tag, functionName + msg);
		} else {
			Log.d(tag, msg);
		}
	}
	
	public static void d(String msg, Throwable tr){
		if(!logFlag || logLevel > Log.DEBUG) return;
		String functionName = mLog.getFunctionName();
		if (functionName != null) {
			Log.d(tag, functionName + msg, tr);
		} else {
			Log.d(tag, msg, tr);
		}
	}
}

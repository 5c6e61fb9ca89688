/*
 * Static helpers that forward messages to LogM, tagged with the calling class's name unless the
 * caller passes a tag. The one-argument and print methods read a fresh stack trace to find their
 * caller, so the private helpers assume they are called directly from a public method here: frame
 * 0 is the helper, frame 1 the public method, frame 2 the caller.
 */
package com.alrora.cheesedroid.utils;

import com.alrora.cheesedroid.LogM;

/**
 * Log统一管理类
 * 
 */
public final class LogUtils
{

	/**
	 * Throwing rather than only being private also stops creation through reflection.
	 */
	private LogUtils()
	{
		/* cannot be instantiated */
		throw new Error("Do not need instantiate!");
	}

	public static final boolean DEBUG_SYSOUT = false;

	public static final int DEBUG_LEVEL = 0;

	/**
	 * A null argument is logged as the text "obj == null" instead of failing on toString; d, i, w,
	 * e and wtf below do the same.
	 */
	public static void v(final Object str)
	{
		LogM.v(getClassName(), str != null ? str.toString() : "obj == null");
	}

	public static void d(Object str)
	{
		LogM.d(getClassName(), str != null ? str.toString() : "obj == null");
	}

	public static void i(Object str)
	{
		LogM.i(getClassName(), str != null ? str.toString() : "obj == null");
	}

	public static void w(Object str)
	{
		LogM.w(getClassName(), str != null ? str.toString() : "obj == null");
	}

	public static void e(Object str)
	{
		LogM.e(getClassName(), str != null ? str.toString() : "obj == null");
	}

	public static void wtf(Object str)
	{
		LogM.wtf(getClassName(), str != null ? str.toString() : "obj == null");
	}

	public static void v(String tag, String str)
	{
		LogM.v(tag, str);
	}

	public static void d(String tag, String str)
	{
		LogM.d(tag, str);
	}

	public static void i(String tag, String str)
	{
		LogM.i(tag, str);
	}

	public static void w(String tag, String str)
	{
		LogM.w(tag, str);
	}

	public static void e(String tag, String str)
	{
		LogM.e(tag, str);
	}

	public static void wtf(String tag, String str)
	{
		LogM.wtf(tag, str);
	}

	/**
	 * 打印当前在哪个文件哪个类哪个方法中,并执行到哪一行
	 */
	public static void print()
	{
		LogM.v(getClassName(), callMethodAndLine());
	}

	/**
	 * 打印当前在哪个文件哪个类哪个方法中,并执行到哪一行,还有打印出对象
	 *
	 * @param printObject 要打印的对象
	 */
	public static void print(Object printObject)
	{
		// With a null object only a " ##" marker comes before the location, so the line still
		// shows where it was reached.
		LogM.d(
				getClassName(),
				printObject != null ? printObject.toString() + "                    ----    " + callMethodAndLine() : " ##                 ----    " + callMethodAndLine());
	}

	public static void printError(Object printObject)
	{
		LogM.e(
				getClassName(),
				printObject != null ? printObject.toString() + "                    ----    " + callMethodAndLine() : " ##                     ----    "
						+ callMethodAndLine());
	}

	/**
	 * 打印当前位置及完整的调用层次
	 */
	public static void printCallHierarchy()
	{
		LogM.v(getClassName(), callMethodAndLine() + getCallHierarchy());
	}

	/**
	 * 打印mylog
	 * 
	 * @param printObject
	 */
	public static void printMyLog(Object printObject)
	{
		// The fixed tag "MYLOG" replaces the caller's class, so these lines can be filtered
		// together.
		LogM.d(
				"MYLOG",
				printObject != null ? printObject.toString() + "                    ----    " + callMethodAndLine() : " ##                 ----    " + callMethodAndLine());
	}

	private static String getCallHierarchy()
	{
		String levelString = "";
		StackTraceElement[] traces;
		Exception ex = new Exception();
		traces = ex.getStackTrace();
		// Starting at 2 skips getCallHierarchy and printCallHierarchy; each later frame is
		// appended as class.method():line after "\r\t", innermost first.
		for (int i = 2; i < traces.length; i++)
		{
			StackTraceElement temp = traces[i];

			levelString += "\r\t" + temp.getClassName() + "." + temp.getMethodName() + "():" + temp.getLineNumber();
		}
		return levelString;
	}

	private static String getClassName()
	{
		// Index 2 is the class that called the public logging method; routing this through one
		// more helper would shift the answer by a frame.
		return new Exception().getStackTrace()[2].getClassName();
	}

	private static String callMethodAndLine()
	{
		String result = "at ";
		// Same frame rule as getClassName; the result reads like "at com.x.Foo.bar(Foo.java:42)
		// ".
		StackTraceElement caller = new Exception().getStackTrace()[2];
		result += caller.getClassName();
		result += ".";
		result += caller.getMethodName();
		result += "(";
		result += caller.getFileName();
		result += ":";
		result += caller.getLineNumber();
		result += ")  ";
		return result;
	}
}

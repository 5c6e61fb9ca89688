/*
 * Reads and writes single values in named SharedPreferences files belonging to the Context given
 * at construction. Every method looks the file up by name in private mode on each call, so nothing
 * is cached and each call may target a different file. The overloads differ only by value type and
 * are chosen by the static type of the last argument: getSharedPref(f, k, 0) reads an int, while
 * passing 0L reads a long. Each setter writes one key and commits before returning.
 */
package com.alrora.cheesedroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences读写工具类
 * 
 */
public class SharedPrefUtils
{
	private Context context;

	public SharedPrefUtils(Context context)
	{
		super();
		this.context = context;
	}

	public String getSharedPref(String filename, String prefName, String def)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// def comes back only when the key is missing; a key holding another type, such as a
		// boolean, makes SharedPreferences throw ClassCastException.
		return settings.getString(prefName, def);
	}

	public void setSharedPref(String filename, String prefName, String prefstr)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(prefName, prefstr);
		// commit blocks until the change is written; its boolean result is not passed back to the
		// caller.
		editor.commit();
	}

	public void clearSharedPrefFile(String filename)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Removes every key in the file, including ones written elsewhere, and commits at once.
		editor.clear();
		editor.commit();
	}

	public boolean getSharedPref(String filename, String prefName, boolean def)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return settings.getBoolean(prefName, def);
	}

	public void setSharedPref(String filename, String prefName, boolean prefstr)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(prefName, prefstr);
		editor.commit();
	}

	/**
	 * int and long are stored as distinct types, so a value saved with setSharedPref(f, k, 5L)
	 * cannot be read through this overload.
	 */
	public int getSharedPref(String filename, String prefName, int def)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return settings.getInt(prefName, def);
	}

	public void setSharedPref(String filename, String prefName, int prefstr)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(prefName, prefstr);
		editor.commit();
	}

	public long getSharedPref(String filename, String prefName, long def)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return settings.getLong(prefName, def);
	}

	public void setSharedPref(String filename, String prefName, long prefstr)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(prefName, prefstr);
		editor.commit();
	}

	public float getSharedPref(String filename, String prefName, float def)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// A value saved through the int or long overload is not converted to float here.
		return settings.getFloat(prefName, def);
	}

	public void setSharedPref(String filename, String prefName, float prefstr)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(prefName, prefstr);
		editor.commit();
	}

	public Set<String> getSharedPref(String filename, String prefName, Set<String> def)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// When the key is absent, the def object itself is returned, so callers comparing against
		// it can detect a missing key.
		return settings.getStringSet(prefName, def);
	}

	public void setSharedPref(String filename, String prefName, Set<String> prefstr)
	{
		SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putStringSet(prefName, prefstr);
		editor.commit();
	}
}

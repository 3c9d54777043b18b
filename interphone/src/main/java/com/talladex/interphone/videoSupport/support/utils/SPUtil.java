/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed setter
 * or getter from the value's simple class name.
 */
package com.talladex.interphone.videoSupport.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SPUtil
{
	private static final String FILE_NAME = "galdetiaVideo";

	public static void saveData(Context context, String key, Object object)
	{
		// A null value is ignored, since its class can't be read.
		if (object == null)
		{
			return ;
		}
		String className = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
			Context.MODE_PRIVATE);
		Editor et = sp.edit();
		if ("Integer".equals(className))
		{
			et.putInt(key, (int) object);
		}
		else if ("Boolean".equals(className))
		{
			et.putBoolean(key, (boolean) object);
		}
		else if ("String".equals(className))
		{
			et.putString(key, (String) object);
		}
		else if ("Float".equals(className))
		{
			et.putFloat(key, (float) object);
		}
		else if ("Long".equals(className))
		{
			et.putLong(key, (long) object);
		}
		// commit writes synchronously. An unsupported type, such as a Double, still commits an
		// editor with no changes.
		et.commit();
	}

	public static Object getData(Context context, String key, Object object)
	{
		Object ret = null;
		// The default value also selects the type, so it must be non-null: getData(ctx, "k",
		// false) returns the stored Boolean or false. Unsupported types return null.
		String className = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
			Context.MODE_PRIVATE);
		if ("Integer".equals(className))
		{
			ret = sp.getInt(key, (int) object);
		}
		else if ("Boolean".equals(className))
		{
			ret = sp.getBoolean(key, (boolean) object);
		}
		else if ("String".equals(className))
		{
			ret = sp.getString(key, (String) object);
		}
		else if ("Float".equals(className))
		{
			ret = sp.getFloat(key, (float) object);
		}
		else if ("Long".equals(className))
		{
			ret = sp.getLong(key, (long) object);
		}
		return ret;
	}

	public static void remove(Context context, String key)
	{
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
			Context.MODE_PRIVATE);
		Editor et = sp.edit();
		et.remove(key);
		et.commit();
	}
}

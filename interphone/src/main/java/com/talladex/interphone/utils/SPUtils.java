/*
 * Wraps one private SharedPreferences file named by FILE_NAME, picking the typed getter or setter
 * from the runtime class of the value or default passed in. put and get get their Context from
 * ContextHelper, while the other methods take one from the caller; all of them reach the same
 * file. Every write goes through SharedPreferencesCompat, which calls the editor's apply when it
 * can be found and otherwise commit.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talladex.interphone.home.help.ContextHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "sp_data";


    /**
     * String, Integer, Boolean, Float and Long use their typed puts; any other class is stored as
     * its toString(), so a Double 1.5 is saved as the String "1.5". A null object reaches the last
     * branch and throws NullPointerException.
     */
    public static void put( String key,Object object) {

        SharedPreferences sp = ContextHelper.get().context().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }


    /**
     * The default's class picks the getter, so it must match the stored type: reading a key saved
     * as an int with a String default makes getString throw ClassCastException. A null default, or
     * one of another class such as Double, returns null without reading the file.
     */
    public static Object get( String key, Object defaultObject) {
        SharedPreferences sp = ContextHelper.get().context().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }


    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);

        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();

        SharedPreferencesCompat.apply(editor);
    }


    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }


    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Writes the same file as put, so a number stored here can be read back with get and an
     * Integer default.
     */
    public static void putNumber(Context context,String key, int number) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(key,number);

        SharedPreferencesCompat.apply(editor);
    }

    public static int getNumber(Context context,String key,  int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

      return sp.getInt(key,defaultValue);
    }



    /**
     * Looks up Editor.apply once, when this class is first used, and keeps it in sApplyMethod for
     * every later write.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();


        /**
         * A null return means apply could not be found, and every apply() call below then falls
         * through to commit.
         */
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }


        /**
         * apply updates memory at once and writes to disk in the background with no result, while
         * commit writes synchronously. Reflection errors are swallowed on purpose so the commit
         * fallback still runs.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached only when apply was not found or invoking it threw.
            editor.commit();
        }
    }


}

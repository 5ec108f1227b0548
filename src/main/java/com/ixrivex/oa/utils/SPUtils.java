/*
 * Keeps one cached wrapper per SharedPreferences file and reads and writes values according to
 * their runtime type. init must run before the first getInstance or getDefault, because building a
 * wrapper without a stored context throws NullPointerException. getInstance looks up the file name
 * in the static instances map; on a miss the constructor opens the file, and then both the file
 * and the wrapper are cached. The static preferences and instance fields are reassigned during
 * lookups, so they point to the file asked for most recently, not to a fixed file.
 */
package com.ixrivex.oa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:  SharedPreferences工具类
 */
@SuppressWarnings("ALL")
public class SPUtils {

    public static final String userInfoFileName = "USER_INFO";

    public static SPUtils instance;
    private static Context appContext;
    public static SharedPreferences preferences;
    private static Map<String, SharedPreferences> instances = new HashMap<>();
    private static Map<String, SPUtils> spUtilsInstances = new HashMap<>();
    private final SharedPreferences sharedPreferences;

    private SPUtils(String fileName) {
        if (null == appContext) {
            throw new NullPointerException("SPUtils的context不能为null");
        }
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences = preferences;
    }

    public static SPUtils getDefault() {
        return getInstance(userInfoFileName);
    }

    public static SPUtils getInstance(String fileName) {
        // This lookup also resets the static field. On a miss it is null here, and the constructor
        // sets it, so the put below must come after the constructor call.
        preferences = instances.get(fileName);
        if (null == preferences) {
            instance = new SPUtils(fileName);
            instances.put(fileName, preferences);
            spUtilsInstances.put(fileName, instance);
        }
        // The wrapper map is read after a hit as well, so repeated calls for "USER_INFO" return
        // the same object.
        return spUtilsInstances.get(fileName);
    }

    public static void init(Context context) {
        // Storing the application context means the static field doesn't hold an Activity that was
        // passed in.
        appContext = context.getApplicationContext();
    }

    public void clear2() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * 判断是否存在某个key值
     *
     * @param key
     * @return
     */
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 通过T来区分不同类型数据，暂不支持set<> ?> map<>
     *
     * @param key
     * @param defValue
     * @return
     */
    @SuppressWarnings("unchecked")
    public Object getValue(String key, Object defValue) {
        // The runtime type of the default chooses the getter: getValue("age", 0) reads with
        // getInt. A null default, or a type not listed here such as Double, returns the default
        // without reading the key.
        if (defValue instanceof String) {
            return sharedPreferences.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defValue);
        } else {
            return defValue;
        }
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * T is inferred from the default, so getWithDefault("n", 5L) returns a Long read with getLong.
     */
    public <T> T getWithDefault(String key, T defValue) {
        //noinspection unchecked
        return (T) getValue(key, defValue);
    }

    /**
     * Keys come from every public method whose name starts with "get" or "is", inherited ones
     * included. The prefix is dropped and the next letter lowercased: getUserName gives
     * "userName", isVip gives "vip", and getClass gives "class". If one of the listed reflection
     * exceptions occurs, it is logged and the map is returned with the entries collected so far.
     */
    public Map<String, Object> toMap(Object object) {
        Map<String, Object> hashMap = new HashMap<>();
        try {
            Class target = Class.forName(object.getClass().getName());
            Method[] methods = target.getMethods();

            for (Method method : methods) {
                String name = method.getName();
                if (name.startsWith("get")) {
                    name = name.substring(3);
                } else if (name.startsWith("is")) {
                    name = name.substring(2);
                } else {
                    continue;
                }

                name = name.substring(0, 1).toLowerCase() + name.substring(1);
                hashMap.put(name, method.invoke(object));
            }
        } catch (ClassNotFoundException e) {
            PelvaraLog.debugWithCaller(e.toString());
        } catch (IllegalAccessException e) {
            PelvaraLog.debugWithCaller(e.toString());
        } catch (InvocationTargetException e) {
            PelvaraLog.debugWithCaller(e.toString());
        }
        return hashMap;
    }


    /**
     * Each supported type gets its own editor and an asynchronous apply. Null is stored as "", and
     * any other type as its toString, so a Double 1.5 is saved as the String "1.5" and must be
     * read back with a String default.
     */
    public void putValue(String key, Object value) {
        if (value instanceof String) {
            sharedPreferences.edit().putString(key, (String) value).apply();
        } else if (value instanceof Integer) {
            sharedPreferences.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Boolean) {
            sharedPreferences.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            sharedPreferences.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            sharedPreferences.edit().putLong(key, (Long) value).apply();
        } else if(value == null) {
            sharedPreferences.edit().putString(key, "").apply();
        } else {
            sharedPreferences.edit().putString(key, value.toString()).apply();
        }
    }

    /**
     * 存入一个map集合
     *
     * @param map
     */
    public void putAll(Map<String, Object> map) {
        // Each entry goes through putValue with its own apply, so the map isn't saved as one
        // batch.
        for (String s : map.keySet()) {
            putValue(s, map.get(s));
        }
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public void remove2(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * 存入一个泛型值
     *
     * @param key
     * @param value
     */
    public <T> void put(String key, T value) {
        putValue(key, value);
    }
}

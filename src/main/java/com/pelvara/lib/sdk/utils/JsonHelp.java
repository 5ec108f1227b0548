/*
 * Reads values out of parsed JSON by slash-separated paths, and builds JSON with chaining helpers.
 * getValueByPath walks JSONObject keys and JSONArray indexes recursively. Each typed getter calls
 * it once and coerces the result, returning 0, false, "" or a new empty container when the path is
 * missing or the type does not fit. The put and append helpers change and return the container
 * they were given. Gson parsing and serialization share one static instance, and each call holds
 * its lock.
 */
package com.pelvara.lib.sdk.utils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelvara.lib.sdk.log.PelvaraLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelp {

    /**
     * Shared by fromJson and toJsonString; both synchronize on it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Parse errors from Gson are not caught and reach the caller.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        synchronized (GSON) {
            return GSON.fromJson(json, cls);
        }
    }

    /**
     * Tries an object first, then an array. Text that is neither, or null, gives null.
     */
    public static Object parseJsonOrArray(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
        }

        try {
            return new JSONArray(json);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * @param path like: a/b/c is in object, get a.b.c
     * @param path like: 2/b is in array Arr, get Arr[2].b
     */
    public static Object getValueByPath(Object root, String path) {
        // Handles one segment per call: the text before the first slash is looked up in root, and
        // the rest is passed on. Example: data/items/0/name reads key data, then key items, then
        // index 0, then key name. A missing key or a bad or out-of-range index throws inside the
        // try and gives null. A path that continues past a value that is neither an object nor an
        // array also gives null. A trailing slash looks up an empty key at the next level.
        if (root == null || path == null) {
            return null;
        }

        int ci = path.indexOf('/');
        String key = null;
        if (ci >= 0) {
            key = path.substring(0, ci);
            path = path.substring(ci + 1);
        } else {
            key = path;
            path = null;
        }

        Object nextRoot = null;

        try {

            if (root instanceof JSONObject) {
                nextRoot = ((JSONObject) root).get(key);
            } else if (root instanceof JSONArray) {
                // Indexes are parsed as doubles and truncated, so 2 and 2.0 both select element 2.
                nextRoot = ((JSONArray) root).get((int) Double.parseDouble(key));
            }

            if (nextRoot != null && path != null) {
                return getValueByPath(nextRoot, path);
            }

        } catch (Exception e) {
        }

        return nextRoot;
    }

    public static boolean getBoolean(Object jsonObject, String path) {

        Object object = getValueByPath(jsonObject, path);
        if (object == null) {
            return false;
        }

        // Strings: true and false in any case map directly, "0" and "" give false, and any other
        // text, such as "no", gives true. Numbers use intValue, so 0.5 counts as false.
        // JSONObject.NULL and containers give false.
        if (object instanceof Boolean) {
            return (boolean) object;
        } else if (object instanceof String) {
            String s = (String) object;
            if ("true".equalsIgnoreCase(s)) {
                return true;
            } else if ("false".equalsIgnoreCase(s)) {
                return false;
            } else if ("0".equalsIgnoreCase(s) || s.length() == 0) {
                return false;
            } else {
                return true;
            }
        } else if (object instanceof Number) {
            Number n = ((Number) object);
            if (n.intValue() == 0) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * A missing path and an unparseable string both give 0.0, the same as a stored zero.
     */
    public static double getDouble(Object jsonObject, String path) {

        Object object = getValueByPath(jsonObject, path);

        if (object == null) {
            return 0.0d;
        }

        if (object instanceof Double) {
            return (double) object;
        } else if (object instanceof Number) {
            return ((Number) object).doubleValue();
        } else if (object instanceof String) {
            try {
                return Double.valueOf((String) object);
            } catch (NumberFormatException ee) {
            }
        }

        return 0.0d;
    }

    /**
     * Strings are parsed as doubles and then truncated, so "3.9" gives 3 and "1e3" gives 1000.
     * Other numbers use intValue.
     */
    public static int getInt(Object jsonObject, String path) {

        Object object = getValueByPath(jsonObject, path);
        if (object == null) {
            return 0;
        }

        if (object instanceof Integer) {
            return (int) object;
        } else if (object instanceof Number) {
            return ((Number) object).intValue();
        } else if (object instanceof String) {
            try {
                return (int) Double.parseDouble((String) object);
            } catch (NumberFormatException ee) {
            }
        }

        return 0;
    }

    /**
     * The empty array returned on a mismatch is new and not linked to the root, so writes to it
     * are not seen elsewhere.
     */
    public static JSONArray getJsonArray(Object jsonObject, String path) {
        Object result = getValueByPath(jsonObject, path);
        if (result instanceof JSONArray) {
            return (JSONArray) result;
        } else {
            return new JSONArray();
        }
    }

    public static JSONObject getJsonObject(Object jsonObject, String path) {
        Object result = getValueByPath(jsonObject, path);
        if (result instanceof JSONObject) {
            return (JSONObject) result;
        } else {
            return new JSONObject();
        }
    }

    /**
     * Only a JSONObject or JSONArray is passed through. Anything else, including a missing path,
     * becomes a new empty JSONObject.
     */
    public static Object getJsonOrNew(Object jsonObject, String path) {
        Object result = getValueByPath(jsonObject, path);
        if (result instanceof JSONObject || result instanceof JSONArray) {
            return result;
        } else {
            return new JSONObject();
        }
    }

    /**
     * Works like getInt but in long range. A double parsed from a string is cast, so values beyond
     * long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static long getLong(Object jsonObject, String path) {

        Object object = getValueByPath(jsonObject, path);
        if (object == null) {
            return 0L;
        }

        if (object instanceof Long) {
            return (long) object;
        } else if (object instanceof Number) {
            return (long) ((Number) object).longValue();
        } else if (object instanceof String) {
            try {
                return (long) Double.parseDouble((String) object);
            } catch (NumberFormatException ee) {
            }
        }

        return 0L;
    }

    public static String getString(Object jsonObject, String path) {
        Object object = getValueByPath(jsonObject, path);
        if (object == null) {
            return "";
        }

        if (object instanceof String) {
            return (String) object;
        } else {
            // JSONObject.NULL renders as "null", numbers and booleans as their text, and
            // containers as compact JSON.
            String st = String.valueOf(object);
            return st == null ? "" : st;
        }
    }

    public static long[] toLongArray(org.json.JSONArray array) {

        if (array == null) {
            return new long[]{};
        }

        long[] resultArr = new long[array.length()];

        try {
            // getLong coerces numeric strings. The first entry that fails ends the loop, leaving
            // that slot and later ones at 0, and the partly filled array is still returned.
            for (int i = 0; i < array.length(); i++) {
                resultArr[i] = array.getLong(i);
            }
        } catch (JSONException e) {

            PelvaraLog.errorTag(Utils.class.getName(), e.toString());
        }

        return resultArr;
    }

    public static String[] toStringArray(org.json.JSONArray array) {

        if (array == null) {
            return new String[]{};
        }

        String[] resultArr = new String[array.length()];

        try {
            // As in toLongArray, a failure ends the loop, and the slots not yet filled stay null.
            for (int i = 0; i < array.length(); i++) {
                resultArr[i] = array.getString(i);
            }
        } catch (JSONException e) {

            PelvaraLog.errorTag(Utils.class.getName(), e.toString());
        }

        return resultArr;
    }

    /**
     * Each append and put helper changes the given container and returns that same reference for
     * chaining. A JSONException, such as org.json rejecting NaN or infinite doubles, is swallowed
     * and the container is left as it was. So is the NullPointerException from a null container,
     * in which case null is returned.
     */
    public static JSONArray appendDouble(JSONArray array, double value) {
        try {
            array.put(value);
        } catch (Exception ee) {
        }
        return array;
    }

    public static JSONArray appendInt(JSONArray array, int value) {
        try {
            array.put(value);
        } catch (Exception ee) {
        }
        return array;
    }

    public static JSONArray appendLong(JSONArray array, long value) {
        try {
            array.put(value);
        } catch (Exception ee) {
        }
        return array;
    }

    public static JSONArray appendObject(JSONArray array, Object value) {
        try {
            array.put(value);
        } catch (Exception ee) {
        }
        return array;
    }

    public static JSONArray appendBoolean(JSONArray array, boolean value) {
        try {
            array.put(value);
        } catch (Exception ee) {
        }
        return array;
    }

    public static JSONObject putDouble(JSONObject object, String key, double value) {
        try {
            object.put(key, value);
        } catch (Exception ee) {
        }
        return object;
    }

    public static JSONObject putInt(JSONObject object, String key, int value) {
        try {
            object.put(key, value);
        } catch (Exception ee) {
        }
        return object;
    }

    public static JSONObject putLong(JSONObject object, String key, long value) {
        try {
            object.put(key, value);
        } catch (Exception ee) {
        }
        return object;
    }

    /**
     * Under org.json rules, a null value removes the key instead of storing it.
     */
    public static JSONObject putObject(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception ee) {
        }
        return object;
    }

    public static JSONObject putBoolean(JSONObject object, String key, boolean value) {
        try {
            object.put(key, value);
        } catch (Exception ee) {
        }
        return object;
    }

    @Nullable
    public static <T> T getItem(JSONArray array, int index) {
        try {
            return (T) array.get(index);
        } catch (Exception e) {
            PelvaraLog.error(JsonHelp.class, e.getMessage());
        }

        return null;
    }

    public static String toJsonString(@Nullable Object object) {
        String jsonStr;
        synchronized (GSON) {
            jsonStr = GSON.toJson(object);
        }
        // The "{}" fallback only covers null or empty output; Gson renders a null object as the
        // text null.
        return jsonStr == null || jsonStr.length() == 0 ? "{}" : jsonStr;
    }
}

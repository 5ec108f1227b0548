/*
 * Lenient readers and converters over org.json objects. Most getters check for a null object and a
 * missing key, accept several stored types, and return a fallback instead of throwing. That
 * fallback is false, 0, -1, "", an empty array or null, so a missing key and a failed conversion
 * look the same to the caller. getBooleanFlag builds on getString, and getInt builds on
 * getIntOrDefault. toJsonObject and jsonToMap convert between flat string maps and JSON; jsonToMap
 * recurses into nested objects.
 */
package com.pelvara.lib.sdk.utils;

import android.text.TextUtils;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * boolean类型，解析Boolean或字符串"true"/"false"
     */
    public static Boolean getBoolean(JSONObject jsonObject, String key) {
        // Only a Boolean or a String is read. Boolean.valueOf is true only for "true" in any
        // letter case, so "yes", "1" or the number 1 all give false.
        boolean result = false;
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                Object obj = jsonObject.get(key);
                if (obj != null) {
                    if (obj instanceof Boolean) {
                        result = (Boolean) obj;
                    } else if (obj instanceof String) {
                        result = Boolean.valueOf(obj.toString());
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 旗帜型boolean,0为false,其他都是true
     */
    public static boolean getBooleanFlag(JSONObject jsonObject, String key) {
        // The value is read through getString first, so the number 1 and the string "1" both count
        // as true and "0" counts as false. An empty string or a missing key gives false.
        boolean result = false;
        if (jsonObject != null && jsonObject.has(key)) {
            String sValue = getString(jsonObject, key);
            if (!TextUtils.isEmpty(sValue) && Integer.parseInt(sValue) != 0) {
                result = true;
            }
        }
        return result;
    }

    public static Double getDouble(JSONObject jsonObject, String key) {
        // A missing key gives -1. The value may be a JSON number or a numeric string; anything
        // unparseable yields -1.
        double result = -1L;
        try {
            if (null != jsonObject && jsonObject.has(key)) {
                String sLongValue = String.valueOf(jsonObject.get(key));
                result = Double.parseDouble(sLongValue);
            }
        } catch (Exception e) {
            PelvaraLog.errorTag("", ",e");
        }
        return result;
    }

    public static Integer getInt(JSONObject jsonObject, String key) {
        return getIntOrDefault(jsonObject, key, 0);
    }

    public static Integer getIntOrDefault(JSONObject jsonObject, String key, int defaultVal) {
        // Floating-point and long values are narrowed with intValue. That truncates toward zero
        // (12.7 becomes 12) and keeps only the low 32 bits of a long. A string loses everything
        // from its last dot before parsing, so "-3.9" becomes -3. A string that still fails, such
        // as "1.2.3" cut to "1.2", leaves defaultVal because the exception is swallowed.
        int result = defaultVal;
        try {
            if (null != jsonObject && jsonObject.has(key)) {
                Object obj = jsonObject.get(key);
                if (obj != null) {
                    if (obj instanceof Integer) {
                        result = (Integer) obj;
                    } else if (obj instanceof Float) {
                        result = ((Float) obj).intValue();
                    } else if (obj instanceof Double) {
                        result = ((Double) obj).intValue();
                    } else if (obj instanceof Long) {
                        result = ((Long) obj).intValue();
                    } else if (obj instanceof String) {
                        String sLongValue = (String) obj;
                        // 去掉小数部分
                        if (sLongValue.contains(".")) {
                            int indexDecimal = sLongValue.lastIndexOf(".");
                            sLongValue = sLongValue.substring(0, indexDecimal);
                        }
                        result = Integer.parseInt(sLongValue);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static JSONObject parseJsonObject(String jsonText) {
        // Returns null for null or malformed text, whereas parseJsonArray returns an empty array
        // on failure.
        JSONObject result = null;
        try {
            result = new JSONObject(jsonText);
        } catch (Exception e) {
        }
        return result;
    }

    public static org.json.JSONArray parseJsonArray(String jsonText) {
        org.json.JSONArray result = new org.json.JSONArray();
        try {
            result = new org.json.JSONArray(jsonText);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 获取JSONArray
     */
    public static org.json.JSONArray getJsonArray(JSONObject jsonObject, String key) {
        // A value that is not an array gives a new empty array that is not attached to jsonObject,
        // so adding to it changes nothing in the source.
        org.json.JSONArray result = new org.json.JSONArray();
        try {
            if (null != jsonObject && jsonObject.has(key)) {
                Object obj = jsonObject.get(key);
                if (obj instanceof org.json.JSONArray) {
                    result = (org.json.JSONArray) obj;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取JSONObject
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        JSONObject result = null;
        try {
            if (null != jsonObject && jsonObject.has(key)) {
                // The cast throws ClassCastException for any value that is not an object,
                // including JSONObject.NULL stored for a JSON null. The catch turns that into
                // null.
                result = (JSONObject) jsonObject.get(key);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Applies the same conversions as getIntOrDefault, but in long range with a default of 0. So
     * "99.5" gives 99, and an unparseable string gives 0.
     */
    public static Long getLong(JSONObject jsonObject, String key) {
        long result = 0L;
        try {
            if (null != jsonObject && jsonObject.has(key)) {
                Object obj = jsonObject.get(key);
                if (obj != null) {
                    if (obj instanceof Integer) {
                        result = ((Integer) obj).longValue();
                    } else if (obj instanceof Float) {
                        result = ((Float) obj).intValue();
                    } else if (obj instanceof Double) {
                        result = ((Double) obj).longValue();
                    } else if (obj instanceof Long) {
                        result = (Long) obj;
                    } else if (obj instanceof String) {
                        String sLongValue = (String) obj;
                        // 去掉小数部分
                        if (sLongValue.contains(".")) {
                            int indexDecimal = sLongValue.lastIndexOf(".");
                            sLongValue = sLongValue.substring(0, indexDecimal);
                        }
                        result = Long.parseLong(sLongValue);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String getString(JSONObject jsonObject,
                                   String key) {
        String result = "";
        try {
            if (null != jsonObject && jsonObject.has(key)) {
                Object obj = jsonObject.get(key);
                if (obj != null) {
                    if (obj instanceof String) {
                        result = (String) obj;
                    } else {
                        // Non-string values are rendered with String.valueOf. The number 5 gives
                        // "5", true gives "true", and a JSON null (stored as JSONObject.NULL)
                        // gives the text "null".
                        result = String.valueOf(obj);
                    }
                }
            }
        } catch (Exception e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return null == result ? "" : result;
    }


    /**
     * HashMap 2 JSONObject
     */
    public static JSONObject toJsonObject(HashMap<String, String> map) {

        JSONObject json = new JSONObject();


        if (map == null || map.isEmpty()) {
            return json;
        }


        Set<String> keys = map.keySet();

        try {
            // org.json's put removes the key when given a null value, so null map values leave no
            // entry. A null key throws JSONException, which ends the loop and keeps only the
            // entries put so far.
            for (String key : keys) {
                String value = map.get(key);
                json.put(key,value);
            }
        } catch (JSONException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }

        return json;
    }


    /**
     * Parse string into Map
     *
     * @throws JSONException
     */
    public static Map jsonToMap(String jsonString) throws JSONException {
        // Define a Map
        Map result = new HashMap();
        // include the string in one json object
        JSONObject jsonObject = new JSONObject(jsonString);
        // loop and get the key-value pair
        for (Iterator i = jsonObject.keys(); i.hasNext(); ) {
            String key = (String) i.next();
            Object value = jsonObject.get(key);
            // Values are kept as their toString text, so numbers, booleans and arrays become
            // strings, and a JSON null becomes "null". Only text wrapped in braces is parsed
            // again. That also turns a string value holding brace-wrapped JSON into a nested map,
            // and makes one holding non-JSON brace text throw.
            String valueStr = value.toString();
            //if value is object, return to recursion to use jsonToMap
            if (valueStr.startsWith("{") && valueStr.endsWith("}")) {
                result.put(key, jsonToMap(valueStr));
            } else {
                result.put(key, valueStr);
            }
        }
        return result;
    }
}

/*
 * Keeps request settings (version, token, app key, status code, API path and URL scheme) in static
 * fields shared by the whole process. The setters are instance methods, but they write those same
 * static fields, so a setter called on any instance changes what the static getters return
 * everywhere.
 */
package com.melvinix.securecore.bean;

public class HttpCode {
    private static String version = "1";
    private static String token = "";
    private static String appKey = "abc213";
    private static String statusCode = "201";
    private static String apiPath =  "/UnionKeyService/appLicApply/Android/getAllMobileLic.do";
    private static String scheme =  "https://";
    private static String defaultScheme = "https://";



    public static String getStatusCode() {
        return statusCode;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getToken() {
        return token;
    }

    public static String getScheme() {
        return scheme;
    }

    public static String getApiPath() {
        return apiPath;
    }

    public static String getVersion() {
        return version;
    }

    /**
     * Writing through the class name rather than this is what makes the new value visible to every
     * caller of getStatusCode.
     */
    public void setStatusCode(String statusCode) {
        HttpCode.statusCode = statusCode;
    }

    public void setAppKey(String appKey) {
        HttpCode.appKey = appKey;
    }

    public void setToken(String token) {
        HttpCode.token = token;
    }

    public void setScheme(String scheme) {
        HttpCode.scheme = scheme;
    }
    public void setApiPath(String apiPath) {
        HttpCode.apiPath = apiPath;
    }

    public void setVersion(String version) {
        HttpCode.version = version;
    }

}

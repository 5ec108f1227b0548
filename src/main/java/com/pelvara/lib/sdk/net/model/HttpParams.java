/*
 * Collects request parameters in two maps that keep insertion order, one for text values and one
 * for files, each from a name to a list so that a name can carry several values. Adding a text
 * value or a file appends to that name's list and creates the list on first use. Null names and
 * null values are dropped. Merging another HttpParams replaces a name's whole list with a copy of
 * the other's list instead of appending to it. remove and clear act on both maps at once, so a
 * name is dropped as text and as file together.
 */
package com.pelvara.lib.sdk.net.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Request parameters: plain values (sent in the query string, and as a form body when a body
 * request has no other body) and files (sent as a multipart body).
 */
public class HttpParams {

    /**
     * Content type given to a file part when the caller names none.
     */
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) return;
        // Each list is copied, so later appends on either side stay apart, and a name already
        // present here loses its old values.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        for (Map.Entry<String, List<FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            fileParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    /**
     * A null map adds nothing.
     */
    public void put(Map<String, String> params) {
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public void put(String key, String value) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        // Duplicates are kept: putting "a"="1" twice gives ["1", "1"] under "a".
        values.add(value);
    }

    public void put(String key, File file) {
        put(key, file, file.getName());
    }

    public void put(String key, File file, String fileName) {
        put(key, file, fileName, MEDIA_TYPE_STREAM);
    }

    public void put(String key, File file, String fileName, MediaType contentType) {
        if (key == null || file == null) return;
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName, contentType));
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    /**
     * One file part of a multipart body.
     */
    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}

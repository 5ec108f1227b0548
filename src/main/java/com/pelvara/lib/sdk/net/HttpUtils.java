package com.pelvara.lib.sdk.net;

import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.model.HttpHeaders;
import com.pelvara.lib.sdk.net.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the URL, headers and default body of a request.
 */
public class HttpUtils {

    /**
     * A relative path ("api/...") is resolved against the server URL of the
     * PelvaraRestClientParameter given to PelvaraRestClient.init; an absolute http(s) URL is kept.
     * The params are appended to the query string, URL-encoded.
     */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        StringBuilder sb = new StringBuilder(resolveUrl(url));
        if (params == null || params.isEmpty()) return sb.toString();
        boolean first = sb.indexOf("?") < 0;
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                sb.append(first ? '?' : '&').append(encode(entry.getKey())).append('=').append(encode(value));
                first = false;
            }
        }
        return sb.toString();
    }

    private static String resolveUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return url;
        PelvaraRestClient.PelvaraRestClientParameter parameter = PelvaraRestClient.getPelvaraRestClientParameter();
        String serverUrl = parameter == null ? null : parameter.getServerUrl();
        if (serverUrl == null || serverUrl.isEmpty()) return url;
        if (serverUrl.endsWith("/") && url.startsWith("/")) return serverUrl + url.substring(1);
        if (!serverUrl.endsWith("/") && !url.startsWith("/")) return serverUrl + "/" + url;
        return serverUrl + url;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Never null: a form body of the plain params when there are no files (empty when there are no
     * params), otherwise a multipart body of params and files.
     */
    public static RequestBody generateRequestBody(HttpParams params) {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), wrapper.fileName,
                        RequestBody.create(wrapper.contentType, wrapper.file));
            }
        }
        return multipart.build();
    }

    /**
     * A Request.Builder carrying every header.
     */
    public static Request.Builder createRequestBuilder(HttpHeaders headers) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}

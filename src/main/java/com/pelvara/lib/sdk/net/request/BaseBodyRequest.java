/*
 * Adds body configuration to BaseRequest for HTTP methods that send a body. Setters store one of
 * several body sources together with a matching media type. createRequestBody, run at build time,
 * picks the first source set in a fixed priority order. Otherwise it encodes the collected params,
 * files included, through HttpUtils. R is the concrete subclass, so chained calls keep that type.
 */
package com.pelvara.lib.sdk.net.request;

import androidx.annotation.NonNull;

import com.pelvara.lib.sdk.net.HttpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>描述：所有带body的请求类的基类</p>
 *
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> implements HasBody<R> {

    public static final MediaType TEXT_PLAIN_TYPE = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    /**
     * Shared by the string, json and byte bodies. Each of those setters overwrites it, so the last
     * one called, or a later setMediaType, decides the type.
     */
    protected MediaType mediaType;
    protected RequestBody requestBody;
    protected String stringBody;
    protected String jsonBody;
    protected byte[] bytesBody;

    public BaseBodyRequest(String url) {
        super(url);
    }

    /**
     * 设置MediaType
     */
    public R setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return (R) this;
    }

    /**
     * 上传文件单个文件,不需要文件名和类型
     */
    @Override
    public R addFile(String key, File file) {
        // Files go into the shared params, not a body field, so they are sent only through the
        // params fallback of createRequestBody.
        params.put(key, file);
        return (R) this;
    }

    /**
     * 上传文件单个文件,不需要指定类型
     */
    @Override
    public R addFile(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    /**
     * 上传文件单个文件
     */
    @Override
    public R addFile(String key, File file, String fileName, MediaType mediaType) {
        params.put(key, file, fileName, mediaType);
        return (R) this;
    }

    /**
     * 上传requestBody对象
     */
    @Override
    public R setRequestBody(@NonNull RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    /**
     * 以二进制的形式上传
     */
    public R setBytesBody(byte[] body) {
        this.bytesBody = body;
        this.mediaType = OCTET_STREAM_TYPE;
        return (R) this;
    }

    /**
     * 以json作为请求体上传
     */
    public R jsonBody(String json) {
        this.jsonBody = json;
        this.mediaType = JSON_TYPE;
        return (R) this;
    }

    /**
     * 以string作为请求体上传
     */
    public R setStringBody(String string) {
        this.stringBody = string;
        this.mediaType = TEXT_PLAIN_TYPE;
        return (R) this;
    }

    @Override
    protected RequestBody createRequestBody() {
        RequestBody requestBody;
        // Priority is: explicit RequestBody, then string, json, bytes, then params. A body given
        // to setRequestBody wins over every other source. The three typed sources are used only
        // while mediaType is non-null.
        if (this.requestBody != null) {
            requestBody = this.requestBody;
        } else if (stringBody != null && mediaType != null) {
            requestBody = RequestBody.create(mediaType, stringBody);
        } else if (jsonBody != null && mediaType != null) {
            requestBody = RequestBody.create(mediaType, jsonBody);
        } else if (bytesBody != null && mediaType != null) {
            requestBody = RequestBody.create(mediaType, bytesBody);
        } else {
            requestBody = HttpUtils.generateRequestBody(params);
        }
        return requestBody;
    }
}

/*
 * Contract for fluent request builders that can carry a body: file attachments at three levels of
 * detail and a ready-made RequestBody. Each method returns R so calls chain.
 */
package com.pelvara.lib.sdk.net.request;

import androidx.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public interface HasBody<R> {

    R addFile(String key, File file);

    R addFile(String key, File file, String fileName);

    R addFile(String key, File file, String fileName, MediaType type);

    R setRequestBody(@NonNull RequestBody requestBody);
}

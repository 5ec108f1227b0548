/*
 * Parses the reply's data into a single T and passes it to onModel, with T found by reflection in
 * the same way as in TArrayCallBack.
 */
package com.ixrivex.oa.repository.callback;

import android.text.TextUtils;

import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.model.SimpleModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TModelCallBack<T> extends RequestCallBack {

    @Override
    public void handleResult(boolean finished, SimpleModel model, String message) {
        T t = null;
        if (null != model) {
            String data = model.getData();
            if (!TextUtils.isEmpty(model.getData())) {
                // t stays null unless data is JSON object text starting with '{', so an array or a
                // plain value gives null even when success is true.
                if (data.startsWith("{")) {
                    t = JsonHelp.fromJson(model.getData(), getModelClass());
                }
            }
        }

        onModel(finished, t, message);
    }

    public abstract void onModel(boolean success, T result, String message);

    public Class<T> getModelClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof Class) {
            return null;
        }
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        return (Class) types[0];
    }

}

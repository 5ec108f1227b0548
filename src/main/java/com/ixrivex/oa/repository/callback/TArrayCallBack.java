/*
 * Parses the reply's data into a list of T and passes the list to onList. T is found by reflection
 * on the subclass's generic superclass.
 */
package com.ixrivex.oa.repository.callback;

import android.text.TextUtils;

import com.pelvara.lib.sdk.utils.JSONUtils;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.model.SimpleModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class TArrayCallBack<T> extends RequestCallBack {

    @Override
    public void handleResult(boolean finished, SimpleModel model, String message) {
        // The list is never null. It stays empty when the model is null, when data is empty or
        // does not start with '[', or when the array fails to parse or has no elements.
        List<T> models = new ArrayList<T>();
        if (null != model) {
            String data = model.getData();
            if (!TextUtils.isEmpty(model.getData())) {
                if (data.startsWith("[")) {
                    JSONArray array = JSONUtils.parseJsonArray(data);
                    if (null != array && array.length() > 0) {
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            // Each element is parsed separately from its JSON text, and elements
                            // that fromJson returns as null are dropped, so the list can be
                            // shorter than the array.
                            T elementModel = JsonHelp.fromJson(array.optString(i), getModelClass());
                            if (null != elementModel) {
                                models.add(elementModel);
                            }
                        }
                    }
                }
            }
        }

        onList(finished, models, message);
    }

    public abstract void onList(boolean success, List<T> models, String message);

    /**
     * For new TArrayCallBack<CardListItem>(){...}, the superclass type argument is CardListItem.
     * For a subclass declared without a type argument, the superclass is a plain Class and the
     * method returns null.
     */
    public Class<T> getModelClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof Class) {
            return null;
        }
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        return (Class) types[0];
    }
}

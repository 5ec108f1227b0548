/*
 * Reads the reply's data string as a boolean and passes it to onResult.
 */
package com.ixrivex.oa.repository.callback;

import android.text.TextUtils;

import com.ixrivex.oa.model.SimpleModel;

public abstract class BooleanCallBack extends RequestCallBack {

    @Override
    public void handleResult(boolean finished, SimpleModel model, String message) {
        boolean result = false;
        // result stays false when the model is null or the data is empty. Boolean.valueOf returns
        // true only for the text "true" in any letter case, so any other data also gives false.
        if (null != model && !TextUtils.isEmpty(model.getData())) {
            result = Boolean.valueOf(model.getData());
        }
        onResult(finished, result, message);
    }

    public abstract void onResult(boolean success, boolean result, String message);

}

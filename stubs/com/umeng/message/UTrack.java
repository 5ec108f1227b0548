/*
 * Stand-in for com.umeng.message.UTrack (Umeng push, see PushAgent): only the callback type.
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}

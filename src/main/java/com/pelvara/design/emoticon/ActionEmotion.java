/*
 * Describes one animated emotion, either a bundled drawable resource or a GIF under its own asset
 * path, and builds the GIF URI for it. Both constructors prepend PREFIX to the stored name, and
 * getKey strips it again, so the key equals the name that was passed in.
 */
package com.pelvara.design.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ActionEmotion {
    private String name, description;
    private int resId;
    private String assetPath;
    Context context;
    private static String assetBasePath = "asset:///action_emotions/buildin_emotions/";
    private boolean local = true;
    public final static String PREFIX = "hz_action_emotion";

    public ActionEmotion(Context context, int resId, String name, String description) {
        this.context = context;
        this.resId = resId;
        this.name = PREFIX + name;
        this.description = description;
    }

    public ActionEmotion(String assetPath, String name, String description) {
        local = false;
        this.assetPath = assetPath;
        this.name = PREFIX + name;
        this.description = description;
    }

    public int getResId() {
        return resId;
    }

    public String getDescription() {
        return description;
    }

    public String getAssetUri (){
        // Local entries resolve under assetBasePath and others under their own assetPath. For
        // example, a local entry made with name "x" gives assetBasePath + PREFIX + "x" + ".gif".
        return (local ? assetBasePath : assetPath) + name + ".gif";
    }

    public static String getEmoticonAssetPath (String id) {
        return assetBasePath + withPrefix(id) + ".gif";
    }

    private static String stripPrefix (String name) {
        return name.substring(PREFIX.length());
    }

    private static String withPrefix (String name) {
        return PREFIX + name;
    }

    public String getName() {
        return name;
    }

    public Bitmap loadBitmap () {
        // Only local entries have a context and a resource id, so remote entries return null here.
        return local ? BitmapFactory.decodeResource(context.getResources(), resId) : null;
    }

    public String getKey() {
       return stripPrefix(name);
    }

    public boolean isLocal() {
        return local;
    }
}

/*
 * Stand-in for com.qiyu.wbg.ContextUtil (an in-house helper library that no registry serves).
 * Only the members the code calls: animation ids looked up by name. The design library's
 * animations live in the merged resource table, so its R class holds every anim id.
 */
package com.qiyu.wbg;

public class ContextUtil {

    private static final String ANIM_CLASS = "com.pelvara.lib.design.R$anim";

    /** The id of the animation resource with this name, or 0 (no animation) when there is none. */
    public static int getAnimId(String name) {
        try {
            return Class.forName(ANIM_CLASS).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Same lookup as {@link #getAnimId(String)}. */
    public static int getAnimResId(String name) {
        return getAnimId(name);
    }
}

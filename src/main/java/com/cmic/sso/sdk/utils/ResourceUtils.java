/*
 * Resolves resource ids by name within the context's own package, for the drawable and anim types;
 * getIdentifier returns 0 when no resource of that name and type exists.
 */
package com.cmic.sso.sdk.utils;

import android.content.Context;

/**
 * 按名称查找资源id
 */

public class ResourceUtils {

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    /**
     * 资源在context所在包中的id, name为null时抛出异常
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

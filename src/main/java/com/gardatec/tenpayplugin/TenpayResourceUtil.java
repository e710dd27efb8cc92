/*
 * Looks up resource ids by name at run time through Resources.getIdentifier, always in the
 * application context's package, so callers can reach layouts, views, strings and other resources
 * by name. Each getter differs only in the resource type it passes, and getIdentifier returns 0
 * when no resource of that name and type exists.
 */
package com.gardatec.tenpayplugin;

import android.content.Context;

public class TenpayResourceUtil {

    public static int getId(Context context, String idString)
    {
        // Type "id" resolves view ids declared in layouts; callers such as findViewById get 0 back
        // for an unknown name.
        return context.getResources().getIdentifier(idString, "id",
                context.getApplicationContext().getPackageName());

    }

    public static int getLayoutId(Context context, String layoutString)
    {
        return context.getResources().getIdentifier(layoutString, "layout",
                context.getApplicationContext().getPackageName());

    }

    public static int getColorId(Context context, String layoutString)
    {
        return context.getResources().getIdentifier(layoutString, "color",
                context.getApplicationContext().getPackageName());

    }

    public static int getStyleId(Context context, String styleString)
    {
        return context.getResources().getIdentifier(styleString, "style",
                context.getApplicationContext().getPackageName());

    }

    public static int getDrawableId(Context context, String drawableString)
    {
        return context.getResources().getIdentifier(drawableString, "drawable",
                context.getApplicationContext().getPackageName());
    }

    public static int getStringId(Context context, String stringString)
    {
        return context.getResources().getIdentifier(stringString, "string",
                context.getApplicationContext().getPackageName());
    }

    public static String getString(Context context, String stringIdString)
    {
        // An unknown name makes getStringId return 0, and getString(0) throws
        // Resources.NotFoundException instead of returning null or empty text.
        return context.getResources().getString(getStringId(context, stringIdString));
    }

    /**
     * Uses the same lookup as the other getters, with resource type "dimen" in the application's
     * package.
     */
    public static int getDimenIdForQQ(Context context, String dimenString)
    {
        return context.getResources().getIdentifier(dimenString, "dimen",
                context.getApplicationContext().getPackageName());
    }

    /**
     * Resolves an "anim" resource by name; 0 means no animation of that name exists in the
     * package.
     */
    public static int getAnimId(Context context, String animString){
        return context.getResources().getIdentifier(animString, "anim",
                context.getApplicationContext().getPackageName());
    }

}

/*
 * Looks up resource ids by name at run time in the host app's package, using the application
 * context held by FacebookSdk. Each typed getter passes a fixed resource type to
 * Resources.getIdentifier. With no context yet it returns 0, which is also what getIdentifier
 * gives for an unknown name, so callers cannot tell the two apart. The two styleable methods read
 * the package's generated R$styleable class by reflection instead.
 */
package com.facebook.common;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.lang.reflect.Field;

public class ResourceUtil {
    /**
     * Queried anew on every call with no caching, so lookups start working as soon as the SDK has
     * its application context.
     */
    private static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }

    /**
     * Example: "main" resolves against layout/main in the current package, and an unknown name
     * yields 0.
     */
    public static int getLayoutId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "layout", getContext().getPackageName());
    }

    public static int getStringId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "string", getContext().getPackageName());
    }

    public static int getDrawableId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    public static int getStyleId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "style", getContext().getPackageName());
    }

    public static int getId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public static int getColorId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "color", getContext().getPackageName());
    }

    public static int getDimenId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "dimen", getContext().getPackageName());
    }

    public static int getAnimId(String name) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, "anim", getContext().getPackageName());
    }

    /**
     * Any failure is swallowed and gives null, such as a missing R$styleable class, an absent
     * field or a field that is not an int[].
     */
    public static final int[] getStyleableIntArray(String name) {
        try {
            if (getContext() == null) {
                return null;
            }
            Class<?> styleableClass = Class.forName(getContext().getPackageName() + ".R$styleable");
            Field field = styleableClass.getDeclaredField(name);
            return (int[]) field.get(null);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Expects a static int field, such as an attribute index inside the styleable class; a field
     * holding an int[] fails the Integer cast and, like any other error, yields 0.
     */
    public static final int getStyleableIntArrayIndex(String name) {
        try {
            if (getContext() == null) {
                return 0;
            }
            Class<?> styleableClass = Class.forName(getContext().getPackageName() + ".R$styleable");
            Field field = styleableClass.getDeclaredField(name);
            return ((Integer) field.get(null)).intValue();
        } catch (Throwable th) {
            return 0;
        }
    }
}

/*
 * Builds a table from JunkCategory ordinal to switch case: 1 for APP_CACHE and 2 for EMPTY_DIRS.
 * Every other category stays 0, and a constant missing at run time is skipped.
 */
package app.clean;

import com.rallerel.app.model.JunkCategory;

public abstract class JunkCategoryMappings {
    public static final int[] $SwitchMap$com$rallerel$app$model$JunkCategory;

    static {
        int[] mapping = new int[JunkCategory.values().length];
        try {
            mapping[JunkCategory.APP_CACHE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JunkCategory.EMPTY_DIRS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallerel$app$model$JunkCategory = mapping;
    }
}

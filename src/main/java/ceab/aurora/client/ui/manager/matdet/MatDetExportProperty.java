/*
 * Keeps the chosen export levels as an array of MatDetLevel ordinals under one property key, with
 * static helpers to store, read and test them. A shared instance is held in INSTANCE, while
 * getNewInstance builds a separate one on each call.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.ui.Property;

import core.aurora.service.MapKey;

public class MatDetExportProperty extends Property {

    public static final MapKey MD_LEVELS = new MapKey();

    /**
     * Lists every key this property class defines; MD_LEVELS is its only entry.
     */
    public static final MapKey[] library = new MapKey[]{
            MD_LEVELS
    };

    private final static MatDetExportProperty INSTANCE = new MatDetExportProperty();

    public static MatDetExportProperty getInstance() {
        return INSTANCE;
    }


    public static boolean CheckLevel(MatDetLevel level) {
        // Answers false when no levels have been stored.
        Integer[] levels = getProperty(MD_LEVELS, Integer[].class);
        if (levels == null) return false;
        for (Integer i : levels) {
            // The Integer is unboxed for the comparison, so a level matches when its ordinal, e.g.
            // 2 for PLANT, is in the stored array; a null element would throw.
            if (i == level.ordinal()) return true;
        }
        return false;
    }

    public static MatDetExportProperty getNewInstance() {
        return new MatDetExportProperty();
    }

    public static void putMDLevels(final Integer[] docTypes) {
        putProperty(MD_LEVELS, docTypes);
    }

    public static Integer[] getMDLevels() {
        return getProperty(MD_LEVELS, Integer[].class);
    }

    public MatDetExportProperty() {
    }

}

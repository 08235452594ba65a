package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.ui.Property;

import core.aurora.service.MapKey;

public class MatDetExportProperty extends Property {

    public static final MapKey MD_LEVELS = new MapKey();

    public static final MapKey[] library = new MapKey[] { MD_LEVELS };

    private static final MatDetExportProperty INSTANCE = new MatDetExportProperty();

    public static MatDetExportProperty getInstance() {
        return INSTANCE;
    }

    /**
     * Compares stored level ordinals with the enum ordinal, so reordering the enum constants
     * changes what stored values mean. Answers false if no levels are stored; throws if any stored
     * entry is null.
     */
    public static boolean CheckLevel(MatDetLevel level) {
       Integer[] levels = getProperty(MatDetExportProperty.MD_LEVELS, Integer[].class);
       if (levels == null) {
           return false;
       }
       for(Integer i : levels) {
           // Integer == int unboxes, so this compares values and not references.
           if(i == level.ordinal()) {
               return true;
           }
       }
       return false;
    }
    
    public static MatDetExportProperty getNewInstance() {
        return new MatDetExportProperty();
    }

    public static void putMDLevels(Integer[] docTypes) {
        putProperty(MD_LEVELS, docTypes);
    }

    public static Integer[] getMDLevels() {
        return getProperty(MD_LEVELS, Integer[].class);
    }

}

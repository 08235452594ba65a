/*
 * Maps names of import datasources to table descriptor classes and creates a descriptor for a
 * given name by reflection. Seven names are registered, one for each import descriptor class
 * imported here: truck type, channel division, ship-to, repcode, calendar, plant and ship-to SKU
 * settings. Each string constant's value equals its field name and serves both as the map key and
 * as the single argument passed to the descriptor's constructor. Adding an import type means
 * adding a constant, a put entry and a descriptor class with a public (String) constructor.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataCalendarModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataChannelDivisionModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataPlantModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataShipToModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataTruckTypeModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportSettingsShiptoSkuSettingModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ImportModelDescriptorsFactory {

    /**
     * Callers pass these constants to createTableDescriptor; the constructed descriptor receives
     * the same string.
     */
    public final static String IMPORT_MASTERDATACHANNELDIVISIONMODEL_MODEL_DS = "IMPORT_MASTERDATACHANNELDIVISIONMODEL_MODEL_DS";
    public final static String IMPORT_MASTERDATASHIPTOMODEL_MODEL_DS = "IMPORT_MASTERDATASHIPTOMODEL_MODEL_DS";
    public final static String IMPORT_MASTERDATACALENDARMODEL_MODEL_DS = "IMPORT_MASTERDATACALENDARMODEL_MODEL_DS";
    public final static String IMPORT_MASTERDATAPLANTMODEL_MODEL_DS = "IMPORT_MASTERDATAPLANTMODEL_MODEL_DS";
    public final static String IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS = "IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS";
    public final static String IMPORT_MASTERDATAREPCODEMODEL_MODEL_DS = "IMPORT_MASTERDATAREPCODEMODEL_MODEL_DS";
    public static final String IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS = "IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS";

    /**
     * Anonymous HashMap subclass filled in its instance initializer; lookups are by exact string
     * equality, so a name differing only in case is not found.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>()
    {{
        put(IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS, ImportMasterDataTruckTypeModelDescriptor.class);
        put(IMPORT_MASTERDATACHANNELDIVISIONMODEL_MODEL_DS, ImportMasterDataChannelDivisionModelDescriptor.class);
        put(IMPORT_MASTERDATASHIPTOMODEL_MODEL_DS, ImportMasterDataShipToModelDescriptor.class);
        put(IMPORT_MASTERDATAREPCODEMODEL_MODEL_DS, ImportMasterDataRepcodeModelDescriptor.class);
        put(IMPORT_MASTERDATACALENDARMODEL_MODEL_DS, ImportMasterDataCalendarModelDescriptor.class);
        put(IMPORT_MASTERDATAPLANTMODEL_MODEL_DS, ImportMasterDataPlantModelDescriptor.class);
        put(IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS, ImportSettingsShiptoSkuSettingModelDescriptor.class);
    }};

    /**
     * Looks up the class for the name, finds its public (String) constructor and calls it with the
     * name itself, casting the result to TableModelDescriptor.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        if (c != null) {
            // Non-public or missing (String) constructors surface as NoSuchMethodException, and
            // exceptions thrown inside the constructor come wrapped in InvocationTargetException.
            Constructor<?> konstructor = c.getConstructor(new Class[]{String.class});
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else {
            // Unregistered names fail with an unchecked IllegalArgumentException rather than
            // returning null.
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }

}

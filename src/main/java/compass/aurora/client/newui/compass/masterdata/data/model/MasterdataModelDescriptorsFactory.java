/*
 * Turns a descriptor name into a freshly built table model descriptor for one of the master data
 * grids. A static map, filled once when the class loads, links each name constant to a descriptor
 * class. createTableDescriptor looks the name up and reflectively calls that class's public String
 * constructor, handing it the same name. Each constant's value is spelled exactly like its
 * identifier, so callers may pass either the constant or the literal string.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.CompassCalendarDateModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.CompassCalendarDateModelDlgDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarIntervalModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarIntervalModelDlgDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarTypeModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarTypeModelDlgDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataChannelDivisionModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataPlanAnalysisModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataPlantModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataShipToModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataTruckTypeModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class MasterdataModelDescriptorsFactory {

    /**
     * Keys of the descriptors map; the same string is also what the created descriptor receives as
     * its name.
     */
    public static final String MASTERDATACHANNELDIVISIONMODEL_MODEL_DS = "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS";
    public static final String MASTERDATASHIPTOMODEL_MODEL_DS = "MASTERDATASHIPTOMODEL_MODEL_DS";
    public static final String MASTERDATACALENDARMODEL_MODEL_DS = "MASTERDATACALENDARMODEL_MODEL_DS";
    public static final String MASTERDATACALENDARMODELDLG_MODEL_DS = "MASTERDATACALENDARMODELDLG_MODEL_DS";
    public static final String MASTERDATACALENDARTYPEMODEL_MODEL_DS = "MASTERDATACALENDARTYPEMODEL_MODEL_DS";
    public static final String MASTERDATACALENDARTYPEMODELDLG_MODEL_DS = "MASTERDATACALENDARTYPEMODELDLG_MODEL_DS";
    public static final String MASTERDATACALENDARINTERVALMODEL_MODEL_DS = "MASTERDATACALENDARINTERVALMODEL_MODEL_DS";
    public static final String MASTERDATACALENDARINTERVALMODELDLG_MODEL_DS = "MASTERDATACALENDARINTERVALMODELDLG_MODEL_DS";
    public static final String COMPASSCALENDARDATEMODEL_MODEL_DS = "COMPASSCALENDARDATEMODEL_MODEL_DS";
    public static final String COMPASSCALENDARDATEMODELDLG_MODEL_DS = "COMPASSCALENDARDATEMODELDLG_MODEL_DS";
    public static final String MASTERDATAPLANTMODEL_MODEL_DS = "MASTERDATAPLANTMODEL_MODEL_DS";
    public static final String MASTERDATATRUCKTYPEMODEL_MODEL_DS = "MASTERDATATRUCKTYPEMODEL_MODEL_DS";
    public static final String MASTERDATAREPCODEMODEL_MODEL_DS = "MASTERDATAREPCODEMODEL_MODEL_DS";
    public static final String MASTERDATAPLANANALYSISMODEL_MODEL_DS = "MASTERDATAPLANANALYSISMODEL_MODEL_DS";

    /**
     * Maps descriptor names to the descriptor classes that are instantiated for them.
     */
    @SuppressWarnings("serial")
	private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
        // The map is filled by an instance initializer of an anonymous HashMap subclass, and the
        // serial warning is suppressed because that subclass declares no serialVersionUID. The raw
        // Class values are not checked against TableModelDescriptor at compile time, so a wrong
        // entry only shows up as a ClassCastException when createTableDescriptor builds it.
        put(MASTERDATACHANNELDIVISIONMODEL_MODEL_DS, MasterDataChannelDivisionModelDescriptor.class);
        put(MASTERDATASHIPTOMODEL_MODEL_DS, MasterDataShipToModelDescriptor.class);
        put(MASTERDATAREPCODEMODEL_MODEL_DS, MasterDataRepcodeModelDescriptor.class);
        put(MASTERDATAPLANTMODEL_MODEL_DS, MasterDataPlantModelDescriptor.class);
        put(MASTERDATATRUCKTYPEMODEL_MODEL_DS, MasterDataTruckTypeModelDescriptor.class);
        put(COMPASSCALENDARDATEMODEL_MODEL_DS, CompassCalendarDateModelDescriptor.class);
        put(COMPASSCALENDARDATEMODELDLG_MODEL_DS, CompassCalendarDateModelDlgDescriptor.class);
        put(MASTERDATACALENDARINTERVALMODEL_MODEL_DS, MasterDataCalendarIntervalModelDescriptor.class);
        put(MASTERDATACALENDARINTERVALMODELDLG_MODEL_DS, MasterDataCalendarIntervalModelDlgDescriptor.class);
        put(MASTERDATACALENDARTYPEMODEL_MODEL_DS, MasterDataCalendarTypeModelDescriptor.class);
        put(MASTERDATACALENDARTYPEMODELDLG_MODEL_DS, MasterDataCalendarTypeModelDlgDescriptor.class);
        put(MASTERDATACALENDARMODEL_MODEL_DS, MasterDataCalendarModelDescriptor.class);
        put(MASTERDATAPLANANALYSISMODEL_MODEL_DS, MasterDataPlanAnalysisModelDescriptor.class);
    }};

    /**
     * Creates the descriptor registered under the given name through its String constructor.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // HashMap.get returns null both for a name with no entry and for a null argument, so both
        // reach the IllegalArgumentException below.
        Class descriptorClass = descriptors.get(descriptorName);
        if (descriptorClass != null) {
            // For example, "MASTERDATAPLANTMODEL_MODEL_DS" maps to MasterDataPlantModelDescriptor,
            // which is built as new
            // MasterDataPlantModelDescriptor("MASTERDATAPLANTMODEL_MODEL_DS"). getConstructor
            // finds public constructors only, so a registered class without a public (String)
            // constructor fails here with NoSuchMethodException.
            Constructor<?> constructor = descriptorClass.getConstructor(String.class);
            // A new instance is made on every call and nothing is cached. An exception thrown
            // inside the descriptor's constructor arrives wrapped in InvocationTargetException,
            // and an abstract class gives InstantiationException.
            return (TableModelDescriptor) constructor.newInstance(descriptorName);
        }
        throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
    }
}

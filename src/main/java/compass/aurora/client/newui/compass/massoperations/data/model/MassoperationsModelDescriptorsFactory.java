/*
 * Builds table model descriptors by name for the mass operations screens. A static map links each
 * public name constant to a descriptor class. createTableDescriptor looks the name up, calls that
 * class's single-String constructor through reflection and passes the name itself in. Unknown
 * names fail fast with an IllegalArgumentException, while a class without a matching public
 * constructor surfaces as one of the reflection exceptions the method declares.
 */
package compass.aurora.client.newui.compass.massoperations.data.model;

import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassChangeModelDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassChangeModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassChangeStringModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyCSOCalendarModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyFromModelDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyOPCalendarModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyPlantModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopySCalendarModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyToModelDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyTruckTypeModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.MassCopyUnitForOrderModelListDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.RepcodeStatusModelDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.descriptors.ShiptoStatusModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class MassoperationsModelDescriptorsFactory {

    /**
     * Each constant's value equals its own name, and that same string serves both as the map key
     * and as the argument handed to the descriptor's constructor.
     */
    public static final String MASSCHANGEMODEL_MODEL_DS = "MASSCHANGEMODEL_MODEL_DS";
    public static final String MASSCHANGEMODEL_MODEL_LIST_DS = "MASSCHANGEMODEL_MODEL_LIST_DS";
    public static final String MASSCHANGESTRINGMODEL_MODEL_LIST_DS = "MASSCHANGESTRINGMODEL_MODEL_LIST_DS";
    public static final String MASSCOPYFROMMODEL_MODEL_DS = "MASSCOPYFROMMODEL_MODEL_DS";
    public static final String MASSCOPYTOMODEL_MODEL_DS = "MASSCOPYTOMODEL_MODEL_DS";

    public static final String MASSCOPYPLANT_MODEL_LIST_DS = "MASSCOPYPLANT_MODEL_LIST_DS";

    public static final String MASSCOPYTRUCKTYPE_MODEL_LIST_DS = "MASSCOPYTRUCKTYPE_MODEL_LIST_DS";

    public static final String MASSCOPYCSOCALENDAR_MODEL_LIST_DS = "MASSCOPYCSOCALENDAR_MODEL_LIST_DS";

    public static final String MASSCOPYOPCALENDAR_MODEL_LIST_DS = "MASSCOPYOPCALENDAR_MODEL_LIST_DS";

    public static final String MASSCOPYSCALENDAR_MODEL_LIST_DS = "MASSCOPYSCALENDAR_MODEL_LIST_DS";

    public static final String MASSCOPYUNITFORORDER_MODEL_LIST_DS = "MASSCOPYUNITFORORDER_MODEL_LIST_DS";

    /**
     * The SHIPTOSTATUS and REPCODESTATUS keys map to ShiptoStatusModelDescriptor and
     * RepcodeStatusModelDescriptor, whose class names do not follow the MassCopy pattern of the
     * other list keys.
     */
    public static final String MASSCOPYSHIPTOSTATUS_MODEL_LIST_DS = "MASSCOPYSHIPTOSTATUS_MODEL_LIST_DS";

    public static final String MASSCOPYREPCODESTATUS_MODEL_LIST_DS = "MASSCOPYREPCODESTATUS_MODEL_LIST_DS";


    /**
     * Filled once at class load by an anonymous HashMap subclass with an instance initializer. The
     * shown code never changes it afterwards, and each of the thirteen keys maps to a distinct
     * descriptor class.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
        put(MASSCOPYFROMMODEL_MODEL_DS, MassCopyFromModelDescriptor.class);
        put(MASSCOPYTOMODEL_MODEL_DS, MassCopyToModelDescriptor.class);
        put(MASSCHANGEMODEL_MODEL_DS, MassChangeModelDescriptor.class);
        put(MASSCHANGEMODEL_MODEL_LIST_DS, MassChangeModelListDescriptor.class);
        put(MASSCHANGESTRINGMODEL_MODEL_LIST_DS, MassChangeStringModelListDescriptor.class);
        put(MASSCOPYPLANT_MODEL_LIST_DS, MassCopyPlantModelListDescriptor.class);
        put(MASSCOPYTRUCKTYPE_MODEL_LIST_DS, MassCopyTruckTypeModelListDescriptor.class);
        put(MASSCOPYCSOCALENDAR_MODEL_LIST_DS, MassCopyCSOCalendarModelListDescriptor.class);
        put(MASSCOPYOPCALENDAR_MODEL_LIST_DS, MassCopyOPCalendarModelListDescriptor.class);
        put(MASSCOPYSCALENDAR_MODEL_LIST_DS, MassCopySCalendarModelListDescriptor.class);
        put(MASSCOPYUNITFORORDER_MODEL_LIST_DS, MassCopyUnitForOrderModelListDescriptor.class);
        put(MASSCOPYREPCODESTATUS_MODEL_LIST_DS, RepcodeStatusModelDescriptor.class);
        put(MASSCOPYSHIPTOSTATUS_MODEL_LIST_DS, ShiptoStatusModelDescriptor.class);
    }};

    /**
     * Makes a new descriptor instance on every call, with nothing cached. A null name is looked up
     * like any other key and, having no entry, ends in the IllegalArgumentException.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        if (c != null) {
            // getConstructor finds only a public constructor with exactly one String parameter; if
            // the mapped class lacks one, NoSuchMethodException is thrown instead of a descriptor
            // being returned.
            Constructor<?> konstructor = c.getConstructor(String.class);
            // The cast assumes the mapped class is a TableModelDescriptor, otherwise a
            // ClassCastException is thrown here. For example, MASSCOPYTOMODEL_MODEL_DS yields new
            // MassCopyToModelDescriptor("MASSCOPYTOMODEL_MODEL_DS").
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else {
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }

}

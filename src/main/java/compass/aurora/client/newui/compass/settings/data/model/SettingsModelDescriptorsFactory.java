/*
 * Maps a fixed set of descriptor names to descriptor classes and builds a new descriptor for a
 * name on every call. createTableDescriptor looks up the name and reflectively calls that class's
 * public constructor taking a String, passing the same name.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.settings.data.model.descriptors.SettingsHistorySettingModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SettingsShiptoSkuSettingModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class SettingsModelDescriptorsFactory {
    public final static String SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS = "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS";
    public final static String SETTINGSHISTORYSETTINGMODEL_MODEL_DS = "SETTINGSHISTORYSETTINGMODEL_MODEL_DS";

    /**
     * Filled by the instance initializer of an anonymous HashMap subclass, which runs once when
     * this class initializes.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>(){{
        put(SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS, SettingsShiptoSkuSettingModelDescriptor.class);
        put(SETTINGSHISTORYSETTINGMODEL_MODEL_DS, SettingsHistorySettingModelDescriptor.class);
    }};

    /**
     * A name not in the map, null included, ends in IllegalArgumentException. A class without a
     * public String constructor gives NoSuchMethodException, and an exception thrown inside the
     * constructor arrives wrapped in InvocationTargetException.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        Class c = descriptors.get(descriptorName);

        if(c != null) {
            Constructor<?> konstructor = c.getConstructor(String.class);
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        }else{
            throw new IllegalArgumentException("Descriptor with name="+descriptorName+" doesn't exist!");
        }
    }
}

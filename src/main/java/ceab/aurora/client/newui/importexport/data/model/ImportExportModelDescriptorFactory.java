package ceab.aurora.client.newui.importexport.data.model;

import ceab.aurora.client.newui.importexport.data.model.descriptors.FilesStatusModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps descriptor names to descriptor classes and builds a new instance on every call.
 */
public class ImportExportModelDescriptorFactory {
    public static final String FILES_STATUS = "FILES_STATUS";

    /**
     * To add a descriptor, register its class here; it needs a public constructor taking a single
     * String.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
        put(FILES_STATUS, FilesStatusModelDescriptor.class);
    }};


    /**
     * creates Table model descriptor for given description name
     *
     * @param descriptorName - descriptor name
     * @return table descriptor
     * @throws IllegalAccessException    produced by invoking
     *                                   {@link Constructor#newInstance(Object...)}
     *                                   on descriptor class constructor
     * @throws InstantiationException    produced by invoking
     *                                   {@link Constructor#newInstance(Object...)}
     *                                   on descriptor class constructor
     * @throws NoSuchMethodException     produced by invoking
     *                                   {@link Class#getConstructor(Class[])}
     *                                   on descriptor class
     * @throws InvocationTargetException produced by invoking
     *                                   {@link Constructor#newInstance(Object...)}
     *                                   on descriptor class constructor
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        TableModelDescriptor descriptor = null;
        // An unknown or null name finds no class here and goes on to the IllegalArgumentException
        // below.
        Class c = descriptors.get(descriptorName);

        //check if descriptor exists
        if (c != null) {
            // Throws NoSuchMethodException if the registered class has no public constructor
            // taking a String.
            Constructor<?> konstructor = c.getConstructor(String.class);

            // The name is passed to the constructor, so the instance carries the key it was looked
            // up by.
            descriptor = (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        return descriptor;
    }

}

/*
 * Maps descriptor names to descriptor classes and instantiates them by reflection, passing the
 * name to a public constructor taking one String. Only FILES_STATUS is registered, so any other
 * name fails.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import compass.aurora.client.newui.compass.importexport.data.model.descriptors.FilesStatusModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ImportExportModelDescriptorFactory {

    public final static String FILES_STATUS = "FILES_STATUS";
    
    /**
     * Registry consulted by createTableDescriptor; every class added here needs a public
     * constructor taking a single String.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>()
    {{
        put(ImportExportModelDescriptorFactory.FILES_STATUS, FilesStatusModelDescriptor.class);
    }};

    /**
     * Creates TableDescriptor for specified descriptor name.
     *
     * @param descriptorName
     * @return
     * @throws NoSuchMethodException
     * @throws java.lang.reflect.InvocationTargetException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        if (c != null) {
            // getConstructor finds public constructors only, so a missing or non-public (String)
            // constructor throws NoSuchMethodException.
            Constructor<?> konstructor = c.getConstructor(new Class[]{String.class});
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else {
            // Unknown names raise an unchecked IllegalArgumentException, which is not among the
            // declared checked exceptions.
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }
}

/*
 * Maps a fixed set of descriptor names to descriptor classes and builds a new TableModelDescriptor
 * for a name by reflection on each call. Callers pass one of the public constants. The same string
 * is then passed to the chosen class's constructor, so each descriptor receives the name it was
 * looked up by.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import ceab.aurora.client.newui.manager.salesman.data.model.descriptors.AlreadyAssignedDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.descriptors.AssignedDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.descriptors.DistributorModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.descriptors.EditSalesmanModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.descriptors.SalesmanFormDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.descriptors.SalesmanModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class SalesmanModelDescriptorsFactory {
    public static final String SALESMANMODEL_MODEL_DS = "SALESMANMODEL_MODEL_DS";
    public static final String SALESMANFORMDISTRIBUTORMODEL_MODEL_DS = "SALESMANFORMDISTRIBUTORMODEL_MODEL_DS";
    public static final String EDITSALESMANMODEL_MODEL_DS = "EDITSALESMANMODEL_MODEL_DS";
    public static final String DISTRIBUTOR_MODEL_DS = "DISTRIBUTOR_MODEL_DS";
    /**
     * This value ends with a space, so a lookup matches only when this constant itself is used. A
     * literal typed without the space finds nothing and throws.
     */
    public static final String ASSIGNED_DISTRIBUTOR_MODEL_DS = "ASSIGNED_DISTRIBUTOR_MODEL_DS ";
    public static final String ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS = "ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS";
    /**
     * The double-brace initializer fills the map once when the class loads, keyed by the constant
     * values. An unknown or null name gets null back from get.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
        put(DISTRIBUTOR_MODEL_DS, DistributorModelDescriptor.class);
        put(ASSIGNED_DISTRIBUTOR_MODEL_DS, AssignedDistributorModelDescriptor.class);
        put(EDITSALESMANMODEL_MODEL_DS, EditSalesmanModelDescriptor.class);
        put(SALESMANMODEL_MODEL_DS, SalesmanModelDescriptor.class);
        put(SALESMANFORMDISTRIBUTORMODEL_MODEL_DS, SalesmanFormDistributorModelDescriptor.class);
        put(ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS, AlreadyAssignedDistributorModelDescriptor.class);
    }};

    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {


        Class c = descriptors.get(descriptorName);
        if (c != null) {
            // getConstructor finds only a public constructor taking exactly one String, and throws
            // NoSuchMethodException otherwise. An exception thrown inside that constructor arrives
            // wrapped in InvocationTargetException.
            Constructor<?> konstructor = c.getConstructor(String.class);
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);

        } else {
            // Reached for any unregistered name, including null, which then shows as name=null in
            // the message.
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }
}

/*
 * Creates table descriptors by name. A static map links each *_MODEL_DS constant to a descriptor
 * class, and createTableDescriptor looks up the name and builds the descriptor reflectively,
 * passing the name to the descriptor's String constructor. The map does not change after class
 * initialization, and every call returns a new object.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.DDHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.DDTemplateModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.DirectDeliveryDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.DirectDeliveryFilterHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.DirectDeliveryFilterModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.DirectDeliveryFilterShortModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.ProductModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors.StorageLocationModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class DirectdeliveryModelDescriptorsFactory {

	/**
	 * Each constant's value equals its own name, so callers may pass either the constant or the
	 * same literal string.
	 */
	public final static String DDHEADERMODEL_MODEL_DS = "DDHEADERMODEL_MODEL_DS";
	public final static String STORAGELOCATIONMODEL_MODEL_DS = "STORAGELOCATIONMODEL_MODEL_DS";
	public final static String PRODUCTMODEL_MODEL_DS = "PRODUCTMODEL_MODEL_DS";
	public final static String DDTEMPLATEMODEL_MODEL_DS = "DDTEMPLATEMODEL_MODEL_DS";
	public final static String DIRECTDELIVERYDISTRIBUTORMODEL_MODEL_DS = "DIRECTDELIVERYDISTRIBUTORMODEL_MODEL_DS";
	public final static String DIRECTDELIVERYFILTERMODEL_MODEL_DS = "DIRECTDELIVERYFILTERMODEL_MODEL_DS";
	public final static String DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS = "DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS";
	public final static String DIRECTDELIVERYFILTERSHORTMODEL_MODEL_DS = "DIRECTDELIVERYFILTERSHORTMODEL_MODEL_DS";
	
	/**
	 * Double-brace initialization: an anonymous HashMap subclass whose instance initializer puts
	 * all eight entries once, when the class is initialized; the raw Class value type leaves the
	 * stored classes unconstrained.
	 */
	private final static Map<String, Class> descriptors = new HashMap<String, Class>() {{
		put(DIRECTDELIVERYFILTERSHORTMODEL_MODEL_DS, DirectDeliveryFilterShortModelDescriptor.class);
		put(DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS, DirectDeliveryFilterHeaderModelDescriptor.class);
		put(DIRECTDELIVERYDISTRIBUTORMODEL_MODEL_DS, DirectDeliveryDistributorModelDescriptor.class);
		put(DIRECTDELIVERYFILTERMODEL_MODEL_DS, DirectDeliveryFilterModelDescriptor.class);
		put(DDTEMPLATEMODEL_MODEL_DS, DDTemplateModelDescriptor.class);
		put(DDHEADERMODEL_MODEL_DS, DDHeaderModelDescriptor.class);
		put(STORAGELOCATIONMODEL_MODEL_DS, StorageLocationModelDescriptor.class);
		put(PRODUCTMODEL_MODEL_DS, ProductModelDescriptor.class);
	}};
	
	@SuppressWarnings("unchecked")
	public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {
		// A name not in the map, including null (HashMap accepts a null key lookup), yields null
		// and leads to the IllegalArgumentException below.
		Class c = descriptors.get(descriptorName);
		if (c != null) {
			// Requires a public constructor taking exactly one String; otherwise
			// NoSuchMethodException is thrown.
			Constructor<?> konstructor = c.getConstructor(String.class);
			// An exception thrown by the constructor comes back wrapped in
			// InvocationTargetException, and a class that is not a TableModelDescriptor fails the
			// cast with ClassCastException. For example, DDTEMPLATEMODEL_MODEL_DS gives new
			// DDTemplateModelDescriptor("DDTEMPLATEMODEL_MODEL_DS").
			return (TableModelDescriptor) konstructor.newInstance(descriptorName);
		} else {
			// Unchecked, so it is not among the declared exceptions; for the name FOO the message
			// reads "Descriptor with name=FOO doesn't exist!".
			throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
		}
	}
}

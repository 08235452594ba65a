/*
 * Maps descriptor names to descriptor classes and builds instances by reflection.
 * createTableDescriptor looks up the class, calls its public constructor that takes a String with
 * the name itself, and casts the result to TableModelDescriptor; an unknown name throws
 * IllegalArgumentException, while reflection failures propagate as their checked exceptions.
 */
package compass.aurora.client.newui.compass.errors.data.model;

import compass.aurora.client.newui.compass.errors.data.model.descriptors.ErrorsModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ErrorsModelDescriptorsFactory {

	/**
	 * The error-detail transformer compares datasource names against this same string to pick its
	 * grid.
	 */
	public static final String ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS = "ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS";
	private static final Map<String, Class> descriptors;
	
	static {
		descriptors = new HashMap<String, Class>() {{
			put(ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS,ErrorsModelDescriptor.class);
		}};
	}

	public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Class c = descriptors.get(descriptorName);

		if (c != null) {
			Constructor<?> konstructor = c.getConstructor(String.class);
			return (TableModelDescriptor) konstructor.newInstance(descriptorName);
		} else {
			throw new IllegalArgumentException("Descriptor with name="+descriptorName+" doesn't exist!");
		}
	}
	
}

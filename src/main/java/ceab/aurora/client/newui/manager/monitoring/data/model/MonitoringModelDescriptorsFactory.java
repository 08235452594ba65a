/*
 * Builds a TableModelDescriptor from a string key. It looks the key up in a fixed map of
 * descriptor classes and calls that class's single-String constructor reflectively, passing the
 * key itself. The public constants are the only keys the map holds.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model;

import ceab.aurora.client.newui.manager.monitoring.data.model.descriptors.IDOCTrackModelDescriptor;
import ceab.aurora.client.newui.manager.monitoring.data.model.descriptors.IDOCsListPrefilterModelDescriptor;
import ceab.aurora.client.newui.manager.monitoring.data.model.descriptors.PriceReprocessingModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class MonitoringModelDescriptorsFactory {
	final public static String IDOCTRACK_MODEL_MODEL_DS = "IDOCTRACKMODEL_MODEL_DS";
	final public static String IDOCSLIST_PREFILTER_MODEL_MODEL_DS="IDOCSLIST_PREFILTER_MODEL_MODEL_DS";
	final public static String PRICEREPROCESSINGMODEL_MODEL_DS = "PRICEREPROCESSINGMODEL_MODEL_DS";
	/**
	 * The map is filled once, in an anonymous HashMap subclass's initializer, when the class is
	 * initialized. A new descriptor needs both a constant and an entry here.
	 */
	private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
		{
			put(IDOCSLIST_PREFILTER_MODEL_MODEL_DS, IDOCsListPrefilterModelDescriptor.class);
			put(IDOCTRACK_MODEL_MODEL_DS, IDOCTrackModelDescriptor.class);
			put(PRICEREPROCESSINGMODEL_MODEL_DS, PriceReprocessingModelDescriptor.class);
		}
	};

	public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {
		Constructor<?> konstructor;
		Class c = descriptors.get(descriptorName);
		if (c != null) {
			// Each mapped class must have a public constructor taking one String, or
			// getConstructor throws NoSuchMethodException. An exception thrown by the constructor
			// itself comes out wrapped in InvocationTargetException.
			konstructor = c.getConstructor(String.class);
			return (TableModelDescriptor) konstructor.newInstance(descriptorName);
		} else {
			// Unknown and null keys both end here, because HashMap returns null for them. The
			// result is an unchecked IllegalArgumentException rather than one of the declared
			// reflection exceptions.
			throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
		}
	}
}

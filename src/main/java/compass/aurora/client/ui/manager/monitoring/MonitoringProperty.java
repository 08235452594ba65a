/*
 * Keeps the monitoring filter values under six MapKeys through the inherited static putProperty
 * and getProperty, each read back with the expected type. IdocListPreFilterPanel reads these
 * values in init to restore the last selection. The static accessors take no instance, so it makes
 * no difference to them whether the shared or a new instance is obtained.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.client.ui.Property;

import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

public class MonitoringProperty extends Property{
	public static final MapKey START_DATE = new MapKey();
	public static final MapKey FINISH_DATE = new MapKey();
    public static final MapKey ERROR = new MapKey();
    public static final MapKey DOC_TYPES = new MapKey();
	public static final MapKey SAP_CODE = new MapKey();
    public static final MapKey IDOC_NUMBER = new MapKey();

	
	/**
	 * Collects all six keys in declaration order; any new key should be added here as well.
	 */
	public static final MapKey[] library = {START_DATE, FINISH_DATE, ERROR, DOC_TYPES, SAP_CODE, IDOC_NUMBER};
	
	/**
	 * getInstance always returns this one shared object, while getNewInstance creates a separate
	 * object on each call.
	 */
	private static final MonitoringProperty INSTANCE = new MonitoringProperty();
	
	public static MonitoringProperty getInstance(){
		return INSTANCE;
	}
	
	public static MonitoringProperty getNewInstance(){
		return new MonitoringProperty();
	}


	public static void putStartDate(AuDate date){
		putProperty(START_DATE, date);
	}
	
	public static AuDate getStartDate(){
		return getProperty(START_DATE, AuDate.class);
	}
	
	public static void putFinishDate(AuDate date){
		putProperty(FINISH_DATE, date);
	}
	
	public static AuDate getFinishDate(){
		return getProperty(FINISH_DATE, AuDate.class);
	}


	public static void putError(Integer error) {
        putProperty(ERROR, error);
    }

    public static Integer getError() {
        return getProperty(ERROR, Integer.class);
    }

    public static void putDocTypes(Integer[] docTypes) {
        putProperty(DOC_TYPES, docTypes);
    }

    /**
     * Read back as an Integer array, so the value must have been stored through putDocTypes in
     * that form.
     */
    public static Integer[] getDocTypes() {
        return getProperty(DOC_TYPES, Integer[].class);
    }


	public static void putSapCode(String sapCode) {
		putProperty(SAP_CODE, sapCode);
	}
	
	public static String getSapCode() {
		return getProperty(SAP_CODE, String.class);
	}

	public static void putIdocNumber(String idocNumber) {
		putProperty(IDOC_NUMBER, idocNumber);
	}


	public static String getIdocNumber() {
		return getProperty(IDOC_NUMBER, String.class);
	}
}

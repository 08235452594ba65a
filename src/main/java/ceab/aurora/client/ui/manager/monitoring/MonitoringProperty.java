/*
 * Gives static, typed access to six MapKey entries through Property's putProperty and getProperty.
 * The entries hold the IDOC monitoring filter criteria: receipt start and finish dates, status
 * code, document type codes, SAP code and IDOC number. IdocListPreFilterPanel reads them to
 * restore its fields and treats a null result as no saved value.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.client.ui.Property;

import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

public class MonitoringProperty extends Property
{
    public static final MapKey START_DATE = new MapKey();
    public static final MapKey FINISH_DATE = new MapKey();
    public static final MapKey ERROR = new MapKey();    
    public static final MapKey DOC_TYPES = new MapKey();
    public static final MapKey SAP_CODE = new MapKey();
    public static final MapKey IDOC_NUMBER = new MapKey();

    /**
     * Lists all six keys, in the same order they are declared above.
     */
    public static final MapKey[] library = {START_DATE,FINISH_DATE,ERROR,DOC_TYPES,SAP_CODE,IDOC_NUMBER};

    /**
     * getInstance always returns this one shared object, while getNewInstance builds a separate
     * object on each call.
     */
    private static final MonitoringProperty INSTANCE = new MonitoringProperty();

    public static MonitoringProperty getInstance()
    {
        return INSTANCE;
    }
    
    public static MonitoringProperty getNewInstance()
    {
        return new MonitoringProperty();
    }

    public static void putStartDate(AuDate date)
    {
        putProperty(START_DATE, date);
    }

    public static AuDate getStartDate()
    {
        return getProperty(START_DATE,AuDate.class);
    }

    public static void putFinishDate(AuDate date)
    {
        putProperty(FINISH_DATE, date);
    }

    public static AuDate getFinishDate()
    {
    	return getProperty(FINISH_DATE,AuDate.class);
    }
    
    public static void putError(Integer error)
    {
        putProperty(ERROR, error);
    }

    public static Integer getError()
    {
    	return getProperty(ERROR,Integer.class);
    }
    
    public static void putDocTypes(Integer[] docTypes)
    {
        putProperty(DOC_TYPES, docTypes);
    }

    public static Integer[] getDocTypes()
    {
    	// Document types are kept as an Integer array, the same type that the pre-filter panel
    	// passes to CheckBoxFilter.setSelected.
    	return getProperty(DOC_TYPES,Integer[].class);
    }
    
    public static void putSapCode(String sapCode)
    {
        putProperty(SAP_CODE, sapCode);
    }

    public static String getSapCode()
    {
    	return getProperty(SAP_CODE,String.class);
    }
    
    public static void putIdocNumber(String idocNumber)
    {
        putProperty(IDOC_NUMBER, idocNumber);
    }

    public static String getIdocNumber()
    {
    	return getProperty(IDOC_NUMBER,String.class);
    }

}

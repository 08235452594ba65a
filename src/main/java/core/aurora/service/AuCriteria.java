/*
 * Holds named criteria values in a map keyed by the string constants declared here, and lets
 * callers build, merge and read them. Entries sit in a TreeMap, so they stay sorted by key, and a
 * null key throws NullPointerException. Constructors copy their input either into a writable map
 * or into one wrapped as unmodifiable, whose writes throw UnsupportedOperationException. Most
 * writes and all single-key reads synchronize on a private lock. The string and int getters
 * convert the stored object through String.valueOf, and NULL is a shared empty instance that
 * rejects new entries.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

import java.io.Serializable;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Values put into the map must themselves be serializable for an instance to be written out.
 */
public class AuCriteria implements Serializable {

    public static final String ADDRESS_ID = "AddressId";

    public static final String BALANCE = "Balance";

    public static final String BILLTO_ID = "BillToId";

    public static final String CLAIM_ID = "ClaimId";

    public static final String CLAIM_STATUS_LIST = "ClaimStatusList";

    public static final String CURRENCY_ID = "CurrencyId";

    public static final String CURRENT_PERIOD = "CurrentPeriod";

    public static final String DATE = "Date";
    
    public static final String DATE_FROM = "DateFrom";

    public static final String DATE_TO = "DateTo";

    public static final String DECLARATION_CATEGORY = "DeclarationCategory";

    public static final String DELIVERY_NUMBER = "DeliveryNumber";

    public static final String DISTRIBUTIONCHANNEL_ID = "DistributionChannelId";

    public static final String DISTRIBUTOR_ID = "DistributorId";

    public static final String DISTRIBUTOR_IDS = "DistributorIds";

    /**
     * Keys are matched case-sensitively, so this lower-case spelling is a different key from one
     * starting with a capital letter.
     */
    public static final String DISTRIBUTOR_TYPE_ID = "distributorTypeId";

    public static final String DOC_TYPES = "docTypes";

    public static final String ERROR = "error";

    public static final String FILE_NAME = "FileName";

    public static final String FROM_ADDRESS_ID = "FromAddressId";

    /**
     * getCriteria(String) maps this code to a new criteria with Status "1", and
     * GET_INQUIRY_EDITABLE_ONLY to one with Status "0".
     */
    public static final String GET_INQUIRY_ARCHIVE_ONLY = "i_a_o";

    public static final String GET_INQUIRY_EDITABLE_ONLY = "i_e_o";

    public static final String GROUP_ID = "GroupId";

    public static final String IDENTIFIED = "Identified";

    public static final String IDOCNUMBER = "IdocNumber";

    public static final String INQUIRY_ID = "InquiryId";
    
    public static final String IP_ADDRESS = "Ip_Address";
    
    public static final String IS_DD= "isDD";

    public static final String LANGUAGE_DATA = "LanguageData";

    public static final String LOGIN = "Login";

    public static final String OID = "OID";

    public static final String OID_AS_INT = "oidAsInt";

    public static final String OPERATION = "operation";

    public static final String ORDER_ID = "OrderId";

    public static final String ORDER_NUMBER = "OrderNumber";

    public static final String ORDER_POSTED = "OrderPosted";

    public static final String ORDER_STATUS_LIST = "OrderStatusList";

    public static final String PASSWORD = "Password";

    public static final String PERIOD_ID = "PeriodId";

    public static final String PERIOD_NUMBER = "PeriodNumber";

    public static final String PERIOD_YEAR = "PeriodYear";

    public static final String PLANT_ID = "PlantId";

    public static final String PRICELIST_ID = "PriceListId";

    public static final String PRICELISTTYPE_ID = "PriceListTypeId";

    public static final String PRODUCT_ID = "ProductId";

    public static final String QUOTA_TYPE_CODE = "QuotaTypeCode";

    public static final String GET_QUOTA_ACTIVE = "getQuotaActive";

    public static final String REPLACEMENT_GROUP_ID = "replacementGroupId";

    public static final String SALESORGANIZATION_ID = "SalesOrganizationId";

    public static final String SAPCODE = "SapCode";

    public static final String SEARCH_MODE = "searchMode";

    public static final String SERVICE_ENTRY_SHEET_ASSIGN = "sesAssignment";

    public static final String SERVICE_ENTRY_SHEET_IDS = "ServiceEntrySheetIds";

    public static final String SESSION_ID = "Session_Id";

    public static final String SETTING_NAME = "SettingName";

    public static final String SHIPMENT_NUMBER = "ShipmentNumber";

    public static final String SHIPMENT_TYPE = "ShipmentType";

    public static final String STATUS = "Status";

    public static final String STOCKREPORT_ID = "StockReportId";
    
    public static final String STORAGE_LOCATION_ID = "StorageLocationId";

    public static final String TIME_FROM = "TimeFrom";
    
    public static final String TIME_TO = "TimeTo";

    public static final String TO_ADDRESS_ID = "ToAddressId";

    public static final String TRANSACTION_ID = "TransactionId";

    public static final String TRANSPORT_BILL_TYPE = "TransportBillType";

    public static final String USE_EDS = "Use_Eds";

    public static final String USER_ID = "UserId";

    public static final String USER_TYPE_CODE = "UserTypeCode";

    /**
     * Same string as USER_TYPE_CODE, so both constants address one entry, and setting one
     * overwrites the other.
     */
    public static final String USER_TYPE_ID = "UserTypeCode";

    public static final String VENDOR_ID = "VendorId";

    public static final String WEEK_OF_PERIOD = "WeekOfPeriod";

    public static final String MATDET_LEVEL = "MatDetLevel";

    public static final String BUSINESS_SEGMENT_IDS = "BusinessSegmentIds";
    
    public static final String LOADING_MAPPING_ID = "LoadingMappingId";
    
    public static final String REPITEM_CODE = "RepItemCode";

    public static final String COND_RECORD_NUMBER = "CondRecordNumber";

    public static final String VERSION = "Version";

    public static final String ENV_STRING = "Env_String";

    public static final String NETWORK_SPEED = "NetworkSpeed";

    public static final String LEVEL = "Level";

    /**
     * Shared empty instance built on Collections.emptyMap(). Putting any entry into it throws
     * UnsupportedOperationException, while lookups return null or false.
     */
    public static final AuCriteria NULL = new AuCriteria(true);
	
	public static final String ELASTIC_DOCUMENT_ID = "ElasticDocumentId";
	public static final String ELASTIC_ARCHTABLES_NAME = "ElasticArchTablesName";
	public static final String ELASTIC_AURORA_ATTR_NAME = "ElasticAuroraAttrName";
	public static final String ELASTIC_AURORA_ATTR_VALUE = "ElasticAuroraAttrValue";
	public static final String ELASTIC_INDEX_NAME = "ElasticIndexName";
	public static final String ELASTIC_FILTERS_MAP = "ElasticFiltersMap";
	public static final String ENTITY_NAME = "EntityName";
	public static final String ENTITY_PACKAGE = "EntityPackage";

	public static final String COMPASS_CALENDAR_NAMES = "CompassCalendarNames";
	public static final String COMPASS_CALENDAR_TYPES = "CompassCalendarTypes";

	public static final String COMPASS_SHIPTO_CODES = "CompassShiptoCodes";
	public static final String COMPASS_REP_CODES = "CompassRepCodes";
	public static final String COMPASS_SOURCE_SHIPTO_CODES = "CompassSourceShiptoCodes";
	public static final String COMPASS_SOURCE_REP_CODES = "CompassSourceRepCodes";
	public static final String COMPASS_CHANNEL_CODES = "CompassChannelCodes";
	public static final String COMPASS_DIVISION_CODES = "CompassDivisionCodes";
	public static final String COMPASS_PLANT_CODES = "CompassPlantCodes";
	public static final String COMPASS_TRUCKTYPE_CODES = "CompassTruckTypeCodes";
	public static final String COMPASS_TRUCKTYPE_NAMES = "CompassTruckTypeNames";
	public static final String COMPASS_TRUCKTYPE_PALLET = "CompassTruckTypePallet";
	public static final String COMPASS_TRUCKTYPE_WEIGHT = "CompassTruckTypeWeight";
	public static final String COMPASS_TRUCKTYPE_VOLUME = "CompassTruckTypeVolume";

	public static final String COMPASS_SHIPTO_STATUS = "CompassShiptoStatus";
	public static final String COMPASS_REP_STATUS = "CompassRepStatus";
	public static final String COMPASS_SHIPTO = "CompassShipto";
    public static final String COMPASS_CHANNEL = "CompassChannel";
	public static final String COMPASS_REPCODE = "CompassRepcode";
    public static final String COMPASS_REPORT_TYPE_ID = "CompassReportTypeId";
	public static final String COMPASS_MOVE_REPORTS = "CompassMoveReports";
	
	public static final String PAGE_NUMBER = "PageNumber";

	public static final String ITEMS_PER_PAGE = "ItemsPerPage";

	public static final String SEARCH_KEYS_COLUMN_KEY = "SearchKeysColumnKey";
	public static final String SEARCH_KEYS_REQUEST = "SearchKeysRequest";
	public static final String SEARCH_KEYS_REQUEST_DATA_TYPE = "SearchKeysRequestDataType";
	
	public static final String SEARCH_REQUESTS = "SearchRequests";
	
	public static final String CUSTOM_FILTERS = "CustomFilters";
	public static final String SORTERS = "Sorters";
	
	public static final String COMPASS_IDS_FOR_DELETION = "CompassIdsForDeletion";

	public static final String COMPASS_MASS_CHANGE_COLUMN_NAME = "CompassMassChangeColumnName";
	public static final String COMPASS_MASS_CHANGE_COLUMN_VALUE = "CompassMassChangeColumnValue";
	public static final String COMPASS_MASS_CHANGE_COLUMN_TYPE = "CompassMassChangeColumnType";
	public static final String COMPASS_MASS_CHANGE_IDS_FOR_CHANGE = "CompassMassChangeIdsForChange";
	public static final String COMPASS_MASS_CHANGE_PARENT_TABLE_NAME = "CompassMassChangeParentTableName";
	public static final String COMPASS_MASS_CHANGE_PARENT_TABLE_ID_COLUMN_NAME = "CompassMassChangeParentTableIdColumnName";
	public static final String COMPASS_MASS_CHANGE_TABLE_ID_COLUMN_NAME = "CompassMassChangeTableIdColumnName";
	
	public static final String COMPASS_MASS_COPY_TEMPLATE_BO = "CompassMassCopyTemplateBo";
	public static final String COMPASS_MASS_COPY_SOURCE_IDS = "CompassMassCopySourceIds";
	public static final String COMPASS_MASS_COPY_DESTINATION_SHIPTOS  = "CompassMassCopyDestinationShiptos";
	public static final String COMPASS_MASS_COPY_DESTINATION_REPCODES  = "CompassMassCopyDestinationRepcodes";
        
    public static final String COMPASS_ORDER_CODES = "CompassOrderCodes";
        
	public static final String COMPASS_INQUIRY_IDS = "CompassInquiryIds";
	public static final String COMPASS_CALCULATE_RECINQUIRY = "CompassCalculateRecInquiry";
	public static final String COMPASS_CALCULATE_INQUIRY_VALUES = "CompassCalculateInquiryValues";
	public static final String COMPASS_RECINQUIRY_CHECK_TYPE = "CompassRecInquiryCheckType";

	public static final String QUOTA_IDS_AND_VERSIONS = "QuotaIdsAndVersions";

    
    /**
     * A TreeMap with natural String order keeps entries sorted by key and throws
     * NullPointerException on a null key. Immutable instances hold an unmodifiable wrapper
     * instead, whose writes throw UnsupportedOperationException.
     */
    private final Map<String, Object> criteria;
    /**
     * Monitor for setCriteria, setCriterion, containsKey and getObjectCriterion; clear,
     * getCriteria, printState and the constructors touch the map without it.
     */
    private final MapKey syncLock = new MapKey(); 
	
    public AuCriteria() {
        criteria = new TreeMap<String, Object>();
    }
	
    public AuCriteria(final OID oid) {
        // Stores the OID's string form under the "OID" key; a null oid throws NullPointerException
        // from toString.
        this(OID, oid.toString(), false);
    }

    public AuCriteria(final String name, final Object value) {
        this(name, value, false);
    }
	
    /**
     * Unlike setCriterion, this stores a null value as given; with immutable true, the single
     * entry can never be changed or removed.
     */
    public AuCriteria(final String name, final Object value, final boolean immutable) {
        if (immutable) {
            final Map<String, Object> data = new TreeMap<String, Object>();
            data.put(name, value);
            criteria = Collections.unmodifiableMap(data);
        } else {
            criteria = new TreeMap<String, Object>();
            criteria.put(name, value);
        }
    }

    /**
     * Copies the entries, so later edits to the passed map do not show here; a null map throws
     * NullPointerException from putAll.
     */
    public AuCriteria(final Map<String, Object> criteries, final boolean immutable) {
        if (immutable) {
            final Map<String, Object> data = new TreeMap<String, Object>();
            data.putAll(criteries);
            this.criteria = Collections.unmodifiableMap(data);
        } else {
            this.criteria = new TreeMap<String, Object>();
            this.criteria.putAll(criteries);
        }
    }

    public AuCriteria(final AuCriteria criteries, final boolean immutable) {
        // Reads the other instance through its read-only view without taking its lock, then copies
        // it as the map constructor does.
        final Map<String, Object> another = criteries.getCriteria();
        if (immutable) {
            final Map<String, Object> data = new TreeMap<String, Object>();
            data.putAll(another);
            this.criteria = Collections.unmodifiableMap(data);
        } else {
            this.criteria = new TreeMap<String, Object>();
            this.criteria.putAll(another);
        }
    }
	
    public Map<String, Object> getCriteria() {
    	// Live read-only view: later writes through this instance show up in it, and attempts to
    	// modify the view throw UnsupportedOperationException.
    	return Collections.unmodifiableMap(criteria);
    }

    public void setCriteria(final Map<String, Object> criteria) {
        synchronized (syncLock) {
            // Clears before copying, so a null argument leaves the map empty; on an immutable
            // instance the clear throws UnsupportedOperationException.
            this.criteria.clear();
            if (criteria != null) {
                this.criteria.putAll(criteria);
            }
        }
    }
	
    private AuCriteria(final boolean doNotUsed) {
        // Used only to build NULL; the flag argument is never read.
        criteria = Collections.emptyMap();
    }
    
	public void clear() {
		// Runs without syncLock and throws UnsupportedOperationException on an instance built with
		// immutable true.
		criteria.clear();
	}
    
    /**
     * Merges into existing entries, overwriting equal keys; null or empty input changes nothing.
     * Done under syncLock.
     */
    public void setCriterion(final Map<String, Object> map) {
        if ((map != null) && !map.isEmpty()) {
            synchronized (syncLock) {
                criteria.putAll(map);
            }
        }
    }

    public void setCriterion(final String id, final Object value) {
        // A null value is ignored rather than stored or used to remove the key, so an existing
        // entry keeps its old value.
        if (value != null) {
            synchronized (syncLock) {
                criteria.put(id, value);
            }
        }
    }

    public boolean containsKey(String key) {
        // Returns true for a present key even when its value is null, which the constructors,
        // setCriteria and the map form of setCriterion can store.
        synchronized (syncLock) {
            return criteria.containsKey(key);
        }
    }
    
   public String getCriterion(final String id) {
        final Object obj = getObjectCriterion(id);
        if (obj == null) {
            return null;
        }
        // String.valueOf gives the value's toString; for example, a stored Integer 42 yields "42".
        return String.valueOf(obj);
    }

	public int getIntCriterion(final String id) {
		// A missing key passes null to parseInt, which throws NumberFormatException, as does text
		// such as "12a".
		return Integer.parseInt(getCriterion(id));
	}

	/**
	 * Get and parse int criterion. Not throws exception, return defaultValue
	 * instead.
	 */
	public int getIntCriterion(final String id, final int defaultValue) {
		final String value = getCriterion(id);
		// A missing key or a null value returns the default; for example, "abc" returns
		// defaultValue, while a stored Integer 7 becomes "7" and returns 7.
		if (value == null) {
			return defaultValue;
		}
		try {
			// parseInt accepts an optional sign but no surrounding spaces, so " 7" also yields the
			// default.
			return Integer.parseInt(value);
		} catch (final NumberFormatException ignored) {
			return defaultValue;
		}
	}
    
    public Object getObjectCriterion(final String id) {
        // Returns the stored object unconverted, or null when the key is absent.
        synchronized(syncLock) {
            return criteria.get(id);
        }
    }

	/***
	 * @deprecated
	 */
	@Deprecated
	public static AuCriteria getCriteria(String key) {
		// Only the two literal codes, equal to GET_INQUIRY_EDITABLE_ONLY and
		// GET_INQUIRY_ARCHIVE_ONLY, are recognised. Each call returns a new mutable criteria, and
		// any other key, null included, gives null.
		if ("i_e_o".equals(key)) {
			return new AuCriteria("Status", "0");
		} else {
			if ("i_a_o".equals(key)) {
				return new AuCriteria("Status", "1");
			} else {
				return null;
			}
		}
	}
	
	/**
	 * A single static pattern shared by all instances; its {0} receives the criteria map after a
	 * header line.
	 */
	private static final Format format = new MessageFormat("printing AuCriteria state\n{0}");
	public void printState() {
		// Logs at debug level and reads the map without syncLock.
		LoggerContainer.debug(StringUtil.format(format, criteria));
	}

}

/*
 * Moves business objects to and from tab-separated text for Excel. Export and import both pick an
 * ImpExp class from the business object's class name, wrap the object in it, and send it with an
 * "export" or "importBO" command to a LocalStoreBroker; a reply holding an Exception is rethrown.
 * On import, the returned body is split into lines and tab cells, rows are keyed by product
 * columns and kept in file order, and the abstract impExp2businessObject turns the result into a
 * business object. The inner ImportBroker is set up column by column through tryAddColumn; it
 * matches rows to the object's products, checks them, writes values into the products that pass,
 * and logs rejected rows to a file whose name goes into the application property
 * IMPORT_LOG_FILENAME.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.IdocTrackList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.PostedOrder;
import ceab.aurora.business.Product;
import ceab.aurora.business.impexp.IEArchiveQuotaList;
import ceab.aurora.business.impexp.IEIdocTrackList;
import ceab.aurora.business.impexp.IEImportedQuota;
import ceab.aurora.business.impexp.IEInquiry;
import ceab.aurora.business.impexp.IEMatDet;
import ceab.aurora.business.impexp.IEOrder;
import ceab.aurora.business.impexp.IEPersonalQuota;
import ceab.aurora.business.impexp.IEPostedOrder;
import ceab.aurora.business.impexp.IEServiceEntrySheetList;
import ceab.aurora.business.impexp.IESocratReport;
import ceab.aurora.business.impexp.IEStockReport;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.transport.ServiceEntrySheetList;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.Util;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuComparator;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.MapUtil;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.AuLogEvent;
import core.aurora.service.log.ImportLogger;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Subclasses supply impExp2businessObject and may override the hooks for the header, body, header
 * row, line post-processing, import criteria and item copy.
 */
public abstract class ImpExpObjectBroker {
	
	/**
	 * Cell separator for exported and imported rows; getItemsFromString splits each line on it.
	 */
	public static final char DELIMITER = '\t';
	public static final char NEW_LINE = '\n';

	/**
	 * Key under which importItems stores the header row in the row map. Every validation loop
	 * skips entries whose key equals this one-element list, so a data row is only mistaken for it
	 * if its key is that same list.
	 */
	protected final List<String> HEADERS = Arrays.asList("__headers__");
	
	public static final String IMPORT_LOG_FILENAME = "import-log-filename";
	public static final String IMPORT_FILENAME = "import-filename";		
	public static final String IMPORT_FILENAME_FOR_QUOTA = "import-filename-for-quota";
	public static final String IMPORT_FILENAME_FOR_MATDET = "import-filename-for-matdet";

	/**
	 * ссылка на приложение
	 */
	protected static Application app = null;
	
	/**
	 * Created on first use by getImportBroker; tryAddColumn appends columns to it.
	 */
	private ImportBroker importBroker = null;
	/**
	 * Set by initLogger; logMessage and finalizeLogger use it, so initLogger must run first.
	 */
	private ImportLogger logger;

	/**
	 * Maps a business-object class name to the ImpExp class created for it. instantiateNewBO
	 * creates that class with its no-argument constructor, and getBOClassName rejects names that
	 * have no entry here.
	 */
	private static final Map BONAME_NEWBOCLASS_BIJECTION = MapUtil
		.createDualHashBidiMap(
			new Object[][]{
				{Inquiry.class.getName(), IEInquiry.class},
				{Order.class.getName(), IEOrder.class},
				{PostedOrder.class.getName(), IEPostedOrder.class},
				{StockReport.class.getName(), IEStockReport.class},
				{ServiceEntrySheetList.class.getName(), IEServiceEntrySheetList.class},
				{SocratReport.class.getName(), IESocratReport.class},
				{ImportedQuota.class.getName(), IEImportedQuota.class},
				{PersonalQuota.class.getName(), IEPersonalQuota.class},
				{ArchiveQuotaList.class.getName(), IEArchiveQuotaList.class},
				{DetailedStockEstimationReport.class.getName(), IEDetailedStockEstimationReportBroker.class},
				{IdocTrackList.class.getName(), IEIdocTrackList.class},
				{MDListBulkBO.class.getName(), IEMatDet.class}
			}
		);

	/**
	 * Current ImpExp wrapper. export sets it before getHeader and getBody run, so overrides can
	 * read it through getIEBO; importBO does not set it.
	 */
	protected ImpExp impExpBO = null;
	
    /**
     * Result of the last importValues call: true only when no check added any message.
     */
    private boolean isAllProductsImported = false;

	public ImpExpObjectBroker() {
	}
	
	/**
	 * Установить ссылку на текущий обмеривающий объект
	 * @param bo обмеривающий объект
	 */
	protected void setIEBO(ImpExp bo) {
		impExpBO = bo;
	}
	
	/**
	 * Получить ссылку на текущий обмеривающий объект
	 * @return обмеривающий объект
	 */
	protected ImpExp getIEBO() {
		return impExpBO;
	}

	/**
	 * <b>реализация события "Выгрузить в Excel"</b>
	 * <p>Создает обмеривающий объект, устанавливает необходимые свойства, затем передает его локальному брокеру.</p>
	 * <p>Метод может переопределяться для каждого отдельного типа бизнес объекта,</p>
	 * так как порой требуется более сложное обмеривающее поведение 
	 * @param bo бизнес объект
	 * @return OID бизнес объекта
	 * @throws Exception ошибка выполнения
	 */
	public OID export(BusinessObject bo) throws Exception {
		ImpExp iebo = instantiateNewBO(bo);
		iebo.setBO(bo);
		iebo.setOid(bo.getOid());
		setIEBO(iebo);
		LoggerContainer.debug("ImpExpObjectBroker.export: получили объект = " + bo.getClassName());

		// The header comes first, then the body; with the base methods this gives two
		// tab-separated lines, each ending in NEW_LINE.
		String s = getHeader(bo) + getBody(bo);

		LoggerContainer.debug("ImpExpObjectBroker.export:  строка = " + s);
		iebo.setBody(s);

		LocalStoreBroker localBroker = new LocalStoreBroker(getApplication());
		LoggerContainer.debug("save locally");

		Message m = new Message();
		m.setCommand(new Command("export", bo.getClassName()));
		m.setData(iebo);
		//отправили локальному брокеру
		Message reply = localBroker.execute(m);

		//получили ответ
		Object result = reply.getData();
		// The local broker reports a failure as an Exception in the reply data rather than
		// throwing it; it is rethrown here so callers see it.
		if (result instanceof Exception) {
			throw (Exception) result;
		}
		return bo.getOid();
	}
		
	/**
	 * Получить заголовочную строку для выгрузки в Excel
	 * @param bo бизнес-объект
	 * @return заголовочная строка
	 * @throws Exception ошибка получения полей бизнес-объекта
	 */
	protected String getHeader(BusinessObject bo) throws Exception{
		// Base version returns a fixed three-cell line. An override should keep DELIMITER between
		// cells and end with NEW_LINE, because the body is appended directly after it.
		String s = 
			"header1"+DELIMITER+
			"header2"+DELIMITER+ 
			"header3"+NEW_LINE;
		return s;
	}
	
	/**
	 * Получить тело для выгрузки в Excel
	 * @param bo бизнес-объект
	 * @return тело
	 * @throws Exception ошибка получения полей бизнес-объекта
	 */
	protected String getBody(BusinessObject bo) throws Exception{
		// Base version returns a fixed three-cell row in the same layout as getHeader.
		String s = 
			"body1"+DELIMITER+
			"body2"+DELIMITER+ 
			"body3"+NEW_LINE;
		return s;
	}

	/**
	 * Устанавливает ссылку на приложение
	 * @param app приложение
	 */
	public void setApplication(Application app) {
		if(app == null) {
			LoggerContainer.debug("ImpExpBroker.setApplication: Передано нулевое приложение");
		}
		
		// The field is static, so one application is shared by all brokers and the last call wins;
		// a null is logged but still stored.
		ImpExpObjectBroker.app = app;
	}
	
	/**
	 * Получить ссылку на текущее приложение
	 * @return текущее приложение
	 */
	protected Application getApplication() {
		return app;
	}
	
	/**
	 * Получить признак разбивки заказа в бизнес объекте
	 * @return true, если разбивается, иначе false
	 */
	protected boolean isPieced() throws Exception {
		// Base answer is false; overridable per business object.
		return false;
	}

	/**
	 * Получить отсортированные по sap-коду продуктов итемы
	 * @param bo бизнес-объект
	 * @return отсортированные позиции
	 */
	protected ArrayList getSortedItemsBySAPProduct(BulkBusinessObject bo) throws Exception {
		//достали все группы
		java.util.List groups = new ArrayList(bo.getGroups());
		LoggerContainer.debug("ImpExpObjectBroker.getSorted...:bo name = " + bo.getClassName());
		LoggerContainer.debug("ImpExpObjectBroker.getSorted...:count groups = " + groups.size());

		//достали все итемы
		ArrayList items = new ArrayList();
		// Flattens every group's items into one list, in group order.
		for(Iterator it = groups.iterator(); it.hasNext(); ) {
			Group group = (Group) it.next();
			LoggerContainer.debug("ImpExpObjectBroker.getSorted...:group name = " + group.getName());
			Object[] groupItems = group.toArray();
			LoggerContainer.debug("ImpExpObjectBroker.getSorted...:group " + group.getName() + " size = " + groupItems.length);
			Collections.addAll(items, groupItems);
		}

		//если нет итемов, вернем что есть
		if(items.isEmpty()) {
			// An object with no items returns the empty list, which also avoids reading
			// items.get(0) below.
			return items;
		}

		//отсортировали итемы по sap-коду продуктов
		String itemClassNameToCompare = items.get(0).getClass().getName();
		String methodToCompare = "getSapCode";
		AuComparator comparator = new AuComparator(itemClassNameToCompare, methodToCompare, 2);
		Object[] newArray = items.toArray();
		Arrays.sort(newArray, comparator);

		// The sorted array replaces the list's contents, so the list built above is returned in
		// sap-code order.
		items.clear();
		items.addAll(Arrays.asList(newArray));		
		return items;
	}
	
	/***
	 * <b>реализация события "Загрузить из файла"</b>
	 * <p>Создает обмеривающий объект, устанавливает необходимые свойства, 
	 * затем передает его локальному брокеру. Аналог - метод export</p>
	 * @param bo бизнес-объект
	 * @see {@link ImpExpObjectBroker#export(BusinessObject)}
	 * @return новый бизнес объект
	 * @throws Exception
	 */
	public BusinessObject importBO(BusinessObject bo) throws Exception {
		ImpExp iebo = instantiateNewBO(bo);
		iebo.setBO(bo);
		iebo.setOid(bo.getOid());
		LoggerContainer.debug("ImpExpObjectBroker.importBO: получили объект = " + bo.getClassName());
		LocalStoreBroker localBroker = new LocalStoreBroker(getApplication());
		Message m = new Message();
		m.setCommand(new Command("importBO", bo.getClassName()));
		m.setData(iebo);
		//отправили локальному брокеру
		Message reply = localBroker.execute(m);
		//получили ответ
		Object result = reply.getData();
		if (result instanceof Exception) {
			throw (Exception) result;
		}
		// The reply data is the ImpExp filled by the local broker with the file body; any other
		// reply type fails this cast.
		BusinessObject importedBO = getImportedBusinessObject((ImpExp)result);
		return importedBO;
	}

	/**
	 * Parses result's body into its row map first, because impExp2businessObject reads the items
	 * that importItems sets.
	 */
	public BusinessObject getImportedBusinessObject(ImpExp result)
			throws Exception {
		ImpExp impexp = result;
		importItems(impexp);
		return impExp2businessObject(impexp);
	}

	/**
	 * Turns a parsed ImpExp, whose items are already set, into the business object that importBO
	 * returns.
	 */
	protected abstract BusinessObject impExp2businessObject(ImpExp result) throws Exception;

	protected void parseHeaders(java.util.List<String> headers) throws AuErrorException{
		
	}
	
	protected void importItems(ImpExp impexp) throws AuErrorException {
		LoggerContainer.debug("ImportAction.doSomething: Парсим тело ");
		List<String> importedItemList = getItemsFromString(impexp.getBody(), NEW_LINE);
		LoggerContainer.debug("ImportAction.doSomething: Получили массив строк длиной = " + importedItemList.size());
		LoggerContainer.debug("Начало массива");
		for (Object imported : importedItemList) {
			LoggerContainer.debug(imported);
		}

		loadedLinesPostProcessing(importedItemList);
		
		Map<List<String>, List<String>> importedItems = new LinkedHashMap<List<String>, List<String>>();
		importedItems.put(HEADERS, loadHeaders(importedItemList));
		importItems(importedItems, importedItemList);
		
		impexp.setItems(importedItems);
	}

	/**
	 * Starts at index 1 because index 0 is the header line. A blank line splits into one empty
	 * cell and is skipped. Every other row needs more cells than there are import criteria: with
	 * the single default criterion, a one-cell row throws and stops the whole import. A later row
	 * with the same key replaces the earlier row's values but keeps its position.
	 */
	protected void importItems(Map<List<String>, List<String>> importedItems, List<String> importedItemList) throws AuErrorException{
		for (int i = 1; i < importedItemList.size(); i++) {
			List<String> itemValues = getItemValues(importedItemList, i);
			
			if (itemValues.size() == 1 && itemValues.get(0).equals("")) {
				continue;
			}

			if (itemValues.size() < getImportCriteria().size() + 1) {
				throw new AuErrorException("Количество колонок в файле не соответствует формату импорта");
			}

			importedItems.put(createKey(itemValues), itemValues);
			LoggerContainer.debug("ImportAction.doSomething: key = " + itemValues.get(0));
		}
	}

	/**
	 * Base returns an empty header row, on which getHeaderIndex returns -1 for every name.
	 */
	protected List<String> loadHeaders(List<String> importedItemList)
			throws AuErrorException {
		return Collections.emptyList();
	}

	/**
	 * Splits row i on DELIMITER; i must be a valid index into the list.
	 */
	protected List<String> getItemValues(List<String> importedItemList, int i) {
		String logMessage = "ImportAction.doSomething: парсим строку " + importedItemList.get(i);
		LoggerContainer.debug(logMessage);
		return getItemsFromString(importedItemList.get(i), DELIMITER);
	}
	
	/**
	 * Builds a file row's key from four cells at positions set by ImportedColumnMappingEnum.
	 * ImportBroker.findItem compares it with the product key built from the import criteria, so a
	 * row matches a product only if both give equal lists, with the same length and values in the
	 * same order.
	 */
	protected List<String> createKey(List<String> itemValues) {
		List<String> key = new ArrayList<String>();
		key.add(itemValues.get(ImportedColumnMappingEnum.PRODUCT_CODE.index));
		key.add(itemValues.get(ImportedColumnMappingEnum.SOLD_TO_CODE.index));
		key.add(itemValues.get(ImportedColumnMappingEnum.SHIP_TO_CODE.index));
		key.add(itemValues.get(ImportedColumnMappingEnum.REGION_CODE.index));
		return key;
	}

	private List<ObjectAccessor> importCriteria;

	/**
	 * Built once and cached, so createImportCriteria runs at most once per broker.
	 */
	protected List<ObjectAccessor> getImportCriteria() {
		if(importCriteria == null) {
			importCriteria = createImportCriteria();
		}
		
		return importCriteria;
	}

	/**
	 * The default criteria hold only the product sap code, so the default product key has a single
	 * value.
	 */
	protected List<ObjectAccessor> createImportCriteria() {		
		List<ObjectAccessor> importCriteria = new ArrayList<ObjectAccessor>();
		importCriteria.add(Product.SapCode_OA);
		return importCriteria;
	}

	
	/**
	 * Переводит входную строку в лист значений, используя заданный разделитель  
	 * @param sIn исходная строка
	 * @param delimiter искомый разделитель
	 * @return лист полученных строк, если разделитель не найден, весь лист будет состоять из переданной строки
	 */
	protected List<String> getItemsFromString(String sIn, char delimiter) {
		// Carriage returns become spaces, so a CRLF line keeps a trailing space in its last cell;
		// setValues and checkItem trim cells before use.
		String s = sIn.replace('\r', ' ');
		
		List<String> items = new ArrayList<String>();
		
		// Each delimiter ends a cell, and the text after the last delimiter is always added, so n
		// delimiters give n+1 cells: a\t\tb gives [a, empty, b], a\t gives [a, empty], and an
		// empty line gives one empty cell.
		int pos = s.indexOf(delimiter);
		int start = 0;
		while (pos != -1) {
			String sub = s.substring(start, pos);
			items.add(sub);
			pos++;
			start = pos;
			pos = s.indexOf(delimiter, pos);			
		}
		items.add(s.substring(start));
		
		return items;
	}
	
	/**
	 * Выполняет пост-процессинг строк, загруженных с файла
	 * @param loadedLines список строк
	 */
	protected void loadedLinesPostProcessing(java.util.List<String> loadedLines){
		
	}

	/**
	 * Asks ImpExpBroker.getBOPreferredClassName which name to use and requires that name to be in
	 * the class map; o must be a BusinessObject or the cast throws.
	 */
	protected String getBOClassName(Object o) {
	    String preferredClassName = ImpExpBroker.getBOPreferredClassName(
	        o.getClass().getName(), (BusinessObject) o);
	    if (!BONAME_NEWBOCLASS_BIJECTION.containsKey(preferredClassName)) {
	      throw new IllegalArgumentException("New BO для класса " +
	                                         preferredClassName +
	                                         " не найден");
	    }
	    return preferredClassName;
	  }
	
	
	protected ImpExp instantiateNewBO(BusinessObject o)
	throws AuErrorException {
	// An unknown class throws IllegalArgumentException here, outside the try below, so it
	// propagates unwrapped.
	String boClassName = getBOClassName(o);
	try {			
		// Any failure in the lookup or in newInstance, such as a class with no accessible
		// no-argument constructor, is logged and rethrown as AuErrorException.
		return (ImpExp) ((Class) BONAME_NEWBOCLASS_BIJECTION.get(boClassName)).newInstance();
	} catch (Exception e) {
		LoggerContainer.debug(e);
		throw new AuErrorException("ImpExp can not be instantiated: " + e.getMessage());
	}
	}

	/**
	 * Takes the simple name after the last dot and prefixes it with IE in the impexp package:
	 * a.b.Order gives ceab.aurora.business.impexp.IEOrder.
	 */
	protected String getNewBOClassName(String boClassName) {
		// impexp package + "IE" + simple name of class
		int start = boClassName.lastIndexOf(".");
		return "ceab.aurora.business.impexp.IE" + boClassName.substring(start + 1);
	}

	/**
	 * Flattens all groups into one list; every item must be a Product, or the cast throws
	 * ClassCastException.
	 */
	protected List<Product> getBOItems(BulkBusinessObject bbo) {
		List<Product> boItems = new ArrayList<Product>();
		List<Group> groups = new ArrayList<Group>(bbo.getGroups());
		for(Group group : groups) {
			Object[] groupItems = group.toArray();
			for(Object object : groupItems) {
				boItems.add((Product)object);
			}
		}
		return boItems;
	}

	
	/**
	 * Wraps the value in double quotes and doubles any inner quote, so ab"c becomes "ab""c". An
	 * all-digit value with a leading zero is then wrapped as a formula, so 007 becomes "=""007""";
	 * ImportBroker.dequote reverses both forms.
	 */
	protected String quoteValue(String value) {
		String ret = "\"" + StringUtil.replaceAll(value, "\"", "\"\"") + "\"";
		
		if(isStringWithLeadingZeroes(value)) {
			ret = "\"=\"" + ret + "\"\"";
		}

		return ret;
	}

	/**
	 * True only for a value that starts with 0, is not just 0, and is empty once every digit 0-9
	 * is removed: 0123 gives true, while 0, 01a and the empty string give false.
	 */
	private boolean isStringWithLeadingZeroes(String value){
		if(!(value.length() > 0 && value.substring(0, 1).equals("0") && !value.equals("0"))) {
			return false;
		}		

		String s = value;
		for(int i = 0; i < 10; i++) {
			s = StringUtil.replaceAll(s, String.valueOf(i), "");
		}

		return s.length() == 0;
	}

	/**
	 * One ImportBroker per outer broker, created on first use; its columns accumulate across every
	 * tryAddColumn call.
	 */
	protected ImportBroker getImportBroker() {
		if(importBroker == null) {
			importBroker = new ImportBroker();
		} 

		return importBroker;
	}

	/**
	 * Holds the column layout for one import and applies it: rows are matched to the business
	 * object's products, checked, and written into the products that pass.
	 */
	protected class  ImportBroker {
		/**
		 * Filled by addColumn in registration order; setValues and checkItem walk the columns in
		 * that order.
		 */
		private java.util.List<IEColumn> columns = new ArrayList<IEColumn>();
        /**
         * When true, importValues strips quoteValue's quoting from every key and cell before
         * matching.
         */
        private boolean isQuoted = false;
		private IEItemValidator itemValidator;

		public java.util.List<IEColumn> getColumns() {
			return columns;
		}
		
		/**
		 * Trims each registered cell, converts it when the column has a converter, and writes it
		 * to item through the column's accessor. A converter or accessor failure stops at that
		 * column and propagates; a column index past the row's end throws.
		 */
		private void setValues(Product item, java.util.List<String> importedItem) throws Exception {

			for(int i = 0; i < getColumns().size(); i++) {
				IEColumn col = getColumns().get(i);
				String strValue = importedItem.get(col.getIndex()).trim();

				Object value = col.getConverter() == null ? strValue : col.getConverter().convert(strValue);
				col.getAccessor().setValue(item, value);
			}
		}		
		/**
		 * Returns the first validator message in column order, or null when every validated cell
		 * passes; columns without a validator are not checked.
		 */
		protected String checkItem(java.util.List importedItem) {
			for (int i = 0; i < getColumns().size(); i++) {
				IEColumn col = getColumns().get(i);

				String value = ((String) importedItem.get(col.getIndex())).trim();
				IEValidator validator = col.getValidator();
				if (validator != null) {
					String message = validator.validate(value);
					if (message != null) {
						return message;
					}
				}

			}
			return null;
		}
		public void importValues(BulkBusinessObject bbo, Map<List<String>, List<String>> importedItems) throws Exception {
			
			// Dequoting builds a new map, so from here on the parameter refers to that map, whose
			// key order no longer follows the file.
			if(isQuoted) {
				importedItems = dequoteImportedItems(importedItems);
			}

		    java.util.List<Product> boItems = getBOItems(bbo);
		    LoggerContainer.debug("ImportAction.doSomething: ищем совпадения в кодах");

		    MessageBuilder messageBuilder = new MessageBuilder(); 
		    // All checks run before any value is written, so a rejected row never changes its
		    // product.
		    Set<List<String>> erroneousItems = checkItems(importedItems, messageBuilder, boItems, bbo);
			
			setItemsValues(importedItems, boItems, erroneousItems);
			
			// Any message at all makes this false, including a MatDet note on a row that was still
			// imported.
			ImpExpObjectBroker.this.setAllProductsImported(messageBuilder.isEmpty());
			
			if (!ImpExpObjectBroker.this.isAllProductsImported()) {				
				// The log holds a three-cell column line followed by one line per message. The
				// property receives whatever logFullMessage returns, which is null when no log
				// name can be built.
				ImpExpObjectBroker.this.getApplication().putProperty(
						IMPORT_LOG_FILENAME,
						ImpExpObjectBroker.this.logFullMessage(
								bbo,
								"Код\t" +
								"Название\t" +
								"Ошибка\n" + 
								messageBuilder.getFullMessage()));
			}
		}
		
		private Set<List<String>> checkItems(
			Map<List<String>, List<String>> importedItems,
			MessageBuilder messageBuilder,
			java.util.List<Product> boItems,
			BulkBusinessObject bbo
		) throws Exception{

			// Keys already rejected. Each later check skips them, so a rejected row is not checked
			// again. Both sides add to this set: file rows add file keys, and products add keys
			// built from the import criteria.
			Set<List<String>> erroneousItems = new LinkedHashSet<List<String>>();

		    // Presence checks run first, so the later checks only see rows that have a product and
		    // products that have a row.
		    checkImportedItemsPresence(importedItems, boItems, messageBuilder, erroneousItems);
			checkBOItemsPresence(importedItems, boItems, messageBuilder, erroneousItems);
			validateItemValues(importedItems, boItems, messageBuilder,erroneousItems);
			validateItems(importedItems, boItems, messageBuilder, erroneousItems);
			
			// Only inquiries also get the MatDet unit checks.
			if((bbo instanceof Inquiry)) {
				validateMatDetItems(importedItems, boItems, messageBuilder, erroneousItems);
			}
			return erroneousItems;
		}

		private void validateItems(
				Map<List<String>, List<String>> importedItems,
				java.util.List<Product> boItems, 
				MessageBuilder messageBuilder,
				Set<List<String>> erroneousItems
				) throws Exception{

			// Without an item validator, whole-item checks are skipped.
			if(getItemValidator() == null) {
				return;
			}

			for (Iterator<Entry<List<String>, List<String>>> i = importedItems.entrySet().iterator(); i.hasNext();) {
				Entry<List<String>, List<String>> e = i.next();

				if (e.getKey().equals(HEADERS) || erroneousItems.contains(e.getKey())) {
					continue;
				}

				// Values are written into what createItem returns for the matched product, not
				// into the product itself, so a broker that sets an item validator needs
				// createItem to return an item. findItem finds a product here because rows without
				// one were rejected earlier.
				Product item = createItem(findItem(boItems, e.getKey()));
				java.util.List<String> importedItem = e.getValue();
			
				try {
					setValues(item, importedItem);
				} catch (Exception ex) {
					// The conversion or accessor error text becomes the row's log message.
					messageBuilder.addMessage(createItemLogString(item, ex.getMessage()));
					erroneousItems.add(e.getKey());
					continue;
				}
				
				String message = getItemValidator().validate(item);
				if(message != null) {
					messageBuilder.addMessage(createItemLogString(item, message));
					erroneousItems.add(e.getKey());
				}
			}
		}		

		/**
		 * Проверяет, что заказанные паллеты, слои и коробы не запрещены условиями MatDet.
		 * Запрещенное количество обнуляется, если позицию можно заказать в другой единице.
		 */
		private void validateMatDetItems(
			Map<List<String>, List<String>> importedItems,
			java.util.List<Product> boItems,
			MessageBuilder messageBuilder,
			Set<List<String>> erroneousItems)
			throws Exception {

			// Each position is the first header containing the word. A missing header gives -1, so
			// importedItem.get(-1) throws; the catches below then log a bad quantity and reject
			// the row.
			int palletIndex = ImpExpObjectBroker.this.getHeaderIndex(importedItems.get(HEADERS), "Паллет");
			int layerIndex = ImpExpObjectBroker.this.getHeaderIndex(importedItems.get(HEADERS), "Слоев");
			int casesIndex = ImpExpObjectBroker.this.getHeaderIndex(importedItems.get(HEADERS), "Коробов");

			for(Entry<List<String>, List<String>> e : importedItems.entrySet()) {
				List<String> key = e.getKey();
				if (key.equals(HEADERS) || erroneousItems.contains(key)) {
					continue;
				}

				java.util.List<String> importedItem = e.getValue();
				Product item = findItem(boItems, key);

				// A cell that fails to parse leaves its count at 0 and rejects the row, but the
				// unit checks below still run for that row.
				int importedPallets = 0;
				int importedLayers = 0;
				int importedCases = 0;

				try {
					importedPallets = Integer.parseInt(importedItem.get(palletIndex).trim());
				} catch (Exception ex) {
					messageBuilder.addMessage(createItemLogString(item, "Некорректное количество паллет"));
					erroneousItems.add(e.getKey());
				}
				
				try {
					importedLayers = Integer.parseInt(importedItem.get(layerIndex).trim());
				} catch (Exception ex) {
					messageBuilder.addMessage(createItemLogString(item, "Некорректное количество слоев"));
					erroneousItems.add(e.getKey());
				}
				
				try {
					importedCases = Integer.parseInt(importedItem.get(casesIndex).trim());
				} catch (Exception ex) {
					messageBuilder.addMessage(createItemLogString(item, "Некорректное количество коробов"));
					erroneousItems.add(e.getKey());
				}
				
				// A blocked unit with a positive count is always logged. If another unit has a
				// positive count and is not blocked, the blocked cell is set to 0 in the row
				// itself, so setItemsValues later writes 0; otherwise the row is rejected.
				// Example: 2 pallets blocked with 3 layers allowed sets the pallet cell to 0 and
				// keeps the row.
				if(importedPallets > 0 && item.isBlockedOrderPallets()) {
					messageBuilder.addMessage(createItemLogString(item, "Не разрешено заказывать в паллетах по условию MatDet"));
					boolean isValid = (importedLayers > 0 && !item.isBlockedOrderLayers()) || (importedCases > 0 && !item.isBlockedOrderCases()); 
					if (!isValid) {
						erroneousItems.add(e.getKey());
					} else {
						importedItem.set(palletIndex, "0");
					}
				}

				// Uses the counts parsed above, not the zeroed cells, so a pallet count already
				// cleared still counts as positive here.
				if(importedLayers > 0 && item.isBlockedOrderLayers()) {
					messageBuilder.addMessage(createItemLogString(item, "Не разрешено заказывать в слоях по условию MatDet"));
					boolean isValid = (importedPallets > 0 && !item.isBlockedOrderPallets()) || (importedCases > 0 && !item.isBlockedOrderCases());
					if (!isValid) {
						erroneousItems.add(e.getKey());
					} else {
						importedItem.set(layerIndex, "0");
					}
				}

				// Same rule for cases, with pallets and layers as the other units.
				if(importedCases > 0 && item.isBlockedOrderCases()) {
					messageBuilder.addMessage(createItemLogString(item, "Не разрешено заказывать в коробах по условию MatDet"));
					boolean isValid = (importedPallets > 0 && !item.isBlockedOrderPallets()) || (importedLayers > 0 && !item.isBlockedOrderLayers());
					if (!isValid) {
						erroneousItems.add(e.getKey());
					} else {
						importedItem.set(casesIndex, "0");
					}
				}
			}				
		}

		private IEItemValidator getItemValidator() {
			return itemValidator;
		}

		/**
		 * Runs the column validators on each remaining row, then logs the first failure against
		 * the row's matched product and rejects the row.
		 */
		private void validateItemValues(
			Map<List<String>, List<String>> importedItems,
			java.util.List<Product> boItems,
			MessageBuilder messageBuilder,
			Set<List<String>> erroneousItems)
			throws Exception {

			for(Entry<List<String>, List<String>> e : importedItems.entrySet()) {
				List<String> key = e.getKey();
				if (key.equals(HEADERS) || erroneousItems.contains(key)) {
					continue;
				}
				java.util.List<String> importedItem = e.getValue();
				String message = checkItem(importedItem);
				if(message != null) {
					Product item = findItem(boItems, key);
					messageBuilder.addMessage(createItemLogString(item, message));
					erroneousItems.add(key);
				}
			}
		}

		/**
		 * Rejects file rows whose key matches no product. With no product to name, the log line
		 * starts with the key list itself.
		 */
		private void checkBOItemsPresence(
			Map<List<String>, List<String>> importedItems,
			java.util.List<Product> boItems,
			MessageBuilder messageBuilder,
			Set<List<String>> erroneousItems)
			throws Exception {

			for (List<String> key : importedItems.keySet()) {
				if (key.equals(HEADERS) || erroneousItems.contains(key)) {
					continue;
				}

				Product item = findItem(boItems, key);
				if (item == null) {
					messageBuilder.addMessage(
						key.toString() + 
						DELIMITER +
						"Материал не найден в объекте Авроры");
					erroneousItems.add(key);
					continue;
				}
			}
		}

		/**
		 * Rejects products that have no row in the file, adding the product's own criteria key to
		 * the rejected set.
		 */
		private void checkImportedItemsPresence(
			Map<List<String>, List<String>> importedItems,
			java.util.List<Product> boItems,
			MessageBuilder messageBuilder,
			Set<List<String>> erroneousItems)
			throws Exception {

		    for (Product item : boItems) {
		        if (erroneousItems.contains(createKey(item))) {
		        	continue;
		        }

				java.util.List importedItem = findItem(importedItems, item);
		        if (importedItem == null) {
					messageBuilder.addMessage(createItemLogString(item, "Материал не найден в импортируемом файле"));
		          erroneousItems.add(createKey(item));
		          continue;
		        }
		    }
		}
		
		/**
		 * Sap code, name and message separated by tabs, matching the three-cell column line
		 * written by importValues.
		 */
		private String createItemLogString(Product item, String message) {
		    return item.getSapCode() +
		          DELIMITER +
		          item.getName() +
		          DELIMITER +
		          message;
		}
		
		/**
		 * Linear search returning the first product whose criteria key equals key, or null.
		 */
		private Product findItem(java.util.List<Product> boItems, List<String> key) throws Exception {
			for (Product item: boItems) {
				if(createKey(item).equals(key)) {
					return item;
				}
			}
			return null;
		}

		/**
		 * Only products that were not rejected get values, and each of them has a row, because
		 * products without one were rejected.
		 */
		private void setItemsValues(Map<List<String>, List<String>> importedItems, java.util.List<Product> boItems, Set<List<String>> erroneousItems) throws Exception {
			for(Product boItem : boItems) {
				if(!erroneousItems.contains(createKey(boItem))) {
					setItemValues(boItem, importedItems);
				}
			}
		}

		/**
		 * Writes the row straight into the product, unlike validateItems, which works on a copy.
		 */
		private void setItemValues(Product item, Map<List<String>, List<String>> importedItems) throws Exception {
			LoggerContainer.debug("ImportAction.doSomething:sapcode= " + item.getSapCode() + " distrSapCode=" + item);
			    
		    java.util.List<String> importedItem = findItem(importedItems, item);
		    
		    LoggerContainer.debug("ImportAction.doSomething:совпало");
		    setValues(item, importedItem);
		}

		/**
		 * Returns the row stored under the product's criteria key, or null when the file has none.
		 */
		private java.util.List<String> findItem(Map<List<String>, List<String>> importedItems, Product item)  throws Exception {
			java.util.List<String> key = createKey(item);
			if(!importedItems.containsKey(key)) {
				return null;
			}

			return importedItems.get(key);
		}

		/**
		 * Builds the key from each criterion's value in order using toString, so a criterion whose
		 * value is null throws NullPointerException.
		 */
		private List<String> createKey(Product item) throws Exception {
			java.util.List<String> key = new ArrayList<String>();
			java.util.List accessors = getImportCriteria();

			for (Object object : accessors) {
				ObjectAccessor accessor = (ObjectAccessor) object;
				key.add(accessor.getValue(item).toString());
			}

			return key;
		}
		
		private Map<List<String>, List<String>> dequoteImportedItems(Map<List<String>, List<String>> importedItems) {
			// The rebuilt map is a HashMap, so the file order of the rows is not kept after
			// dequoting. The HEADERS entry is kept as is.
			Map<List<String>, List<String>> dequoted = new HashMap<List<String>, List<String>>();

			for (Entry<List<String>, List<String>> entry : importedItems.entrySet()) {
				dequoted.put(entry.getKey().equals(HEADERS) ? entry.getKey() : dequote(entry.getKey()),
						entry.getKey().equals(HEADERS) ? entry.getValue() : dequote(entry.getValue()));
			}

			return dequoted;
		}
		
		/**
		 * Expects text quoted by quoteValue. The formula form first loses its three leading and
		 * two trailing characters; then doubled quotes become single and the outer pair is
		 * removed: "=""007""" gives "007" and then 007. Text shorter than two characters makes
		 * substring throw.
		 */
		private String dequote(String s) {
			if(s.indexOf("\"=\"\"0") == 0) {
				s = s.substring(3, s.length() - 2);
			}
			s = StringUtil.replaceAll(s, "\"\"", "\"");
			s = s.substring(1, s.length() - 1);
			return s;
		}

		/**
		 * Dequotes each cell of a row or key into a new list, keeping their order.
		 */
		private java.util.List<String> dequote(java.util.List<String> list) {
			java.util.List<String> dequoted = new ArrayList<String>();
			for(Iterator<String> i = list.iterator(); i.hasNext();) {
				dequoted.add(dequote(i.next()));
			}
	
			return dequoted;
		}

		/**
		 * Registers a column read from cell index; validator and converter may each be null.
		 */
		public void addColumn(int index, ObjectAccessor accessor, IEValidator validator, IEConverter converter) {
			columns.add(new IEColumn(index, accessor, validator, converter));
		}

		public void setIsQuoted(boolean isQuoted) {
			this.isQuoted = isQuoted;
		}

		public void setItemValidator(IEItemValidator itemValidator) {
			this.itemValidator = itemValidator;
		}
	}

	/**
	 * Колонка импортируемого файла: ее индекс сопоставляется со значением объекта ObjectAccessor.
	 * 
	 * Для колонки может задаваться валидатор и конвертер, преобразующий строковое значение
	 * в ту форму, в которой оно записывается через ObjectAccessor.
	 */
	protected class IEColumn {

		/**
		 * Zero-based cell position in a split row.
		 */
		private final int index;
		private final ObjectAccessor accessor;
		private final IEValidator validator;
		private final IEConverter converter;

		public IEColumn(int index, ObjectAccessor accessor) {
			this(index, accessor, null, null);
		}
		
		public IEColumn(int index, ObjectAccessor accessor, IEValidator validator, IEConverter converter) {
			this.index = index;
			this.accessor = accessor;
			this.validator = validator;
			this.converter = converter;
		}

		public ObjectAccessor getAccessor() {
			return accessor;
		}

		public int getIndex() {
			return index;
		}

		public IEValidator getValidator() {
			return validator;
		}

		public IEConverter getConverter() {
			return converter;
		}
	}

	/**
	 * Checks a whole product after all column values are set; returns a log message, or null if
	 * the product passes.
	 */
	protected interface IEItemValidator {
		public String validate(Product item);
	}

	protected interface IEValidator {
		/**
		 * Выполняет валидацию заданного значения и возвращает сообщение об ошибке
		 * для записи в лог-файл
		 * @param importedValue проверяемое значение
		 * @return сообщение об ошибке или null, если значение корректно
		 */
		public String validate(String importedValue);
	}
	
	protected class IEDoubleValidator implements IEValidator {
		public IEDoubleValidator() {
		}

		/**
		 * Accepts a comma as the decimal separator by turning commas into dots first: 1,5 passes,
		 * while 1,000.5 becomes 1.000.5 and fails, and an empty cell fails.
		 */
		public String validate(String value) {
			
			try {
				new Double(value.replaceAll(",", "."));
			} catch (Exception e) {
				return "Значение \"" + value + "\" не является числом с плавающей точкой"; 
			}
			return null;
		}
	}
	
	protected class IENegativeValidator extends IEDoubleValidator {
		private final String message;

		public IENegativeValidator(String message) {
			this.message = message;
		}

		public String validate(String value) {
			
			String superMessage = super.validate(value);
			if(superMessage != null) {
				return superMessage;
			}
		
			// Runs only after the number check has passed, so this parse cannot fail; -0.5 returns
			// the custom message, while 0 passes.
			if(new Double(value.replaceAll(",", ".")) < 0) {
				return message;
			}
			
			return null;
		}
	}

	protected class IEIntegerValidator implements IEValidator {
		public IEIntegerValidator() {
		}

		/**
		 * Accepts only a plain base-10 integer: 12 passes, while 1.0, 1,0 and an empty cell fail.
		 */
		public String validate (String value) {
			try {
				new Integer (value);
			} catch (Exception e) {
				return "Значение \"" + value + "\" не является целым числом";
			}
			return null;
		}			
	}

	protected class IEIntNegativeValidator extends IEIntegerValidator {
		
		private final String message;

		public IEIntNegativeValidator(String message) {
			this.message = message;
		}

		public String validate (String value) {
			
			String superMessage = super.validate(value);
			if(superMessage != null) {
				return superMessage;
			}
		
			// A negative value such as -1 returns the custom message; 0 passes.
			if(new Integer(value) < 0) {
				return message;
			}
			
			return null;
		}
	}

	/**
	 * Конверторы для преобразования текстового значения колонки в понятную для ObjectAccessor сущность
	 */
	protected interface IEConverter {
		public Object convert(String value);
	}

	protected class IEDoubleConverter implements IEConverter {
		public Object convert(String value) {
			// Commas become dots before AuDouble receives the text, in line with
			// IEDoubleValidator.
			return new AuDouble(value.replaceAll(",", "."));
		}			
	}

	protected class IEIntegerConverter implements IEConverter {
		public Object convert(String value) {
			// Throws NumberFormatException on non-integer text; validateItems turns that failure
			// into a row message.
			return new Integer(value);
		}			
	}

	/**
	 * Base returns null; validateItems writes the imported values into whatever this returns for
	 * the matched product.
	 */
	protected Product createItem(Product srcItem)
			throws CloneNotSupportedException {
		return null;
	}
	
	protected class MessageBuilder {
		private String message = "";

		/**
		 * Messages are joined with newline characters, which logFullMessage splits back into one
		 * log event per line; adding an empty message first leaves the builder empty.
		 */
		public void addMessage(String message) {
			if(this.message.equals("")) {
				this.message = message;
			} else {
				this.message = this.message + '\n' + message; 
			}
		}
		
		public String getFullMessage() {
			return message;
		}
		
		public boolean isEmpty() {
			return message.equals("");
		}
	}

	public boolean isAllProductsImported() {
		return isAllProductsImported;
	}

	protected void setAllProductsImported(boolean isAllProductsImported) {
		this.isAllProductsImported = isAllProductsImported;
	}

	protected String logFullMessage(BusinessObject bbo, String message) {
		return logFullMessage(bbo, message, false);
	}

	/**
	 * Returns the log file name, or null when no prefix can be built; needBoundMessages is passed
	 * to the logger unchanged.
	 */
	protected String logFullMessage(BusinessObject bbo, String message, boolean needBoundMessages) {

		if(!initLogger(bbo, needBoundMessages)){
			return null;
		}
		
		String[] lines = StringUtil.split(message, "\n");

		for(String line : lines) {
			logger.outputEvent(new AuLogEvent(line));
		}
		
		return finalizeLogger();
	}

	/**
	 * Writes to the logger set by the last initLogger call, so initLogger must have run before
	 * this.
	 */
	protected void logMessage(String message) {
		logger.outputEvent(new AuLogEvent(message));
	}

	protected String finalizeLogger() {
		logger.finishLogFile();
		return logger.getFileName();
	}

	/**
	 * Creates a new logger on each call. When no prefix can be built, it returns false and leaves
	 * any earlier logger in place.
	 */
	protected boolean initLogger(BusinessObject bo, boolean needBoundMessages) {
		String fileNamePrefix = getLogFileNamePrefix(bo);
		if (fileNamePrefix == null) {
			return false;
		}
		logger = new ImportLogger(fileNamePrefix);
		logger.setNeedBoundMessages(needBoundMessages);
		logger.prepareLogFile();
		return true;
	}
	
	/**
	 * The prefix is the sap code, a dash, and the short class name from Util.getShortClassName; a
	 * failed sap-code lookup gives null, which stops logging.
	 */
	protected String getLogFileNamePrefix(BusinessObject bbo) {
		String sapCode;
		try {
			sapCode = LocalObjectBroker.getSapCode(getApplication(), bbo);
		} catch (AuException e) {
			return null;
		}
		String prefix = sapCode;
		prefix += "-" + Util.getShortClassName(bbo);
		return prefix;
	}

	/**
	 * Retrieve position index of the first header containing the given name
	 * @param headers assembly headers
	 * @param headerName short name of header to search
	 * @return column position index or -1 if not found
	 */
	protected int getHeaderIndex(java.util.List<String> headers, String headerName) throws AuErrorException{
		// Matches by substring, not equality, and returns the first hit: for headers [A, Qty B,
		// B], the name B gives 1.
		for(int i = 0; i < headers.size(); i++) {
			if(headers.get(i).contains(headerName)) {
				return i;
			}
		}
		return -1;
	}
	
	protected void tryAddColumn(java.util.List headers, String colname, ObjectAccessor accessor)
			throws AuErrorException {
		tryAddColumn(headers, colname, accessor, null, null);
	}
	protected void tryAddColumn(java.util.List headers, String colname, ObjectAccessor accessor, IEValidator validator)
			throws AuErrorException {
		tryAddColumn(headers, colname, accessor, validator, null);
	}
	
	/**
	 * A missing header throws ColumnNotFoundException. A found header appends a column to the
	 * shared ImportBroker, so registering the same header twice adds it twice.
	 */
	protected void tryAddColumn(
			java.util.List headers,
			String colname,
			ObjectAccessor accessor,
			IEValidator validator,
			IEConverter converter)
			throws AuErrorException {

		int index = getHeaderIndex(headers, colname);
		if (index < 0) {
			throw new ColumnNotFoundException("Колонка " + colname + " не найдена");
		}
		getImportBroker().addColumn(index, accessor, validator, converter);
	}
	
	/**
	 * Returns false instead of throwing when the header is missing; any other exception still
	 * propagates.
	 */
	protected boolean tryAddColumnNoException(java.util.List headers, String colname, ObjectAccessor accessor) throws AuErrorException {
		try {
			tryAddColumn(headers, colname, accessor, null, null);
		} catch (ColumnNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Same as the overload above, with a column validator attached.
	 */
	protected boolean tryAddColumnNoException(java.util.List headers, String colname, ObjectAccessor accessor, IEValidator validator) throws AuErrorException {
		try {
			tryAddColumn(headers, colname, accessor, validator, null);
		} catch (ColumnNotFoundException e) {
			return false;
		}
		return true;
	}
}

/*
 * Converts material determination records between tab-separated text and an MDListBulkBO. On
 * import, loadedLinesPostProcessing trims the loaded lines so that they start at the first line
 * containing "KOTD". importItems then splits the lines into header lines, which set the level and
 * attributes, and data lines, which are merged with the current header into maps held in
 * preparedItemList. impExp2businessObject turns each map into an MDItem, collects a log line for
 * each row that fails, and writes those lines to a log file when any row was lost, so importItems
 * must run first. On export, getHeader and getBody write Russian-titled columns and one line per
 * item whose level passes MatDetExportProperty.CheckLevel.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetExportProperty;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IEMatDetBroker extends ImpExpObjectBroker {
	/**
	 * Fetched from object storage in impExp2businessObject and read by importRow to resolve
	 * product SAP codes.
	 */
	ProductList productList = null;
	/**
	 * One map per data line: the keys from getRow plus the level and attribute keys of the header
	 * above it; rebuilt by importItems.
	 */
	List<HashMap<String, String>> preparedItemList;
	/**
	 * Tab-separated error lines added by formImportErrorMessage, in the column order of
	 * createLogHeader.
	 */
	List<String> logItems = new ArrayList<String>();
	/**
	 * Writes the collected error lines to a log file through the broker's initLogger, logMessage
	 * and finalizeLogger calls, which must run in that order.
	 */
	private class MatDetImportLogger {
	    private List<String> messages;
	
	    /**
	     * Creates a log file.
	     *
	     * @return The full path of the file or null if the file isn't created.
	     */
	    public String createLogFile(MDListBulkBO mdListBulkBO) {
			
			// Initialize logger
			if(!initLogger(mdListBulkBO,false)) return null;
			
			// The header goes first so that its column names sit above the matching fields of
			// every error line.
			logMessage(createLogHeader());
	        logMessages();
	
	        // Close log file and return it's path
	        return finalizeLogger();
	    }
	
	
	    /**
	     * The column order here must match the concatenation in formImportErrorMessage.
	     */
	    private String createLogHeader() {
	    	return 	new StringBuilder()
	        			.append("level").append('\t')
	        			.append(MDLevelAttributes.SALESORG.name()).append('\t')
	        			.append(MDLevelAttributes.DISTRCHANNEL.name()).append('\t')
	        			.append(MDLevelAttributes.PLANT.name()).append('\t')
	        			.append(MDLevelAttributes.PRICELIST.name()).append('\t')
	        			.append(MDLevelAttributes.SOLDTO.name()).append('\t')
	        			.append(MDLevelAttributes.SHIPTO.name()).append('\t')
	        			.append("productSapCode").append('\t')
	        			.append("conditionRecordNumber").append('\t')
	        			.append("startDate").append('\t')
	        			.append("finishDate").append('\t')
	        			.append("error")
	        			.toString();
	    }
	
	
	    /**
	     * Lines are written in the order in which the rows failed during impExp2businessObject.
	     */
	    private void logMessages() {
	        for (String item : logItems) {
	            logMessage(item);
	        }
	    }
	
	}
	/**
	 * Keys missing from the map print as "null", since string concatenation renders a null value
	 * that way; for example, a header whose PLANT column was "0" leaves PLANT out of the map, so
	 * that column reads "null".
	 */
	private void formImportErrorMessage(HashMap<String, String> item, String message) {
        String line = item.get("level") + '\t'
				+ item.get(MDLevelAttributes.SALESORG.name()) + '\t'
				+ item.get(MDLevelAttributes.DISTRCHANNEL.name()) + '\t'
				+ item.get(MDLevelAttributes.PLANT.name()) + '\t'
				+ item.get(MDLevelAttributes.PRICELIST.name()) + '\t'
				+ item.get(MDLevelAttributes.SOLDTO.name()) + '\t'
				+ item.get(MDLevelAttributes.SHIPTO.name()) + '\t'
				+ item.get("productSapCode") + '\t'
				+ item.get("conditionRecordNumber") + '\t'
				+ item.get("startDate") + '\t'
				+ item.get("finishDate") + '\t'
				+ message;
        logItems.add(line);
    }
	/**
	 * Application-wide storage that supplies the ProductList.
	 */
	private ObjectStorage getStorage() {
		Application app = getApplication();
		return app.getObjectStorage();
	}

	public IEMatDetBroker() throws AuException {
	   
	}
	

    /**
     * Drops every line before the first one containing "KOTD", then every blank line. For example,
     * ["title", "", "KOTD…", "row", ""] gives lineNum 2 and ends as ["KOTD…", "row"]. If no line
     * contains "KOTD", every line is removed. Both loops remove from the highest index down so
     * that lower indexes stay valid.
     */
    protected void loadedLinesPostProcessing(List<String> importedItemList) {
		int lineNum = 0;
		for (String line : importedItemList)
		{
			if(line.contains("KOTD")) break;
			lineNum++;
		}
		for (int i = lineNum-1; i >= 0; i--) importedItemList.remove(i);
		for (int i=importedItemList.size()-1; i >= 0; i--)
		{
			String line = importedItemList.get(i);
			if (line.trim().equals("")) importedItemList.remove(i);
		}
    	super.loadedLinesPostProcessing(importedItemList);
    }
    
	@Override
	protected void importItems(Map<List<String>, List<String>> importedItems,
			List<String> importedItemList) throws AuErrorException {
		// An empty input is rejected before any state is replaced.
		if( importedItemList.size() == 0)
			throw new IllegalArgumentException();
		preparedItemList = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> currentHeader = null;
		for (int i = 0; i < importedItemList.size(); i++) {
			List<String> itemValues = getItemValues(importedItemList, i);
			// A line that splits into a single empty value carries no data and is skipped.
			if(itemValues.size() == 1 && itemValues.get(0).equals(""))
				continue;
			// A line counts as a header when any of its values contains "KOTD".
			boolean isHeader = false;
			for (String string : itemValues) {
				if (string.contains("KOTD")) {
					isHeader = true;
					break;
				}
			}
			if (isHeader)
				currentHeader = getHeader(itemValues);
			else{
				// A data line before any header has no level or attributes to inherit, so the
				// import stops here.
				if (currentHeader == null) 
					throw new NullPointerException();
				HashMap<String, String> row = getRow(itemValues);
				// The header keys are copied onto the row, so each row carries its section's level
				// and attributes.
				row.putAll(currentHeader);
				preparedItemList.add(row);
			}
			// Header lines and data lines alike are also stored raw in importedItems, under the
			// key from createKey.
			importedItems.put(createKey(itemValues), itemValues);
		}
	}

	/**
	 * Reads the level from column 2 and each MDLevelAttributes value from its getRowNum column.
	 * Values that are blank or "0" are left out of the map, so importRow adds only the attributes
	 * that are present. Stored values keep their original spacing.
	 */
	private HashMap<String, String> getHeader(List<String> itemValues) {
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("level", itemValues.get(2));
		for (MDLevelAttributes value : MDLevelAttributes.values()) {
			if (!itemValues.get(value.getRowNum()).trim().equals("")
					&& !(itemValues.get(value.getRowNum()).trim().equals("0")) ) {
				header.put(value.name(), itemValues.get(value.getRowNum()));
			}
		}
		return header;
	}

	/**
	 * Fixed column positions: 1 holds the condition record number, 5 the product SAP code, 10 the
	 * start date and 12 the finish date.
	 */
	private HashMap<String, String> getRow(List<String> itemValues) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("productSapCode", itemValues.get(5));
		row.put("conditionRecordNumber", itemValues.get(1));
		row.put("startDate", itemValues.get(10));
		row.put("finishDate", itemValues.get(12));
		return row;
	}

	@Override
	protected BusinessObject impExp2businessObject(ImpExp impexp)
			throws Exception {
		
		productList = (ProductList) getStorage().get(
				ProductList.class.getName());
		MDListBulkBO result = (MDListBulkBO) impexp.getBO();
		MDItemList mdItemList = new MDItemList();
		// The OID counter advances for every prepared row, including rows that fail. With three
		// rows where the second fails, the items get OIDs 1 and 3.
		int oid = 0;
		for (HashMap<String, String> item : preparedItemList) {
			++oid;
			try{
				importRow(mdItemList, item, oid);
			}catch(Exception e){
				formImportErrorMessage(item, e.getMessage());
			}
		}
		result.setup(mdItemList, productList);
		// Rows skipped inside importRow and rows that threw both leave mdItemList shorter than
		// preparedItemList, which clears the flag.
		setAllProductsImported(mdItemList.size() == preparedItemList.size());
		if(!isAllProductsImported()){
			 // The log path is published as an application property; it is null when initLogger
			 // fails.
			 getApplication().putProperty("import-log-filename", new MatDetImportLogger().createLogFile(result));
		}
		return result;
	}

	/**
	 * Checks the level first and the product second; each failure logs a line and returns without
	 * adding an item. The item is added only at the end, so a row that throws partway adds
	 * nothing.
	 */
	private void importRow(MDItemList mdItemList,
			HashMap<String, String> item, int oid) throws AuErrorException {
		MDItem mdItem = new MDItem(new OID(Integer.valueOf(oid)));
		String level = item.get("level");
		try{
			// valueOf rejects null or any name that is not an MDLevel constant; that is caught and
			// logged as "Unknown level".
			MDLevel mdLevel = MDLevel.valueOf(level);
			mdItem.setLevel(mdLevel);
		}catch(Exception e){
			formImportErrorMessage(item, "Unknown level");
			return;
		}
		String productSapCode = item.get("productSapCode");
		Product product = productList.getProduct(productSapCode);
		if (product == null) {
			formImportErrorMessage(item, "Product with such sapcode haven't been found");
			return;
		}
		mdItem.setProduct(product);
        mdItem.setProductId(product.getOidAsInt());
		
		// The condition record number fills both the rep item code and the CRN field.
		mdItem.setRepItemCode(item.get("conditionRecordNumber"));
		mdItem.setConditionRecordNumber(item.get("conditionRecordNumber"));
		mdItem.setStartDate(new AuDate(item.get("startDate")));
		mdItem.setFinishDate(new AuDate(item.get("finishDate")));
		// What is left after the excluded keys are the attribute names from getHeader, which
		// MDLevelAttributes.valueOf maps back to constants.
		String[] excludedKeys = { "productSapCode", "conditionRecordNumber",
				"startDate", "finishDate", "level"};
		for (Map.Entry<String, String> keyValue : item.entrySet()) {
			if (!Arrays.asList(excludedKeys).contains(keyValue.getKey())) {
				mdItem.addAttribute(
						MDLevelAttributes.valueOf(keyValue.getKey()),
						keyValue.getValue());
			}
		}
		 mdItemList.add(mdItem);
	}

	@Override
	protected String getHeader(BusinessObject bo) throws Exception {
		// Fourteen columns, matching the fourteen values getBody writes per line.
		return 	"Уровень разрешения"+'\t'+
				"Код продукта"+'\t'+
				"Репкод продукта"+'\t'+
				"Наименование продукта"+'\t'+
				"Сбытовая организация"+'\t'+
				"Канал сбыта"+'\t'+
				"Завод"+'\t'+
				"Прайс-лист"+'\t'+
				"Клиент"+'\t'+
				"Адрес"+'\t'+
				"Дата начала"+'\t'+
				"Дата окончания"+'\t'+
				"Дата разрешения"+'\t'+
				"CRN"+'\n';
	}
	/**
	 * Walks the items group by group and emits only the levels accepted by
	 * MatDetExportProperty.CheckLevel.
	 */
	@Override
	protected String getBody(BusinessObject bo) throws Exception {
		String result = "";
		MDListBulkBO mdListBulkBO = ((MDListBulkBO) bo);
		MDItemList mdItemList = mdListBulkBO.getMdItemList();
		for(Group g : mdListBulkBO.getGroups()) {
			BusinessObject[] items = g.getItems();
			for(BusinessObject item:items) {
				MDItem mdItem = (MDItem)item;
				MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
				if(MatDetExportProperty.CheckLevel(level)) {
					// An empty finish date is exported as 31.12.9999, an open-ended validity.
					String finishDate = mdItem.getFinishDate().isEmpty() ? "31.12.9999" : ""+mdItem.getFinishDate();
					// A null handle date or a null CRN becomes an empty column; the other getters
					// are concatenated as they are.
					String itemStr = 
							mdItem.getLevel().toString()+'\t'+
							mdItem.getSapCode()+'\t'+
							mdItem.getRepItemCode()+'\t'+
							mdItem.getName()+'\t'+
							mdItem.getSalesOrg()+'\t'+
							mdItem.getDistrChannel()+'\t'+
							mdItem.getPlant()+'\t'+
							mdItem.getPriceList()+'\t'+
							mdItem.getSoldTo()+'\t'+
							mdItem.getShipTo()+'\t'+
							mdItem.getStartDate()+'\t'+
							finishDate+'\t'+
							(mdItem.getHandleDate() != null ? mdItem.getHandleDate() : "")+'\t'+
							(mdItem.getConditionRecordNumber() != null ? mdItem.getConditionRecordNumber() : "")+
							'\n';
					result+=itemStr;
				}
			}
		}
		return result;
	}

	/**
	 * Russian text meaning "Possible mismatch with the data format".
	 */
	protected String getStandardErrorMessage() {
		return "Возможное несоответствие формату данных";
	}
}

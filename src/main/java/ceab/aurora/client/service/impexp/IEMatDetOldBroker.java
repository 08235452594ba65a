/*
 * Imports and exports material determination records as tab-separated text, in the layout of the
 * other broker. Import trims and parses lines in the same way, with "KOTD" header lines and data
 * lines merged into preparedItemList. Here only rows whose product SAP code is unknown are set
 * aside, in abscentProductItemList, for the log file; any other failure in importRow propagates
 * and stops the whole conversion. Export writes a two-line English header, then groups items under
 * a section line that is repeated whenever its level, organisational values or customer
 * descriptions change from the previous item. Customer descriptions are looked up in the stored
 * DistributorList.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.MDItem;
import ceab.aurora.business.MDItemList;
import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.MDListBulkBO;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IEMatDetOldBroker extends ImpExpObjectBroker {
	ProductList productList = null;
	/**
	 * Filled by importItems with one map per data line, each merged with the keys of its header
	 * line.
	 */
	List<HashMap<String, String>> preparedItemList;
	/**
	 * Rows whose product code matched no product; importRow adds to this list and
	 * MatDetImportLogger reads it.
	 */
	List<HashMap<String, String>> abscentProductItemList = new ArrayList<HashMap<String,String>>();

	/**
	 * Logs only the rows with missing products, each with a fixed error text.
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
			
			logMessage(createLogHeader());
	        // The header line is always written; body lines follow only when rows were set aside.
	        if(abscentProductItemList.size() > 0) logMessages(mdListBulkBO);
	
	        // Close log file and return it's path
	        return finalizeLogger();
	    }
	
	
	    /**
	     * Column order must match the appends in logMessages.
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
	     * StringBuilder.append writes "null" for keys that are absent, such as attributes left out
	     * of the header because they were blank or "0".
	     */
	    private void logMessages(MDListBulkBO mdListBulkBO) {
	        for (HashMap<String, String> item : abscentProductItemList) {
	        	String line = new StringBuilder()
	        			.append(item.get("level")).append('\t')
	        			.append(item.get(MDLevelAttributes.SALESORG.name())).append('\t')
	        			.append(item.get(MDLevelAttributes.DISTRCHANNEL.name())).append('\t')
	        			.append(item.get(MDLevelAttributes.PLANT.name())).append('\t')
	        			.append(item.get(MDLevelAttributes.PRICELIST.name())).append('\t')
	        			.append(item.get(MDLevelAttributes.SOLDTO.name())).append('\t')
	        			.append(item.get(MDLevelAttributes.SHIPTO.name())).append('\t')
	        			.append(item.get("productSapCode")).append('\t')
	        			.append(item.get("conditionRecordNumber")).append('\t')
	        			.append(item.get("startDate")).append('\t')
	        			.append(item.get("finishDate")).append('\t')
	        			.append("Product with such sapcode haven't been found")
	        			.toString();
	            logMessage(line);
	        }
	    }
	
	}
	private ObjectStorage getStorage() {
		Application app = getApplication();
		return app.getObjectStorage();
	}

	public IEMatDetOldBroker() throws AuException {
	   
	}
	

    /**
     * Leaves "KOTD" as the first line when present and removes all blank lines; with no "KOTD"
     * line at all, the list ends up empty.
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
		// An empty input yields an empty preparedItemList.
		preparedItemList = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> currentHeader = null;
		for (int i = 0; i < importedItemList.size(); i++) {
			List<String> itemValues = getItemValues(importedItemList, i);
			if(itemValues.size() == 1 && itemValues.get(0).equals(""))
				continue;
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
				HashMap<String, String> row = getRow(itemValues);
				// If a data line comes before any header, currentHeader is null and putAll throws
				// NullPointerException.
				row.putAll(currentHeader);
				preparedItemList.add(row);
			}
			importedItems.put(createKey(itemValues), itemValues);
		}
	}

	/**
	 * Level from column 2; each attribute from its getRowNum column, omitted when blank or "0".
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
	 * Column 1 is the condition record number, 5 the SAP code, 10 the start date and 12 the finish
	 * date.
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
		int oid = 0;
		for (HashMap<String, String> item : preparedItemList) {
			++oid;
			// No exception is caught here, so one bad level or attribute aborts the whole import.
			importRow(mdItemList, item, oid);
		}
		result.setup(mdItemList, productList);
		// Because other failures throw, only missing products can make the counts differ.
		setAllProductsImported(mdItemList.size() == preparedItemList.size());
		if(!isAllProductsImported()){
			 getApplication().putProperty("import-log-filename", new MatDetImportLogger().createLogFile(result));
		}
		return result;
	}

	private void importRow(MDItemList mdItemList,
			HashMap<String, String> item, int oid) throws AuErrorException {
		// The product is checked before the level, so a row with both an unknown product and a bad
		// level is only logged as a missing product.
		String productSapCode = item.get("productSapCode");
		Product product = productList.getProduct(productSapCode);
		if (product == null) {
			abscentProductItemList.add(item);
			return;
		}
		// The OID comes from the row's position, so skipped rows leave gaps.
		MDItem mdItem = new MDItem(new OID(Integer.valueOf(oid)));
        mdItem.setProduct(product);
        mdItem.setProductId(product.getOidAsInt());
		mdItem.setConditionRecordNumber(item.get("conditionRecordNumber"));
		mdItem.setStartDate(new AuDate(item.get("startDate")));
		mdItem.setFinishDate(new AuDate(item.get("finishDate")));
		String level = item.get("level");
		// An unknown or null level throws here and ends the import.
		MDLevel mdLevel = MDLevel.valueOf(level);
		mdItem.setLevel(mdLevel);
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

	/**
	 * Two fixed English header lines; the first labels the section lines and the second the item
	 * lines that getBody writes.
	 */
	@Override
	protected String getHeader(BusinessObject bo) throws Exception {
		return "\tMADT\tTable Name\t\tTable Name Description\t\t\tSales Org\tDistr Chan\tDivision\t\tPlant\t\tPrice List\tSold-To-Party\tSold-To-Party Description\tShip-To-Party\tShip-To-Party Description\tCust. Grp\tPayer\tPayer Description\tCust. Hier\tCust. Hier Description\tTrans. Grp\n"+
                "\tMaterial Entered\t\t\t\tMaterial\tMaterial Description\t\tEAN Code\t\tValid from\t\t  Valid to"+"\n";
	}

	@Override
	protected String getBody(BusinessObject bo) throws Exception {
		// Supplies the international names written next to the sold-to and ship-to codes.
		DistributorList distributorList = (DistributorList) getStorage().get(
				DistributorList.class.getName());
		String result = "";
		String header = "";
		MDListBulkBO mdListBulkBO = ((MDListBulkBO) bo);
		MDItemList mdItemList = mdListBulkBO.getMdItemList();
		for (Object item : mdItemList) {
			MDItem mdItem = (MDItem)item;
			// The description stays empty when the code is null or blank or no distributor matches
			// it with the item's distribution channel.
			String soldToDescr = ""; 
			String soldToStr = mdItem.getSoldTo();
			if( soldToStr != null && !soldToStr.trim().equals("")){
				Distributor distr = distributorList.getDistributor(soldToStr,
						mdItem.getDistrChannel());
				if(distr != null) soldToDescr = distr.getInternationalName();
			}
			
			String shipToDescr = ""; 
			String shipToStr = mdItem.getShipTo();
			if( shipToStr != null && !shipToStr.trim().equals("")){
				Distributor distr = distributorList.getDistributorsByShipTo(shipToStr,
						mdItem.getDistrChannel());
				if(distr != null) shipToDescr = distr.getInternationalName();
			}
			// The section line is rebuilt for each item from the level, the organisational values
			// and both customers with their descriptions.
			String newHeader = "\tZ001"+'\t'+
								mdItem.getLevel().toString()+'\t'+
								'\t'+
								"Sales org./Distr. chl/Ship-to/MatEntered"+'\t'+
								'\t'+
								'\t'+
								mdItem.getSalesOrg()+'\t'+
								mdItem.getDistrChannel()+'\t'+
								""+'\t'+
								'\t'+
								mdItem.getPlant()+'\t'+
								'\t'+
								mdItem.getPriceList()+'\t'+
								StringUtil.toString(soldToStr)+'\t'+
								soldToDescr+'\t'+
								StringUtil.toString(shipToStr)+'\t'+
								shipToDescr;
			// A blank line and the section line are written only when they differ from the
			// previous item's, so consecutive items with equal values share one section. The empty
			// starting value makes the first item always open a section. For items A, B, C where
			// only C has another plant, the output is "\n", the section of A, A, B, "\n", the
			// section of C, then C.
			if(!(header.equals(newHeader))) {
				result+='\n';
				header = newHeader;
				result+=header+'\n';
			}
			// An empty finish date is exported as 31.12.9999.
			String finishDate = mdItem.getFinishDate().isEmpty() ? "31.12.9999" : ""+mdItem.getFinishDate();
			// Empty columns pad the item values so that they line up under the second header line.
			String itemStr = 
				"\t"+mdItem.getRepItemCode()+'\t'+
				'\t'+
				'\t'+
				'\t'+
				mdItem.getSapCode()+'\t'+
				mdItem.getInternationalName()+'\t'+
				'\t'+
				mdItem.getEanCode()+'\t'+
				'\t'+
				mdItem.getStartDate()+'\t'+
				'\t'+
				finishDate+'\n';
			result+=itemStr;
		}
		return result;
	}
}

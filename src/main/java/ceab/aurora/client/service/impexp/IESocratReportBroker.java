/*
 * Imports and exports stock report items as tab-separated text. On import, the three editable
 * numeric columns are registered with non-negative validators and double converters. The first
 * line supplies the headers, and rows are keyed by their first field. Export writes eight fields
 * per item, sorted by SAP product.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.SocratReportItem;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.service.Util;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IESocratReportBroker extends ImpExpObjectBroker {

	public static final String COL_OWN = "Собственный";
	public static final String COL_SALES = "Продажи";
	public static final String COL_LOST_OPPORTUNITY = "Корректировка прогноза";

	@Override
	protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception{
		// Headers come from the parsed import items. The columns are registered before
		// `importValues`, so the import broker can map them.
		List headers = (List)impexp.getItems().get(HEADERS);
		tryAddColumn(headers, COL_OWN, SocratReportItem.Own_OA, new IENegativeValidator("Собственный сток должен быть неотрицательным"), new IEDoubleConverter());
		tryAddColumn(headers, COL_SALES, SocratReportItem.Sales_OA, new IENegativeValidator("Значение продаж должно быть неотрицательным"), new IEDoubleConverter());
		tryAddColumn(headers, COL_LOST_OPPORTUNITY, SocratReportItem.MissedOpp_OA, new IENegativeValidator("Значение корректировки прогноза должно быть неотрицательным"), new IEDoubleConverter());
		// Import values are read unquoted, unlike values passed through `quoteValue` on export.
		getImportBroker().setIsQuoted(false);
		getImportBroker().importValues((BulkBusinessObject)impexp.getBO(), impexp.getItems());
		return impexp.getBO();
	}

	@Override
	protected String getBody(BusinessObject bo) throws Exception {
		String ret = "";
		SocratReport report = (SocratReport)bo;
		List items = getSortedItemsBySAPProduct(report);
		for (int i = 0; i < items.size(); i++) {
            SocratReportItem item = (SocratReportItem) items.get(i);
            ret += createItemString(item);
			// Rows are joined by newlines with no trailing one, while the header itself ends in a
			// newline.
			if(i < items.size()-1){
				ret += '\n';
			}
		}
		return ret;
	}

	private String createItemString(SocratReportItem item) {
		String ret = "";
		// The pattern gives at most two fraction digits and drops trailing zeros; with the comma
		// separator set below, 12.5 prints as "12,5" and 3.0 as "3".
		DecimalFormat formatter = new DecimalFormat("###.##");
		// getDecimalFormatSymbols() returns a copy, so it must be set back
		DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
		formatter.setDecimalFormatSymbols(symbols);
		ret += item.getSapCode() + '\t';
		ret += item.getRepItemCode() + '\t';
		ret += item.getNationalName() + '\t';
		ret += formatter.format(item.getReportable().round(2)) + '\t';
		ret += formatter.format(item.getOwn().round(2)) + '\t';
		ret += formatter.format(item.getClaimed().round(2)) + '\t';
		ret += formatter.format(item.getSales().round(2)) + '\t';
		ret += formatter.format(item.getMissedOpp().round(2));
		return ret;
	}

	@Override
	protected String getHeader(BusinessObject bo) throws Exception {
		return "Код\t" +
				"RepItemCode\t" +
				"Наименование\t" +
				"Подотчетный\t" +
				"Собственный\t" +
				"Претензионный\t" +
				"Продажи\t" +
				"Корректировка прогноза\n";
	}

	@Override
	protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException{
		// The header list is the first imported line split on tab characters.
		return Arrays.asList(importedItemList.get(0).split(String.valueOf('\t')));
	}

	@Override
	protected List<String> createKey(List<String> itemValues) {
		// Only the first field, the code column, identifies a row, so two rows with the same code
		// produce the same key.
		List<String> key = new ArrayList<String>();
		key.add(itemValues.get(0));
		return key;
	}
	
	@Override
	protected boolean isPieced() {
		return false;
	}
	
	@Override
	protected String getLogFileNamePrefix(BusinessObject bbo) {
		String prefix = "";
		String sapCode;
		try{
			sapCode = LocalObjectBroker.getSapCode(getApplication(), bbo);
		}catch(AuException e){
			return null;
		}
		if(!(bbo instanceof SocratReport)){
			return null;
		}
		prefix += sapCode;
		String addressSapCode = ((SocratReport)bbo).getAddress().getSapCode();
		if(addressSapCode != null){
			prefix += "-"+addressSapCode;
		}
		prefix += "-"+Util.getShortClassName(bbo);
		return prefix;
	}

}

/*
 * Converts a Socrat stock report to and from tab-separated text. On export, getHeader supplies a
 * fixed eight-column line and getBody adds one row per item, ordered by
 * getSortedItemsBySAPProduct. On import, impExp2businessObject binds three named columns to item
 * attributes, each with a non-negative validator and a double converter, then passes the rows to
 * the import broker. loadHeaders takes column names from the first line, and createKey keys each
 * row by its first column.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.SocratReportItem;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.service.Util;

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

    /**
     * Builds the sap code, then "-" and the address sap code when that is non-null, then "-" and
     * the short class name; for example, codes 100 and A7 give "100-A7-" plus the class name. It
     * returns null when the sap code lookup throws or the object is not a SocratReport.
     */
    protected String getLogFileNamePrefix(BusinessObject bbo) {

        String prefix = "";
        String sapCode = null;
        try {
            sapCode = LocalObjectBroker.getSapCode(getApplication(), bbo);
        } catch (AuException e) {
            return null;
        }
        if (bbo instanceof SocratReport) {
            prefix += sapCode;
            String addressSapCode = ((SocratReport) bbo).getAddress().getSapCode();
            if (addressSapCode != null) {
                prefix += "-" + addressSapCode;
            }
            prefix += "-" + Util.getShortClassName(bbo);
            return prefix;
        }
        return null;
    }


    public static final String COL_OWN = "Собственный";
    public static final String COL_SALES = "Продажи";
    public static final String COL_LOST_OPPORTUNITY = "Корректировка прогноза";

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        // Header names come from the imported items map under the HEADERS key; only the three
        // columns below are bound, and the other exported columns are not read back.
        List headers = (List) impexp.getItems().get(HEADERS);

        //fill columns
        tryAddColumn(headers, COL_OWN, SocratReportItem.Own_OA, new ImpExpObjectBroker.IENegativeValidator("Собственный сток должен быть неотрицательным"),
                new ImpExpObjectBroker.IEDoubleConverter());
        tryAddColumn(headers, COL_SALES, SocratReportItem.Sales_OA, new ImpExpObjectBroker.IENegativeValidator("Значение продаж должно быть неотрицательным"),
                new ImpExpObjectBroker.IEDoubleConverter());
        tryAddColumn(headers, COL_LOST_OPPORTUNITY, SocratReportItem.MissedOpp_OA, new ImpExpObjectBroker.IENegativeValidator("Значение корректировки прогноза должно быть неотрицательным"),
                new ImpExpObjectBroker.IEDoubleConverter());

        // Quoted mode is switched off on the shared import broker before importing, so it applies
        // to this import.
        getImportBroker().setIsQuoted(false);
        getImportBroker().importValues((BulkBusinessObject) impexp.getBO(), impexp.getItems());
        return impexp.getBO();
    }

    protected String getBody(BusinessObject bo) throws Exception {
        String ret = "";
        SocratReport report = (SocratReport) bo;
        List items = getSortedItemsBySAPProduct(report);
        // Rows are joined with '\n' and there is none after the last row; three items give two
        // separators. The header already ends with '\n'.
        for (int i = 0; i < items.size(); i++) {
            ret += createItemString((SocratReportItem) items.get(i));
            if (i < items.size() - 1)
                ret += '\n';
        }
        return ret;

    }

    private String createItemString(SocratReportItem item) {
        // "###.##" shows at most two fraction digits and drops trailing zeros, and the separator
        // becomes a comma; 12.5 prints as "12,5" and 3.00 as "3". Values are rounded to two places
        // before formatting.
        DecimalFormat formatter = new DecimalFormat("###.##");
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        return item.getSapCode() + '\t' + item.getRepItemCode() + '\t' + item.getNationalName() + '\t' +
                formatter.format(item.getReportable().round(2)) + '\t' + formatter.format(item.getOwn().round(2)) + '\t' +
                formatter.format(item.getClaimed().round(2)) + '\t' + formatter.format(item.getSales().round(2)) + '\t' +
                formatter.format(item.getMissedOpp().round(2));
    }

    protected String getHeader(BusinessObject bo) throws Exception {
        // The eight names follow the field order of createItemString, and three of them equal
        // COL_OWN, COL_SALES and COL_LOST_OPPORTUNITY so an exported file can be imported again.
        return "Код\tRepItemCode\tНаименование\tПодотчетный\tСобственный\tПретензионный\tПродажи\tКорректировка прогноза\n";
    }

    protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException {
        // Reads only the first line of the import, so the list must hold at least one line.
        return Arrays.asList(importedItemList.get(0).split(String.valueOf('\t')));
    }

    protected List<String> createKey(List<String> itemValues) {
        List<String> key = new ArrayList<String>();
        // The row key is just the first column, the product code in the exported layout.
        key.add(itemValues.get(0));
        return key;
    }

    protected boolean isPieced() {
        return false;
    }
}

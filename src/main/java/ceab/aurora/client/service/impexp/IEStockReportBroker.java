/*
 * Turns a stock report into tab-separated text and reads such text back into a report. getHeader
 * and getBody must emit the same columns in the same order. That is seven columns when the
 * distributor's region SAP code equals the first entry of Region.UKRAINE, leaving out price, VAT,
 * unit and sales sum, and eleven otherwise. On import, loadHeaders takes the column names from the
 * first line. impExp2businessObject then registers the importable columns with their validators
 * and hands the rows to the import broker, while createKey and createItem tell the base class how
 * rows are keyed and copied.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;
import ceab.aurora.business.Region;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.stock.StockReportItem;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.service.Util;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IEStockReportBroker extends ImpExpObjectBroker {

    /**
     * Exact header text matched on import, equal to the name getHeader writes, so an exported file
     * can be read back.
     */
    private static final String COL_SOLD = "Продано, шт.";
    private static final String COL_REMAIN = "Осталось, шт.";

    /**
     * Builds "<sap code>-<address sap code>-<short class name>" and drops the middle part when the
     * report has no address code; codes A and B give "A-B-" plus the short name. The SAP code is
     * looked up before the type check, so a lookup failure yields null for any object.
     */
    @Override
    protected String getLogFileNamePrefix(BusinessObject bbo) {
        String sapCode;
        try {
            sapCode = LocalObjectBroker.getSapCode(getApplication(), bbo);
        } catch (AuException e) {
            return null;
        }

        if (!(bbo instanceof StockReport))
            return null;
        StockReport report = StockReport.class.cast(bbo);

        StringBuilder prefix = new StringBuilder(100);

        prefix.append(sapCode);
        String addressSapCode = getAddressSapCode(report);
        if (addressSapCode != null) {
            prefix.append("-").append(addressSapCode);
        }
        prefix.append("-")
                .append(Util.getShortClassName(bbo));


        return prefix.toString();
    }

    /**
     * Yields null for a missing report or address, which the caller reads as "leave the address
     * part out".
     */
    private static String getAddressSapCode(StockReport bbo) {
        if (bbo == null)
            return null;
        Address address = bbo.getAddress();
        if (address == null)
            return null;
        return address.getSapCode();
    }

    /**
     * Expects the application's object storage to hold a Distributor with a region under
     * Distributor's class name. The result is the column names joined by tabs and ended by one
     * newline.
     */
    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        boolean isUKR = false;

        /* Получение Филиала */
        Distributor distributor = (Distributor) getApplication().getObjectStorage().get(Distributor.class.getName());
        String p_regionSapCode = distributor.getRegion().getSapCode();
        if (p_regionSapCode.equals(Region.UKRAINE[0])) {
            isUKR = true;
        }

        String s = "Код" + '\t' + "RepItemCode" + '\t' + "Наименование продукта" + '\t';

        /**
         * Украинский формат
         * Цены, налоги и единицы измерения скрыты.
         */
        if (!isUKR) {
            s += "Цена" + '\t' + "НДС, %" + '\t' + "Упак. ед." + '\t';
        }

        s += "Находилось на складе, шт." + '\t' +
                "Получено, шт." + '\t' +
                "Продано, шт." + '\t';

        if (!isUKR) {
            s += "Стоимость проданного" + '\t';
        }

        s += "Осталось, шт." + '\n';
        return s;
    }

    private String append(String res, Object value) {
        return append(res, value, false);
    }

    /**
     * Adds value.toString() followed by a tab, or by a newline when isLast is true, so each row
     * ends with exactly one newline; value must not be null.
     */
    private String append(String res, Object value, boolean isLast) {
        return res + value.toString() + (isLast ? '\n' : '\t');
    }

    /**
     * Writes one line per item, in the order getSortedItemsBySAPProduct returns. It uses the same
     * Ukrainian test and column order as getHeader, so each value lands under its header.
     */
    @Override
    public String getBody(BusinessObject bo) throws Exception {
        String body = "";

        /* Получение Филиала */
        Distributor distributor = (Distributor) getApplication().getObjectStorage().get(Distributor.class.getName());
        String p_regionSapCode = distributor.getRegion().getSapCode();
        boolean isUKR = p_regionSapCode.equals(Region.UKRAINE[0]);

        StockReport _bo = (StockReport) getIEBO().getBO();
        List items = getSortedItemsBySAPProduct(_bo);
        // No grouping, at most two fraction digits, no trailing zeros and a comma separator: 12.5
        // becomes "12,5", 3.456 becomes "3,46" and 7.00 becomes "7".
        DecimalFormat formatter = new DecimalFormat("###.##");
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        for (Object element : items) {
            StockReportItem item = (StockReportItem) element;
            String exportItem = "";

            exportItem = append(exportItem, item.getSapCode());
            exportItem = append(exportItem, item.getRepItemCode());
            exportItem = append(exportItem, item.getName());

            if (!isUKR) {
                // setDelimited(false) is applied to the clone rather than to the price the item
                // holds. DecimalFormat.format accepts only Number values.
                AuMoney price = (AuMoney) item.getPrice().clone();
                price.setDelimited(false);
                exportItem = append(exportItem, formatter.format(price));
                exportItem = append(exportItem, formatter.format(item.getVat()));
                exportItem = append(exportItem, item.getMeasureUnitName());
            }

            exportItem = append(exportItem, item.getIncome());
            exportItem = append(exportItem, item.getReceived());
            exportItem = append(exportItem, item.getSales());

            if (!isUKR) {
                AuMoney salesSum = (AuMoney) item.getSalesTotalSum().clone();
                salesSum.setDelimited(false);
                exportItem = append(exportItem, formatter.format(salesSum.round(2)));
            }
            // The remain count closes the row with a newline instead of a tab.
            exportItem = append(exportItem, item.getOutcome(), true);
            body += exportItem;
        }
        return body;
    }

    /**
     * The Received column is registered only when the report's distributor allows editing it.
     * Because && short-circuits, the remain column is tried only when adding the sold column
     * returns false. The error is raised only when both attempts return false.
     */
    @Override
    protected BusinessObject impExp2businessObject(ImpExp ie) throws Exception {
        List headers = (List) ie.getItems().get(HEADERS);

        if (((StockReport) ie.getBO()).getDistributor().isEditStockReportReceived()) {
            tryAddColumn(headers, "Получено", StockReportItem.Received_OA, new IEIntegerValidator());
        }
        // Проверка наличия и тип проверки требований к содержимому "Продано" и "Осталось" выше уровня 0
        if (!tryAddColumnNoException(headers, COL_SOLD, StockReportItem.Sales_OA, new IEIntNegativeValidator("Значение \"Продано\" должно быть положительно")) &&
                !tryAddColumnNoException(headers, "Осталось, шт.", StockReportItem.Outcome_OA, new IEIntNegativeValidator("Значение \"Осталось\" должно быть положительно"))) {
            throw new AuErrorException("Неправильный формат импортируемого документа. Одно из полей должно называться \"Продано\" или \"Осталось\"");
        }
        // The validator is set before importValues so that it applies to this import; ie.getBO()
        // is both the import target and the result.
        getImportBroker().setItemValidator(new StockReportItemValidator());
        getImportBroker().importValues((BulkBusinessObject) ie.getBO(), ie.getItems());
        return ie.getBO();
    }

    @Override
    protected List<String> loadHeaders(List<String> itemList) throws AuErrorException {
        // Splits the first line on tabs. String.split drops trailing empty names, and an empty
        // itemList throws IndexOutOfBoundsException.
        return Arrays.asList(itemList.get(0).split(String.valueOf('\t')));
    }

    @Override
    protected List<String> createKey(List<String> itemValues) {
        // Rows are keyed by their first column alone, which is the code column in the exported
        // layout.
        List<String> key = new ArrayList<String>();
        key.add(itemValues.get(0));
        return key;
    }

    /**
     * Returns null for every item.
     */
    protected class StockReportItemValidator implements IEItemValidator {
        public StockReportItemValidator() {
        }

        @Override
        public String validate(Product item) {
            return null;
        }
    }

    /**
     * A CloneNotSupportedException is logged and rethrown unchecked as IllegalStateException.
     */
    @Override
    protected Product createItem(Product srcItem) {
        StockReportItem item = (StockReportItem) srcItem;
        StockReportItem retItem;
        try {
            retItem = (StockReportItem) item.clone();
        } catch (CloneNotSupportedException e) {
            LoggerContainer.error(e);
            throw new IllegalStateException(e);
        }
        return retItem;
    }

}

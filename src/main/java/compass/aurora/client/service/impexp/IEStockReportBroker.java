/*
 * Converts a stock report to and from tab-separated text. The distributor's region decides the
 * export layout: when its sap code equals Region.UKRAINE[0], the price, VAT, unit and sales-sum
 * columns are left out of both the header and every row. getHeader and getBody each read the
 * distributor from the application's object storage, so they pick the same layout. Import binds
 * the sold or remain column, and optionally the received column, then runs the import broker with
 * an item validator. The log prefix is built from the report's sap code, address sap code and
 * class name.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Product;
import compass.aurora.business.Region;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.stock.StockReport;
import compass.aurora.business.stock.StockReportItem;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.service.Util;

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
     * Must match the exported header text exactly, so that an exported file's columns are found
     * again on import.
     */
    private static final String COL_SOLD = "Продано, шт.";
    private static final String COL_REMAIN = "Осталось, шт.";


    @Override
    protected String getLogFileNamePrefix(BusinessObject bbo) {

        String sapCode;
        try {
            sapCode = LocalObjectBroker.getSapCode(getApplication(), bbo);
        } catch (AuException e) {
            return null;
        }

        // The type check runs after the sap code lookup, so a lookup failure returns null even for
        // non-report objects.
        if (!(bbo instanceof StockReport))
            return null;

        StockReport report = StockReport.class.cast(bbo);

        StringBuilder prefix = new StringBuilder(100);
        prefix.append(sapCode);

        String addressSapCode = getAddressSapCode(report);
        if (addressSapCode != null) {
            prefix.append("-");
            prefix.append(addressSapCode);
        }
        prefix.append("-");
        prefix.append(Util.getShortClassName(bbo));

        return prefix.toString();

    }

    /**
     * Returns null when the report or its address is null, so the prefix then skips the address
     * part.
     */
    private static String getAddressSapCode(StockReport bbo) {
        if (bbo == null)
            return null;
        Address address = bbo.getAddress();
        if (address == null)
            return null;
        return address.getSapCode();
    }


    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        boolean isUKR = false;
        // The distributor is found in object storage by its class name; a missing distributor or
        // region would fail with a NullPointerException here.
        Distributor distributor = (Distributor) getApplication().getObjectStorage().get(Distributor.class.getName());
        String regionSapCode = distributor.getRegion().getSapCode();
        if (regionSapCode.equals(Region.UKRAINE[0]))
            isUKR = true;
        String s = "Код\tRepItemCode\tНаименование продукта\t";
        if (!isUKR)
            s += "Цена" + '\t' + "НДС, %" + '\t' + "Упак. ед." + '\t';
        s += "Находилось на складе, шт." + '\t' + "Получено, шт." + '\t' + "Продано, шт." + '\t';
        if (!isUKR)
            s += "Стоимость проданного" + '\t';
        // The header ends with '\n', so the first body row starts on a new line.
        s += "Осталось, шт." + '\n';
        return s;
    }

    private String append(String res, Object value) {
        return append(res, value, false);
    }

    /**
     * Appends value.toString() and then a tab, or a newline when isLast; value must be non-null.
     */
    private String append(String res, Object value, boolean isLast) {
        return res + value.toString() + (isLast ? '\n' : '\t');
    }

    @Override
    public String getBody(BusinessObject bo) throws Exception {
        String body = "";
        Distributor distributor = (Distributor) getApplication().getObjectStorage().get(Distributor.class.getName());
        String regionSapCode = distributor.getRegion().getSapCode();
        boolean isUKR = regionSapCode.equals(Region.UKRAINE[0]);

        // The report comes from getIEBO() rather than from the bo argument.
        StockReport report = (StockReport) getIEBO().getBO();
        List items = getSortedItemsBySAPProduct(report);
        // With the "###.##" pattern and a comma separator, 99.9 prints as "99,9" and 100.00 as
        // "100".
        DecimalFormat formatter = new DecimalFormat("###.##");
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);

        for (Object itemObj : items) {
            StockReportItem item = (StockReportItem) itemObj;
            String exportItem = "";
            exportItem = append(exportItem, item.getSapCode());
            exportItem = append(exportItem, item.getRepItemCode());
            exportItem = append(exportItem, item.getName());
            if (!isUKR) {
                // The price is cloned before setDelimited(false) so the item's own money object
                // keeps its setting.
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
            // The last column ends with '\n', so every row, including the final one, ends with a
            // newline.
            exportItem = append(exportItem, item.getOutcome(), true);
            body += exportItem;
        }

        return body;
    }


    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        List headers = (List) impexp.getItems().get(HEADERS);
        // The received column is bound only when the distributor allows editing received
        // quantities, and its values must be integers.
        if (((StockReport) impexp.getBO()).getDistributor().isEditStockReportReceived())
            tryAddColumn(headers, "Получено", StockReportItem.Received_OA, new ImpExpObjectBroker.IEIntegerValidator());
        // The && short-circuits, so when the sold column is found the remain column is not bound.
        // The error is thrown only when neither column is found; a file with only the remain
        // column binds Outcome_OA.
        if (!tryAddColumnNoException(headers, COL_SOLD, StockReportItem.Sales_OA,
                new ImpExpObjectBroker.IEIntNegativeValidator("Значение \"Продано\" должно быть положительно"))
                && !tryAddColumnNoException(headers, COL_REMAIN, StockReportItem.Outcome_OA,
                new ImpExpObjectBroker.IEIntNegativeValidator("Значение \"Осталось\" должно быть положительно")))
            throw new AuErrorException("Неправильный формат импортируемого документа. Одно из полей должно называться \"Продано\" или \"Осталось\"");
        // The validator set here returns null for every product.
        getImportBroker().setItemValidator(new StockReportItemValidator());
        getImportBroker().importValues((BulkBusinessObject) impexp.getBO(), impexp.getItems());
        return impexp.getBO();
    }

    protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException {
        // Reads only the first line, so the import must contain at least one line.
        return Arrays.asList(importedItemList.get(0).split(String.valueOf('\t')));
    }

    protected List<String> createKey(List<String> itemValues) {
        List<String> key = new ArrayList<String>();
        // Rows are keyed by their first column alone, the product code in the exported layout.
        key.add(itemValues.get(0));
        return key;
    }


    protected class StockReportItemValidator implements IEItemValidator {
        public StockReportItemValidator() {}

        public String validate(Product product) {
            return null;
        }
    }


    /**
     * Returns a clone of the source item. A CloneNotSupportedException is logged and rethrown as
     * an IllegalStateException, so the caller sees an unchecked failure.
     */
    protected Product createItem(Product srcItem) {
        StockReportItem item = (StockReportItem) srcItem;
        try {
            StockReportItem retItem = (StockReportItem) item.clone();
            return retItem;
        } catch (CloneNotSupportedException e) {
            LoggerContainer.error(e);
            throw new IllegalStateException(e);
        }
    }

}

/*
 * Imports material-determination records from tab-separated text and exports them back as text. On
 * import, loadedLinesPostProcessing trims the loaded lines, and importItems splits them into
 * header rows (marked by KOTD) and data rows, merging each data row with the latest header into a
 * map in preparedItemList. impExp2businessObject then turns each map into an MDItem and collects
 * per-row failures in logItems. When any row fails, the inner logger writes those failures to a
 * log whose name is stored as an application property. On export, getHeader and getBody write one
 * tab-separated line per item whose level passes the export filter.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.MDLevel;
import compass.aurora.business.MDLevelAttributes;
import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.matdet.MDItem;
import compass.aurora.business.matdet.MDItemList;
import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.manager.matdet.MatDetExportProperty;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.service.ObjectStorage;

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
     * Fetched from object storage at the start of impExp2businessObject and used by importRow to
     * resolve products by SAP code; it stays null until then.
     */
    ProductList productList = null;
    /**
     * Built by importItems and read by impExp2businessObject, so importItems must run first; each
     * map holds the four row keys plus the header's level and attribute keys.
     */
    List<HashMap<String, String>> preparedItemList;
    /**
     * Tab-separated failure lines added by formImportErrorMessage and read by the logger's
     * logMessages.
     */
    List<String> logItems = new ArrayList<>();

    /**
     * Writes a log of rejected rows: first a header line whose columns follow
     * formImportErrorMessage's layout, then each entry of logItems.
     */
    private class MatDetImportLogger {
        private List<String> messages;

        /**
         * Returns null when initLogger refuses, otherwise whatever finalizeLogger returns;
         * impExp2businessObject stores that value under import-log-filename.
         */
        public String createLogFile(MDListBulkBO mdListBulkBO) {
            if (!initLogger(mdListBulkBO, false))
                return null;

            String logFileString = createLogHeader();
            logMessage(logFileString);
            logMessages();

            return finalizeLogger();
        }

        private String createLogHeader() {
            return new StringBuilder()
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

        private void logMessages() {
            for (String message : logItems) {
                logMessage(message);
            }
        }
    }

    /**
     * Builds one log line in the same column order as createLogHeader, with the reason last; a key
     * absent from the map, such as an attribute skipped by getHeader, appears as the text null
     * through string concatenation.
     */
    private void formImportErrorMessage(HashMap<String, String> item, String s) {
        String message = item.get("level") + '\t' +
                item.get(MDLevelAttributes.SALESORG.name()) + '\t' +
                item.get(MDLevelAttributes.DISTRCHANNEL.name()) + '\t' +
                item.get(MDLevelAttributes.PLANT.name()) + '\t' +
                item.get(MDLevelAttributes.PRICELIST.name()) + '\t' +
                item.get(MDLevelAttributes.SOLDTO.name()) + '\t' +
                item.get(MDLevelAttributes.SHIPTO.name()) + '\t' +
                item.get("productSapCode") + '\t' +
                item.get("conditionRecordNumber") + '\t' +
                item.get("startDate") + '\t' +
                item.get("finishDate") + '\t' +
                s;
        logItems.add(message);
    }

    private ObjectStorage getStorage() {
        Application app = getApplication();
        return app.getObjectStorage();
    }

    public IEMatDetBroker() throws AuException {
        super();
    }

    /*
    remove all lines before first KOTD code occurs
    + empty lines
     */
    @Override
    protected void loadedLinesPostProcessing(List<String> importedItemList) {
        // Counts the lines before the first one containing KOTD; if no line contains it, the count
        // equals the list size and every line is removed.
        int lineNum = 0;

        for (String line : importedItemList) {
            if (line.contains("KOTD"))
                break;
            else
                lineNum++;
        }
        // Removes from the back so the lower indices stay valid; e.g. with lines [title, blank,
        // KOTD…, data] the count is 2, so index 1 and then index 0 go, leaving the KOTD line
        // first.
        for (int i = lineNum - 1; i >= 0; i--) {
            importedItemList.remove(i);
        }

        // remove empty lines
        {
            // Loops backward again, because a removal at i shifts only the later elements, which
            // have already been checked.
            for (int i = importedItemList.size() - 1; i >= 0; i--) {
                String line = importedItemList.get(i);
                if (line.trim().equals(""))
                    importedItemList.remove(i);
            }
        }
        super.loadedLinesPostProcessing(importedItemList);
    }

    @Override
    protected void importItems(Map<java.util.List<String>, java.util.List<String>> importedItems, List<String> importedItemList) throws AuErrorException {
        // An empty list is rejected, including one that loadedLinesPostProcessing emptied because
        // no KOTD line was found.
        if(importedItemList.size() == 0) {
            throw new IllegalArgumentException();
        }
        preparedItemList = new ArrayList<>();
        HashMap<String, String> currentHeader = null;

        for (int i = 0; i < importedItemList.size(); i++) {
            List<String> itemValues = getItemValues(importedItemList, i);

            // Skips lines that split into a single empty field.
            if(itemValues.size() == 1 && itemValues.get(0).equals("")) continue;

            // A line is a header when any field contains KOTD; its level and attributes apply to
            // every following data line until the next header.
            boolean isHeader = false;
            for (String string : itemValues) {
                if (string.contains("KOTD")) {
                    isHeader = true;
                    break;
                }
            }
            if (isHeader) {
                currentHeader = getHeader(itemValues);
            }
            else {
                // A data line before any header has nothing to merge with and aborts the import.
                if(currentHeader == null)
                    throw new NullPointerException();

                HashMap<String, String> row = getRow(itemValues);
                row.putAll(currentHeader);
                preparedItemList.add(row);
            }

            // Every non-blank line, header or data, is also recorded in importedItems under the
            // key from createKey.
            importedItems.put(createKey(itemValues), itemValues);
        }
    }

    /**
     * Level comes from column 2; each MDLevelAttributes value reads the column given by getRowNum
     * and keeps it untrimmed, but is skipped when that column is blank or "0", so such attributes
     * never reach the item.
     */
    private HashMap<String, String> getHeader(List<String> itemValues) {
        HashMap<String, String> header = new HashMap<>();
        header.put("level", itemValues.get(2));

        for (MDLevelAttributes value : MDLevelAttributes.values()) {
            if (itemValues.get(value.getRowNum()).trim().equals(""))
                continue;
            if (itemValues.get(value.getRowNum()).trim().equals("0"))
                continue;

            header.put(value.name(), itemValues.get(value.getRowNum()));
        }
        return header;
    }

    /**
     * Fixed columns of a data line: 1 is the condition record number, 5 the product SAP code, 10
     * the start date and 12 the finish date.
     */
    private HashMap<String, String> getRow(List<String> itemValues) {
        HashMap<String, String> row = new HashMap<>();
        row.put("productSapCode", itemValues.get(5));
        row.put("conditionRecordNumber", itemValues.get(1));
        row.put("startDate", itemValues.get(10));
        row.put("finishDate", itemValues.get(12));
        return row;
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        productList = (ProductList) getStorage().get(ProductList.class.getName());

        MDListBulkBO result = (MDListBulkBO) impexp.getBO();
        MDItemList mdItemList = new MDItemList();
        // Running counter that gives rows the OIDs 1, 2, 3… in preparedItemList order; failed rows
        // also use a number, so the OIDs of imported items can have gaps.
        int oid = 0;

        for (HashMap<String, String> item : preparedItemList) {
            oid++;
            // Exceptions that importRow does not handle itself, for example from date parsing, are
            // logged with the exception message as the reason, and the row is dropped.
            try {
                importRow(mdItemList, item, oid);
            } catch (Exception e) {
                formImportErrorMessage(item, e.getMessage());
            }
        }

        result.setup(mdItemList, productList);
        // importRow adds an item only when the row fully succeeds, so equal sizes mean no row was
        // rejected; e.g. 10 prepared rows and 9 items mark the import as incomplete.
        setAllProductsImported(mdItemList.size() == preparedItemList.size());

        if (!isAllProductsImported()) {
            MatDetImportLogger logger = new MatDetImportLogger();
            getApplication().putProperty("import-log-filename", logger.createLogFile(result));
        }

        return result;
    }

    private void importRow(MDItemList mdItemList, HashMap<String, String> item, int oid) throws AuErrorException {
        MDItem mdItem = new MDItem(new OID(oid));

        String level = item.get("level");
        try {
            // valueOf throws for any text that is not an MDLevel constant name, including null or
            // text with surrounding spaces; the row is then logged and skipped without throwing.
            MDLevel mdLevel = MDLevel.valueOf(level);
            mdItem.setLevel(mdLevel);
        } catch (Exception e) {
            formImportErrorMessage(item, "Unknown level");
            return;
        }

        String productSapCode = item.get("productSapCode");
        Product product = productList.getProduct(productSapCode);
        // An unknown SAP code is logged and the row is skipped before any further field is set.
        if (product == null) {
            formImportErrorMessage(item, "Product with such sapcode haven't been found");
            return;
        }
        mdItem.setProduct(product);
        mdItem.setProductId(product.getOidAsInt());
        mdItem.setRepItemCode(item.get("conditionRecordNumber"));
        // Both the rep item code and the condition record number take the same column 1 value.
        mdItem.setConditionRecordNumber(item.get("conditionRecordNumber"));

        AuDate startDate = new AuDate(item.get("startDate"));
        mdItem.setStartDate(startDate);

        AuDate finishDate = new AuDate(item.get("finishDate"));
        mdItem.setFinishDate(finishDate);

        // Once these keys are excluded, only the attribute names put by getHeader remain, so
        // valueOf matches them.
        String[] excludedKeys = {"productSapCode", "conditionRecordNumber", "startDate", "finishDate", "level"};
        for (Map.Entry<String, String> keyValue : item.entrySet()) {
            if (!Arrays.asList(excludedKeys).contains(keyValue.getKey())) {
                mdItem.addAttribute(MDLevelAttributes.valueOf(keyValue.getKey()), keyValue.getValue());
            }
        }

        // The item is added last, so a row that fails earlier leaves no partial item in the list.
        mdItemList.add(mdItem);
    }

    @Override
    protected String getHeader(BusinessObject bo) throws Exception {
        // Fourteen column titles, in the same order as the fields that getBody writes.
        return "Уровень разрешения\t" +
                "Код продукта\t" +
                "Репкод продукта\t" +
                "Наименование продукта\t" +
                "Сбытовая организация\t" +
                "Канал сбыта\t" +
                "Завод\t" +
                "Прайс-лист\t" +
                "Клиент\t" +
                "Адрес\t" +
                "Дата начала\t" +
                "Дата окончания\t" +
                "Дата разрешения\t" +
                "CRN\n";
    }

    @Override
    protected String getBody(BusinessObject bo) throws Exception {
        String result = "";
        MDListBulkBO mdListBulkBO = (MDListBulkBO) bo;

        mdListBulkBO.getMdItemList();

        for(Group group : mdListBulkBO.getGroups()) {
            BusinessObject[] items = group.getItems();
            for (Object item : items) {
                MDItem mdItem = (MDItem) item;
                //проверка есть ли выгружаемые уровни в списке выгружаемых (LOCAL) или если список (ALL)
                MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
                // Only items whose level is accepted by the export level setting are written.
                if (MatDetExportProperty.CheckLevel(level)) {
                    String itemStr;
                    // An empty finish date is exported as 31.12.9999, marking an open-ended
                    // period.
                    String finishDate = mdItem.getFinishDate().isEmpty() ? "31.12.9999" : mdItem.getFinishDate() + "";
                    // A null handle date or condition record number becomes an empty field, so
                    // each line keeps its 14 columns.
                    itemStr = mdItem.getLevel().toString() + '\t' +
                            mdItem.getSapCode() + '\t' +
                            mdItem.getRepItemCode() + '\t' +
                            mdItem.getName() + '\t' +
                            mdItem.getSalesOrg() + '\t' +
                            mdItem.getDistrChannel() + '\t' +
                            mdItem.getPlant() + '\t' +
                            mdItem.getPriceList() + '\t' +
                            mdItem.getSoldTo() + '\t' +
                            mdItem.getShipTo() + '\t' +
                            mdItem.getStartDate() + '\t' +
                            (finishDate) + '\t' +
                            (mdItem.getHandleDate() != null ? mdItem.getHandleDate() : "") + '\t' +
                            (mdItem.getConditionRecordNumber() != null ? mdItem.getConditionRecordNumber() : "") +
                            '\n';
                    result += itemStr;
                }
            }
        }
        return result;
    }

    /**
     * Generic message reported when the data may not match the expected format.
     */
    protected String getStandardErrorMessage() {
        return "Возможное несоответствие формату данных";
    }
}

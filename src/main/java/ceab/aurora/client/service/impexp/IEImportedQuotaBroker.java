/*
 * Turns a planning document into an ImportedQuota and reports rows that cannot be taken as they
 * are. loadHeaders checks the first line and reads the period intervals from the third line into
 * quotaDateIntervals; this must run before importRow, which makes one item per interval for every
 * data row. impExp2businessObject then reads the product, distributor and region lists from
 * storage and resolves each item's codes and quantity, adding error messages to the item when a
 * lookup fails. It then marks items that match the distributors' current quota. If anything is
 * flagged, QuotaImportLogger writes a tab-separated log, and the file name is stored as an
 * application property.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.quota.GroupQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.business.quota.imp.ComparableQuotaItem;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;
import ceab.aurora.client.ui.manager.quota.actions.GetGroupQuotaListAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Импорт квот.
 */
public class IEImportedQuotaBroker extends ImpExpObjectBroker {
    /**
     * Period intervals are read from this column of the third line onward; the earlier columns are
     * not read as periods.
     */
    private static final int PERIODS_START_FROM_COLUMN_INDEX = 12;

    private ProductList productList;
    private DistributorList distributorList;
    private RegionList regionList;
    /**
     * Holds one entry per period column, in column order, and is replaced on each loadHeaders
     * call; importRow reads it, so a row with N intervals yields N items.
     */
    private List<QuotaDateInterval> quotaDateIntervals;

    /**
     * createLogFile returns null when initLogger fails, otherwise the result of finalizeLogger; it
     * always writes the header before any item lines.
     */
    private class QuotaImportLogger {
        public String createLogFile(ImportedQuota importedQuota) {
            if (!initLogger(importedQuota, false)) return null;
            logMessage(createLogHeader());

            // Item lines are written only when the quota reports errors or same items; otherwise
            // the log holds just the header.
            if (importedQuota.hasErrors() || importedQuota.hasSameItems())
                logMessages(importedQuota);

            return finalizeLogger();
        }

        private String createLogHeader() {
            return "SoldTo Дистрибьютор \tShipTo Адрес\tКод региона\tКод продукта\tДата начала\tДата окончания\t" +
                    "Количество\tОшибка\tДата начала похожей квоты\tДата окончания похожей квоты\tКоличество похожей квоты";
        }

        /**
         * An item that has both errors and same items gets one line per error message, then one
         * line per same item, and each line starts with the item's own fields.
         */
        private void logMessages(ImportedQuota importedQuota) {
            BusinessObject[] items = importedQuota.getItems();
            for (BusinessObject businessObject : items) {
                ImportedQuotaItem item = (ImportedQuotaItem) businessObject;
                if (item.hasErrors() || item.hasSameItems()) {
                    logItemErrors(item);
                    logSameItems(item);
                }
            }
        }

        private void logSameItems(ImportedQuotaItem item) {
            List<ComparableQuotaItem> sameItems = item.getObtainedSameItems();
            for (ComparableQuotaItem sameItem : sameItems) {
                // createItemLogString already ends with a tab, so the extra tab leaves the error
                // column empty and the three same-quota fields fall under the last three header
                // columns.
                logMessage(createItemLogString(item) + '\t' + createSameItemString(sameItem));
            }
        }

        private String createSameItemString(ComparableQuotaItem sameItem) {
            return sameItem.getQuotaStartDate().toString() + '\t' + sameItem.getQuotaFinishDate().toString() +
                    '\t' + sameItem.getQuantity().toString();
        }

        private void logItemErrors(ImportedQuotaItem item) {
            String[] errMessages = item.getErrorMessages();
            for (String errMessage : errMessages) {
                logMessage(createItemLogString(item) + '\t' + errMessage);
            }
        }

        private String createItemLogString(ImportedQuotaItem item) {
            return item.getSoldToDistributorSapCode()+'\t'+item.getShipToSapCode()+'\t'+item.getRegionSapCode()+'\t'+item
                    .getProductSapCode()+'\t'+item.getQuotaStartDate()+'\t'+item.getQuotaFinishDate()+'\t'+item.getQuantity()+'\t';
        }
    }

    @Override
    protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException {
        // The first line must contain the text "Planning Book"; any other first line stops the
        // import before the headers are read.
        if (!importedItemList.get(0).contains("Planning Book"))
            throw new AuErrorException("Неправильный формат импортируемого документа." +
                    " Первая строка должна содержать названия полей.");

        // Line index 2 is the third line. It needs at least twelve columns, or subList throws;
        // with exactly twelve, no intervals are made and rows produce no items.
        List<String> stringWithDateIntervals = getItemValues(importedItemList, 2);
        quotaDateIntervals = loadDateIntervals(stringWithDateIntervals.subList(PERIODS_START_FROM_COLUMN_INDEX, stringWithDateIntervals.size()));

        return super.loadHeaders(importedItemList);
    }

    @Override
    protected void loadedLinesPostProcessing(List<String> importedItemList) {
        // Runs on the raw lines before they are split, so trailing empty cells disappear;
        // importRow pads the missing quantities with empty strings.
        trimStringsInList(importedItemList);
    }

    /**
     * Only trailing whitespace is removed and leading text is kept, e.g. "A\tB\t\t " becomes
     * "A\tB"; a line made only of whitespace becomes "", and importItems skips it.
     */
    private void trimStringsInList(List<String> importedItemList) {
        for (int i = 0; i < importedItemList.size(); i++) {
            String current = importedItemList.get(i);
            String trimmedTrailingWhitespace = current.replaceAll("\\s+$", "");
            if (current.length()!=trimmedTrailingWhitespace.length()) {
                importedItemList.set(i, trimmedTrailingWhitespace);
            }
        }
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impExp) throws Exception {
        // The lookup lists are read again on each call and are used by the find methods below.
        productList = (ProductList) getStorage().get(ProductList.class.getName());
        distributorList = (DistributorList) getStorage().get(DistributorList.class.getName());
        regionList = (RegionList) getStorage().get(RegionList.class.getName());

        ImportedQuota importedQuota = (ImportedQuota) impExp.getBO();
        // Clearing first keeps items from an earlier import out of this result.
        importedQuota.clear();
        LoggerContainer.debug("IEImportedQuotaBroker: importItems");
        importItems(importedQuota, impExp.getItems());
        LoggerContainer.debug("IEImportedQuotaBroker: findObjectValues");
        findValues(importedQuota);
        LoggerContainer.debug("IEImportedQuotaBroker: findSameItems");
        // The current quota is loaded only for the distributors of the imported quota, then
        // compared item by item.
        GroupQuota currentQuota = loadCurrentQuotaList(importedQuota);
        findSameItems(importedQuota, currentQuota);
        // The import counts as complete only with no errors and no same items; in every other case
        // a log is written.
        setAllProductsImported(!importedQuota.hasSameItems() && !importedQuota.hasErrors());

        if (!isAllProductsImported())
            getApplication().putProperty(
                    "import-log-filename",
                    new QuotaImportLogger().createLogFile(importedQuota)
            );

        return importedQuota;
    }

    @Override
    protected void importItems(Map<List<String>, List<String>> importedItems, List<String> importedItemList) throws AuErrorException {
        // Data starts at index 3, because the first three lines are header lines handled by
        // loadHeaders.
        for (int i = 3; i < importedItemList.size(); i++) {
            List<String> itemValues = getItemValues(importedItemList, i);
            // A blank line splits into a single empty value and is skipped without an error.
            if (itemValues.size() == 1 && itemValues.get(0).equals(""))
                continue;
            // A row needs at least one more column than there are import criteria; e.g. seven
            // criteria require eight columns.
            if (itemValues.size() < getImportCriteria().size() + 1)
                throw new AuErrorException("Количество колонок в файле не соответствует формату импорта");
            // Rows that produce equal keys overwrite each other in the map, so only the last such
            // row is kept.
            importedItems.put(createKey(itemValues), itemValues);
            LoggerContainer.debug("ImportAction.doSomething: key = " + itemValues.get(2));
        }
    }

    @Override
    protected int getHeaderIndex(List<String> headers, String headerName) throws AuErrorException {
        // A negative index from the superclass means the column is missing, and that becomes an
        // error that names it.
        int idx = super.getHeaderIndex(headers, headerName);
        if (idx < 0)
            throw new AuErrorException("Колонка " + headerName + " не найдена");
        return idx;
    }

    @Override
    protected String getLogFileNamePrefix(BusinessObject bo) {
        return "Quota-import";
    }

    /**
     * Each personal item of the current quota is wrapped and passed to markSame; ImportedQuota
     * itself decides which imported items match it.
     */
    private void findSameItems(ImportedQuota quota, GroupQuota currentQuota) {
        for (Object currentItemObject : currentQuota) {
            PersonalQuotaItem item = (PersonalQuotaItem) currentItemObject;
            quota.markSame(new ComparableQuotaItem(item));
        }
    }

    private GroupQuota loadCurrentQuotaList(ImportedQuota importedQuota) throws AuException {
        // The GroupQuota entry stored under OID 1 is removed before the lookup by the imported
        // quota's distributor criteria.
        getStorage().remove(GroupQuota.class.getName(), new OID(Integer.valueOf(1)));
        return (GroupQuota) getStorage().get(GroupQuota.class.getName(),
                GetGroupQuotaListAction.createDistributorListCriteria(importedQuota.getDistributorList()));
    }

    /**
     * Each step adds its own messages, so one item can collect several errors, e.g. both a missing
     * product and a bad quantity.
     */
    private void findValues(ImportedQuota quota) throws AuErrorException {
        findProducts(quota);
        findDistributorsAndShipToAddresses(quota);
        findRegions(quota);
        findQuantities(quota);
    }

    private void findRegions(ImportedQuota quota) {
        for (Object quotaItemObject : quota) {
            ImportedQuotaItem item = (ImportedQuotaItem) quotaItemObject;
            // Only REGION-type items are looked up; the search is linear and takes the first
            // region with an equal SAP code, and no match adds an error.
            if (item.getQuotaType().equals(QuotaTypeEnum.REGION)){
                String sapCode = item.getRegionSapCode();
                Region region = null;
                for (Object regionObject : regionList) {
                    Region reg = (Region) regionObject;
                    if (reg.getSapCode().equals(sapCode)){
                        region = reg;
                        break;
                    }
                }
                setRegion(item, region);
            }
        }
    }

    private void findProducts(ImportedQuota quota) {
        for (Object quotaItemObject : quota) {
            ImportedQuotaItem item = (ImportedQuotaItem) quotaItemObject;
            String sapCode = item.getProductSapCode();
            // An unknown product code leaves the product unset and adds an error through
            // setProduct.
            Product product = productList.getProduct(sapCode);
            setProduct(item, product);
        }
    }

    private void findDistributorsAndShipToAddresses(ImportedQuota quota) throws AuErrorException {
        for (Object quotaItemObject : quota) {
            ImportedQuotaItem item = (ImportedQuotaItem) quotaItemObject;
            // Region-level items have no distributor, so they skip this lookup.
            if (item.getQuotaType().equals(QuotaTypeEnum.REGION)){
                continue;
            }
            // The distributor is matched by both the sold-to code and the distribution channel
            // code.
            Distributor distributor = distributorList.getDistributor(
                    item.getSoldToDistributorSapCode(),
                    item.getDistributionChannelSapCode()
            );
            if (distributor == null){
                item.addErrorMessage("Не найдено дистрибьютора");
                continue;
            }
            item.setObtainedDistributor(distributor);
            // A SHIP_TO item still gets its distributor set, but it is flagged because ship-to
            // level quotas are refused.
            if (item.getQuotaType().equals(QuotaTypeEnum.SHIP_TO)){
                item.addErrorMessage("Запрещено устанавливать квоту на уровень SHIPTO");
            }
        }
    }

    private void findQuantities(ImportedQuota quota) {
        for (Object quotaItemObject : quota) {
            ImportedQuotaItem item = (ImportedQuotaItem) quotaItemObject;
            findQuantity(item);
        }
    }

    private void setProduct(ImportedQuotaItem item, Product product) {
        if (product != null)
            item.setObtainedProduct(product);
        else
            item.addErrorMessage("Материал не найден");
    }

    private void setRegion(ImportedQuotaItem item, Region region) {
        if (region != null)
            item.setObtainedRegion(region);
        else
            item.addErrorMessage("Регион не найден");
    }

    /**
     * The text is trimmed and then parsed, so " 12 " gives 12. An empty padded cell or a value
     * beyond int range throws NumberFormatException and gets an error. "-5" is stored as -5 and
     * also flagged.
     */
    private void findQuantity(ImportedQuotaItem item) {
        try {
            int quantity = Integer.parseInt(item.getQuantity().trim());
            item.setObtainedQuantity(quantity);
            if (quantity < 0)
                item.addErrorMessage("Количество должно быть неотрицательным");
        } catch (NumberFormatException e) {
            item.addErrorMessage("Невозможно получить количество");
        }
    }

    /**
     * Разбирает интервалы дат из колонок с периодами.
     * @param parsedStringWithDateIntervals колонки строки с периодами.
     *                                      Строки могут содержать даты недели или периода.
     * @return список интервалов в порядке следования колонок
     * @throws AuErrorException если интервал в колонке не удалось разобрать
     */
    private List<QuotaDateInterval> loadDateIntervals(List<String> parsedStringWithDateIntervals) throws AuErrorException {
        // columnIndex counts from the first period column, so index 0 is column 12 of the line;
        // the first unparseable column aborts the whole import.
        List<QuotaDateInterval> quotaDateIntervals = new ArrayList<>();
        for (int columnIndex = 0; columnIndex < parsedStringWithDateIntervals.size(); columnIndex++) {
            String column = parsedStringWithDateIntervals.get(columnIndex);
            DateInterval interval = MarsCalendarUtil.parseFormat(column);
            if (interval==null){
                throw new AuErrorException("Некорректно указаны интервалы дат для импорта");
            }
            quotaDateIntervals.add( new QuotaDateInterval(columnIndex, column.trim(), interval));
        }
        return quotaDateIntervals;
    }

    private void importItems(ImportedQuota quota, Map<List<String>, List<String>> items) throws AuErrorException {
        for (Map.Entry<List<String>, List<String>> e : items.entrySet()) {
            // The entry keyed by HEADERS is skipped, so only data rows become items.
            if (e.getKey().equals(HEADERS))
                continue;
            List<String> itemValues = e.getValue();
            importRow(quota, itemValues);
        }
    }

    private ObjectStorage getStorage() {
        return getApplication().getObjectStorage();
    }

    private void importRow(ImportedQuota quota, List<String> itemValues) throws AuErrorException {
        // Fixed column positions come from ImportedColumnMappingEnum; every column from
        // FIRST_QUANTITY to the end is a quantity.
        String timeUnitType = itemValues.get(ImportedColumnMappingEnum.TIME_UNIT_TYPE.index);
        String salesOrganizationSapCode = itemValues.get(ImportedColumnMappingEnum.SALES_ORGANIZATION_CODE.index);
        String distributionChannelSapCode = itemValues.get(ImportedColumnMappingEnum.DISTRIBUTION_CHANNEL_CODE.index);
        String productSapCode = itemValues.get(ImportedColumnMappingEnum.PRODUCT_CODE.index);
        String regionSapCode = itemValues.get(ImportedColumnMappingEnum.REGION_CODE.index);
        String soldToDistributorSapCode = itemValues.get(ImportedColumnMappingEnum.SOLD_TO_CODE.index);
        String shipToAddressSapCode = itemValues.get(ImportedColumnMappingEnum.SHIP_TO_CODE.index);
        List<String> quantities = itemValues.subList(ImportedColumnMappingEnum.FIRST_QUANTITY.index, itemValues.size());

        // An unknown template gives null; the row's items are still created, but each one is
        // flagged below.
        Boolean isPortable = parseTimeUnitTypeForQuotaPortability(timeUnitType);
        Collection<ImportedQuotaItem> importedItems = new ArrayList<>(1000);
        int quantityOffset = 0;
        for (QuotaDateInterval quotaDateInterval : quotaDateIntervals) {
            // Quantity n of a row goes with interval n. A row with fewer quantity columns than
            // intervals, its trailing empty cells trimmed away, gets empty quantities.
            String quantity = quantityOffset < quantities.size() ? quantities.get(quantityOffset++) : "";
            ImportedQuotaItem item = new ImportedQuotaItem(
                    productSapCode, soldToDistributorSapCode, shipToAddressSapCode, regionSapCode,
                    quantity, quotaDateInterval.getStartDate(), quotaDateInterval.getFinishDate(),
                    salesOrganizationSapCode, distributionChannelSapCode, quotaDateInterval.getTimeType(), isPortable
            );
            // A column whose interval has errors copies those messages onto every row's item for
            // that column; otherwise the interval's parsed dates are set on the item.
            if (quotaDateInterval.isErroneous()){
                item.addErrorMessages(quotaDateInterval.getErrorMessages());
            } else {
                item.setObtainedStartDate(quotaDateInterval.getObtainedStartDate());
                item.setObtainedFinishDate(quotaDateInterval.getObtainedFinishDate());
            }
            if (isPortable==null)
                item.addErrorMessage("Шаблон квоты не соответствует QRU_MP_1 или QRU_WK_1");
            importedItems.add(item);
        }
        // All items of the row are added to the quota together, once the loop has built them.
        quota.addAll(importedItems);
    }

    /**
     * The match is exact and case-sensitive: "QRU_WK_1" and "QRU_MP_1" give true, "QRU_WK" and
     * "QRU_MP" give false, and anything else, such as "qru_wk", gives null.
     */
    private Boolean parseTimeUnitTypeForQuotaPortability(String timeUnitType) {
        if (timeUnitType.equals("QRU_WK") || timeUnitType.equals("QRU_MP"))
            return false;
        if (timeUnitType.equals("QRU_WK_1") || timeUnitType.equals("QRU_MP_1"))
            return true;
        return null;
    }
}

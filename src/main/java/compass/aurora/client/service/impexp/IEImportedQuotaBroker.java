/*
 * Imports quota rows from a planning-book text table and turns them into an ImportedQuota, one
 * item per row and date period. loadHeaders checks the first row and reads period headers from the
 * third row into quotaDateIntervals. impExp2businessObject then builds items from the data rows
 * and looks up products, distributors, ship-to addresses, regions and quantities from lists in
 * object storage. It then marks items matching quotas already stored for the same distributors.
 * When any item has errors or matches, it writes a tab-separated log and stores its file name as
 * an application property.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.Region;
import compass.aurora.business.RegionList;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.quota.GroupQuota;
import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.business.quota.imp.ComparableQuotaItem;
import compass.aurora.business.quota.imp.ImportedQuota;
import compass.aurora.business.quota.imp.ImportedQuotaItem;
import compass.aurora.client.ui.manager.quota.QuotaTypeEnum;
import compass.aurora.client.ui.manager.quota.actions.GetGroupQuotaListAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class IEImportedQuotaBroker extends ImpExpObjectBroker {
    /**
     * Period headers in the third row start at this column, so column 12 maps to the first
     * QuotaDateInterval and column 13 to the second.
     */
    private static final int PERIODS_START_FROM_COLUMN_INDEX = 12;

    /**
     * Reference lists loaded from storage at the start of each impExp2businessObject call and read
     * by the find methods that follow.
     */
    private ProductList productList;
    private DistributorList distributorList;
    private RegionList regionList;

    /**
     * Filled by loadHeaders and read by importRow, so headers must be loaded before any row is
     * imported.
     */
    private List<QuotaDateInterval> quotaDateIntervals;

    /**
     * Writes one line per item error and one line per similar existing quota, using the logger set
     * up by initLogger and closed by finalizeLogger.
     */
    private class QuotaImportLogger {
        /**
         * Returns null without writing when initLogger fails; otherwise it returns what
         * finalizeLogger gives back, with just the header line when the quota has neither errors
         * nor similar items.
         */
        public String createLogFile(ImportedQuota importedQuota) {
            if (!initLogger(importedQuota, false)) {
                return null;
            }

            logMessage(createLogHeader());

            if (importedQuota.hasErrors() || importedQuota.hasSameItems()) {
                logMessages(importedQuota);
            }

            return finalizeLogger();
        }

        private String createLogHeader() {
            return "SoldTo Дистрибьютор \tShipTo Адрес\tКод региона\tКод продукта" +
                    "\tДата начала\tДата окончания\tКоличество" +
                    "\tОшибка\tДата начала похожей квоты\tДата окончания похожей квоты\tКоличество похожей квоты";
        }

        /**
         * Only items that carry errors or similar quotas produce lines; an item with both gets its
         * error lines followed by its similar-item lines.
         */
        private void logMessages(ImportedQuota importedQuota) {
            for (BusinessObject item1 : importedQuota.getItems()) {
                ImportedQuotaItem item = (ImportedQuotaItem)item1;
                if (item.hasErrors() || item.hasSameItems()) {
                    logItemErrors(item);
                    logSameItems(item);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void logSameItems(ImportedQuotaItem item) {
            List<ComparableQuotaItem> sameItems = item.getObtainedSameItems();
            for (ComparableQuotaItem sameItem : sameItems) {
                // The item string already ends with a tab, so this extra tab leaves an empty error
                // field before the similar quota's dates.
                logMessage(createItemLogString(item) + '\t' + createSameItemString(sameItem));
            }
        }

        private String createSameItemString(ComparableQuotaItem sameItem) {
            return sameItem.getQuotaStartDate().toString() + '\t'
                    + sameItem.getQuotaFinishDate().toString() + '\t'
                    + sameItem.getQuantity().toString();
        }

        private void logItemErrors(ImportedQuotaItem item) {
            String[] errMessages = item.getErrorMessages();
            for (String errMessage : errMessages) {
                logMessage(createItemLogString(item) + '\t' + errMessage);
            }
        }

        /**
         * Seven item fields followed by a trailing tab, shared as the prefix of every log line for
         * that item.
         */
        private String createItemLogString(ImportedQuotaItem item) {
            return item.getSoldToDistributorSapCode() + '\t'
                    + item.getShipToSapCode() + '\t'
                    + item.getRegionSapCode() + '\t'
                    + item.getProductSapCode() + '\t'
                    + item.getQuotaStartDate() + '\t'
                    + item.getQuotaFinishDate() + '\t'
                    + item.getQuantity() + '\t';
        }
    }

    @Override
    protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException {
        // Only the first row is checked for "Planning Book"; any other first row rejects the whole
        // file.
        if (!importedItemList.get(0).contains("Planning Book")) {
            throw new AuErrorException("Неправильный формат импортируемого документа. Первая строка должна содержать названия полей.");
        }

        // Row 2 (the third row) holds the period headers; the columns before index 12 are skipped
        // here.
        List<String> stringWithDateIntervals = getItemValues(importedItemList, 2);
        quotaDateIntervals = loadDateIntervals(
                stringWithDateIntervals.subList(PERIODS_START_FROM_COLUMN_INDEX, stringWithDateIntervals.size()));

        return super.loadHeaders(importedItemList);
    }

    @Override
    protected void loadedLinesPostProcessing(List<String> importedItemList) {
        // Runs on every loaded line before parsing, so cells at the end of a line do not keep
        // trailing spaces or tabs.
        trimStringsInList(importedItemList);
    }

    private void trimStringsInList(List<String> importedItemList) {
        for (int i = 0; i < importedItemList.size(); i++) {
            String current = importedItemList.get(i);
            // Only trailing whitespace is removed; leading spaces stay, and the list is written
            // back only when a line actually changed.
            String trimmedTrailingWhitespace = current.replaceAll("\\s+$", "");

            if (current.length() != trimmedTrailingWhitespace.length()) {
                importedItemList.set(i, trimmedTrailingWhitespace);
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked"})
    protected BusinessObject impExp2businessObject(ImpExp impExp) throws Exception {
        // These three lists are refreshed on every call, so lookups use what storage holds at
        // import time.
        productList = (ProductList)getStorage().get(ProductList.class.getName());
        distributorList = (DistributorList)getStorage().get(DistributorList.class.getName());
        regionList = (RegionList)getStorage().get(RegionList.class.getName());

        ImportedQuota importedQuota = (ImportedQuota)impExp.getBO();
        // Clearing first means an ImpExp imported twice does not collect items from the earlier
        // run.
        importedQuota.clear();

        LoggerContainer.debug("IEImportedQuotaBroker: importItems");

        importItems(importedQuota, impExp.getItems());
        
        LoggerContainer.debug("IEImportedQuotaBroker: findObjectValues");

        findValues(importedQuota);

        LoggerContainer.debug("IEImportedQuotaBroker: findSameItems");
        
        // Existing quotas are fetched only after lookups, since the criteria are built from the
        // quota's distributor list.
        GroupQuota currentQuota = loadCurrentQuotaList(importedQuota);
        findSameItems(importedQuota, currentQuota);
        // The import counts as complete only when no item has an error and none matches an
        // existing quota.
        setAllProductsImported(!importedQuota.hasSameItems() && !importedQuota.hasErrors());

        if (!isAllProductsImported()) {
            // The property can be set to null when the logger fails to start.
            getApplication().putProperty("import-log-filename", new QuotaImportLogger().createLogFile(importedQuota));
        }
        return importedQuota;
    }

    @Override
    protected void importItems(Map<List<String>, List<String>> importedItems, List<String> importedItemList)
            throws AuErrorException {
        // Data rows start at index 3, after the title row, the field-name row and the period row.
        for (int i = 3; i < importedItemList.size(); i++) {
            List<String> itemValues = getItemValues(importedItemList, i);

            // A blank line that parses to a single empty value is skipped rather than rejected.
            if (!(itemValues.size() == 1 && itemValues.get(0).equals(""))) {
                // A row needs at least one column more than the import criteria; with five
                // criteria, a row of five columns throws.
                if (itemValues.size() < getImportCriteria().size() + 1) {
                    throw new AuErrorException("Количество колонок в файле не соответствует формату импорта");
                }
                // Rows are keyed by createKey, so a later row with the same key replaces an
                // earlier one in the map.
                importedItems.put(createKey(itemValues), itemValues);
                LoggerContainer.debug("ImportAction.doSomething: key = " + itemValues.get(2));
            }
        }
    }

    @Override
    protected int getHeaderIndex(List<String> headers, String headerName) throws AuErrorException {
        int idx = super.getHeaderIndex(headers, headerName);

        // Turns a missing column, reported by the parent as a negative index, into an error naming
        // that column.
        if (idx < 0) {
            throw new AuErrorException("Колонка " + headerName + " не найдена");
        }

        return idx;
    }

    @Override
    protected String getLogFileNamePrefix(BusinessObject bo) {
        return "Quota-import";
    }

    @SuppressWarnings({"unchecked"})
    private void findSameItems(ImportedQuota quota, GroupQuota currentQuota) {
        for (Object aCurrentAlloc : currentQuota) {
            PersonalQuotaItem item = (PersonalQuotaItem)aCurrentAlloc;
            // Each stored quota item is wrapped so ImportedQuota can compare it against the
            // imported items and record matches.
            quota.markSame(new ComparableQuotaItem(item));
        }
    }


    private GroupQuota loadCurrentQuotaList(ImportedQuota importedQuota) throws AuException {
        // The stored GroupQuota with OID 1 is removed before the fresh query for the imported
        // distributors.
        getStorage().remove(GroupQuota.class.getName(), new OID(Integer.valueOf(1)));
        return (GroupQuota)getStorage().get(GroupQuota.class.getName(),
                GetGroupQuotaListAction.createDistributorListCriteria(importedQuota.getDistributorList()));
    }

    @SuppressWarnings({"unchecked"})
    private void findValues(ImportedQuota quota) throws AuErrorException {
        findProducts(quota);
        findDistributorsAndShipToAddresses(quota);
        findRegions(quota);
        findQuantities(quota);
    }

    @SuppressWarnings({"unchecked"})
    private void findRegions(ImportedQuota quota) {
        ImportedQuotaItem item;
        String sapCode;
        for (Object aQuotaItem : quota) {
            item = (ImportedQuotaItem)aQuotaItem;
            // Only region quotas need a region; a linear scan keeps the first region whose SAP
            // code matches.
            if (item.getQuotaType().equals(QuotaTypeEnum.REGION)) {
                sapCode = item.getRegionSapCode();
                Region region = null;
                for (Object iter : regionList) {
                    Region reg = (Region)iter;
                    if (reg.getSapCode().equals(sapCode)) {
                        region = reg;
                        break;
                    }
                }
                setRegion(item, region);
            }
        }
    }

    @SuppressWarnings({"unchecked"})
    private void findProducts(ImportedQuota quota) {
        ImportedQuotaItem item;
        String sapCode;
        Product product;
        for (Object aQuotaItem : quota) {
            item = (ImportedQuotaItem)aQuotaItem;
            sapCode = item.getProductSapCode();
            product = productList.getProduct(sapCode);
            setProduct(item, product);
        }
    }

    @SuppressWarnings({"unchecked"})
    private void findDistributorsAndShipToAddresses(ImportedQuota quota) throws AuErrorException {
        ImportedQuotaItem item;
        String shipToAddressSapCode;
        for (Object aQuotaItem : quota) {
            item = (ImportedQuotaItem)aQuotaItem;

            // Region quotas have no distributor, so they skip both distributor and ship-to checks.
            if (item.getQuotaType().equals(QuotaTypeEnum.REGION)) {
                continue;
            }

            Distributor distributor = distributorList.getDistributor(
                    item.getSoldToDistributorSapCode(), item.getDistributionChannelSapCode());

            // Without a distributor the ship-to address cannot be checked, so the item gets only
            // this one error.
            if (distributor == null) {
                item.addErrorMessage("Не найдено дистрибьютора");
                continue;
            }

            item.setObtainedDistributor(distributor);

            if (item.getQuotaType().equals(QuotaTypeEnum.SHIP_TO)) {
                shipToAddressSapCode = item.getShipToSapCode();
                boolean isShipToFound = false;
                // Only active addresses are searched; an inactive address with a matching code
                // still counts as not found.
                for (Object addressObj : distributor.getActiveAddressList()) {
                    Address address = (Address)addressObj;
                    if (address.getSapCode().equals(shipToAddressSapCode)) {
                        item.setObtainedShipToAddress(address);
                        isShipToFound = true;
                        break;
                    }
                }

                if (!isShipToFound) {
                    item.addErrorMessage("Не найден адрес доставки:  " + shipToAddressSapCode);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked"})
    private void findQuantities(ImportedQuota quota) {
        for (Object aQuotaItem : quota) {
            ImportedQuotaItem item = (ImportedQuotaItem)aQuotaItem;
            findQuantity(item);
        }
    }

    private void setProduct(ImportedQuotaItem item, Product product) {
        if (product != null) {
            item.setObtainedProduct(product);
        } else {
            item.addErrorMessage("Материал не найден");
        }
    }

    private void setRegion(ImportedQuotaItem item, Region region) {
        if (region != null) {
            item.setObtainedRegion(region);
        } else {
            item.addErrorMessage("Регион не найден");
        }
    }

    private void findQuantity(ImportedQuotaItem item) {
        int quantity;
        try {
            // Surrounding spaces are ignored, so " 15 " gives 15. An empty cell throws
            // NumberFormatException and gets the quantity error.
            quantity = Integer.parseInt(item.getQuantity().trim());
            // A negative value is still stored, so "-3" sets -3 and also adds the non-negative
            // error.
            item.setObtainedQuantity(quantity);

            if (quantity < 0) {
                item.addErrorMessage("Количество должно быть неотрицательным");
            }
        } catch (NumberFormatException e) {
            item.addErrorMessage("Невозможно получить количество");
        }
    }

    private List<QuotaDateInterval> loadDateIntervals(List<String> parsedStringWithDateIntervals)
            throws AuErrorException {

        List<QuotaDateInterval> quotaDateIntervals = new ArrayList<QuotaDateInterval>();

        DateInterval interval;

        // columnIndex counts from the start of the sublist, so the file column at index 12 is
        // stored as 0.
        for (int columnIndex = 0; columnIndex < parsedStringWithDateIntervals.size(); columnIndex++) {
            String column = parsedStringWithDateIntervals.get(columnIndex);

            interval = MarsCalendarUtil.parseFormat(column);

            // One bad period header rejects the whole file before any rows are read.
            if (interval == null) {
                throw new AuErrorException("Некорректно указаны интервалы дат для импорта");
            }

            quotaDateIntervals.add(new QuotaDateInterval(
                    columnIndex, column.trim(), interval));
        }

        return quotaDateIntervals;
    }

    private void importItems(ImportedQuota quota, Map<List<String>, List<String>> items) throws AuErrorException {
        List<String> itemValues;
        for (Map.Entry<List<String>, List<String>> e : items.entrySet()) {
            // The header row's entry is left out so only data rows become quota items.
            if (e.getKey().equals(HEADERS)) {
                continue;
            }
            itemValues = e.getValue();
            importRow(quota, itemValues);
        }
    }

    private ObjectStorage getStorage() {
        return getApplication().getObjectStorage();
    }

    private void importRow(ImportedQuota quota, List<String> itemValues) throws AuErrorException {
        String timeUnitType = itemValues.get(ImportedColumnMappingEnum.TIME_UNIT_TYPE.index);
        String salesOrganizationSapCode = itemValues.get(ImportedColumnMappingEnum.SALES_ORGANIZATION_CODE.index);
        String distributionChannelSapCode = itemValues.get(
                ImportedColumnMappingEnum.DISTRIBUTION_CHANNEL_CODE.index);
        String productSapCode = itemValues.get(ImportedColumnMappingEnum.PRODUCT_CODE.index);
        String regionSapCode = itemValues.get(ImportedColumnMappingEnum.REGION_CODE.index);
        String soldToDistributorSapCode = itemValues.get(ImportedColumnMappingEnum.SOLD_TO_CODE.index);
        String shipToAddressSapCode = itemValues.get(ImportedColumnMappingEnum.SHIP_TO_CODE.index);
        // Quantity cells are everything from FIRST_QUANTITY to the end of the row, matched by
        // position to the date intervals.
        List<String> quantities = itemValues.subList(
                ImportedColumnMappingEnum.FIRST_QUANTITY.index, itemValues.size());

        Boolean isPortable = parseTimeUnitTypeForQuotaPortability(timeUnitType);

        Collection<ImportedQuotaItem> importedItems = new ArrayList<ImportedQuotaItem>(1000);
        int quantityOffset = 0;
        // Every row produces exactly one item per date interval, whether or not its cell holds a
        // quantity.
        for (QuotaDateInterval quotaDateInterval : quotaDateIntervals) {
            // A row shorter than the period list gets empty quantities; with four periods and two
            // quantity cells, items three and four get "" and later a quantity error.
            String quantity = quantityOffset < quantities.size() ? quantities.get(quantityOffset++) : "";
            ImportedQuotaItem item = new ImportedQuotaItem(productSapCode, soldToDistributorSapCode,
                    shipToAddressSapCode, regionSapCode, quantity,
                    quotaDateInterval.getStartDate(), quotaDateInterval.getFinishDate(),
                    salesOrganizationSapCode, distributionChannelSapCode, quotaDateInterval.getTimeType(),
                    isPortable);
            // An item for a faulty period takes that period's messages and gets no obtained start
            // or finish dates.
            if (quotaDateInterval.isErroneous()) {
                item.addErrorMessages(quotaDateInterval.getErrorMessages());
            }
            else {
                item.setObtainedStartDate(quotaDateInterval.getObtainedStartDate());
                item.setObtainedFinishDate(quotaDateInterval.getObtainedFinishDate());
            }

            // An unknown time unit type marks every item of the row, so the whole row shows up in
            // the log.
            if (isPortable == null) {
                item.addErrorMessage("Шаблон квоты не соответствует QRU_MP_1 или QRU_WK_1");
            }
            importedItems.add(item);
        }

        // Items are added together only after every period has been processed for the row.
        quota.addAll(importedItems);
    }

    /**
     * Matching is exact and case-sensitive: QRU_WK and QRU_MP give false, QRU_WK_1 and QRU_MP_1
     * give true, and any other value gives null.
     */
    private Boolean parseTimeUnitTypeForQuotaPortability(String timeUnitType) {
        if (timeUnitType.equals("QRU_WK") || timeUnitType.equals("QRU_MP")) {
            return false;
        }
        else if (timeUnitType.equals("QRU_WK_1") || timeUnitType.equals("QRU_MP_1")) {
            return true;
        }
        return null;
    }
}

/*
 * Exports an Inquiry to an Excel sheet and imports one back into an existing Inquiry. configReport
 * writes title lines, a fixed set of 17 typed columns, and one row per item with a subtotal row
 * per non-empty group and a grand total row at the end. importBO reads a few title values from
 * fixed cells of the first sheet. It then collects item rows into an ordered map keyed by product
 * code and hands that map to the import broker. Which quantity columns are bound depends on
 * whether the distributor orders in pieces.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.OrderBOItemGroup;
import ceab.aurora.business.Plant;
import ceab.aurora.business.Product;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.dynamicreports.report.definition.datatype.DRIDataType;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class IEExcelInquiryBroker extends ExcelObjectBroker {
    
    /**
     * Set by importBO from the application's import-filename property and also used when building
     * error text.
     */
    private String fileName = "";
    /**
     * Sheet column holding the product code in each item row; the product name is read from the
     * column right after it.
     */
    private final int PROD_SAPCODE_INDEX = 0;
    
    /**
     * Header names that tryAddColumn binds to InquiryItem attributes on import; COL_PIECES is used
     * only for distributors that order in pieces.
     */
    protected static final String COL_PALLETS = "Паллет";
    protected static final String COL_LAYERS = "Слоев";
    protected static final String COL_CASES = "Коробов";
    private static final String COL_PIECES = "Штук";
        
    private final String[] HEADERS_NAMES = {
            "Код",
            "Наименование продукта",
            "Цена",
            "НДС, %",
            "Надбавка за неполную паллету",
            "Вес короба брутто, кг",
            "Кор./Палл.",
            "Сл./Палл.",
            "Кор./Сл.",
            "Паллет",
            "Слоев",
            "Коробов",
            "Всего кор  заказано",
            "Вес брутто, кг",
            "Вес нетто, кг",
            "Стоимость",
            "Комментарий"};
    
    /**
     * One type per entry of HEADERS_NAMES, index for index; loadProductsToMap uses it to choose
     * how each cell is read, so order and length must stay in step with the names.
     */
    private final DRIDataType[] HEADERS_TYPES = {                            
            STR_TYPE,
            STR_TYPE,                     
            DBL_TYPE,                      
            DBL_TYPE,                      
            DBL_TYPE,
            DBL_TYPE,                      
            INT_TYPE, 
            INT_TYPE, 
            INT_TYPE, 
            INT_TYPE, 
            INT_TYPE, 
            INT_TYPE, 
            INT_TYPE,                      
            DBL_TYPE,                      
            DBL_TYPE,                      
            DBL_TYPE, 
            STR_TYPE
         };

    /**
     * Relative widths passed to addColumn, one per header.
     */
    private final int[] WIDTHS = {2, 4, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};

    @Override
    public void configReport(BusinessObject bo) {
        Inquiry inquiry = (Inquiry)bo;
        // importBO reads user, number, delivery date and remark from column 1 of rows 1, 2, 4 and
        // 6. If each title takes one row from the top, those are the second, third, fifth and
        // seventh titles written here, so the two orders must be kept in step.
        addTitle("Код клиента", inquiry.getDistributorSapCode() + "-"
                + inquiry.getDistributor().getDistrChannelShort());
        addTitle("Заказчик", inquiry.getUser());
        addTitle("Номер заявки", inquiry.getNumber());
        addTitle("Дата создания", inquiry.getCreatingDate().toString());
        addTitle("Дата планируемой доставки",
                inquiry.getRequestDeliveryDate().toString());
        addTitle("Валюта", inquiry.getCurrency().getName());
        addTitle("Комментарий", inquiry.getRemark());
        addTitle("Клиент", inquiry.getDistributorName());
        addTitle("Адрес доставки", inquiry.getAddressName());
        LoadingMapping loadingMapping = inquiry.getLoadingMapping();
        Plant plant = loadingMapping.getPlant();
        String loadingMappingTextValue = new StringBuilder().append(loadingMapping.getSapCode()).append(" - ")
                .append(plant.getSapCode()).append(" ")
                .append(plant.getInternationalName()).append(" ")
                .append(loadingMapping.getCountryName()).toString();
        addTitle("Склад отгрузки", loadingMappingTextValue);
        // 17 is the length of all three column arrays; adding a column means extending each array
        // and this bound.
        for (int i = 0; i < 17; i++) {
            addColumn(HEADERS_NAMES[i], HEADERS_TYPES[i], WIDTHS[i]);
        }
        for (Group gr : inquiry.getGroups()) {
            OrderBOItemGroup group = (OrderBOItemGroup)gr;
            // Groups with no items produce neither a name row nor a subtotal row.
            if (group.getItems().length == 0)continue;
            addRow(group.getName());
            for (BusinessObject businessObject : group.getItems()) {
                InquiryItem item = (InquiryItem)businessObject;
                addRow(item.getSapCode(),
                       item.getNationalName(),
                       item.getPrice().doubleValue(),
                       item.getVat().doubleValue(),
                       item.getSurcharge().doubleValue(),
                       item.getWeightBrutto().doubleValue(),
                       item.getCasePerPallet(),
                       item.getLayerPerPallet(),
                       item.getCasePerLayer(),
                       item.getPallet(),
                       item.getLayer(),
                       item.getCases(),
                       item.getTotalCases().intValue(),
                       item.getTotalWeightBrutto().doubleValue(),
                       item.getTotalWeightNetto().doubleValue(),
                       item.getTotalCost().doubleValue(),
                       item.getRemark());
            }
            // Indexes 0 and 2–11 are null, so the values land in columns 12–15 (total cases, gross
            // weight, net weight, cost); the comment column is not filled.
            addRow(null, "Итого по группе:", null, null, null,null,null,null,null,null,null,
                    null,group.getTotalCases().intValue(), 
                   group.getTotalWeightBrutto().doubleValue(),
                   group.getTotalWeightNetto().doubleValue(),
                   group.getTotalCost().doubleValue());
        }
        addRow(null, "Итого:", null, null, null,null,null,null,null,null,null,null,
                inquiry.getTotalCases().intValue(), 
               inquiry.getTotalWeightBrutto().doubleValue(),
               inquiry.getTotalWeightNetto().doubleValue(),
               inquiry.getTotalCost().doubleValue());
    }

    @Override
    public String configFileName(BusinessObject bo) {
        Inquiry inquiry = (Inquiry)bo;
        StringBuilder sb = new StringBuilder();
        // Spaces are removed from the distributor code only, e.g. code "AB 12" and address code
        // "300" give "AB12-300-Inquiry".
        sb.append(inquiry.getDistributorCode().replaceAll(" ", "")).append("-")
          .append(inquiry.getAddress().getSapCode()).append("-Inquiry");
        return sb.toString();
    }

    @Override
    public BusinessObject importBO(BusinessObject bo) throws Exception {
        Inquiry inquiry = (Inquiry)bo;
        fileName = (String)getApplication().getProperty("import-filename");
        // This is only a substring test on the name. error always throws, so the return never
        // actually yields a value.
        if (!fileName.contains(".xls")) return error("Неверный формат файла");
        HSSFWorkbook wb = new HSSFWorkbook(
                new POIFSFileSystem(new FileInputStream(fileName)));
        HSSFSheet sheet = wb.getSheetAt(0);
        // Fixed cells: column 1 of rows 1, 2, 4 and 6 hold user, number, delivery date and remark;
        // the delivery date is parsed from the cell's text.
        inquiry.setUser(sheet.getRow(1).getCell(1).getStringCellValue());
        inquiry.setNumber(sheet.getRow(2).getCell(1).getStringCellValue());
        inquiry.setRequestDeliveryDate(new AuDate(sheet.getRow(4).getCell(1).getStringCellValue()));
        inquiry.setRemark(sheet.getRow(6).getCell(1).getStringCellValue());
        // Distributors not ordering in pieces import pallets, layers and cases separately. Pieced
        // ones bind only the pieces column, and it writes into the cases attribute.
        if (!inquiry.getDistributor().isPieced()) {
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_PALLETS, InquiryItem.Pallet_OA, new ImpExpObjectBroker.IEIntNegativeValidator("Отрицательные значения запрещены!"), new ImpExpObjectBroker.IEIntegerConverter());
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_LAYERS, InquiryItem.Layer_OA, new ImpExpObjectBroker.IEIntNegativeValidator("Отрицательные значения запрещены!"), new ImpExpObjectBroker.IEIntegerConverter());
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_CASES, InquiryItem.Cases_OA, new ImpExpObjectBroker.IEIntNegativeValidator("Отрицательные значения запрещены!"), new ImpExpObjectBroker.IEIntegerConverter());
        } else {
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_PIECES, InquiryItem.Cases_OA, new ImpExpObjectBroker.IEIntNegativeValidator("Отрицательные значения запрещены!"), new ImpExpObjectBroker.IEIntegerConverter());
        }
        getImportBroker().setItemValidator(new IEInquiryBroker.InquiryItemValidator());
        getImportBroker().setIsQuoted(false);
        // Change events are switched off while all cells are written and fired once afterwards, so
        // listeners see one change instead of one per value.
        inquiry.setFireOnChange(false);
        getImportBroker().importValues(inquiry, loadItems(sheet));
        inquiry.setFireOnChange(true);
        inquiry.fireBOChanged();
        getApplication().getObjectStorage().add(inquiry);
        return inquiry;
    }

    /**
     * The header entry is put first, and LinkedHashMap keeps insertion order, so the importer
     * meets the header list before any product row.
     */
    private Map<List<String>, List<String>> loadItems(HSSFSheet sheet) {
        Map<List<String>, List<String>> result = new LinkedHashMap();
        result.put(HEADERS, Arrays.asList(HEADERS_NAMES));
        loadProductsToMap(result, sheet);
        return result;
    }

    private void loadProductsToMap(Map<List<String>, List<String>> map,
            HSSFSheet sheet) {
        // The index is incremented before each read, so the first row examined is 11 (0-based).
        int rowIndex = 10;
        String productSapCode;
        String productName;
        // The loop stops at the first missing row, or at a row whose code and name cells are both
        // empty.
        do {
            productSapCode = null;
            productName = null;
            rowIndex++;
            HSSFRow row = sheet.getRow(rowIndex);
            if (row != null) {
                productSapCode = row.getCell(PROD_SAPCODE_INDEX).getStringCellValue();
                productName = sheet.getRow(rowIndex).getCell(PROD_SAPCODE_INDEX + 1).getStringCellValue();
                List<String> productValuesList = new ArrayList();
                int columnIndex = PROD_SAPCODE_INDEX;
                // Reads one value per header type. A sheet cell is consumed per header, except
                // that one sheet column is skipped after the third.
                for (int i = 0; i < HEADERS_TYPES.length; i++) {
                    HSSFCell cell = sheet.getRow(rowIndex).getCell(columnIndex);
                    String value = "";
                    DRIDataType type = HEADERS_TYPES[i];
                    if (type.equals(STR_TYPE)) {
                        value = cell.getStringCellValue();
                    } else if (type.equals(INT_TYPE)) {
                        // Numbers for integer columns are truncated, not rounded: 2.7 becomes "2".
                        value = String.valueOf(new Double(cell.getNumericCellValue()).intValue());
                    } else if (type.equals(DBL_TYPE)) {
                        // String.valueOf on a double always keeps a fraction part, e.g. 5 becomes
                        // "5.0".
                        value = String.valueOf(cell.getNumericCellValue());
                    }
                    productValuesList.add(value);
                    // one extra sheet cell is skipped after the third column
                    columnIndex += (i == 2) ? 2 : 1;
                }
                // A row with exactly one of code or name empty is dropped. In a do-while, continue
                // jumps to the loop condition, so a non-empty name still keeps the scan going.
                if (productValuesList.get(0).isEmpty() ^ productValuesList.get(PROD_SAPCODE_INDEX + 1).isEmpty()) continue;
                // Key is the one-element list of the code. A repeated code replaces the earlier
                // values but keeps the earlier position in the map.
                map.put(Arrays.asList(new String[] {productSapCode}), productValuesList);
            }
        } while ((productSapCode != null && !productSapCode.isEmpty()) || (productName != null && !productName.isEmpty()));
    }

    /**
     * Logs the message with an import prefix, then throws it as AuErrorException.
     */
    private BusinessObject error(String msg) throws AuErrorException {
        final String EXP_MSG = "EXPORT ERROR: " + fileName + "\r\n";
        final String IMP_MSG = "IMPORT ERROR: ";
        LoggerContainer.error(IMP_MSG + msg);
        throw new AuErrorException(IMP_MSG + msg);
    }

    @Override
    protected Product createItem(Product srcItem) throws CloneNotSupportedException {
        InquiryItem item = (InquiryItem)srcItem;
        // Works on a clone so the source product is left as is; setTotalCases is then called on
        // the copy before it is returned.
        InquiryItem retItem = (InquiryItem)item.clone();
        retItem.setTotalCases();
        return retItem;
    }
}

/*
 * Exports an inquiry to an Excel report and imports an inquiry back from an .xls sheet laid out
 * the same way. On export, configReport writes the inquiry header as title lines, then 17 columns,
 * then each non-empty item group with its items and a subtotal row, then a grand total row. On
 * import, importBO reads a few header fields from fixed cells, maps the quantity columns to item
 * attributes, and collects product rows from row index 11 onward into an ordered map. The import
 * broker then applies that map to the inquiry, which is stored in the application's object
 * storage. HEADERS_NAMES, HEADERS_TYPES and WIDTHS are parallel arrays that both directions index
 * by column position.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryItem;
import compass.aurora.business.OrderBOItemGroup;
import compass.aurora.business.Product;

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
     * Set by importBO from the "import-filename" application property and used when building the
     * error text.
     */
    private String fileName = "";
    
    private final int PROD_SAPCODE_INDEX = 0;

    /**
     * tryAddColumn looks these names up in HEADERS_NAMES, so they must stay equal to the matching
     * entries there.
     */
    protected final static String COL_PALLETS = "Паллет";
    protected final static String COL_LAYERS  = "Слоев";
    protected final static String COL_CASES   = "Коробов";
    
    private static final String COL_PIECES    = "Штук";
    
    /**
     * Column order matters in both directions: export writes the columns in this order, and import
     * reads cells by this index (shifted by one column after the price column).
     */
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
        "Комментарий" 
    };
    
    /**
     * Must stay index-aligned with HEADERS_NAMES, because import uses each type to choose between
     * reading a string or a numeric cell.
     */
    private final DRIDataType[] HEADERS_TYPES = {
        STR_TYPE,    // "Код"
        STR_TYPE,    // "Наименование продукта"
        DBL_TYPE,    // "Цена"
        DBL_TYPE,    // "НДС, %"
        DBL_TYPE,    // "Надбавка за неполную паллету"
        DBL_TYPE,    // "Вес короба брутто, кг"
        INT_TYPE,    // "Кор./Палл."
        INT_TYPE,    // "Сл./Палл."
        INT_TYPE,    // "Кор./Сл."
        INT_TYPE,    // "Паллет"
        INT_TYPE,    // "Слоев"
        INT_TYPE,    // "Коробов"
        INT_TYPE,    // "Всего кор  заказано"
        DBL_TYPE,    // "Вес брутто, кг"
        DBL_TYPE,    // "Вес нетто, кг"
        DBL_TYPE,    // "Стоимость"
        STR_TYPE     // "Комментарий"
    };
    
    /**
     * Passed to addColumn as the width of the column at the same index.
     */
    private final   int[]   WIDTHS          = {2, 4, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3 };
    
    @Override
    public void configReport(BusinessObject bo) {
        Inquiry inquiry = (Inquiry) bo;
        
        addTitle ("Код клиента", inquiry.getDistributorSapCode() + "-" + inquiry.getDistributor().getDistrChannelShort());
        addTitle ("Заказчик", inquiry.getUser());
        addTitle ("Номер заявки", inquiry.getNumber());
        addTitle ("Дата создания", inquiry.getCreatingDate().toString());
        addTitle ("Дата планируемой доставки", inquiry.getRequestDeliveryDate().toString());
        addTitle ("Валюта", inquiry.getCurrency().getName());
        addTitle ("Комментарий", inquiry.getRemark());
        addTitle ("Клиент", inquiry.getDistributorName());
        addTitle ("Адрес доставки", inquiry.getAddressName());

        // The bound 17 equals the length of each of the three arrays, so adding a column means
        // changing all three and this bound.
        for (int i = 0; i < 17; i++) {
            addColumn(HEADERS_NAMES[i], HEADERS_TYPES[i], WIDTHS[i]);
        }
        
        for (Group gr : inquiry.getGroups()) {
            OrderBOItemGroup group = (OrderBOItemGroup)gr;
            // Groups without items get neither a name row nor a subtotal row.
            if(group.getItems().length == 0) continue;
            addRow(group.getName());
            for (BusinessObject businessObject : group.getItems()) {
                InquiryItem item = (InquiryItem) businessObject;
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
            // Subtotal rows leave the code, price, factor and quantity columns null and fill only
            // the name cell and columns 12–15 (total cases, gross and net weight, cost); the
            // comment column is omitted.
            addRow(null, 
                    "Итого по группе:", 
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    group.getTotalCases().intValue(),
                    group.getTotalWeightBrutto().doubleValue(),
                    group.getTotalWeightNetto().doubleValue(),
                    group.getTotalCost().doubleValue());
        }

        addRow(null, "Итого:",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                inquiry.getTotalCases().intValue(),
                inquiry.getTotalWeightBrutto().doubleValue(),
                inquiry.getTotalWeightNetto().doubleValue(),
                inquiry.getTotalCost().doubleValue());
        
    }

    @Override
    public String configFileName(BusinessObject bo) {
        Inquiry inquiry = (Inquiry) bo;
        // Spaces are removed from the distributor code only, so distributor code "AB 12" and
        // address SAP code "500" give "AB12-500-Inquiry".
        return (inquiry.getDistributorCode()).replaceAll(" ", "") + "-" + inquiry.getAddress().getSapCode() + "-Inquiry";
    }    
    
    @Override
    public BusinessObject importBO(BusinessObject bo) throws Exception {
        Inquiry inquiry = (Inquiry) bo;
        fileName = (String)getApplication().getProperty("import-filename");
        // error never returns normally; it always throws, so this return only satisfies the
        // compiler.
        if (!fileName.contains(".xls")) {
            return error("Неверный формат файла");
        }

        HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(new FileInputStream(fileName)));
        HSSFSheet sheet = wb.getSheetAt(0);
        // Header values are read from column index 1 of rows 1, 2, 4 and 6. These rows line up
        // with the 2nd, 3rd, 5th and 7th addTitle calls in configReport: customer, number, planned
        // delivery date and remark.
        inquiry.setUser(sheet.getRow(1).getCell(1).getStringCellValue());
        inquiry.setNumber(sheet.getRow(2).getCell(1).getStringCellValue());
        inquiry.setRequestDeliveryDate(new AuDate(sheet.getRow(4).getCell(1).getStringCellValue()));
        inquiry.setRemark(sheet.getRow(6).getCell(1).getStringCellValue());
        
        // Distributors not counted in pieces get separate pallet, layer and case quantity columns.
        // Pieced distributors get one pieces column, and its value goes into the same cases
        // attribute.
        if (!inquiry.getDistributor().isPieced()){
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_PALLETS, InquiryItem.Pallet_OA,    new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter() );
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_LAYERS,  InquiryItem.Layer_OA,     new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter() );
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_CASES,   InquiryItem.Cases_OA,     new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter() );
        } else {
            tryAddColumn(Arrays.asList(HEADERS_NAMES), COL_PIECES,   InquiryItem.Cases_OA,     new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter() );
        }

        getImportBroker().setItemValidator(new IEInquiryBroker.InquiryItemValidator());
        getImportBroker().setIsQuoted(false);
        // Change events are switched off during the bulk import and then re-enabled, so listeners
        // get one fireBOChanged at the end instead of one event per imported value.
        inquiry.setFireOnChange(false);
        getImportBroker().importValues(inquiry, loadItems(sheet));
        inquiry.setFireOnChange(true);
        inquiry.fireBOChanged();
        getApplication().getObjectStorage().add(inquiry);
        return inquiry;
    }
    
    /**
     * LinkedHashMap keeps insertion order, so the header entry comes first and products follow in
     * sheet order. A repeated SAP code overwrites the earlier values but keeps its first position.
     */
    private Map<List<String>, List<String>> loadItems(HSSFSheet sheet) {
        Map<List<String>, List<String>> result = new LinkedHashMap<List<String>, List<String>>();
        result.put(HEADERS, Arrays.asList(HEADERS_NAMES));
        loadProductsToMap(result, sheet);
        return result;
    }
    
    private void loadProductsToMap(Map<List<String>, List<String>> map, HSSFSheet sheet) {
        String productSapCode;
        String productName;
        // rowIndex is incremented before each read, so the first product row read is index 11.
        int rowIndex = 10;
        do{
            productSapCode = null;
            productName = null;
            rowIndex++;
            HSSFRow row = sheet.getRow(rowIndex);
            if(row != null){
                productSapCode = row.getCell(0).getStringCellValue();
                productName = sheet.getRow(rowIndex).getCell(1).getStringCellValue();
                
                List<String> productValuesList = new ArrayList<String>();
                int columnIndex = 0;

                // Each header index i is mapped to a sheet column. For i up to 2 the column equals
                // i; after the price column one sheet column is skipped, so VAT (i=3) is read from
                // column 4 and the comment (i=16) from column 17.
                for (int i=0; i<HEADERS_TYPES.length; i++){

                    HSSFCell cell = sheet.getRow(rowIndex).getCell(columnIndex);
                    String value = "";

                    DRIDataType type = HEADERS_TYPES[i];

                    if (type.equals(STR_TYPE)){
                        value = cell.getStringCellValue();
                    }
                    else
                        if (type.equals(INT_TYPE)){
                            // Numeric cells for integer columns are truncated, so 2.7 becomes "2".
                            value = String.valueOf(new Double(cell.getNumericCellValue()).intValue());
                        }
                        else
                            if (type.equals(DBL_TYPE)){
                                // Double columns keep Java's default text form, so 5 is stored as
                                // "5.0".
                                value = String.valueOf(cell.getNumericCellValue());
                            }
                    productValuesList.add(value);

                    columnIndex += i==2?2:1;

                }
                // skip rows where only one of code and name is filled
                if(!(productValuesList.get(0).isEmpty() ^ productValuesList.get(1).isEmpty()))
                    map.put(Arrays.asList(productSapCode), productValuesList);
            }
        }while((productSapCode != null && !productSapCode.isEmpty()) || (productName != null && !productName.isEmpty()));
    }
    
    /**
     * Logs the message with an import prefix and then throws it as AuErrorException, so callers
     * never receive a return value.
     */
    private BusinessObject error(String msg) throws AuErrorException {
        final String EXP_MSG = "EXPORT ERROR: " + fileName + "\r\n";
            final String IMP_MSG = "IMPORT ERROR: ";
            LoggerContainer.error(IMP_MSG + msg);
        throw new AuErrorException(IMP_MSG + msg);
    }

  @Override
  protected Product createItem(Product srcItem)
        throws CloneNotSupportedException {
    // The source product must be an InquiryItem. The returned copy has setTotalCases() called on
    // it before being handed back.
    InquiryItem item = (InquiryItem) srcItem;
    InquiryItem retItem = (InquiryItem) item.clone();
    retItem.setTotalCases();
    return retItem;
  }    
}

/*
 * Builds a five-week stock estimation sheet from a DetailedStockEstimationReport and reads
 * client-entered amounts back from such a sheet. On export, configFileName names the file, and
 * configReport adds title lines, eight column groups and one row per product that has report
 * items. On import, importBO reads the week codes from row 4. It then reads an SAP code and five
 * amounts from each data row and stores each amount on a report item. After that it places the
 * report in object storage. Any failure goes through error, which logs the message and throws.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.reporting.DSEReportItem;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.business.reporting.WeekAmount;

import core.aurora.business.BusinessObject;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class IEDetailedStockEstimationReportBroker extends ExcelObjectBroker {

  /**
   * Overwritten by both configFileName and importBO, so it holds whichever name was set last.
   */
  private String fileName = "";
	private DetailedStockEstimationReport reportBO = null;
  /**
   * Formatted once, when the broker is constructed, and used as the report-date title.
   */
  private String currentDate = AuDate.getCurrentDate().format("dd.MM.yyyy");
  private static final int weeksCount = 5;
	
  public IEDetailedStockEstimationReportBroker() {
    super("План продаж товара");
  }  
  
  @Override
  public String configFileName(BusinessObject bo) {
  	DetailedStockEstimationReport reportBO = (DetailedStockEstimationReport) bo;
  	// Spaces are stripped from the distributor code, so a code "AB 12" gives "AB12-<sapCode>-DSE".
  	fileName = reportBO.getDistributorCode().replaceAll(" ", "")+ "-" + reportBO.getAddress().getSapCode() + "-DSE";  		
  	return fileName;
  }
  
  @Override
  public void configReport(BusinessObject bo) {
  	reportBO =(DetailedStockEstimationReport) bo;
    // subList requires the report to have at least five week codes, and later codes are ignored.
    List<String> weekCode = reportBO.getWeekCodes().subList(0, weeksCount);
  	int editWeek = reportBO.getAddress().getPlanningWeek();  	
    addTitle("Код клиента", reportBO.getDistributorCode());
    addTitle("Клиент", reportBO.getDistributorName());
  	addTitle("Склад", reportBO.getAddressNameSAP());
  	addTitle("Дата отчёта", currentDate);

    Column[] weekCols = {
    		  new Column("План поставок", DBL_TYPE),
    		  new Column("Прогноз продаж", DBL_TYPE),
    		  new Column("ЗС", DBL_TYPE),
     		  new Column("Введено Клиентом", DBL_TYPE),
    		  new Column("Принято Compass-ом", DBL_TYPE),
    		};
    // The array clone is a separate array, so replacing element 3 colours only the edit copy and
    // leaves weekCols unchanged.
    Column[] weekColsEdit = weekCols.clone();
    weekColsEdit[3] = new Column("Введено Клиентом", DBL_TYPE, ExcelReportTemplates.bkgColors[5]); 

    // Three untitled single-column groups are followed by five groups headed by week code. Group k
    // (1..4) gets the coloured column when editWeek < k+1; with editWeek 2, groups 2, 3 and 4 are
    // coloured. Group 0 never is.
    addColumnGroups( new String[] { null, null, null, weekCode.get( 0 ), weekCode.get( 1 ),
    		  weekCode.get( 2 ), weekCode.get( 3 ), weekCode.get( 4 ) }, 
    	  new Column[][] { 
   			{ new Column("Rep Code", STR_TYPE) }, 
    			{ new Column("Код", STR_TYPE) },
    			{ new Column("Наименование", STR_TYPE, 5) }, 
    			weekCols,
    			editWeek < 2 ? weekColsEdit : weekCols, 
    			editWeek < 3 ? weekColsEdit : weekCols, 
    			editWeek < 4 ? weekColsEdit : weekCols, 
    			editWeek < 5 ? weekColsEdit : weekCols, 
    	});
    
    List<Item> products = reportBO.getProductList().getAllSortedItems();

  	for(Item product :products) {

  		List<DSEReportItem> items = reportBO.getFilteredItems(product.getOid());  		
      
      Object[] values = new Object[3 + 5 * items.size()];

  		// Products without filtered items produce no row.
  		if(items.size() == 0) continue;
      
  		values[0] = items.get(0).getRepItemCode(); 
  		values[1] = items.get(0).getSapCode();     
  		values[2] = items.get(0).getName();

      // amounts are laid out week by week, one column per report item
      for(int j=0; j<weekCode.size(); j++) {
      	for(int i=0; i<items.size(); i++) {
      		// With n items, week j and item i go to index 3+j*n+i; for n=5, week 1 item 2 lands at
      		// 10. The cells line up with the five-column week groups when n is 5.
      		values[3+j*items.size()+i] = items.get(i).getWeekAmount(weekCode.get(j)).toDouble(); 
      	}
      }   
      addRow(values);      
  	}  
  }


  @Override
  public BusinessObject importBO(BusinessObject bo) throws Exception {
    // The flag stays false unless every step below succeeds.
    setAllProductsImported(false);
  	reportBO= (DetailedStockEstimationReport) bo;

    fileName = (String) getApplication().getProperty("import-filename");
		
		if(!fileName.contains(".xls")) {
			return error("Неверный формат файла");
		}
		
    WeekAmount[] weeks = new WeekAmount[weeksCount];
    TreeSet<String> importPeriods = new TreeSet<String>();
    
    InputStream input = new FileInputStream(fileName); 
    POIFSFileSystem fs = new POIFSFileSystem( input );
    HSSFWorkbook wb = new HSSFWorkbook(fs);
    HSSFSheet sheet = wb.getSheetAt(0);

    // Row 3, column 2 must hold the report date as text; only its year is used.
    AuDate reportDate = new AuDate(sheet.getRow(3).getCell(2).getStringCellValue());
    
    Iterator rows = sheet.rowIterator();
    while (rows.hasNext()) {
      HSSFRow row = (HSSFRow) rows.next();
      int rowNum = row.getRowNum();
      
      if(rowNum == 4) {
      	for(int i=0; i<weeksCount; i++) {
      		// Week codes sit at columns 3, 8, 13, 18, 23, the first column of each five-column
      		// group. "P12W3" split on non-digits gives ["", "12", "3"], so [1] is 12 and [2] is 3.
      		String val = row.getCell(3 + i*5).getStringCellValue();
      		if(!Pattern.matches("P(\\d+)W(\\d+)", val)) {
      			return error("Некорректный номер периода/недели: " + val);
      		}
      		weeks[i] = new WeekAmount(Integer.parseInt(reportDate.getYear()), 
      				Integer.parseInt(val.split("\\D")[1]), Integer.parseInt(val.split("\\D")[2]), 0.);
      	}  
      }
      
      // Rows 0–5 are header rows; data starts at row 6.
      if(rowNum <= 5) continue;

      String sapCode;
      
      switch (row.getCell(1).getCellType()) {
      	case HSSFCell.CELL_TYPE_STRING : 
      		sapCode = row.getCell(1).getStringCellValue();
      		break;
      	case HSSFCell.CELL_TYPE_NUMERIC : 
      		// A numeric SAP code cell is truncated to an int before being turned into text.
      		sapCode = ("" + (int)row.getCell(1).getNumericCellValue());
      		break;
        default: 
        	return error("Неверный формат ячейки [" + 1 + ", " + rowNum + "]");
      }

    	for(int i=0; i<weeks.length; i++) {
        double value;    		
    		try {
    			// Column 6+i*5 is the fourth column of week group i, the one exported as the
    			// client-entered amount.
    			value = row.getCell(6 + i*5).getNumericCellValue();
    		}
    		catch(Exception e) {
      		return error("Неверный формат ячейки [" + (6 + i*5) + ", " + rowNum + "]");    				
    		}

        // Weeks whose position in the report's week codes is at or before the planning week are
        // not imported.
        if (reportBO.getWeekCodes().indexOf(weeks[i].getCode()) <= reportBO.getAddress().getPlanningWeek()) continue; 
        
	  		// weeks[i] is reused for every row, so a clone is stored on the item rather than the
	  		// shared object.
	  		weeks[i].setCount(value);
	  		try {
	  			// Any exception from the lookup or the assignment is reported as an unknown
	  			// product.
	  			DSEReportItem item = reportBO.getAllItems(sapCode)[3];
	  			if( item.setWeekAmount(weeks[i].clone()) ) 
	  				importPeriods.add(weeks[i].getCode());
	  		} catch(Exception e) {
  				return error("Продукт с кодом " + sapCode + " не найден");  			
	  		}
    	}
    }

    // The import fails when no item accepted any week amount.
    if (importPeriods.isEmpty()) {
      return error("Нет новых данных или периоды не актуальны");
    }
    
    getApplication().getObjectStorage().add(reportBO);
    
    setAllProductsImported(true);
    
    return reportBO;
  }
  
  /**
   * Always throws, so each "return error(...)" leaves importBO through the exception.
   */
  private BusinessObject error(String msg) throws AuErrorException {
    String EXP_MSG = "EXPORT ERROR: " + fileName + "\r\n";
    String IMP_MSG = "IMPORT ERROR: ";
    LoggerContainer.error(IMP_MSG + msg);
    throw new AuErrorException(IMP_MSG + msg);
  }
}

/*
 * Writes a detailed stock estimation sheet for one distributor address and reads the client's
 * entries back from it. configReport adds four titles, three product columns and five week groups
 * of five numeric columns, colouring the client-entry column of some weeks depending on the
 * address planning week. importBO reopens the first sheet, takes week codes from row 4 and client
 * entries from later rows, and stores them on the report's items. Every failure goes through
 * error, which throws.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.reporting.DSEReportItem;
import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.business.reporting.WeekAmount;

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

/**
 * Экспорт и импорт детального отчёта по оценке запасов в Excel.
 */
public class IEDetailedStockEstimationReportBroker extends ExcelObjectBroker {

	private String fileName = "";
	private DetailedStockEstimationReport reportBO = null;
	private String currentDate = AuDate.getCurrentDate().format("dd.MM.yyyy");
	/**
	 * Number of week groups both written and read; configReport needs at least this many week
	 * codes or subList throws.
	 */
	private final static int weeksCount = 5;
	
	public IEDetailedStockEstimationReportBroker() {
		super("План продаж товара");
	}

	@Override
	public String configFileName(BusinessObject bo) {
		DetailedStockEstimationReport reportBO = (DetailedStockEstimationReport) bo;		
		// Spaces are removed from the distributor code only; code "AB 12" with address SAP code
		// "777" gives "AB12-777-DSE".
		fileName = reportBO.getDistributorCode().replaceAll(" ","") 
			+ "-" + reportBO.getAddress().getSapCode() + "-DSE";
		return fileName;
	}
	
	@Override
	public void configReport(BusinessObject bo) {		
		reportBO = (DetailedStockEstimationReport) bo;
		List<String> weekCode = reportBO.getWeekCodes().subList(0, weeksCount);
		int editWeek = reportBO.getAddress().getPlanningWeek();
				
		addTitle("Код клиента", reportBO.getDistributorCode());
		addTitle("Клиент", reportBO.getDistributorName());
		addTitle("Склад", reportBO.getAddressNameSAP());
		addTitle("Дата отчёта", currentDate);
		

		// Определим 5 столбцов под неделю,
		// которые используются дважды: как обычные столбцы и как редактируемые.

		Column[] weekCols = new Column[] {
				new Column("План поставок", DBL_TYPE),
				new Column("Прогноз продаж", DBL_TYPE),
				new Column("ЗС", DBL_TYPE),
				new Column("Введено Клиентом", DBL_TYPE),
				new Column("Принято Сократом", DBL_TYPE) 
		};
		
		// Для редактируемого столбца - другой цвет
		Column[] weekColsEdit = weekCols.clone();
		// clone copies only the array, so replacing slot 3 changes the edit variant while weekCols
		// keeps the plain client-entry column.
		weekColsEdit[3] = new Column("Введено Клиентом", DBL_TYPE,
				ExcelReportTemplates.bkgColors[5]);

		// The first week group is always plain; group k (1 to 4) uses the edit variant while the
		// planning week is below k+1, so planning week 2 gives plain groups 0 and 1 and coloured
		// groups 2, 3 and 4.
		addColumnGroups(new String[] { null, null, null, weekCode.get(0), weekCode.get(1), 
					weekCode.get(2), weekCode.get(3), weekCode.get(4) }, new Column[][] { 
				
				{ new Column("Rep Code", STR_TYPE) },
				{ new Column("Код", STR_TYPE) },
				{ new Column("Наименование", STR_TYPE, 5) },
				weekCols,
				editWeek < 2 ? weekColsEdit : weekCols,				
				editWeek < 3 ? weekColsEdit : weekCols,	
				editWeek < 4 ? weekColsEdit : weekCols,	
				editWeek < 5 ? weekColsEdit : weekCols
		});

		List<Item> products = reportBO.getProductList().getAllSortedItems();

		for (Item product: products) {
			List<DSEReportItem> items = reportBO.getFilteredItems(product.getOid());

			// A product with no items is skipped, so it gets no row.
			Object[] values = new Object[3 + weeksCount * items.size()];			
			if (items.size() == 0) continue;
			
			values[0] = items.get(0).getRepItemCode();
			values[1] = items.get(0).getSapCode();
			values[2] = items.get(0).getName();
			
			// Values run week by week and item by item within a week; with five items, week j,
			// item i lands at 3 + 5j + i, so week 1, item 3 goes to index 11.
			for (int j=0; j< weekCode.size(); j++) 
				for (int i=0; i< items.size(); i++) 
					values[3 + j * items.size() + i] = 
						items.get(i).getWeekAmount(weekCode.get(j)).toDouble();
					
			addRow(values);		
		}		
	}

	
	/**
	 * Загружает из Excel-файла значения, введённые клиентом, для недель
	 * после недели планирования.
	 */	
	@Override
	public BusinessObject importBO(BusinessObject bo) 
												throws Exception {
		
		// Cleared first and set again only after a successful import, so any error leaves it
		// false.
		setAllProductsImported(false);
		
		reportBO = (DetailedStockEstimationReport) bo;	
		fileName = (String) getApplication().getProperty("import-filename");
		if (!fileName.contains(".xls"))
	        return error("Неверный формат файла");						
			
		WeekAmount[] weeks = new WeekAmount[weeksCount];
		TreeSet<String> importPeriods = new TreeSet<String>();
			
		InputStream input = new FileInputStream(fileName);
		POIFSFileSystem fs = new POIFSFileSystem( input );
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		HSSFSheet sheet = wb.getSheetAt(0);			
		
		// Дата отчёта находится в строке 3, ячейке 2
		AuDate reportDate = new AuDate( sheet.getRow(3).getCell(2).getStringCellValue() );

	
		Iterator rows = sheet.rowIterator();
		while (rows.hasNext()) {
			HSSFRow row = (HSSFRow) rows.next();			
			int rowNum = row.getRowNum();
				
			// Ячейки с номером недели
			if (rowNum == 4) for (int i=0; i< weeksCount; i++) {
				// The week code sits in the first cell of each group: cells 3, 8, 13, 18 and 23.
				String val = row.getCell(3 + i * 5).getStringCellValue();
				
				if (!Pattern.matches("P(\\d+)W(\\d+)", val))
			        return error("Некорректный номер периода/недели: " + val);
				
				// Splitting on non-digits leaves an empty first piece, so "P3W2" yields period 3
				// and week 2; the year comes from the report date.
				weeks[i] = new WeekAmount(
						Integer.parseInt(reportDate.getYear()), 
						Integer.parseInt(val.split("\\D")[1]), 
						Integer.parseInt(val.split("\\D")[2]), 
						0.0);
			}
				
			
			// Product rows start after row 5 and rely on row 4 having been read first, so that
			// weeks is filled.
			if (rowNum > 5) {	
				String sapCode;

				// ячейка с sapCode. 
				switch (row.getCell(1).getCellType()) {
				case HSSFCell.CELL_TYPE_STRING: 
					sapCode  = row.getCell(1).getStringCellValue();  break;
				case HSSFCell.CELL_TYPE_NUMERIC: 
					sapCode  = ""+(int)row.getCell(1).getNumericCellValue();  break;
				default:  return error ("Неверный формат ячейки [" + 1 + ", " + rowNum +"]");
				}			
					
				for (int i=0; i< weeks.length; i++) {
					
					double value;
					try {
						// Cell 6 + 5i is the fourth column of week group i, the client-entry
						// column.
						value = row.getCell(6+ 5*i).getNumericCellValue();
					}  catch (Exception e) {
				        return error ("Неверный формат ячейки [" + 
				        		(6 + 5*i) + ", " + rowNum +"]");
					}
					
					// импортируются только недели после недели планирования
					if (reportBO.getWeekCodes().indexOf(weeks[i].getCode()) > 
										reportBO.getAddress().getPlanningWeek()) {
						// A week whose code is not in the report's list has index -1 and is never
						// imported; weeks[i] is reused for every row, so its count is overwritten
						// and a clone is handed to the item.
						weeks[i].setCount(value);
											
						try {
							// Index 3 is the item behind the client-entry column; any exception
							// here, including an unknown code, is reported as product not found.
							DSEReportItem item = reportBO.getAllItems(sapCode)[3];
							
							// Only weeks for which setWeekAmount returns true are recorded, and
							// the sorted set keeps each code once across rows.
							if (item.setWeekAmount(weeks[i].clone()))
		   						importPeriods.add(weeks[i].getCode());
							
						} catch (Exception e) {
					        return error ("Продукт с кодом " + sapCode + " не найден");
						}						
					}
				}				
			}
		}
		
		if (importPeriods.isEmpty()) 
	        return error ("Нет новых данных или периоды не актуальны");
									
		getApplication().getObjectStorage().add(reportBO);						
		setAllProductsImported(true);
			
		return reportBO;
	}

	/**
	 * Logs the message with the import prefix and always throws AuErrorException, so each return
	 * error(...) ends the import with an exception, never with a value.
	 */
	private BusinessObject error (String msg) throws AuErrorException {		
		final String EXP_MSG = "EXPORT ERROR: " + fileName + "\r\n";
		final String IMP_MSG = "IMPORT ERROR: ";
		
		LoggerContainer.error(IMP_MSG + msg);		

		throw new AuErrorException (IMP_MSG + msg);
	}
	

}

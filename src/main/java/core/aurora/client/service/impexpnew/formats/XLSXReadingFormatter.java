/*
 * Reads tables that XLSXWritingFormatter stacks on the first sheet of an HSSF workbook back into
 * data models. read() loads the workbook from the inherited input stream and must run first. Each
 * readTable() call then reads one table from the row after the current one until it meets a
 * missing row, and leaves rowNumber set for the next table. Cell contents are turned into text by
 * type and passed to each column. The model for each row is wrapped with its validation message
 * and kept until saveAfterReading().
 */
package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.client.service.impexpnew.ImportModelAdapter;
import core.aurora.service.datatypes.AuDate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;

class XLSXReadingFormatter extends ReadingFormatter {
    private HSSFWorkbook workbook;
    private HSSFSheet sheet;
    /**
     * Row position shared between readTable() calls, so tables are read in sheet order, one per
     * call.
     */
    private int rowNumber = 0;

    XLSXReadingFormatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName) throws IOException {
        super(formatterInfo, fileName);
    }

    @Override
    public void readTable(List<Column<?, ?>> columns, ImpExpDatasource<?> datasource)
            throws ImpExpException {
        // The pre-increment skips the header row. Example: with the header at 0 and data at 1 and
        // 2, rows 1 and 2 are read, rowNumber stops at the empty row 3, adding 2 makes it 5 (the
        // next header), and the next call starts at 6.
        for (Row row; (row = sheet.getRow(++rowNumber)) != null; ) {
            // The decimal separator is fixed to '.' whatever the default locale, and the
            // fraction-digit limit is enough for any double, so 2.5 becomes "2.5".
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("us", "US"));
            symbols.setDecimalSeparator('.');
            DecimalFormat doubleFormatter = new DecimalFormat("#.#", symbols);
            doubleFormatter.setMaximumFractionDigits(340);
            ImpExpTableModelDescriptor<?> descriptor = datasource.getDescriptor();
            DataModel model = descriptor.createNewModel();

            // Column i takes cell i, so the sheet's column order must match the columns list; a
            // missing cell leaves value as the empty string.
            for (int i = 0; i < columns.size(); i++) {
                Cell cell = row.getCell(i);
                Column<?, ?> column = columns.get(i);

                String value = "";
                if (cell != null && cell.getCellTypeEnum() != null) {
                    // For a formula, the type of its cached result decides, so the last computed
                    // value is read rather than the formula text.
                    switch (cell.getCellTypeEnum() == CellType.FORMULA
                            ? cell.getCachedFormulaResultTypeEnum() : cell.getCellTypeEnum()) {
                        case NUMERIC:
                            // Numeric cells with a date format are read as dates and turned to
                            // text through AuDate.
                            if (HSSFDateUtil.isCellDateFormatted(cell)) {
                                value = new AuDate(cell.getDateCellValue()).toString();
                            } else if (cell.getNumericCellValue() % 1 != 0) {
                                value = doubleFormatter.format(cell.getNumericCellValue());
                            } else {
                                value = (long) cell.getNumericCellValue() + "";
                            }
                            break;
                        case BOOLEAN:
                            value = Boolean.toString(cell.getBooleanCellValue());
                            break;
                        case ERROR:
                            // Error cells become their spreadsheet error text, such as #DIV/0!.
                            value = FormulaError.forInt(cell.getErrorCellValue()).getString();
                            break;
                        default:
                            // Any other cell type, including formulas with a text result, is read
                            // as text.
                            value = cell.getStringCellValue().trim();
                            break;
                    }
                }

                column.setToCastedModel(value, model);
            }

            ImportModelAdapter importModelAdapter = new ImportModelAdapter(model);
            importModelAdapter.setErrorMessage(datasource.getDescriptor().getErrorMessage(model));

            containModel(importModelAdapter);
        }

        // Skip the gap before the next table so that its header row is passed over too
        rowNumber += 2;
    }

    @Override
    public void read() throws ImpExpException {
        try {
            workbook = new HSSFWorkbook(getInputStream());
            // Only the first sheet is read, the single sheet the writer fills.
            sheet = workbook.getSheetAt(0);
        } catch (IOException e) {
            throw new ImpExpException(e);
        }
    }

    @Override
    public void close() {
        // The file stream is closed before the workbook, and workbook is set to null even if
        // closing it fails, so a second close() does nothing more.
        super.close();

        try {
            if (workbook != null) {
                workbook.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            workbook = null;
        }
    }
}

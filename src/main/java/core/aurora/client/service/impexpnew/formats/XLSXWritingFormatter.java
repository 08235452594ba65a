/*
 * Lays out one or more tables on a single sheet of an HSSF workbook kept in memory, and saves the
 * workbook when write() is called. Each writeTable() call adds a header row of column names after
 * two empty rows, then one row per model. Group elements appear as a bold grey row spanning all
 * columns. write() serializes the whole workbook to the stream opened by the parent, so it must
 * come after the last writeTable().
 */
package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpException;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;

class XLSXWritingFormatter extends WritingFormatter {
    /**
     * This is initialized once super() returns, so the constructor body can build the font and
     * style from it; close() sets it to null.
     */
    private HSSFWorkbook workbook = new HSSFWorkbook();
    private final HSSFSheet sheet = workbook.createSheet();
    /**
     * Built once in the constructor and reused by every group row.
     */
    private final CellStyle groupHeaderCellStyle;

    XLSXWritingFormatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName, String path)
            throws IOException {
        super(formatterInfo, fileName, path);

        Font font = workbook.createFont();
        font.setBold(true);

        groupHeaderCellStyle = workbook.createCellStyle();
        groupHeaderCellStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        groupHeaderCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        groupHeaderCellStyle.setFont(font);
    }

    @Override
    protected String getFileFormat() {
        return "xls";
    }

    /**
     * Writes data in table
     *
     * @param columns to write header of the table
     * @param models  models of the table to be written
     * @throws ImpExpException if exception occurs while writing the table into the sheet
     */
    @Override
    public void writeTable(Collection<Column<?, ?>> columns, List<? extends DataModel> models)
            throws ImpExpException {
        // The first table starts at row 0, and each later one starts three rows after the last
        // used row, leaving two empty rows. For example, if the last row is 4, the next header
        // goes at 7; this matches the gap XLSXReadingFormatter skips.
        Row row = sheet.createRow(sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 3);

        int i = 0;
        // Column widths only grow, so a column shared by several tables gets the widest of them.
        for (Column<?, ?> c : columns) {
            Cell cell = row.createCell(i++);
            int columnIndex = cell.getColumnIndex();
            int width = sheet.getColumnWidth(columnIndex);
            sheet.setColumnWidth(columnIndex, Math.max(width, c.getWidth()));

            cell.setCellValue(c.getName());
        }

        // With no models, only the header row is written.
        if (models == null || models.isEmpty()) {
            return;
        }

        for (DataModel model : models) {
            // Each model goes on the row right below the last used one.
            row = sheet.createRow(sheet.getLastRowNum() + 1);

            if (model instanceof GroupElement) {
                Cell cell = row.createCell(0);
                cell.setCellValue(((GroupElement) model).getGroupName());
                cell.setCellStyle(groupHeaderCellStyle);
                // With one column the name cell already spans the table, so nothing is merged;
                // otherwise cells 0 to size-1 of the row are merged, for example 0 to 3 for 4
                // columns.
                if (columns.size() > 1) {
                    sheet.addMergedRegion(new CellRangeAddress(
                            row.getRowNum(), row.getRowNum(), 0, columns.size() - 1));
                }
            } else {
                i = 0;
                for (Column<?, ?> c : columns) {
                    Cell cell = row.createCell(i++);
                    // Every value is stored as text, null as "null", so the reader's text branch
                    // reads it back trimmed.
                    cell.setCellValue(String.valueOf(c.getFromCastedModel(model)));
                }
            }
        }
    }

    /**
     * Writes the workbook into file.
     *
     * @throws ImpExpException if file writing fails
     */
    @Override
    public void write() throws ImpExpException {
        try {
            // Writes the whole in-memory workbook to the stream the parent constructor opened.
            workbook.write(getOutputStream());
        } catch (IOException e) {
            throw new ImpExpException(e);
        }
    }

    @Override
    public void close() {
        // The stream is closed before the workbook, and workbook is set to null even if closing it
        // fails, so later close() calls do nothing more.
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

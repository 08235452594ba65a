/*
 * Round-trips rows through ExportService and ImportService in a temporary folder and checks that
 * the imported rows keep their text. Each table is an ImpExpDatasource of one-column Line models,
 * and the descriptor reads and writes Line.text. document() registers the tables by array index,
 * so the export and the import must list their tables in the same order. export() writes into the
 * folder and returns the file name that doImport then reads, and texts() unwraps each imported row
 * back to its Line. One test skips export and writes an .xls workbook with Apache POI to check how
 * typed numbers and formulas come back.
 */
package core.aurora.client.service.impexpnew;

import static org.junit.Assert.assertEquals;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.service.impexpnew.formats.Format;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job "export to / import from a file": what is exported, or typed into the sheet, is imported as is.
 */
public class ImpExpServiceTest {

    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards, so no
     * exported file is seen by another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Minimal row model holding the one text value that the descriptor's single column maps.
     */
    static class Line extends DataModel {
        String text;

        Line(String text) {
            super(0);
            this.text = text;
        }
    }

    /**
     * A Line that also implements GroupElement and uses its text as the group name, so a group row
     * can sit among plain rows in one table.
     */
    static class GroupLine extends Line implements GroupElement {
        GroupLine(String text) {
            super(text);
        }

        public String getGroupName() {
            return text;
        }
    }

    /**
     * With no lines this yields an empty table that can serve as an import target. createNewModel
     * supplies a Line with null text for the setter to fill.
     */
    private static ImpExpDatasource<Line> table(String name, Line... lines) throws ImpExpException {
        ImpExpTableModelDescriptor<Line> descriptor = new ImpExpTableModelDescriptor<Line>(name) {
            public Line createNewModel() {
                return new Line(null);
            }
        };
        // The first lambda reads a cell value from a Line and the second writes one into it.
        descriptor.addColumn("text", (Line line) -> line.text, (value, line) -> line.text = value);
        ImpExpDatasource<Line> datasource = new ImpExpDatasource<>(descriptor);
        // Arrays.asList gives a fixed-size list, and the ArrayList copy is resizable.
        datasource.refresh(new ArrayList<>(Arrays.asList(lines)));
        return datasource;
    }

    /**
     * Each table is added with its array index, 0 for the first, so the same tables in another
     * order give a different document.
     */
    private static ImpExpDocumentDescriptor document(ImpExpDatasource<?>... tables) throws ImpExpException {
        ImpExpDocumentDescriptor document = new ImpExpDocumentDescriptor() {
            // The name is "document" for any postfix, so every export in a test uses one
            // predictable name.
            public String getFileName(String fileNamePostfix) {
                return "document";
            }
        };
        for (int i = 0; i < tables.length; i++) {
            document.addTableDatasource(tables[i], i);
        }
        return document;
    }

    private String export(ImpExpDocumentDescriptor document, Format format) throws Exception {
        ExportService export = new ExportService(document, format);
        // Set before doExport. getFileName is read afterwards and handed as is to doImport.
        export.setFolderWrapEnabled(false);
        export.doExport(folder.getRoot().getPath());
        return export.getFileName();
    }

    private static List<String> texts(ImpExpDatasource<?> datasource) {
        List<String> texts = new ArrayList<>();
        for (Object model : datasource.getData()) {
            // Imported rows come wrapped in ImportModelAdapter, and getAdapted yields the Line. A
            // row of any other type would fail this cast.
            texts.add(((Line) ((ImportModelAdapter) model).getAdapted()).text);
        }
        return texts;
    }

    @Test
    public void csvKeepsCyrillicText() throws Exception {
        String file = export(document(table("lines", new Line("\u0421\u043a\u043b\u0430\u0434"))),
                Format.SINGLE_TABLE_CSV_FORMAT);

        // A fresh table with the same name and no rows receives the import.
        ImpExpDatasource<Line> imported = table("lines");
        new ImportService(document(imported), Format.SINGLE_TABLE_CSV_FORMAT).doImport(file);

        assertEquals(Arrays.asList("\u0421\u043a\u043b\u0430\u0434"), texts(imported));
    }

    @Test
    public void anEmptyFirstTableKeepsItsHeaderAndTheSecondTableItsRows() throws Exception {
        // The first table has no rows, so only its header is written. The second table must still
        // import its single row.
        String file = export(document(table("first"), table("second", new Line("x"))),
                Format.MULTIPLE_TABLES_XLSX_FORMAT);

        ImpExpDatasource<Line> first = table("first");
        ImpExpDatasource<Line> second = table("second");
        new ImportService(document(first, second), Format.MULTIPLE_TABLES_XLSX_FORMAT).doImport(file);

        assertEquals(Arrays.asList(), texts(first));
        assertEquals(Arrays.asList("x"), texts(second));
    }

    @Test
    public void aOneColumnTableWithAGroupRowIsExported() throws Exception {
        // A group row comes before a plain row, and both texts must come back in that order.
        String file = export(document(table("lines", new GroupLine("group"), new Line("x"))),
                Format.MULTIPLE_TABLES_XLSX_FORMAT);

        ImpExpDatasource<Line> imported = table("lines");
        new ImportService(document(imported), Format.MULTIPLE_TABLES_XLSX_FORMAT).doImport(file);

        assertEquals(Arrays.asList("group", "x"), texts(imported));
    }

    @Test
    public void numbersAndFormulasTypedIntoTheSheetAreImportedAsShown() throws Exception {
        File file = folder.newFile("typed.xls");
        // The workbook is written by hand: a header cell "text", the number 12.35 and the formula
        // 2*3, each in its own row.
        try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            HSSFSheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("text");
            sheet.createRow(1).createCell(0).setCellValue(12.35);
            HSSFRow row = sheet.createRow(2);
            row.createCell(0).setCellFormula("2*3");
            // Evaluating the formula stores its cached result 6 in the file beside the formula.
            workbook.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(row.getCell(0));
            workbook.write(out);
        }

        ImpExpDatasource<Line> imported = table("lines");
        // The expected texts are the values as shown, "12.35" and "6". The header row yields no
        // data row.
        new ImportService(document(imported), Format.MULTIPLE_TABLES_XLSX_FORMAT).doImport(file.getPath());

        assertEquals(Arrays.asList("12.35", "6"), texts(imported));
    }
}

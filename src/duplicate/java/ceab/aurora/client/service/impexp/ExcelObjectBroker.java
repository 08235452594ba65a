/*
 * Builds an Excel (.xls) report with the DynamicReports library and then opens it in Excel. A
 * subclass supplies the file name through configFileName. In configReport it calls the add methods
 * to define titles, columns, grids, groups, totals and rows, and export then attaches the
 * collected rows and writes the file. Every column comes from createColumn, which names its fields
 * hdr1, hdr2 and so on and records each one in colList. addRow, groupCells and addTotal all depend
 * on that numbering and order, so every column must exist before the first row is added.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.impexp.ImpExp;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sf.dynamicreports.jasper.builder.JasperReportBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperXlsExporterBuilder;
import net.sf.dynamicreports.report.builder.DynamicReports;
import net.sf.dynamicreports.report.builder.column.ColumnBuilder;
import net.sf.dynamicreports.report.builder.grid.ColumnGridComponentBuilder;
import net.sf.dynamicreports.report.builder.grid.HorizontalColumnGridListBuilder;
import net.sf.dynamicreports.report.builder.grid.VerticalColumnGridListBuilder;
import net.sf.dynamicreports.report.builder.group.CustomGroupBuilder;
import net.sf.dynamicreports.report.constant.GroupHeaderLayout;
import net.sf.dynamicreports.report.datasource.DRDataSource;
import net.sf.dynamicreports.report.definition.datatype.DRIDataType;

public abstract class ExcelObjectBroker extends ImpExpObjectBroker {

    /**
     * Base name of the report; export replaces it with the full output path before writing.
     */
    private String filename = "report";

    /**
     * Every column made by createColumn, in creation order, so position i holds field hdr(i+1).
     */
    private ArrayList<ColumnBuilder> colList = new ArrayList<ColumnBuilder>();
    /**
     * Pre-incremented, so the first column gets field hdr1.
     */
    private int headerIdx = 0; // счетчик заголовков
    /**
     * Stays null until the first addRow call, which fixes its headers.
     */
    private DRDataSource dataSource = null;
    /**
     * One report builder shared by all the add methods and exported once in export.
     */
    private JasperReportBuilder report = DynamicReports.report();

    public ExcelObjectBroker() {
    }

    public ExcelObjectBroker(String repname) {
        // Spaces become underscores, so "Список коррекций" gives "Список_коррекций".
        if (repname != null)
            filename = repname.replace(' ', '_');
    }

    /**
     * Import is not supported here; this method always throws.
     */
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        throw new Exception("IEDetailedStockEstimationReportBroker.impExp2businessObject(..) is not yet implemented");
    }

    public OID export(BusinessObject bo) throws Exception {

        // The path is a fixed local directory, the subclass's name and a minute-resolution
        // timestamp. configFileName runs before configReport, so a subclass may load data here
        // that configReport uses later.
        filename = "c:\\localstore\\" + configFileName(bo)
                + "-" + new SimpleDateFormat("yyyy_MM_dd_HH_mm")
                .format(new Date(System.currentTimeMillis()))
                + ".xls";

        JasperXlsExporterBuilder xlsExporter = DynamicReports.export.xlsExporter(filename)
                .setOffsetX(-1)
                .setOffsetY(0)
                .setDetectCellType(true)
                .setIgnorePageMargins(true)
                .setWhitePageBackground(false)
                .setRemoveEmptySpaceBetweenColumns(true)
                .setRemoveEmptySpaceBetweenRows(true)
                .setIgnoreCellBackground(false)
                .setIgnoreGraphics(false);

        // The subclass defines columns and adds rows here; this has to come before setDataSource
        // below, because dataSource is only created by the first addRow.
        configReport(bo);

        report
                .setColumnTitleStyle(ExcelReportTemplates.columnTitleStyle)
                .ignorePageWidth()
                .setIgnorePagination(true)
                .setDataSource(dataSource)
                .toXls(xlsExporter);

        // открываем созданный файл в Excel
        Runtime.getRuntime().exec("cmd /c start EXCEL.EXE " + filename);
        // Returns the exported object's id unchanged.
        return bo.getOid();
    }

    /**
     * Shared data types to pass to Column and addColumn; the double and numeric-code types come
     * from ExcelReportTemplates.
     */
    public static DRIDataType BOOL_TYPE = DynamicReports.type.booleanType();
    public static DRIDataType DATE_TYPE = DynamicReports.type.dateType();
    public static DRIDataType BIGDEC_TYPE = DynamicReports.type.bigDecimalType();
    public static DRIDataType DBL_TYPE = new ExcelReportTemplates.AuDoubleType();
    public static DRIDataType INT_TYPE = DynamicReports.type.integerType();
    public static DRIDataType STR_TYPE = DynamicReports.type.stringType();
    public static DRIDataType SAPCODE_TYPE = new ExcelReportTemplates.NumericCodeType();

    /**
     * Values for Column.orient: VERTICAL stacks copies of a repeated column in a vertical grid
     * list, HORIZONTAL puts them side by side.
     */
    public static boolean VERTICAL = true;
    public static boolean HORIZONTAL = false;

    /**
     * Describes one column before createColumn builds it; a count above 1 makes the grid methods
     * repeat it through createColumnGroup, and color sets a background style.
     */
    public class Column {
        String name;
        DRIDataType type;
        Color color;
        int count = 1;
        int width = 1; // columns width = 60 x width
        boolean orient; // VERTICAL = true, HORIZONTAL = false

        public Column(String name, DRIDataType type, int count, boolean orient) {
            this.name = name;
            this.type = type;
            this.count = count;
            this.orient = orient;
        }

        public Column(String name, DRIDataType type, Color color) {
            this.name = name;
            this.type = type;
            this.color = color;
        }

        public Column(String name, DRIDataType type, int width) {
            this.name = name;
            this.type = type;
            this.width = width;
        }

        public Column(String name, DRIDataType type) {
            this.name = name;
            this.type = type;
        }

        /**
         * Shortcut for a plain string column, as used by addGroup.
         */
        public Column(String name) {
            this.name = name;
            this.type = ExcelObjectBroker.STR_TYPE;
            this.count = 1;
        }
    }

    protected ColumnBuilder createColumn(Column col) {
        // Width is in units of 60, so a width of 2 gives a fixed width of 120.
        ColumnBuilder column = DynamicReports.col.column(col.name, "hdr" + (++headerIdx), col.type).setFixedWidth(col.width * 60);
        if (col.color != null) {
            column.setStyle(ExcelReportTemplates.getBkgColorStyle(col.color));
        }
        colList.add(column);
        return column;
    }

    /**
     * Builds col.count copies of one column joined under a single title. For count 3, copy 0 gets
     * the top (or left) joint style, copy 1 the middle style and copy 2 the bottom (or right)
     * style. The last-copy check comes first, so with count 1 the only copy gets the bottom or
     * right style.
     */
    private ColumnGridComponentBuilder createColumnGroup(Column col) {
        ColumnBuilder[] colGroup = new ColumnBuilder[col.count];
        for (int k = 0; k < col.count; k++) {
            colGroup[k] = createColumn(col);
            if (k + 1 == col.count)
                colGroup[k].setTitleStyle(col.orient ? ExcelReportTemplates.columnVJntBottomTitleStyle : ExcelReportTemplates.columnHJntRightTitleStyle);
            else if (k == 0)
                colGroup[k].setTitleStyle(col.orient ? ExcelReportTemplates.columnVJntTopTitleStyle : ExcelReportTemplates.columnHJntLeftTitleStyle);
            else
                colGroup[k].setTitleStyle(col.orient ? ExcelReportTemplates.columnVJntTitleStyle : ExcelReportTemplates.columnHJntTitleStyle);
        }
        return col.orient ? DynamicReports.grid.verticalColumnGridList().add(colGroup) : DynamicReports.grid.horizontalColumnGridList().add(colGroup);
    }

    public void addColumn(String name, DRIDataType type, int width) {
        addColumn(createColumn(new Column(name, type, width)));
    }

    public void addColumn(String name, DRIDataType type) {
        addColumn(createColumn(new Column(name, type)));
    }

    /**
     * Adds a single column to the report without any grid layout.
     */
    public void addColumn(ColumnBuilder column) {
        report.addColumn(column);
    }

    /**
     * names and cols run in parallel. A null name keeps only the first column of that set,
     * ungrouped; any other name puts all of the set's columns under one title, coloured by the
     * set's index.
     */
    public void addColumnGroups(String[] names, Column[][] cols) {
        int groupCount = names.length;
        ColumnGridComponentBuilder[] titleGroup = new ColumnGridComponentBuilder[groupCount];

        for (int i = 0; i < groupCount; i++) {
            int colCount = cols[i].length;

            if (names[i] == null) {
                titleGroup[i] = createColumn(cols[i][0]);
            } else {
                ColumnBuilder[] colGroup = new ColumnBuilder[colCount];
                for (int j = 0; j < colCount; j++) {
                    colGroup[j] = createColumn(cols[i][j]);
                }
                titleGroup[i] = DynamicReports.grid
                        .titleGroup(names[i], DynamicReports.grid.horizontalColumnGridList()
                                .add(colGroup))
                        .setTitleStyle(ExcelReportTemplates
                                .getNextColorTitleStyle(i));
            }
        }

        // Registers every column created so far, including those made by earlier calls, then lays
        // them out by the grid.
        report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
        report.columnGrid(titleGroup);
    }

    /**
     * Each inner array becomes one vertical stack, and the stacks are placed side by side.
     */
    public void addColumnHGrid(Column[][] cols) { // для объединения вертикально идущих столбцам
        HorizontalColumnGridListBuilder grid = DynamicReports.grid.horizontalColumnGridList();

        for (Column[] group : cols) {
            VerticalColumnGridListBuilder vgrid = DynamicReports.grid.verticalColumnGridList();

            for (Column c : group) {
                ColumnGridComponentBuilder col;
                if (c.count == 1) {
                    col = createColumn(c);
                } else {
                    col = createColumnGroup(c);
                }
                vgrid.add(col);
            }

            grid.add(vgrid);
        }
        report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
        report.columnGrid(grid);
    }

    /**
     * Each inner array becomes one row of the grid; newRow starts the next one.
     */
    public void addColumnVGrid(Column[][] cols) {
        // для объединения горизонтально идущих столбцов
        HorizontalColumnGridListBuilder grid = DynamicReports.grid.horizontalColumnGridList();

        for (Column[] group : cols) {
            for (Column c : group) {
                ColumnGridComponentBuilder col;
                if (c.count == 1) {
                    col = createColumn(c);
                } else {
                    col = createColumnGroup(c);
                }
                grid.add(col);
            }
            grid.newRow();
        }
        report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
        report.columnGrid(grid);
    }

    public void addTitle(String label, String value) {
        report.title(ExcelReportTemplates.createTitleComponent(label, value));
    }

    /**
     * Values are positional and must follow the column creation order. The first call builds the
     * data source from the names of the columns that exist at that moment.
     */
    public void addRow(Object ... values) {
        if (dataSource == null) {
            String[] headers = new String[colList.size()];
            for (int i = 0; i < headers.length; i++) {
                headers[i] = colList.get(i).getColumn().getName();
            }
            dataSource = new DRDataSource(headers);
        }
        dataSource.add(values);
    }

    /**
     * columnNumber is 1-based and follows creation order, so 2 groups by field hdr2.
     */
    public void groupCells(int columnNumber) {
        CustomGroupBuilder group = DynamicReports.grp.group("hdr" + columnNumber, String.class).
                setStyle(ExcelReportTemplates.groupStyle);
        report.groupBy(group);
    }

    /**
     * Creates an extra string column, which takes the next hdr number and a data slot. Rows are
     * grouped by its value, which is shown as the group header.
     */
    public void addGroup(String name) {
        ColumnBuilder grpCol = createColumn(new Column(name));
        CustomGroupBuilder group = DynamicReports.grp.group(grpCol.getColumn().getName(), String.class)
                .setStyle(ExcelReportTemplates.groupStyle)
                .setHeaderLayout(GroupHeaderLayout.VALUE)
                .setPadding(0);
        report.groupBy(group);
    }

    /**
     * Sums field hdrN into the summary, placed under the column at colList index N-1; for N=4 that
     * is hdr4 at index 3.
     */
    public void addTotal(int columnNumber, Class valueType) {
        report.addSubtotalAtSummary(
                DynamicReports.sbt.sum("hdr" + columnNumber, valueType, colList.get(columnNumber - 1)));
    }

    /**
     * Called by export after configFileName to define the layout and the rows.
     */
    public abstract void configReport(BusinessObject bo);

    public abstract String configFileName(BusinessObject bo);
}

/*
 * Builds an XLS sheet with DynamicReports and opens it in Excel. A subclass implements
 * configFileName and configReport; export calls them in that order, and configReport uses the
 * protected and public helpers to add title lines, plain columns or column grids, groups, totals
 * and data rows. The helpers share the report builder, the list of created columns, the counter
 * that names their fields and the lazily created data source. Columns must all be created before
 * the first addRow, because that call fixes the data source's field list from the columns that
 * exist at that moment. export then sets page options, attaches the data source, writes the file
 * under LocalStoreBroker.FOLDER and starts Excel on it through cmd.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.impexp.ImpExp;
import compass.aurora.client.service.localstore.LocalStoreBroker;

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
	 * Replaced in export by the full path, so the value set here or by the constructor is only
	 * held until then.
	 */
	private String filename = "report";
	private ArrayList<ColumnBuilder> colList = new ArrayList<>();
	/**
	 * Field-name counter; the pre-increment in createColumn makes names start at "hdr1", so the
	 * Nth created column is "hdrN", which groupCells and addTotal rely on.
	 */
	private int headerIdx = 0;
	/**
	 * Created by the first addRow and left null if no rows are added.
	 */
	private DRDataSource dataSource = null;
	private JasperReportBuilder report = DynamicReports.report();

	public ExcelObjectBroker() {
	}

	public ExcelObjectBroker(String repname) {
		// Spaces become underscores, e.g. "Список коррекций" becomes "Список_коррекций".
		if (repname != null)
			filename = repname.replace(' ', '_');
	}

	@Override
	protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
		throw new Exception("IEDetailedStockEstimationReportBroker.impExp2businessObject(..) is not yet implemented");
	}


	@Override
	public OID export(BusinessObject bo) throws Exception {
		// Timestamp is cut to the minute, so two exports of the same name within one minute get
		// the same path.
		filename = LocalStoreBroker.FOLDER + configFileName(bo) + "-" + new SimpleDateFormat("yyyy_MM_dd_HH_mm").format(new Date(System.currentTimeMillis())) + ".xls";
		// Cell type detection lets numeric and date values land as typed Excel cells instead of
		// text.
		JasperXlsExporterBuilder xlsExporter = DynamicReports.export.xlsExporter(filename).
				setOffsetX(-1).setOffsetY(0).
				setDetectCellType(true).
				setIgnorePageMargins(true).
				setWhitePageBackground(false).
				setRemoveEmptySpaceBetweenColumns(true).
				setRemoveEmptySpaceBetweenRows(true).
				setIgnoreCellBackground(false).
				setIgnoreGraphics(false);
		// Must run before the data source is attached below, since the rows it adds are what
		// create dataSource.
		configReport(bo);
		// Pagination is off and page width ignored so all rows and wide column sets go out as one
		// continuous sheet.
		report.setColumnTitleStyle(ExcelReportTemplates.columnTitleStyle).ignorePageWidth().setIgnorePagination(true).
				setDataSource(dataSource).
				toXls(xlsExporter);
		// открыть сформированный файл в Excel
		Runtime.getRuntime().exec("cmd /c start EXCEL.EXE " + filename);
		// The exported object's own OID is returned.
		return bo.getOid();
	}

	public abstract void configReport(BusinessObject bo);

	/**
	 * Called by export before configReport, so a subclass may load data here that configReport
	 * then uses.
	 */
	public abstract String configFileName(BusinessObject bo);

	public static DRIDataType BOOL_TYPE = DynamicReports.type.booleanType();
	public static DRIDataType DATE_TYPE = DynamicReports.type.dateType();
	public static DRIDataType BIGDEC_TYPE = DynamicReports.type.bigDecimalType();
	public static DRIDataType DBL_TYPE = new ExcelReportTemplates.AuDoubleType();
	public static DRIDataType INT_TYPE = DynamicReports.type.integerType();
	public static DRIDataType STR_TYPE = DynamicReports.type.stringType();
	public static DRIDataType SAPCODE_TYPE = new ExcelReportTemplates.NumericCodeType();
	/**
	 * Orientation flags for Column: VERTICAL stacks the copies of a multi-count column, HORIZONTAL
	 * puts them side by side.
	 */
	public static boolean VERTICAL = true;
	public static boolean HORIZONTAL = false;

	/**
	 * Describes one report column: count is how many physical copies createColumnGroup makes,
	 * width is a multiple of 60 units, color an optional background.
	 */
	public class Column {
		String name;
		DRIDataType type;
		Color color;
		int count = 1;
		int width = 1;
		boolean orient;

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

		public Column(String name) {
			this.name = name;
			this.type = STR_TYPE;
			this.count = 1;
		}
	}

	protected ColumnBuilder createColumn(Column col) {
		// Width scales by 60, e.g. width 2 gives 120 and width 8 gives 480; every column goes into
		// colList, so creation order is the data row order.
		ColumnBuilder column = DynamicReports.col.column(col.name, "hdr" + ++headerIdx, col.type).setFixedWidth(60 * col.width);
		if (col.color != null) column.setStyle(ExcelReportTemplates.getBkgColorStyle(col.color));
		colList.add(column);
		return column;
	}

	private ColumnGridComponentBuilder createColumnGroup(Column col) {
		// With count 3 the copies get top/left, joint and bottom/right title styles in turn; the
		// last-copy check comes first, so a count of 1 gets the bottom/right style.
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

	public void addColumn(ColumnBuilder column) {
		report.addColumn(column);
	}

	/**
	 * names and cols are parallel arrays; a null name puts only the first column of that group in
	 * the grid, untitled, while a named group becomes a coloured title over all its columns.
	 */
	public void addColumnGroups(String[] names, Column[][] cols) {
		int groupCount = names.length;
		ColumnGridComponentBuilder[] titleGroup = new ColumnGridComponentBuilder[groupCount];
		for (int i = 0; i < groupCount; i++) {
			int colCount = cols[i].length;
			if (names[i] == null)
				titleGroup[i] = createColumn(cols[i][0]);
			else {
				ColumnBuilder[] colGroup = new ColumnBuilder[colCount];
				for (int j = 0; j < colCount; j++) {
					colGroup[j] = createColumn(cols[i][j]);
				}
				titleGroup[i] = DynamicReports.grid.titleGroup(names[i], DynamicReports.grid.horizontalColumnGridList().add(colGroup)).setTitleStyle(ExcelReportTemplates.getNextColorTitleStyle(i));
			}
		}
		// Registers every column created so far, including ones from earlier calls, while the grid
		// decides their layout.
		report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
		report.columnGrid(titleGroup);
	}

	/**
	 * Each inner array becomes a vertical stack and the stacks sit side by side; a count above 1
	 * becomes a joined group.
	 */
	public void addColumnHGrid(Column[][] cols) {
		HorizontalColumnGridListBuilder grid = DynamicReports.grid.horizontalColumnGridList();
		for (Column[] col1 : cols) {
			VerticalColumnGridListBuilder vgrid = DynamicReports.grid.verticalColumnGridList();
			for (Column aCol1 : col1) {
				ColumnGridComponentBuilder col;
				if (aCol1.count == 1)
					col = createColumn(aCol1);
				else
					col = createColumnGroup(aCol1);

				vgrid.add(col);
			}
			grid.add(vgrid);
		}
		report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
		report.columnGrid(grid);
	}

	/**
	 * Each inner array becomes one row of the grid, ended by newRow.
	 */
	public void addColumnVGrid(Column[][] cols) {
		HorizontalColumnGridListBuilder grid = DynamicReports.grid.horizontalColumnGridList();
		for (Column[] col1 : cols) {
			for (Column aCol1 : col1) {
				ColumnGridComponentBuilder col;
				if (aCol1.count == 1)
					col = createColumn(aCol1);
				else
					col = createColumnGroup(aCol1);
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
	 * Values are positional and must follow colList order; the first call builds the header names
	 * "hdr1".."hdrN" from the columns existing then.
	 */
	public void addRow(Object... values) {

		if (dataSource == null) {
			String[] headers = new String[colList.size()];
			for (int i = 0; i < headers.length; i++) {
				headers[i] = colList.get(i).getColumn().getName();
			}
			dataSource = new DRDataSource(headers);
		}
		dataSource.add(values);
	}

	public void groupCells(int columnNumber) {
		// columnNumber is 1-based and names the "hdrN" field, i.e. the Nth created column.
		CustomGroupBuilder group = DynamicReports.grp.group("hdr" + columnNumber, String.class).setStyle(ExcelReportTemplates.groupStyle);
		report.groupBy(group);
	}

	public void addGroup(String name) {
		// The group column is only put in colList, so it gets the next "hdrN" field and a row
		// position but is not added as a report column here.
		ColumnBuilder grpCol = createColumn(new Column(name));
		CustomGroupBuilder group = DynamicReports.grp.group(grpCol.getColumn().getName(), String.class).setStyle(ExcelReportTemplates.groupStyle).setHeaderLayout(GroupHeaderLayout.VALUE).setPadding(0);
		report.groupBy(group);
	}

	public void addTotal(int columnNumber, Class valueType) {
		// Sums field "hdrN" and shows it under the Nth created column, e.g. addTotal(4, ...)
		// totals the fourth column.
		report.addSubtotalAtSummary(DynamicReports.sbt.sum("hdr" + columnNumber, valueType, colList.get(columnNumber - 1)));
	}
}

/*
 * Builds a spreadsheet report with DynamicReports, writes it to an .xls file in the local store
 * folder and starts Excel on it through the Windows shell. Subclasses supply the file name stem
 * and, inside configReport, call this class's column, grid, title, group, total and row methods.
 * Those methods fill one shared report builder, a list of created columns and a data source built
 * on the first row. Each created column gets the field name "hdr" plus a running counter, so the
 * numbers passed to groupCells and addTotal are one-based creation positions. Columns must
 * therefore be declared before the first addRow.
 */
package ceab.aurora.client.service.impexp;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.client.service.localstore.LocalStoreBroker;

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

/**
 * Helper class to build an Excel report. Report is exported to an Excel file and 
 * opened in Excel application. 
 *
 */
public abstract class ExcelObjectBroker extends ImpExpObjectBroker {

	/**
	 * Default base name. The export method overwrites it with the full path of the .xls file it
	 * writes.
	 */
	private String filename = "report";
	/**
	 * Every column made by createColumn, in creation order. addRow takes its data source headers
	 * from here, and addTotal looks a column up at index number minus one.
	 */
	private ArrayList<ColumnBuilder> colList = new ArrayList<ColumnBuilder>();
	/**
	 * Pre-incremented, so the first column's field is "hdr1". It is never reset, so one broker
	 * numbers columns across all of its calls.
	 */
	private int headerIdx = 0;
	/**
	 * Built by the first addRow and reused afterwards; it stays null if no row is added.
	 */
	private DRDataSource dataSource = null;
	/**
	 * Single builder that every column, grid, title, group and total call adds to, and that export
	 * renders.
	 */
	private JasperReportBuilder report = DynamicReports.report();
	

	public ExcelObjectBroker() {
	}
	
	/**
	 * Spaces become underscores, and a null name keeps the default.
	 */
	public ExcelObjectBroker(String repname) {
		if (repname != null) this.filename = repname.replace(' ', '_');
	}

	/**
	 * Import into a business object is not supported here; every call throws.
	 */
	@Override
	protected BusinessObject impExp2businessObject(ImpExp impexp)
			throws Exception {
		throw new Exception("IEDetailedStockEstimationReportBroker.impExp2businessObject(..) is not yet implemented");
	}

	@Override
	public OID export(BusinessObject bo) throws Exception {

		// configure
		filename = LocalStoreBroker.FOLDER + configFileName(bo) + "-" 
				+ new SimpleDateFormat("yyyy_MM_dd_HH_mm").format(new Date(System.currentTimeMillis())) + ".xls";
		
		// configure Excel exporter
		JasperXlsExporterBuilder xlsExporter = DynamicReports.export.xlsExporter(filename)
			.setOffsetX(-1)
			.setOffsetY(0)
			.setDetectCellType(true)
			.setIgnorePageMargins(true)
			.setWhitePageBackground(false)
			.setRemoveEmptySpaceBetweenColumns(true)
			.setRemoveEmptySpaceBetweenRows(true)
			.setIgnoreCellBackground(false)
			.setIgnoreGraphics(false)
			;

		// configure report
		configReport(bo);
		// configReport runs first, so the subclass has already added its columns and rows.
		// dataSource is whatever addRow built, or null if no row was added. toXls writes the file
		// at the path built above: FOLDER + stem + "-" + yyyy_MM_dd_HH_mm + ".xls". Two exports
		// with the same stem in the same minute therefore get the same path.
		report.setColumnTitleStyle(ExcelReportTemplates.columnTitleStyle)
			.ignorePageWidth()
			.setIgnorePagination(true)
			.setDataSource(dataSource)
			.toXls(xlsExporter);

		// open Excel
		Runtime.getRuntime().exec(new String[] {
				"cmd", "/c", "start", "\"\"", "EXCEL.EXE", "\"" + filename + "\"" });
		// Excel is launched without waiting for it. For start, the empty quoted argument is the
		// window title, and quoting the filename keeps paths with spaces intact.
		return bo.getOid();
	}

	/**
	 * Allow subclass to configure the spreadsheet
	 * @param bo : business object
	 */
	public abstract void configReport(BusinessObject bo);
	/**
	 * Stem of the output file name, placed between the local store folder and the timestamp.
	 */
	public abstract String configFileName(BusinessObject bo);

	//----------------------------
    // data column types
    //----------------------------
    public static DRIDataType 
        BOOL_TYPE = DynamicReports.type.booleanType(), 
        DATE_TYPE = DynamicReports.type.dateType(),
        BIGDEC_TYPE = DynamicReports.type.bigDecimalType(),
        DBL_TYPE = new ExcelReportTemplates.AuDoubleType(),
        INT_TYPE = DynamicReports.type.integerType(),
        STR_TYPE = DynamicReports.type.stringType(),
        SAPCODE_TYPE = new ExcelReportTemplates.NumericCodeType();
        
    /**
     * Values for Column.orient. true stacks a group's copies vertically and false lays them side
     * by side.
     */
    public static boolean VERTICAL = true, HORIZONTAL = false;
    
    /**
     * Describes a column before it is built: title, data type, optional cell background, width in
     * units of 60, and for a group, how many copies and in which orientation. As a non-static
     * inner class it needs an enclosing broker, as in broker.new Column(...).
     */
    public class Column {
    	String name;
    	DRIDataType type;
    	Color color;
    	/**
    	 * count and width stay at 1 unless a constructor sets them.
    	 */
    	int count = 1;
    	int width = 1;
    	/**
    	 * Only read when a group is built; it defaults to false, which is HORIZONTAL.
    	 */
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
    	/**
    	 * Columns given only a name hold strings.
    	 */
    	public Column(String name) {
    		this.name = name;
    		this.type = STR_TYPE;
    		count = 1;
    	}
    }
	//----------------------------
    // single column support
    //----------------------------
    protected ColumnBuilder createColumn(Column col) {
    	// The title is col.name and the field is "hdr" plus the next counter value. The width is
    	// 60 times col.width, so width 2 gives 120.
    	ColumnBuilder column = DynamicReports.col.column(col.name, "hdr"+ ++headerIdx, col.type)
    			.setFixedWidth(60*col.width);
    	// The colour applies to data cells only, through a new style based on columnStyle.
    	if (col.color != null) column.setStyle(ExcelReportTemplates.getBkgColorStyle(col.color));
    	colList.add(column);
    	return column;
    }
	/**
	 * Builds col.count columns from one description, each with its own field. It chains their
	 * title borders so they read as one title: the first keeps a top (or left) edge, the last a
	 * bottom (or right) edge, and middle ones have neither. For example, count 3 horizontal gives
	 * the left, middle and right styles.
	 */
	private ColumnGridComponentBuilder createColumnGroup(Column col) {
    	ColumnBuilder[] colGroup = new ColumnBuilder[col.count];
    	for (int k = 0; k < col.count; k++) {
    		colGroup[k] = createColumn(col);
    		// Checked before k == 0, so with count 1 the only column takes the bottom or right
    		// style.
    		if (k + 1 == col.count)
    			colGroup[k].setTitleStyle(col.orient ? ExcelReportTemplates.columnVJntBottomTitleStyle : ExcelReportTemplates.columnHJntRightTitleStyle);
    		else if (k == 0)
    			colGroup[k].setTitleStyle(col.orient ? ExcelReportTemplates.columnVJntTopTitleStyle : ExcelReportTemplates.columnHJntLeftTitleStyle);
    		else
    			colGroup[k].setTitleStyle(col.orient ? ExcelReportTemplates.columnVJntTitleStyle : ExcelReportTemplates.columnHJntTitleStyle);
    	}
    	// orient true stacks the copies in a vertical list, and false places them in a horizontal
    	// one.
    	return col.orient ? DynamicReports.grid.verticalColumnGridList().add(colGroup) :
    						DynamicReports.grid.horizontalColumnGridList().add(colGroup);    		    			
	}   		
	/**
	 * These overloads add the column straight to the report. createColumn also records it in
	 * colList.
	 */
	public void addColumn(String name, DRIDataType type, int width) {
		addColumn(createColumn(new Column(name, type, width)));
	}
	public void addColumn(String name, DRIDataType type) {
		addColumn(createColumn(new Column(name, type)));
	}
	/**
	 * A column passed here directly, not made by createColumn, is missing from colList, so addRow
	 * and addTotal do not see it.
	 */
	public void addColumn(ColumnBuilder column) {
		report.addColumn(column);
	}
    
    //---------------------------------
    // column group support
    //---------------------------------
    // name=null for column name
	public void addColumnGroups(String[] names, Column[][] cols) {
        // names and cols are parallel and cols needs at least names.length entries. A null name
        // adds only cols[i][0] as a plain column and ignores the rest of that slot. A non-null
        // name puts all of the slot's columns side by side under that title.
        int groupCount = names.length;
        ColumnGridComponentBuilder[] titleGroup = new ColumnGridComponentBuilder[groupCount];
        
        for (int i = 0; i < groupCount; i++) {
        	int colCount = cols[i].length;
        	if (names[i] == null)
        		titleGroup[i] = createColumn(cols[i][0]);
        	else {
		        ColumnBuilder[] colGroup = new ColumnBuilder[colCount];
		        for (int j = 0; j < colCount; j++)
		        	colGroup[j] = createColumn(cols[i][j]);
		        // Title styles alternate by group index, e.g. groups 0, 1, 2 come out plain,
		        // silver, plain.
		        titleGroup[i] = grid.titleGroup(names[i], 
		        		DynamicReports.grid.horizontalColumnGridList().add(colGroup)).setTitleStyle(ExcelReportTemplates.getNextColorTitleStyle(i));
        	}
        }
        // Registers every column created so far, including those from earlier calls; the grid then
        // only arranges them under the group titles.
        report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
        report.columnGrid(titleGroup);
	}

	// horizontal grid
	public void addColumnHGrid(Column[][] cols) {
		// Each inner array becomes a vertical stack and the stacks sit side by side. For example,
		// {{a,b},{c}} puts a above b with c to their right.
		HorizontalColumnGridListBuilder grid = DynamicReports.grid.horizontalColumnGridList();
		for (Column[] row : cols) {
			VerticalColumnGridListBuilder vgrid = DynamicReports.grid.verticalColumnGridList();
			for (Column col : row) {
				Object component;
				// count 1 gives a plain column; a larger count gives a joined group from
				// createColumnGroup.
				if (col.count == 1)
					component = createColumn(col);
				else
					component = createColumnGroup(col);
	        	vgrid.add((ColumnGridComponentBuilder)component);
			}
	        grid.add(vgrid);
		}
        report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
        report.columnGrid(grid);
	}
	
	// vertical grid
	public void addColumnVGrid(Column[][] cols) {
		// Each inner array becomes one grid row, and newRow starts the next. For example,
		// {{a,b},{c}} puts a and b side by side with c below them.
		HorizontalColumnGridListBuilder grid = DynamicReports.grid.horizontalColumnGridList();
		for (Column[] row : cols) {
			for (Column col : row) {
				Object component;
				if (col.count == 1)
					component = createColumn(col);
				else
					component = createColumnGroup(col);
	        	grid.add((ColumnGridComponentBuilder)component);
			}
	        grid.newRow();
		}
        report.columns(colList.toArray(new ColumnBuilder[colList.size()]));
        report.columnGrid(grid);
	}
	
    //---------------------------
    // public methods for simple spreadsheet
    //---------------------------
    // create a title component
	public void addTitle(String label, String value) {
		// Each call adds another label and value line to the report title.
		report.title(ExcelReportTemplates.createTitleComponent(label, value));
	}

	public void addRow(Object... values) {
		// The first row fixes the headers from the columns created so far, and columns created
		// later are not added to them.
		if (dataSource == null) {
			String[] headers = new String[colList.size()];
			for (int i = 0; i < headers.length; i++)
				headers[i] = colList.get(i).getColumn().getName();
			dataSource = new DRDataSource(headers);
		}
		// Values are matched to headers by position, so each row lists them in column creation
		// order.
		dataSource.add(values);
	}
	
	public void groupCells(int columnNumber) {
		// columnNumber is the one-based creation position, e.g. 2 groups on field "hdr2", read as
		// a String.
		CustomGroupBuilder group = grp.group("hdr"+columnNumber, String.class).setStyle(ExcelReportTemplates.groupStyle);
		report.groupBy(group);
	}
	
	public void addGroup(String name) {
		// Creates a new String column titled name and groups on it. The group header shows only
		// the value, with no padding. This column takes the next counter value, which shifts the
		// numbers of columns made after it.
		ColumnBuilder grpCol = createColumn(new Column(name));
		CustomGroupBuilder group = grp.group(grpCol.getColumn().getName(), String.class).setStyle(ExcelReportTemplates.groupStyle)
				.setHeaderLayout(GroupHeaderLayout.VALUE).setPadding(0);
		report.groupBy(group);
	}
	
	public void addTotal(int columnNumber, Class valueType) {
		// Sums field "hdr"+columnNumber into the summary under colList entry columnNumber-1. For
		// example, 3 sums "hdr3" below the third created column.
		report.addSubtotalAtSummary(sbt.sum("hdr"+columnNumber, valueType, colList.get(columnNumber-1)));

	}

}

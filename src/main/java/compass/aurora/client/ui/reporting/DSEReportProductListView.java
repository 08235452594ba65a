/*
 * Table view of a report's items, one row per item, with four fixed columns followed by one column
 * per week code of the bound report. Every refresh() rebuilds the columns before the superclass
 * refresh, so the week columns follow the current report. configSpan merges the rep-code, code and
 * name cells of each product over itemSize rows, a value the form sets before binding. Week cells
 * use a renderer that highlights non-zero numbers.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.reporting.DSEReportItem;
import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectViewSingle;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.renderers.AuDoublePresisionRenderer;
import compass.aurora.client.ui.spanview.BulkGroupTableModelSingle;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

public class DSEReportProductListView extends BulkBusinessObjectViewSingle implements ListView{
	/**
	 * Used both for the rep-code column and for every week column.
	 */
	private static final int PERIOD_COLUMN_WIDTH = 40;
	/**
	 * Rows per product for configSpan; stays 3 until the form calls setItemSize.
	 */
	private int itemSize = 3;
	protected DetailedStockEstimationReport report;
	
    /**
     * All three constructors ignore their arguments and only run the superclass constructor.
     */
    public DSEReportProductListView(boolean printable, AuForm form) {
    }

	public DSEReportProductListView(AuForm form, boolean isEditable) {
		super();
	}

	public DSEReportProductListView(AuForm form, boolean isEditable, boolean printable) {
	    super();
	}

	protected void init(boolean isEditable) {
		
	}
	
	/**
	 * Removes columns from index 0 while any remain, then adds the fixed ones; with no business
	 * object bound, only the four fixed columns exist.
	 */
	protected void rebuildDescriptor() {
		while (getDescriptor().getColumnCount() > 0) {
			TableColumn column = descriptor.getColumn(0);
			getDescriptor().removeColumn(column);
		}
		getDescriptor().addColumn(new AuTableColumn("Rep Code", null, DSEReportItem.ProductRepCode_OA, PERIOD_COLUMN_WIDTH), false);
		getDescriptor().addColumn(new AuTableColumn("\u041a\u043e\u0434", null, DSEReportItem.ProductSapCode_OA, 60), false);
		getDescriptor().addColumn(new AuTableColumn("\u041d\u0430\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u043d\u0438\u0435", null, DSEReportItem.ProductName_OA, 190), false);
		getDescriptor().addColumn(new AuTableColumn("\u041f\u0430\u0440\u0430\u043c\u0435\u0442\u0440", null, DSEReportItem.ValueType_OA, 60), false);
		
		if (getBusinessObject() != null) {
			report = (DetailedStockEstimationReport)getBusinessObject();
			// Each accessor captures its own final weekCode; for example, a report with two week
			// codes yields six columns, the last two reading those two weeks.
			for (final String weekCode : report.getWeekCodes()) {
				getDescriptor().addColumn(new AuTableColumn(weekCode, 
						null, new ObjectAccessor() {
							public Object getValue(Object bo) {
								return ((DSEReportItem)bo).getWeekAmount(weekCode);
							}
						}, PERIOD_COLUMN_WIDTH), false,
						new DSEItemRenderer(), null);
			}
		}
	}
	
	/**
	 * The descriptor is rebuilt first so the superclass refresh works with the current week
	 * columns.
	 */
	public void refresh() {
		rebuildDescriptor();
		super.refresh();
	}	
	
	protected void buildTotalsDescriptor(TableModelDescriptor d) {
		
	}

	public void setItemSize(int itemSize) {
		this.itemSize = itemSize;
	}

	/**
	 * Always throws; callers can only get a single row through getSelectedObject.
	 */
	public BusinessObject[] getSelectedObjects() {
		throw new RuntimeException("\u041f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u0435 \u0441\u043f\u0438\u0441\u043a\u0430 \u043e\u0431\u044a\u0435\u043a\u0442\u043e\u0432 \u043d\u0435 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0435\u0442\u0441\u044f");		
	}

	/**
	 * Returns null when no row is selected; otherwise the model's object for that row.
	 */
	public BusinessObject getSelectedObject() {
   	      int selectedRow =  getTable().getSelectedRow();
   	      if (selectedRow == -1) return null;
          BulkGroupTableModelSingle model = (BulkGroupTableModelSingle)getTable().getModel();
          return (BusinessObject)model.getRowObj(selectedRow);
	}

	/**
	 * Only columns 0 to 2 are spanned; the parameter column and the week columns stay one cell per
	 * row. For example, with itemSize 5 each product's codes and name fill one merged cell over 5
	 * rows.
	 */
	protected void configSpan(BulkGroupTableModelSingle model) {
	      model.setRowSpan(0, itemSize);
	      model.setRowSpan(1, itemSize);
	      model.setRowSpan(2, itemSize);
	      model.applyRowSpan();		
	}
	
   private static class DSEItemRenderer extends AuDoublePresisionRenderer {

	   private static final Color COLUMN_BACKGROUND_COLOR = UIManager.getColor("Table.focusCellBackground");
	   
	   public DSEItemRenderer() {
		   super(2, false);
	   }
	   
       /**
        * Non-zero numbers get the focus-cell colour and zero gets the default background; null or
        * non-number values leave the background unchanged. The foreground is always reset to the
        * default.
        */
       protected void configOrdinaryColor(JTable table, Object value) {
   	      if (value != null) {
   	    	  if (value instanceof Number) {
   	    		  AuDouble dbl = (AuDouble)value;
   	    		  if (dbl.doubleValue() != 0d) {
   	   		          setBackground(COLUMN_BACKGROUND_COLOR);
   	   	    	  } else {
   	   	   		       configOrdinaryDefaultBackground(table);	    	  
   	   	    	  }
   	    	  } 
   	      }
           configOrdinaryDefaultForeground(table);
       }
   }
}

/*
 * Shows a ComplexReportBulk as one table per group, and type selects the columns. FULL shows item
 * code, distribution channel and name, followed by one column per interval day. HEADER shows only
 * the three item columns, and VALUE shows only the day columns. Tables are built lazily in
 * getGroupTable and cached per group until refresh; createSpans merges cells before each table is
 * created. The selection methods treat any column at or past the shared descriptor's column count
 * as a day column, and map it back to the selected item and date.
 */
package compass.aurora.client.ui.employee.stock;

import compass.aurora.business.Interval;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.spanview.BulkGroupMultiSpanCellTable;
import compass.aurora.client.ui.spanview.CellSpan;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JTable;

/**
 * <p>Заголовок: Вид для отчетов по дням</p>
 */

public class StockDaysView
extends BulkBusinessObjectView
implements ListView {

	protected boolean needSort = false;

	/**
	 * Values for type. The constructor sets type once, and init, getGroupTable, createSpans and
	 * the selection methods all branch on it.
	 */
	public static final int FULL = 1;
	public static final int HEADER = 2;
	public static final int VALUE = 3;

	private int type = FULL;

	/**
	 * This palette is passed to each StockDaysRenderer only when a group table is built. The
	 * setters therefore affect cached tables only after refresh clears the cache.
	 */
	private Color stockReportBackground = Color.cyan;
	private Color editableStockReportBackground = Color.red;
	private Color editableStockReportForeground = Color.white;
	private Color socratReportBackground = Color.decode("#A4F097");
	private Color editableSocratReportBackground = Color.yellow;
	private Color editableSocratReportForeground = Color.black;
	private Color emptyBackground = Color.lightGray;

	public StockDaysView(AuForm form, int type) {
		this(form, type, false, true);
	}

  public StockDaysView(AuForm form, int type, boolean printable) {
    this(form, type, printable, true);
  }

  public StockDaysView(AuForm form, int type, boolean printable, boolean filterable) {
		super(form, false, printable, filterable);
		this.type = type;
		this.setNeedSort(false);

		// init runs only after type is set, because it decides whether item columns are added to
		// the shared descriptor.
		init(false);
	}


	protected void buildTotalsDescriptor(TableModelDescriptor d) {}

	/**
	 * FULL and HEADER add the three item columns to the shared descriptor, and VALUE adds none.
	 * Day columns are never added here, so this descriptor's column count marks the index of the
	 * first day column, which getSelectedObject and getSelectedDate depend on.
	 */
	protected void init(boolean isEditable) {
		switch (type) {

		case VALUE:
			break;

		case HEADER:
		case FULL:
			getDescriptor().addColumn(
			    new AuTableColumn("Код", ComplexReportItem.ItemSapCode_OA, 53),
			    new StockDaysNameRenderer());
			getDescriptor().getTailColumn().setMultiLineDescription(50, true);

			getDescriptor().addColumn(
			    new AuTableColumn("Сбыт. канал", ComplexReportItem.ItemDistributionChannel_OA, 30),
			    new StockDaysNameRenderer());
			getDescriptor().addColumn(
			    new AuTableColumn("Название", ComplexReportItem.ItemName_OA, 200));
			break;
		}
	}

	/**
	 * Устанавливает BO, предварительно убирая имена у групп
	 * @param bo BusinessObject
	 */
	public void setBusinessObject(BusinessObject bo) {
		// In VALUE mode the bulk must be a ComplexReportBulk. Each group's name is set to a single
		// space before the tables are rebuilt. Any other object type raises a RuntimeException.
		if (type == HEADER || type == FULL) {
			super.setBusinessObject(bo);
		}
		else if (bo instanceof ComplexReportBulk) {
			bulk = (ComplexReportBulk) bo;
			for (Object o : bulk.getGroups()) {
				ComplexReportGroup element = (ComplexReportGroup) o;
				element.setName(" ");
			}

			refresh();
		}
		else {
			throw new RuntimeException(
			    "Business Object is not an instance of [ComplexReportBulk]");
		}
	}

	/**
	 * The cache is cleared before the base refresh, so the tables are rebuilt from the current
	 * business object and the current colours.
	 */
	public void refresh() {
		tablesCache.clear();
		super.refresh();
	}


	/**
	 * Group tables are cached by group. A failed build returns null and is not stored, so the next
	 * call tries to build that table again.
	 */
	private Map<Group, JTable> tablesCache = new Hashtable<Group,JTable>();

	protected JTable getGroupTable(Group group) {
		JTable table = tablesCache.get(group);
		if (table != null) {
			return table;
		}

		try {
			TableModelDescriptor des = null;
			switch (type) {
			// FULL copies the shared descriptor so its day columns never pile up on it. The case
			// then falls through to VALUE, which starts from an empty descriptor instead.
			case FULL:
                        des = getDescriptor().makeCopy();
                        // No break here
			case VALUE:
                        if (des == null) {
                            des = new TableModelDescriptor();
                        }

                        // One renderer instance serves every day column in this table.
                        StockDaysRenderer r =
                                new StockDaysRenderer(
                                        stockReportBackground,
                                        editableStockReportBackground,
                                        editableStockReportForeground,
                                        socratReportBackground,
                                        editableSocratReportBackground,
                                        editableSocratReportForeground,
                                        emptyBackground);
                        Interval interval = ( (ComplexReportBulk) getBusinessObject()).

                                                getInterval();
              // One column is added per interval day, with the date as its header in the format
              // StockDaysTableModel parses back. For example, FULL with a three-day interval gives
              // item columns 0 to 2 and day columns 3 to 5.
              for (int i = 0; i < interval.size(); i++) {
                des.addColumn(new AuTableColumn(interval.getDay(i).format("dd.MM.yyyy"),
                                                null, 100), r);
                des.getTailColumn().setTooltip("Отчетный день: " +
                                               interval.getDay(i).format("dd.MM.yyyy"));
              }

              break;
			case HEADER:
				// HEADER uses the shared descriptor itself, so its tables have only the item
				// columns.
				des = getDescriptor();
				break;
			}

			StockDaysTableModel gtm = new StockDaysTableModel(
					group,
					des);
			( (ComplexReportBulk) getBusinessObject()).getInterval();
			// Spans are set on the model's cell attribute before the table is created from that
			// model.
			createSpans(group, gtm);
			table = new BulkGroupMultiSpanCellTable(this, gtm, des);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	tablesCache.put(group, table);

	return table;
	}

	/**
        * Объединяет ячейки строк отчетов и групп
        * @param group Group
        */
	private void createSpans(Group group, StockDaysTableModel gtm) {
		if (type == HEADER || type == FULL) {
			CellSpan cellAtt = (CellSpan) gtm.getCellAttribute();
			for (int i = 0; i < group.size(); i++) {
				ComplexReportItem item = (ComplexReportItem) group.getItem(i);
				if (item.getItemType() == 3 &&
					item.getReportType() == 1 &&
					( (i + 1) >= group.size() ||
					 ( (ComplexReportItem) group.getItem(i + 1)).getReportType() != 2)) {
					int[] cols = new int[] {
						0, 0, 2};
					int[] rows = new int[] {
						i};
					cellAtt.combine(rows, cols);
				}
				if (item.getItemType() == 3 &&
					item.getReportType() == 2) {
					int[] cols = new int[] {
						0, 0, 2};
					int[] rows = new int[] {
						i - 1, i};
					cellAtt.combine(rows, cols);
				}
				if (item.getItemType() == 0) {
					int[] cols = new int[] {
						0, 0, 2};
					int[] rows = new int[] {
						i};
					cellAtt.combine(rows, cols);

				}
			}
      }

	  if (type == VALUE) {
        CellSpan cellAttr = (CellSpan) gtm.getCellAttribute();
        for (int i = 0; i < group.size(); i++) {
          ComplexReportItem item = (ComplexReportItem) group.getItem(i);
          if (item.getItemType() == 0) {
            Interval interval = ( (ComplexReportBulk) getBusinessObject()).getInterval();
            int numColumn = interval.size();
            int cols[] = new int[numColumn];
            for (int k = 0; k < numColumn; k++) {
              cols[k] = k;
            }
            int[] rows = new int[] {
                i};
            cellAttr.combine(rows, cols);
          }
        }
      }
	}

	/**
	 * HEADER has no day columns, so it always returns null. Otherwise the groups are checked in
	 * order, and the first table with a selected row and a selected day column gives the result.
	 * In FULL, for example, only columns 3 and above qualify.
	 */
	public BusinessObject getSelectedObject() {
          if (type == HEADER) {
            return null;
          }
	      for (Object o : bulk.getGroups()) {
		    Group group = (Group) o;
		    JTable groupTable = getGroupTable(group);
		    int row = groupTable.getSelectedRow();
            int column = groupTable.getSelectedColumn();
		    if (row >= 0 && column >= getDescriptor().getColumnCount()) {
		      return group.getItem(row);
		    }
	      }
	      return null;
	}

        /**
        * Взратить дату в выделенной ячейке таблицы
    * @return Объект даты
    */
  public AuDate getSelectedDate() {
    // The day index is the selected column minus the item column count. For example, in FULL
    // column 5 gives interval day 2.
    if (type == HEADER) {
      return null;
    }
    for (Object o : bulk.getGroups()) {
      Group group = (Group) o;
      JTable groupTable = getGroupTable(group);
      int row = groupTable.getSelectedRow();
      int column = groupTable.getSelectedColumn();
      if (row >= 0 && column >= getDescriptor().getColumnCount()) {
        return ( (ComplexReportBulk) getBusinessObject()).getInterval().
            getDay(column -
                   getDescriptor().getColumnCount());
      }
    }
    return null;
  }

	public BusinessObject[] getSelectedObjects() {
	    // This view always throws here; use getSelectedObject for the single selected item.
	    throw new RuntimeException("Получение списка объектов не поддерживается");
	}

  public void setStockReportBackground(Color stockReportBackground) {
    this.stockReportBackground = stockReportBackground;
  }

  public void setEditableStockReportBackground(Color
                                               editableStockReportBackground) {
    this.editableStockReportBackground = editableStockReportBackground;
  }

  public void setEditableStockReportForeground(Color
                                               editableStockReportForeground) {
    this.editableStockReportForeground = editableStockReportForeground;
  }

  public void setSocratReportBackground(Color socratReportBackground) {
    this.socratReportBackground = socratReportBackground;
  }

  public void setEditableSocratReportBackground(Color
                                                editableSocratReportBackground) {
    this.editableSocratReportBackground = editableSocratReportBackground;
  }

  public void setEditableSocratReportForeground(Color
                                                editableSocratReportForeground) {
    this.editableSocratReportForeground = editableSocratReportForeground;
  }

  public void setEmptyBackground(Color emptyBackground) {
    this.emptyBackground = emptyBackground;
  }
}

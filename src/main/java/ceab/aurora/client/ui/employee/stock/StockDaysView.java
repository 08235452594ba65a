/*
 * Shows a ComplexReportBulk as one JTable per group, laid out by the type constant: item columns
 * only (HEADER), day columns only (VALUE), or both (FULL). The shared descriptor holds the item
 * columns set up by init. getGroupTable builds each group's table from that descriptor, a copy of
 * it or a fresh one, adds one column per day of the bulk's interval where needed, merges cells
 * through createSpans and caches the table until the next refresh. The colour fields go into a new
 * StockDaysRenderer for each table built. The selection methods map the selected cell back to an
 * item and a day, treating columns past the shared descriptor's count as day columns.
 */
package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.business.Interval;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.spanview.BulkGroupMultiSpanCellTable;
import ceab.aurora.client.ui.spanview.CellSpan;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JTable;

/**
 * Табличное представление
 * {@link ComplexReportBulk}
 * <br/><br/>Цвета выделения ячеек с отчетами могут быть изменены при помощи соответствующих сеттеров.
 * <br/><br/>Типы представлений доступных в этом классе задаются при помощи констант:
 * <li>FULL - Табличное представление
 * <li>HEADER - представление спецификации
 * <li>VALUE - Представление остатков и продаж
 */
public class StockDaysView extends BulkBusinessObjectView implements ListView
{
    protected boolean needSort=false;
    public final static int FULL = 1;
    public final static int HEADER = 2;
    public final static int VALUE = 3;
    /**
     * Fixed at construction; init, getGroupTable, createSpans and the selection methods all branch
     * on it.
     */
    private int type = FULL;
    /**
     * Same defaults as StockDaysRenderer; copied into each renderer created in getGroupTable.
     */
    private Color stockReportBackground=Color.cyan;
    private Color editableStockReportBackground=Color.red;
    private Color editableStockReportForeground=Color.white;

    private Color socratReportBackground= Color.decode("#A4F097");
    private Color editableSocratReportBackground=Color.yellow;
    private Color editableSocratReportForeground=Color.black;

    private Color emptyBackground=Color.lightGray;
    public StockDaysView(AuForm container, int type)
    {
        this(container, type, false);
    }

    public StockDaysView(AuForm container, int type, boolean printable)
    {
        this(container, type, printable, true);
    }
    public StockDaysView(AuForm container,int type,boolean printable, boolean filterable)
    {
        super(container, false, printable, filterable);
        // Type must be stored before init runs, because init decides from it whether to add the
        // item columns.
        this.type = type;
        setNeedSort(false);
        init(false);
    }
 protected void buildTotalsDescriptor(TableModelDescriptor d)
 {
 }
 /**
  * For VALUE the shared descriptor stays empty, so its column count is 0 and every column of a
  * VALUE table counts as a day column in the selection methods.
  */
 protected void init(boolean isEditable)
 {
     if (type== HEADER || type == FULL)
     {
        getDescriptor().addColumn(new AuTableColumn("Код", ComplexReportItem.ItemSapCode_OA, 53), new StockDaysNameRenderer());
        getDescriptor().getTailColumn().setMultiLineDescription(50, true);
        getDescriptor().addColumn(new AuTableColumn("Сбыт. канал", ComplexReportItem.ItemDistributionChannel_OA, 30), new StockDaysNameRenderer());
        getDescriptor().addColumn(new AuTableColumn("Название", ComplexReportItem.ItemName_OA, 200));
     }
 }
    /**
     * For VALUE the bulk is stored and refreshed here instead of going through the superclass,
     * after each group's name is set to a single space; anything other than a ComplexReportBulk
     * then throws. HEADER and FULL delegate to the superclass.
     */
    public void setBusinessObject(BusinessObject bo)
    {
        if (type!= HEADER && type!=FULL)
        {
            if (bo instanceof ComplexReportBulk)
            {
                this.bulk = (ComplexReportBulk)bo;
                for (Object o : bulk.getGroups())
                {
                    ComplexReportGroup element = (ComplexReportGroup) o;
                    element.setName(" ");
                }
                refresh();
            }
            else
                throw new RuntimeException("Business Object is not an instance of [ComplexReportBulk]");
        }
        else
            super.setBusinessObject(bo);
    }
    /**
     * Clearing the cache first forces getGroupTable to rebuild every group table, picking up new
     * data, a new interval and changed colours.
     */
    public void refresh()
    {
        tablesCache.clear();
        super.refresh();
    }
    /**
     * Only successfully built tables are stored, so a group whose build failed is retried on the
     * next call.
     */
    private Map<Group, JTable> tablesCache=new Hashtable<Group,JTable>();
    protected JTable getGroupTable(Group group)
    {
        JTable table = tablesCache.get(group);
        if (table != null)
           return table;
        try
        {
            TableModelDescriptor des = null;
            StockDaysRenderer r;
            switch (type)
            {
                case FULL:
                    // FULL works on a copy so the day columns appended below never pile up in the
                    // shared descriptor across groups.
                    des = getDescriptor().makeCopy();
                    // falls through: FULL adds the day columns too
                case VALUE:
                    if (des == null)
                       des = new TableModelDescriptor();
                    // One renderer serves all day columns of this table.
                    r = new StockDaysRenderer(stockReportBackground, editableStockReportBackground, editableStockReportForeground,
                                              socratReportBackground,editableSocratReportBackground,editableSocratReportForeground,
                                              emptyBackground);
                    Interval interval =((ComplexReportBulk)getBusinessObject()).getInterval();
                    // Each day column is titled with its date in dd.MM.yyyy and has no accessor,
                    // which is how StockDaysTableModel recognises it and parses the date back;
                    // both sides must use the same pattern. A 7-day interval in FULL gives day
                    // columns 3 to 9 after the three item columns.
                    for (int i =0; i < interval.size(); i++)
                    {
                        des.addColumn(new AuTableColumn(interval.getDay(i).format("dd.MM.yyyy"), null, 100),r);
                        des.getTailColumn().setTooltip("Отчетный день: " + interval.getDay(i).format("dd.MM.yyyy"));
                    }
                break;
                case HEADER:
                    // HEADER adds no columns, so the shared descriptor is used directly.
                    des = getDescriptor();
            }
            StockDaysTableModel gtm = new StockDaysTableModel(group,des);
            ((ComplexReportBulk)getBusinessObject()).getInterval();
            // Spans are set on the model before the table that displays it is created.
            createSpans(group,gtm);
            table = new BulkGroupMultiSpanCellTable(this,gtm,des);
        } catch (Exception ex)
        {
          ex.printStackTrace();
          return null;
        }
        tablesCache.put(group,table);
        return table;
    }

 private void createSpans(Group group, StockDaysTableModel gtm)
 {
     if (type== HEADER || type == FULL)
     {
         CellSpan cellAtt = (CellSpan)gtm.getCellAttribute();
         for (int i=0; i<group.size(); i++)
         {
           ComplexReportItem item = (ComplexReportItem)group.getItem(i);
           // report type 1 not followed by a report of type 2 is combined on its own row
           if ( item.getItemType() == 3 && item.getReportType() == 1 && (i+1 >=group.size() || ((ComplexReportItem)group.getItem(i+1)).getReportType() != 2))
           { int[] cols = new int[] { 0, 0, 2 }; int[] rows = new int[] { i }; cellAtt.combine(rows, cols); };
           // report type 2 is combined together with the preceding row
           if ( item.getItemType() == 3 && item.getReportType() == 2)
           { int[] cols = new int[] { 0, 0, 2 }; int[] rows = new int[] { i-1,i };cellAtt.combine(rows, cols);  };
           // A type-0 item has its item columns merged on its own row.
           if ( item.getItemType() == 0)
           { int[] cols = new int[] { 0, 0, 2 }; int[] rows = new int[] { i };cellAtt.combine(rows, cols);  };
         }
     }
     if (type == VALUE)
     {
         CellSpan cellAttr = (CellSpan)gtm.getCellAttribute();
         for (int i=0; i<group.size(); i++)
         {
             ComplexReportItem item = (ComplexReportItem)group.getItem(i);
             // In VALUE tables a type-0 row spans every day column; with a 7-day interval cols
             // becomes {0, 1, 2, 3, 4, 5, 6}, starting at 0 because VALUE tables have no item
             // columns.
             if ( item.getItemType() == 0)
             {
                 Interval interval =((ComplexReportBulk)getBusinessObject()).getInterval();
                 int  numColumn = interval.size();
                 int[] cols = new int[numColumn];
                 for (int k = 0; k < numColumn; k++)
                    cols[k]=k;
                 int[] rows = new int[] { i };
                 cellAttr.combine(rows, cols);
             }
         }
     }
 }

    /**
     * Groups are scanned in bulk order, and each scan may build and cache that group's table; the
     * first table whose selection lies in a day column supplies the item.
     */
    public BusinessObject getSelectedObject()
    {
        if (type ==HEADER)
           return null;
        for (Object o : bulk.getGroups())
        {
            Group group = (Group) o;
            JTable groupTable = getGroupTable(group);
            int row = groupTable.getSelectedRow();
            int column = groupTable.getSelectedColumn();
            if (row <0 || column <getDescriptor().getColumnCount())
                continue;
            return group.getItem(row);
        }
        return null;
    }
    /**
     * The day index is the selected column minus the item column count; in FULL with three item
     * columns, selected column 5 gives interval day 2.
     */
    public AuDate getSelectedDate()
    {
        if (type ==HEADER)
            return null;
        for (Object o : bulk.getGroups())
        {
            Group group = (Group) o;
            JTable groupTable = getGroupTable(group);
            int row = groupTable.getSelectedRow();
            int column = groupTable.getSelectedColumn();
            if (row <0 || column <getDescriptor().getColumnCount())
                continue;
            return ((ComplexReportBulk)getBusinessObject()).getInterval().getDay(column-getDescriptor().getColumnCount()) ;
        }
        return null;
    }
    /**
     * Multiple selection is not supported; this always throws.
     */
    public BusinessObject[] getSelectedObjects()
    {
      throw new RuntimeException("Получение списка объетов не поддерживается");
    }

    /**
     * Colour setters affect only tables built after the next refresh clears the cache.
     */
    public void setStockReportBackground(Color stockReportBackground)
    {
        this.stockReportBackground = stockReportBackground;
    }

    public void setEditableStockReportBackground(Color editableStockReportBackground)
    {
        this.editableStockReportBackground = editableStockReportBackground;
    }

    public void setEditableStockReportForeground(Color editableStockReportForeground)
    {
        this.editableStockReportForeground = editableStockReportForeground;
    }

    public void setSocratReportBackground(Color socratReportBackground)
    {
        this.socratReportBackground = socratReportBackground;
    }

    public void setEditableSocratReportBackground(Color editableSocratReportBackground)
    {
        this.editableSocratReportBackground = editableSocratReportBackground;
    }

    public void setEditableSocratReportForeground(Color editableSocratReportForeground)
    {
        this.editableSocratReportForeground = editableSocratReportForeground;
    }

    public void setEmptyBackground(Color emptyBackground)
    {
        this.emptyBackground = emptyBackground;
    }
}

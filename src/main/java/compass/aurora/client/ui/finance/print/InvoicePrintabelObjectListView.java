/*
 * Shows a BusinessObjectList as a Swing table inside a panel, for the printable invoice sections.
 * Subclasses declare their columns on the shared descriptor in init(). Each setBusinessObjectList
 * stores the list and calls refresh(), which throws away the old table and builds a new one.
 * refresh() picks the print or the screen header renderer from the printable flag. The selection
 * methods treat table row i as list element i.
 */
package compass.aurora.client.ui.finance.print;

import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.renderers.AuIntegerRenderer;
import compass.aurora.client.ui.renderers.HeaderRenderer;
import compass.aurora.client.ui.renderers.PrintHeaderRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

import java.awt.BorderLayout;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

abstract class InvoicePrintabelObjectListView extends AuPanelView implements ListView
{

    protected BusinessObjectList    boList;
    protected TableModelDescriptor  descriptor = new TableModelDescriptor();
    /**
     * Stays null until the first refresh runs. Only getSelectedObject checks for null.
     */
    protected AuTable               jTable     = null;
    private String name;

    public InvoicePrintabelObjectListView()
    {
        // "NoName" becomes the table's component name in refresh().
        this("NoName");
    }

    public InvoicePrintabelObjectListView(String name)
    {
        this(name, false);
    }

    public InvoicePrintabelObjectListView(String name, boolean printable)
    {
        super(printable);
        // init() runs before name is assigned and before any subclass field initialisers, so
        // overrides should only fill the descriptor.
        init();
        setLayout(new BorderLayout());
        this.name = name;
    }

    public abstract void init();

    public TableModelDescriptor getDescriptor()
    {
        return descriptor;
    }

    public void refresh()
    {
        // Clears the old header and table so that repeated refreshes do not stack them.
        removeAll();

        try
        {
            // If building the table fails, the panel stays empty and jTable may hold an earlier or
            // partly configured table.
            UnionTableModel tm = new UnionTableModel(boList, descriptor);
            jTable = new AuTable(tm, descriptor);
            jTable.setName(name);
            // Contiguous multi-row selection is allowed, but getSelectedObject then returns null.
            jTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            jTable.setRowSelectionAllowed(true);
            jTable.setColumnSelectionAllowed(false);
            jTable.setAutoscrolls(true);
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            jTable.getTableHeader().setResizingAllowed(true);
            jTable.getTableHeader().setReorderingAllowed(false);

            if (isPrintable())
            {
                jTable.getTableHeader().setDefaultRenderer(new PrintHeaderRenderer());
            }
            else
            {
                jTable.getTableHeader().setDefaultRenderer(new HeaderRenderer());
            }

            jTable.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
            jTable.setDefaultRenderer(AuInteger.class, new AuIntegerRenderer());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }

        // The header must be added by hand because the table is not inside a JScrollPane, which
        // would normally show it.
        add(jTable.getTableHeader(), BorderLayout.NORTH);
        add(jTable, BorderLayout.CENTER);
        revalidate();
    }

    public AuTable getTable()
    {
        return jTable;
    }

    /**
     * @function Selects row in the table
     *           with the oid
     */
    public void setSelectedObject(OID id)
    {
        setSelectedObject(id.toInt());
    }

    public void setSelectedObject(int id)
    {
        // Returns early when exactly one row is selected and it already holds this oid. For
        // example, row 2 with oid 15 selected and id 15 does nothing. Otherwise the selection is
        // cleared and the rows are scanned in order.
        if ((1 == jTable.getSelectedRowCount()) && (id == ((BusinessObject)boList.get(jTable.getSelectedRow())).getOid().toInt()))
           return;
        jTable.clearSelection();

        for (int i = 0; i < boList.size(); i++)
        {
            BusinessObject bo = boList.getBO(i);
            if (id == bo.getOid().toInt())
            {
                // Replaces the selection with row i, the first match. If no row matches, the
                // selection stays cleared.
                jTable.changeSelection(i, 0, false, false);
                return;
            }
        }
    }

    public BusinessObject getSelectedObject()
    {
        if (null == jTable)
           return null;

        // Returns null when no row is selected or when several rows are.
        if (1 != jTable.getSelectedRowCount())
            return null;

        return (BusinessObject)boList.get(jTable.getSelectedRow());
    }

    public BusinessObject[] getSelectedObjects()
    {
        int[] array = jTable.getSelectedRows();
        // The array length equals the number of selected rows, so every index from getSelectedRows
        // fits.
        BusinessObject list[] = new BusinessObject[jTable.getSelectedRowCount()];
        for (int j = 0; j < array.length; j++)
        {
            list[j] = boList.getBO(array[j]);
        }
        return list;
    }

    public void setBusinessObject(BusinessObject bo)
    {
        // The object must itself be a BusinessObjectList, or the cast throws.
        setBusinessObjectList((BusinessObjectList)bo);
    }

	public BusinessObject getBusinessObject() 
    {
		return boList;
	}
   
    public void setBusinessObjectList(BusinessObjectList bolist)
    {
        boList = bolist;
        refresh();
    }
}

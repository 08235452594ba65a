/*
 * Panel holding a totals table for a report. setBusinessObject stores the report and calls
 * refresh, which rebuilds the column descriptor, empties the panel and adds a new table reading
 * the report's total properties. getMainTable hands that table to the form for focus and width
 * matching. updateBO does nothing and checkControls always returns true, so the view never writes
 * back.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.client.ui.BusinessObjectTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.renderers.AuDoublePresisionRenderer;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;

public class SocratReportTotalsView extends JPanel implements View
{
    private SocratReport     report     =    null; 
    private JTable           table      =    null;
    
    private TableModelDescriptor descriptor    =    null;
  
       
    public SocratReportTotalsView()
    {
        setLayout(new BorderLayout());
    }
    
    
    public void setBusinessObject(BusinessObject bo)
    {
        report = (SocratReport)bo;
        refresh();
    }
    
    public BusinessObject getBusinessObject()
    {
        return report;
    }

    
    /**
     * If building fails, the panel stays empty while the table field keeps its previous table, or
     * null on first use.
     */
    public void refresh()
    {
        rebuildMainTableDescriptor();
        removeAll();
        try
        {
            table = buildMainTable();
            add(table, BorderLayout.NORTH);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void updateBO()
    {
    }
    
    public boolean checkControls()
    {
        return true;
    }

    public JTable getMainTable()
    {
        return table;
    }
    
    /**
     * Mirrors the item view's eight columns. Two empty dummies and a labelled dummy 345 wide come
     * first, then five totals. The counts match, so makeSameAppearance can copy widths column by
     * column.
     */
    private void rebuildMainTableDescriptor()
    {
        descriptor = new TableModelDescriptor();        
        descriptor.addDummyColumn("");
        descriptor.addDummyColumn("");
        descriptor.addDummyColumn("Итого в отчете ", "Итого в отчете ", 345);
        descriptor.addColumn("", "TotalReportable", new AuDoublePresisionRenderer()); 
        descriptor.addColumn("", "TotalOwn", new AuDoublePresisionRenderer());         
        descriptor.addColumn("", "TotalClaimed", new AuDoublePresisionRenderer());
        descriptor.addColumn("", "TotalSales", new AuDoublePresisionRenderer());
        descriptor.addColumn("", "TotalMissedOpp", new AuDoublePresisionRenderer());
             
    }
    
    
    /**
     * Single selection for rows and columns, with cell selection switched off, keeps the totals
     * table inert to clicks.
     */
    public JTable buildMainTable() throws Exception
    {                      
        BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(), descriptor);                

        JTable table = new JTable(model, descriptor);
        
        table.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(false);
        return table;
    }
    
    
 
 
}

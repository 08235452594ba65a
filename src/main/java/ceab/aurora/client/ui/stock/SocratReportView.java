/*
 * Bulk table view of a report's item lines: code, item code and name, then five quantity columns.
 * Own and MissedOpp become editable when the view is editable. The descriptor is rebuilt from
 * scratch in init and before every refresh, so it always reflects the current isEditable.
 * buildTotalsDescriptor defines an eight-column totals layout of the same shape.
 * makeSameAppearance copies widths and styling from one table to another.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.NumberVerifier;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.VerifyingEditor;
import ceab.aurora.client.ui.renderers.AuDoublePresisionRenderer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SocratReportView extends BulkBusinessObjectView
{
    protected boolean isEditable = false;
  
    public SocratReportView(AuForm form, boolean isEditable)
    {
        this(form, isEditable, false);        
    }
    
    public SocratReportView(AuForm form, boolean isEditable, boolean printable)
    {
        super(form, isEditable, printable);
        this.isEditable = isEditable;
    }

    
    protected void buildTotalsDescriptor(TableModelDescriptor d) 
    {
        d.addDummyColumn("");
        d.addDummyColumn("");
        d.addDummyColumn(Glossary.get("glossary.total_by_group"));
        d.addColumn("", "TotalReportable", new AuDoublePresisionRenderer()); 
        d.addColumn("", "TotalOwn", new AuDoublePresisionRenderer());         
        d.addColumn("", "TotalClaimed", new AuDoublePresisionRenderer());
        d.addColumn("", "TotalSales", new AuDoublePresisionRenderer());
        d.addColumn("", "TotalMissedOpp", new AuDoublePresisionRenderer());
    }

    
    private Application getApplication()
    {
        return form.getPane().getApplication();
    }
    
    
    protected void init(boolean editable)
    {
        isEditable = editable;
        rebuildDescriptor();    
    }
    
    
    protected void rebuildDescriptor()
    {          
        // Removes column 0 until none remain, so rebuilding never stacks new columns onto old
        // ones.
        while (descriptor.getColumnCount() > 0)
        {
            TableColumn column = descriptor.getColumn(0);
            descriptor.removeColumn(column);        
        }        
        getDescriptor().addColumn("Код", "SapCode", false, 70);        
        getDescriptor().addColumn("RepItemCode", "RepItemCode", false, 50);
        getDescriptor().addColumn("Наименование", "Name", false, 250);
        // Reportable and Claimed are read-only. Own and MissedOpp follow isEditable, including
        // their renderers. Sales has an editor, but its editable flag is false.
        getDescriptor().addColumn("Подотчетный", "Reportable", false, 70, new AuDoublePresisionRenderer(), null); 
        getDescriptor().addColumn("Собственный", "Own", isEditable, 70, new AuDoublePresisionRenderer(isEditable), createNotNegativeEditor());         
        getDescriptor().addColumn("Претензионный", "Claimed", false, 70, new AuDoublePresisionRenderer(), null);
        getDescriptor().addColumn("Продажи", "Sales", false, 70, new AuDoublePresisionRenderer(), createNotNegativeEditor());
        getDescriptor().addColumn("Корректировка прогноза", "MissedOpp", isEditable, 70, new AuDoublePresisionRenderer(isEditable), createNotNegativeEditor());
    }

    /**
     * Accepts numbers from 0.0 up to Double.MAX_VALUE, so negative input is rejected.
     */
    private VerifyingEditor createNotNegativeEditor()
    {
        return new VerifyingEditor(getApplication(), new NumberVerifier(0.0, Double.MAX_VALUE, false), 1);
    }     
    
    /**
     * Rebuilding before the parent refresh makes the refreshed table use the current column set.
     */
    public void refresh()
    {
        rebuildDescriptor();
        super.refresh();
    }

    
    /**
     * Widths are copied only when counts match, each sample width becoming the client's preferred
     * width: eight against eight sets client column i to sample column i. Font, grid colour, row
     * height and selection modes are copied in every case.
     */
    protected void makeSameAppearance(JTable sample, JTable client)
    {
        int columnCount = sample.getColumnCount();
        if(columnCount==client.getColumnCount()){
            for(int i = 0; i < columnCount; i++){
                client.getColumnModel().getColumn(i).setPreferredWidth(sample.getColumnModel().getColumn(i).getWidth());
            }    
        }
        client.setFont(sample.getFont());
        client.setGridColor(sample.getGridColor());
        client.setRowHeight(sample.getRowHeight());
        client.getColumnModel().getSelectionModel().setSelectionMode(sample.getColumnModel().getSelectionModel().getSelectionMode());
        client.setSelectionMode(sample.getSelectionModel().getSelectionMode());        
    }
    
}

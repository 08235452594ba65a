/*
 * A bulk table of a Socrat report's item lines: code, item code, name and five quantity columns.
 * When the view is editable, Own and MissedOpp accept edits through editors that reject negative
 * numbers. The descriptor is rebuilt from scratch on init and before every refresh, so the
 * editable flag current at that moment decides which columns can be changed. The class also
 * defines the per-group totals row and can copy one table's look and column widths onto another.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.NumberVerifier;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.VerifyingEditor;
import compass.aurora.client.ui.renderers.AuDoublePresisionRenderer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SocratReportView extends BulkBusinessObjectView{

    protected boolean isEditable = false;

    public SocratReportView(AuForm form, boolean isEditable) {
        this(form, isEditable,false);
    }

    public SocratReportView(AuForm form, boolean isEditable, boolean printable){
        super(form, isEditable,printable);
        this.isEditable = isEditable;
    }

    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
        d.addDummyColumn("");
        d.addDummyColumn("");
        d.addDummyColumn(Glossary.get("glossary.total_by_group"));

        d.addColumn("", "TotalReportable", new AuDoublePresisionRenderer());
        d.addColumn("", "TotalOwn", new AuDoublePresisionRenderer());
        d.addColumn("", "TotalClaimed", new AuDoublePresisionRenderer());
        d.addColumn("", "TotalSales", new AuDoublePresisionRenderer());
        d.addColumn("", "TotalMissedOpp", new AuDoublePresisionRenderer());
    }

    private Application getApplication(){
        return form.getPane().getApplication();
    }

    @Override
    protected void init(boolean editable) {
        // Sets the flag before rebuilding, because rebuildDescriptor reads it to choose
        // editability and renderers.
        isEditable = editable;
        rebuildDescriptor();
    }

    protected void rebuildDescriptor() {

        // Always removes column 0 until none are left, so repeated rebuilds never duplicate
        // columns.
        while (descriptor.getColumnCount() > 0) {
            TableColumn column = descriptor.getColumn(0);
            descriptor.removeColumn(column);
        }

        getDescriptor().addColumn("Код","SapCode",false,70);
        getDescriptor().addColumn("RepItemCode","RepItemCode",false,50);
        getDescriptor().addColumn("Наименование", "Name", false, 250);
        getDescriptor().addColumn("Подотчетный", "Reportable", false, 70, new AuDoublePresisionRenderer(), null);
        // Both the editable flag and the renderer take isEditable, so the cell's look follows
        // whether it can be changed.
        getDescriptor().addColumn("Собственный", "Own", isEditable, 70, new AuDoublePresisionRenderer(isEditable),
                createNotNegativeEditor());
        getDescriptor().addColumn("Претензионный", "Claimed", false, 70, new AuDoublePresisionRenderer(), null);
        getDescriptor().addColumn("Продажи", "Sales", false, 70, new AuDoublePresisionRenderer(), createNotNegativeEditor());
        getDescriptor().addColumn("Корректировка прогноза", "MissedOpp", isEditable, 70,
                new AuDoublePresisionRenderer(isEditable), createNotNegativeEditor());
    }

    private VerifyingEditor createNotNegativeEditor(){
        // Each call builds a new editor that accepts numbers from 0 to Double.MAX_VALUE, so
        // columns do not share editor state.
        return new VerifyingEditor(getApplication(), new NumberVerifier(0, Double.MAX_VALUE, false), 1);
    }

    @Override
    public void refresh() {
        // Columns are rebuilt before the parent refresh fills the table, so a changed isEditable
        // shows up immediately.
        rebuildDescriptor();
        super.refresh();
    }

    protected void makeSameAppearance(JTable sample, JTable client) {
        int columnCount = sample.getColumnCount();
        // Widths are copied by index only when both tables have the same column count. For
        // example, a sample column 3 that is 70 wide gives the client's column 3 a preferred width
        // of 70. Font, grid colour, row height and selection modes are copied in any case.
        if (columnCount == client.getColumnCount()) {
            for (int i = 0; i < columnCount; i++) {
                client.getColumnModel().getColumn(i).setPreferredWidth(
                        sample.getColumnModel().getColumn(i).getWidth());
            }
        }
        client.setFont(sample.getFont());
        client.setGridColor(sample.getGridColor());
        client.setRowHeight( sample.getRowHeight() );
        client.getColumnModel().getSelectionModel().setSelectionMode(sample.getColumnModel().getSelectionModel().getSelectionMode());
        client.setSelectionMode(sample.getSelectionModel().getSelectionMode());
    }
}

/*
 * Editable table of a distributor's delivery addresses. init declares nine columns in order: SAP
 * code, plant, name, activity flag, transit time, create, activate and finish dates, and time
 * zone. Every column except transit time gets a "not active" renderer that is given the activity
 * column's title. Transit time is the one column with an editor, which carries an integer
 * verifier. createTable supplies a MultiLineAuTable, and both renderTable and refresh depend on
 * that subclass.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Address;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.renderers.NotActiveBooleanRenderer;
import compass.aurora.client.ui.table.AuIntegerInputVerifier;
import compass.aurora.client.ui.table.MultiLineAuTable;
import compass.aurora.client.ui.table.renderers.NotActiveTextRenderer;
import compass.aurora.client.ui.util.AuIntegerComparator;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableRowSorter;

public class AddressListView extends AuObjectListView {

public AddressListView() {
    super("addressList");
}

@Override
public void init() {
    // Equal to the activity column's title and passed to every renderer, so each renderer is tied
    // to that column.
    String meaningColumn = Glossary.get("glossary.address.on");
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.sapcode"), Address.SapCode_OA, 30),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.plant_title"), Address.PlantName_OA, 135),
            new NotActiveTextRenderer(true, meaningColumn));
    // getTailColumn is the column just added, so this makes the plant-name column multi-line; the
    // next such call does the same for the address name.
    getDescriptor().getTailColumn().setMultiLineDescription(30, true);
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.name"), Address.Name_OA, 210),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().getTailColumn().setMultiLineDescription(41, true);
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.on"), Address.Activity_OA, 15),
            new NotActiveBooleanRenderer(meaningColumn));
    getDescriptor().getTailColumn().getCellRenderer();
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.transit_time"), Address.TransitTime_OA, 30), true);
    AuValueEditor editor = new AuValueEditor();
    editor.setVerifier(
            new AuIntegerInputVerifier(Glossary.get("glossary.error.incorrect.transittime")));
    getDescriptor().getTailColumn().setCellEditor(editor);
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.create_date"), Address.CreateDate_OA, 40),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.activate_date"), Address.ActivateDate_OA, 40),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.finish_date"), Address.FinishDate_OA, 40),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.timezone"), Address.TimeZoneName_OA, 20),
            new NotActiveTextRenderer(true, meaningColumn));
}

@Override
protected void renderTable(AuTable table) {
    super.renderTable(table);
    // define comparator for column transittime
    TableRowSorter sorter = (TableRowSorter)table.getRowSorter();
    // Index 4 is the transit-time column, the fifth column added in init, so reordering the
    // columns there means changing this index. The cast assumes super.renderTable installed a
    // TableRowSorter.
    sorter.setComparator(4, new AuIntegerComparator());

    // Column widths come from init, so header resizing by the user is turned off.
    table.getTableHeader().setResizingAllowed(false);
    table.setAutoscrolls(true);
}

@Override
protected AuTable createTable(UnionTableModel tm, TableModelDescriptor descriptor) {
    // Must stay a MultiLineAuTable, because refresh casts getTable to this type.
    return new MultiLineAuTable(tm, descriptor);
}

@Override
public void refresh() {
    super.refresh();
    ((MultiLineAuTable)getTable()).resizeRows();
}

}

/*
 * Table of a distributor's legal addresses. It has the same columns as the delivery address table
 * except transit time, so eight columns with no editor and no custom sorter. Text and boolean
 * renderers are given the activity column's title. A MultiLineAuTable shows the plant and name
 * columns on several lines, and its rows are resized after each refresh.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Address;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.renderers.NotActiveBooleanRenderer;
import compass.aurora.client.ui.table.MultiLineAuTable;
import compass.aurora.client.ui.table.renderers.NotActiveTextRenderer;

import core.aurora.client.ui.AuTableColumn;

public class LegalAddressView extends AuObjectListView {

public LegalAddressView() {
    // The list key passed to super differs from the delivery address view's key.
    super("legalAddressList");
}

@Override
public void init() {
    String meaningColumn = Glossary.get("glossary.address.on");
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.sapcode"), Address.SapCode_OA, 30),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.plant_title"), Address.PlantName_OA, 135),
            new NotActiveTextRenderer(true, meaningColumn));
    // Makes the plant-name column, the column just added, multi-line; the address name column is
    // treated the same way below.
    getDescriptor().getTailColumn().setMultiLineDescription(30, true);
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.name"), Address.Name_OA, 210),
            new NotActiveTextRenderer(true, meaningColumn));
    getDescriptor().getTailColumn().setMultiLineDescription(41, true);
    getDescriptor().addColumn(
            new AuTableColumn(Glossary.get("glossary.address.on"), Address.Activity_OA, 15),
            new NotActiveBooleanRenderer(meaningColumn));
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
            new AuTableColumn(Glossary.get("glossary.address.timezone"), Address.TimeZoneName_OA, 30),
            new NotActiveTextRenderer(true, meaningColumn));
}

@Override
protected void renderTable(AuTable table) {
    super.renderTable(table);

    // Widths are set in init, so users cannot resize columns.
    table.getTableHeader().setResizingAllowed(false);
    table.setAutoscrolls(true);
}

@Override
protected AuTable createTable(UnionTableModel tm, TableModelDescriptor descriptor) {
    return new MultiLineAuTable(tm, descriptor);
}

@Override
public void refresh() {
    // The cast relies on createTable returning a MultiLineAuTable; rows are resized after the base
    // refresh to fit the multi-line cells.
    super.refresh();
    ((MultiLineAuTable)getTable()).resizeRows();
}

}

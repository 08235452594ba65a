/*
 * A table of addresses with SAP code, plant, name, activity flag, three dates and time zone, each
 * column drawn by a renderer that carries the activity tooltip. Unlike AddressListView, it has no
 * transit time column, no cell editor and no custom comparator, and its time zone column is 30
 * wide instead of 20. It uses a MultiLineAuTable and resizes rows after each refresh.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Address;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UnionTableModel;
import ceab.aurora.client.ui.renderers.NotActiveBooleanRenderer;
import ceab.aurora.client.ui.table.MultiLineAuTable;
import ceab.aurora.client.ui.table.renderers.NotActiveTextRenderer;

import core.aurora.client.ui.AuTableColumn;

public class LegalAddressView extends AuObjectListView {

	public LegalAddressView() {
		super("legalAddressList");
	}

	@Override
	public void init() {
		// The tooltip text is the same glossary entry as the activity column's header.
		String notActiveTip = Glossary.get("glossary.address.on");
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.sapcode"), Address.SapCode_OA, 30), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant_title"), Address.PlantName_OA, 135), 
				new NotActiveTextRenderer(true, notActiveTip));
		// Each multi-line setting, 30 for plant and 41 for name, applies to the column added just
		// before it.
		getDescriptor().getTailColumn().setMultiLineDescription(30, true);
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), Address.Name_OA, 210), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().getTailColumn().setMultiLineDescription(41, true);
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.on"), Address.Activity_OA, 15), 
				new NotActiveBooleanRenderer(notActiveTip));
						
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.create_date"), Address.CreateDate_OA, 40), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.activate_date"), Address.ActivateDate_OA, 40), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.finish_date"), Address.FinishDate_OA, 40), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.timezone"), Address.TimeZoneName_OA, 30), 
				new NotActiveTextRenderer(true, notActiveTip));
		
	}

	@Override
	protected void renderTable(AuTable table){
		// No comparator is set here, so every column keeps the sorting the parent provides.
		super.renderTable(table);
		table.getTableHeader().setResizingAllowed(false);
		table.setAutoscrolls(true);
	}
	
	@Override	
	protected AuTable createTable(UnionTableModel tableModel, TableModelDescriptor tableModelDescriptor) {
		// Returning the multi-line table is what allows the cast in refresh.
		return new MultiLineAuTable(tableModel, tableModelDescriptor);
	}
	
	@Override
	public void refresh() {
		// Rows are resized after the parent refresh so that their heights follow the current
		// contents.
		super.refresh();
		((MultiLineAuTable)getTable()).resizeRows();
	}

}

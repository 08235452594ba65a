/*
 * A table of a distributor's addresses with SAP code, plant, name, activity flag, transit time,
 * three dates and time zone. Every column except transit time gets a renderer built with the
 * activity tooltip; transit time instead gets an editor with an integer verifier. The table is a
 * MultiLineAuTable, the plant and name columns get multi-line settings, and rows are resized after
 * each refresh.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Address;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UnionTableModel;
import ceab.aurora.client.ui.renderers.NotActiveBooleanRenderer;
import ceab.aurora.client.ui.table.AuIntegerInputVerifier;
import ceab.aurora.client.ui.table.MultiLineAuTable;
import ceab.aurora.client.ui.table.renderers.NotActiveTextRenderer;
import ceab.aurora.client.ui.util.AuIntegerComparator;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableRowSorter;

public class AddressListView extends AuObjectListView {

	public AddressListView() {
		super("addressList");
	}

	@Override
	public void init() {
		// The tooltip text is the same glossary entry as the activity column's header.
		String notActiveTip = Glossary.get("glossary.address.on");
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.sapcode"), Address.SapCode_OA, 30), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant_title"), Address.PlantName_OA, 135), 
				new NotActiveTextRenderer(true, notActiveTip));
		// getTailColumn is called straight after each addColumn, so every setting applies to the
		// column just added; moving these lines would move the setting.
		getDescriptor().getTailColumn().setMultiLineDescription(30, true);
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), Address.Name_OA, 210), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().getTailColumn().setMultiLineDescription(41, true);
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.on"), Address.Activity_OA, 15), 
				new NotActiveBooleanRenderer(notActiveTip));
		
		getDescriptor().getTailColumn().getCellRenderer();
		
		// Transit time is column index 4 counting from zero (0 SAP code, 1 plant, 2 name, 3
		// activity), and renderTable's comparator depends on that position.
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.transit_time"), Address.TransitTime_OA, 30), true);
		// Entries for this column are checked by an integer verifier that reports the
		// incorrect-transit-time message from the Glossary.
		AuValueEditor auValueEditor = new AuValueEditor();
		auValueEditor.setVerifier(new AuIntegerInputVerifier(Glossary.get("glossary.error.incorrect.transittime")));
		getDescriptor().getTailColumn().setCellEditor(auValueEditor);
		
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.create_date"), Address.CreateDate_OA, 40), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.activate_date"), Address.ActivateDate_OA, 40), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.finish_date"), Address.FinishDate_OA, 40), 
				new NotActiveTextRenderer(true, notActiveTip));
		getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.timezone"), Address.TimeZoneName_OA, 20), 
				new NotActiveTextRenderer(true, notActiveTip));
		
	}

	@Override
	protected void renderTable(AuTable table){
		super.renderTable(table);
		TableRowSorter<?> sorter = (TableRowSorter<?>) table.getRowSorter();
		// The hard-coded index 4 sorts transit time as integers; adding a column before it would
		// give integer sorting to the wrong column. The cast requires the parent to have installed
		// a TableRowSorter.
		sorter.setComparator(4, new AuIntegerComparator());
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

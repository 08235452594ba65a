/*
 * Builds the column set for an editable truck-type table: a selection check-box column, then name,
 * pallets, weight and volume columns. Each column pairs a glossary header with an ObjectAccessor
 * that reads and writes one property of the row object. Each column then gets a renderer, an
 * editor whose input verifier is set to throw, and search metadata. The numeric setters receive
 * the edited cell as a String and convert it to the model's type. Columns are registered in the
 * order shown.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchResultsDataType;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.PlainNumberTableCellEditor;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

/**
 * Descriptor class for MasterDataTruckType list.
 */
public class MasterDataTruckTypeModelDescriptor extends TableModelDescriptor {

	/**
	 * Constructor.
	 * @param descriptorName descriptor name
	 */
	public MasterDataTruckTypeModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Check box column
		AuTableColumn col;
		// The selection column has an empty header, and its accessor casts the row to
		// SelectionElement while every other column casts it to MasterDataTruckTypeModel. Each row
		// object must satisfy both casts, or reading or writing a cell throws ClassCastException.
		col =
			new AuTableColumn(
				"",
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						SelectionElement elt = (SelectionElement) obj;
						return elt.isSelection();
					}

					public void setValue(Object obj, Object value) throws Exception {
						SelectionElement elt = (SelectionElement) obj;
						elt.setSelection((Boolean) value);
					}
				},
			25);
		// Minimum and maximum are both pinned to the 25 given to the constructor, so the check-box
		// column keeps exactly that width.
		col.setMaxWidth(25);
		col.setMinWidth(25);
		this.addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		
		col =
			new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						return asg.getTruckTypeName();
					}
					public void setValue(Object obj, Object value) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						asg.setTruckTypeName((String) value);
					}
				});
		
		UnselectableTableCellEditor editor = new UnselectableTableCellEditor();
		// The verifier gets the same glossary label used as the column header. The throw-exception
		// flag is switched on here and on each numeric verifier below.
		AuStringInputVerifier verifier = new AuStringInputVerifier(100, Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME), false);
		verifier.setThrowException(true);
		editor.setVerifier(verifier);		
		this.addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editor);	
		col.setSearchKey("trucktypename");
		// Name search accepts only '=', while the numeric columns take NUMERIC_DEFAULT_OPERATORS
		// plus a custom filter.
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
		// Every column except the selection column is marked non-checkable.
		col.setCheckable(false);
		
		col =
			new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_PALLETS),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						return asg.getPallets();
					}
					public void setValue(Object obj, Object value) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						// An empty string is ignored, so clearing the cell keeps the previous
						// pallet count. Any other text goes through Integer.parseInt, which throws
						// NumberFormatException for text such as "12.5" or "1 000".
						if(!((String)value).equals("")){
							asg.setPallets(Integer.parseInt((String) value));
						}
					}
				});	
		col.setSearchKey("pallets");
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setCustomFilter().setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS).build());
		// The editor variable is declared as UnselectableTableCellEditor, so this assignment
		// compiles only because PlainNumberTableCellEditor is a subtype. The same variable is
		// reused for the weight and volume editors.
		editor = new PlainNumberTableCellEditor();
		AuIntegerInputVerifier verifier2 = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_PALLETS), true);
		verifier2.setThrowException(true);
		editor.setVerifier(verifier2);		
		this.addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editor);	
		col.setCheckable(false);
		
		col =
			new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_WEIGHT),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						return asg.getWeight();
					}
					public void setValue(Object obj, Object value) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						// As with pallets, empty text keeps the old weight; any other text is
						// wrapped in a new AuWeight.
						if(!((String)value).equals("")){
							asg.setWeight(new AuWeight((String) value));
						}
					}
				});
		col.setSearchKey("weight");
		// Weight and volume both search as DOUBLE, but only weight tags its results with the
		// WEIGHT results type; volume uses DOUBLE.
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.DOUBLE).setCustomFilter().setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS).setSearchResultsDataType(SearchResultsDataType.WEIGHT).build());
		editor = new PlainNumberTableCellEditor();
		AuDoubleInputVerifier verifier3 = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_WEIGHT), true);
		verifier3.setThrowException(true);
		editor.setVerifier(verifier3);		
		this.addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editor);
		col.setCheckable(false);
		
		col =
			new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_VOLUME),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						return asg.getVolume();
					}
					public void setValue(Object obj, Object value) throws Exception {
						MasterDataTruckTypeModel asg = (MasterDataTruckTypeModel) obj;
						// Empty text leaves the old volume in place; otherwise an AuDouble is
						// constructed from the text.
						if(!((String)value).equals("")){
							asg.setVolume(new AuDouble((String)value));
						}
					}
				});
		col.setSearchKey("volume");
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.DOUBLE).setCustomFilter().setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS).setSearchResultsDataType(SearchResultsDataType.DOUBLE).build());
		editor = new PlainNumberTableCellEditor();
		AuDoubleInputVerifier verifier4 = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_VOLUME), true);
		verifier4.setThrowException(true);
		editor.setVerifier(verifier4);		
		this.addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editor);
		col.setCheckable(false);
		
	}

}

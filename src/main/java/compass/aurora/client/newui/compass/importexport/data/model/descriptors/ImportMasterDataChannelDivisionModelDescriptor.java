/*
 * Defines the import grid for channel/division master data, where each row is an ImportDataModel
 * wrapping a MasterDataChannelDivisionModel. Three columns are registered in order: channel,
 * division and an error-message column. The two data columns read and write through anonymous
 * ObjectAccessors that unwrap the inner model. Each has its own UnselectableTableCellEditor with a
 * field-specific input verifier, plus search metadata that limits searching to string equality.
 * The errors column reads the wrapper itself.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuChannelInputVerifier;
import compass.aurora.client.newui.AuDivisionInputVerifier;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ImportMasterDataChannelDivisionModelDescriptor extends TableModelDescriptor {

	public ImportMasterDataChannelDivisionModelDescriptor(String name) {
		super(name);

		AuTableColumn col;

		//*** CHANNEL ***
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_CHANNEL), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				// Both casts assume every row is an ImportDataModel whose getModel() returns a
				// MasterDataChannelDivisionModel; any other row or model type fails here with
				// ClassCastException, and the division accessors below make the same assumption.
				return ((MasterDataChannelDivisionModel) ((ImportDataModel) model).getModel()).getChannel();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataChannelDivisionModel) ((ImportDataModel) model).getModel()).setChannel((String) value);
			}
		});

		AuChannelInputVerifier verifierChannel = new AuChannelInputVerifier();
		UnselectableTableCellEditor editorChannel = new UnselectableTableCellEditor();
		// The verifier is attached to an editor created for this column alone, so channel and
		// division each get a separate editor; no setThrowException call is made on these
		// verifiers, unlike those in the plant and repcode descriptors.
		editorChannel.setVerifier(verifierChannel);

		col.setSearchKey("Channel");
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());

		// Data columns are registered with true, while the Errors column below passes false;
		// setCheckable is applied to the column only after it has been added.
		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorChannel);
		col.setCheckable(false);

		//*** DIVISION ***
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_DIVISION), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ((MasterDataChannelDivisionModel) ((ImportDataModel) model).getModel()).getDivision();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataChannelDivisionModel) ((ImportDataModel) model).getModel()).setDivision((String) value);
			}
		});

		AuDivisionInputVerifier verifierDivision = new AuDivisionInputVerifier();
		UnselectableTableCellEditor editorDivision = new UnselectableTableCellEditor();
		editorDivision.setVerifier(verifierDivision);

		col.setSearchKey("Division");
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());

		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorDivision);
		col.setCheckable(false);

		//*** Error Message ***
		col = new AuTableColumn("Errors", new ObjectAccessor() {

			@Override
			public Object getValue(Object model) throws Exception {
				// Error text is held on the ImportDataModel wrapper rather than on the inner
				// master-data model, so this accessor works whatever model the row wraps.
				return ((ImportDataModel) model).getErrorMessage();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((ImportDataModel) model).setErrorMessage((String) value);
			}

		});

		addColumn(col, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
		col.setFilterHeaderEnabled(false);

	}

}

/*
 * Builds the import grid for plant master data, where rows are ImportDataModel wrappers around a
 * MasterDataPlantModel, shown as a plant column followed by an error-message column. The plant
 * accessor unwraps the inner model to read and write the plant text. Edits go through an
 * UnselectableTableCellEditor guarded by an AuStringInputVerifier, which is labelled with the same
 * glossary text as the column header.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ImportMasterDataPlantModelDescriptor extends TableModelDescriptor {

	public ImportMasterDataPlantModelDescriptor(String name) {
		super(name);

		AuTableColumn col;

		//*** PLANT ***
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANTFORM_MASTERDATAPLANTMODEL_PLANT), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ((MasterDataPlantModel) ((ImportDataModel) model).getModel()).getPlant();
			}

			// Writes cast the edited value to String and store it on the inner plant model; a
			// value of any other type fails with ClassCastException.
			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataPlantModel) ((ImportDataModel) model).getModel()).setPlant((String) value);
			}
		});

		AuStringInputVerifier verifierPlant = new AuStringInputVerifier(10, Glossary.get(Glossary.DESCR_MASTERDATAPLANTFORM_MASTERDATAPLANTMODEL_PLANT));
		UnselectableTableCellEditor editorPlant = new UnselectableTableCellEditor();
		// The verifier is switched to throwing mode before it is attached to the editor; the
		// channel and division verifiers in the channel/division descriptor are not.
		verifierPlant.setThrowException(true);
		editorPlant.setVerifier(verifierPlant);

		col.setSearchKey("Plant");
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());

		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorPlant);
		col.setCheckable(false);

		//*** Error Message ***
		col = new AuTableColumn("Errors", new ObjectAccessor() {

			@Override
			public Object getValue(Object model) throws Exception {
				return ((ImportDataModel) model).getErrorMessage();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((ImportDataModel) model).setErrorMessage((String) value);
			}

		});

		// The Errors column is added with false and a plain editor that has no verifier, and its
		// filter header is disabled only after it has been added.
		addColumn(col, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
		col.setFilterHeaderEnabled(false);

	}

}

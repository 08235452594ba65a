/*
 * Lays out the import grid for repcode master data, where each row is an ImportDataModel wrapping
 * a MasterDataRepcodeImpExpModel. Seven data columns are registered in order (repcode, repcode
 * name, channel, gross weight, cases per layer, cases per pallet and volume), followed by an
 * error-message column. Every data column writes the edited value back as a String, while some
 * reads convert for display: weight and volume are wrapped in AuWeight and AuDouble, and the two
 * case counts go through intOrText. The channel column edits through a combo box whose choices
 * come from the key set of channelDivisionList, a map that callers reach through
 * getChannelDivisionList.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuRepcodeInputVerifier;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataRepcodeImpExpModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchResultsDataType;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;

public class ImportMasterDataRepcodeModelDescriptor extends TableModelDescriptor {

	/**
	 * A raw TreeMap, so its keys are kept in sorted order and keySet() is a view backed by the
	 * map; it is empty when the channel editor is built below, and nothing in this class adds
	 * entries.
	 */
	private Map channelDivisionList = new TreeMap();

	public ImportMasterDataRepcodeModelDescriptor(String name) {
		super(name);

		AuTableColumn col;

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODE
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODE), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				// The cast chain assumes the row wraps a MasterDataRepcodeImpExpModel; any other
				// wrapped model fails with ClassCastException, and every accessor in this class
				// makes the same assumption.
				return ((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getRepcode();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setRepcode((String) value);
			}
		});

		UnselectableTableCellEditor editorRepcode = new UnselectableTableCellEditor();
		AuRepcodeInputVerifier repCodeVerf = new AuRepcodeInputVerifier();
		// Throwing mode is enabled before the verifier is handed to the editor; the repcode-name
		// verifier gets the same treatment, but the numeric verifiers below do not.
		repCodeVerf.setThrowException(true);
		editorRepcode.setVerifier(repCodeVerf);

		col.setSearchKey("Repcode");
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());

		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorRepcode);
		col.setCheckable(false);

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getRepcodeName();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setRepcodeName((String) value);
			}
		});


		AuStringInputVerifier verifierRepcodeName = new AuStringInputVerifier(50, Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME));
		UnselectableTableCellEditor editorRepcodeName = new UnselectableTableCellEditor();
		verifierRepcodeName.setThrowException(true);
		editorRepcodeName.setVerifier(verifierRepcodeName);

		col.setSearchKey("RepcodeName");
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorRepcodeName);
		col.setCheckable(false);
		col.setFilterHeaderEnabled(false);

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CHANNEL
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CHANNEL), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getCompassChannelDivisionBOChannel();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setCompassChannelDivisionBOChannel((String) value);
			}
		});

		// The choices are channelDivisionList.keySet(), a view in key order taken from a map that
		// is still empty at this point; this is the only data column with no input verifier.
		ComboBoxTableCellEditor  editorChannel = new ComboBoxTableCellEditor(new JComboBox(), channelDivisionList.keySet());
		col.setSearchKey("Channel");
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorChannel);
		col.setCheckable(false);

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				// Reads wrap the stored gross weight in an AuWeight for display, but the setter
				// casts the edited value to String, so an AuWeight or any other non-String value
				// coming back fails with ClassCastException.
				return new AuWeight(((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getGrossWeight());
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setGrossWeight((String) value);
			}
		});

		UnselectableTableCellEditor editorGrossWeight = new UnselectableTableCellEditor();
		AuDoubleInputVerifier verifierGrossWeight = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT), true);
		editorGrossWeight.setVerifier(verifierGrossWeight);

		col.setSearchKey("GrossWeight");
		// No search operators are set here, unlike the string and integer columns, which restrict
		// search to "="; the search data type is DOUBLE while the results type is WEIGHT.
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.DOUBLE).setSearchResultsDataType(SearchResultsDataType.WEIGHT).build());
		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorGrossWeight);
		col.setCheckable(false);
		col.setFilterHeaderEnabled(false);

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER), new ObjectAccessor() {

			@Override
			public Object getValue(Object model) throws Exception {
				// Through intOrText, a count that parses, such as "24", displays as the Integer
				// 24, while imported text such as "24 cases" stays visible as the raw string
				// instead of failing the read.
				return intOrText(((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getCasePerLayer());
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setCasePerLayer((String) value);
			}

		});

		UnselectableTableCellEditor editorCasePerLayer = new UnselectableTableCellEditor();
		AuIntegerInputVerifier verifierCasePerLayer = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER), true);
		editorCasePerLayer.setVerifier(verifierCasePerLayer);

		col.setSearchKey("CasePerLayer");
		// Mass change is enabled only on the two case-count columns of this descriptor.
		col.setMassChangeEnabled(true);
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setOperators("=").build());

		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorCasePerLayer);
		col.setCheckable(false);

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET), new ObjectAccessor() {

			@Override
			public Object getValue(Object model) throws Exception {
				return intOrText(((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getCasePerPallet());
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setCasePerPallet((String) value);
			}

		});

		UnselectableTableCellEditor editorCasePerPallet = new UnselectableTableCellEditor();
		AuIntegerInputVerifier verifierCasePerPallet = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET), true);
		editorCasePerPallet.setVerifier(verifierCasePerPallet);

		col.setSearchKey("CasePerPallet");
		col.setMassChangeEnabled(true);
		col.setFilterHeaderEnabled(false);
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setOperators("=").build());
		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), editorCasePerPallet);
		col.setCheckable(false);

		// $DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME
		col = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME), new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				// As with gross weight, the read wraps the volume in an AuDouble while writes go
				// back as a String; the search results type here is DOUBLE rather than WEIGHT.
				return new AuDouble(((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).getVolume());
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				((MasterDataRepcodeImpExpModel) ((ImportDataModel) model).getModel()).setVolume((String) value);
			}
		});

		UnselectableTableCellEditor EditorVolume = new UnselectableTableCellEditor();
		AuDoubleInputVerifier verifierVolume = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME), true);
		EditorVolume.setVerifier(verifierVolume);

		col.setSearchKey("Volume");
		col.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.DOUBLE).setSearchResultsDataType(SearchResultsDataType.DOUBLE).build());
		addColumn(col, true, new UnselectableEditableGridWidgetCellRenderer(), EditorVolume);
		col.setCheckable(false);
		col.setFilterHeaderEnabled(false);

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

		// Added with false and an editor without a verifier, as in the other import descriptors;
		// it shows whatever text setErrorMessage last stored on the wrapper.
		addColumn(col, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
		col.setFilterHeaderEnabled(false);
	}
	
	/**
	 * Returns the text as an Integer when it parses as one; a null, empty or non-integer text is
	 * returned as stored so that the row can still be displayed and corrected. For example, "12"
	 * gives 12, and "12.5" gives the text 12.5.
	 */
	private static Object intOrText(String text) {
		try {
			// parseInt also rejects values outside the int range and surrounding spaces, so
			// "2147483648" and " 12" both throw and come back as the original text; a null text
			// throws NumberFormatException as well, so null comes back as null.
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/**
	 * Returns the map instance itself, not a copy; entries put into it change the key-set view
	 * that was passed to the channel combo editor.
	 */
	public Map getChannelDivisionList() {
		return channelDivisionList;
	}
}

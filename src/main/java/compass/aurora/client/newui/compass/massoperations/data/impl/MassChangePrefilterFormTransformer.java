/*
 * Feeds the mass-change form from the parent grid's columns. init walks the parent's column
 * descriptor, makes one MassChangeModel per mass-change-enabled column with a starting value
 * chosen by data type, and records each column by header. makeDatasource registers up to three
 * datasources by name: the single model being edited, the list of all models, and a list of string
 * choices. refresh loads a model, sets its value editor from the value's type and, for combo
 * columns, rebuilds the string choices; it can also copy a picked string back into the current
 * model. init must run before refresh, which reads the list and map it fills.
 */
package compass.aurora.client.newui.compass.massoperations.data.impl;

import compass.aurora.business.MassChangeBO;
import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.AuIntegerInputVerifier;
import compass.aurora.client.newui.compass.massoperations.data.model.MassChangeModel;
import compass.aurora.client.newui.compass.massoperations.data.model.MassoperationsModelDescriptorsFactory;
import compass.aurora.client.newui.compass.massoperations.data.model.pojodescriptors.POJOMassChangeModelDescriptor;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.StringModel;
import compass.aurora.client.newui.data.model.StringModelList;
import compass.aurora.client.newui.widget.AuItemSelection;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MassChangePrefilterFormTransformer extends AbstractTransformer {
	TableModelDescriptor parentFormTableModelDescriptor;

	/**
	 * One model per mass-change-enabled column, in column order, with ids 0, 1, 2 and onward.
	 */
	List<MassChangeModel> massChangeModelList;
	/**
	 * Parent columns keyed by header text; a later column with the same header replaces an earlier
	 * one.
	 */
	Map<String/* column header */, AuTableColumn> parentColumns = new HashMap<>();
	/**
	 * Choices for the current combo column, cleared and refilled on each refresh of a model whose
	 * column uses a combo editor.
	 */
	StringModelList stringModelList;

	public MassChangePrefilterFormTransformer(Application application, Object params) {
		super(application, params);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// Names compare case-insensitively; a descriptor matching none of the three names gets
		// null and nothing is registered.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCHANGEMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper objectWrapper = new GenericAuroraBOWrapper();
			// The single-model source reads its fields through the mass-change POJO descriptor.
			objectWrapper.setDescriptor(new POJOMassChangeModelDescriptor());
			datasource.setWrapper(objectWrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCHANGEMODEL_MODEL_LIST_DS")) {
			// This override ignores the object it is given and always converts
			// massChangeModelList, which is why refresh can pass null.
			datasource = new GenericDatasource(null, descriptor, this) {
				@Override
				public void convertBoToModel(Object sourceBo) {
					super.convertBoToModel(massChangeModelList);
				}
			};
			putDatasource(datasource);
		}  else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCHANGESTRINGMODEL_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object params) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MASSCHANGEMODEL_MODEL_DS")) {
			GenericDatasource genericDatasource = (GenericDatasource) getDatasource("MASSCHANGEMODEL_MODEL_DS");
			// An EmptyFilterStub means no model was chosen, so the first model in the list is
			// shown; that needs at least one mass-change-enabled column.
			if (!(params instanceof EmptyFilterStub)) {
				if (params instanceof MassChangeModel) {
					TableModelDescriptor descriptor = genericDatasource.getDescriptor();
					// Column 1 of the single-model descriptor is the value field whose editor is
					// tuned below.
					AuGridObjectPair pair = (AuGridObjectPair) descriptor.getColumn(1);
					pair.setCheckBoxStateTextNotify(true);
					// Control type starts at 1 and is overridden by the value's class, with the
					// combo check last so it wins. For example, a Boolean value gives 4, but the
					// same value in a combo column ends at 3. A Number keeps type 1 and only gains
					// an integer verifier.
					int type = 1;
					if( ((MassChangeModel) params).getValue() instanceof AuDate) {
						type = 7;
					}
					if( ((MassChangeModel) params).getValue() instanceof Boolean) {
						type = 4;
					}
					if( ((MassChangeModel) params).getValue() instanceof Number) {
						pair.setInputVerifier(new AuIntegerInputVerifier());
					}
					// The model's column name must be a header recorded by init, since the editor
					// type is read from that column.
					AuTableColumn parentColumn = parentColumns.get(((MassChangeModel) params).getColumnName());
					if (parentColumn.getCellEditor() instanceof ComboBoxTableCellEditor) {
						ComboBoxTableCellEditor cellEditor = (ComboBoxTableCellEditor) parentColumn.getCellEditor();
						type = 3;
						// Choices are rebuilt in the combo's own order with ids 0 to n-1, each
						// holding the entry's toString text.
						stringModelList.clear();
						int j = 0;
						for (Object o : cellEditor.getCollection()) {
							StringModel stringModel = new StringModel(j++);
							stringModel.setStringField(o.toString());
							stringModelList.addDataModel(stringModel);
						}
						pair.setMetadata(new AuItemSelection.ResultListActionData("", "Open list", "",
								MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCHANGESTRINGMODEL_MODEL_LIST_DS"),
								"Open list", 0));
					}
					pair.setEditableControlType(type);
					datasource.setData(params);
				} else if(params instanceof StringModel) {
					MassChangeModel currentModel = (MassChangeModel) genericDatasource.getData();
					currentModel.setValue(((StringModel) params).getStringField());
				}
			} else {
				MassChangeModel model = massChangeModelList.get(0);
				datasource.setData(model);
			}
		}
		// Passing null is enough, because the list source's override supplies massChangeModelList
		// itself.
		if (datasource.getName().equalsIgnoreCase("MASSCHANGEMODEL_MODEL_LIST_DS")) {
			((GenericDatasource) datasource).convertBoToModel(null);
		}
		if (datasource.getName().equalsIgnoreCase("MASSCHANGESTRINGMODEL_MODEL_LIST_DS")) {
			datasource.setData(stringModelList);
		}
	}
	
	public DataModel getCurrentModel() {
		GenericDatasource datasource = (GenericDatasource) getDatasource("MASSCHANGEMODEL_MODEL_DS");
		return (DataModel) datasource.getData();
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		// A null model is ignored; only the single-model source deletes, removing the stored
		// MassChangeBO whose OID is built from the model's id.
		if(dataModel == null) {
			return;
		}
		if (dataSourceName.equalsIgnoreCase("MASSCHANGEMODEL_MODEL_DS")) {
			application.getObjectStorage().delete(MassChangeBO.class.getName(), new OID(Integer.valueOf(dataModel.getId())));
		}
	}

	@Override
	public void reload(String dataSourceName, Object params) throws Exception {
	}

	@Override
	public void update(String dataSourceName, Object oid) throws AuException {
		Integer id = (Integer) oid;
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MASSCHANGEMODEL_MODEL_DS")) {
			if (id != null) {
				MassChangeBO bo = (MassChangeBO) application.getObjectStorage().get(MassChangeBO.class.getName(), new OID(id));
			}
		}

	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

	@Override
	public void init(Object params) throws Exception {
		// params must be the parent form's TableModelDescriptor.
		parentFormTableModelDescriptor = (TableModelDescriptor) params;
		massChangeModelList = new ArrayList<>();
		// A one-element array serves as a counter the lambda can change, since a local int could
		// not be reassigned inside it.
		int[] idx = new int[] { 0 };
		Collections.list(parentFormTableModelDescriptor.getColumns()).forEach(tableColumn -> {
			// Columns without mass change get no model and no map entry, so ids stay consecutive.
			// For example, enabled columns A and C with a disabled B between them get ids 0 and 1.
			if (((AuTableColumn)tableColumn).isMassChangeEnabled()) {
				MassChangeModel massChangeModel = new MassChangeModel(idx[0]);
				massChangeModel.setColumnName((String) tableColumn.getHeaderValue());
				// The metadata of every enabled column must be an AuListSelectionFieldMeta.
				AuListSelectionFieldMeta metaData = (AuListSelectionFieldMeta) ((AuTableColumn)tableColumn).getMetadata();
				if(metaData.getDataType() == SearchDataType.STRING) {
					// A string column treated as boolean starts at false.
					if (metaData.getTreatAsBoolean()) {
						massChangeModel.setValue(false);
					} else {
						String value = "";
						if (tableColumn.getCellEditor() instanceof ComboBoxTableCellEditor) {
							ComboBoxTableCellEditor cellEditor = (ComboBoxTableCellEditor) tableColumn.getCellEditor();
							// A combo column starts with the first entry of its collection, or an
							// empty string when the collection is empty.
							Iterator<?> entries = cellEditor.getCollection().iterator();
							if (entries.hasNext()) {
								value = String.valueOf(entries.next());
							}
						}
						massChangeModel.setValue(value);
					}
				} else if(metaData.getDataType() == SearchDataType.NUMBER) {
					// Number and double columns start empty; a data type matched by none of these
					// branches leaves the value unset.
					massChangeModel.setValue("");
				} else if(metaData.getDataType() == SearchDataType.DOUBLE) {
					massChangeModel.setValue("");
				} else if(metaData.getDataType() == SearchDataType.DATE) {
					massChangeModel.setValue(new AuDate());
				}
				massChangeModelList.add(massChangeModel);
				idx[0]++;
				parentColumns.put((String) tableColumn.getHeaderValue(), (AuTableColumn) tableColumn);
			}
		});
		// The choice list starts empty here and is filled by refresh for combo columns.
		stringModelList = new StringModelList(0);
	}

	/**
	 * Reads through the datasource's getData(params), unlike the no-argument getCurrentModel,
	 * which returns the stored data directly.
	 */
	public MassChangeModel getCurrentModel(Object params) throws Exception {
		return (MassChangeModel) getDatasource("MASSCHANGEMODEL_MODEL_DS").getData(params);
	}

}

/*
 * Declares the single filter field, plant, for a plant picker dialog. It binds the plant String of
 * a MasterDataPlantModel through an ObjectAccessor. It uses the same control type, constraints,
 * width and height as the first field of the other selection descriptors. It offers '=' search
 * with a list check box on MASTERDATAPLANTMODEL_MODEL_DS at index 1.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Descriptor class for selection of list plant in list dialog 
 *
 */
public class SelectPlantListModelDescriptor extends TableModelDescriptor {
	/**
	 * Last putConstraints argument for the plant field.
	 */
	private static final int MAX_FIELD_WIDTH = 250;
	private static final int FIELD_HEIGHT_CELLS = 1;

	public static final String PLANT_COLUMN_NAME = "Plant";
	
	/**
	 * Default constructor
	 * 
	 * @param name
	 *            descriptor name
	 */
	public SelectPlantListModelDescriptor(String name) {
		super(name);

		
		AuGridObjectPair pair = null;
		pair = new AuGridObjectPair(PLANT_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlantModel) object).getPlant();
			}

			// The cast to String throws ClassCastException for any other type; null passes through
			// to setPlant.
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlantModel) object).setPlant((String)value);
			}
		});
		pair.setEditableControlType(11);
		// These constraints match those of the first field in each sibling selection descriptor,
		// with the second argument at 0.
		pair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATAPLANTMODEL_MODEL_DS", 1)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
		
	}
	
	
}

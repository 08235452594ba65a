/*
 * Defines six filter fields for a plan-analysis picker: ship-to, ship-to status, repcode, repcode
 * status, plant and truck type. Each binds a String property of MasterDataPlanAnalysisModel
 * through an ObjectAccessor. All six share the control type, height and width, and offer only '='
 * search. Ship-to and repcode get a favourites button. The status, plant and truck-type fields
 * instead get a list check box on MASTERDATAPLANANALYSISMODEL_MODEL_DS. The second putConstraints
 * argument counts from 0 to 5 in the order the fields are added.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlanAnalysisModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Descriptor class for selection of list plan analysis in list dialog 
 *
 */
public class SelectPlanAnalysisListModelDescriptor extends TableModelDescriptor {
	/**
	 * Width limit passed as the last putConstraints argument of all six fields.
	 */
	private static final int MAX_FIELD_WIDTH = 250;
	private static final int FIELD_HEIGHT_CELLS = 1;

	/**
	 * Label strings handed to each AuGridObjectPair; the six fields map one-to-one onto these
	 * constants.
	 */
	public static final String SHIPTO_COLUMN_NAME = "Ship To";
	public static final String SHIPTO_STATUS_COLUMN_NAME = "Ship to Status in Compass";
	public static final String REP_CODES_COLUMN_NAME = "Repcode";
	public static final String REP_STATUS_COLUMN_NAME = "Repcode Status in Compass";
	public static final String PLANT_CODES_COLUMN_NAME = "Plant";
	public static final String TRUCKTYPE_CODES_COLUMN_NAME = "Truck type";
	
	/**
	 * Default constructor
	 * 
	 * @param name
	 *            descriptor name
	 */
	public SelectPlanAnalysisListModelDescriptor(String name) {
		super(name);

		
		AuGridObjectPair pair = null;
		pair = new AuGridObjectPair(SHIPTO_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlanAnalysisModel) object).getShipTo();
			}

			// Every setter here casts the value to String, so a non-String value throws
			// ClassCastException.
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlanAnalysisModel) object).setShipTo((String)value);
			}
		});
		pair.setEditableControlType(11);
		pair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Ship-to search uses setFavouritesButton instead of a list check box, so it takes no
		// data-source index.
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING).setFavouritesButton()
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);

		pair = new AuGridObjectPair(SHIPTO_STATUS_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlanAnalysisModel) object).getShipToStatusInCompass();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlanAnalysisModel) object).setShipToStatusInCompass((String)value);
			}
		});
		pair.setEditableControlType(11);
		pair.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		// The check-box indexes in this descriptor are 1, 4, 7 and 8, written as literals rather
		// than derived from field position. Reordering or inserting fields leaves them unchanged.
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATAPLANANALYSISMODEL_MODEL_DS", 1)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);		
		
		
		pair = new AuGridObjectPair(REP_CODES_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlanAnalysisModel) object).getRepcode();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlanAnalysisModel) object).setRepcode((String)value);
			}
		});
		pair.setEditableControlType(11);
		pair.putConstraints(0, 2, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Repcode follows the ship-to pattern, with a favourites button and no list check box.
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING).setFavouritesButton()
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);	
		
		
		pair = new AuGridObjectPair(REP_STATUS_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlanAnalysisModel) object).getRepcodeStatusInCompass();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlanAnalysisModel) object).setRepcodeStatusInCompass((String)value);
			}
		});
		pair.setEditableControlType(11);
		// Fourth field, so the second constraint argument is 3, while its check-box index is 4.
		pair.putConstraints(0, 3, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATAPLANANALYSISMODEL_MODEL_DS", 4)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);		
		
		
		pair = new AuGridObjectPair(PLANT_CODES_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlanAnalysisModel) object).getPlant();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlanAnalysisModel) object).setPlant((String)value);
			}
		});
		pair.setEditableControlType(11);
		pair.putConstraints(0, 4, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Plant uses check-box index 7 on the same data source as the status fields.
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATAPLANANALYSISMODEL_MODEL_DS", 7)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
		
		pair = new AuGridObjectPair(TRUCKTYPE_CODES_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataPlanAnalysisModel) object).getTruckType();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataPlanAnalysisModel) object).setTruckType((String)value);
			}
		});
		pair.setEditableControlType(11);
		// Last field: the second constraint argument reaches 5, and the check-box index is 8.
		pair.putConstraints(0, 5, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATAPLANANALYSISMODEL_MODEL_DS", 8)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
	}
	
	
}

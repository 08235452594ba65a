/*
 * Builds a two-column table descriptor for choosing truck types: a name column and a pallet-count
 * column. The accessors cast each row to MasterDataTruckTypeModel. Both columns tie their search
 * metadata to the same list-checkbox key, using index 1 for the name and 2 for pallets. The name
 * column is a String with only "=". The pallets column is a NUMBER that takes the numeric default
 * operators.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Selects Truck Type lists.
 *
 */
public class SelectTruckTypeListModelDescriptor extends TableModelDescriptor 
{
	private final static int MAX_FIELD_WIDTH = 250;
	private final static int FIELD_HEIGHT_CELLS = 1;
	
	/**
	 * Public column keys, used below as the first argument of each AuGridObjectPair.
	 */
	public static final String TRUCK_TYPE_NAME_COLUMN_NAME = "Truck Type Name";
	public static final String PALLETS_COLUMN_NAME = "Pallets";

	public SelectTruckTypeListModelDescriptor(String descriptorName) 
	{
		super(descriptorName);
		
		/** 
		--------------------------------------
		TRUCK TYPE NAME
		--------------------------------------
		*/	
		AuGridObjectPair selectTypeNamePair = new AuGridObjectPair(TRUCK_TYPE_NAME_COLUMN_NAME, new ObjectAccessor() {
			public Object getValue(Object target) throws Exception {
				return ((MasterDataTruckTypeModel) target).getTruckTypeName();
			}
			public void setValue(Object target, Object value) throws Exception {
				((MasterDataTruckTypeModel) target).setTruckTypeName((String) value);
			}
		});
		selectTypeNamePair.setEditableControlType(11);
		selectTypeNamePair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		selectTypeNamePair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Shares the key MASTERDATATRUCKTYPEMODEL_MODEL_DS with the pallets column; only the index
		// differs.
		selectTypeNamePair.setMetadata(AuListSelectionFieldMeta
				.Builder()
				.setDataType(SearchDataType.STRING)
				.setListCheckBox("MASTERDATATRUCKTYPEMODEL_MODEL_DS", 1)
				.setOperators("=")
				.build());
		addColumn(selectTypeNamePair, true);
		
		/** 
		--------------------------------------
		PALLETS
		--------------------------------------
		*/
		AuGridObjectPair selectPalletsPair = new AuGridObjectPair(PALLETS_COLUMN_NAME, new ObjectAccessor() {
			public Object getValue(Object target) throws Exception {
				return ((MasterDataTruckTypeModel) target).getPallets();
			}
			// The value goes through String.valueOf before Integer.parseInt, so both 24 and "24"
			// store 24. A null becomes "null" and, like "24.5" or "", throws
			// NumberFormatException.
			public void setValue(Object target, Object value) throws Exception {
				((MasterDataTruckTypeModel) target).setPallets(Integer.parseInt(String.valueOf(value)));
			}
		});
		
		selectPalletsPair.setEditableControlType(11);
		// Differs from the name column in the second argument (1 vs 0) and the fourth (20 vs 0).
		selectPalletsPair.putConstraints(0, 1, 1, 20, MAX_FIELD_WIDTH);
		selectPalletsPair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Unlike the name column, this column is NUMBER-typed and takes NUMERIC_DEFAULT_OPERATORS
		// rather than just "=".
		selectPalletsPair.setMetadata(AuListSelectionFieldMeta
				.Builder()
				.setDataType(SearchDataType.NUMBER)
				.setListCheckBox("MASTERDATATRUCKTYPEMODEL_MODEL_DS", 2)
				.setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
				.build());
		addColumn(selectPalletsPair, true);
			
	}
}

/*
 * Builds a one-column table descriptor for choosing ship-to records. The column's accessor casts
 * each row to MasterDataShipToModel and reads or writes its Shipto value. Layout values and search
 * metadata are then set, and addColumn registers the column.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Selects Shiptos lists.
 *
 */
public class SelectShipToListModelDescriptor extends TableModelDescriptor {

	private final static int MAX_FIELD_WIDTH = 250;
	private final static int FIELD_HEIGHT_CELLS = 1;

	public static final String SHIP_TO_COLUMN_NAME = "Ship To";
	
	public SelectShipToListModelDescriptor(String descriptorName) {
		super(descriptorName);

		/** 
		--------------------------------------
		SHIP TO
		--------------------------------------
		*/	
		AuGridObjectPair selectShipToPair = new AuGridObjectPair(SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
			public Object getValue(Object target) throws Exception {
				return ((MasterDataShipToModel) target).getShipto();
			}
			// A non-String value fails the cast with ClassCastException; a null passes through to
			// setShipto.
			public void setValue(Object target, Object value) throws Exception {
				((MasterDataShipToModel) target).setShipto((String) value);
			}
		});
		selectShipToPair.setEditableControlType(11);
		selectShipToPair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		selectShipToPair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Marks this column as NUMBER with a favourites button and only the "=" operator.
		selectShipToPair.setMetadata(AuListSelectionFieldMeta
				.Builder()
				.setDataType(SearchDataType.NUMBER)
				.setFavouritesButton()
				.setOperators("=")
				.build());
		addColumn(selectShipToPair, true);
		
	}
}

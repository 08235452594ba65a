/*
 * Builds a two-column table descriptor for choosing repcode records. Each column is an
 * AuGridObjectPair whose ObjectAccessor casts the row object to MasterDataRepcodeModel and reads
 * or writes one property. The pair then gets layout values and list-selection search metadata, and
 * addColumn registers it. Columns are added in constructor order: repcode first, then channel.
 * Both are String-typed and offer only the "=" operator, and only the repcode column gets a
 * favourites button.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Selects Repcodes lists.
 *
 */
public class SelectRepcodeListModelDescriptor extends TableModelDescriptor {

	/**
	 * Passed as the last argument of both putConstraints calls below, so one change here updates
	 * both columns.
	 */
	private final static int MAX_FIELD_WIDTH = 250;
	private final static int FIELD_HEIGHT_CELLS = 1;
		
	/**
	 * Used as the pair key for its column; being public, other code can refer to the same text.
	 */
	public static final String REPCODE_COLUMN_NAME = "Repcode";
	public static final String CHANNEL_COLUMN_NAME = "Channel";

	public SelectRepcodeListModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		/** 
		--------------------------------------
		REPCODE
		--------------------------------------
		*/	
		AuGridObjectPair selectRepcodePair = new AuGridObjectPair(REPCODE_COLUMN_NAME, new ObjectAccessor() {
			public Object getValue(Object target) throws Exception {
				return ((MasterDataRepcodeModel) target).getRepcode();
			}
			// The cast to String means a non-String value throws ClassCastException, which
			// setValue declares through throws Exception; a null passes through to setRepcode.
			public void setValue(Object target, Object value) throws Exception {
				((MasterDataRepcodeModel) target).setRepcode((String) value);
			}
		});
		selectRepcodePair.setEditableControlType(11);
		// The two columns share these constraints except for the second argument, which is 0 here
		// and 1 for the channel column.
		selectRepcodePair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		selectRepcodePair.setGridHeight(FIELD_HEIGHT_CELLS);
		selectRepcodePair.setMetadata(AuListSelectionFieldMeta
				.Builder()
				.setDataType(SearchDataType.STRING)
				.setFavouritesButton()
				.setOperators("=")
				.build());
		
		addColumn(selectRepcodePair, true);
		
		/** 
		--------------------------------------
		CHANNEL
		--------------------------------------
		*/
		AuGridObjectPair selectChannelPair = new AuGridObjectPair(CHANNEL_COLUMN_NAME, new ObjectAccessor() {
			public Object getValue(Object target) throws Exception {
				// Reads the property that the POJO repcode descriptor lists under the second name
				// CompassChannelDivisionBOChannel.
				return ((MasterDataRepcodeModel) target).getCompassChannelDivisionBOChannel();
			}
			public void setValue(Object target, Object value) throws Exception {
				((MasterDataRepcodeModel) target).setCompassChannelDivisionBOChannel((String) value);
			}
		});
		
		selectChannelPair.setEditableControlType(11);
		selectChannelPair.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
		selectChannelPair.setGridHeight(FIELD_HEIGHT_CELLS);
		// Same builder chain as the repcode column but without setFavouritesButton.
		selectChannelPair.setMetadata(AuListSelectionFieldMeta
				.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=")
				.build());
		
		addColumn(selectChannelPair, true);
			
	}
}

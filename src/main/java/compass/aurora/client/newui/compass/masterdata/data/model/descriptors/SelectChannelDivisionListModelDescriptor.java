/*
 * Builds the two filter fields of a channel/division picker dialog, channel then division. Each
 * binds a String property of MasterDataChannelDivisionModel through an ObjectAccessor. Both fields
 * share the control type, height and width limit. Both offer only '=' search, with a list check
 * box on MASTERDATACHANNELDIVISIONMODEL_MODEL_DS at indexes 1 and 2.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Descriptor class for selection of list channel and division in list dialog
 *
 */
public class SelectChannelDivisionListModelDescriptor extends TableModelDescriptor {
	/**
	 * Width value shared by both fields as the final putConstraints argument.
	 */
	private static final int MAX_FIELD_WIDTH = 250;
	private static final int FIELD_HEIGHT_CELLS = 1;

	/**
	 * Field labels given to each AuGridObjectPair; their text is what the dialog shows.
	 */
	public static final String CHANNEL_COLUMN_NAME = "Channel";
	public static final String DIVISION_COLUMN_NAME = "Division";
	
	/**
	 * Default constructor
	 * 
	 * @param name
	 *            descriptor name
	 */
	public SelectChannelDivisionListModelDescriptor(String name) {
		super(name);

		
		AuGridObjectPair pair = null;
		pair = new AuGridObjectPair(CHANNEL_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataChannelDivisionModel) object).getChannel();
			}

			// Any non-String value fails the cast with ClassCastException; null passes the cast
			// unchanged.
			public void setValue(Object object, Object value) throws Exception {
				((MasterDataChannelDivisionModel) object).setChannel((String)value);
			}
		});
		pair.setEditableControlType(11);
		pair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", 1)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
		
		pair = new AuGridObjectPair(DIVISION_COLUMN_NAME, new ObjectAccessor() {

			public Object getValue(Object object) throws Exception {
				return ((MasterDataChannelDivisionModel) object).getDivision();
			}

			public void setValue(Object object, Object value) throws Exception {
				((MasterDataChannelDivisionModel) object).setDivision((String)value);
			}
		});
		pair.setEditableControlType(11);
		// Same constraints as the channel field except the second argument, which moves from 0 to
		// 1 for this second field.
		pair.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
		pair.setGridHeight(FIELD_HEIGHT_CELLS);
		pair.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setListCheckBox("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", 2)
			.setOperators("=")
			.build());
		
		
		this.addColumn(pair, true);
		
		
	}
	
	
}

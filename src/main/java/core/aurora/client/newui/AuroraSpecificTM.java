package core.aurora.client.newui;

import core.aurora.client.newui.data.model.DataModel;

import java.util.List;

/**
 * Interface, identifying that this is specific for Aurora
 * AuTable filling.
 */
public interface AuroraSpecificTM <T extends DataModel> {
	/**
	 * Type of a column, worked out from the data rather than from the descriptor.
	 */
	Class getColumnType(int columnIndex);

	TableModelDescriptor getDescriptor();

	 void setData(List data);

	 List<T> getData();
}

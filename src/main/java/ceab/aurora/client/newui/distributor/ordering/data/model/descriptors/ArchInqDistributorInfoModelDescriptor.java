/*
 * Lays out three grid cells for an archived-inquiry distributor row: client code with the short
 * channel, the dates interval, and the national name. The cells are built in an array and given
 * constraints. They are then added in array order, so the add order is code, interval, client,
 * even though the constraints are set in a different order.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.ArchInqListDistributorInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ArchInqDistributorInfoModelDescriptor extends TableModelDescriptor {

	public ArchInqDistributorInfoModelDescriptor(String dsd) {
		super(dsd);

		AuTableColumn[] columns = new AuTableColumn[] { new AuGridObjectPair("Код клиента", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {

				return ((ArchInqListDistributorInfoModel) o).getSapCode() + " - "
						+ ((ArchInqListDistributorInfoModel) o).getDistrChannelShort();
			}
		}), new AuGridObjectPair("За интервал", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((ArchInqListDistributorInfoModel) o).getDatesInterval();
			}
		}), new AuGridObjectPair("Клиент", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((ArchInqListDistributorInfoModel) o).getNationalName();
			}
		}) };

		((AuGridObjectPair) columns[0]).putConstraints(0, 0);
		((AuGridObjectPair) columns[2]).putConstraints(0, 1, 2, 0, 0);
		((AuGridObjectPair) columns[1]).putConstraints(1, 0);

		// Adding in array order keeps the column order independent of the order in which the
		// constraints were set above.
		for (AuTableColumn column : columns) {
			addColumn(column);
		}
	}
}

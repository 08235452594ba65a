/*
 * Describes a two-cell grid for an ActiveQuotaDistributorInfoModel row: a code cell and a client
 * cell that shows the national name. Both cells read the row through an ObjectAccessor that casts
 * it to that model type.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.ActiveQuotaDistributorInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ActiveQuotaDistributorInfoModelDescriptor extends TableModelDescriptor {

	public ActiveQuotaDistributorInfoModelDescriptor(String dsd) {
		super(dsd);
		AuGridObjectPair kod = new AuGridObjectPair("Код", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				// Joins the SAP code and the short channel with " - ", so code 1001 and channel X
				// read as "1001 - X".
				return ((ActiveQuotaDistributorInfoModel) o).getSapCode() + " - " + ((ActiveQuotaDistributorInfoModel) o).getDistrChannelShort();
			}
		});

		kod.putConstraints(0, 0);
		addColumn(kod);

		AuGridObjectPair client = new AuGridObjectPair("Клиент", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((ActiveQuotaDistributorInfoModel) o).getNationalName();
			}
		});

		client.putConstraints(1, 0);
		addColumn(client);

	}

}

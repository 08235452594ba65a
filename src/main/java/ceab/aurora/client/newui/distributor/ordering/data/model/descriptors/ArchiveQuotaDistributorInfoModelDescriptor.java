/*
 * Describes a two-cell grid for an ArchiveQuotaDistributorInfoModel row, with one cell for the
 * client code and one for the client's national name. Each accessor casts the row to that model
 * type, so a row of another type throws ClassCastException.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.ArchiveQuotaDistributorInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ArchiveQuotaDistributorInfoModelDescriptor extends TableModelDescriptor {

	public ArchiveQuotaDistributorInfoModelDescriptor(String dsd) {
		super(dsd);
		AuGridObjectPair kod = new AuGridObjectPair("Код", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				// The SAP code and the short channel are joined by " - ", so code 2002 and channel
				// Y show as "2002 - Y".
				return ((ArchiveQuotaDistributorInfoModel) o).getSapCode() + " - " + ((ArchiveQuotaDistributorInfoModel) o).getDistrChannelShort();
			}
		});

		kod.putConstraints(0, 0);
		addColumn(kod);

		AuGridObjectPair client = new AuGridObjectPair("Клиент", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((ArchiveQuotaDistributorInfoModel) o).getNationalName();
			}
		});

		client.putConstraints(1, 0);
		addColumn(client);

	}

}

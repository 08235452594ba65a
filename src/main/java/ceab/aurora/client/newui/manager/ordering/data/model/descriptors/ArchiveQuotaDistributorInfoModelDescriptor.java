/*
 * Describes ArchiveQuotaDistributorInfoModel rows with the same two read-only entries as the
 * active-quota descriptor: a joined code and a client name. Each accessor casts the row to the
 * archive model, so passing an active-quota row throws ClassCastException.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.ArchiveQuotaDistributorInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

@Deprecated
public class ArchiveQuotaDistributorInfoModelDescriptor extends TableModelDescriptor {

	public ArchiveQuotaDistributorInfoModelDescriptor(String descriptorName) {
		super(descriptorName);

		AuGridObjectPair c = new AuGridObjectPair("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object dataObject) throws Exception {
				// Builds the code cell as getter result, " - ", getter result, for example "200 -
				// 10".
				return ((ArchiveQuotaDistributorInfoModel) dataObject).getSapCode()
						+ " - "
						+ ((ArchiveQuotaDistributorInfoModel) dataObject).getDistrChannelShort();
			}
		});
		c.putConstraints(0, 0);
		addColumn(c);

		AuGridObjectPair c2 = new AuGridObjectPair("Клиент", new ObjectAccessor() {

			@Override
			public Object getValue(Object dataObject) throws Exception {
				return ((ArchiveQuotaDistributorInfoModel) dataObject).getNationalName();
			}
		});
		c2.putConstraints(1, 0);
		addColumn(c2);
	}
}

/*
 * Describes ActiveQuotaDistributorInfoModel rows as two read-only AuGridObjectPair entries, a code
 * and a client name, built in the constructor. Each entry's ObjectAccessor casts the row object
 * and reads from it, and each gets a distinct integer pair from putConstraints before addColumn
 * registers it.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.ActiveQuotaDistributorInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

@Deprecated
public class ActiveQuotaDistributorInfoModelDescriptor extends TableModelDescriptor {

	public ActiveQuotaDistributorInfoModelDescriptor(String descriptorName) {
		super(descriptorName);

		AuGridObjectPair c = new AuGridObjectPair("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object dataObject) throws Exception {
				// Joins the two getter results with " - ", so 100 and 01 give "100 - 01"; a null
				// part appears as the text null.
				return ((ActiveQuotaDistributorInfoModel) dataObject).getSapCode()
						+ " - "
						+ ((ActiveQuotaDistributorInfoModel) dataObject).getDistrChannelShort();
			}
		});
		c.putConstraints(0, 0);
		addColumn(c);

		AuGridObjectPair c2 = new AuGridObjectPair("Клиент", new ObjectAccessor() {

			@Override
			public Object getValue(Object dataObject) throws Exception {
				return ((ActiveQuotaDistributorInfoModel) dataObject).getNationalName();
			}
		});
		c2.putConstraints(1, 0);
		addColumn(c2);
	}
}

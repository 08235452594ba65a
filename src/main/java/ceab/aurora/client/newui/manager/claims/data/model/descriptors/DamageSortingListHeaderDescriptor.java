/*
 * Lays out the damage sorting list header as seven label-and-value pairs read from a
 * DamageSortingListHeaderModel: claim number, creation date, order info, distributor code,
 * distributor name, the company representative and the distributor warehouse address. Each pair is
 * given its putConstraints values, and some also get a setFieldWidth value, before it is passed to
 * addColumn, in the order listed.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DamageSortingListHeaderDescriptor extends TableModelDescriptor {
	public DamageSortingListHeaderDescriptor(String objectId) {
		super(objectId);

		AuGridObjectPair claimNumberObjectPair = new AuGridObjectPair("Номер претензии", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getClaimNumber();
			}
		});
		// The claim number and date pairs both get a field width of 80, but only the claim number
		// also uses the five-argument putConstraints form.
		claimNumberObjectPair.putConstraints(0, 0, 1, 100, 0);
		claimNumberObjectPair.setFieldWidth(80);
		addColumn(claimNumberObjectPair);

		AuGridObjectPair dateObjectPair = new AuGridObjectPair("Дата", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getCreationDate();
			}
		});
		dateObjectPair.putConstraints(0, 1);
		dateObjectPair.setFieldWidth(80);
		addColumn(dateObjectPair);

		AuGridObjectPair orderObjectPair = new AuGridObjectPair("Номер и дата заказа", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getOrderInfo();
			}
		});
		// The two-argument constraints from here on pair a first value of 1 or 2 with a second
		// value of 0 or 1. Each of these pairs therefore takes a combination distinct from the 0,0
		// and 0,1 used by the first two.
		orderObjectPair.putConstraints(1, 0);
		addColumn(orderObjectPair);

		AuGridObjectPair distributorCodeObjectPair = new AuGridObjectPair("Код дистрибьютора", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getDistributorCode();
			}
		});
		distributorCodeObjectPair.putConstraints(1, 1);
		addColumn(distributorCodeObjectPair);

		AuGridObjectPair distributorNameObjectPair = new AuGridObjectPair("Название дистрибьютора", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getDistributorName();
			}
		});
		distributorNameObjectPair.putConstraints(2, 0);
		addColumn(distributorNameObjectPair);

		// The label embeds a quoted name using escaped double quotes inside the Java string.
		AuGridObjectPair managerObjectPair = new AuGridObjectPair("Представитель компании \"Орион\"", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getAreaSalesManager();
			}
		});
		managerObjectPair.putConstraints(2, 1, 1, 10, 0);
		addColumn(managerObjectPair);

		AuGridObjectPair distributorWHAddressObjectPair = new AuGridObjectPair("Адрес склада дистрибьютора", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DamageSortingListHeaderModel) object).getDistributorWHAddress();
			}
		});
		// The address pair is the only one with a first value of 0 and a second value of 2, and
		// its third argument is 3 rather than the 1 used in the other five-argument calls.
		distributorWHAddressObjectPair.putConstraints(0, 2, 3, 0, 0);
		addColumn(distributorWHAddressObjectPair);
	}
}

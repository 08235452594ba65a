/*
 * Lays out the damage sorting list header as a grid of seven labelled fields. Each field is an
 * AuGridObjectPair whose accessor casts the row to DamageSortingListHeaderModel and returns one
 * getter's value. Fields are placed with putConstraints, two also get a field width, and then each
 * is registered with addColumn. No accessor defines setValue, so every field only shows model
 * values.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class EditDamageSortingListHeaderDescriptor extends TableModelDescriptor {

	public EditDamageSortingListHeaderDescriptor(final String descriptorName) {
		super(descriptorName);

		final AuGridObjectPair claimNumberColumn =

			new AuGridObjectPair("Номер претензии", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getClaimNumber();
				}
			});
		// Claim number and date both get setFieldWidth(80). The claim number also takes the
		// five-argument putConstraints with 1, 100, 0, where the discount request headers use 1,
		// 65, 0 for their claim number.
		claimNumberColumn.putConstraints(0, 0, 1, 100, 0);
		claimNumberColumn.setFieldWidth(80);
		addColumn(claimNumberColumn);

		final AuGridObjectPair creationDateColumn =

			new AuGridObjectPair("Дата", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getCreationDate();
				}
			});
		creationDateColumn.putConstraints(0, 1);
		creationDateColumn.setFieldWidth(80);
		addColumn(creationDateColumn);

		final AuGridObjectPair orderInfoColumn =

			new AuGridObjectPair("Номер и дата заказа", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getOrderInfo();
				}
			});
		orderInfoColumn.putConstraints(1, 0);
		addColumn(orderInfoColumn);

		// Whatever the variable names say, this field and the next read getDistributorCode and
		// getDistributorName.
		final AuGridObjectPair managerCodeColumn =

			new AuGridObjectPair("Код дистрибьютора", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getDistributorCode();
				}
			});
		managerCodeColumn.putConstraints(1, 1);
		addColumn(managerCodeColumn);

		final AuGridObjectPair managerNameColumn =

			new AuGridObjectPair("Название дистрибьютора", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getDistributorName();
				}
			});
		managerNameColumn.putConstraints(2, 0);
		addColumn(managerNameColumn);

		final AuGridObjectPair areaSalesManagerColumn =

			new AuGridObjectPair("Представитель компании \"Орион\"", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getAreaSalesManager();
				}
			});
		// The representative field uses the five-argument form with 1, 10, 0, a different set from
		// the claim number's.
		areaSalesManagerColumn.putConstraints(2, 1, 1, 10, 0);
		addColumn(areaSalesManagerColumn);

		final AuGridObjectPair managerWHAddressColumn =

			new AuGridObjectPair("Адрес склада дистрибьютора", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListHeaderModel) object).getDistributorWHAddress();
				}
			});
		// The warehouse address field is added last. It is the only field whose second placement
		// value is 2, and its extra values are 3, 0, 0.
		managerWHAddressColumn.putConstraints(0, 2, 3, 0, 0);
		addColumn(managerWHAddressColumn);
	}
}

/*
 * Lists DistributorModel rows as five read-only AuTableColumn entries, created and added in the
 * constructor in the order payer, sales channel, code, distributor name and type. Each accessor
 * casts the row object to DistributorModel and returns one getter result unchanged. Only getValue
 * is overridden, so no column supplies its own setValue, and no positions are given through
 * putConstraints.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorModelDescriptor extends TableModelDescriptor {

	public DistributorModelDescriptor(String descriptorName) {
		super(descriptorName);

		AuTableColumn billTo = new AuTableColumn("Плательщик",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						// A row that is not a DistributorModel throws ClassCastException here, and
						// a null row throws NullPointerException; every accessor below behaves the
						// same way.
						return ((DistributorModel) dataObject).getBillTo();
					}
				});

		addColumn(billTo);

		AuTableColumn distributionChannel = new AuTableColumn("Сбыт. канал",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((DistributorModel) dataObject).getDistributionChannel();
					}
				});

		addColumn(distributionChannel);

		AuTableColumn sapCode = new AuTableColumn("Код",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((DistributorModel) dataObject).getSapCode();
					}
				});

		addColumn(sapCode);

		AuTableColumn distributorName = new AuTableColumn("Наименование дистрибьютора",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((DistributorModel) dataObject).getName();
					}
				});

		addColumn(distributorName);

		AuTableColumn type = new AuTableColumn("Тип",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((DistributorModel) dataObject).getTypeName();
					}
				});

		addColumn(type);
	}
}

/*
 * Lays out the discount request header as a grid of labelled fields. Each AuGridObjectPair pairs a
 * caption with an accessor that casts the row to DiscountRequestHeaderModel and returns one
 * getter's value. Each field then gets placement values through putConstraints and is registered
 * with addColumn. The shown code matches EditDiscountRequestHeaderDescriptor field for field.
 * DiscountRequestReasonsDescriptor reads other getters of the same header model, so one header
 * object can feed both grids.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestHeaderDescriptor extends TableModelDescriptor {

	public DiscountRequestHeaderDescriptor(final String descriptorName) {
		super(descriptorName);

		// None of the seven accessors in this class defines setValue, so no field here writes back
		// to the model.
		final AuGridObjectPair claimNumberColumn =
			new AuGridObjectPair("Claim number", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getClaimNumber();
				}
			});
		// Only claim number uses the five-argument putConstraints. Its extra values 1, 65, 0 are
		// repeated in the edit header. The reasons descriptor's free-text field uses 2, 65, 0. The
		// meaning of these values is defined by AuGridObjectPair.
		claimNumberColumn.putConstraints(0, 0, 1, 65, 0);
		addColumn(claimNumberColumn);

		final AuGridObjectPair creationDateColumn =
			new AuGridObjectPair("Date of request", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getCreationDate();
				}
			});
		// The remaining fields use the two-argument form. Their first values group them: claim
		// number, date and currency share 0; requester and the two customer fields share 1;
		// invoice alone has 2.
		creationDateColumn.putConstraints(0, 1);
		addColumn(creationDateColumn);

		final AuGridObjectPair currencyColumn =
			new AuGridObjectPair("Currency", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getCurrency();
				}
			});
		currencyColumn.putConstraints(0, 2);
		addColumn(currencyColumn);

		final AuGridObjectPair asmColumn =
			new AuGridObjectPair("Requester (ASM)", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getAreaSalesManager();
				}
			});
		asmColumn.putConstraints(1, 0);
		addColumn(asmColumn);

		final AuGridObjectPair distributorCodeColumn =
			new AuGridObjectPair("Customer code", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getDistributorCode();
				}
			});
		distributorCodeColumn.putConstraints(1, 1);
		addColumn(distributorCodeColumn);

		final AuGridObjectPair distributorNameColumn =
			new AuGridObjectPair("Customer name", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getDistributorName();
				}
			});
		distributorNameColumn.putConstraints(1, 2);
		addColumn(distributorNameColumn);

		final AuGridObjectPair invoiceNumberColumn =
			new AuGridObjectPair("Invoice ##", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getInvoice();
				}
			});
		// Invoice is the only field whose first placement value is 2.
		invoiceNumberColumn.putConstraints(2, 0);
		addColumn(invoiceNumberColumn);

	}

}

/*
 * Repeats DiscountRequestHeaderDescriptor field for field: seven AuGridObjectPair fields over
 * DiscountRequestHeaderModel with the same captions, getters and putConstraints values. None of
 * the accessors defines setValue, so this grid reads the model but has no write-back path of its
 * own. A change to either header layout has to be copied into the other for the two to stay alike.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class EditDiscountRequestHeaderDescriptor extends TableModelDescriptor {

	public EditDiscountRequestHeaderDescriptor(final String descriptorName) {
		super(descriptorName);

		final AuGridObjectPair claimNumberColumn =
			new AuGridObjectPair("Claim number", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getClaimNumber();
				}
			});
		// The five-argument form with 1, 65, 0 matches the claim number in the non-edit header.
		claimNumberColumn.putConstraints(0, 0, 1, 65, 0);
		addColumn(claimNumberColumn);

		final AuGridObjectPair creationDateColumn =
			new AuGridObjectPair("Date of request", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getCreationDate();
				}
			});
		// The remaining fields use the two-argument form. Date and currency share first value 0
		// with the claim number; requester and the customer fields share 1.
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
		// Invoice is the only field whose first placement value is 2, the same as in
		// DiscountRequestHeaderDescriptor.
		invoiceNumberColumn.putConstraints(2, 0);
		addColumn(invoiceNumberColumn);

	}

}

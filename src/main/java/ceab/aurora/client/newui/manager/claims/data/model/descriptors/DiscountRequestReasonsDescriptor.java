/*
 * Describes the reasons section of a discount request as a grid of three fields. They read from
 * the same DiscountRequestHeaderModel that the header descriptors use. Two reason getters are
 * placed with the two-argument putConstraints, and the free-text user reason with the
 * five-argument form. Accessors define only getValue.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestReasonsDescriptor extends TableModelDescriptor {

	public DiscountRequestReasonsDescriptor(final String descriptorName) {
		super(descriptorName);

		final AuGridObjectPair freshnessClaimColumn =
			new AuGridObjectPair("Freshness claim", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getFreshnessClaim();
				}
			});
		// Both reason fields get the same control type code, 4; the free-text field below is given
		// none.
		freshnessClaimColumn.setEditableControlType(4);
		freshnessClaimColumn.putConstraints(0, 0);
		addColumn(freshnessClaimColumn);

		final AuGridObjectPair packageDamageReasonColumn =
			new AuGridObjectPair("Package damage", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getPackageDamageReason();
				}
			});
		packageDamageReasonColumn.setEditableControlType(4);
		packageDamageReasonColumn.putConstraints(1, 0);
		addColumn(packageDamageReasonColumn);

		final AuGridObjectPair userReasonColumn =
			new AuGridObjectPair("Other reasons for request", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DiscountRequestHeaderModel) object).getUserReason();
				}
			});
		// 2, 65, 0 differs from the header's claim number values 1, 65, 0 only in the first extra
		// value. setMaxLength caps this field at 50.
		userReasonColumn.putConstraints(0, 1, 2, 65, 0);
		userReasonColumn.setMaxLength(50);
		addColumn(userReasonColumn);
	}

}

/*
 * Lays out the three reason fields of a DiscountRequestHeaderModel as AuGridObjectPair entries.
 * Each entry's accessor reads and writes the header model, and all three are added with true. The
 * two Boolean reasons share control type 4 and take the constraint pairs (0, 0) and (1, 0). The
 * free-text reason uses the five-value putConstraints overload and a maximum length of 50.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class EditDiscountRequestReasonsDescriptor extends TableModelDescriptor {
	public EditDiscountRequestReasonsDescriptor(String descriptorName) {
		super(descriptorName);

		AuGridObjectPair column = new AuGridObjectPair("Freshness claim", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestHeaderModel) object).getFreshnessClaim();
			}

			// The control supplies a Boolean here, and the cast fails for any other type.
			@Override
			public void setValue(Object object, Object value) throws Exception {
				((DiscountRequestHeaderModel) object).setFreshnessClaim((Boolean) value);
			}
		});
		column.setEditableControlType(4);
		column.putConstraints(0, 0);

		addColumn(column, true);

		column = new AuGridObjectPair("Package damage", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestHeaderModel) object).getPackageDamageReason();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((DiscountRequestHeaderModel) object).setPackageDamageReason((Boolean) value);
			}
		});
		column.setEditableControlType(4);
		column.putConstraints(1, 0);

		addColumn(column, true);

		// Only this entry stores a String, so it skips the control type used by the two
		// checkbox-style reasons above.
		column = new AuGridObjectPair("Other reasons for request", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestHeaderModel) object).getUserReason();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((DiscountRequestHeaderModel) object).setUserReason((String) value);
			}
		});
		column.putConstraints(0, 1, 2, 65, 0);
		// Limits the user's free-text reason to 50 characters.
		column.setMaxLength(50);

		addColumn(column, true);
	}
}

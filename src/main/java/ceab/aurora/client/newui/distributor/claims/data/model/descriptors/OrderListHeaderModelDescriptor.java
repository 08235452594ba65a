/*
 * Builds the three read-only fields shown for an OrderListHeaderModel: client code, client name
 * and delivery address. Each is read by an ObjectAccessor that casts the row object. Positions and
 * the address title width are set on the array elements, and then the loop registers the fields in
 * array order.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class OrderListHeaderModelDescriptor extends TableModelDescriptor {
	public OrderListHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);

		AuGridObjectPair[] pairs = new AuGridObjectPair[] {
			new AuGridObjectPair("Код клиента", new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderListHeaderModel) obj).getClientCode();
				}
			}),
			new AuGridObjectPair("Клиент", new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderListHeaderModel) obj).getClientName();
				}
			}),
			new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderListHeaderModel) obj).getAddress();
				}
			})
		};

		pairs[0].putConstraints(0, 0);
		// Name and address use the five-argument form with third argument 3, at second values 1
		// and 2, while the code alone takes the two-argument form at (0, 0).
		pairs[1].putConstraints(0, 1, 3, 0, 0);
		pairs[2].putConstraints(0, 2, 3, 0, 0);
		pairs[2].setTitleWidth(85);

		// The loop variable can be an AuTableColumn because AuGridObjectPair is a subtype of it.
		for (AuTableColumn pair : pairs) {
			addColumn(pair);
		}
	}
}

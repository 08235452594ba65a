/*
 * Shows three header facts of an InquiryAndOrderListHeaderModel: client code, client name and
 * client type. They are grid pairs whose accessors override only getValue. The pairs are first
 * built into a fixed array and then registered in index order.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditInqListDistributorInfoModelDescriptor extends TableModelDescriptor {
	
	public EditInqListDistributorInfoModelDescriptor(String descriptorName) {
		super(descriptorName);
		// The array size must match the three pairs filled below, because an unfilled slot would
		// reach addColumn as null.
		AuGridObjectPair[] pairs = new AuGridObjectPair[3];
		pairs[0] = new AuGridObjectPair("Код клиента", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (InquiryAndOrderListHeaderModel) model ).getClientCode();
			}
		});
		pairs[0].putConstraints(0, 0);
		pairs[1] = new AuGridObjectPair("Клиент", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (InquiryAndOrderListHeaderModel) model ).getClientName();
			}
		});
		pairs[1].putConstraints(0, 1);
		pairs[2] = new AuGridObjectPair("Тип", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (InquiryAndOrderListHeaderModel) model ).getClientType();
			}
		});
		pairs[2].putConstraints(0, 2);
		// AuGridObjectPair is assignable to AuTableColumn here, so each pair goes through the
		// one-argument addColumn overload rather than the flagged one the editable descriptors
		// use.
		for ( AuTableColumn pair : pairs ) {
			addColumn(pair);
		}
	}
}

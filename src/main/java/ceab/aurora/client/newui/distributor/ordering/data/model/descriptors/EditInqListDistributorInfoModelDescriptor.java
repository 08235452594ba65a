/*
 * Defines a three-column grid for the distributor entries of an inquiry-editing list, reading each
 * row from an EditInqListDistributorInfoModel. Each column is built as an AuGridObjectPair, given
 * its putConstraints values, then registered in array order.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.EditInqListDistributorInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditInqListDistributorInfoModelDescriptor extends TableModelDescriptor {

	public EditInqListDistributorInfoModelDescriptor(String descriptorName) {
		super(descriptorName);		
		
		AuGridObjectPair columns[] = new AuGridObjectPair[] { 
				new AuGridObjectPair("Код клиента", new ObjectAccessor() {
					public Object getValue(Object item) throws Exception {
						// Joins the getSapCode and getDistrChannelShort results with " - ", so
						// 1001 and X give "1001 - X"; string concatenation turns a null part into
						// the text null instead of throwing.
						return ((EditInqListDistributorInfoModel) item).getSapCode() + " - " + ((EditInqListDistributorInfoModel) item).getDistrChannelShort();
					}
				}),				
				new AuGridObjectPair("Клиент", new ObjectAccessor() {
					public Object getValue(Object item) throws Exception {
						return ((EditInqListDistributorInfoModel) item).getNationalName();
					}
				}),
				new AuGridObjectPair("Тип", new ObjectAccessor() {
					public Object getValue(Object item) throws Exception {
						return ((EditInqListDistributorInfoModel) item).getDistributorTypeName();
					}
				})
		};
		columns[0].putConstraints(0, 0);
		columns[1].putConstraints(0, 1, 2, 0, 0);
		columns[2].putConstraints(1, 0);

		// Registration follows array order: code, client, then type.
		for (AuTableColumn column : columns)
			addColumn(column);
	}

}

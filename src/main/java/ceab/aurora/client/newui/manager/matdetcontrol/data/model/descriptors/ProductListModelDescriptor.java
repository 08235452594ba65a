/*
 * Describes a one-column list of ProductListModel rows whose cell combines each product's SAP code
 * and name.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductListModelDescriptor extends TableModelDescriptor {

	public ProductListModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// The header is the fixed text "SapCode", not looked up through Glossary as the other
		// descriptors do.
		AuTableColumn sapCodeColumn = new AuTableColumn("SapCode", new ObjectAccessor(){
			@Override public Object getValue(Object obj) throws Exception{
				ProductListModel model = (ProductListModel) obj;
				// Concatenation gives, for SAP code 1001 and name Cola, "1001 - Cola". A null code
				// or name is rendered as the text "null" by string concatenation.
				return model.getSapCode() + " - " + model.getName();
			}});
		addColumn(sapCodeColumn);
	}

}

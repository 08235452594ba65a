/*
 * Defines three table columns for DDTemplateModel rows. The name and comment columns read and
 * write through their accessors. The storage-location column is display text built from two header
 * fields. None of the setters here mark the model as changed, unlike the header and filter date
 * descriptors.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DDTemplateModelDescriptor extends TableModelDescriptor {

	public DDTemplateModelDescriptor(String name) {
		super(name);
		AuTableColumn column = new AuTableColumn("Название", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DDTemplateModel) obj).getName();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DDTemplateModel) obj).setName((String) value);
			}

		});
		addColumn(column);
		
		column = new AuTableColumn("Комментарий", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DDTemplateModel) obj).getComment();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DDTemplateModel) obj).setComment((String) value);
			}

		});
		addColumn(column);
		
		// This accessor overrides only getValue, so the column has no setter of its own. The text
		// is plain concatenation with no space: sap code 1000 and remark Main give "(1000)Main",
		// and a null part shows as "null".
		column = new AuTableColumn("Склад отгрузки", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return "(" 
						+ ((DDTemplateModel) obj).getDDTemplateHeaderStorageLocationSapCode()
						+ ")"
						+ ((DDTemplateModel) obj).getDDTemplateHeaderStorageLocationRemark();
			}
			
		});
		addColumn(column);
	}

}

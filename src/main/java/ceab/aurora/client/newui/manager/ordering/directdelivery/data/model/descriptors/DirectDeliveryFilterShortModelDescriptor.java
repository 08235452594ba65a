/*
 * Describes a short table view of DirectDeliveryFilterModel rows with only the template name and
 * comment columns. It matches the first two columns of the full filter descriptor but leaves out
 * both date columns. Its setters only cast and store the String and never call setModelChanged.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DirectDeliveryFilterShortModelDescriptor extends TableModelDescriptor {

	public DirectDeliveryFilterShortModelDescriptor(String name) {
		super(name);
		AuTableColumn column = new AuTableColumn("Название списка", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryFilterModel) obj).getDdTemplateName();
			}
			

			// A non-String value fails the cast with ClassCastException before the model is
			// touched; null is stored as is.
			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryFilterModel) obj).setDdTemplateName((String) value);
			}

		});
		addColumn(column);
		
		column = new AuTableColumn("Комментарий", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryFilterModel) obj).getComment();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryFilterModel) obj).setComment((String) value);
			}

		});
		addColumn(column);
	}

}

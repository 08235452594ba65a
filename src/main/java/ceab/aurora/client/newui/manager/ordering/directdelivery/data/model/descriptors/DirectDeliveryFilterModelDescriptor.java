/*
 * Sets up the table columns for a list of DirectDeliveryFilterModel rows. Template name and
 * comment are added as plain columns. Start and finish dates are added with a
 * DDTemplatesAssignDateTableCellComponent in each of the two component arguments, all built with
 * the pattern dd.MM.yyyy. Only the two date setters call setModelChanged(true), so editing a date
 * marks the descriptor's model as changed while setting the name or comment does not.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModel;
import ceab.aurora.client.newui.widget.renderers.DDTemplatesAssignDateTableCellComponent;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class DirectDeliveryFilterModelDescriptor extends
		TableModelDescriptor {

	public DirectDeliveryFilterModelDescriptor(String name) {
		super(name);
		AuTableColumn column = new AuTableColumn("Название списка", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryFilterModel) obj).getDdTemplateName();
			}
			

			// Name and comment writes only cast and store the String; they leave the model-changed
			// flag alone.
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
		
		column = new AuTableColumn("Начальная дата", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryFilterModel) obj).getStartDate();
			}
			

			// A value that is neither an AuDate nor null fails the cast before setModelChanged
			// runs, so the flag stays unchanged on a bad value.
			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryFilterModel) obj).setStartDate((AuDate) value);
				setModelChanged(true);
			}

		});
		// Two separate component instances are passed rather than one shared object, both with
		// pattern dd.MM.yyyy: two-digit day and month and a four-digit year, separated by dots.
		addColumn(column, true, new DDTemplatesAssignDateTableCellComponent("dd.MM.yyyy"), new DDTemplatesAssignDateTableCellComponent("dd.MM.yyyy"));
		
		column = new AuTableColumn("Конечная дата", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryFilterModel) obj).getFinishDate();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryFilterModel) obj).setFinishDate((AuDate) value);
				setModelChanged(true);
			}

		});
		// The finish date gets the same pair of components and pattern as the start date, again as
		// fresh instances.
		addColumn(column, true, new DDTemplatesAssignDateTableCellComponent("dd.MM.yyyy"), new DDTemplatesAssignDateTableCellComponent("dd.MM.yyyy"));
	}

}

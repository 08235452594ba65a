/*
 * Shows HistoryDocumentFieldModel rows as two editable AuTableColumn entries, the field name and
 * the field value. Each accessor casts the row to the model, reads one String property and writes
 * edits back to it.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentFieldModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class HistoryDocumentFieldModelDescriptor extends TableModelDescriptor {

	public HistoryDocumentFieldModelDescriptor(String descriptorName) {
		super(descriptorName);

		AuTableColumn documentAttribute = new AuTableColumn("Поле таблицы",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentFieldModel) dataObject).getDocumentAttribute();
					}

					// Edits are cast to String, so any other type throws ClassCastException before
					// setDocumentAttribute runs, while null reaches the setter.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentFieldModel) dataObject).setDocumentAttribute((String) newValue);
					}
				});

		addColumn(documentAttribute);

		AuTableColumn documentValue = new AuTableColumn("Значение поля таблицы",
				new ObjectAccessor() {

					@Override
					public Object getValue(Object dataObject) throws Exception {
						return ((HistoryDocumentFieldModel) dataObject).getDocumentValue();
					}

					// Applies the same String cast rule as the attribute column, writing through
					// setDocumentValue.
					@Override
					public void setValue(Object dataObject, Object newValue) throws Exception {
						((HistoryDocumentFieldModel) dataObject).setDocumentValue((String) newValue);
					}
				});

		addColumn(documentValue);
	}
}

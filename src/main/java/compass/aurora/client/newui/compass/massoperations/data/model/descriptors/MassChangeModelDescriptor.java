/*
 * Builds the table layout for editing MassChangeModel rows as two columns: a column-name cell
 * edited through a pick-list popup, and a free value cell. Each accessor casts the row to
 * MassChangeModel, so a row of any other type raises ClassCastException on read or write.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.massoperations.data.model.MassChangeModel;
import compass.aurora.client.newui.compass.massoperations.data.model.MassoperationsModelDescriptorsFactory;
import compass.aurora.client.newui.widget.AuItemSelection;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class MassChangeModelDescriptor extends TableModelDescriptor {

	/**
	 * Action key passed as the first argument of the name column's pick-list metadata.
	 */
	public static final String SHOW_COLUMNS = "SHOW_COLUMNS";

	/**
	 * The reflective checked exceptions do not come from super, which the sibling descriptors call
	 * without declaring them; they can only come from building the pick-list metadata below.
	 */
	public MassChangeModelDescriptor(String offerType) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(offerType);

		AuGridObjectPair nameColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_COLUMNNAME),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MassChangeModel) obj).getColumnName();
					}

					// The edited value is cast to String, so a non-String result fails here
					// instead of being stored.
					public void setValue(Object obj, Object value) throws Exception {
						((MassChangeModel) obj).setColumnName((String) value);
					}

				});
		AuItemSelection.ResultListActionData nameColumnRulRemoteBoxData = new AuItemSelection.ResultListActionData(SHOW_COLUMNS,
				"Список адресов", "param_picked_column",
				MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCHANGEMODEL_MODEL_LIST_DS"),
				"Открыть список адресов", 0);
		nameColumn.setMetadata(nameColumnRulRemoteBoxData);
		nameColumn.setEditableControlType(3);
		nameColumn.putConstraints(0, 0);
		addColumn(nameColumn, true);
		AuGridObjectPair valueColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_VALUE),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MassChangeModel) obj).getValue();
					}

					// Unlike the name column, the value is stored as any Object without a cast.
					public void setValue(Object obj, Object value) throws Exception {
						((MassChangeModel) obj).setValue(value);
					}

				});
		// Both columns take two-argument constraints that differ only in the second value, 0 for
		// the name column and 1 here.
		valueColumn.putConstraints(0, 1);
		addColumn(valueColumn, true);
	}
}

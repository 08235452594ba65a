/*
 * Describes a one-column table that lists MassChangeModel rows by column name. It uses the same
 * Glossary caption and the same read/write accessor as the name column of
 * MassChangeModelDescriptor.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.massoperations.data.model.MassChangeModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassChangeModelListDescriptor extends TableModelDescriptor {

	public MassChangeModelListDescriptor(String offerType) {
		super(offerType);

		AuGridObjectPair nameColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_COLUMNNAME),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MassChangeModel) obj).getColumnName();
					}

					public void setValue(Object obj, Object value) throws Exception {
						((MassChangeModel) obj).setColumnName((String) value);
					}

				});
		// Added with the single-argument addColumn and with no metadata, editor type or
		// constraints, so this column carries no pick-list.
		addColumn(nameColumn);
	}

}

/*
 * Describes a one-column table that shows the string field of each StringModel row. The header is
 * the literal "StringModel" rather than a Glossary lookup.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.data.model.StringModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassChangeStringModelListDescriptor extends TableModelDescriptor {

	public MassChangeStringModelListDescriptor(String offerType) {
		super(offerType);

		AuGridObjectPair valueColumn = new AuGridObjectPair("StringModel",
				new ObjectAccessor() {

					// Only getValue is overridden, so any write goes to the setValue that
					// ObjectAccessor itself provides.
					public Object getValue(Object obj) throws Exception {
						return ((StringModel) obj).getStringField();
					}

				});
		addColumn(valueColumn);
	}

}

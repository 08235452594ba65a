/*
 * Describes a one-column table that lists MasterDataCalendarModel rows by calendar name, with the
 * mass-change column-name caption from Glossary as its header. Only a getter is supplied, and a
 * row that is not a MasterDataCalendarModel fails with ClassCastException when the cell is read.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassCopySCalendarModelListDescriptor extends TableModelDescriptor {

	public MassCopySCalendarModelListDescriptor(String offerType) {
		super(offerType);

		AuGridObjectPair valueColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_COLUMNNAME),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataCalendarModel) obj).getCalendarName();
					}

				});
		addColumn(valueColumn);
	}

}

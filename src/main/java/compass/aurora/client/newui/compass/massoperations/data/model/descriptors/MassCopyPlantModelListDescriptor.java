/*
 * Describes a one-column table of MasterDataPlantModel rows that shows their getPlant values. The
 * header is the mass-change column-name caption from Glossary, the same one the calendar list
 * descriptors use. Each row is cast to MasterDataPlantModel, so rows of another type raise
 * ClassCastException on read.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassCopyPlantModelListDescriptor extends TableModelDescriptor {

	public MassCopyPlantModelListDescriptor(String offerType) {
		super(offerType);

		AuGridObjectPair valueColumn = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_COLUMNNAME),
				new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((MasterDataPlantModel) obj).getPlant();
					}

				});
		addColumn(valueColumn);
	}

}

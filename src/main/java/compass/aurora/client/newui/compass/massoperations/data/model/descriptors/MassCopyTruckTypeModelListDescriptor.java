/*
 * Describes a one-column list table for MasterDataTruckTypeModel rows. The constructor adds a
 * single column labelled from the Glossary, and its accessor only reads each row's truck type
 * name.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassCopyTruckTypeModelListDescriptor extends TableModelDescriptor {

    public MassCopyTruckTypeModelListDescriptor(String descriptorName) {
        super(descriptorName);
        AuGridObjectPair valueColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_COLUMNNAME),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object instance) throws Exception {
                        // Only getValue is overridden, so this accessor defines no write path. A
                        // row of any other class fails the cast with ClassCastException.
                        return ((MasterDataTruckTypeModel) instance).getTruckTypeName();
                    }
                });
        addColumn(valueColumn);
    }
}

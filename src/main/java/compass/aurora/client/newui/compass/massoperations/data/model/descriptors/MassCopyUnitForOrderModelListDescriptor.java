/*
 * Describes a one-column list table for MasterDataUnitForOrderModel rows. The constructor adds one
 * Glossary-labelled column, and its accessor only reads each row's unit-for-order code.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataUnitForOrderModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MassCopyUnitForOrderModelListDescriptor extends TableModelDescriptor {
    public MassCopyUnitForOrderModelListDescriptor(String descriptorName) {
        super(descriptorName);
        AuGridObjectPair valueColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MASSCHANGEPREFILTERFORM_MASSCHANGEMODEL_COLUMNNAME),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object instance) throws Exception {
                        // The cell shows the code and not a name. A row of any class other than
                        // MasterDataUnitForOrderModel throws ClassCastException here.
                        return ((MasterDataUnitForOrderModel) instance).getUnitForOrderCode();
                    }
                });
        addColumn(valueColumn);
    }
}

/*
 * Sets up a three-field distributor info grid. It builds an array of AuGridObjectPair objects for
 * the client code with its channel, the client's national name and the distributor type. It
 * assigns each pair a position by array index, then adds them with addColumn in array order. Each
 * accessor casts the row to EditInqListDistributorInfoModel.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.EditInqListDistributorInfoModel;

public class EditInqListDistributorInfoModelDescriptor extends TableModelDescriptor {

    public EditInqListDistributorInfoModelDescriptor(String descriptorName) {
        super(descriptorName);
        AuGridObjectPair[] pairs = new AuGridObjectPair[]{
                    new AuGridObjectPair("Код клиента",
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object anItem) throws Exception {
                            // Joins the SAP code and the short channel with " - ". A null part
                            // shows as the text null.
                            return ((EditInqListDistributorInfoModel) anItem).getSapCode() + " - "
                                    + ((EditInqListDistributorInfoModel) anItem).getDistrChannelShort();
                        }
                    }),
                    new AuGridObjectPair("Клиент",
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object anItem) throws Exception {
                            return ((EditInqListDistributorInfoModel) anItem).getNationalName();
                        }
                    }),
                    new AuGridObjectPair("Тип",
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object anItem) throws Exception {
                            return ((EditInqListDistributorInfoModel) anItem).getDistributorTypeName();
                        }
                    })

                };
        // Constraints are applied by array index, so reordering the array initializer moves each
        // constraint to a different field. Only the client name uses the five-argument form.
        pairs[0].putConstraints(0, 0);
        pairs[1].putConstraints(0, 1, 2, 0, 0);
        pairs[2].putConstraints(1, 0);
        // The loop variable is typed AuTableColumn, so each pair is added through the addColumn
        // overload for AuTableColumn, in array order.
        for (AuTableColumn column : pairs) {
            addColumn(column);
        }
    }

}

/*
 * Describes a two-column table whose rows are AlreadyAssignedDistributorModel objects: the
 * constructor passes the descriptor name to TableModelDescriptor, then registers a
 * distributor-name column and an ASM-name column, each with an accessor that casts the row and
 * returns one getter's value.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.descriptors;

import ceab.aurora.client.newui.manager.salesman.data.model.AlreadyAssignedDistributorModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AlreadyAssignedDistributorModelDescriptor extends TableModelDescriptor {

    public AlreadyAssignedDistributorModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Both accessors override only getValue, so neither column is given a setter here.
        addColumn(new AuTableColumn("Дистрибьютор", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AlreadyAssignedDistributorModel) obj).getDistributorName();
            }
        }));

        addColumn(new AuTableColumn("ASM", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AlreadyAssignedDistributorModel) obj).getAsmName();
            }
        }));
    }
}

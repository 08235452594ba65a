/*
 * Builds the column set for a table whose rows are DistributorAssignmentModel objects, passing the
 * descriptor name up to TableModelDescriptor and then registering five columns in a fixed order:
 * SAP code, distribution channel, name, start date and finish date.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.descriptors;

import ceab.aurora.client.newui.manager.salesman.data.model.DistributorAssignmentModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorModelDescriptor extends TableModelDescriptor {

    public DistributorModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Each accessor casts its argument to DistributorAssignmentModel, so the table must only
        // be given rows of that type; any other object raises ClassCastException inside getValue.
        addColumn(new AuTableColumn("Sap Code", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {

                return ((DistributorAssignmentModel) obj).getSapCode();
            }
        }));

        addColumn(new AuTableColumn("Сбыт. канал", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {

                return ((DistributorAssignmentModel) obj).getDistributionChannel();
            }
        }));

        addColumn(new AuTableColumn("Наименование", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorAssignmentModel) obj).getName();
            }
        }));

        // The start and finish dates pass through unchanged, and no accessor here overrides
        // setValue.
        addColumn(new AuTableColumn("Start Date", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorAssignmentModel) obj).getStartDate();
            }
        }));

        addColumn(new AuTableColumn("Finish Date", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorAssignmentModel) obj).getFinishDate();
            }
        }));
    }
}

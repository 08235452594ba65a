/*
 * Defines the columns of a table of DistributorAssignmentModel rows. After handing the descriptor
 * name to TableModelDescriptor, the constructor adds five columns in this order: SAP code,
 * distribution channel, name, start date and finish date. Each column is backed by an anonymous
 * ObjectAccessor that casts the row object and returns one property.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.descriptors;

import ceab.aurora.client.newui.manager.salesman.data.model.DistributorAssignmentModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AssignedDistributorModelDescriptor extends TableModelDescriptor {

    public AssignedDistributorModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Every accessor here overrides getValue only, so this descriptor supplies no setter for
        // any column; a row that is not a DistributorAssignmentModel makes the cast throw
        // ClassCastException.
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

        // Dates are returned as the model's own values, with no formatting done here.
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

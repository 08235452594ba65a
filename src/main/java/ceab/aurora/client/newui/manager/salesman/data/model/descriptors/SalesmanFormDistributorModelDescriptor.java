/*
 * Describes a table of SalesmanFormDistributorModel rows with six columns added in order: SAP
 * code, distribution channel, name, distributor type name, start date and finish date. The first
 * four accessors only read the row. The two date accessors also override setValue, so the date
 * columns are the only ones here that write back into the model.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.descriptors;

import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanFormDistributorModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class SalesmanFormDistributorModelDescriptor extends TableModelDescriptor {

    public SalesmanFormDistributorModelDescriptor(String descriptorName) {

        super(descriptorName);

        // Each getValue casts its argument to SalesmanFormDistributorModel; rows of another type
        // cause ClassCastException.
        addColumn(new AuTableColumn("Sap Code", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {

                return ((SalesmanFormDistributorModel) obj).getSapCode();
            }
        }));

        addColumn(new AuTableColumn("Сбыт. канал", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {

                return ((SalesmanFormDistributorModel) obj).getDistributionChannel();
            }
        }));

        addColumn(new AuTableColumn("Название", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanFormDistributorModel) obj).getName();
            }
        }));

        addColumn(new AuTableColumn("Тип", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanFormDistributorModel) obj).getDistributorTypeName();
            }
        }));

        // The date column is held in a local before addColumn. Its setValue casts the new value to
        // AuDate, so an editor must supply an AuDate; any other type throws ClassCastException.
        AuTableColumn startDateColumn = new AuTableColumn("Start Date", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {

                return ((SalesmanFormDistributorModel) obj).getStartDate();
            }

            @Override
            public void setValue(Object obj, Object val) throws Exception {
                ((SalesmanFormDistributorModel) obj).setStartDate((AuDate) val);
            }
        });

        addColumn(startDateColumn);

        // Same pattern for the finish date, written through setFinishDate; nothing here compares
        // it with the start date.
        AuTableColumn finishDateColumn = new AuTableColumn("Finish Date", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {

                return ((SalesmanFormDistributorModel) obj).getFinishDate();
            }

            @Override
            public void setValue(Object obj, Object val) throws Exception {
                ((SalesmanFormDistributorModel) obj).setFinishDate((AuDate) val);
            }
        });

        addColumn(finishDateColumn);
    }

}

/*
 * Read-only table descriptor for DistributorModel rows that adds five columns: bill-to,
 * distribution channel, SAP code, distributor name and type name. Each column's accessor casts the
 * row to DistributorModel and returns one getter's value unchanged. Header texts are Russian
 * literals shown as written.
 */
package russia.aurora.client.newui.manager.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorModel;

public class DistributorModelDescriptor extends TableModelDescriptor {
    public DistributorModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Each accessor here overrides only getValue; a row that is not a DistributorModel makes
        // the cast throw ClassCastException, which the throws Exception clause lets propagate.
        addColumn(new AuTableColumn("Плательщик", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorModel) o).getBillTo();
            }
        }));

        addColumn(new AuTableColumn("Сбыт. канал", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorModel) o).getDistributionChannel();
            }
        }));

        // Shows the raw SAP code alone, unlike DistributorSettingsCurrencyModelDescriptor, which
        // joins code and name.
        addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorModel) o).getSapCode();
            }
        }));

        addColumn(new AuTableColumn("Наименование дистрибьютора", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorModel) o).getName();
            }
        }));

        // Shows getTypeName, the type's display text, rather than any type id.
        addColumn(new AuTableColumn("Тип", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorModel) o).getTypeName();
            }
        }));
    }
}

/*
 * Defines the archived personal-quota table with the same eleven columns, comparators and
 * per-column QuotaItemRenderer instances as the active-quota descriptor. Rows of both views are
 * PersonalQuotaModel objects. A change to one layout has to be repeated in the other to keep them
 * alike.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AlphanumComparator;
import russia.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;
import russia.aurora.client.newui.widget.renderers.QuotaItemRenderer;

public class DistributorArchiveQuotaModelDescriptor extends TableModelDescriptor {

    public DistributorArchiveQuotaModelDescriptor(String descriptor) {
        super(descriptor);

        // Тип квоты
        AuTableColumn column = new AuTableColumn("Тип квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // These accessors declare throws Exception, so an exception from a model getter
                // propagates to the caller of getValue.
                return ((PersonalQuotaModel) object).getQuotaType();
            }
        });
        // The quota type is the first column, and like every column below it gets its own new
        // renderer.
        addColumn(column, new QuotaItemRenderer());

        // Адрес доставки
        column = new AuTableColumn("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getDeliveryAddressName();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Код продукта
        column = new AuTableColumn("Код продукта", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getSapCode();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Наименование продукта
        column = new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getName();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Исходное количество
        column = new AuTableColumn("Исходное количество", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getInitialQuantity();
            }
        });
        // Indices 0 to 3 are taken at this point, so index 4 is the initial-quantity column
        // appended right after. The comparator is bound by position, not by the column object.
        setComparator(4, new AlphanumComparator());
        addColumn(column, new QuotaItemRenderer());

        // Текущее количество
        column = new AuTableColumn("Текущее количество", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getQuantity();
            }
        });
        // Index 5 is the current-quantity column added on the next line.
        setComparator(5, new AlphanumComparator());
        addColumn(column, new QuotaItemRenderer());

        // Использованное количество
        column = new AuTableColumn("Использованное количество", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // The used quantity is taken directly from getQuantityDiff, with no arithmetic
                // here and no comparator.
                return ((PersonalQuotaModel) object).getQuantityDiff();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Статус действия квоты
        column = new AuTableColumn("Статус действия квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getQuotaStatus();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Начальная дата
        column = new AuTableColumn("Начальная дата", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // Dates are returned as the stored objects, with no display format applied here.
                return ((PersonalQuotaModel) object).getQuotaStartDate();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Конечная дата
        column = new AuTableColumn("Конечная дата", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getQuotaFinishDate();
            }
        });
        addColumn(column, new QuotaItemRenderer());

        // Дата распределения
        column = new AuTableColumn("Дата распределения", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // The final column, at index 10, shows the distribution date from getCreationDate.
                return ((PersonalQuotaModel) object).getCreationDate();
            }
        });
        addColumn(column, new QuotaItemRenderer());
    }
}

/*
 * Defines the active personal-quota table: eleven columns, each reading one PersonalQuotaModel
 * property and drawn by its own new QuotaItemRenderer. Column order is the order of the addColumn
 * calls. Two comparators for the quantity columns are registered by position just before those
 * columns are added, so each index must match the count of columns already present.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AlphanumComparator;
import russia.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;
import russia.aurora.client.newui.widget.renderers.QuotaItemRenderer;

public class DistributorActiveQuotaModelDescriptor extends TableModelDescriptor {

    public DistributorActiveQuotaModelDescriptor(String descriptor) {
        super(descriptor);

        // Тип квоты
        AuTableColumn column = new AuTableColumn("Тип квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getQuotaType();
            }
        });
        // Each column gets its own renderer instance rather than a shared one, and all eleven
        // columns follow this pattern.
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
        // Four columns (indices 0 to 3) exist before this call, so index 4, counting from zero, is
        // the initial-quantity column added on the next line. Inserting a column earlier would
        // leave this comparator on the wrong column.
        setComparator(4, new AlphanumComparator());
        addColumn(column, new QuotaItemRenderer());

        // Текущее количество
        column = new AuTableColumn("Текущее количество", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((PersonalQuotaModel) object).getQuantity();
            }
        });
        // The same rule applies here: five columns exist, so index 5 is the current-quantity
        // column added next.
        setComparator(5, new AlphanumComparator());
        addColumn(column, new QuotaItemRenderer());

        // Использованное количество
        column = new AuTableColumn("Использованное количество", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // The used quantity comes ready from getQuantityDiff. No comparator is set for
                // this column, unlike the two before it.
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
                // The start and finish dates are returned as the model holds them, with no format
                // set here, unlike the archived inquiry header table, which sets one on each date.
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
                // The last column, index 10, shows the distribution date read from
                // getCreationDate.
                return ((PersonalQuotaModel) object).getCreationDate();
            }
        });
        addColumn(column, new QuotaItemRenderer());
    }
}

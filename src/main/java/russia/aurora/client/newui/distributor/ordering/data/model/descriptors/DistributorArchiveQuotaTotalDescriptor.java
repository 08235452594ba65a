/*
 * Builds the column layout for an archive quota totals table. Six columns are created with
 * AuTableColumn(true) and GroupTableCellRenderer, then a column that reads getQuantityDiff from a
 * PersonalQuotaTotal, then four more like the first six. addColumn appends, so the quantity column
 * lands at position seven of eleven.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaTotal;
import russia.aurora.client.newui.widget.renderers.QuotaItemRenderer;

public class DistributorArchiveQuotaTotalDescriptor extends TableModelDescriptor {

    public DistributorArchiveQuotaTotalDescriptor(String descriptorName) {
        super(descriptorName);

        for (int i = 0; i < 6; ++i)
            addColumn(new AuTableColumn(true), new GroupTableCellRenderer());

        // The accessor casts each row object to PersonalQuotaTotal, so rows of any other type
        // throw ClassCastException when read. QuotaItemRenderer draws only this column.
        AuTableColumn quantityDiffColumn = new AuTableColumn("Использованное количество",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((PersonalQuotaTotal) obj).getQuantityDiff();
                    }
                }
        );
        addColumn(quantityDiffColumn, new QuotaItemRenderer());

        for (int i = 0; i < 4; ++i)
            addColumn(new AuTableColumn(true), new GroupTableCellRenderer());
    }
}

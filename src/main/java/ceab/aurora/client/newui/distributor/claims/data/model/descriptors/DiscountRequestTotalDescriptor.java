/*
 * Describes a totals row for DiscountRequestTotalItemModel: six blank dummy columns followed by
 * one column that reads getDiscountValue.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.distributor.claims.data.model.DiscountRequestTotalItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestTotalDescriptor extends TableModelDescriptor {

    public DiscountRequestTotalDescriptor(String descriptorName) {
        super(descriptorName);

        // The loop count fixes where the value lands: with six dummies the discount column is the
        // seventh, at index 6.
        for (int i = 0; i < 6; i++)
            addDummyColumn("");

        addColumn(new AuTableColumn("Discount value", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((DiscountRequestTotalItemModel) object).getDiscountValue();
            }
        }));
    }
}

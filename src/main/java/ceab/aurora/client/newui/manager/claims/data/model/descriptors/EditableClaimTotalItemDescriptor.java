/*
 * Describes the totals row under the claim-item table. It adds ten blank columns first, so its two
 * compensation columns fall at the same positions, 10 and 11, as the item table's compensation
 * columns. Both read-only cells read a ClaimTotalItem.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditableClaimTotalItemDescriptor extends TableModelDescriptor {
    public EditableClaimTotalItemDescriptor(String descriptorName) {
        super(descriptorName);

        //Заполняем 10 пустых колонок, чтобы итоги поехали правее
        for(int i = 0; i < 10; i++) {
            // The count must equal the number of columns before the compensation pair in
            // EditableClaimItemModelDescriptor, or the totals shift sideways.
            addColumn(new AuTableColumn(true));
        }
        addColumn(new AuTableColumn("Коробов (к возмещению)", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                // The row is cast to ClaimTotalItem, so any other model type throws
                // ClassCastException.
                ClaimTotalItem claim = (ClaimTotalItem) model;
                return claim.getCompensationTotalCases();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Сумма (к возмещению)", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimTotalItem claim = (ClaimTotalItem) model;
                return claim.getCompensationTotalCost();
            }
        }), new GroupTableCellRenderer());


    }
}

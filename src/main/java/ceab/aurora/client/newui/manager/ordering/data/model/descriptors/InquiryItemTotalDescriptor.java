/*
 * Builds a totals table whose columns follow the inquiry item layout. Blank columns, built from
 * AuTableColumn(true) with no title or accessor, fill the positions that have no total, so the
 * value columns land at the same positions as in InquiryItemModelDescriptor. Values come from an
 * InquiryItemTotal, and each value column is drawn with its own new GroupTableCellRenderer.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryItemTotal;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;

public class InquiryItemTotalDescriptor extends TableModelDescriptor {
    public InquiryItemTotalDescriptor(String descriptorName) {
        super(descriptorName);

        // Nine blank columns fill positions one to nine, so total pallets lands at position ten,
        // the pallets column of the item descriptor. Changing this count shifts every later
        // column.
        for (int i = 0; i < 9; i++) {
            addColumn(new AuTableColumn(true));
        }

        AuTableColumn totalPalletsColumn = new AuTableColumn(Glossary.get("glossary.total_pallets"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                AuDoubleCounter value = ((InquiryItemTotal) object).getTotalPallets();
                // A null pallet total is shown as an empty string. The other totals are returned
                // as they are, null included.
                return value == null ? "" : value;
            }
        });
        addColumn(totalPalletsColumn, new GroupTableCellRenderer());

        // Two blank columns cover positions eleven and twelve, matching layers and cases, which
        // have no total.
        for (int i = 0; i < 2; i++) {
            addColumn(new AuTableColumn(true));
        }

        AuTableColumn totalCasesColumn = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemTotal) object).getTotalCases();
            }
        });
        addColumn(totalCasesColumn, new GroupTableCellRenderer());

        AuTableColumn totalWeightBruttoColumn = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemTotal) object).getTotalWeightBrutto();
            }
        });
        addColumn(totalWeightBruttoColumn, new GroupTableCellRenderer());

        AuTableColumn totalWeightNettoColumn = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemTotal) object).getTotalWeightNetto();
            }
        });
        addColumn(totalWeightNettoColumn, new GroupTableCellRenderer());

        AuTableColumn totalCostColumn = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemTotal) object).getTotalLowCost();
            }
        });
        addColumn(totalCostColumn, new GroupTableCellRenderer());

        // A trailing blank column makes seventeen columns, one more than the item descriptor's
        // sixteen.
        addColumn(new AuTableColumn(true));
    }
}

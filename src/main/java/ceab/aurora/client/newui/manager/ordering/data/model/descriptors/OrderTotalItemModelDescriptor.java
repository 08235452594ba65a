/*
 * Lays out a totals row for a grouped order report: twenty columns, of which five carry values and
 * the rest are created with AuTableColumn(true). The value columns sit at indexes 12, 16, 17, 18
 * and 19. Each reads one total from an OrderTotalItemModel and is drawn by its own
 * GroupReportTableCellRenderer. After all columns exist, addGroupedColumn labels indexes 0, 9 and
 * 13, which fall among the filler columns. Positions are fixed by the order of the addColumn
 * calls, so inserting or removing a column shifts every later index, including those passed to
 * addGroupedColumn.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.data.model.OrderTotalItemModel;
import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.GroupReportTableCellRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор для модели итогов по заказам
 */
public class OrderTotalItemModelDescriptor extends GroupedTableModelDescriptor {

    public OrderTotalItemModelDescriptor(String name) {
        super(name);
        // Adds filler columns at indexes 0 to 11, which puts the first total at index 12.
        for (int i = 0; i < 12; i++) {
            addColumn(new AuTableColumn(true));
        }
        // This column sits at index 12 and reads the inquiry total. The column at index 16 has the
        // same title but reads getTotalCases.
        AuTableColumn columnTotalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderTotalItemModel cast = (OrderTotalItemModel) source;
                return cast.getInquiryTotalCases();
            }
        });
        addColumn(columnTotalCases, new GroupReportTableCellRenderer());
        // Three filler columns at indexes 13, 14 and 15. The first of them receives the last group
        // label below.
        addColumn(new AuTableColumn(true));
        addColumn(new AuTableColumn(true));
        addColumn(new AuTableColumn(true));
        AuTableColumn columnTotalCasesFout = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderTotalItemModel cast = (OrderTotalItemModel) source;
                return cast.getTotalCases();
            }
        });
        addColumn(columnTotalCasesFout, new GroupReportTableCellRenderer());
        AuTableColumn columnTotalWeightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderTotalItemModel cast = (OrderTotalItemModel) source;
                return cast.getTotalWeightBrutto();
            }
        });
        addColumn(columnTotalWeightBrutto, new GroupReportTableCellRenderer());
        AuTableColumn columnWeightNetto = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderTotalItemModel cast = (OrderTotalItemModel) source;
                return cast.getTotalWeightNetto();
            }
        });
        addColumn(columnWeightNetto, new GroupReportTableCellRenderer());
        AuTableColumn columnTotalLowCost = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                OrderTotalItemModel cast = (OrderTotalItemModel) source;
                return cast.getTotalLowCost();
            }

            @Override
            public void setValue(Object parent, Object value) throws Exception {
                OrderTotalItemModel cast = (OrderTotalItemModel) parent;
                // Total low cost is the only total with a setter. It takes the value as a String
                // and throws ClassCastException for any other type.
                cast.setTotalLowCost((String) value);
            }
        });
        addColumn(columnTotalLowCost, new GroupReportTableCellRenderer());
        // These calls run after every column has been added, so indexes 0, 9 and 13 already point
        // at existing filler columns.
        addGroupedColumn(0, "Итого");
        addGroupedColumn(9, "Итого по группе");
        addGroupedColumn(13, "Итого по группе");
    }
}

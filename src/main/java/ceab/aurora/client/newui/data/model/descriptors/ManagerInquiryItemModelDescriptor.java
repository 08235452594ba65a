/*
 * Builds the seventeen columns of a manager's inquiry item table. Each column reads one property
 * of an InquiryItemModel row through an anonymous ObjectAccessor and is drawn by its own
 * GroupTableCellRenderer. The first twelve columns hold product data and per-line quantities, the
 * next four hold line totals, and the last holds the comment. Only the pallet, layer and case
 * quantity columns are marked summable. ManagerInquiryTotalItemDescriptor follows this column
 * order, padding twelve blank columns so that its four totals fall under the four total columns
 * here.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Shows the item table content of a manager's inquiry.
 */
public class ManagerInquiryItemModelDescriptor extends TableModelDescriptor {


    /**
     * Columns are numbered by the order of these addColumn calls, from 0 for the code to 16 for
     * the comment. Moving or inserting one shifts the alignment of the total row.
     */
    public ManagerInquiryItemModelDescriptor(String dsName) {
        super(dsName);

        // Each column gets a new GroupTableCellRenderer instance rather than a shared one.
        addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getSapcode();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getProductName();
            }
        }), new GroupTableCellRenderer());

        // Accessors cast to InquiryItemModel without a check, so a row of another type fails with
        // ClassCastException.
        addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getPrice();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getVat();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getSurcharge();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getWeight();
            }
        }), new GroupTableCellRenderer());


        // Columns 6 to 8 read the packing figures getCasePerPallet, getLayerPerPallet and
        // getCasePerLayer.
        addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getCasePerPallet();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getLayerPerPallet();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getCasePerLayer();
            }
        }), new GroupTableCellRenderer());


        // Pallets, layers and cases, columns 9, 10 and 11, are built in variables so that
        // setSummable can be called before addColumn.
        AuTableColumn pallets = new AuTableColumn("Паллет", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getPallets();
            }
        });
        pallets.setSummable();
        addColumn(pallets, new GroupTableCellRenderer());


        AuTableColumn layers = new AuTableColumn("Слоев", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getLayers();
            }
        });
        layers.setSummable();
        addColumn(layers, new GroupTableCellRenderer());


        AuTableColumn cases = new AuTableColumn("Коробов", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getCases();
            }
        });
        cases.setSummable();
        addColumn(cases, new GroupTableCellRenderer());


        // Columns 12 to 15 hold the line totals. ManagerInquiryTotalItemDescriptor places its own
        // totals, read from InquiryTotalItem, under exactly these four after twelve blank columns.
        addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getTotalCases();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getTotalWeightBrutto();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getTotalWeightNetto();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getTotalCost();
            }
        }), new GroupTableCellRenderer());


        // Column 16, the comment, sits under the trailing blank column of the total row.
        addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel) instance).getComment();
            }
        }), new GroupTableCellRenderer());

    }

}

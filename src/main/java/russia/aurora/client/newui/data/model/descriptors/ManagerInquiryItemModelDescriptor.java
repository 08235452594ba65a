/*
 * Lays out the 17-column item table for manager inquiries. Each column reads one InquiryItemModel
 * getter and is drawn by its own new GroupTableCellRenderer. Columns appear in the order they are
 * added: product identity and price data, packaging ratios, the ordered pallets, layers and cases,
 * then per-row totals and a comment. ManagerInquiryTotalItemDescriptor also builds 17 columns and
 * puts its four sums at the indexes of the totals here (12 to 15). The two descriptors stay
 * aligned only while both keep that count and those positions.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

public class ManagerInquiryItemModelDescriptor extends TableModelDescriptor {
    public ManagerInquiryItemModelDescriptor(String name) {
        super(name);

        // Each accessor casts its bean to InquiryItemModel, so a row of any other type throws
        // ClassCastException when a cell is read. Columns here are plain AuTableColumn objects,
        // not the AuGridObjectPair used by the header forms.
        AuTableColumn col = new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getSapcode();
            }
        });
        // A separate renderer instance is created for each column; none is shared.
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getProductName();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Цена", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getPrice();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("НДС %", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getVat();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getSurcharge();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getWeight();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        // Cases per pallet, layers per pallet and cases per layer are read as stored values.
        // Nothing here computes one from the others.
        col = new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getCasePerPallet();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getLayerPerPallet();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getCasePerLayer();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        // Pallets, layers and cases sit at indexes 9, 10 and 11. They are the only columns in this
        // table marked summable.
        col = new AuTableColumn("Паллет", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getPallets();
            }

        });
        // setSummable is called before addColumn, so the column is already flagged when it is
        // registered.
        col.setSummable();
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Слоев", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getLayers();
            }

        });
        col.setSummable();
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Коробов", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getCases();
            }

        });
        col.setSummable();
        addColumn(col, new GroupTableCellRenderer());

        // Indexes 12 to 15 (total cases, gross weight, net weight, cost) hold the per-row totals.
        // This title, double space included, is repeated exactly in the totals descriptor.
        col = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getTotalCases();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getTotalWeightBrutto();
            }
        });
        addColumn(col, new GroupTableCellRenderer());


        col = new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getTotalWeightNetto();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getTotalCost();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        // The comment column sits last at index 16, matching the single trailing placeholder in
        // the totals descriptor.
        col = new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryItemModel) bean).getComment();
            }
        });
        addColumn(col, new GroupTableCellRenderer());
    }
}

/*
 * Describes the columns of a table whose rows are InquiryItemModel objects. The constructor
 * creates one AuTableColumn per field, each with a fixed Russian title and an ObjectAccessor that
 * casts the row and returns one getter's value. Every column is added with its own new
 * GroupTableCellRenderer, and the call order fixes the column order across 17 positions.
 * DistributorInquiryTotalItemDescriptor also adds 17 columns, and its totals sit at the same
 * positions as the matching columns here.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор позиции запроса <InquiryItemModel>
 */
public class DistributorInquiryItemModelDescriptor extends TableModelDescriptor {

    /**
     * descriptorName goes unchanged to the TableModelDescriptor constructor before the first
     * column is added.
     */
    public DistributorInquiryItemModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        // Titles in this class are literals rather than Glossary keys, so renaming a header means
        // editing this constructor.
        AuTableColumn sapCode = new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getSapcode();
            }
        });
        // A fresh GroupTableCellRenderer is created for each addColumn call; columns never share a
        // renderer instance.
        addColumn(sapCode, new GroupTableCellRenderer());

        AuTableColumn productName = new AuTableColumn("Наименование продукта", new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getProductName();
            }
        });
        addColumn(productName, new GroupTableCellRenderer());

        AuTableColumn price = new AuTableColumn("Цена", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getPrice();
            }
        });
        addColumn(price, new GroupTableCellRenderer());

        AuTableColumn vat = new AuTableColumn("НДС %", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getVat();
            }
        });
        addColumn(vat, new GroupTableCellRenderer());

        // Position 4 holds the surcharge; the totals descriptor leaves this position blank.
        AuTableColumn surcharge = new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getSurcharge();
            }
        });
        addColumn(surcharge, new GroupTableCellRenderer());

        AuTableColumn caseWeight = new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getWeight();
            }
        });
        addColumn(caseWeight, new GroupTableCellRenderer());

        // Positions 6 to 8 hold the per-pallet and per-layer packing counts. The totals row keeps
        // them blank because it adds placeholders there.
        AuTableColumn casesInPallet = new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getCasePerPallet();
            }
        });
        addColumn(casesInPallet, new GroupTableCellRenderer());

        AuTableColumn layersInPallet = new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getLayerPerPallet();
            }
        });
        addColumn(layersInPallet, new GroupTableCellRenderer());

        AuTableColumn casesInLayer = new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getCasePerLayer();
            }
        });
        addColumn(casesInLayer, new GroupTableCellRenderer());

        // Pallets is at position 9, the same position as the total-pallets column in
        // DistributorInquiryTotalItemDescriptor.
        AuTableColumn pallets = new AuTableColumn("Паллет", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getPallets();
            }
        });
        // Pallets, layers and cases are the only columns marked with setSummable.
        pallets.setSummable();
        addColumn(pallets, new GroupTableCellRenderer());


        // Layers and cases at positions 10 and 11 are summable, yet the totals descriptor puts
        // placeholders under them.
        AuTableColumn layers = new AuTableColumn("Слоев", new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getLayers();
            }
        });
        layers.setSummable();
        addColumn(layers, new GroupTableCellRenderer());

        AuTableColumn cases = new AuTableColumn("Коробов", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getCases();
            }
        });
        cases.setSummable();
        addColumn(cases, new GroupTableCellRenderer());

        // Position 12. The title, including its double space, matches the totals descriptor
        // literal character for character.
        AuTableColumn totalCases = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getTotalCases();
            }
        });
        addColumn(totalCases, new GroupTableCellRenderer());

        // Gross weight, net weight and cost fill positions 13 to 15, lined up with the three total
        // columns that follow total cases in the totals descriptor.
        AuTableColumn totalWeightBrutto = new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getTotalWeightBrutto();
            }
        });
        addColumn(totalWeightBrutto, new GroupTableCellRenderer());

        AuTableColumn totalWeightNetto = new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getTotalWeightNetto();
            }
        });
        addColumn(totalWeightNetto, new GroupTableCellRenderer());

        AuTableColumn totalCost = new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getTotalCost();
            }
        });
        addColumn(totalCost, new GroupTableCellRenderer());

        // The comment column is last, at position 16; the totals descriptor ends with a
        // placeholder at the same position.
        AuTableColumn comment = new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryItemModel)instance).getComment();
            }
        });
        addColumn(comment, new GroupTableCellRenderer());
    }
}

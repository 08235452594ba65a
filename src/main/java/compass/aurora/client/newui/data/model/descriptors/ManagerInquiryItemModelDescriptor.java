/*
 * Lays out inquiry line items as seventeen columns over InquiryItemModel. They cover product code
 * and name, price, VAT, the incomplete-pallet surcharge, case weight, three packing ratios,
 * ordered pallets, layers and cases, then total cases, gross and net weight, cost and a comment.
 * Every column is added with its own new GroupTableCellRenderer. Only the pallets, layers and
 * cases columns are marked summable. On-screen order is the order of the addColumn calls.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerInquiryItemModelDescriptor extends TableModelDescriptor {
    public ManagerInquiryItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Each accessor overrides only getValue and casts its input to InquiryItemModel, so a row
        // of another type throws ClassCastException. Each call creates its own renderer, so no two
        // columns share one renderer object.
        addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getSapcode();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getProductName();
            }
        }), new GroupTableCellRenderer());

        // Price, VAT percent and surcharge are shown as their getters return them, with no
        // formatting set in this descriptor.
        addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getPrice();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getVat();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getSurcharge();
            }
        }), new GroupTableCellRenderer());

        // The case weight column is per case. The gross and net weight columns further down come
        // from separate total getters.
        addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getWeight();
            }
        }), new GroupTableCellRenderer());

        // Cases per pallet, layers per pallet and cases per layer are shown unchanged from the
        // model and are not marked summable.
        addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getCasePerPallet();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getLayerPerPallet();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getCasePerLayer();
            }
        }), new GroupTableCellRenderer());

        // Pallets, layers and cases are held in variables only so setSummable can be called before
        // addColumn registers them with their renderers.
        AuTableColumn palletsColumn = new AuTableColumn("Паллет", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getPallets();
            }
        });
        // setSummable comes before addColumn for each of the three summable columns.
        palletsColumn.setSummable();
        addColumn(palletsColumn, new GroupTableCellRenderer());

        AuTableColumn layersColumn = new AuTableColumn("Слоев", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getLayers();
            }
        });
        layersColumn.setSummable();
        addColumn(layersColumn, new GroupTableCellRenderer());

        AuTableColumn casesColumn = new AuTableColumn("Коробов", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getCases();
            }
        });
        casesColumn.setSummable();
        addColumn(casesColumn, new GroupTableCellRenderer());


        // Total cases ordered comes from getTotalCases and, unlike the cases column above, is not
        // marked summable.
        addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getTotalCases();
            }
        }), new GroupTableCellRenderer());

        // Gross and net weight totals come from separate getters, and neither is marked summable.
        addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getTotalWeightBrutto();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getTotalWeightNetto();
            }
        }), new GroupTableCellRenderer());

        // Total cost is read from getTotalCost and added without summing.
        addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getTotalCost();
            }
        }), new GroupTableCellRenderer());

        // The comment column is added last, so it appears after all the figures.
        addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((InquiryItemModel) inputValue).getComment();
            }
        }), new GroupTableCellRenderer());
    }
}

/*
 * Describes the item table of an inquiry as eighteen read-only columns. Each column is an
 * AuTableColumn with a fixed header text and an ObjectAccessor that returns one InquiryItemModel
 * property. The properties run from sap code and product name through price, VAT, surcharge,
 * weight and packing counts to totals, comment and reject reason. Every column is paired with its
 * own new EditableInquiryItemRenderer instance. Editability is answered through the
 * DynamicallyEditableDescriptor interface, and isEditable reports no cell as editable.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import russia.aurora.client.newui.widget.renderers.EditableInquiryItemRenderer;

public class DistributorEditBBDInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor {
    /**
     * Unlike the header descriptors, this constructor declares no checked exceptions. It takes its
     * headers as literals instead of Glossary keys, so they do not go through the glossary lookup.
     */
    public DistributorEditBBDInquiryItemModelDescriptor(String descriptorName) {
        super(descriptorName);
        // Each accessor casts its argument to InquiryItemModel, so rows of another type throw
        // ClassCastException when read. Every accessor here overrides only getValue.
        addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getSapcode();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getProductName();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                // Price and the later numeric columns are returned as the model getters yield
                // them, with no conversion or formatting in this descriptor.
                return ((InquiryItemModel)invocations).getPrice();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getVat();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getSurcharge();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getWeight();
            }
        }),new EditableInquiryItemRenderer());
        // These three columns read case-per-pallet, layer-per-pallet and case-per-layer straight
        // from the model; no relation between them is computed or checked here.
        addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getCasePerPallet();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getLayerPerPallet();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getCasePerLayer();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Паллет", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getPallets();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Слоев", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getLayers();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Коробов", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getCases();
            }
        }),new EditableInquiryItemRenderer());
        // Total cases, gross and net weight and total cost also come directly from model getters;
        // this descriptor derives none of them.
        addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getTotalCases();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getTotalWeightBrutto();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getTotalWeightNetto();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getTotalCost();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getComment();
            }
        }),new EditableInquiryItemRenderer());
        addColumn(new AuTableColumn("Причина корректировки", new ObjectAccessor() {
            public Object getValue(Object invocations) {
                return ((InquiryItemModel)invocations).getRejectReason();
            }
        }),new EditableInquiryItemRenderer());
    }

    /**
     * Returns false for any model, master row and column, ignoring all three parameters, so this
     * interface marks no cell of the item table as editable.
     */
    public boolean isEditable(DataModel model, int masterRow, int col) {
        return false;
    }
}

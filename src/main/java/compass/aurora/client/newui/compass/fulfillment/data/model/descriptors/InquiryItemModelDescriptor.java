/*
 * Defines the column set for a table of InquiryItemModel rows: seventeen columns, each pairing a
 * header looked up through Glossary with an anonymous ObjectAccessor that casts the row to
 * InquiryItemModel and returns one getter's value. All the work happens in the constructor, and
 * the order of the addColumn calls fixes each column's index, from the SAP code at 0 to the
 * correction reason at 16. InquiryItemTotalDescriptor builds the same seventeen positions for its
 * total row, so inserting, removing or moving a column here puts the two out of step. Every column
 * disables its filter header and gets a new GroupTableCellRenderer.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryItemModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * None of the accessors here overrides setValue, unlike those in OrderCheckModelDescriptor, so
 * there is no code in this class that would store an edited cell back into an InquiryItemModel.
 */
public class InquiryItemModelDescriptor extends TableModelDescriptor {


    /**
     * descriptorName goes to the superclass unchanged, and the columns are appended afterwards, so
     * they all exist once construction returns.
     */
    public InquiryItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Index 0, the SAP code, matching the first empty "sap code" position of
        // InquiryItemTotalDescriptor.
        AuTableColumn productSapCode = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_PRODUCT_SAPCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        // The cast assumes every row handed to this table is an InquiryItemModel;
                        // any other object fails here with a ClassCastException.
                        InquiryItemModel item = (InquiryItemModel) object;
                        // The getter's result is returned as is, so a null value reaches the
                        // renderer as null; only the correction-reason column at the end
                        // substitutes an empty string.
                        return item.getSapCode();
                    }
                }
        );
        // Header filtering is turned off for this and every other column in this descriptor, each
        // time before the column is added.
        productSapCode.setFilterHeaderEnabled(false);
        // Each column receives its own GroupTableCellRenderer instance rather than a shared one.
        addColumn(productSapCode, new GroupTableCellRenderer());

        // Index 1, paired with the empty "name" position in the total descriptor.
        AuTableColumn productNationalName = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_PRODUCT_NAME),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getName();
                    }
                }
        );
        productNationalName.setFilterHeaderEnabled(false);
        addColumn(productNationalName, new GroupTableCellRenderer());

        // Index 2: the price-list price, read through getPrice.
        AuTableColumn cost = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_PRICE_FROM_PRICELIST),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getPrice();
                    }
                }
        );
        cost.setFilterHeaderEnabled(false);
        addColumn(cost, new GroupTableCellRenderer());

        // Indexes 3 and 4 hold VAT and surcharge; the total descriptor leaves both positions
        // empty.
        AuTableColumn vat = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_VAT),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getVat();
                    }
                }
        );
        vat.setFilterHeaderEnabled(false);
        addColumn(vat, new GroupTableCellRenderer());

        AuTableColumn surcharge = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_SURCHARGE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getSurcharge();
                    }
                }
        );
        surcharge.setFilterHeaderEnabled(false);
        addColumn(surcharge, new GroupTableCellRenderer());

        // Index 5 is a per-case gross weight (header key WEIGHT_BRUTTO_OF_CASE), distinct from the
        // row-total gross weight at index 13, which uses the WEIGHT_BRUTTO key.
        AuTableColumn weightBrutto = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_WEIGHT_BRUTTO_OF_CASE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getWeightBrutto();
                    }
                }
        );
        weightBrutto.setFilterHeaderEnabled(false);
        addColumn(weightBrutto, new GroupTableCellRenderer());

        // Indexes 6 to 8 hold case per pallet, layer per pallet and case per layer, the last of
        // the nine leading positions that have no total.
        AuTableColumn casePerPallet = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_CASE_PER_PALLET),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getCasePerPallet();
                    }
                }
        );
        casePerPallet.setFilterHeaderEnabled(false);
        addColumn(casePerPallet, new GroupTableCellRenderer());

        AuTableColumn layerPerPallet = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_LAYER_PER_PALLET),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getLayerPerPallet();
                    }
                }
        );
        layerPerPallet.setFilterHeaderEnabled(false);
        addColumn(layerPerPallet, new GroupTableCellRenderer());

        AuTableColumn casePerLayer = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_CASE_PER_LAYER),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getCasePerLayer();
                    }
                }
        );
        casePerLayer.setFilterHeaderEnabled(false);
        addColumn(casePerLayer, new GroupTableCellRenderer());

        // Index 9 shares the PALLETS header key with the totalPallets column of
        // InquiryItemTotalDescriptor, the only total placed among the quantity columns; the row
        // value comes from getPallet.
        AuTableColumn pallets = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_PALLETS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getPallet();
                    }
                }
        );
        pallets.setFilterHeaderEnabled(false);
        addColumn(pallets, new GroupTableCellRenderer());

        // Indexes 10 and 11 (layers, cases) have no total counterpart.
        AuTableColumn layers = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_LAYERS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getLayer();
                    }
                }
        );
        layers.setFilterHeaderEnabled(false);
        addColumn(layers, new GroupTableCellRenderer());

        AuTableColumn cases = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_CASES),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getCases();
                    }
                }
        );
        cases.setFilterHeaderEnabled(false);
        addColumn(cases, new GroupTableCellRenderer());

        // Indexes 12 to 15 use the same header keys as the four trailing totals in
        // InquiryItemTotalDescriptor: total cases, gross weight, net weight, and cost without
        // discounts and VAT.
        AuTableColumn totalCases = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_TOTAL_CASES),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getTotalCases();
                    }
                }
        );
        totalCases.setFilterHeaderEnabled(false);
        addColumn(totalCases, new GroupTableCellRenderer());
        AuTableColumn totalWeightBrutto = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_WEIGHT_BRUTTO),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getTotalWeightBrutto();
                    }
                }
        );
        totalWeightBrutto.setFilterHeaderEnabled(false);
        addColumn(totalWeightBrutto, new GroupTableCellRenderer());

        AuTableColumn totalWeightNetto = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_WEIGHT_NETTO),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getTotalWeightNetto();
                    }
                }
        );
        totalWeightNetto.setFilterHeaderEnabled(false);
        addColumn(totalWeightNetto, new GroupTableCellRenderer());

        // Index 15 reads getTotalLowCost, the same getter name the total row uses for its cost
        // column.
        AuTableColumn totalLowCost = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_COST_WITHOUT_DISCOUNTS_VAT),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemModel item = (InquiryItemModel) object;
                        return item.getTotalLowCost();
                    }
                }
        );
        totalLowCost.setFilterHeaderEnabled(false);
        addColumn(totalLowCost, new GroupTableCellRenderer());


        // Index 16 is the only column whose header is a literal string instead of a Glossary
        // lookup, so its text does not follow whatever Glossary.get resolves for the other
        // headers.
        final AuTableColumn correctionReason = new AuTableColumn("Причина корректировки",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        // Reads getRejectReason for the correction-reason column; rows without one
                        // show an empty string instead of null.
                        final InquiryItemModel item = (InquiryItemModel) object;
                        String rejectReason = item.getRejectReason();
                        return rejectReason == null ? "" : rejectReason;
                    }
                }
        );
        correctionReason.setFilterHeaderEnabled(false);
        addColumn(correctionReason, new GroupTableCellRenderer());
    }
}

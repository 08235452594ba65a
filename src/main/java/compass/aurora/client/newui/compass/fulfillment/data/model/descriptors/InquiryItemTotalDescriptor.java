/*
 * Describes the totals table for InquiryItemTotal, keeping the seventeen column positions of
 * InquiryItemModelDescriptor so that each index names the same field in both. Positions with no
 * aggregate get a column built only from AuTableColumn(true), with no header key or accessor
 * passed. The five positions that carry totals use the same Glossary keys as their item-level
 * counterparts and cast the row to InquiryItemTotal.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryItemTotal;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;

public class InquiryItemTotalDescriptor extends TableModelDescriptor {
    public InquiryItemTotalDescriptor(String descriptorName) {
        // The nine leading calls below stand for indexes 0 to 8; dropping or adding one moves
        // every later total to a wrong index.
        super(descriptorName);
        //sap code
        addColumn(new AuTableColumn(true));
        //name
        addColumn(new AuTableColumn(true));
        //price
        addColumn(new AuTableColumn(true));
        //vat
        addColumn(new AuTableColumn(true));
        //surcharge
        addColumn(new AuTableColumn(true));
        //weight brutto
        addColumn(new AuTableColumn(true));
        //case per pallet
        addColumn(new AuTableColumn(true));
        //layer per pallet
        addColumn(new AuTableColumn(true));
        //case per layer
        addColumn(new AuTableColumn(true));

        // Index 9. Unlike the item table, no column here calls setFilterHeaderEnabled, so the
        // filter header keeps whatever default AuTableColumn has.
        AuTableColumn totalPallets = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_PALLETS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        final InquiryItemTotal item = (InquiryItemTotal) object;
                        AuDoubleCounter value = item.getTotalPallets();
                        // A missing pallet total is shown as an empty string; the other totals
                        // return their getter's value unguarded, null included.
                        return value == null ? "" : value;
                    }
                }
        );
        addColumn(totalPallets, new GroupTableCellRenderer());

        //layers
        addColumn(new AuTableColumn(true));
        //cases
        addColumn(new AuTableColumn(true));

        // Index 12, after the two empty positions for layers and cases at 10 and 11.
        AuTableColumn totalCases = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_TOTAL_CASES),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        // Rows given to this descriptor must be InquiryItemTotal; another type
                        // fails the cast with a ClassCastException.
                        InquiryItemTotal item = (InquiryItemTotal) object;
                        return item.getTotalCases();
                    }
                }
        );
        addColumn(totalCases, new GroupTableCellRenderer());

        AuTableColumn totalWeightBrutto = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_WEIGHT_BRUTTO),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemTotal item = (InquiryItemTotal) object;
                        return item.getTotalWeightBrutto();
                    }
                }
        );
        addColumn(totalWeightBrutto, new GroupTableCellRenderer());

        AuTableColumn totalWeightNetto = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_WEIGHT_NETTO),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemTotal item = (InquiryItemTotal) object;
                        return item.getTotalWeightNetto();
                    }
                }
        );
        addColumn(totalWeightNetto, new GroupTableCellRenderer());

        // Index 15; the correction-reason position 16 after it is left empty, completing the
        // seventeen positions.
        AuTableColumn totalCost = new AuTableColumn(Glossary.get(
                Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_ITEM_MODEL_COST_WITHOUT_DISCOUNTS_VAT),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        InquiryItemTotal item = (InquiryItemTotal) object;
                        return item.getTotalLowCost();
                    }
                }
        );
        addColumn(totalCost, new GroupTableCellRenderer());

        //correction reason
        addColumn(new AuTableColumn(true));
    }
}

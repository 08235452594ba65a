/*
 * Defines the twenty columns of the order item table for OrderItemModel rows and groups them under
 * three headers. A single OrderGroupTableCellRenderer instance is shared by every column; it is
 * told which columns to colour, and its compareForInequality override decides when a row differs.
 * The numbers passed to addColoringColumn and addGroupedColumn line up with the addColumn calls
 * counted from zero: 12 and 16 are the two compared totals, and 9 and 13 start the two
 * pallets/layers/cases blocks. Inserting, removing or reordering a column therefore shifts all of
 * them, and OrderTotalItemModelDescriptor pads its totals row onto the same indices. After
 * construction, setLastColumnsGroupName can rename the final group.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.OrderItemModel;
import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.OrderGroupTableCellRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

/**
 * Grouping itself comes from GroupedTableModelDescriptor; this class only supplies the column set
 * and a way to rename the last group.
 */
public class OrderItemModelDescriptor extends GroupedTableModelDescriptor {

    public OrderItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The override reports a difference when the row's total cases differ from its inquiry
        // total cases. For example, 40 ordered against 48 requested gives true, and 48 against 48
        // gives false. The inquiry value is unboxed with intValue(), so a null inquiry total
        // throws NullPointerException.
        OrderGroupTableCellRenderer renderer = new OrderGroupTableCellRenderer() {
            @Override
            protected boolean compareForInequality(Object modelObject) {
                return (((OrderItemModel)modelObject).getTotalCases() != ((OrderItemModel)modelObject).getInquiryTotalCases().intValue());
            }
        };
        // Counting the addColumn calls below from zero, 12 is inquiryTotalCases and 16 is
        // totalCases, the same two values the override compares.
        renderer.addColoringColumn(12);
        renderer.addColoringColumn(16);

        // Only getValue is overridden here, so writes fall to ObjectAccessor's own setValue. Of
        // all the columns, only name, layerPerPallet and totalLowCost override setValue.
        final AuTableColumn sapCode = new AuTableColumn(Glossary.get("glossary.product.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getSapCode();
            }
        });
        // Every column gets this same renderer instance, so its colouring columns and comparison
        // act across the whole row rather than per column.
        this.addColumn(sapCode, renderer);

        final AuTableColumn name = new AuTableColumn(Glossary.get("glossary.product.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getName();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderItemModel) object).setName((String)value);
            }
        });
        this.addColumn(name, renderer);

        final AuTableColumn price = new AuTableColumn(Glossary.get("glossary.price.from.pricelist"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getPrice();
            }
        });
        this.addColumn(price, renderer);

        final AuTableColumn vat = new AuTableColumn(Glossary.get("glossary.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getVat();
            }
        });
        this.addColumn(vat, renderer);

        final AuTableColumn surcharge = new AuTableColumn(Glossary.get("glossary.surcharge"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getSurcharge();
            }
        });
        this.addColumn(surcharge, renderer);

        final AuTableColumn weightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getWeightBrutto();
            }
        });
        this.addColumn(weightBrutto, renderer);

        final AuTableColumn casePerPallet = new AuTableColumn(Glossary.get("glossary.case_per_pallet"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getCasePerPallet();
            }
        });
        this.addColumn(casePerPallet, renderer);

        final AuTableColumn layerPerPallet = new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getLayerPerPallet();
            }

            // The value is cast to Integer; an editor supplying any other type causes a
            // ClassCastException.
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderItemModel) object).setLayerPerPallet((Integer)value);
            }
        });
        this.addColumn(layerPerPallet, renderer);

        final AuTableColumn casePerLayer = new AuTableColumn(Glossary.get("glossary.case_per_layer"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getCasePerLayer();
            }
        });
        this.addColumn(casePerLayer, renderer);

        // Columns 9 to 12 read the inquiry quantities and columns 13 to 16 the ordered ones. Both
        // blocks reuse the same Glossary keys for pallets, layers, cases and total cases, so only
        // the group headers tell them apart.
        final AuTableColumn inquiryPallet = new AuTableColumn(Glossary.get("glossary.pallets"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getInquiryPallet();
            }
        });
        this.addColumn(inquiryPallet, renderer);

        final AuTableColumn inquirylayer = new AuTableColumn(Glossary.get("glossary.layers"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getInquiryLayer();
            }
        });
        this.addColumn(inquirylayer, renderer);

        final AuTableColumn inquiryCases = new AuTableColumn(Glossary.get("glossary.cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getInquiryCases();
            }
        });
        this.addColumn(inquiryCases, renderer);

        final AuTableColumn inquiryTotalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getInquiryTotalCases();
            }
        });
        this.addColumn(inquiryTotalCases, renderer);

        final AuTableColumn pallet = new AuTableColumn(Glossary.get("glossary.pallets"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getPallet();
            }
        });
        this.addColumn(pallet, renderer);

        final AuTableColumn layer = new AuTableColumn(Glossary.get("glossary.layers"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getLayer();
            }
        });
        this.addColumn(layer, renderer);

        final AuTableColumn casesColumn = new AuTableColumn(Glossary.get("glossary.cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getCases();
            }
        });
        this.addColumn(casesColumn, renderer);

        final AuTableColumn totalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getTotalCases();
            }
        });
        this.addColumn(totalCases, renderer);

        final AuTableColumn totalWeightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getTotalWeightBrutto();
            }
        });
        this.addColumn(totalWeightBrutto, renderer);

        final AuTableColumn totalWeightNetto = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getTotalWeightNetto();
            }
        });
        this.addColumn(totalWeightNetto, renderer);

        final AuTableColumn totalLowCost = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderItemModel) object).getTotalLowCost();
            }

            // Cast to AuMoney; any other value type throws ClassCastException.
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderItemModel) object).setTotalLowCost((AuMoney)value);
            }
        });
        this.addColumn(totalLowCost, renderer);

        // Group starts are column indices: 0 is sapCode, 9 is inquiryPallet and 13 is pallet. The
        // first group is given a null name.
        this.addGroupedColumn(0, null);
        // The middle group's title is a literal string, not a Glossary key.
        this.addGroupedColumn(9, "Заказано");
        // The last group starts with an empty name; setLastColumnsGroupName is the shown way to
        // give it one.
        this.addGroupedColumn(13, "");
    }

    /**
     * Renames whichever group is last in getGroupedColumns(). If that list follows the order of
     * the addGroupedColumn calls, this is the group starting at column 13. On an empty list,
     * get(-1) throws IndexOutOfBoundsException.
     */
    public void setLastColumnsGroupName(String lastColumnsGroupName) {
        this.getGroupedColumns().get(this.getGroupedColumns().size() - 1).setName(lastColumnsGroupName);
    }
}

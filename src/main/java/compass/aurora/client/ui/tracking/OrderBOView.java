/*
 * Builds the Swing panel for one order-type business object: a header grid, a remark grid and an
 * address grid stacked above a grouped item table. The constructor creates the three grids once.
 * setBusinessObject hands the object to each grid and builds a new item table, because the table's
 * rows depend on the object's isCRPC flag as well as on print mode. refresh lays the pieces out
 * again, and each grid's own refresh reruns its init so its columns are rebuilt from the object it
 * currently holds. updateBO and checkControls forward to the four parts in turn.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.business.OrderBOItem;
import compass.aurora.business.OrderBOItemGroup;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.Product;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.BulkBOView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.table.BulkBODescriptor;
import compass.aurora.client.ui.table.Span;
import compass.aurora.client.ui.table.renderers.BulkBORenderer;
import compass.aurora.client.ui.util.OrderColumnHelper;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.Directory;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OrderBOView extends AuPanelView {
    /**
     * The header grid; unlike the other two it also replaces its GridLayout on every refresh,
     * because its row and column counts depend on object type, print mode and order status.
     */
    protected final AuGridView header;
    protected final AuGridView address;
    protected final AuGridView remark;
    /**
     * Not final and not built in the constructor: setBusinessObject replaces it for each object,
     * so it stays null until that first call, while refresh, updateBO and checkControls all
     * dereference it.
     */
    protected BulkBOView items;

    /**
     * The printable flag goes to the superclass and to every factory; in print mode the item table
     * loses its three pallet packing columns and the header switches to single-column layouts.
     */
    public OrderBOView(boolean printable) {
        super("OrderBOView", printable);
        header = generateHeaderView(printable);
        address = generateAddressView(printable);
        remark = generateRemarkView(printable);
    }

    @Override
    public void setBusinessObject(BusinessObject bo) {
        businessObject = bo;
        header.setBusinessObject(bo);
        address.setBusinessObject(bo);
        remark.setBusinessObject(bo);
        // The cast requires an OrderBO; any other BusinessObject throws ClassCastException here,
        // after the three grids have already been handed it.
        OrderBO orderBO = (OrderBO) bo;
        // A new table is built on each call rather than reused, since isCRPC decides whether the
        // two CRPC total rows are configured; with isCRPC false those descriptors are not set by
        // this code.
        items = generateBulkView(isPrintable(), orderBO.isCRPC());
        items.setBusinessObject(bo);
        // refresh is what puts the new table into the panel; until it runs, the previously added
        // table object remains the displayed child.
        refresh();
    }

    @Override
    public void refresh() throws GuiException {
        // Clears every child first so repeated refreshes do not stack copies of the grids and
        // table; the items table must already exist, which only setBusinessObject ensures.
        removeAll();
        // The inner panel stacks header over remark over address, so the remark sits between the
        // two; the whole block is pinned to the top while the table takes the centre.
        JPanel head = UiUtils.createPanel(new BorderLayout());
        head.add(header, BorderLayout.NORTH);
        head.add(remark, BorderLayout.CENTER);
        head.add(address, BorderLayout.SOUTH);
        add(head, BorderLayout.NORTH);
        add(items, BorderLayout.CENTER);
        // Needed because children were removed and added, so the layout has to be recomputed
        // before the panel is repainted.
        revalidate();
    }

    @Override
    public void updateBO() throws Exception {
        // Each part writes its edited values back into the business object; all four were given
        // the same object in setBusinessObject, so they write into one instance. An exception from
        // one part skips the parts after it.
        header.updateBO();
        address.updateBO();
        remark.updateBO();
        items.updateBO();
    }

    @Override
    public boolean checkControls() throws Exception {
        // Short-circuit evaluation: the first part that returns false ends the checks, so later
        // parts are not checked. Note the order here puts remark before address, unlike updateBO.
        return header.checkControls() && remark.checkControls() && address.checkControls()
               && items.checkControls();
    }

    /**
     * Returns an anonymous BulkBOView whose descriptor is built from the two captured flags. Item
     * column indices matter: in print mode there are 13 item columns (0 to 12), on screen 16 (0 to
     * 15), because three packing columns are inserted at positions 6 to 8. The first value of
     * every total span below equals one of these indices, so inserting or removing an item column
     * means renumbering the spans.
     */
    public static BulkBOView generateBulkView(final boolean printable, final boolean isCRPC) {
        return new BulkBOView(printable) {
            @Override
            protected void buildBulkBODescriptor() {
                TableModelDescriptor groupD = new TableModelDescriptor();
                // Group header rows show only the group name, drawn by BulkBORenderer instead of
                // the simple renderers every other row uses.
                groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(printable));

                TableModelDescriptor itemD = new TableModelDescriptor();
                // Item rows read product and price fields next to OrderBOItem quantities and
                // totals; every value is right-aligned except the product name.
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.sapcode"),
                                                  Product.SapCode_OA, 60),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.name"),
                                                  Product.Name_OA, 220),
                                new AuSimpleRenderer(SwingConstants.LEFT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.price.from.pricelist"),
                                                  PriceBasedItem.Price_OA, 50),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.vat"),
                                                  PriceBasedItem.Vat_OA, 40),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.surcharge"),
                                                  PriceBasedItem.Surcharge_OA, 40),
                                new AuSimpleRenderer(SwingConstants.RIGHT));

                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"),
                                                  Product.WeightBrutto_OA, 50),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                // Screen only: these three columns occupy indices 6, 7 and 8 and push every later
                // item column up by three, e.g. total cases moves from 9 to 12 and cost from 12 to
                // 15.
                if (!printable) {
                    itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_pallet"),
                                                      Product.CasePerPallet_OA, 40),
                                    new AuSimpleRenderer(SwingConstants.RIGHT));
                    itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layer_per_pallet"),
                                                      Product.LayerPerPallet_OA, 40),
                                    new AuSimpleRenderer(SwingConstants.RIGHT));
                    itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_layer"),
                                                      Product.CasePerLayer_OA, 40),
                                    new AuSimpleRenderer(SwingConstants.RIGHT));
                }
                // Pallets is index 6 in print and 9 on screen; the grand total row places its
                // pallet count at that index, while the group total row has no pallet value.
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.pallets"),
                                                  OrderBOItem.Pallet_OA, 40),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layers"),
                                                  OrderBOItem.Layer_OA, 40),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cases"),
                                                  OrderBOItem.Cases_OA, 40),
                                new AuSimpleRenderer(SwingConstants.RIGHT));


                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"),
                                                  OrderBOItem.TotalCases_OA, 60),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"),
                                                  OrderBOItem.TotalWeightBrutto_OA, 60),
                                new AuSimpleRenderer(SwingConstants.RIGHT));
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"),
                                                  OrderBOItem.TotalWeightNetto_OA, 60),
                                new AuSimpleRenderer(SwingConstants.RIGHT)
                );
                itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"),
                                                  OrderBOItem.TotalLowCost_OA, 90),
                                new AuSimpleRenderer(SwingConstants.RIGHT));

                TableModelDescriptor groupTotalD = new TableModelDescriptor();
                // One span per groupTotalD column, in the order they are added: the label dummy
                // column, then total cases, gross weight, net weight and cost, so the array length
                // must equal that column count.
                Span groupTotalSpan[] = new Span[5];
                groupTotalSpan[0] = new Span(0, 2);
                if (printable) {
                    // Print: total cases, gross weight, net weight and cost are item columns 9,
                    // 10, 11 and 12.
                    groupTotalSpan[1] = new Span(9, 1);
                    groupTotalSpan[2] = new Span(10, 1);
                    groupTotalSpan[3] = new Span(11, 1);
                    groupTotalSpan[4] = new Span(12, 1);
                } else {
                    // Screen: the same four fields sit at 12, 13, 14 and 15, three places later
                    // because of the packing columns.
                    groupTotalSpan[1] = new Span(12, 1);
                    groupTotalSpan[2] = new Span(13, 1);
                    groupTotalSpan[3] = new Span(14, 1);
                    groupTotalSpan[4] = new Span(15, 1);
                }
                // A dummy column has no object accessor; it carries the row label and is paired
                // with the Span(0, 2) at index 0.
                groupTotalD.addDummyColumn(Glossary.get("glossary.total_by_group"),
                                           new AuSimpleRenderer(SwingConstants.RIGHT));
                groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"),
                                                        OrderBOItemGroup.TotalCases_OA,
                                                        60), new AuSimpleRenderer(SwingConstants.RIGHT));
                groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"),
                                                        OrderBOItemGroup.TotalWeightBrutto_OA,
                                                        60), new AuSimpleRenderer(SwingConstants.RIGHT));
                groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"),
                                                        OrderBOItemGroup.TotalWeightNetto_OA,
                                                        60), new AuSimpleRenderer(SwingConstants.RIGHT));
                groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"),
                                                        OrderBOItemGroup.TotalLowCost_OA,
                                                        90), new AuSimpleRenderer(SwingConstants.RIGHT));

                TableModelDescriptor totalD = new TableModelDescriptor();
                // Six spans for the label plus five values; compared with the group total row this
                // one adds total pallets as its second column, hence the extra span at the pallets
                // index.
                Span totalSpan[] = new Span[6];
                totalSpan[0] = new Span(0, 2);
                if (printable) {
                    // Print: pallets at 6, then 9 to 12 for cases, the two weights and cost.
                    totalSpan[1] = new Span(6, 1);
                    totalSpan[2] = new Span(9, 1);
                    totalSpan[3] = new Span(10, 1);
                    totalSpan[4] = new Span(11, 1);
                    totalSpan[5] = new Span(12, 1);
                } else {
                    // Screen: pallets at 9, then 12 to 15.
                    totalSpan[1] = new Span(9, 1);
                    totalSpan[2] = new Span(12, 1);
                    totalSpan[3] = new Span(13, 1);
                    totalSpan[4] = new Span(14, 1);
                    totalSpan[5] = new Span(15, 1);
                }
                totalD.addDummyColumn(Glossary.get("glossary.total"),
                                      new AuSimpleRenderer(SwingConstants.RIGHT));
                totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_pallets"),
                                                   OrderBO.TotalPallets_OA, 60),
                                 new AuSimpleRenderer(SwingConstants.RIGHT));
                totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"),
                                                   OrderBO.TotalCases_OA, 60),
                                 new AuSimpleRenderer(SwingConstants.RIGHT));
                totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"),
                                                   OrderBO.TotalWeightBrutto_OA, 60),
                                 new AuSimpleRenderer(SwingConstants.RIGHT));
                totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"),
                                                   OrderBO.TotalWeightNetto_OA, 60),
                                 new AuSimpleRenderer(SwingConstants.RIGHT));
                totalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"),
                                                   OrderBO.TotalLowCost_OA, 90),
                                 new AuSimpleRenderer(SwingConstants.RIGHT));

                // The descriptor is obtained from the BulkBOView superclass; each row kind gets
                // its column descriptor and the spans array built for it, which must stay paired
                // one to one.
                BulkBODescriptor boDescriptor = getBulkBODescriptor();
                boDescriptor.setGroupDescriptor(groupD);
                boDescriptor.setItemDescriptor(itemD);
                boDescriptor.setTotalGroupDescriptor(groupTotalD);
                boDescriptor.setTotalGroupSpans(groupTotalSpan);
                boDescriptor.setTotalDescriptor(totalD);
                boDescriptor.setTotalSpans(totalSpan);

                // Only CRPC orders get the two extra total rows; for other orders these descriptor
                // setters are not called here.
                if (isCRPC) {
                    TableModelDescriptor totalCRPCPercentD = new TableModelDescriptor();
                    // The CRPC percent and amount rows put their single value under the cost
                    // column (span 12 in print, 15 on screen), the same position as the last
                    // total span.
                    Span totalCRPCPercentSpan[] = new Span[2];
                    totalCRPCPercentSpan[0] = new Span(0, 2);
                    if (printable) {
                        totalCRPCPercentSpan[1] = new Span(12, 1);
                    } else {
                        totalCRPCPercentSpan[1] = new Span(15, 1);
                    }
                    totalCRPCPercentD.addDummyColumn("В том числе Процент надбавки CRPC %",
                                                     new AuSimpleRenderer(SwingConstants.RIGHT));
                    totalCRPCPercentD.addColumn(new AuTableColumn("Процент",
                                                                  OrderBO.CRPCPercent_OA, 90),
                                                new AuSimpleRenderer(SwingConstants.RIGHT));

                    // Built the same way as the percent row: a label dummy column plus one value
                    // column and two spans, differing only in label, header and the OrderBO
                    // accessor it reads.
                    TableModelDescriptor totaCRPCAmountD = new TableModelDescriptor();
                    Span totalCRPCAmountSpan[] = new Span[2];
                    totalCRPCAmountSpan[0] = new Span(0, 2);
                    if (printable) {
                        totalCRPCAmountSpan[1] = new Span(12, 1);
                    } else {
                        totalCRPCAmountSpan[1] = new Span(15, 1);
                    }
                    totaCRPCAmountD.addDummyColumn("В том числе Сумма надбавки CRPC",
                                                   new AuSimpleRenderer(SwingConstants.RIGHT));
                    totaCRPCAmountD.addColumn(new AuTableColumn("Надбавка",
                                                                OrderBO.CRPCAmount_OA, 90),
                                              new AuSimpleRenderer(SwingConstants.RIGHT));

                    boDescriptor.setTotalCRPCPercentDescriptor(totalCRPCPercentD);
                    boDescriptor.setTotalCRPCPercentSpans(totalCRPCPercentSpan);
                    boDescriptor.setTotalCRPCAmountDescriptor(totaCRPCAmountD);
                    boDescriptor.setTotalCRPCAmountSpans(totalCRPCAmountSpan);
                }
                // Called in both modes with the print flag as its value, after every descriptor
                // and span array has been set.
                boDescriptor.setInnerTotal(printable);
            }
        };
    }

    public static AuGridView generateRemarkView(boolean printable) {
        // Remark grid: its columns are not fixed at construction but rebuilt by init from the
        // current object on each refresh.
        return new AuGridView(2, 1, printable) {
            @SuppressWarnings({"MethodDoesntCallSuperMethod"})
            public void init() {
                BusinessObject object = getBusinessObject();
                // Before an object is set there is nothing to describe, so the descriptor is left
                // untouched.
                if (object == null) return;
                TableModelDescriptor modelDescriptor = getDescriptor();
                // Clearing first keeps repeated refreshes from appending the same columns again.
                modelDescriptor.removeAllColumns();

                // Only an Order gets the inquiry description line above the remark; any other
                // object shows the remark alone.
                if (object instanceof Order) {
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.OrderInquiryDescription));
                }
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Remark));
    	        setLabelSize(140);
            }

            public void refresh() {
                // init must run before super.refresh so the superclass renders the columns just
                // rebuilt from the current object.
                init();
                super.refresh();
            }
        };
    }

    public static AuGridView generateAddressView(boolean printable) {
        return new AuGridView(1, 1, printable) {
            @SuppressWarnings({"MethodDoesntCallSuperMethod"})
            public void init() {
                BusinessObject object = getBusinessObject();
                if (object == null) return;
                TableModelDescriptor modelDescriptor = getDescriptor();
                modelDescriptor.removeAllColumns();

                // Casts to OrderBO, so once an object is set this grid accepts only OrderBO
                // instances.
                boolean editable = ((OrderBO)object).isEditable();
                // The active address column is used only when the object is editable and the view
                // is on screen; printing an editable order, or showing a read-only one, falls back
                // to the plain Address column.
                if (editable && !isPrintable()) {
                    AuTableColumn adressColumn = OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.ActiveAddress);
                    // The active address column also gets OrderBO.Address_OA as its extra accessor
                    // and is added with the flag true, the same argument through which
                    // generateInquiry passes its editable value.
                    adressColumn.setExtraObjectAccessor(OrderBO.Address_OA);
                    modelDescriptor.addColumn(adressColumn, true);
                }
                else {
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Address));
                }
                // getTailColumn is the column just added by whichever branch ran, so both address
                // variants receive the same multi-line setting.
                modelDescriptor.getTailColumn().setMultiLineDescription(50, true);

    	        setLabelSize(140);
            }

            public void refresh() {
                init();
                super.refresh();
            }
        };
    }

    public static AuGridView generateHeaderView(boolean printable) {
        // Header grid whose rows and columns fields are reassigned by init per object type and
        // mode; refresh then applies them through a new GridLayout.
        return new AuGridView(3, 3, printable) {
            @SuppressWarnings({"MethodDoesntCallSuperMethod"})
            public void init() {
                if (getBusinessObject() == null) return;

                TableModelDescriptor modelDescriptor = getDescriptor();
                modelDescriptor.removeAllColumns();

                // Order layouts: print uses 6 rows of 1 column, screen 2 rows of 3, giving six
                // cells either way for the five order fields.
                if (getBusinessObject() instanceof Order){
                    if (isPrintable()) {
                        rows = 6;
                        columns = 1;
                    }
                    else {
                        rows = 2;
                        columns = 3;
                    }
                    // A rejected order gets a blocking label and two blank cells; on screen the
                    // row count grows by one and the three added columns fill exactly one row of
                    // three, in print it grows by three, one row per cell.
                    if ((((Order)getBusinessObject()).getLastStatus().getOperation().equals(Directory.OPERATION.REJECT))) {
                        rows += isPrintable() ? 3 : 1;
                        modelDescriptor.addColumn(new AuTableColumn("ЗАБЛОКИРОВАН", ObjectAccessor.EMPTY_STRING));
                        modelDescriptor.addColumn(new AuTableColumn("", ObjectAccessor.EMPTY_STRING));
                        modelDescriptor.addColumn(new AuTableColumn("", ObjectAccessor.EMPTY_STRING));
                    }

                    // The five order fields are added after any blocked-status columns, so the
                    // blocked label always comes first.
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorCode));
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorName));
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Currency));
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.OrderSapCode));
                    modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateCreation));
                    setLabelSize(140);
                }    
                else if (getBusinessObject() instanceof Inquiry) {
                    // Print mode builds one row per entry of the static list; screen mode uses a
                    // fixed 3 by 4 grid. Assigning rows and columns after the columns are added is
                    // fine because the layout is applied only later, in refresh.
                    if (isPrintable()) {
                        generatePrintableInquiry();
                    }
                    else {
                        generateInquiry();
                        rows = 3;
                        columns = 4;
                    }
                }    
    	        // Runs for every object type; for an object that is neither Order nor Inquiry the
    	        // descriptor stays empty and rows and columns keep whatever values they held
    	        // before.
    	        setLabelSize(140);
            }

            // Screen inquiry header: eleven entries, nine fields plus two blank dummy columns, for
            // a 3 by 4 grid of twelve cells. Inquiry number, customer and delivery date take the
            // editable flag; the rest are added read-only.
            private void generateInquiry() {
                boolean editable = ((Inquiry)getBusinessObject()).isEditable();
    			// Kept in a local so its maximum length can be set after it has been added.
    			AuTableColumn customerColumn = OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryCustomer);
                TableModelDescriptor modelDescriptor = getDescriptor();
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorCode));
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorName));
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateCreation));
                
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Currency));
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryNumber),editable);
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.OrderSapCode));
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryDateSend));
                modelDescriptor.addColumn(customerColumn, editable);
                modelDescriptor.addDummyColumn("");    
                modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateDelivery),editable);
                modelDescriptor.addDummyColumn("");    

                if (editable) {
                    // The 100-character limit is applied only when the inquiry is editable.
                    customerColumn.setMaxLength(100);
                }                
            }

            private void generatePrintableInquiry() {
                setLabelSize(160);

                // One row per listed field: the nine entries give a 9 by 1 grid, filled in the
                // list's order.
                rows = printableInquiryColumns.size();
                columns = 1;
                TableModelDescriptor modelDescriptor = getDescriptor();
                for (OrderColumnHelper.OrderBOColumnEnum column : printableInquiryColumns) {
                        modelDescriptor.addColumn(OrderColumnHelper.getColumn(column));
                }
            }

            public void refresh() {
                init();
                // The layout is rebuilt after init because rows and columns may have just changed,
                // e.g. from 2 by 3 to 3 by 3 when an order is rejected; rowHgap and rowVgap come
                // from the superclass.
                setLayout(new GridLayout(rows, columns, rowHgap, rowVgap));
                super.refresh();
            }
        };
    }

    /**
     * Fixed order of the printed inquiry header; wrapped as unmodifiable so this shared static
     * list cannot be altered through this reference.
     */
    private final static Collection<OrderColumnHelper.OrderBOColumnEnum> printableInquiryColumns =
            Collections.unmodifiableCollection(Arrays.asList(new OrderColumnHelper.OrderBOColumnEnum[] {
                OrderColumnHelper.OrderBOColumnEnum.DistributorCode,
                OrderColumnHelper.OrderBOColumnEnum.DistributorName,
                OrderColumnHelper.OrderBOColumnEnum.InquiryCustomer,
                OrderColumnHelper.OrderBOColumnEnum.InquiryNumber,
                OrderColumnHelper.OrderBOColumnEnum.OrderSapCode,
                OrderColumnHelper.OrderBOColumnEnum.DateCreation,
                OrderColumnHelper.OrderBOColumnEnum.InquiryDateSend,
                OrderColumnHelper.OrderBOColumnEnum.DateDelivery,
                OrderColumnHelper.OrderBOColumnEnum.Currency
            }));
}

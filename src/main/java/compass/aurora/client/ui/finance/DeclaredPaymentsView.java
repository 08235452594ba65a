/*
 * Lists declared payments in an eight-column table with a totals pane under it. Each list is
 * handed to the totals pane before the table is built from it. Each refresh reattaches the totals
 * pane as the tail and registers it as a listener on the table's model, so its totals follow table
 * changes. Rendering installs the payment renderer and an alphanumeric comparator for the
 * payment-number column.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Payment;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.util.AlphanumComparator;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableRowSorter;

public class DeclaredPaymentsView extends AuObjectListView {
    /**
     * One totals pane lives as long as the view and receives every list the view is given.
     */
    private final PaymentListTotalView totals = new PaymentListTotalView();

    public DeclaredPaymentsView() {
        super("Declared");
    }

    public void init() {
        descriptor.addColumn(
            new AuTableColumn(
                    "Канал сбыта",
                    "DistributionChannelShort",
                    Payment.DistributionChannelShort_OA,
                    100
            )
            , false
        );

        descriptor.addColumn(
            new AuTableColumn(
                    "Клиент",
                    "SoldTo",
                    Payment.SoldTo_OA,
                    100
            )
            , false
        );
        descriptor.addColumn(
            new AuTableColumn(
                    "Номер платежки",
                    "Number",
                    Payment.Number_OA,
                    100
            )
            , false
        );

        descriptor.addColumn(
            new AuTableColumn(
                    "Дата платежа",
                    "Date",
                    Payment.Date_OA,
                    90
            )
            , false
        );
        descriptor.addColumn(
            new AuTableColumn(
                    "Сумма платежа",
                    "TotalAmount",
                    Payment.TotalAmount_OA,
                    100
            )
            , false
        );
        descriptor.addColumn(
            new AuTableColumn(
                    "Валюта",
                    "CurrencySapCode",
                    Payment.CurrencySapCode_OA,
                    50
            )
            , false
        );
        descriptor.addColumn(
            new AuTableColumn(
                    "Плательщик",
                    "PayerName",
                    Payment.PayerName_OA,
                    330
            )
            , false
        );
        descriptor.addColumn(
            new AuTableColumn(
                    "Дата внесения платежа",
                    "InsertDate",
                    Payment.InsertDate_OA,
                    100
            )
            , false
        );
    }

    public void setBusinessObject(BusinessObject bo) {
        // The argument must be a BusinessObjectList; anything else makes the cast throw
        // ClassCastException.
        setBusinessObjectList((BusinessObjectList)bo);
    }

    public void setBusinessObjectList(BusinessObjectList boList) {
        // The totals get the list before the superclass builds the table from it.
        totals.setBusinessObject(boList);
        super.setBusinessObjectList(boList);
    }

    public void refresh() {
        // The tail pane is set before the superclass refresh. The listener is added afterwards
        // because it must go on whatever model the table holds once refreshed.
        setTailPane(totals);
        super.refresh();
        getTable().getModel().addTableModelListener(totals);
        // Brings the totals in line with the list right away instead of waiting for the first
        // model event.
        totals.refresh();
    }

    public void renderTable(AuTable table) {
        super.renderTable(table);
        // Clearing the defaults first leaves PaymentListRenderer as the registered Object
        // renderer.
        table.clearDefaultRenderers();
        table.setDefaultRenderer(Object.class, PaymentListRenderer.INSTANCE);
        // This assumes the table already has a TableRowSorter. Index 2 is the third column added
        // in init, the payment number, which is compared with AlphanumComparator.
        TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
        sorter.setComparator(2, new AlphanumComparator());
    }
}

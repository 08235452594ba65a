/*
 * Lays out an invoice for printing as a vertical stack of three parts: a header grid, a discount
 * table with its total below, and an item table with its totals below. The three grids read
 * properties of the invoice itself. The two tables receive the invoice's discount list and item
 * list. Each section declares its columns in an init() override as pairs of a caption and a
 * property name. refresh() rebuilds the stacked layout, and setBusinessObject passes the invoice
 * to all five sections.
 */
package compass.aurora.client.ui.finance.print;

import compass.aurora.business.Invoice;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;

class InvoicePrintableView extends AuPanelView
{
    /**
     * Header grid with six invoice fields and 150-pixel labels.
     */
    private AuGridView headerView = new AuGridView(2, 3, true)
    {
        public void init()
        {
            descriptor.addColumn("Код клиента", "DistributorCode");
            descriptor.addColumn("Дистрибьютор", "DistributorName");
            descriptor.addColumn("Номер накладной", "DeliverySapCode");
            descriptor.addColumn("Номер инвойса", "Number");
            descriptor.addColumn("Дата инвойса", "Date");
            descriptor.addColumn("Дата оприходования", "DateReported");
            setLabelSize(150);
        }
    };

    private AuGridView discountSumView  = new AuGridView(1, 1, true)
    {
        public void init()
        {
            // The leading spaces in these captions push the label text to the right within the
            // 300-pixel label.
            descriptor.addColumn("          В корректировку", "DiscountSum");
            setLabelSize(300);
        }
    };

    private AuGridView totalView = new AuGridView(2, 1, true)
    {
        public void init()
        {
            descriptor.addColumn("          Сумма товара без учета скидок", "AmountSum");
            descriptor.addColumn("          Итого сумма инвойса", "TotalAmountSum");
            setLabelSize(300);
        }
    };

    /**
     * The printable flag makes this table use the print header renderer.
     */
    private InvoicePrintabelObjectListView discountView = new InvoicePrintabelObjectListView("Discounts", true)
    {
        public void init()
        {
            descriptor.addColumn("SAP код", "DiscountTypeSapCode", false, 40);
            descriptor.addColumn("Наименование скидки", "DiscountTypeName", false, 150);
            descriptor.addColumn("Описание", "Remark", false, 300);
            descriptor.addColumn("Сумма скидки", "Value", false, 80);
            descriptor.addColumn("Сумма скидки с учетом НДС", "Amount", false, 80);
            descriptor.addColumn("Валюта", "CurrencySapCode", false, 40);
        }
    };

    private InvoicePrintabelObjectListView itemView = new InvoicePrintabelObjectListView("Product items", true)
    {
        public void init()
        {
            descriptor.addColumn("SAP код", "SapCode", false, 40);
            descriptor.addColumn("Наименование продукта", "Name", false, 300);
            descriptor.addColumn("Ед.измерения", "MeasureUnitName", false, 60);
            descriptor.addColumn("Кол-во", "Quantity", false, 20);
            descriptor.addColumn("Цена за ед.измерения", "Price", false, 90);
            descriptor.addColumn("Стоимость товара", "TotalCost", false, 90);
            descriptor.addColumn("НДС, %", "Vat", false, 20);
            descriptor.addColumn("Сумма НДС", "TotalVatSum", false, 90);
            descriptor.addColumn("Стоимость товара с учетом НДС", "TotalSum", false, 90);
        }
    };

    public InvoicePrintableView()
    {
        super(true);
    }

    public void refresh()
    {
        // Each call rebuilds the whole layout with new wrapper panels.
        removeAll();
        
        // Wrapping each table with its totals grid in SOUTH keeps the totals directly under that
        // table's rows.
        AuPanelView discountPane = new AuPanelView(true);
        discountPane.setLayout(new BorderLayout());
        discountPane.add(discountView, BorderLayout.CENTER);
        discountPane.add(discountSumView, BorderLayout.SOUTH);

        AuPanelView itemPane  = new AuPanelView(true);
        itemPane.setLayout(new BorderLayout());
        itemPane.add(itemView, BorderLayout.CENTER);
        itemPane.add(totalView, BorderLayout.SOUTH);

        // A Y-axis BoxLayout stacks the header, the discounts and the items from top to bottom.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(headerView);
        add(discountPane);
        add(itemPane);
    }

    public void setBusinessObject(BusinessObject bo)
    {
        headerView.setBusinessObject(bo);
        discountSumView.setBusinessObject(bo);
        totalView.setBusinessObject(bo);
        // The two tables need an Invoice. Any other object throws ClassCastException here, after
        // the three grids have already been updated.
        discountView.setBusinessObject( ((Invoice)bo).getDiscountList() );
        itemView.setBusinessObject( ((Invoice)bo).getInvoiceItemList() );
        // The superclass is given the object only after every section has been updated.
        super.setBusinessObject(bo);
    }

}

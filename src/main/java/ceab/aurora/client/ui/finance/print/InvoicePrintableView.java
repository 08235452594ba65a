/*
 * Lays out a printable invoice from top to bottom: a header grid, a discount table with a total
 * grid, and an item table with a grid of amount sums. setBusinessObject gives the same invoice to
 * all three grids and its discount and item lists to the two tables, each of which rebuilds its
 * own table. refresh() recreates the panels holding those child views.
 */
package ceab.aurora.client.ui.finance.print;

import ceab.aurora.business.Invoice;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;

class InvoicePrintableView extends AuPanelView {

   /**
    * Six header fields, each label bound to the invoice property named beside it, with 150-pixel
    * labels.
    */
   private AuGridView iView1 = new AuGridView(2, 3, true) {
        public void init() {
            descriptor.addColumn("Код клиента", "DistributorCode");
            descriptor.addColumn("Дистрибьютор", "DistributorName");
            descriptor.addColumn("Номер накладной", "DeliverySapCode");
            descriptor.addColumn("Номер инвойса", "Number");
            descriptor.addColumn("Дата инвойса", "Date");
            descriptor.addColumn("Дата оприходования", "DateReported");
            setLabelSize(150);
        }
    };

    private AuGridView iView2 = new AuGridView(1, 1, true) {

        public void init() {
            // The leading spaces push the label text right inside the wide 300-pixel label area.
            descriptor.addColumn("          В корректировку", "DiscountSum");
            setLabelSize(300);
        }
    };

    private AuGridView iView3 = new AuGridView(2, 1, true) {

        public void init() {
            descriptor.addColumn("          Сумма товара без учета скидок", "AmountSum");
            descriptor.addColumn("          Итого сумма инвойса", "TotalAmountSum");
            setLabelSize(300);
        }
    };

    private InvoicePrintabelObjectListView discountView = new InvoicePrintabelObjectListView("Discounts",true) {
        public void init() {
            // Each column gives a header, a property name, a flag and a width in pixels; the width
            // sets the column's printed share.
            descriptor.addColumn("SAP код", "DiscountTypeSapCode", false, 40);
            descriptor.addColumn("Наименование скидки", "DiscountTypeName", false, 150);
            descriptor.addColumn("Описание", "Remark", false, 300);
            descriptor.addColumn("Сумма скидки", "Value", false, 80);
            descriptor.addColumn("Сумма скидки с учетом НДС", "Amount", false, 80);
            descriptor.addColumn("Валюта", "CurrencySapCode", false, 40);
        }
    };

    private InvoicePrintabelObjectListView itemView = new InvoicePrintabelObjectListView("Product items",true) {
        public void init() {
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

    public InvoicePrintableView() {
       super(true);
    }

    public void refresh() {
        // Starting from an empty panel means calling refresh() again replaces the layout instead
        // of duplicating it.
        removeAll(); // удаляем все компоненты, чтобы заново добавить
        // Создаем панель для таблицы Discounts
        AuPanelView pane2 = new AuPanelView(true);
        pane2.setLayout(new BorderLayout());
        pane2.add(discountView, BorderLayout.CENTER); // добавляем на нее таблицу
        pane2.add(iView2, BorderLayout.SOUTH); // и грид с суммой скидок
        AuPanelView pane3 = new AuPanelView(true);
        pane3.setLayout(new BorderLayout());
        pane3.add(itemView, BorderLayout.CENTER); // добавляем на нее таблицу
        pane3.add(iView3, BorderLayout.SOUTH); // и грид с суммами
        // размещаем Information Area и панели
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(iView1);
        this.add(pane2);
        this.add(pane3);
    }

    /**
     * The grids are loaded before the Invoice cast, so a non-invoice object fills the grids and
     * then fails with a ClassCastException.
     */
    public void setBusinessObject(BusinessObject bo) {
        iView1.setBusinessObject(bo);
        iView2.setBusinessObject(bo);
        iView3.setBusinessObject(bo);
        // Each list goes through setBusinessObjectList, so each table is rebuilt for the new
        // invoice.
        discountView.setBusinessObject(((Invoice) bo).getDiscountList());
        itemView.setBusinessObject(((Invoice) bo).getInvoiceItemList());
        // The superclass is updated last, after every child view already holds the new invoice.
        super.setBusinessObject(bo);
    }

}

/*
 * Shows one invoice read-only: its header fields, the discount and item tables, their sums, and
 * the in-transit revaluation total for that invoice. resume takes the current Invoice and
 * Distributor from the application's object storage, fills in a missing distributor, and hands the
 * invoice to the single InvoiceView. That view's setBusinessObject passes the invoice to every
 * sub-view and looks up the transit corrections that belong to it. switchTableFilters attaches a
 * filter header to the item table the view exposes.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.Invoice;
import compass.aurora.business.TransitCorrectionList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.HackParserModel;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.finance.print.InvoicePrintableForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.BoxLayout;
import javax.swing.JSplitPane;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzi.filters.gui.TableFilterHeader;

public class InvoiceDetailsForm extends AuForm implements ActionListener{
    private Invoice invoice;
    private InvoiceView invView = new InvoiceView();

    public InvoiceDetailsForm(AuPane pane) {
        super(pane);
        getForm().add(invView);
        setPrintableTwinName(InvoicePrintableForm.class.getName());
        // If either toolbar button cannot be created, the user is alerted and the pane steps back
        // instead of staying on a form without its toolbar.
        try {
            createToolBarButton(SystemActions.BACK);
            createToolBarButton(SystemActions.PRINT);
        } catch (Exception ex) {
            getPane().alert(new AuErrorException("Не удается инициализировать форму детального инвойса", ex), true);
            getPane().getPaneContainer().back();
        }
    }


    public void resume() throws Exception {
        try {
            ObjectStorage storage = getPane().getApplication().getObjectStorage();
            Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
            invoice = (Invoice) storage.get(Invoice.class.getName());
            // Invoice and distributor are stored separately. An invoice that arrives without a
            // distributor takes the one currently in storage, so the view gets an invoice that
            // carries one. An invoice missing from storage fails here and surfaces as the wrapped
            // error below.
            if (invoice.getDistributor() == null) {
                invoice.setDistributor(distributor);
            }
            invView.setBusinessObject(invoice);
        } catch (Exception ex) {
            // Any failure is rethrown as AuErrorException with the original as its cause, so
            // callers deal with one exception type.
            throw new AuErrorException("Не удается обновить форму детального инвойса", ex);
        }
    }

    public View getMainView() throws Exception {
        return invView;
    }

    public void switchTableFilters() {
        // The header starts with no table and is bound at the end through setTable. Automatic
        // selection and instant filtering are turned off, so filtering does not run on every
        // keystroke while the user types a value.
        TableFilterHeader tableFilter = new TableFilterHeader(null,
                new HackParserModel(), AutoChoices.ENABLED);
        tableFilter.setAutoSelection(false);
        tableFilter.setInstantFiltering(false);
        tableFilter.setBackground(new Color(212, 208, 200));

        tableFilter.setTable(invView.getItemView());
    }

    class InvoiceView extends AuPanelView{
        private AuGridView iView1 = new AuGridView(2, 3) {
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
        private AuGridView iView2 = new AuGridView(1,1) {
            public void init() {
                // The leading spaces in the caption push the text inward within the wide 300-pixel
                // label.
                descriptor.addColumn("          В корректировку", "DiscountSum");
                setLabelSize(300);
            }
        };

        private AuGridView iView3 = new AuGridView(2,1) {
            public void init() {
                descriptor.addColumn("          Сумма товара без учета скидок", "AmountSum");
                descriptor.addColumn("          Итого сумма инвойса", "TotalAmountSum");
                setLabelSize(300);
            }
        };
        /**
         * Bound not to the invoice but to a TransitCorrectionList narrowed to this invoice, so its
         * one field shows the revaluation total for that invoice alone.
         */
        private AuGridView correctionTotalTransit = new AuGridView(1,1) {
            @Override
            public void init() {
                descriptor.addColumn("          Переоценка продукции ", "TotalAmountByRate");
                setLabelSize(300);
            }
        };

        private AuObjectListView discountView = new AuObjectListView("Discounts") {
            public void init() {
                descriptor.addColumn("SAP код", "DiscountTypeSapCode", false, 40);
                descriptor.addColumn("Наименование скидки", "DiscountTypeName", false, 150);
                descriptor.addColumn("Описание", "Remark", false, 300);
                descriptor.addColumn("Сумма скидки", "Value", false, 80);
                descriptor.addColumn("Сумма скидки с учетом НДС", "Amount", false, 80);
                descriptor.addColumn("Валюта", "CurrencySapCode", false, 40);                
            }
        };

        private AuObjectListView itemView = new AuObjectListView("Items") {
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


        /**
         * Rebuilds the whole layout on each call, and removeAll first keeps repeated calls from
         * adding the sub-views twice. The header grid sits on top, with a vertical split below it.
         * The split's upper half holds the discount table with the discount sum beneath it. Its
         * lower half holds the item table with the amount sums and the revaluation total stacked
         * under it.
         */
        public void refresh() {
            removeAll();
            AuPanelView pane2 = new AuPanelView();
            pane2.setLayout(new BorderLayout());
            pane2.add(discountView, BorderLayout.CENTER);
            pane2.add(iView2, BorderLayout.SOUTH);
            AuPanelView pane3 = new AuPanelView();

            AuPanelView pane1 = new AuPanelView();
            pane1.setLayout(new BoxLayout(pane1,BoxLayout.Y_AXIS));
            pane1.add(iView3);
            pane1.add(correctionTotalTransit);
            pane3.setLayout(new BorderLayout());
            pane3.add(itemView, BorderLayout.CENTER);
            pane3.add(pane1, BorderLayout.SOUTH);
            JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
            split.setTopComponent(pane2);
            split.setBottomComponent(pane3);
            // Gives the discount half an initial height of 120 pixels; the user can still drag the
            // divider.
            split.setDividerLocation(120);
            setLayout(new BorderLayout());
            add(iView1, BorderLayout.NORTH);
            add(split, BorderLayout.CENTER);
        }
        
        /**
         * Expects an Invoice, since any other BusinessObject fails on the casts below. The header
         * and sum grids get the invoice itself, and the two tables get its discount and item
         * lists. The revaluation grid gets a correction list filtered to this invoice's id.
         */
        public void setBusinessObject(BusinessObject bo) {
        	iView1.setBusinessObject(bo);
        	iView2.setBusinessObject(bo);
            iView3.setBusinessObject(bo);
            discountView.setBusinessObject(((Invoice)bo).getDiscountList());
        	itemView.setBusinessObject(((Invoice)bo).getInvoiceItemList());
            // Starts empty, so if the lookup below fails the revaluation grid is still bound to an
            // empty list rather than keeping data from the previous invoice.
            TransitCorrectionList tciList = new TransitCorrectionList();

            try{
                TransitCorrectionList tcList  = (TransitCorrectionList)
                        InvoiceDetailsForm.this.getPane().getApplication().getObjectStorage().get(TransitCorrectionList.class.getName());
                // The filter method takes a set of invoice ids; a one-element set holding this
                // invoice's oid selects only its corrections.
                HashSet<Integer> invoiceId = new HashSet<Integer>();
                invoiceId.add(bo.getOidAsInt());
                tciList = tcList.getTransitCorrectionListByInvoiceIdList(invoiceId);

            }catch(Exception ex){
               // A failed lookup is logged and swallowed so the rest of the invoice still
               // displays.
               LoggerContainer.debug("InvoicDetailsForm.setBusinessObject(): не удалось получить список коррекций в транзите");
               ex.printStackTrace();
            }
            correctionTotalTransit.setBusinessObject(tciList);
            LoggerContainer.debug(this.getClass().getName() + ".setBusinessObject(): " + ((Invoice)bo).getDiscountList().size()
                    + "/" + ((Invoice)bo).getInvoiceItemList().size());
            
            super.setBusinessObject(bo);
        }
        
        /**
         * Exposes the item table so switchTableFilters can attach its filter header to it.
         */
        public AuTable getItemView() {
            return itemView.getTable();
        }
    }
}

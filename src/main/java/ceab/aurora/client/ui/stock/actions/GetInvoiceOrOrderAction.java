/*
 * Opens the invoice or order that is selected in the active InvoiceListForm, with the selected tab
 * deciding which kind. On tab 0 it loads an Invoice and targets InvoiceForm. On tab 1 it loads an
 * Order, sets it up with the product catalog and its price list, checks the user's rights and
 * targets OrderBOForm. Each branch adds its id as a form parameter before the final switchIt call.
 */
package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.business.Invoice;
import ceab.aurora.business.Order;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.stock.InvoiceForm;
import ceab.aurora.client.ui.stock.InvoiceListForm;
import ceab.aurora.client.ui.tracking.OrderBOForm;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;

/**
 * Действие для получения выбранного инвойса или заказа.
 * 
 * @see InvoiceListForm
 */
public class GetInvoiceOrOrderAction extends SwitchAction implements ThreadableAction {
    /**
     * Конструктор действия.
     * 
     * @param name
     *            Наименование.
     */
    public GetInvoiceOrOrderAction(String name) {
        super(name);
    }

    /**
     * Создает перечень шагов выполнения действия.
     * <ul>
     * <li>Получение данных
     * </ul>
     */
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение данных"));
        return psList;
    }

    /**
     * Получает выбранный инвойс или заказ по ключу.
     * 
     * @throws Exception
     */
    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        AuPane activePane = application.getPaneContainer().getActivePane();

        // The active form must be an InvoiceListForm and each tab component a ListView; otherwise
        // the casts below throw ClassCastException.
        JTabbedPane tabbedPane = ((InvoiceListForm) activePane.getActiveForm()).getTabbedPane();

        int selectedIndex = tabbedPane.getSelectedIndex();

        BusinessObject selectedObject = ((ListView) tabbedPane.getComponentAt(selectedIndex)).getSelectedObject();

        // With no row selected, the action stops with an error before any storage call or switch.
        if (selectedObject == null) {
            throw new AuErrorException("Ничего не выбрано");
        }

        // Any tab index other than 0 or 1 skips both branches and goes straight to switchIt
        // without choosing a form class here.
        if (selectedIndex == 0) {
            // invoice
            OID invoiceId = selectedObject.getOid();
            application.getObjectStorage().get(Invoice.class.getName(), invoiceId,
                    application.getProgressWatcher().getNextProgressStep());

            addFormParameter("InvoiceId", invoiceId.toString());
            setFormClassName(InvoiceForm.class.getName());

        } else if (selectedIndex == 1) {
            // order

            OID orderId = selectedObject.getOid();

            AuCriteria criteriaOID = new AuCriteria();
            criteriaOID.setCriterion("OID", orderId.toString());

            // Only this request consumes the action's single progress step; the catalog and price
            // list requests below pass no step.
            Order orderBO = (Order) application.getObjectStorage().get(Order.class.getName(), criteriaOID,
                    application.getProgressWatcher().getNextProgressStep());

            addFormParameter("OrderId", orderId.toString());

            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("OrderId", orderId.toString());

            TrackingProperty.putOrder(orderBO);

            ProductList catalog = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE);

            AuCriteria criteria1 = new AuCriteria();
            criteria1.setCriterion("DistributorId", orderBO.getDistributor().getOid());
            // The price list is looked up by the order's distributor, its price list id and its
            // creation date.
            criteria1.setCriterion("OID", orderBO.getPriceListId());
            criteria1.setCriterion("Date", orderBO.getCreatingDate());

            PriceList priceList = (PriceList) getStorage().get(PriceList.class.getName(), criteria1);

            // calculate is called only after setup has given the order the catalog and the price
            // list.
            orderBO.setup(catalog, priceList);
            orderBO.calculate();

            // Without RIGHT_CHANGE_INQUIRY, the user is warned only when the order is editable,
            // but setStatus(true) is applied in either case.
            if (!getStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_INQUIRY)) {
                if (orderBO.isEditable()) {
                    showMessageDialog(Glossary.get("glossary.error.not_enough_rights_for_edit"), Glossary
                            .get("glossary.title.inquiryorder_list"));
                }
                orderBO.setStatus(true);
            }

            setFormClassName(OrderBOForm.class.getName());

        }
        super.switchIt();
    }
}

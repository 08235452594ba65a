/*
 * Fetches the order business object selected in the active form, attaches the tracking
 * distributor, loads the product catalog and the matching price list, recalculates the object and
 * then lets SwitchAction show it. Subclasses adapt it by overriding getOid, which maps the
 * selected row to the OID to fetch, and by setting objectClassName, property and warning. The
 * object is stored in TrackingProperty under the configured property key before the catalog and
 * price list are loaded. Its four progress steps are consumed in order: object fetch, product
 * list, price list and data preparation.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Retrieves the order BO by the selected in the list
 */
public class GetOrderBOAction extends SwitchAction implements ThreadableAction {

    /**
     * Name of the class requested from storage; it starts as null, so it has to be set before
     * doSomething runs.
     */
    private String objectClassName = null;
    /**
     * Key under which the loaded object is placed in TrackingProperty for SwitchAction to pick up.
     */
    private Object property = null;
    /**
     * Message handed to the selection lookup for the case where nothing is selected; the
     * constructor replaces this empty default with the order no-selection text.
     */
    private String warning = "";

    /**
     * Instantiates a new GetOrderBOAction
     *
     * @param name
     */
    public GetOrderBOAction(String name) {
        super(name);
        setWarning(Glossary.get("glossary.error.order.no_selection"));
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.inquiry")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.product_list")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.make_data")));

        return psList;
    }

    @Override
    public void doSomething(ActionEvent e) throws Exception {
        // get selected order
        OID orderBoId = getOid(UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning()));
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", orderBoId.toString());

        // get orderBO
        OrderBO orderBO = (OrderBO) getStorage().get(getObjectClassName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

        // set distributor
        Distributor distributor = TrackingProperty.getDistributor();
        LoggerContainer.debug("TrackingProperty.getDistributor:\t" + TrackingProperty.getDistributor());
        // The distributor comes from the tracking filters, not from the fetched object, and is
        // then used as the DistributorId of the price list search.
        orderBO.setDistributor(distributor);

        // put it to the properties for SwitchAction
        TrackingProperty.putProperty(getProperty(), orderBO);

        // get product list for creating order
        ProductList catalog = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());

        // get price list for creating order
        AuCriteria criteria1 = new AuCriteria();
        criteria1.setCriterion("DistributorId", orderBO.getDistributor().getOid());
        criteria1.setCriterion("OID", orderBO.getPriceListId());
        // The creating date is sent here as formatted day.month.year text, while GetOrderAction
        // passes the date object itself.
        criteria1.setCriterion("Date", orderBO.getCreatingDate().format("dd.MM.yyyy"));
        PriceList priceList = (PriceList) getStorage().get(PriceList.class.getName(), criteria1, getApplication().getProgressWatcher().getNextProgressStep());

        // 20% -- set catalog & priceList info to product items
        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();
        // The data step is set to 20% before setup and to 100% after calculate, with no values
        // reported in between.
        step.setProgress(20);
        orderBO.setup(catalog, priceList);

        if (orderBO instanceof Inquiry) {
            Inquiry inquiry = (Inquiry) orderBO;
            // Bad items are cleared before the check so that only the results of this check
            // remain; the check compares the items with the price list and with the full material
            // detail list for the inquiry's address.
            inquiry.clearBadItems();
            AuCriteria crit = new AuCriteria();
            crit.setCriterion("MatDetLevel", MatDetLevel.ALL);
            crit.setCriterion("AddressId", inquiry.getAddress().getOid());
            MatDetList matdetList = (MatDetList) getStorage().get(MatDetList.class.getName(), crit);
            inquiry.checkAndAddBadItems(priceList, matdetList);
            if (inquiry.hasBadItems()) {
                // This warning uses a fixed message and title instead of Glossary keys and is
                // shown only when the check left excluded items.
                JOptionPane.showMessageDialog(getApplication().getComponent(), "Для просмотра списка товаров, исключенных из заявки, нажмите кнопку \"Исключенные позиции\"", "Заявка", JOptionPane.WARNING_MESSAGE);
            }
        }

        orderBO.calculate();
        step.setProgress(100);

        // for users without edit rights
        if (!getStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_INQUIRY)) {
            // Users without the change-inquiry right always get setStatus(true); the warning is
            // shown only when the object was editable.
            if (orderBO.isEditable()) {
                showMessageDialog(Glossary.get("glossary.error.not_enough_rights_for_edit"), Glossary.get("glossary.title.inquiryorder_list"));
            }
            orderBO.setStatus(true);
        }

        // switch it!
        super.doSomething(e);
    }

    /**
     * Default mapping from the selected row to the OID to fetch is the row's own OID;
     * GetOrderInquiryAction overrides it to follow the order's inquiry link.
     */
    protected OID getOid(BusinessObject bo) throws Exception {
        return bo.getOid();
    }

    /**
     * Gets object class name
     *
     * @return the object class name
     */
    public String getObjectClassName() {
        return objectClassName;
    }

    /**
     * Sets object class name
     *
     * @param objectClassName
     */
    public void setObjectClassName(String objectClassName) {
        this.objectClassName = objectClassName;
    }

    /**
     * Gets property
     *
     * @return the property
     */
    public Object getProperty() {
        return property;
    }

    /**
     * Sets property
     *
     * @param property
     */
    public void setProperty(Object property) {
        this.property = property;
    }

    /**
     * Gets warning string
     *
     * @return the warning string
     */
    public String getWarning() {
        return warning;
    }

    /**
     * Sets warning string
     *
     * @param warning
     */
    public void setWarning(String warning) {
        this.warning = warning;
    }
}

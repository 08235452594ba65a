/*
 * Loads the selected order business object, either an inquiry or an order, prepares it for display
 * and then switches the action. The object is fetched by the OID that getOid takes from the
 * selection; subclasses override getOid, or the whole load, to change the source. The object is
 * then given the tracked distributor and stored in TrackingProperty under this action's property
 * key. Its catalog and price list are loaded, and bad items are rechecked for inquiries. The
 * object is then calculated and made read-only when the user lacks the change-inquiry right. The
 * four progress steps are consumed in the order the storage calls take them.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.MatDetList;
import compass.aurora.business.OrderBO;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 *
 * Fetch selected OrderBO(Inquiry or Order) object into valid dialog and display it.
 */
public class GetOrderBOAction extends SwitchAction implements ThreadableAction {

    /**
     * Names the class the storage loads in doSomething; it starts null, so it must be set before
     * the action runs.
     */
    private String objectClassName = null;
    /**
     * Key under which the loaded object is put into TrackingProperty.
     */
    private Object property = null;
    /**
     * Message shown when nothing is selected in the main view; the constructor replaces the empty
     * default with the order no-selection text.
     */
    private String warning = "";

    public GetOrderBOAction(String name) {
        super(name);
        setWarning(Glossary.get("glossary.error.order.no_selection"));
    }

    /**
     * The order of these steps must match the order of getNextProgressStep calls in doSomething:
     * object, catalog, price list, then data preparation; adding a tracked call means adding a
     * step here.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();

        psList.add(new ProgressStep(Glossary.get("glossary.step.get.inquiry")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.product_list")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.make_data")));
        return psList;
    }

    /**
     * Loads the selected business object with its catalog and price list,
     * calculates it and switches the action.
     *
     * @param e ActionEvent
     */
    public void doSomething(ActionEvent e) throws Exception {
        // getOid is a hook, so a subclass can load something other than the selection itself, such
        // as the inquiry attached to a selected order.
        OID orderBoId = getOid(UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning()));
        AuCriteria criteria = new AuCriteria();

        criteria.setCriterion("OID", orderBoId.toString());

        OrderBO orderBO = (OrderBO) getStorage().get(getObjectClassName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
        // The loaded object's distributor is replaced with the tracked one, and that distributor
        // then drives the price-list query below.
        Distributor distributor = TrackingProperty.getDistributor();
        LoggerContainer.debug("TrackingProperty.getDistributor:\t" + TrackingProperty.getDistributor());
        orderBO.setDistributor(distributor);

        TrackingProperty.putProperty(getProperty(), orderBO);

        ProductList catalog = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());
        AuCriteria criteria1 = new AuCriteria();

        criteria1.setCriterion("DistributorId", orderBO.getDistributor().getOid());
        criteria1.setCriterion("OID", orderBO.getPriceListId());
        // The creation date goes into the criteria as a day.month.year string.
        criteria1.setCriterion("Date", orderBO.getCreatingDate().format("dd.MM.yyyy"));

        PriceList priceList = (PriceList) getStorage().get(PriceList.class.getName(), criteria1, getApplication().getProgressWatcher().getNextProgressStep());

        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();

        step.setProgress(20);
        // Setup must come before the inquiry checks and calculate, since both work against the
        // catalog and price list.
        orderBO.setup(catalog, priceList);

        if (orderBO instanceof Inquiry) {
            Inquiry inquiry = (Inquiry) orderBO;

            // Old bad items are cleared and then rebuilt from the price list and the material
            // details for the inquiry's address at every level, so results from an earlier load do
            // not linger.
            inquiry.clearBadItems();

            AuCriteria crit = new AuCriteria();

            crit.setCriterion("MatDetLevel", MatDetLevel.ALL);
            crit.setCriterion("AddressId", inquiry.getAddress().getOid());

            MatDetList matdetList = (MatDetList) getStorage().get(MatDetList.class.getName(), crit);

            inquiry.checkAndAddBadItems(priceList, matdetList);

            // When items were excluded, a warning tells the user to open the excluded-positions
            // view to see them.
            if (inquiry.hasBadItems()) {
                JOptionPane.showMessageDialog(
                        getApplication().getComponent(),
                        "Для просмотра списка товаров, исключенных из заявки, нажмите кнопку \"Исключенные позиции\"",
                        "Заявка",
                        JOptionPane.WARNING_MESSAGE);
            }
        }

        orderBO.calculate();
        step.setProgress(100);

        // Without the change-inquiry right, the status is always set to true; the warning dialog
        // appears only when the object was editable.
        if (!getStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_INQUIRY)) {
            if (orderBO.isEditable()) {
                showMessageDialog(Glossary.get("glossary.error.not_enough_rights_for_edit"),
                        Glossary.get("glossary.title.inquiryorder_list"));
            }
            orderBO.setStatus(true);
        }

        // The parent's doSomething performs the actual switch, after the object is fully prepared.
        super.doSomething(e);
    }

    /**
     * By default the OID is the selected object's own.
     */
    protected OID getOid(BusinessObject bo) throws Exception {
        return bo.getOid();
    }

    public String getObjectClassName() {
        return objectClassName;
    }

    public void setObjectClassName(String objectClassName) {
        this.objectClassName = objectClassName;
    }

    public Object getProperty() {
        return property;
    }

    public void setProperty(Object property) {
        this.property = property;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }
}

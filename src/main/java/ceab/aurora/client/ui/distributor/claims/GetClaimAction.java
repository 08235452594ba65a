/*
 * Loads one claim with its shipment orders and switches to a form for it. The form is read-only or
 * editable depending on the claim's state. The claim id comes from the selected row when the
 * active form is a ClaimListForm, and otherwise from the application's "ClaimId" property. Each
 * storage read takes the next step from the progress watcher. Only a distributor user gets the
 * switch and the price-list properties; any other user gets an error after the claim and its
 * shipments have already been read.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimShipmentOrderList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetClaimAction extends SwitchAction implements ThreadableAction {

    /**
     * Written and read only through the accessors below; doSomething declares its own local of the
     * same name and never uses this field.
     */
    private OID claimId;

    private String distributorOnlyMessage ;

    public GetClaimAction(String name) {
        super(name);

        distributorOnlyMessage = "Редактирование претензии возможно только для дистрибьютора.";

        // Default form; doSomething replaces it according to the loaded claim's state before
        // switchIt runs.
        setFormClassName(EditClaimForm.class.getName());
    }

    protected void beforeDoing(ActionEvent e) throws Exception {

    }

    protected void doSomething(ActionEvent e) throws Exception {

        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

        OID claimId;

        // From the claim list, the selected row supplies the id, and an empty selection stops the
        // action with a message.
        if(form instanceof ClaimListForm) {
            BusinessObjectListTableView view = (BusinessObjectListTableView)form.getMainView();

            Claim claim = (Claim)view.getSelectedObject();
            if (claim == null) {
                throw new AuErrorException("Выберите претензию для редактирования");
            }

            claimId = claim.getOid();
        }else {
            // The property holds a decimal string, e.g. "42" becomes OID(42); a null or
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            String sid =(String) getApplication().getProperty("ClaimId");
            claimId = new OID(Integer.valueOf(Integer.parseInt(sid)));
        }

        ObjectStorage storage = getApplication().getObjectStorage();

        AuCriteria crit = new AuCriteria();
        crit.setCriterion("ClaimId", claimId.toString());

        Claim newClaim = (Claim) storage.get(Claim.class.getName(), crit, getApplication().getProgressWatcher().getNextProgressStep());

        // State 0 opens the edit form and any positive state opens ClaimForm; SendClaimAction sets
        // 1 or 2 on sending, so a sent claim is no longer editable here.
        if (newClaim.getState() > 0) {
            setFormClassName(ClaimForm.class.getName());
        } else {
            setFormClassName(EditClaimForm.class.getName());
        }

        AuCriteria cr = new AuCriteria();

        // Shipment orders are looked up by the claim's order id and attached to the claim before
        // the form is shown.
        cr.setCriterion("OrderId", newClaim.getOrder().getOid().toString());
        ClaimShipmentOrderList shipment = (ClaimShipmentOrderList)storage.get(ClaimShipmentOrderList.class.getName(), cr, getApplication().getProgressWatcher().getNextProgressStep());

        newClaim.setShipmentOrderList(shipment);

        if (storage.getAuthorizedUser() instanceof Distributor) {
            Distributor distr = (Distributor) storage.getAuthorizedUser();

            AuCriteria currPriceCriteria = new AuCriteria();
            currPriceCriteria.setCriterion("DistributorId", distr.getOid().toString());
            // The distributor's current price list and the price list recorded on the order are
            // both read, and only their OIDs are kept as application properties.
            BusinessObject currPrice = storage.get(PriceList.class.getName(), currPriceCriteria, getApplication().getProgressWatcher().getNextProgressStep());
            BusinessObject orderPrice = storage.get(PriceList.class.getName(), newClaim.getOrder().getPriceListId(), getApplication().getProgressWatcher().getNextProgressStep());

            getApplication().putProperty("CurrentPriceOID", currPrice.getOid());
            getApplication().putProperty("OrderPriceOID", orderPrice.getOid());


            newClaim.setDistributor(distr);

            // Writes the id back so later readers of "ClaimId", including this action's own
            // fallback branch, find this claim.
            getApplication().putProperty("ClaimId", newClaim.getOid().toString());



            // Claim items are reordered by their getSapCode values before the form opens.
            newClaim.resort(ClaimItem.class.getName(), "getSapCode", 2);

            switchIt();

        } else {
            throw new AuErrorException(distributorOnlyMessage);
        }
    }

    public void setClaimId(OID claimId) {
        this.claimId = claimId;
    }

    public OID getClaimId() {
        return claimId;
    }

    /**
     * Declares five steps, while a distributor run of doSomething draws four of them through
     * getNextProgressStep.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение претензии."));
        psList.add(new ProgressStep("Получение списка продуктов."));
        psList.add(new ProgressStep("Получение заказов на доставку"));
        psList.add(new ProgressStep("Получение прайс-листа для заказа."));
        psList.add(new ProgressStep("Получение текущего прайс-листа."));

        return psList;
    }
}

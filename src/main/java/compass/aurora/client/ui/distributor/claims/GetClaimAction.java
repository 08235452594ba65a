/*
 * Opens a claim for viewing or editing. It takes the claim id from the selected row of the claim
 * list form, or otherwise from the "ClaimId" application property. It loads the claim, attaches
 * its shipment orders, loads two price lists for the signed-in distributor, and switches to a form
 * chosen by the claim state. The claim is fetched first because both its state and its order drive
 * the later steps. Each storage fetch advances the progress watcher by one step.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Distributor;
import compass.aurora.business.PriceList;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimItem;
import compass.aurora.business.claims.ClaimShipmentOrderList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Получить претензию для редактирования
 */
public class GetClaimAction extends SwitchAction implements ThreadableAction {
	/**
	 * Only setClaimId and getClaimId touch this field; doSomething resolves the id into a local
	 * variable of the same name.
	 */
	private OID claimId;

	public GetClaimAction(String name) {
		super(name);
		setFormClassName(EditClaimForm.class.getName());
	}

	protected void beforeDoing(ActionEvent e) throws Exception {
	}

	protected void doSomething(ActionEvent e) throws Exception {
		Claim newClaim;
		OID claimId;
		
		// Outside the claim list form, the id must already sit in the "ClaimId" property as a
		// decimal string; a missing or non-numeric value makes parseInt throw
		// NumberFormatException.
		AuForm af = getApplication().getPaneContainer().getActivePane().getActiveForm();
		if (af instanceof ClaimListForm) { 
			BusinessObjectListTableView tv = (BusinessObjectListTableView) af.getMainView();
			Claim claim = (Claim) tv.getSelectedObject();
			if (claim == null)
				throw new AuErrorException("Выберите претензию для редактирования");
			claimId = claim.getOid();
		} else {
			String sid = (String) getApplication().getProperty("ClaimId");
			claimId = new OID(Integer.valueOf(Integer.parseInt(sid)));
		}

		ObjectStorage storage = getApplication().getObjectStorage();

		AuCriteria crit = new AuCriteria();
		crit.setCriterion("ClaimId", claimId.toString());

		newClaim = (Claim) storage.get(Claim.class.getName(), crit, getApplication().getProgressWatcher().getNextProgressStep());
		// A state above zero opens ClaimForm instead of the editing form. SendClaimAction sets the
		// state to 1 or 2 on sending, so a sent claim opens ClaimForm; a state of 0 or below keeps
		// EditClaimForm.
		if(newClaim.getState()>0){
			setFormClassName(ClaimForm.class.getName());
		}else{
			setFormClassName(EditClaimForm.class.getName());
		}

		AuCriteria cr = new AuCriteria();
		// Shipment orders are looked up by the OID of the claim's order, not by the claim id.
		cr.setCriterion("OrderId", newClaim.getOrder().getOid().toString());

		ClaimShipmentOrderList shipment  = (ClaimShipmentOrderList) storage.get(ClaimShipmentOrderList.class.getName(), cr,  getApplication().getProgressWatcher().getNextProgressStep());

		newClaim.setShipmentOrderList(shipment);

		// Non-distributor users get message1 as an error, but only after the claim and shipments
		// have already been fetched; the price lists are fetched only for distributors.
		if (storage.getAuthorizedUser() instanceof Distributor) {
			Distributor distr = (Distributor) storage.getAuthorizedUser();
			
			AuCriteria currPriceCriteria = new AuCriteria();
			currPriceCriteria.setCriterion("DistributorId", distr.getOid().toString());
			BusinessObject currPrice = storage.get(PriceList.class.getName(), currPriceCriteria,
					getApplication().getProgressWatcher().getNextProgressStep());
			
			// The order's price list is fetched by its own id, while the current one is found by
			// distributor id, so the two can differ.
			BusinessObject orderPrice = storage.get(PriceList.class.getName(), newClaim.getOrder()
					.getPriceListId(),
					getApplication().getProgressWatcher().getNextProgressStep());
			
			// Only the OIDs of both price lists are kept, under "CurrentPriceOID" and
			// "OrderPriceOID".
			getApplication().putProperty("CurrentPriceOID", currPrice.getOid());
			getApplication().putProperty("OrderPriceOID", orderPrice.getOid());
			
			newClaim.setDistributor(distr);
		}else{
			throw new AuErrorException(message1);
		}		
		// Writing the id back lets a later run from a form other than the list reload this same
		// claim through the property branch.
		getApplication().putProperty("ClaimId", newClaim.getOid().toString());

		// Items are re-sorted by getSapCode before switchIt, so the opened form receives them in
		// that order.
		newClaim.resort(ClaimItem.class.getName(), "getSapCode", 2);
		switchIt();

	}

	public void setClaimId(OID claimId) {
		this.claimId = claimId;
	}

	public OID getClaimId() {
		return claimId;
	}

	private String message1 = "Редактирование претензии возможно только для дистрибьютора.";
	@Override
	public ProgressStepList createProgressStepList() {
		// The five labelled steps are handed out in this order, one per storage fetch in
		// doSomething.
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение претензии."));
		psList.add(new ProgressStep("Получение списка продуктов."));
		psList.add(new ProgressStep("Получение заказов на доставку"));
		psList.add(new ProgressStep("Получение прайс-листа для заказа."));
		psList.add(new ProgressStep("Получение текущего прайс-листа."));
		return psList;
	}
}

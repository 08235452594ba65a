/*
 * Opens the discount request of the claim selected on the active form. The claim comes from a
 * ClaimListFormNew selection or from the main view of any other form. The discount request stored
 * for that claim is found by claim identifier, given the claim object, and its identifier is
 * handed to DiscountRequestForm as the form parameter DiscountRequestId. Without a selected claim,
 * the action stops with an AuErrorException before any lookup.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * "Action для открытия формы создания/редактирования запроса на скидку"
 */
public class GetDiscountRequestAction extends SwitchAction implements ThreadableAction
{

  public GetDiscountRequestAction(String name)
  {
    super(name);
    // Fixes DiscountRequestForm as the form this action targets on every run.
    setFormClassName(DiscountRequestForm.class.getName());    
  }

  /**
   * Получаем запрос на скидку для выбранной претензии и кладем его
   * идентификатор в форму в качестве параметра
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception
  {
    Claim claim = null;
    if(getActiveForm() instanceof ClaimListFormNew)
    {
      ClaimListFormNew listForm = (ClaimListFormNew)getActiveForm();
      claim = listForm.getSelectedClaim();
    }
    else
    {
      View view = getActiveForm().getMainView();
      // The selected row object of a list view is cast to Claim, so a list holding other types
      // would throw ClassCastException here.
      if(view instanceof ListView)
        claim = (Claim)((ListView)view).getSelectedObject();
      else if(view instanceof View)
        claim = (Claim) view.getBusinessObject();
    }
    if (claim == null) throw new AuErrorException(
        "Выберите претензию для просмотра/редактирования запроса на скидку");
    AuCriteria c = new AuCriteria();
    c.setCriterion("ClaimId", claim.getOid().toString());
    // Storage is queried by the ClaimId criterion, using the single progress step declared in
    // createProgressStepList.
    DiscountRequest dr = (DiscountRequest)getApplication().getObjectStorage().get(DiscountRequest.class.getName(),c,getApplication().getProgressWatcher().getNextProgressStep());
    dr.setClaim(claim);
    // Added before super.doSomething, so the parameter is present when the base implementation
    // runs.
    addFormParameter("DiscountRequestId", dr.getOid().toString());    
    super.doSomething(e);
  }

  @Override
  public ProgressStepList createProgressStepList()
  {
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Получение запроса на скидку"));
    return pList;
  }
}

/*
 * Switches the item list of the inquiry shown in the active form, reapplying material details and
 * filters, then redraws the form.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.DivisionMap;
import compass.aurora.business.Inquiry;
import compass.aurora.business.MatDetList;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchInquiryListAction extends SimpleAction
{

	public SwitchInquiryListAction()
	{
		super("Неполный список");
		checkActionType = 2;
		setActionCode(1);
	}

	protected void doSomething(ActionEvent e) throws Exception
	{
		OrderBOForm form = (OrderBOForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
		Inquiry orderBO = (Inquiry) form.getMainView().getBusinessObject();
		// Does nothing when the full list is shown and no cases are ordered yet.
		if (orderBO.getFullList() && orderBO.getTotalCases().intValue() == 0) return;
		// Change notifications stay off while details, list and filters are reapplied, so
		// listeners see only the final state; resume() then redraws the form.
		orderBO.setFireOnChange(false);
		MatDetList matdetList = (MatDetList) getApplication().getObjectStorage().get(MatDetList.class.getName());
		orderBO.applyMatDet(matdetList);
		DivisionMap dm = (DivisionMap) getApplication().getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
		orderBO.switchList(dm);
		InquiryFactory.applyDDFilters(getApplication(), orderBO);
		orderBO.setFireOnChange(true);
		form.resume();
	}
}

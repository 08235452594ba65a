/*
 * Toggles the active inquiry between its full and partial product list, then redraws the form.
 * Change events stay off while material details, the division map switch and the filters are
 * applied, and are turned back on before form.resume.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchInquiryListAction extends SimpleAction {
	public SwitchInquiryListAction() {
		super("Неполный список");
		checkActionType = 2;
		setActionCode(1);
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
        // The active form must be an OrderBOForm whose main view holds an Inquiry, or these casts
        // throw ClassCastException.
        OrderBOForm form = (OrderBOForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
		Inquiry orderBO = (Inquiry) form.getMainView().getBusinessObject();
		if (orderBO.getFullList() && orderBO.getTotalCases().intValue() == 0) {
			return; // cannot switch empty complete list to incomplete
		}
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

/*
 * Creates a new direct-delivery inquiry by reusing CreateInquiryAction with code 105, the
 * special-inquiry flag and EditDirectDeliveryForm as the form to open. After the parent action
 * runs, the stored inquiry is checked and an AuErrorException is raised when it has no items. Its
 * progress list is the parent's with a direct-delivery step put first.
 */
package ceab.aurora.client.ui.distributor.inquiry;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.CreateInquiryAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class MakeDirectDeliveryAction extends CreateInquiryAction {
	
	public MakeDirectDeliveryAction() {
		super("Создать новую заявку на прямую поставку");
		
		// Inherited codes are cleared so 105 is the only action code set here.
		clearCodes();
		setActionCode(105);
		createSpecialInquiry = true;
		setFormClassName(EditDirectDeliveryForm.class.getName());
	}

 	protected void doSomething(ActionEvent e) throws Exception {
 		getApplication().getProgressWatcher();
 		
		ObjectStorage storage = getApplication().getObjectStorage();
		Distributor distributor= (Distributor) storage.get(Distributor.class.getName());		
		
		super.doSomething(e);

		// Read after the parent call so the check sees the inquiry as the parent left it in
		// storage.
		Inquiry inquiry = (Inquiry) storage.get(Inquiry.class.getName());

		int newSize = inquiry.getAllItems().size();
		
		if (newSize == 0) 
			throw new AuErrorException("Список продуктов в заявке на прямую поставку пуст. ");
 	}

	public ProgressStepList createProgressStepList(){
		ProgressStepList psList = super.createProgressStepList();
		// Inserting at index 0 puts this step ahead of the parent's steps, so N parent steps
		// become N+1.
		psList.add(0, new ProgressStep("Получение списка прямых поставок"));
		
		return psList;
	}

}

/*
 * Sends the claim open in the active EditClaimForm after asking for confirmation with the message
 * and title held here. A claim with no products or with incorrect items is rejected. Otherwise its
 * state is set and it is saved through object storage.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class SendClaimAction extends SaveAction implements ConfirmableAction {

	private String message = "Вы хотите отослать претензию ?";

	private String title = "Вы уверены ?";

	public SendClaimAction(String name) {
		super(name);
	}

	public void beforeDoing(ActionEvent e) throws Exception {
	}

	protected void doSomething(ActionEvent event) throws Exception {
		EditClaimForm form = (EditClaimForm) application.getPaneContainer().getActivePane().getActiveForm();
		Claim claim = form.getClaim();

		// Both checks run before the state is changed, so a rejected claim keeps its current
		// state.
		if (claim.isEmpty()) {
			throw new AuErrorException("Претензия не содержит продуктов. Отправка не возможна.");
		}

		if (claim.hasIncorrectItems()) {
			throw new AuErrorException("Есть некорректные элементы");
		}
		
		// A claim needing DSL gets state 1, any other claim state 2. Either value is above zero,
		// so GetClaimAction opens it in ClaimForm afterwards.
		if (claim.isDslRequired()) {
			claim.setState(1);
		}else{
			claim.setState(2);
		}
				
		// The claim is added to storage and then saved, using the next progress step.
		application.getObjectStorage().add(claim);	
		application.getObjectStorage().saveBO(claim, application.getProgressWatcher().getNextProgressStep());

		done = true;
	}
	
	@Override
	public String getConfirmationMessage() {
		return message;
	}

	@Override
	public String getConfirmationTitle() {
		return title;
	}

	@Override
	public void setConfirmationMessage(String message) {
		this.message = message;
	}

	@Override
	public void setConfirmationTitle(String title) {
		this.title = title;
	}
}

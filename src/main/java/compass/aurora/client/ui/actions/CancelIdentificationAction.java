/*
 * Cancels a payment identification. It takes the identification selected in identifiedView, asks
 * for confirmation and deletes its whole identification group from storage. It then returns the
 * group's payments to the declared and received payment lists and refreshes the form. done is
 * cleared on entry and set only after a completed cancellation, so every early return or exception
 * leaves it false. createProgressStepList supplies one step, which the single delete call takes
 * through getNextProgressStep.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.business.Payment;
import compass.aurora.business.PaymentList;
import compass.aurora.business.RealPayment;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.finance.IdentifiedListDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Отмена идентификации платежей, группа идентификаций удаляется
 * 
 */
public class CancelIdentificationAction extends SimpleAction implements
		ThreadableAction {

	public CancelIdentificationAction(String name) {
		super(name);
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Удаление группы идентификаций"));
		return list;
	}

	protected void doSomething(ActionEvent e) throws Exception {
		done = false;

		// получить выделенную идентификацию
		View view = getApplication().getPaneContainer().getActivePane()
				.getActiveForm().getView("identifiedView");
		BusinessObject bo = ((ListView) view).getSelectedObject();
		// Fails with a message when nothing is selected in the list.
		if (bo == null) {
			throw new AuErrorException(
					"Выберите идентификацию из списка.");
		}
		IdentifiedPayment identifiedPayment = (IdentifiedPayment) bo;
		IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) view
				.getBusinessObject();
		// The group is read from the in-memory list by the selected identification's group id
		// before anything is deleted, so the loop below can still visit its members.
		IdentifiedPaymentList identifiedGroup = identifiedList
				.getGroup(identifiedPayment.getIdentifiedGroupId());
		// Three cases follow: no received payment, no declared payment, or both present. In each
		// case the cancellation is refused with an exception when the application's user type code
		// is 1 and the identification's code is 2.
		if (identifiedPayment.getReceivedPayment() == null) {
			// Платеж {0} от {1}\nбудет возвращен в список неидентифицированных
			// платежей. Продолжить?
			if (getApplication().getUserTypeCode() == 1
					&& identifiedPayment.getUserTypeCode() == 2) {
				throw new AuErrorException("Платеж "
						+ identifiedPayment.getDeclaredPaymentNumber()
						+ " от "
						+ identifiedPayment.getDeclaredPaymentDate()
								.toString()
						+ " был признан неправильным менеджером.\nВы не можете отменить это действие.");
			}
			String message = "Платеж "
					+ identifiedPayment.getDeclaredPaymentNumber() + " от "
					+ identifiedPayment.getDeclaredPaymentDate().toString()
					+ "\nбудет возвращен в список неидентифицированных платежей. Продолжить?";
			// Only a YES answer continues; any other result returns with done still false and
			// nothing deleted.
			int result = showConfirmDialog(message,
					"Идентификация платежей");
			if (result != JOptionPane.YES_OPTION) {
				return;
			}
			setNotification("Платеж "
					+ identifiedPayment.getDeclaredPaymentNumber() + " от "
					+ identifiedPayment.getDeclaredPaymentDate().toString()
					+ " возвращен в список неидентифицированных платежей.");
		} else if (identifiedPayment.getDeclaredPayment() == null) {
			// Платеж {0} от {1}\nбудет возвращен в список неидентифицированных
			// платежей. Продолжить?
			if (getApplication().getUserTypeCode() == 1
					&& identifiedPayment.getUserTypeCode() == 2) {
				throw new AuErrorException("Платеж "
						+ identifiedPayment.getReceivedPaymentNumber()
						+ " от "
						+ identifiedPayment.getReceivedPaymentDate()
								.toString()
						+ " был перенесен в корректировку менеджером.\nВы не можете отменить это действие.");
			}
			// Mirrors the branch above, but the message uses the received payment's number and
			// date.
			String message = "Платеж "
					+ identifiedPayment.getReceivedPaymentNumber() + " от "
					+ identifiedPayment.getReceivedPaymentDate().toString()
					+ "\nбудет возвращен в список неидентифицированных платежей. Продолжить?";
			int result = showConfirmDialog(message,
					"Идентификация платежей");
			if (result != JOptionPane.YES_OPTION) {
				return;
			}
			setNotification("Платеж "
					+ identifiedPayment.getReceivedPaymentNumber() + " от "
					+ identifiedPayment.getReceivedPaymentDate().toString()
					+ " возвращен в список неидентифицированных платежей.");
		} else { // группировка платежей
			if (getApplication().getUserTypeCode() == 1
					&& identifiedPayment.getUserTypeCode() == 2) {
				throw new AuErrorException(
						"Идентификация от "
								+ identifiedPayment.getIdentifiedDate()
										.toString()
								+ " платежа\n"
								+ identifiedPayment.getDeclaredPaymentNumber()
								+ " была создана менеджером.\nВы не можете отменить идентификацию.");
			}
			setNotification("Идентификация от "
					+ identifiedPayment.getIdentifiedDate().toString()
					+ " отменена.");
			boolean continued = false;
			// A group with one member is confirmed with a yes/no dialog. A larger group is first
			// added to the object storage and then shown in an IdentifiedListDialog set to type 2,
			// where only a result of 1 continues.
			if (identifiedGroup.size() == 1) {
				// Идентификация от {0} платежа\n{1} на сумму {2}\nбудет
				// отменена. Продолжить?"
				String message = "Идентификация от "
						+ identifiedPayment.getIdentifiedDate().toString()
						+ " платежа\n"
						+ identifiedPayment.getDeclaredPaymentNumber()
						+ " на сумму "
						+ identifiedPayment.getAmount().toString()
						+ "\nбудет отменена. Продолжить?";
				int result = showConfirmDialog(message,
						"Идентификация платежей");
				if (result == JOptionPane.YES_OPTION) {
					continued = true;
				}
			} else {
				getApplication().getObjectStorage().add(identifiedGroup);
				IdentifiedListDialog dialog = new IdentifiedListDialog(
						getApplication());
				dialog.setType(2);
				int result = dialog.showDialog();
				if (result == 1) {
					continued = true;
				}
			}
			if (!continued) {
				return;
			}
		}
		// delete a group
		getApplication().getObjectStorage().delete(
				IdentifiedPaymentList.class.getName(),
				new OID(Integer.valueOf(identifiedPayment.getIdentifiedGroupId())),
				getApplication().getProgressWatcher().getNextProgressStep());

		View paymentsView = getApplication().getPaneContainer()
				.getActivePane().getActiveForm().getView("paymentsView");
		PaymentList list01 = (PaymentList) paymentsView
				.getBusinessObject();
		View realpaymentsView = getApplication().getPaneContainer()
				.getActivePane().getActiveForm().getView("realpaymentsView");
		RealPaymentList list02 = (RealPaymentList) realpaymentsView
				.getBusinessObject();
		// Each member's payments go back to their lists only if no object with the same OID is
		// already there. Example: two members that both hold declared payment X add X to list01
		// once. Each member is then removed from identifiedList.
		for (int i = 0; i < identifiedGroup.size(); i++) {
			IdentifiedPayment ident = (IdentifiedPayment) identifiedGroup
					.getBO(i);
			if (ident.getDeclaredPayment() != null
					&& list01.getBO(ident.getDeclaredPayment().getOid()) == null) {
				list01.add(ident.getDeclaredPayment());
			}
			if (ident.getReceivedPayment() != null
					&& list02.getBO(ident.getReceivedPayment().getOid()) == null) {
				list02.add(ident.getReceivedPayment());
			}

			identifiedList.remove(ident);
		}

		// Both lists are resorted by getDate after the additions, so the returned payments are
		// placed by date rather than where add put them.
		list01.resort(Payment.class.getName(), "getDate",
				3);
		list02.resort(RealPayment.class.getName(), "getDate",
				3);

		// The reduced identified list is put back into storage, and the form is resumed so it
		// shows the updated lists.
		getApplication().getObjectStorage().add(identifiedList);
		getApplication().getPaneContainer().getActivePane().getActiveForm()
				.resume();
		done = true;
	}
}

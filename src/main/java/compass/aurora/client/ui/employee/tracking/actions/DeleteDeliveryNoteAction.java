/*
 * Deletes the delivery note selected on EmployeeOrderDetailsForm after the user confirms. It reads
 * the note id and the Kazakhstan flag that the form set from its status list. It looks the note up
 * among the current order's delivery notes to show its SAP code, then asks storage to delete by
 * id, passing the flag as 1 or 0. Success sets the next action to refresh order details. Failure
 * or cancel sets no next action, and a failure shows an error dialog.
 */
package compass.aurora.client.ui.employee.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.business.orders.DeliveryNote;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.employee.tracking.EmployeeOrderDetailsForm;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DeleteDeliveryNoteAction extends SimpleAction
{
	public DeleteDeliveryNoteAction(String name)
	{
		super(name);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuForm form = getActiveForm();
		// Assumes the active form is EmployeeOrderDetailsForm; the id is checked before any
		// lookup.
		EmployeeOrderDetailsForm odForm = (EmployeeOrderDetailsForm)form;
		if(odForm.selectedDeliveryNoteId == null)
		{
			throw new AuErrorException("Идентификатор DeliveryNote не определен");
		}

		DeliveryNote delivery = null;
		Order order = TrackingProperty.getOrder();
		for (int i=0; i<order.getDeliveryNotes().getItems().length; i++)
		{
			delivery = (DeliveryNote) order.getDeliveryNotes().get(i);
			if (delivery.getOid().equals(odForm.selectedDeliveryNoteId))
			{
				//Нашли искомую накладную
				break;
			}
			// Reset on each non-matching pass, so after the loop delivery is non-null only when a
			// match was found.
			delivery = null;
		}
		// Если ничего не нашли - из формы удалить не можем (хоть OID задан)
		if(delivery == null && !odForm.isKazakhstan)
			return;

		if (showConfirmDialog(
			"Вы уверены, что хотите удалить выбранную товарную накладную"
			+ (delivery!=null?("(SapCode = " + delivery.getSapCode() + ")?"):"?"),
			"Удаление товарной накладной"
			) == JOptionPane.YES_OPTION)
		{
			try
			{
				AuCriteria c = new AuCriteria();
				c.setCriterion("oidAsInt", odForm.selectedDeliveryNoteId);
				// The boolean is passed as an integer: true becomes 1 and false becomes 0.
				c.setCriterion("IS_KAZAKHSTAN", odForm.isKazakhstan?1:0);
				String className = "compass.aurora.business.orders.DeliveryNote";
				getStorage().delete(className, c);
				setNextAction(EmployeeTrackingActions.REFRESH_ORDER_DETAILS);
				showMessageDialog("Товарная накладная успешно удалена",
					"Товарная накладная удалена");
			}
			catch (Exception ex)
			{
				setNextAction(null);
				LoggerContainer.error(ex.getStackTrace());
				if (ex instanceof AuDbException)
				{
					AuDbException dbEx = (AuDbException) ex;
					int errorCode = dbEx.getErrorCode();
					// Codes 1403 and 20650 get their own messages; any other database code shows
					// the exception message.
					switch (errorCode)
					{
						case 1403:
							showMessageDialog(
								"При удалении возникла ошибка. Отсутствует товарная накладная.",
								"Ошибка при удалении товарной накладной");
							break;
						case 20650:
							showMessageDialog(
								"Невозможно удалить подтвержденную товарную накладную",
								"Ошибка при удалении товарной накладной");
							break;
						default:
							showMessageDialog(
								"При удалении возникла ошибка. Код ошибки: \n" + dbEx.getMessage(),
								"Ошибка при удалении товарной накладной");
							break;
					}
				}
				else
				{
					String message = ex.getMessage();
					showMessageDialog(
						"При удалении возникла ошибка. Код ошибки: \n" + message,
						"Ошибка при удалении товарной накладной");
				}
			}
			// Runs after both success and failure, so the form recalculates its button states.
			getActiveForm().resume();
		}
		else
		{
			setNextAction(null);
		}
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
		list.add(new ProgressStep("Удаление товарной накладной"));
		return list;
	}
}

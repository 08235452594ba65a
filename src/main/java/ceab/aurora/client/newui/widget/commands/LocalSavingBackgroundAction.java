/*
 * Turns a failed background action into a choice between retrying and saving the business object
 * locally. onError first lets the subclass's errorHandling take the error. If errorHandling does
 * not take it, a dialog asks the user what to do. The answer either reruns actionPerformed with
 * the remembered event or sends the object from getBO to a LocalSavingBroker. The wasError flag
 * records that this path was taken, and subclasses read and reset it through wasError and
 * clearWasErrorFlag.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.localstore.LocalSavingBroker;

import core.aurora.business.BusinessObject;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class LocalSavingBackgroundAction extends BackgroundAction {
	/**
	 * Event of the call in progress, kept so a retry from onError can replay it; it is null
	 * outside actionPerformed.
	 */
	private ActionEvent actionEvent;
	/**
	 * Set when an error reaches the retry-or-save dialog; cleared just before a retry and by
	 * clearWasErrorFlag.
	 */
	private boolean wasError = false;

	public LocalSavingBackgroundAction(final String ACT_COMMAND,
			final String LABEL, final Icon ICON, final String SHORT_DESCR,
			final KeyStroke ACCELLARATOR, final Integer MNEMONIC,
			Director director) {
		super(ACT_COMMAND, LABEL, ICON, SHORT_DESCR, ACCELLARATOR, MNEMONIC,
				director);
	}

	public LocalSavingBackgroundAction(final String ACT_COMMAND,
			Director director) {
		super(ACT_COMMAND, director);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		actionEvent = e;
		super.actionPerformed(e);
		actionEvent = null;
	}

	@Override
	protected void onError(Exception e) {
		// An ExecutionException is unwrapped so errorHandling sees the underlying failure, while
		// the inherited handling still gets the original exception.
		Exception checkingException = e instanceof ExecutionException ? (Exception) e
				.getCause() : e;

		if (errorHandling(checkingException)) {
			super.onError(e);
		} else {
			wasError = true;
			// The inherited checkBeforeDoing flag stays false for the whole retry or local save
			// and is set back to true once that returns.
			checkBeforeDoing = false;
			if (isRetry(e)) {
				clearWasErrorFlag();
				actionPerformed(actionEvent); // повторяем
			} else {
				saveLocal(); // сохраняем локально
			}
			checkBeforeDoing = true;
		}
	}

	private boolean isRetry(Exception e) {
		MainApplet mainApplet = (MainApplet) appNode;
		FormDirector formDirector = (FormDirector) mainApplet
				.getFormDirector();
		String message = "Передача данных невозможна из-за проблем со связью.\n"
				+ "Можно попробовать еще раз или сохранить данные на вашем компьютере.\n"
				+ "Нажмите соответствующую кнопку для продолжения.\n"
				+ "Если проблема принимает постоянный характер, обратитесь к администратору.\n"
				+ createErrorMessage(e);
		// Cancel is labelled Save and OK is labelled Retry, so only an OK result leads to a retry
		// and any other result leads to a local save.
		NotifyDialogForm.DialogActions dialogResult = formDirector.showMessageBox(message,
				formNode, NotifyDialogForm.Type.ERROR,
				new NotifyDialogForm.OnCancelAction("Сохранить", null,
						130, true), new NotifyDialogForm.OnOkAction("Повторить", null, 130,
						true));

		return dialogResult.equals(NotifyDialogForm.DialogActions.RESULT_OK);
	}

	/**
	 * Получаем объект для сохранения и сохраняем локально
	 */
	protected void saveLocal() {
		MainApplet mainApplet = (MainApplet) appNode;
		LocalSavingBroker localBroker = new LocalSavingBroker(
				mainApplet.getApplication());
		BusinessObject bo = getBO();
		LoggerContainer.debug("save locally");
		Message request = new Message();
		request.setCommand(new Command("save", bo.getClassName()));
		request.setData(bo);
		// The broker reports failure by returning an Exception as reply data rather than throwing;
		// that case goes to the inherited onError, so a failed local save does not reopen the
		// retry dialog.
		Message reply = localBroker.execute(request);
		Object result = reply.getData();
		if (result instanceof Exception) {
			super.onError((Exception) result);
		} else {
			((FormDirector) mainApplet
					.getFormDirector())
					.showMessageBox(
							"Данные сохранены локально",
							formNode, NotifyDialogForm.Type.INFO);
			// After a successful local save the action ends through the normal success path.
			doOnSuccessSafely(true, null); // типа все ок
		}
	}

	/**
	 * Удаляем локально сохраненный объект
	 */
	protected void deleteLocal() {
		MainApplet mainApplet = (MainApplet) appNode;
		LocalSavingBroker localBroker = new LocalSavingBroker(
				mainApplet.getApplication());
		BusinessObject bo = getBO();
		LoggerContainer.debug("delete locally saved object");
		Message request = new Message();
		request.setCommand(new Command("delete", bo.getClassName()));
		request.setData(bo);
		// Same request shape as saveLocal but with the delete command; a failure goes to the
		// inherited onError, and success shows no message.
		Message reply = localBroker.execute(request);
		Object result = reply.getData();
		if (result instanceof Exception) {
			super.onError((Exception) result);
		}
	}

	/**
	 * Способ понять, что экшн завершен с ошибкой
	 */
	protected boolean wasError() {
		return wasError;
	}

	/**
	 * Сброс флага ошибочного завершения
	 */
	protected void clearWasErrorFlag() {
		wasError = false;
	}

	/**
	 * Получаем объект, который необходимо сохранить локально
	 */
	protected abstract BusinessObject getBO();

	/**
	 * @param e
	 * @return true, если ошибка обработана и не требуется спрашивать, что
	 *         делать дальше
	 */
	protected abstract boolean errorHandling(Exception e);
}

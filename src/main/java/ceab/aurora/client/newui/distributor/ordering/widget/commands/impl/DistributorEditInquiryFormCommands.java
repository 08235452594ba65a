/*
 * Provides the toolbar actions of a distributor's inquiry edit form: save, send, switch between
 * the full and partial item list, print, export to txt, import from a txt file, and show excluded
 * positions. Each action reaches the inquiry through the director's transformer, cast to
 * DistributorEditInquiryTransformer. Save and Send return that inquiry from getBO to their
 * LocalSavingBackgroundAction base and call deleteLocal after a successful run. Export and import
 * need the full list, so they run SwitchList before the base export or import logic.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorEditInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.BadItemsForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorEditInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorEditInquiryFormDirector;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.ExcludeBadItemsNotificationForm;
import ceab.aurora.client.newui.print.impl.InquiryDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionChecker;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.LocalSavingBackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandImport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.commands.impl.DistributorCommands;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.ui.inquiry.print.InquiryPrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.impl.ConcurrentTransformer;
import core.aurora.service.log.LoggerContainer;

import java.util.regex.Matcher;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorEditInquiryFormCommands {
	/**
	 * Action keys, used both to build each action and to look one up later, as Send does with
	 * director.getAction(SAVE) and with EXCLUDED_POSITIONS.
	 */
	public static final String SAVE = "SAVE";
	public static final String SEND = "SEND";
	public static final String SWITCH_LIST = "SWITCH_LIST";
	public static final String PRINT = "PRINT";
	public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";
	public static final String IMPORT_FROM_FILE = "IMPORT_FROM_FILE";
	public static final String EXCLUDED_POSITIONS = "EXCLUDED_POSITIONS";

	public static class Save extends LocalSavingBackgroundAction {

		public Save(Director director) {
			super(
					SAVE,
					Glossary.get("glossary.button.inquiry_save"),
					UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0f, UIManager
							.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.inquiry_save"), null, null,
					director);
			setActionCode(3);
		}

		@Override
		protected void doIt() throws Exception {
			// The inquiry body grid is found by its widget name. Stopping an active cell editor
			// commits the value still being typed, which would otherwise be left out of the save.
			GroupGridWidget groupGridWidget = (GroupGridWidget) formNode
					.getChildrens().get(
							DistributorEditInquiryForm.INQUIRY_BODY_WIDGET_NAME);
			if (groupGridWidget.getGrid().isEditing()) {
				groupGridWidget.getGrid().getCellEditor().stopCellEditing();
			}
			((WidgetDirector) director).getTransformer().save("");

		}

		@Override
		public void onSuccess(Object result) {
			// When the error flag was set during the run, the success message and deleteLocal are
			// skipped. The flag is cleared so the next save starts clean.
			if (wasError()) {
				clearWasErrorFlag();
				return;
			}

			((FormDirector) ((MainApplet) appNode).getFormDirector())
					.showMessageBox(
							"Заявка сохранена успешно!",
							formNode,
							ceab.aurora.client.newui.widget.impl.NotifyDialogForm.Type.SUCCESS);
			deleteLocal();
		}

		@Override
		protected void onError(Exception e) {
			// The transformer's exception arrives wrapped, so its cause is checked. An inquiry
			// already sent by someone else can't be edited here, so the user is shown a warning
			// and taken back to the edit inquiry list.
			if (e.getCause() instanceof DistributorEditInquiryTransformer.InquiryWasSentException) {
				((FormDirector) ((MainApplet) appNode).getFormDirector())
						.showMessageBox(
								"Заявка уже была отправлена другим пользователем.\nНевозможно редактировать отосланную заявку.",
								formNode,
								ceab.aurora.client.newui.widget.impl.NotifyDialogForm.Type.WARNING);
				new DistributorCommands(director).getCommand(
						"get_edit_inquiry_list").invokeManually();
			} else {
				super.onError(e);
			}
		}

		@Override
		protected BusinessObject getBO() {
			// Returns the inquiry held by the transformer as this action's business object; Send
			// returns the same object.
			return ((DistributorEditInquiryTransformer) ((WidgetDirector) director)
					.getTransformer()).getInquiry();
		}

		@Override
		protected boolean errorHandling(Exception e) {
			// True only for validation and concurrency exceptions; any other exception type gives
			// false.
			return e instanceof DistributorEditInquiryTransformer.InquiryValidationException
					|| e instanceof ConcurrentTransformer.ConcurrencyException;
		}

	}

	static public class Send extends LocalSavingBackgroundAction {

		public Send(Director director) {
			super(SEND, Glossary.get("glossary.button.inquiry_send"),
					UiUtils.createDefaultIcon(FontAwesome.PAPER_PLANE, 11.0f, UIManager
							.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.inquiry_send"), null, null,
					director);
			setActionCode(4);
		}

		@Override
		protected void beforeDoing() throws Exception {
			// Same commit of a pending grid edit as in Save, done before the dialogs so the
			// inquiry's values include the edited cell.
			GroupGridWidget groupGridWidget = (GroupGridWidget) formNode
					.getChildrens().get(
							DistributorEditInquiryForm.INQUIRY_BODY_WIDGET_NAME);
			if (groupGridWidget.getGrid().isEditing()) {
				groupGridWidget.getGrid().getCellEditor().stopCellEditing();
			}

			Inquiry inquiry = ((DistributorEditInquiryTransformer) ((WidgetDirector) director)
					.getTransformer()).getInquiry();

			// Send proceeds when there is no flavour warning. If there is one, the dialog's cancel
			// button is labelled to send and its OK button to fix. Because of short-circuiting,
			// the dialog appears only when the warning is set. Example: warning true and the user
			// picks the fix button, so the result is RESULT_OK, doAnyway becomes false and the
			// confirmation below is skipped.
			setDoAnyway(!inquiry.getFlavourWarning()
					|| inquiry.getFlavourWarning()
					&& ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
							"<p>Заявка не удовлетворяет правилам совместной перевозки<br>"
									+ "впитывающих и распространяющих запахи продуктов.</p>"
									+ "<table style=\"width:100%\">"
									+ "<tr><td>Впитывающие</td><td>Распространяющие</td></tr>"
									+ "<tr><td>PE " + inquiry.getAbsorbersPE()
									+ " CS " + inquiry.getAbsorbersCS()
									+ "</td><td>\u0420E " + inquiry.getEmittersPE()
									+ " CS " + inquiry.getEmittersCS()
									+ "</td></tr>" + "</table>",
							formNode,
							NotifyDialogForm.Type.INFO,
							new NotifyDialogForm.OnCancelAction("Отправить", null),
							new NotifyDialogForm.OnOkAction("Исправить", FontAwesome.CHECK))
							.equals(NotifyDialogForm.DialogActions.RESULT_CANCEL));

			// The second confirmation is asked only if the flavour check let the send through.
			// doAnyway ends true only when this dialog returns RESULT_OK.
			if (isDoAnyway())
				setDoAnyway(((FormDirector) ((MainApplet) appNode)
						.getFormDirector())
						.showMessageBox("После отсылки заявка перестанет быть редактируемой.\nОтослать заявку?",
								formNode, NotifyDialogForm.Type.QUESTION,
								NotifyDialogForm.DialogActions.RESULT_OK,
								NotifyDialogForm.DialogActions.RESULT_CANCEL)
						.equals(NotifyDialogForm.DialogActions.RESULT_OK));
		}

		@Override
		protected void doIt() throws Exception {
			((WidgetDirector) director).getTransformer().send("");
		}

		@Override
		public void onSuccess(Object result) {
			// After a connection failure the automatic return to the inquiry list is suppressed
			// and the user is told to wait. The flag is then cleared.
			if (wasError()) {
				((FormDirector) ((MainApplet) appNode).getFormDirector())
						.showMessageBox(
								"Во время отправки заявки был обнаружен сбой соединения, \n"
										+ "поэтому автоматический переход к списку заявок сделан не будет. \n"
										+ "Дождитесь восстановления связи.",
								formNode, NotifyDialogForm.Type.INFO);
				clearWasErrorFlag();
			} else {
				((FormDirector) ((MainApplet) appNode).getFormDirector())
						.showMessageBox(
								"Заявка отправлена успешно!",
								formNode,
								ceab.aurora.client.newui.widget.impl.NotifyDialogForm.Type.SUCCESS);
				// A sent inquiry is no longer editable, so Send and Save are both disabled before
				// the local copy is deleted and the list action is invoked.
				setEnabled(false);
				director.getAction(SAVE).setEnabled(false);
				deleteLocal();
				((BaseAction) ((MainApplet) appNode).getFormDirector()
						.getAction("get_edit_inquiry_list")).invokeManually();
			}
		}

		@Override
		protected void onError(Exception e) {
			// Three wrapped causes get special handling. In every branch the call to
			// super.onError(e) at the end still runs, even after the dialogs and navigation.
			if (e.getCause() instanceof DistributorEditInquiryTransformer.InquiryWasSentException) {
				((FormDirector) ((MainApplet) appNode).getFormDirector())
						.showMessageBox(
								"Заявка уже была отправлена другим пользователем.\nНевозможно редактировать отосланную заявку.",
								formNode,
								ceab.aurora.client.newui.widget.impl.NotifyDialogForm.Type.WARNING);
				new DistributorCommands(director).getCommand(
						"get_edit_inquiry_list").invokeManually();
			} else if (e.getCause() instanceof DistributorEditInquiryTransformer.ExcludedMaterialsException) {
				try {
					// Shows a modal notice about excluded materials, calls afterLoading on the
					// director and enables EXCLUDED_POSITIONS so the user can view them. If
					// showing the form fails, that exception is also passed to super.onError.
					ExcludeBadItemsNotificationForm badItemsForm = new ExcludeBadItemsNotificationForm(
							formNode);
					badItemsForm.createUi();
					badItemsForm.initialize();
					badItemsForm.showModal();
					((WidgetDirector) director).afterLoading();
					director.getAction(EXCLUDED_POSITIONS).setEnabled(true);
				} catch (Exception exception) {
					exception.printStackTrace();
					super.onError(exception);
				}
			} else if (e.getCause() instanceof ConcurrentTransformer.ConcurrencyException) {
				// On a concurrency conflict the body grid is refreshed with an empty filter stub.
				GroupGridWidget inquiryBodyWidget = (GroupGridWidget)formNode.getChildrens().get(DistributorCreateInquiryForm.INQUIRY_BODY_WIDGET_NAME);
				inquiryBodyWidget.refresh(new EmptyFilterStub());
			}
			super.onError(e);
		}

		@Override
		protected BusinessObject getBO() {
			return ((DistributorEditInquiryTransformer) ((WidgetDirector) director)
					.getTransformer()).getInquiry();
		}

		@Override
		protected boolean errorHandling(Exception e) {
			return e instanceof DistributorEditInquiryTransformer.InquiryValidationException
					|| e instanceof ConcurrentTransformer.ConcurrencyException;
		}
	}

	static public class SwitchList extends BaseAction {

		public SwitchList(Director director) {
			super(SWITCH_LIST, "Полный/неполный список", UiUtils.createDefaultIcon(
					FontAwesome.LIST, 11.0f,
					UIManager.getColor("Widget.headerTextColor")),
					"Переключение списка", null, null, director);
			setActionCode(4);
		}

		@Override
		protected void doIt() throws Exception {

			// Only the edit form director supports switching; with any other director this action
			// does nothing.
			if (director instanceof DistributorEditInquiryFormDirector) {
				((DistributorEditInquiryFormDirector) director).switchList();
			}

		}
	}

	public static class Print extends CommandPrint {

		public Print(Director director) {
			super(director, PRINT);
			// Printing is enabled only when an inquiry exists and its total case count is
			// non-zero. Example: no inquiry gives false, and an inquiry with 0 cases gives false.
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();

			actionChecker.addChecker(new ActionChecker() {

				@Override
				public boolean check() {
					DistributorEditInquiryTransformer transformer = (DistributorEditInquiryTransformer) ((WidgetDirector) director)
							.getTransformer();
					if (transformer.getInquiry() == null) {
						return false;
					}
					return transformer.getInquiry().getTotalCases().intValue() != 0;
				}

			});

			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			// Prints the transformer's export copy of the inquiry. Its OID is stored as an
			// application property before the base print runs.
			Inquiry inquiry = ((DistributorEditInquiryTransformer) ((WidgetDirector) director)
					.getTransformer()).getInquiryForExport();
			businessObjectDelegate = new InquiryDelegate(inquiry,
					InquiryPrintableForm.class.getName());
			((MainApplet) appNode).getApplication().putProperty("OID",
					inquiry.getOid());
			super.doIt();
		}

	}

	public static class ExportToExcel extends CommandExport {

		public ExportToExcel(Director director) {
			super(EXPORTTOEXCEL, "Экспорт в txt",
					UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0f,
							UIManager.getColor("Widget.headerTextColor")),
					"Экспорт в txt", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			DistributorEditInquiryTransformer transformer = (DistributorEditInquiryTransformer) ((WidgetDirector) director)
					.getTransformer();
			// Export needs every item, so a partial list is first switched to the full one. The
			// list is not switched back afterwards.
			if (!transformer.getInquiry().getFullList()) {
				new SwitchList(director).invokeManually();
			}
			// bo must be set before super.doIt, which exports it.
			bo = transformer.getInquiryForExport();
			super.doIt();
		}
	}

	static public class ImportFromFile extends CommandImport {

		/**
		 * Static, so it is shared by every ImportFromFile instance. It records whether the list
		 * was full before the import, and afterDoing reads it to decide whether to switch back.
		 */
		static boolean currentFullList;

		public ImportFromFile(Director director) {
			super(
					IMPORT_FROM_FILE,
					"Импорт из файла txt",
					UiUtils.createDefaultIcon(FontAwesome.FILE_O, 11.0f, UIManager
							.getColor("Widget.headerTextColor")),
					"Импорт из файла txt", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			super.beforeImport();

			LoggerContainer.debug("before Inquiry Import Action");
			bo = ((DistributorEditInquiryTransformer) ((WidgetDirector) director)
					.getTransformer()).getInquiry();
			Inquiry inquiry = (Inquiry) bo;
			boolean isFullList;
			try {
				// If the full-list flag can't be read, the error is logged and the import is
				// abandoned before any file is read.
				isFullList = inquiry.getFullList();
			} catch (Exception e) {
				LoggerContainer.error(e);
				return;
			}
			currentFullList = isFullList;
			// A partial list is switched to the full list so the imported items can be applied to
			// every position.
			if (!isFullList) {
				switchInquiryList();
				LoggerContainer.debug("Change to FULL List");
			}
			super.doIt();

			LoggerContainer.debug("after Inquiry Import Action");

			if (!currentFullList && isFullList != currentFullList) {
				switchInquiryList();
				LoggerContainer.debug("Change to Not FULL List");
			}

		}

		@Override
		protected void afterDoing() throws Exception {
			LoggerContainer.debug("after Inquiry Import Action");
			// Rereads the flag after the import. The list is switched back only when it was
			// partial before and is full now. Example: before false, now true, so it switches back
			// to partial.
			boolean isFullList = ((Inquiry) bo).getFullList();
			if (!currentFullList && isFullList != currentFullList) {
				switchInquiryList();
				LoggerContainer.debug("Change to Not FULL List");
			}

			super.afterDoing();
		}

		/**
		 * Calls SwitchList's doIt directly rather than invokeManually. A failure is only logged,
		 * so the import or its cleanup carries on.
		 */
		private void switchInquiryList() {
			SwitchList action = new SwitchList(director);
			try {
				action.doIt();
			} catch (Exception e) {
				LoggerContainer.error(e);
			}
		}

		@Override
		protected boolean checkFileName(StringBuilder errLog) {
			// The file name comes from the "import-filename" application property and must fully
			// match the inquiry import pattern. Group 1 must equal the client SAP code, ignoring
			// case. Group 2 must equal the inquiry's delivery address code exactly. Group 3 must
			// equal the business object's simple class name, ignoring case.
			String fileName = (String) application
					.getProperty("import-filename");
			LoggerContainer.debug("IMPORT_FILENAME_PATTERN="
					+ IMPORT_FILENAME_PATTERN_INQUIRY.toString());
			Matcher m = IMPORT_FILENAME_PATTERN_INQUIRY.matcher(fileName);
			boolean result;
			// Every check runs even after one fails, so errLog collects an HTML list item for each
			// mismatch. The result is false if any check fails.
			if (m.matches()) {
				result = true;
				try {
					if (!m.group(1).equalsIgnoreCase(
							LocalObjectBroker.getSapCode(application, bo))) {
						errLog.append("<li>Неверный код клиента (<b>")
								.append(m.group(1)).append("</b>)");
						result = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = false;
				}
				Inquiry inquiry = (Inquiry) bo;
				if (!inquiry.getAddressSapCode().equals(m.group(2))) {
					errLog.append("<li>Неверный адрес доставки (<b>")
							.append(m.group(2)).append("</b>),<br>")
							.append(" адрес должен быть <b>")
							.append(inquiry.getAddressSapCode())
							.append("</b>");
					result = false;
				}
				if (!bo.getClass().getSimpleName()
						.equalsIgnoreCase(m.group(3))) {
					errLog.append("<li>Неверный тип объекта (<b>")
							.append(m.group(3)).append("</b>),<br>")
							.append(" имя файла должно содержать <b>")
							.append(bo.getClass().getSimpleName())
							.append("</b>");
					result = false;
				}
			} else {
				errLog.append("<li>Неверный формат имени файла.\n");
				result = false;
			}
			return result;
		}

	}

	public static class ExcludedPositions extends BaseAction {

		public ExcludedPositions(Director director) {
			super(EXCLUDED_POSITIONS,
					"Исключенные позиции",
					UiUtils.createDefaultIcon(FontAwesome.LIST, 11.0f,
							UIManager.getColor("Widget.headerTextColor")),
					"Исключенные позиции", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// Unlike the modal notice shown during Send, this form is shown with show() and does
			// not block the caller.
			BadItemsForm badItemsForm = new BadItemsForm(formNode);
			badItemsForm.createUi();
			badItemsForm.initialize();
			badItemsForm.show();
		}

	}
}

/*
 * Builds four actions for a manager's inquiry list widget: reloading the list, opening the
 * selected inquiry, opening its change history, and deleting it. Each action keeps the widget it
 * was built with and reads the selected InquiryListItemModel from it. Open, history and delete
 * each get a single-selection checker, and delete also requires the row to be editable. Open and
 * history hand off to a CommandSwitchForm with a form name, a filter and a root level name, while
 * refresh and delete reload the widget's datasource and then refresh the widget with an empty
 * filter stub.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerInquiryListFormTransformer;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModel;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerHistoryDocumentListForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerInquiryForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerInquiryListFormCommands {
	/**
	 * Command ids passed as the first argument to each action's super constructor.
	 */
	public static final String REFRESHLIST = "REFRESHLIST";
	public static final String OPENINQUIRY = "OPENINQUIRY";
	public static String GETHISTORY = "GETHISTORY";
	public static final String DELETE = "DELETE";
	
	public static class RefreshList extends BackgroundAction {
		private GenericWidget widget;
		
		public RefreshList(Director director, GenericWidget widget) {
			super(REFRESHLIST, "Обновить", UiUtils.createDefaultIcon(FontAwesome.UNDO, 11.0F, UIManager.getColor("Widget.headerTextColor")),
					"Обновить список", null, null, director);
			setActionCode(1);
			this.widget = widget;
		}

		@Override
		protected void doIt() throws Exception {
			// The datasource is reloaded first; the widget refresh runs after it, with a fresh
			// empty filter stub.
			widget.getDatasource().reload(new EmptyFilterStub());
			widget.refresh(new EmptyFilterStub());
		}
	}
	
	/**
	 * Switches to the inquiry view form, filtered by the id of the single selected row.
	 */
	public static class OpenInquiry extends BaseAction {
		private GenericWidget widget;
		
		public OpenInquiry(Director director, GenericWidget widget) {
			super(OPENINQUIRY, "Просмотр заявки", UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11.0F, UIManager.getColor("Widget.headerTextColor")),
					"Открыть заявку для прсомотра", null, null, director);
			setActionCode(1);
			this.widget = widget;
			
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
			this.setChecker(actionChecker);
		}
		
		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
			// form name is "<class name>#<title>"
			commandSwitchForm.putParameter("param_form_name", ManagerInquiryForm.class.getName() + "#" + "Просмотр заявки");
			// The cast relies on the widget's rows being InquiryListItemModel; any other row type
			// throws ClassCastException.
			InquiryListItemModel selectedInquiryHeaderModel = (InquiryListItemModel) widget.getSelectedObject();
			// The selected id is wrapped in an OID, and the resulting criteria becomes the
			// param_filter of the target form.
			AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(selectedInquiryHeaderModel.getId())));
			commandSwitchForm.putParameter("param_filter", criteria);
			commandSwitchForm.putParameter("param_root_level_name", "Заявки и заказы");
			commandSwitchForm.actionPerformed(null);
		}
	}
	
	/**
	 * Switches to the history document list form, filtered by the selected inquiry's id.
	 */
	public static class GetHistory extends BaseAction {
		private GenericWidget widget;
		
		public GetHistory(Director director, GenericWidget widget) {
			super(GETHISTORY, "История изменений", UiUtils.createDefaultIcon(FontAwesome.HISTORY, 11.0F, UIManager.getColor("Widget.headerTextColor")),
					"История изменений", null, null, director);
			setActionCode(1);
			this.widget = widget;
			
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
			this.setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
			commandSwitchForm.putParameter("param_form_name", ManagerHistoryDocumentListForm.class.getName() + "#" + "Просмотр истории изменений заявки");
			InquiryListItemModel selectedInquiryHeaderModel = (InquiryListItemModel) widget.getSelectedObject();
			
			// The criteria is built from three named criteria: the attribute value is the inquiry
			// id, the attribute name is INQUIRYID, and the table names are given as one
			// comma-separated string.
			AuCriteria criteria = new AuCriteria();			
			criteria.setCriterion("ElasticAuroraAttrValue", Integer.valueOf(selectedInquiryHeaderModel.getId()));
			criteria.setCriterion("ElasticAuroraAttrName", "INQUIRYID");
			criteria.setCriterion("ElasticArchTablesName", "TINQUIRY,TINQUIRYITEM");
			
			commandSwitchForm.putParameter("param_filter", criteria);
			// The root level name here differs from the one OpenInquiry passes.
			commandSwitchForm.putParameter("param_root_level_name", "Список заявок");
			commandSwitchForm.actionPerformed(null);
		}
	}

	public static class DeleteInquiry extends BackgroundAction {
		private GenericWidget widget;
		/**
		 * Cached at construction and used for the confirmation, success and error dialogs.
		 */
		private FormDirector formDirector;
		
		public DeleteInquiry(Director director, GenericWidget widget) {
			super(DELETE, "Удалить", UiUtils.createDefaultIcon(FontAwesome.TIMES, 11.0F, UIManager.getColor("Widget.headerTextColor")),
					"Удалить заявку", null, null, director);
			setActionCode(102);
			this.widget = widget;
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// The anonymous subclass adds an editable test on top of the single-selection test;
			// because of the short-circuit, getData is cast and read only when the base check has
			// already passed.
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
				@Override
				public boolean check() throws Exception {
					return super.check() && ((InquiryListItemModel) getData()).getEditable();
				}
			});
			this.setChecker(actionChecker);
			// The cast requires appNode to be a MainApplet and its form director to be a
			// FormDirector.
			formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
		}

		@Override
		protected void beforeDoing() throws Exception {
			InquiryListItemModel model = (InquiryListItemModel) widget.getSelectedObject();
			// The prompt shows the inquiry number in quotes, followed by its creation date.
			String message = "Удалить заявку номер \"" + model.getNumber() + "\". созданную " + model.getCreatingDate() + "?";
			Object result = formDirector.showMessageBox(message, formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL);
			// setDoAnyway receives true only when the dialog returns RESULT_OK; Cancel or any
			// other result gives false.
			setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
		}

		@Override
		protected void doIt() throws Exception {
			// The cast requires the director to be a WidgetDirector whose transformer is a
			// ManagerInquiryListFormTransformer.
			ManagerInquiryListFormTransformer transformer = (ManagerInquiryListFormTransformer) ((WidgetDirector)director).getTransformer();
			transformer.delete((InquiryListItemModel) widget.getSelectedObject());
			
			// The reload and refresh follow the delete call, so a delete that throws skips them.
			widget.getDatasource().reload(new EmptyFilterStub());
			widget.refresh(new EmptyFilterStub());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			formDirector.showMessageBox("Заявка успешно удалена", formNode, NotifyDialogForm.Type.SUCCESS);
		}

		@Override
		protected void onError(Exception e) {
			// The error text comes from the glossary key; the exception itself is not shown to the
			// user.
			formDirector.showMessageBox(Glossary.get("glossary.error.inquiry.sent_delete"), formNode, NotifyDialogForm.Type.ERROR);
		}
	}
}

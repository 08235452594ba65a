/*
 * Groups the command actions for a grid of MatDet rows tied to one Repitem-code and sales
 * organization. The actions activate pending changes, lock the rep code for a sales channel,
 * create, edit and remove rows, and show a row's conflicts. Each action is built with a Director
 * and the grid widget. The Director's transformer, a ManagerMatDetControlDistrChFormTransformer,
 * supplies the Repitem-code and the sales organization's SAP code and id, and answers the per-row
 * permission checks. Dialog actions build an AuCriteria, open a modal form with it, and reload and
 * refresh the grid when the form returns a MatDetRaw.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlDistrChFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForDistrChForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForDistrChForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForDistrChForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlShowErrorsForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataChecker;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm.DialogActions;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm.Type;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Holds the nested action classes; the string constants are the command ids passed as the first
 * argument to each action's super constructor.
 */
public class ManagerMatDetControlDistrChFormCommands {

	/**
	 * Command id of Process; each constant below is used by exactly one nested class of the
	 * matching name.
	 */
	public static final String PROCESS = "PROCESS";
	public static final String LOCKREP = "LOCKREP";
	public static final String CREATEMATDET = "CREATEMATDET";
	public static final String EDITMATDET = "EDITMATDET";
	public static final String EDITACTIVEMATDET = "EDITACTIVEMATDET";
	public static final String REMOVEMATDET = "REMOVEMATDET";
	public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";

	/**
	 * Activates the pending changes for the transformer's Repitem-code after the user confirms,
	 * then reloads the data and reports success, a concurrent-change warning or the error text.
	 */
	public static class Process extends BackgroundAction {

		/**
		 * Grid whose datasource is reloaded in doIt and whose view is redrawn in onSuccess.
		 */
		private AbstractWidget MDItemGrid;
		/**
		 * Resolved once in the constructor from appNode, so appNode must already be a MainApplet
		 * when this action is built.
		 */
		private FormDirector formDirector;
		/**
		 * Captured once from the director at construction, unlike the other actions, which read
		 * the transformer again in each doIt.
		 */
		private ManagerMatDetControlDistrChFormTransformer transformer;

		public Process(Director director, AbstractWidget MDItemGrid) {
			super(
					PROCESS,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET_PROCESS),
					UiUtils.createDefaultIcon(
							FontAwesome.TOGGLE_ON,
							11,
							UIManager
									.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET_PROCESS),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			// Process, LockRep and CreateMatDet all use code 451; both edit actions use 452,
			// RemoveMatDet 453 and ShowMatDetErrors 450.
			setActionCode(451);
			formDirector = (FormDirector) ((MainApplet) appNode)
					.getFormDirector();
			transformer = (ManagerMatDetControlDistrChFormTransformer) ((WidgetDirector) director)
					.getTransformer();
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// Enabled only when the grid has data and the transformer reports activation as
			// possible; because && short-circuits, ActivateMatDets is not consulted when
			// super.check() is false. No row selection is required.
			actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
				public boolean check() throws Exception {
					return super.check() && Process.this.transformer.ActivateMatDets();
				};
			});
			setChecker(actionChecker);
		}

		@Override
		protected void beforeDoing() throws Exception {
			// The question names the current Repitem-code; only an OK answer sets doAnyway to
			// true, and any other answer gives false.
			setDoAnyway(formDirector.showMessageBox(
					"Активировать изменения для Repitem-code: \""
							+ this.transformer.getRepItemCode() + "\"?",
					formNode, Type.QUESTION, DialogActions.RESULT_OK,
					DialogActions.RESULT_CANCEL).equals(
					DialogActions.RESULT_OK));
		}

		@Override
		protected void doIt() throws Exception {
			// Order matters: the changes are saved first, then reloadMD re-reads the transformer's
			// data, and only then is the grid datasource reloaded so it reflects the saved state.
			this.transformer.save("");
			this.transformer.reloadMD();
			MDItemGrid.getDatasource().reload(new EmptyFilterStub());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// The datasource was already reloaded in doIt; here only the widget is redrawn before
			// the message that the rep code's permissions were updated.
			MDItemGrid.refresh(new EmptyFilterStub());
			formDirector.showMessageBox(
					"Активация прошла успешно. Разрешения по репкоду обновлены.",
					formNode, Type.SUCCESS);
		}

		@Override
		protected void onError(Exception e) {
			// Only this database error code is singled out: a message containing it becomes a
			// warning that another user changed the data and the list should be refreshed.
			String oraErrorCode = "ORA-20932";
			// The null check comes first because contains on a null message would throw; a null
			// message falls to the else branch and is passed to the dialog unchanged.
			if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)) {
				formDirector
						.showMessageBox(
								"Данные были изменены другим пользователем. Обновите список разрешений.",
								formNode, Type.WARNING);
			} else {
				formDirector.showMessageBox(e.getMessage(), formNode,
						Type.ERROR);
			}
		}
	}

	/**
	 * Opens a modal form to lock the rep code for the sales channel, using the single selected
	 * grid row.
	 */
	public static class LockRep extends BaseAction {

		private Transformer transformer;
		private AbstractWidget MDItemGrid;

		public LockRep(Director director, AbstractWidget MDItemGrid) {
			super(
					LOCKREP,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET_LOCKREP),
					UiUtils.createDefaultIcon(FontAwesome.LOCK, 11,
							UIManager.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET_LOCKREP),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			setActionCode(451);
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// Requires exactly one selected row, which doIt then reads through getSelectedObject.
			actionChecker.addChecker(new WidgetDataSelectionChecker(
					WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
					MDItemGrid));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			// The transformer is looked up at each run, so a transformer replaced on the director
			// is picked up.
			transformer = ((WidgetDirector) director).getTransformer();
			AuCriteria criteria;
			// A single-selection checker ensures a row is selected; a non-numeric id fails here.
			// A NullPointerException is printed by onError, and every error is shown to the user.
			criteria = new AuCriteria(
					new OID(
							Integer.valueOf(((ManagerMatDetControlDistrChListModel) MDItemGrid
									.getSelectedObject()).getId())));
			// The Repitem-code here comes from the transformer, not from the selected row;
			// together with SapCode and SalesOrganizationId it gives the form its context.
			criteria.setCriterion(
					"RepItemCode",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getRepItemCode());
			criteria.setCriterion(
					"SapCode",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgSapcode());
			criteria.setCriterion(
					"SalesOrganizationId",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgId());

			// The form is called in the order createUi, initialize, showModal, the same order
			// every dialog action here uses.
			ManagerMatDetControlLockRepForDistrChForm managerMatDetControlLockRepForDistrChForm = new ManagerMatDetControlLockRepForDistrChForm(
					"Блокировка репкода для сбытового канала", formNode,
					criteria, "");
			managerMatDetControlLockRepForDistrChForm.createUi();
			managerMatDetControlLockRepForDistrChForm.initialize();
			Object result = managerMatDetControlLockRepForDistrChForm
					.showModal();
			// Only a MatDetRaw result reloads the datasource and then redraws the grid; null or
			// any other result, such as from a cancelled form, leaves the grid untouched.
			if (result instanceof MatDetRaw) {
				MDItemGrid.getDatasource().reload(new EmptyFilterStub());
				MDItemGrid.refresh(new EmptyFilterStub());
			}
		}

		@Override
		protected void onError(Exception e) {
			// NullPointerExceptions get a stack trace in addition to the dialog, since their
			// message may be null and the dialog alone would then show nothing useful.
			if (e instanceof NullPointerException) {
				e.printStackTrace();
			}
			((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
					e.getMessage(), formNode, Type.ERROR);
		}
	}

	/**
	 * Opens a modal form to create a new row for the current Repitem-code and sales organization;
	 * it sets no checker of its own, so this class does not require a grid selection.
	 */
	public static class CreateMatDet extends BaseAction {

		private Transformer transformer;
		private AbstractWidget MDItemGrid;

		public CreateMatDet(Director director, AbstractWidget MDItemGrid) {
			super(
					CREATEMATDET,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_CREATEMATDET),
					UiUtils.createDefaultIcon(FontAwesome.PLUS, 11,
							UIManager.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_CREATEMATDET),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			setActionCode(451);
		}

		@Override
		protected void doIt() throws Exception {
			transformer = ((WidgetDirector) director).getTransformer();
			// No OID is given, unlike the other dialog actions; the form gets only the three
			// context criteria from the transformer.
			AuCriteria criteria = new AuCriteria();
			criteria.setCriterion(
					"RepItemCode",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getRepItemCode());
			criteria.setCriterion(
					"SapCode",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgSapcode());
			criteria.setCriterion(
					"SalesOrganizationId",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgId());

			ManagerMatDetControlRawCreateForDistrChForm managerMatDetControlRawCreateForDistrChForm = new ManagerMatDetControlRawCreateForDistrChForm(
					"Создать разрешение для сбытового канала", formNode,
					criteria, "");
			managerMatDetControlRawCreateForDistrChForm.createUi();
			managerMatDetControlRawCreateForDistrChForm.initialize();
			Object result = managerMatDetControlRawCreateForDistrChForm
					.showModal();
			// As in LockRep, only a MatDetRaw result triggers the datasource reload followed by
			// the view refresh.
			if (result instanceof MatDetRaw) {
				MDItemGrid.getDatasource().reload(new EmptyFilterStub());
				MDItemGrid.refresh(new EmptyFilterStub());
			}
		}
	}

	/**
	 * Edits the selected row through ManagerMatDetControlRawEditForDistrChForm; unlike
	 * EditActiveMatDet it passes the row's material name as ProductId and is gated by
	 * EditRawMatDetIsAllowed.
	 */
	public static class EditMatDet extends BaseAction {

		private Transformer transformer;
		private AbstractWidget MDItemGrid;

		public EditMatDet(Director director, AbstractWidget MDItemGrid) {
			super(
					EDITMATDET,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_EDITMATDET),
					UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11,
							UIManager.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_EDITMATDET),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			setActionCode(452);
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// The selection check runs first, so EditRawMatDetIsAllowed receives getData() only
			// when exactly one row is selected.
			actionChecker
					.addChecker(new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							MDItemGrid) {
						public boolean check() throws Exception {
							return super.check()
									&& ((ManagerMatDetControlDistrChFormTransformer) ((WidgetDirector) director)
											.getTransformer())
											.EditRawMatDetIsAllowed(getData());
						};
					});
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			transformer = ((WidgetDirector) director).getTransformer();
			AuCriteria criteria;
			// Example: a selected row whose getId() gives "17" yields OID 17, which identifies the
			// row the form edits.
			criteria = new AuCriteria(
					new OID(
							Integer.valueOf(((ManagerMatDetControlDistrChListModel) MDItemGrid
									.getSelectedObject()).getId())));
			// Rep code and ProductId are taken from the selected row, while SapCode and
			// SalesOrganizationId still come from the transformer.
			criteria.setCriterion(
					"RepItemCode",
					((ManagerMatDetControlDistrChListModel) MDItemGrid
							.getSelectedObject()).getRepCode());
			criteria.setCriterion(
					"ProductId",
					((ManagerMatDetControlDistrChListModel) MDItemGrid
							.getSelectedObject()).getMaterialName());
			criteria.setCriterion(
					"SapCode",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgSapcode());
			criteria.setCriterion(
					"SalesOrganizationId",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgId());

			ManagerMatDetControlRawEditForDistrChForm managerMatDetControlRawEditForDistrChForm = new ManagerMatDetControlRawEditForDistrChForm(
					"Редактировать добавленное разрешение", formNode, criteria,
					"");
			managerMatDetControlRawEditForDistrChForm.createUi();
			managerMatDetControlRawEditForDistrChForm.initialize();
			Object result = managerMatDetControlRawEditForDistrChForm
					.showModal();
			if (result instanceof MatDetRaw) {
				MDItemGrid.getDatasource().reload(new EmptyFilterStub());
				MDItemGrid.refresh(new EmptyFilterStub());

			}
		}
	}

	/**
	 * Edits the selected row through ManagerMatDetControlEditForm; it is gated by
	 * EditMatDetIsAllowed instead of EditRawMatDetIsAllowed and passes no ProductId criterion.
	 */
	public static class EditActiveMatDet extends BaseAction {

		private Transformer transformer;
		private AbstractWidget MDItemGrid;

		public EditActiveMatDet(Director director, AbstractWidget MDItemGrid) {
			super(
					EDITACTIVEMATDET,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_EDITACTIVEMATDET),
					UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11,
							UIManager.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_EDITACTIVEMATDET),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			setActionCode(452);
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker
					.addChecker(new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							MDItemGrid) {
						public boolean check() throws Exception {
							return super.check()
									&& ((ManagerMatDetControlDistrChFormTransformer) ((WidgetDirector) director)
											.getTransformer())
											.EditMatDetIsAllowed(getData());
						};
					});
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			transformer = ((WidgetDirector) director).getTransformer();
			AuCriteria criteria;
			criteria = new AuCriteria(
					new OID(
							Integer.valueOf(((ManagerMatDetControlDistrChListModel) MDItemGrid
									.getSelectedObject()).getId())));
			// The Repitem-code is the selected row's rep code here, as in EditMatDet, not the
			// transformer's.
			criteria.setCriterion(
					"RepItemCode",
					((ManagerMatDetControlDistrChListModel) MDItemGrid
							.getSelectedObject()).getRepCode());
			criteria.setCriterion(
					"SapCode",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgSapcode());
			criteria.setCriterion(
					"SalesOrganizationId",
					((ManagerMatDetControlDistrChFormTransformer) transformer)
							.getSalesOrgId());

			ManagerMatDetControlEditForm managerMatDetControlEditForm = new ManagerMatDetControlEditForm(
					"Редактировать разрешение", formNode, criteria, "");
			managerMatDetControlEditForm.createUi();
			managerMatDetControlEditForm.initialize();
			Object result = managerMatDetControlEditForm.showModal();
			// A successful edit reloads the datasource before redrawing, so the grid shows the
			// edited values.
			if (result instanceof MatDetRaw) {
				MDItemGrid.getDatasource().reload(new EmptyFilterStub());
				MDItemGrid.refresh(new EmptyFilterStub());

			}
		}
	}

	/**
	 * Deletes the selected row after confirmation and uses the transformer's delete result to
	 * report whether a row was removed.
	 */
	public static class RemoveMatDet extends BackgroundAction {

		private Transformer transformer;
		private AbstractWidget MDItemGrid;
		/**
		 * Resolved in the constructor and used by beforeDoing, onSuccess and onError.
		 */
		private FormDirector formDirector;

		public RemoveMatDet(Director director, AbstractWidget MDItemGrid) {
			super(
					REMOVEMATDET,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_REMOVEMATDET),
					UiUtils.createDefaultIcon(FontAwesome.TRASH, 11,
							UIManager.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_REMOVEMATDET),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			setActionCode(453);
			formDirector = (FormDirector) ((MainApplet) appNode)
					.getFormDirector();
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// Allowed only when exactly one row is selected and DeleteMatDetIsAllowed returns true
			// for it.
			actionChecker
					.addChecker(new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							MDItemGrid) {
						public boolean check() throws Exception {
							return super.check()
									&& ((ManagerMatDetControlDistrChFormTransformer) ((WidgetDirector) director)
											.getTransformer())
											.DeleteMatDetIsAllowed(getData());
						};
					});
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			this.transformer = ((WidgetDirector) this.director)
					.getTransformer();
			// The id is used twice: as the OID of the criteria and, as an Integer, under the
			// oidAsInt criterion; for example, id "42" gives OID 42 and oidAsInt 42. The
			// transformer then deletes by these criteria and reloads its data.
			AuCriteria criteria = new AuCriteria(
					new OID(
							Integer.valueOf(((ManagerMatDetControlDistrChListModel) this.MDItemGrid
									.getSelectedObject()).getId())));
			criteria.setCriterion(
					"oidAsInt",
					Integer.valueOf(((ManagerMatDetControlDistrChListModel) this.MDItemGrid
							.getSelectedObject()).getId()));
			((ManagerMatDetControlDistrChFormTransformer) this.transformer)
					.delete(criteria);
			((ManagerMatDetControlDistrChFormTransformer) this.transformer)
					.reloadMD();
			// Runs after delete and reloadMD, so the datasource re-reads the list without the
			// removed row; the view is redrawn later in onSuccess.
			this.MDItemGrid.getDatasource().reload(new EmptyFilterStub());

		}

		@Override
		protected void beforeDoing() throws Exception {
			// The selected row is read again to put its rep code and SAP code into the question;
			// only OK lets the deletion go ahead.
			ManagerMatDetControlDistrChListModel model = (ManagerMatDetControlDistrChListModel) this.MDItemGrid
					.getSelectedObject();
			setDoAnyway(formDirector.showMessageBox(
					"Удалить разрешение Repitem-code: \"" + model.getRepCode()
							+ "\". GRD/SAP-code: " + model.getSapCode() + "?",
					formNode, Type.QUESTION, DialogActions.RESULT_OK,
					DialogActions.RESULT_CANCEL).equals(
					DialogActions.RESULT_OK));
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			MDItemGrid.refresh(new EmptyFilterStub());
			// The transformer was stored in doIt, so this relies on doIt having run. A delete
			// result above zero means success; zero or less shows a warning that the row was not
			// found and may already be activated.
			if (((ManagerMatDetControlDistrChFormTransformer) transformer)
					.getDeleteResult() > 0) {
				formDirector.showMessageBox(
						"Неактивное разрешение успешно удалено!", formNode,
						Type.SUCCESS);
			} else {
				formDirector
						.showMessageBox(
								"Разрешение не найдено, возможно оно уже активировано.",
								formNode, Type.WARNING);
			}
		}

		@Override
		protected void onError(Exception e) {
			// The exception text is not shown; any failure, including one in reloadMD or the
			// datasource reload, yields the same "deletion not possible" error.
			formDirector.showMessageBox("Удаление не возможно.", formNode,
					Type.ERROR);
		}
	}

	/**
	 * Shows the conflicts recorded for the selected row in a modal form titled "Conflict".
	 */
	public static class ShowMatDetErrors extends BaseAction {

		private ManagerMatDetControlDistrChFormTransformer transformer;
		private AbstractWidget MDItemGrid;

		public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
			super(
					SHOWMATDETERRORS,
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_SHOWMATDETERRORS),
					UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11,
							UIManager.getColor("Widget.headerTextColor")),
					ceab.aurora.client.service.Glossary.get(ceab.aurora.client.service.Glossary.TOOLTIP_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_SHOWMATDETERRORS),
					null, null, director);
			this.MDItemGrid = MDItemGrid;
			setActionCode(450);
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker
					.addChecker(new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							MDItemGrid) {
						// Enabled only when exactly one row is selected and ShowMatDetsErrors
						// returns true for its data.
						public boolean check() throws Exception {
							return super.check()
									&& ((ManagerMatDetControlDistrChFormTransformer) ((WidgetDirector) director)
											.getTransformer())
											.ShowMatDetsErrors(getData());
						};
					});
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			transformer = (ManagerMatDetControlDistrChFormTransformer) ((WidgetDirector) director)
					.getTransformer();
			// The row id is turned into a string key by concatenation, so id 17 becomes "17", and
			// getErrors looks up the errors under that key.
			String key = ((ManagerMatDetControlDistrChListModel) MDItemGrid
					.getSelectedObject()).getId()
					+ "";
			Object param = transformer.getErrors(key);
			ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm(
					"Конфликт", formNode, param, "");
			managerMatDetControlShowErrorsForm.createUi();
			managerMatDetControlShowErrorsForm.initialize();
			// The modal result is ignored and the grid is neither reloaded nor refreshed.
			managerMatDetControlShowErrorsForm.showModal();
		}
	}
}

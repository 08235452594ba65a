/*
 * Groups the toolbar actions of the news list form as nested action classes, each built with a
 * director and naming itself by one of the string constants below. Every action casts the
 * director's transformer to NewsListFormTransformer, which downloads, deletes, reloads and pages
 * the list, and works on the form's paginated grid. The background actions do their work in doIt
 * and update the grid in onSuccess, so fields that doIt sets, such as the grid looked up from the
 * form, must be set before onSuccess reads them. Create and Edit hand a form class name and
 * parameters to a CommandSwitchForm, while the switch actions reload the grid's datasource and
 * retitle it.
 */
package ceab.aurora.client.newui.is.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.NewsListFormTransformer;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.widget.impl.CreateDeclarationForm;
import ceab.aurora.client.newui.is.widget.impl.CreateDocumentForm;
import ceab.aurora.client.newui.is.widget.impl.CreateNewsForm;
import ceab.aurora.client.newui.is.widget.impl.CreateUserGroupForm;
import ceab.aurora.client.newui.is.widget.impl.NewsListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.newui.widget.impl.PaginatedGridWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.AuColor;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class NewsListFormCommands {

	/**
	 * Action command keys; each nested class passes one as the first argument to its super
	 * constructor, and SwitchToRecipients uses SHOW to look up the Show action again through the
	 * director.
	 */
	public static final String SHOW = "SHOW";
	public static final String CREATE = "CREATE";
	public static final String EDIT = "EDIT";
	public static final String DELETE = "DELETE";
	public static final String SWITCH_TO_ARCHIVE = "SWITCH_TO_ARCHIVE";
	public static final String SWITCH_TO_NEWS = "SWITCH_TO_NEWS";
	public static final String NEWS_LIST_PREV_PAGE = "NEWS_LIST_PREV_PAGE";
	public static final String NEWS_LIST_NEXT_PAGE = "NEWS_LIST_NEXT_PAGE";
	public static final String SWITCH_TO_DOCUMENTS = "SWITCH_TO_DOCUMENTS";
	public static final String SWITCH_TO_RECIPIENTS = "SWITCH_TO_RECIPIENTS";
	public static final String SWITCH_TO_DECLARATIONS = "SWITCH_TO_DECLARATIONS";

	/**
	 * Downloads the document of the selected row in doIt, then in onSuccess lets the user open or
	 * save it; a single-selection checker on the grid gates the action.
	 */
	public static class Show extends BackgroundAction {

		private PaginatedGridWidget centerWidget;
		/**
		 * These fields are volatile because doIt writes them and onSuccess reads them, which may
		 * happen on different threads; file holds whatever downloadDocument returned, including
		 * null.
		 */
		private volatile File file;
		private volatile NewsModel model;
		private volatile String docType = "";

		public Show(Director director, PaginatedGridWidget centerWidget) {
			super(SHOW, "\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440", UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11f,
					UIManager.getColor("Widget.headerTextColor")), "\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440", null, null,
					director);
			// Action code handed to the base action; Show, the switch actions other than
			// SwitchToRecipients, and the paging actions use 47, while Create, Edit, Delete and
			// SwitchToRecipients use 48.
			setActionCode(47);
			this.centerWidget = centerWidget;
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(
					new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			// The cast assumes every row object in the grid is a NewsModel.
			model = (NewsModel) centerWidget.getSelectedObject();
			NewsListFormTransformer tr = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
			docType = tr.getItemType();
			// downloadDocument may return null, and onSuccess checks for that before using file.
			file = tr.downloadDocument(model);
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// No document was fetched, so a warning is shown and the open/save dialog is skipped.
			if (file == null) {
				((FormDirector) (((MainApplet) appNode).getFormDirector())).showMessageBox(
						"\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d \u043d\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0435!",
						formNode, NotifyDialogForm.Type.WARNING);
				return;
			}
			FormDirector formDirector = (FormDirector) (((MainApplet) appNode).getFormDirector());
			// Three-button dialog: cancel, OK with a floppy icon, and a neutral button with a
			// search icon. The returned value selects one of the two branches below, and cancel
			// matches neither, so it does nothing.
			NotifyDialogForm.DialogActions dlgResult = formDirector.showMessageBox(
					"\u041e\u0442\u043a\u0440\u044b\u0442\u044c/\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0444\u0430\u0439\u043b: "
							+ file.getName(), formNode,
					NotifyDialogForm.Type.WARNING,
					new NotifyDialogForm.OnCancelAction("\u041e\u0442\u043c\u0435\u043d\u0430", null),
					new NotifyDialogForm.OnOkAction("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c", FontAwesome.FLOPPY_O),
					new NotifyDialogForm.OnNeutralAction("\u041e\u0442\u043a\u0440\u044b\u0442\u044c", FontAwesome.SEARCH));
			// The neutral choice opens the downloaded file where it lies by launching explorer
			// with its absolute path; cmd is built only for the log line.
			if (dlgResult == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
				Runtime r = Runtime.getRuntime();
				String cmd = "explorer " + file.getAbsolutePath();
				try {
					LoggerContainer.info("Opening file : " + cmd);
					// pass the path as a single argument so paths with spaces stay intact
					r.exec(new String[] { "explorer", file.getAbsolutePath() });
				} catch (IOException e) {
					// A launch failure is only logged, and the user sees no message.
					LoggerContainer.error("Can not open file " + file.getAbsolutePath());
				}
			}
			if (dlgResult == NotifyDialogForm.DialogActions.RESULT_OK) {
				// Pre-fills the save dialog with the downloaded file's name under a fixed folder;
				// the user may still pick any other target.
				File newFile = new File("c:/temp/" + file.getName());

				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setSelectedFile(newFile);
				int returnValue = fileChooser.showSaveDialog(((MainApplet) appNode).getComponent());
				// Closing or cancelling the chooser leaves the downloaded file untouched.
				if (returnValue == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					// The downloaded file is moved rather than copied. When the move succeeds,
					// it no longer exists at its original path.
					try {
						// REPLACE_EXISTING overwrites any file already at the chosen path. A
						// failure is logged and also reported to the user in a warning box that
						// names the target path.
						Files.move(file.toPath(), fileToSave.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} catch (IOException e) {
						LoggerContainer.error("Can not save file " + fileToSave.getAbsolutePath());
						formDirector.showMessageBox(
								"\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0444\u0430\u0439\u043b: "
										+ fileToSave.getAbsolutePath(), formNode, NotifyDialogForm.Type.WARNING);
					}
				}
			}
		}

	}

	/**
	 * Opens a creation form chosen by the transformer's current item kind through
	 * CommandSwitchForm. Unlike Show, Edit and Delete, no selection checker is installed here.
	 */
	public static class Create extends BaseAction {

		private PaginatedGridWidget centerWidget;

		public Create(Director director, PaginatedGridWidget centerWidget) {
			super(CREATE, Glossary.get("glossary.button.create"), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f,
					UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.create"), null, null,
					director);
			setActionCode(48);
			this.centerWidget = centerWidget;
		}

		@Override
		protected void doIt() throws Exception {
			NewsListFormTransformer tr = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
			CommandSwitchForm comm = new CommandSwitchForm(director, formNode);
			comm.putParameter("param_ask_when_closing", true);
			// Checks run in the order document, news, user group, and any other kind falls through
			// to the declaration form, so a new item kind has to be tested before the final else.
			if (tr.isDocument()) {
				// param_form_name packs the form class name and the form's title into one string
				// as className#title.
				comm.putParameter("param_form_name", CreateDocumentForm.class.getName()
						+ "#\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442");
			} else if (tr.isNews()) {
				comm.putParameter("param_form_name", CreateNewsForm.class.getName()
						+ "#\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043d\u043e\u0432\u043e\u0441\u0442\u044c");
			} else if (tr.isUserGroup()) {
				comm.putParameter("param_form_name", CreateUserGroupForm.class.getName()
						+ "#\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0433\u0440\u0443\u043f\u043f\u0443 \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u0435\u0439");
			} else {
				comm.putParameter("param_form_name", CreateDeclarationForm.class.getName()
						+ "#\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0434\u0435\u043a\u043b\u0430\u0440\u0430\u0446\u0438\u044e");
			}
			// Same root level name as Edit, so both actions open their forms under the same root
			// level.
			comm.putParameter("param_root_level_name",
					"\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u043e\u043d\u043d\u0430\u044f \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0430");
			comm.invokeManually();

		}

	}

	/**
	 * Picks the form the same way Create does but with edit titles, and passes the selected row
	 * along so the opened form gets the item to edit; a single-selection checker gates it.
	 */
	public static class Edit extends BaseAction {

		private PaginatedGridWidget centerWidget;

		public Edit(Director director, PaginatedGridWidget centerWidget) {
			super(EDIT, Glossary.get("glossary.button.edit"), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f,
					UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.edit"), null, null,
					director);
			setActionCode(48);
			this.centerWidget = centerWidget;
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(
					new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListFormTransformer tr = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
			NewsModel model = (NewsModel) centerWidget.getSelectedObject();

			CommandSwitchForm comm = new CommandSwitchForm(director, formNode);
			comm.putParameter("param_ask_when_closing", true);
			if (tr.isDocument()) {
				comm.putParameter("param_form_name", CreateDocumentForm.class.getName()
						+ "#\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442");
			} else if (tr.isNews()) {
				comm.putParameter("param_form_name", CreateNewsForm.class.getName()
						+ "#\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043d\u043e\u0432\u043e\u0441\u0442\u044c");
			} else if (tr.isUserGroup()) {
				comm.putParameter("param_form_name", CreateUserGroupForm.class.getName()
						+ "#\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0433\u0440\u0443\u043f\u043f\u0443 \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u0435\u0439");
			} else {
				comm.putParameter("param_form_name", CreateDeclarationForm.class.getName()
						+ "#\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0434\u0435\u043a\u043b\u0430\u0440\u0430\u0446\u0438\u044e");
			}

			comm.putParameter("param_root_level_name",
					"\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u043e\u043d\u043d\u0430\u044f \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0430");
			// param_filter carries the selected NewsModel; it is the only parameter that Create
			// does not set.
			comm.putParameter("param_filter", model);
			comm.invokeManually();

		}

	}

	/**
	 * Asks for confirmation, then deletes the selected row through the transformer and reloads the
	 * datasource in doIt; onSuccess then redraws the grid and recomputes action rights.
	 */
	public static class Delete extends BackgroundAction {

		private PaginatedGridWidget centerWidget;
		/**
		 * Set in the constructor and again in doIt; onError reads this field to show its message.
		 */
		private FormDirector formDirector;

		public Delete(Director director, PaginatedGridWidget centerWidget) {
			super(DELETE, Glossary.get("glossary.button.delete"), UiUtils.createDefaultIcon(FontAwesome.MINUS, 11f,
					UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.delete"), null, null,
					director);
			setActionCode(48);
			// Reads appNode inside the constructor, so appNode must already be available once the
			// base constructor returns.
			formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
			this.centerWidget = centerWidget;
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(
					new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			NewsModel model = (NewsModel) centerWidget.getSelectedObject();
			NewsListFormTransformer tr = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
			formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
			// User groups are named by group name and all other kinds by title; a null name would
			// fail at the replaceAll below.
			String itemName = tr.isUserGroup() ? model.getGroupName() : model.getTitle();
			// Replaces each run of markup tags, including tags separated only by whitespace, with
			// one space. For example "<b>Hi</b> <i>x</i>" becomes " Hi x ", because "</b> <i>"
			// matches as a single run.
			itemName = itemName.replaceAll("(?s)<[^>]*>(\\s*<[^>]*>)*", " ");
			// The question names the item kind from getItemType and the cleaned name, and only the
			// OK button leads to deletion.
			if (formDirector.showMessageBox("\u0423\u0434\u0430\u043b\u0438\u0442\u044c " + tr.getItemType() + ": \"" + itemName
					+ "\" ?", formNode, NotifyDialogForm.Type.QUESTION,
					new NotifyDialogForm.OnCancelAction("\u041d\u0435\u0442", null),
					new NotifyDialogForm.OnOkAction("\u0414\u0430", null)) == NotifyDialogForm.DialogActions.RESULT_OK) {
				// Deletion and the reload with an empty filter both happen only after
				// confirmation; if the user declines, doIt returns without changing anything.
				tr.delete(model);
				((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(),
						new EmptyFilterStub());
			}

		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// Pagination status is read from the transformer after the reload, so the grid's page
			// counters follow the reloaded data before the refresh.
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
		}

		@Override
		protected void onError(Exception e) {
			// Shows the same fixed info message for any error passed in, whatever its cause, using
			// the formDirector field.
			formDirector.showMessageBox("\u041d\u0438\u0447\u0435\u0433\u043e \u043d\u0435 \u0432\u044b\u0431\u0440\u0430\u043d\u043e!",
					formNode, NotifyDialogForm.Type.INFO);
		}

	}

	/**
	 * Reloads the grid's datasource, passing this action as the second argument to reload, then
	 * retitles the grid. The grid is looked up from the form on each run instead of being taken in
	 * the constructor.
	 */
	public static class SwitchToArchive extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public SwitchToArchive(Director director) {
			super(SWITCH_TO_ARCHIVE, "\u0410\u0440\u0445\u0438\u0432 \u043d\u043e\u0432\u043e\u0441\u0442\u0435\u0439", null,
					"\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0430 \u0430\u0440\u0445\u0438\u0432 \u043d\u043e\u0432\u043e\u0441\u0442\u0435\u0439",
					null, null, director);
			setActionCode(47);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			// centerWidget is assigned only here, so onSuccess relies on doIt having run first.
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
			// Pagination is pushed to the grid right after the reload and again in onSuccess
			// before the refresh.
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
			// The title is set last, after the refresh and the rights check.
			centerWidget.setTitleText("\u0410\u0440\u0445\u0438\u0432 \u043d\u043e\u0432\u043e\u0441\u0442\u0435\u0439");
		}

	}

	/**
	 * Same flow as SwitchToArchive; only the label, tooltip and grid title differ.
	 */
	public static class SwitchToNews extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public SwitchToNews(Director director) {
			super(SWITCH_TO_NEWS, "\u041d\u043e\u0432\u043e\u0441\u0442\u0438", null,
					"\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0430 \u043d\u043e\u0432\u043e\u0441\u0442\u0438",
					null, null, director);
			setActionCode(47);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			// Looks up the grid again on each run, which onSuccess then reuses.
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
			centerWidget.setTitleText("\u041d\u043e\u0432\u043e\u0441\u0442\u0438");
		}

	}

	/**
	 * Same reload-and-retitle flow as the other switch actions, under its own command key and
	 * labels.
	 */
	public static class SwitchToDocuments extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public SwitchToDocuments(Director director) {
			super(SWITCH_TO_DOCUMENTS, "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b", null,
					"\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b",
					null, null, director);
			setActionCode(47);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			// Passes this action to reload in the same way the other switch actions do.
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
			centerWidget.setTitleText("\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b");
		}

	}

	/**
	 * Moves the transformer one page forward with changePage(true) and pushes the new pagination
	 * status to the grid. Unlike the switch actions, it makes no reload call of its own.
	 */
	public static class NewsListNextPage extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public NewsListNextPage(Director director) {
			// The label is empty, so the button shows only its icon, with the text given as its
			// tooltip.
			super(NEWS_LIST_NEXT_PAGE, "",
					UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_RIGHT, 11f, AuColor.COLOR_FORE),
					"\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u043d\u0430 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0432\u043f\u0435\u0440\u0435\u0434",
					null, null, director);
			setActionCode(47);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).changePage(true);
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// Runs the base onSuccess first, which the switch actions do not do, then redraws the
			// grid and recomputes action rights.
			super.onSuccess(result);
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
		}

	}

	/**
	 * Mirror of NewsListNextPage that goes one page back with changePage(false).
	 */
	public static class NewsListPrevPage extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public NewsListPrevPage(Director director) {
			super(NEWS_LIST_PREV_PAGE, "",
					UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_LEFT, 11f, AuColor.COLOR_FORE),
					"\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u043d\u0430 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u043d\u0430\u0437\u0430\u0434",
					null, null, director);
			setActionCode(47);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).changePage(false);
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// Same order as NewsListNextPage: the base onSuccess runs, then the refresh, then the
			// rights check.
			super.onSuccess(result);
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
		}

	}

	/**
	 * Same reload flow as the other switch actions, but with action code 48 and with Show turned
	 * off once the grid is refreshed.
	 */
	public static class SwitchToRecipients extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public SwitchToRecipients(Director director) {
			super(SWITCH_TO_RECIPIENTS, "\u0410\u0434\u0440\u0435\u0441\u0430\u0442\u044b", null,
					"\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u0430\u0434\u0440\u0435\u0441\u0430\u0442\u043e\u0432",
					null, null, director);
			setActionCode(48);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
			// Show is disabled after checkActionRights, so this later call decides SHOW's state at
			// this point; getAction must return a non-null action for the SHOW key.
			Action showAction = director.getAction(SHOW);
			showAction.setEnabled(false);
			centerWidget.setTitleText("\u0410\u0434\u0440\u0435\u0441\u0430\u0442\u044b");
		}

	}

	/**
	 * Same reload-and-retitle flow as SwitchToDocuments, under the declarations command key and
	 * labels.
	 */
	public static class SwitchToDeclarations extends BackgroundAction {

		private PaginatedGridWidget centerWidget;

		public SwitchToDeclarations(Director director) {
			super(SWITCH_TO_DECLARATIONS, "\u0414\u0435\u043a\u043b\u0430\u0440\u0430\u0446\u0438\u0438", null,
					"\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u0434\u0435\u043a\u043b\u0430\u0440\u0430\u0446\u0438\u0438",
					null, null, director);
			setActionCode(47);
		}

		@Override
		protected void doIt() throws Exception {
			NewsListForm newsListForm = (NewsListForm) formNode;
			// The grid reference found here is the one onSuccess refreshes and retitles.
			centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
			((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer())
					.getPaginationStatus());
			centerWidget.refresh(new EmptyFilterStub());
			((WidgetDirector) director).checkActionRights();
			// The grid title is set after the rights check, as in the other switch actions.
			centerWidget.setTitleText("\u0414\u0435\u043a\u043b\u0430\u0440\u0430\u0446\u0438\u0438");
		}

	}

}

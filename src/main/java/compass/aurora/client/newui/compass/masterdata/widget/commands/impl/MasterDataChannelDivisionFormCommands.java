/*
 * Defines the toolbar actions of the channel division master-data form: saving, resetting, adding,
 * deleting, importing and exporting grid rows, searching with a prefilter, clearing table filters
 * and switching pages. Each nested class is an action built on BaseAction, CommandSaveAndGetErrors
 * or SwitchPageAction and bound to a Director. Its work reads or changes the rows held by the
 * director's MasterDataChannelDivisionFormTransformer, then asks the director to refresh, reload
 * or toggle error highlighting. Actions that open a dialog do so in beforeDoing and set the
 * setDoAnyway flag from the answer, leaving the actual change to doIt. Reset and Import reload the
 * transformer's current page through a SwitchPage action, and SwitchPage loads only after the
 * form's askWhenClosing check passes.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataChannelDivisionImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataChannelDivisionFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataChannelDivisionForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataChannelDivisionFormDirector;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSaveAndGetErrors;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Holds no state of its own. The actions cast the director they are given to WidgetDirector,
 * MasterDataChannelDivisionFormDirector or FormDirector, so a director of any other type makes
 * them throw ClassCastException.
 */
public class MasterDataChannelDivisionFormCommands {
	/**
	 * Action keys passed as the first constructor argument of the matching nested class;
	 * MasterDataPlanAnalysisFormCommands reuses the same key strings for its actions of the same
	 * kind.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	public static final String SAVE = "SAVE";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String RESET = "RESET";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String ADD = "ADD";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String IMPORT = "IMPORT";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String EXPORT = "EXPORT";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String DELETE = "DELETE";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String SWITCH_PAGE = "SWITCH_PAGE";

	/**
	 * Save.
	 */
	public static class Save extends CommandSaveAndGetErrors {
		/**
		 * Grid whose in-progress edit is ended before the save runs.
		 */
		private final PaginatedNavigationGridWidget centerWidget;

		/**
		 * Label, icon and tooltip are looked up once, when the action is built, and handed to the
		 * superclass with the director.
		 */
		public Save(Director director, PaginatedNavigationGridWidget centerWidget) {
			super(SAVE,
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_SAVE),
				UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(
					Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_SAVE), null, null, director);
			this.centerWidget = centerWidget;
		}

		@Override
		protected void doIt() throws Exception {
			// Ends the grid's in-progress edit before the inherited save in super.doIt runs. Error
			// highlights are cleared and the grid scrolled to row 0 only if super.doIt returns
			// without throwing.
			centerWidget.stopEdition();
			super.doIt();
			((MasterDataChannelDivisionFormDirector) director).toggleErrorsHighlighting(false);
			((MasterDataChannelDivisionFormDirector) director).scrollAndFocus(0);
		}

		@Override
		protected void onError(Exception e) {
			// The inherited handler reports the error first. Highlighting is switched on only when
			// the wrapped cause is AuDbSavingPartialSuccess; any other failure leaves highlighting
			// as it was.
			super.onError(e);
			if (e.getCause() instanceof AuDbSavingPartialSuccess) {
				try {
					((MasterDataChannelDivisionFormDirector) director).toggleErrorsHighlighting(true);
				} catch (Exception ex) {
					// A failure while highlighting is printed, not rethrown, so it cannot take the
					// place of the save error already handled above.
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reset.
	 */
	public static class Reset extends BaseAction {
		/**
		 * Taken from the director once, in the constructor; the director must be a WidgetDirector
		 * whose transformer is a MasterDataChannelDivisionFormTransformer.
		 */
		MasterDataChannelDivisionFormTransformer transformer;
		private final PaginatedNavigationGridWidget centerWidget;

		public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
			super(RESET,
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_RESET),
				UiUtils.createDefaultIcon(FontAwesome.UNDO, 11.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(
					Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_RESET), null, null, director);
			setActionCode(500);
			transformer = (MasterDataChannelDivisionFormTransformer) ((WidgetDirector) director).getTransformer();
			this.centerWidget = centerWidget;
		}

		@Override
		protected void doIt() throws Exception {
			// Discards the grid's in-progress edit instead of keeping it, unlike Save. When the
			// transformer reports no changes, the method ends here and nothing is reloaded.
			centerWidget.cancelEdition();
			if (transformer.isDataChanged()) {
				// If the user declines, the unsaved data stays and highlighting is left untouched.
				if (!GenericForm.askWhenClosing((AbstractForm) formNode,
					"Reset data on page?\nAll unsaved data will be lost!")) {
					return;
				}
				((MasterDataChannelDivisionFormDirector) director).toggleErrorsHighlighting(false);
				// Reloads the page the transformer currently shows, so page 3 stays page 3. The
				// SwitchPage action's own loadDataOfPage runs askWhenClosing again before it
				// loads.
				SwitchPageAction action = new SwitchPage(director);
				action.setPage(transformer.getCurrentPage());
				action.invokeManuallyInBackground();
				((MasterDataChannelDivisionFormDirector) director).loadData();
			}
		}
	}
	
	/**
	 * Clear all filters
	 *
	 */
	public static class ClearAllFilters extends BaseAction {
		public ClearAllFilters(Director director) {
			super(CLEAR_ALL_FILTERS,
					Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_CLEAR_FILTER),
					UiUtils.createDefaultIcon(FontAwesome.BAN, 11.0F,
							UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(
							Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_CLEAR_FILTER), null, null, director);
			setActionCode(500);
		}

		/**
		 * No dialog or confirmation here; all the work is in the director's
		 * resetIfHasActiveTableFilters.
		 */
		@Override
		protected void doIt() throws Exception {
			((MasterDataChannelDivisionFormDirector) director).resetIfHasActiveTableFilters();
		}
	}

	/**
	 * Add.
	 */
	public static class Add extends BaseAction {
		public Add(Director director) {
			super(ADD,
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_ADD),
				UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_ADD), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector director = (WidgetDirector) this.director;
			// addEmptyBO returns the index of the new row. The view is refreshed first and then
			// scrollAndFocus moves to that index.
			int newRow = ((MasterDataChannelDivisionFormTransformer) director.getTransformer()).addEmptyBO();
			director.refresh();
			((MasterDataChannelDivisionFormDirector) director).scrollAndFocus(newRow);
		}
	}

	/**
	 * Import.
	 */
	public static class Import extends BaseAction {
		private Object result;
		private final MasterDataChannelDivisionFormTransformer transformer;
		private final PaginatedNavigationGridWidget centerWidget;

		public Import(Director director, PaginatedNavigationGridWidget centerWidget) {
			super(IMPORT,
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_IMPORT),
				UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 11.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(
					Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_IMPORT), null, null, director);
			setActionCode(500);
			transformer = (MasterDataChannelDivisionFormTransformer) ((WidgetDirector) director).getTransformer();
			this.centerWidget = centerWidget;
		}

		/**
		 * Builds the modal import dialog from this form's document descriptor and the import table
		 * descriptor, and stores whatever showModal returns in result.
		 */
		@Override
		protected void beforeDoing() throws Exception {
			// create a dialog here
			ImportDialogForm dialog = new ImportDialogForm(Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME), formNode,
				director, formNode.getNodeName(),
				new MasterDataChannelDivisionImpExpDocumentDescriptor(),
				ImportModelDescriptorsFactory
					.createTableDescriptor(
						"IMPORT_MASTERDATACHANNELDIVISIONMODEL_MODEL_DS"));
			dialog.createUi();
			dialog.initialize();
			result = dialog.showModal();
		}

		@Override
		protected void doIt() throws Exception {
			// Once the dialog has run, ends any grid edit and reloads the transformer's current
			// page through a SwitchPage started in the background.
			centerWidget.stopEdition();
			SwitchPageAction action = new SwitchPage(director);
			action.setPage(transformer.getCurrentPage());
			action.invokeManuallyInBackground();
		}
	}

	/**
	 * Export.
	 */
	public static class Export extends BaseAction {
		private final MasterDataChannelDivisionFormTransformer transformer;
		private final PaginatedNavigationGridWidget centerWidget;

		public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
			super(EXPORT,
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_EXPORT),
				UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(
					Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_EXPORT), null, null, director);
			setActionCode(500);
			transformer = (MasterDataChannelDivisionFormTransformer) ((WidgetDirector) director).getTransformer();
			this.centerWidget = centerWidget;
		}

		@Override
		protected void beforeDoing() throws Exception {
			// Ends the grid edit before isDataChanged is checked. With no unsaved changes the flag
			// is set true without asking. Otherwise a warning with Cancel and Export buttons
			// decides.
			centerWidget.stopEdition();
			if (!transformer.isDataChanged()) {
				setDoAnyway(true);
			} else {
				NotifyDialogForm.OnOkAction onOkAction =
					new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
				NotifyDialogForm.OnCancelAction onCancelAction =
					new NotifyDialogForm.OnCancelAction("Cancel", null);

				NotifyDialogForm.DialogActions result =
					((FormDirector) ((MainApplet) appNode).getFormDirector())
						.showMessageBox("Warning! Only saved data to be exported.\n\n"
								+ "If you want your latest changes to be exported\n"
								+ "as well, save them beforehand.",
							formNode,
							NotifyDialogForm.Type.WARNING,
							onCancelAction, onOkAction);

				// Any answer other than RESULT_OK sets the flag false.
				setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
			}
		}

		@Override
		protected void doIt() throws Exception {
			// The chooser accepts directories only. Any result other than APPROVE_OPTION, such as
			// cancelling, ends the action before an ExportThread is created.
			JFileChooser fc = new JFileChooser();
			fc.setApproveButtonText("Select");
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			int result = fc.showOpenDialog(((MasterDataChannelDivisionForm) formNode).getComponent());
			if (result != JFileChooser.APPROVE_OPTION)
				return;

			MasterDataChannelDivisionFormTransformer transformer =
				(MasterDataChannelDivisionFormTransformer) ((WidgetDirector) director).getTransformer();
			// The export page size comes from the items_per_page_to_export parameter. A
			// non-numeric value makes Integer.parseInt throw NumberFormatException before the
			// export dialog opens.
			ExportThread exportThread = new ExportThread(
				transformer,
				Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
				fc.getSelectedFile().getAbsolutePath());

			// The thread is handed to the modal ImportExportDialogForm; this method does not start
			// it itself.
			ImportExportDialogForm form = new ImportExportDialogForm("Export",
				formNode, exportThread, formNode.getNodeName());
			form.createUi();
			form.initialize();
			form.showModal();
		}
	}

	/**
	 * Delete.
	 */
	public static class Delete extends BaseAction {
		/**
		 * Captured before delete() runs, so the question and the success message show the same
		 * count.
		 */
		int selectedRowsCount;

		public Delete(Director director) {
			super(DELETE,
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_DELETE),
				UiUtils.createDefaultIcon(FontAwesome.TRASH, 11.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(
					Glossary.TOOLTIP_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_DELETE), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector director = (WidgetDirector) this.director;
			selectedRowsCount = ((MasterDataChannelDivisionFormTransformer) director.getTransformer())
				.getSelectedCount();
			// A selected count of zero or less aborts with AuErrorException before any dialog
			// opens.
			if (selectedRowsCount <= 0) {
				throw new AuErrorException("There is nothing to delete. Please select at least one row!");
			}
			// Example: with 3 rows selected, the question reads "Records to delete: 3".
			NotifyDialogForm.DialogActions confirm = ((FormDirector) ((MainApplet) appNode).getFormDirector())
				.showMessageBox("Do you really want to delete data on page?\n" +
						"Records to delete: " + selectedRowsCount + "\n",
						formNode, NotifyDialogForm.Type.QUESTION,
					NotifyDialogForm.DialogActions.RESULT_CANCEL,
					NotifyDialogForm.DialogActions.RESULT_OK);

			// Cancelling unchecks the header box, clears the rows' selection flags and refreshes
			// the grid with an empty filter, so nothing stays selected.
			if (confirm.equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) {
				PaginatedNavigationGridWidget centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens()
					.get(MasterDataChannelDivisionForm.PAGINATED_GRID_WIDGET_NAME);
				//update header check box
				centerWidget.setHeaderCheckBoxValue(false);
				//update child selection
				((MasterDataChannelDivisionFormTransformer) director.getTransformer())
					.changeAllSelectionFlag(false, true);
				//refresh widget
				centerWidget.refresh(new EmptyFilterStub());
				return;
			}
			((MasterDataChannelDivisionFormTransformer) director.getTransformer()).delete();
			// After deletion the view is refreshed and error highlighting is switched on, then the
			// success message reports the count taken before deleting.
			director.refresh();
			((MasterDataChannelDivisionFormDirector) director).toggleErrorsHighlighting(true);
			((FormDirector) ((MainApplet) appNode).getFormDirector())
				.showMessageBox("Data was deleted successfully!\n" +
					"Records deleted: " + selectedRowsCount + "\n",
					formNode, NotifyDialogForm.Type.SUCCESS);
		}
	}

	/**
	 * Search... button.
	 */
	public static class SearchPrefilter extends BaseAction {
		/**
		 * Answer of the search dialog, kept from beforeDoing so doIt can pass it to beforeLoading.
		 */
		private Object result;

		public SearchPrefilter(Director director) {
			super(SEARCH_PREFILTER,
				Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
				UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void beforeDoing() throws Exception {
			MasterDataChannelDivisionFormTransformer transformer =
				(MasterDataChannelDivisionFormTransformer) ((WidgetDirector) director).getTransformer();
			// get data to search
			SelectListData selectListData = new SelectListData(
				SelectListModelDescriptorFactory.createTableDescriptor("CHANNEL_DELIVERY_LIST_DS"),
					transformer.getFieldsHistoryLists());
			// create a dialog
			SelectListDialogForm dialog = new SelectListDialogForm(
				Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), formNode, selectListData, formNode.getNodeName());
			dialog.createUi();
			dialog.initialize();
			result = dialog.showModal();
			// A null or Boolean answer sets the flag false. Any other object is the value doIt
			// later hands to beforeLoading.
			setDoAnyway(result != null && !(result instanceof Boolean));
		}

		@Override
		protected void doIt() throws Exception {
			MasterDataChannelDivisionFormDirector director = (MasterDataChannelDivisionFormDirector) this.director;
			// beforeLoading, loadData(true) and afterLoading run in this order; CancelSearch runs
			// the same sequence with an empty list.
			director.beforeLoading(result);
			director.loadData(true);
			director.afterLoading();
		}
	}

	/**
	 * Cancel search button.
	 */
	public static class CancelSearch extends BaseAction {
		/**
		 * Empty label, so the button shows only its icon and hint.
		 */
		public CancelSearch(Director director) {
			super(CANCEL_SEARCH,
				"",
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
					UIManager.getColor("Widget.headerTextColor")),
				Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			MasterDataChannelDivisionFormDirector director = (MasterDataChannelDivisionFormDirector) this.director;
			// The empty list is built from the same CHANNEL_DELIVERY_LIST_DS descriptor name that
			// SearchPrefilter uses.
			director.beforeLoading(
				SelectListDialogForm.getEmptyList(
					SelectListModelDescriptorFactory.createTableDescriptor("CHANNEL_DELIVERY_LIST_DS")));
			director.loadData(true);
			director.afterLoading();
		}
	}

	// action for switching to a page
	public static class SwitchPage extends SwitchPageAction {
		/**
		 * Field initializers run after super(SWITCH_PAGE, director) returns, so this reads
		 * this.director as the superclass constructor left it and keeps that transformer for the
		 * action's lifetime.
		 */
		private MasterDataChannelDivisionFormTransformer transformer =
			(MasterDataChannelDivisionFormTransformer) this.director.getTransformer();

		public SwitchPage(Director director) {
			super(SWITCH_PAGE, director);
		}

		@Override
		protected void loadDataOfPage(int page) throws Exception {
			// The page is loaded and the view refreshed only when askWhenClosing returns true.
			// Otherwise the current page and its unsaved edits stay.
			if (((AbstractForm) formNode).askWhenClosing()) {
				transformer.loadDataOfPage(page);
				director.refresh();
			}
		}
	}
}

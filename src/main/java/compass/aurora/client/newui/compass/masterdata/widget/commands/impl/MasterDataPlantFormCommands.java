/*
 * Holds the toolbar actions of the plant master-data grid, each a static nested subclass of
 * BaseAction built with one of the string constants, a glossary label, an icon and action code
 * 500. Most actions cast the supplied Director to WidgetDirector or MasterDataPlantFormDirector
 * and reach the shared MasterDataPlantFormTransformer through it, so the rows they add, delete,
 * reload or export live in that transformer. Export and SearchPrefilter open a dialog in
 * beforeDoing and pass a flag derived from its outcome to setDoAnyway. Reset and Import reload the
 * current page by creating a SwitchPage and invoking it in the background.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataPlantImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataPlantFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataPlantForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataPlantFormDirector;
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

public class MasterDataPlantFormCommands
{
	/**
	 * Action identifiers: each constant is passed as the first base-class constructor argument of
	 * exactly one nested action class below.
	 */
	public static final String SAVE = "SAVE";
	public static final String RESET = "RESET";
	public static final String ADD = "ADD";
	public static final String IMPORT = "IMPORT";
	public static final String EXPORT = "EXPORT";
	public static final String DELETE = "DELETE";
	public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";

	public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
	public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
	public static final String SWITCH_PAGE = "SWITCH_PAGE";

	/**
	 * Loads another page of the transformer's data into the grid, but only when the form's
	 * askWhenClosing check returns true. Reset and Import also use it to reload the current page.
	 */
	public static class SwitchPage extends SwitchPageAction
	{
		private MasterDataPlantFormTransformer transformer;

		public SwitchPage(Director director)
		{
			super(SWITCH_PAGE, director);
			// The inherited director field is only set by the super call, so the cast must come
			// after it; the director must already hold a MasterDataPlantFormTransformer.
			transformer = (MasterDataPlantFormTransformer) this.director.getTransformer();
		}

		@Override
		protected void loadDataOfPage(int page) throws Exception
		{
			// A false answer skips both the page load and the refresh, so the transformer stays on
			// its current page with its edits.
			if (((AbstractForm) formNode).askWhenClosing())
			{
				transformer.loadDataOfPage(page);
				// Refresh comes after the load so the grid redraws with the newly loaded page.
				director.refresh();
			}
		}
	}

	/**
	 * Drops the active prefilter by loading with an empty select list built from the same
	 * PLANT_LIST_DS descriptor that SearchPrefilter uses. Its button has no label text and a
	 * 14-point icon.
	 */
	public static class CancelSearch extends BaseAction
	{
		public CancelSearch(Director director)
		{
			super(CANCEL_SEARCH, "", UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception
		{
			MasterDataPlantFormDirector director = (MasterDataPlantFormDirector) this.director;
			// Same beforeLoading, loadData(true), afterLoading sequence as SearchPrefilter.doIt;
			// only the argument to beforeLoading differs.
			director.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("PLANT_LIST_DS")));
			director.loadData(true);
			director.afterLoading();
		}
	}

	public static class Reset extends BaseAction
	{
		/**
		 * Set once in the constructor from the director's transformer; package-private, unlike the
		 * other fields here.
		 */
		MasterDataPlantFormTransformer transformer;
		private final PaginatedNavigationGridWidget centerWidget;

		public Reset(Director director, PaginatedNavigationGridWidget centerWidget)
		{
			super(RESET, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_RESET), UiUtils.createDefaultIcon(FontAwesome.UNDO, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_RESET), null, null, director);
			setActionCode(500);
			transformer = (MasterDataPlantFormTransformer) ((WidgetDirector) director).getTransformer();
			this.centerWidget = centerWidget;
		}

		protected void doIt() throws Exception
		{
			// An open cell editor is cancelled first, before the change check and any reload.
			centerWidget.cancelEdition();
			// Short-circuit: when isDataChanged is false no dialog is shown and nothing is
			// reloaded; when true the user must confirm the loss of unsaved rows.
			if (transformer.isDataChanged() && GenericForm.askWhenClosing((AbstractForm) formNode, "Reset data on page?\nAll unsaved data will be lost!"))
			{
				((MasterDataPlantFormDirector) director).toggleErrorsHighlighting(false);

				// The page is reloaded through SwitchPage, which runs the form's askWhenClosing
				// check again before loading.
				SwitchPageAction action = new SwitchPage(director);
				action.setPage(transformer.getCurrentPage());
				action.invokeManuallyInBackground();
				((MasterDataPlantFormDirector) director).loadData();
			}
		}
	}

	/**
	 * Ends any open cell edit, then saves through the base command; on success error highlighting
	 * is cleared and the grid scrolls to row 0.
	 */
	public static class Save extends CommandSaveAndGetErrors
	{
		private final PaginatedNavigationGridWidget centerWidget;

		public Save(Director director, PaginatedNavigationGridWidget centerWidget)
		{
			super(SAVE, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_SAVE), UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_SAVE), null, null, director);
			this.centerWidget = centerWidget;
			setActionCode(500);
		}

		protected void doIt() throws Exception
		{
			// Called before super.doIt so an open cell edit is ended before the save runs.
			centerWidget.stopEdition();
			// If the save throws, the two lines below are skipped and onError handles the outcome
			// instead.
			super.doIt();
			((MasterDataPlantFormDirector) director).toggleErrorsHighlighting(false);
			((MasterDataPlantFormDirector) director).scrollAndFocus(0);
		}

		@Override
		protected void onError(Exception e)
		{
			// Base error handling always runs first; the highlighting below only adds to it.
			super.onError(e);
			// A partial save is signalled as the cause of the exception; in that case highlighting
			// is switched on so the rows that failed are marked.
			if (e.getCause() instanceof AuDbSavingPartialSuccess)
				try
				{
					((MasterDataPlantFormDirector) director).toggleErrorsHighlighting(true);
				}
				catch (Exception ex)
				{
					// Failures while highlighting are printed and swallowed so onError itself
					// never throws.
					ex.printStackTrace();
				}
		}
	}

	/**
	 * Appends a row through the transformer and moves focus to it.
	 */
	public static class Add extends BaseAction
	{
		public Add(Director director)
		{
			super(ADD, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_ADD), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_ADD), null, null, director);
			setActionCode(500);
		}

		protected void doIt() throws Exception
		{
			// The same director object is later cast to MasterDataPlantFormDirector for
			// scrollAndFocus.
			final WidgetDirector director = (WidgetDirector) this.director;

			// add returns the index of the new row; refresh must run before scrollAndFocus so the
			// grid already contains that row.
			final int newRow = ((MasterDataPlantFormTransformer) director.getTransformer()).add();
			director.refresh();

			((MasterDataPlantFormDirector) director).scrollAndFocus(newRow);
		}
	}

	/**
	 * Opens the modal import dialog for plant data in beforeDoing, then ends editing and reloads
	 * the current page.
	 */
	public static class Import extends BaseAction
	{
		private Object result;

		private final MasterDataPlantFormTransformer transformer;
		private final PaginatedNavigationGridWidget centerWidget;

		public Import(Director director, PaginatedNavigationGridWidget centerWidget)
		{
			super(IMPORT, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_IMPORT), UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_IMPORT), null, null, director);
			setActionCode(500);
			transformer = (MasterDataPlantFormTransformer) ((WidgetDirector) director).getTransformer();
			this.centerWidget = centerWidget;
		}

		protected void beforeDoing() throws Exception
		{
			// The dialog gets the plant import/export document descriptor and the
			// IMPORT_MASTERDATAPLANTMODEL_MODEL_DS table descriptor; createUi must precede
			// initialize and showModal.
			ImportDialogForm dialog = new ImportDialogForm(Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME), formNode, director, formNode.getNodeName(), new MasterDataPlantImpExpDocumentDescriptor(),
					ImportModelDescriptorsFactory.createTableDescriptor("IMPORT_MASTERDATAPLANTMODEL_MODEL_DS"));
			dialog.createUi();
			dialog.initialize();

			result = dialog.showModal();
		}

		@Override
		protected void doIt() throws Exception
		{
			centerWidget.stopEdition();

			// The reload runs through SwitchPage, so the form's askWhenClosing check applies to
			// it.
			SwitchPageAction action = new SwitchPage(director);
			action.setPage(transformer.getCurrentPage());
			action.invokeManuallyInBackground();
		}
	}

	/**
	 * Exports the data to a directory the user picks, warning first when the grid holds unsaved
	 * edits.
	 */
	public static class Export extends BaseAction
	{
		private final MasterDataPlantFormTransformer transformer;
		private final PaginatedNavigationGridWidget centerWidget;

		public Export(Director director, PaginatedNavigationGridWidget centerWidget)
		{
			super(EXPORT, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_EXPORT), UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_SAVE), null, null, director);
			setActionCode(500);
			transformer = (MasterDataPlantFormTransformer) ((WidgetDirector) director).getTransformer();
			this.centerWidget = centerWidget;
		}

		protected void beforeDoing() throws Exception
		{
			centerWidget.stopEdition();
			// With no unsaved changes the warning is skipped and setDoAnyway gets true.
			if (!transformer.isDataChanged())
			{
				setDoAnyway(true);
				return;
			}

			// Otherwise the user is warned that only saved data is exported, and setDoAnyway gets
			// true only for the OK result.
			NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
			NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);

			NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Warning! Only saved data to be exported.\n\nIf you want your latest changes to be exported\nas well, save them beforehand.",
					formNode, NotifyDialogForm.Type.WARNING, onCancelAction, onOkAction);
			setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
		}

		@Override
		protected void doIt() throws Exception
		{
			// Only directories can be chosen; closing or cancelling the chooser returns before any
			// export object is made.
			JFileChooser fc = new JFileChooser();
			fc.setApproveButtonText("Select");
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fc.showOpenDialog(((MasterDataPlantForm) formNode).getComponent()) != JFileChooser.APPROVE_OPTION)
			{
				return;
			}

			MasterDataPlantFormTransformer transformer = (MasterDataPlantFormTransformer) ((WidgetDirector) director).getTransformer();

			// The page size parameter must hold a decimal integer, or Integer.parseInt throws
			// NumberFormatException and no export dialog opens; the thread is handed to the dialog
			// and not started here.
			final ExportThread exportThread = new ExportThread(transformer, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")), fc.getSelectedFile().getAbsolutePath());
			final ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode, exportThread, formNode.getNodeName());
			form.createUi();
			form.initialize();
			form.showModal();
		}
	}

	/**
	 * Deletes the selected rows after asking for confirmation, or clears the whole selection when
	 * the user cancels.
	 */
	public static class Delete extends BaseAction
	{
		/**
		 * Stored so the question and the success message show the same number, e.g. three selected
		 * rows give "Records to delete: 3" and then "Records deleted: 3".
		 */
		int selectedRowsCount;

		public Delete(Director director)
		{
			super(DELETE, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_DELETE), UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_DELETE), null, null, director);
			setActionCode(500);
		}

		protected void doIt() throws Exception
		{

			WidgetDirector director = (WidgetDirector) this.director;
			selectedRowsCount = ((MasterDataPlantFormTransformer) director.getTransformer()).getSelectedCount();

			// A count of zero or less throws AuErrorException before any dialog is shown and
			// nothing is deleted.
			if (selectedRowsCount <= 0)
				throw new AuErrorException("There is nothing to delete. Please select at least one row!");

			NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Do you really want to delete data on page?\nRecords to delete: " + selectedRowsCount + "\n", formNode,
					NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_CANCEL, NotifyDialogForm.DialogActions.RESULT_OK);

			// Cancelling does more than abort: the header checkbox is cleared, every selection
			// flag in the transformer is reset and the grid is refreshed with an empty filter.
			if (result.equals(NotifyDialogForm.DialogActions.RESULT_CANCEL))
			{
				// The grid is found among the form's children under
				// MasterDataPlantForm.CENTER_WIDGET_NAME.
				PaginatedNavigationGridWidget centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataPlantForm.CENTER_WIDGET_NAME);
				centerWidget.setHeaderCheckBoxValue(false);
				((MasterDataPlantFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
				centerWidget.refresh(new EmptyFilterStub());

				return;
			}

			((MasterDataPlantFormTransformer) director.getTransformer()).delete();
			// The grid is refreshed after the transformer deletes, and error highlighting is
			// switched on before the success message is shown.
			director.refresh();
			((MasterDataPlantFormDirector) director).toggleErrorsHighlighting(true);

			((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Data was deleted successfully!\nRecords deleted: " + selectedRowsCount + "\n", formNode, NotifyDialogForm.Type.SUCCESS);
		}
	}

	/**
	 * Delegates entirely to the director's resetIfHasActiveTableFilters.
	 */
	public static class ClearAllFilters extends BaseAction
	{
		public ClearAllFilters(Director director)
		{
			super(CLEAR_ALL_FILTERS, Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_CLEAR_FILTER), UiUtils.createDefaultIcon(FontAwesome.BAN, 11f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANTFORM_CENTERWIDGET_CLEAR_FILTER), null, null, director);
			setActionCode(500);
		}

		protected void doIt() throws Exception
		{
			((MasterDataPlantFormDirector) director).resetIfHasActiveTableFilters();
		}
	}

	/**
	 * Lets the user pick prefilter values in a modal list dialog, then reloads the grid with that
	 * choice.
	 */
	public static class SearchPrefilter extends BaseAction
	{
		private Object result;

		public SearchPrefilter(Director director)
		{
			super(SEARCH_PREFILTER, Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), null, null, director);
			setActionCode(500);
		}

		protected void beforeDoing() throws Exception
		{
			MasterDataPlantFormTransformer transformer = (MasterDataPlantFormTransformer) ((WidgetDirector) director).getTransformer();

			// The dialog is seeded with the PLANT_LIST_DS descriptor and the transformer's field
			// history lists.
			SelectListData selectListData = new SelectListData(SelectListModelDescriptorFactory.createTableDescriptor("PLANT_LIST_DS"), transformer.getFieldsHistoryLists());
			SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), formNode, selectListData, formNode.getNodeName());
			dialog.createUi();
			dialog.initialize();

			result = dialog.showModal();
			// A null or Boolean dialog result gives setDoAnyway false; any other object gives true
			// and is the value doIt passes to beforeLoading.
			setDoAnyway(result != null && !(result instanceof Boolean));
		}

		@Override
		protected void doIt() throws Exception
		{
			MasterDataPlantFormDirector director = (MasterDataPlantFormDirector) this.director;
			// The stored dialog result is passed to beforeLoading before the forced reload and
			// afterLoading.
			director.beforeLoading(result);
			director.loadData(true);
			director.afterLoading();
		}
	}
}

/*
 * Defines the toolbar actions of the plan analysis master-data form: clearing table filters,
 * exporting, searching with a prefilter, cancelling that search and switching pages. Each action
 * works through the director, cast to MasterDataPlanAnalysisFormDirector or WidgetDirector, and
 * through its MasterDataPlanAnalysisFormTransformer. Search and cancel both run beforeLoading,
 * loadData(true) and afterLoading. They differ only in whether the list comes from the dialog or
 * is empty. Export here asks nothing about unsaved changes, and SwitchPage loads a page without a
 * closing check.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataPlanAnalysisFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataPlanAnalysisForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataPlanAnalysisFormDirector;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.service.Glossary;

import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Stateless holder. The director given to each action must be of the type it casts to, or the cast
 * throws ClassCastException.
 */
public class MasterDataPlanAnalysisFormCommands {
	/**
	 * Action keys passed as the first constructor argument of the matching nested class.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String EXPORT = "EXPORT";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
	@SuppressWarnings("FieldCanBeLocal")
	public static final String SWITCH_PAGE = "SWITCH_PAGE";

	/**
	 * Clear all filters
	 *
	 */
	public static class ClearAllFilters extends BaseAction {
		public ClearAllFilters(Director director) {
			super(CLEAR_ALL_FILTERS,
					Glossary.get(Glossary.BUTTON_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_CLEAR_FILTER),
					UiUtils.createDefaultIcon(FontAwesome.BAN, 11.0F,
							UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(
							Glossary.TOOLTIP_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_CLEAR_FILTER), null, null, director);
			setActionCode(500);
		}

		/**
		 * No dialog or confirmation here; all the work is in the director's
		 * resetIfHasActiveTableFilters.
		 */
		@Override
		protected void doIt() throws Exception {
			((MasterDataPlanAnalysisFormDirector) director).resetIfHasActiveTableFilters();
		}
	}

	/**
	 * Export
	 *
	 */
	public static class Export extends BaseAction {
		public Export(Director director) {
			super(EXPORT,
					Glossary.get(Glossary.BUTTON_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_EXPORT),
					UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11.0F,
							UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(
							Glossary.TOOLTIP_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_EXPORT), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			// No beforeDoing override, so no check on unsaved changes comes before the directory
			// chooser opens.
			JFileChooser fc = new JFileChooser();
			fc.setApproveButtonText("Select");
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			int result = fc.showOpenDialog(((MasterDataPlanAnalysisForm) formNode).getComponent());
			// Any result other than APPROVE_OPTION, such as cancelling, ends the action without
			// exporting.
			if (result != JFileChooser.APPROVE_OPTION)
				return;

			MasterDataPlanAnalysisFormTransformer transformer =
					(MasterDataPlanAnalysisFormTransformer) ((WidgetDirector) director).getTransformer();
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
			MasterDataPlanAnalysisFormTransformer transformer =
					(MasterDataPlanAnalysisFormTransformer) ((WidgetDirector) director).getTransformer();
			// get data to search
			SelectListData selectListData = new SelectListData(
					SelectListModelDescriptorFactory.createTableDescriptor("PLAN_ANALYSES_LIST_DS"),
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
			MasterDataPlanAnalysisFormDirector director = (MasterDataPlanAnalysisFormDirector) this.director;
			// beforeLoading, loadData(true) and afterLoading run in this order; CancelSearch
			// repeats it with an empty list.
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
			MasterDataPlanAnalysisFormDirector director = (MasterDataPlanAnalysisFormDirector) this.director;
			// The empty list is built from the same PLAN_ANALYSES_LIST_DS descriptor name that
			// SearchPrefilter uses.
			director.beforeLoading(
					SelectListDialogForm.getEmptyList(
							SelectListModelDescriptorFactory.createTableDescriptor("PLAN_ANALYSES_LIST_DS")));
			director.loadData(true);
			director.afterLoading();
		}
	}

	// action for switching to a page
	public static class SwitchPage extends SwitchPageAction {
		/**
		 * Field initializers run after super(SWITCH_PAGE, director) returns, so this reads
		 * this.director as the superclass constructor left it.
		 */
		private MasterDataPlanAnalysisFormTransformer transformer =
				(MasterDataPlanAnalysisFormTransformer) this.director.getTransformer();

		public SwitchPage(Director director) {
			super(SWITCH_PAGE, director);
		}

		@Override
		protected void loadDataOfPage(int page) throws Exception {
			// No askWhenClosing check here, so the requested page is loaded at once and then the
			// view is refreshed.
			transformer.loadDataOfPage(page);
			director.refresh();
		}
	}
}

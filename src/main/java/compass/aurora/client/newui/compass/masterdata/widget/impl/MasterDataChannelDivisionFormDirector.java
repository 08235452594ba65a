/*
 * Drives a paginated master-data grid with checkbox selection. The constructor builds a
 * transformer sized to the page length and looks up the grid that the form registered.
 * setupActions registers each command and then fetches it back by key to bind it to a grid menu
 * button, a form search button or the grid's page switching. Before each load, the director clears
 * the header checkbox and any active column filters, and it sets the search-button state from the
 * load parameter. Grid update events reload the transformer's data source and redraw the grid,
 * except while rows with errors have been moved to the top by error highlighting.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataChannelDivisionFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataChannelDivisionFormCommands;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.SortOrder;

import jiconfont.icons.FontAwesome;

public class MasterDataChannelDivisionFormDirector extends WidgetDirector {

	/**
	 * Taken from the form's children under PAGINATED_GRID_WIDGET_NAME, so the form must have added
	 * the grid before this director is constructed.
	 */
	private final PaginatedNavigationGridWidget centerWidget;

	protected MasterDataChannelDivisionFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage) {
		super(formNode, paramToTransformer);
		// The transformer is replaced after super runs; it receives the page size and the
		// application obtained by casting appNode to MainApplet.
		this.transformer = new MasterDataChannelDivisionFormTransformer(
				((MainApplet) this.appNode).getApplication(), paramToTransformer, itemsPerPage);
		this.centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens()
				.get(MasterDataChannelDivisionForm.PAGINATED_GRID_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		// getAction("SAVE") fetches the command registered just above, so each key string here has
		// to match the key its command class registers under.
		this.addAction(new MasterDataChannelDivisionFormCommands.Save(this, this.centerWidget));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_SAVE), FontAwesome.FILE,
				this.getAction("SAVE")));

		this.addAction(new MasterDataChannelDivisionFormCommands.Reset(this, this.centerWidget));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_RESET), FontAwesome.FILE,
				this.getAction("RESET")));

		this.addAction(new MasterDataChannelDivisionFormCommands.ClearAllFilters(this));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_CLEAR_FILTER),
				FontAwesome.FILE, this.getAction("CLEAR_ALL_FILTERS")));

		// Splits the save, reset and clear-filter buttons from the add, import, export and delete
		// buttons.
		this.centerWidget.addMenuButtonsSeparator();


		this.addAction(new MasterDataChannelDivisionFormCommands.Add(this));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_ADD), FontAwesome.FILE,
				this.getAction("ADD")));

		this.addAction(new MasterDataChannelDivisionFormCommands.Import(this, this.centerWidget));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_IMPORT), FontAwesome.FILE,
				this.getAction("IMPORT")));

		this.addAction(new MasterDataChannelDivisionFormCommands.Export(this, this.centerWidget));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_EXPORT), FontAwesome.FILE,
				this.getAction("EXPORT")));

		this.addAction(new MasterDataChannelDivisionFormCommands.Delete(this));
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.BUTTON_MASTERDATACHANNELDIVISIONFORM_CENTERWIDGET_DELETE),
				FontAwesome.FILE, this.getAction("DELETE")));

		// The search and cancel-search commands go on the form's own buttons rather than on the
		// grid menu.
		this.addAction(new MasterDataChannelDivisionFormCommands.SearchPrefilter(this));
		((GenericForm) this.formNode).bindActionToButton(
				"SEARCH_BUTTON_NAME",
				this.getAction("SEARCH_PREFILTER")
		);

		this.addAction(new MasterDataChannelDivisionFormCommands.CancelSearch(this));
		((GenericForm) this.formNode).bindActionToButton(
				"CLEAR_SEARCH_BUTTON_NAME",
				this.getAction("CANCEL_SEARCH")
		);

		// The grid is handed the page-switch command, cast to SwitchPageAction.
		this.addAction(new MasterDataChannelDivisionFormCommands.SwitchPage(this));
		this.centerWidget.setSwitchPageAction(((SwitchPageAction) this.getAction("SWITCH_PAGE")));


	}

	@Override
	protected void setupEvents() {
		this.centerWidget.addWidgetListener(new WidgetListener() {
			@Override
			public void onUpdate(WidgetEvent e) throws Exception {
				// The data source is reloaded with the event's parameter before the redraw, so the
				// grid shows the reloaded rows.
				MasterDataChannelDivisionFormDirector.this.transformer.reload(
						"MASTERDATACHANNELDIVISIONMODEL_MODEL_DS",
						e.getParam()
				);
				// While the grid is marked rearranged (error rows first), the redraw is skipped so
				// that the error ordering is not overwritten.
				if (!MasterDataChannelDivisionFormDirector.this.centerWidget.isRearranged()) {
					MasterDataChannelDivisionFormDirector.this.centerWidget.refresh(e.getParam());
					// The header checkbox is only ever set to true here, when the transformer
					// reports that every row is selected; beforeLoading resets it to false.
					if (((MasterDataChannelDivisionFormTransformer) MasterDataChannelDivisionFormDirector.this.transformer).areAllSelected()) {
						MasterDataChannelDivisionFormDirector.this.centerWidget.setHeaderCheckBoxValue(true);
					}
				}

			}

			@Override
			public void onSelection(WidgetEvent e) throws Exception {
				;// do nothing
			}

			@Override
			public void onMultipleSelection(WidgetEvent e) throws Exception {
				;// do nothing
			}

			@Override
			public void onDoubleClick(WidgetEvent e) throws Exception {
				;// do nothing
			}
		});
	}

	@Override
	public void destroy() {
		;// nothing to do
	}

	@Override
	public void stopWidgetsEdition() {
		;// nothing to do here
	}


	@Override
	public boolean beforeLoading(Object param) throws Exception {
		// Cleared before every load; onUpdate sets it again only if all rows end up selected.
		centerWidget.setHeaderCheckBoxValue(false);
		resetIfHasActiveTableFilters();
		// With a parameter, cancel-search is enabled and the form's search buttons are styled
		// active only when the search parameters are non-empty.
		if (param != null) {
			getAction("CANCEL_SEARCH")
					.setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
			((MasterDataChannelDivisionForm) formNode)
					.setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
			return super.beforeLoading(param);
		} else {
			getAction("CANCEL_SEARCH").setEnabled(false);
			return super.beforeLoading(SelectListDialogForm.getEmptyList(
					SelectListModelDescriptorFactory.createTableDescriptor(
							"CHANNEL_DELIVERY_LIST_DS"
					)
			));
		}
	}

	@Override
	public void afterLoading() throws Exception {
		// refresh also switches error highlighting off, so each load ends with no rows marked.
		this.refresh();
	}

	/**
	 * The transformer is bound as the grid's paging source before super.loadData runs, and then
	 * the grid jumps to page one; background is passed on to switchToFirstPage.
	 */
	public void loadData(boolean background) throws Exception {
		centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) this.transformer);
		super.loadData();
		this.centerWidget.switchToFirstPage(background);
	}

	@Override
	public void loadData() throws Exception {
		// The no-argument form always uses background false.
		loadData(false);
	}

	@Override
	public void refresh() throws Exception {
		// Any exception from clearing the error highlighting is swallowed, so refresh does not
		// fail after the grid has been redrawn.
		this.centerWidget.refresh(new EmptyFilterStub());
		try {
			this.toggleErrorsHighlighting(false);
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Returns at once when no column filter is active. Otherwise, it resets the header's filter
	 * buttons, then runs an action that gives each filtered column an "=" search with an empty
	 * value, an empty NUMBER search request and an unsorted sorter, and finally moves to page one.
	 */
	public void resetIfHasActiveTableFilters() {
		if (centerWidget.getColumnsWithActiveFilters().isEmpty()) return;
		final Action applyEmptyFilters = new BackgroundAction("", this) {
			@Override
			protected void doIt() throws Exception {
				// The filtered columns are read again when the action runs, not captured when the
				// action is created.
				for (int column : centerWidget.getColumnsWithActiveFilters()) {
					final CustomSearchModel model = new CustomSearchModel(OID.NEGATIVE.toInt());
					model.setOperator("=");
					model.setValue("");
					final SearchRequest request =
							new SearchRequest(new HashMap<>());
					request.setDataType(SearchDataType.NUMBER);
					((MasterDataChannelDivisionFormTransformer)transformer)
							.applyCustomSearchAndUpdateFiltersMap(column, model);
					((MasterDataChannelDivisionFormTransformer)transformer)
							.applySearchRequestForColumn(column, request);
					((MasterDataChannelDivisionFormTransformer)transformer)
							.applySorter(column, new TableSorter(SortOrder.UNSORTED));
				}
			}
		};
		((CustomTableHeaderRenderer)centerWidget
				.getGrid().getTableHeader().getDefaultRenderer())
				.resetAllFilterButtons();
		// The action is invoked directly with a synthetic event of id 0 instead of through a
		// button.
		applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
		centerWidget.switchToFirstPage(true);
	}

	/**
	 * Scrolls the given row into view, focuses the table and starts editing column 1 of that row.
	 */
	public void scrollAndFocus(int rowToScroll) {
		centerWidget.scrollToVisible(rowToScroll);
		centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
		centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll,1);
	}

	public void toggleErrorsHighlighting(boolean isOn) throws Exception {
		final int columns = centerWidget.getGrid().getModel().getColumnCount();
		if (isOn) {
			// The transformer reorders its models so those with errors come first; the count it
			// returns is given to the renderers and decides the rearranged flag.
			final int errorCount = ((MasterDataChannelDivisionFormTransformer) transformer).setErrorModelsFirst();
			centerWidget.refresh(null);
			for (int i = 0; i < columns; i++) {
				// Only the row-0 renderer of each column is checked, and only renderers of the
				// UnselectableEditableGridWidgetCellRenderer type receive the count.
				if (centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer)
					((UnselectableEditableGridWidgetCellRenderer) centerWidget.getGrid().getCellRenderer(0, i))
							.markRowsWithErrors(errorCount);
			}
			// With a count of 0 the flag stays false and onUpdate keeps redrawing; with a count of
			// 3 it is true and redraws are suppressed.
			centerWidget.setRearranged(errorCount > 0);
			centerWidget.scrollToVisible(0);
			centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
			centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);
		} else {
			// Switching off passes 0 to the renderers and clears the rearranged flag.
			for (int i = 0; i < columns; i++) {
				if (centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer)
					((UnselectableEditableGridWidgetCellRenderer) centerWidget.getGrid().getCellRenderer(0, i))
							.markRowsWithErrors(0);
				centerWidget.setRearranged(false);
			}
		}
	}

	@Override
	public boolean checkChangesOnTabClose() {
		// Any cell edit still in progress is ended before the transformer is asked whether the
		// data changed.
		centerWidget.stopEdition();
		return ((MasterDataChannelDivisionFormTransformer) this.transformer).isDataChanged();
	}
}

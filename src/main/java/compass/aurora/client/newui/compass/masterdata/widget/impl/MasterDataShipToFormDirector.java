/*
 * Runs the ship-to master-data screen by linking its paginated grid to a
 * MasterDataShipToFormTransformer and registering the menu, search and paging actions that act on
 * them. Before each load it clears active column filters and decides whether the search buttons
 * show as active. Grid updates reload the transformer's data and redraw the grid unless error rows
 * have been moved to the top. Error highlighting asks the transformer to put invalid rows first,
 * then tells each cell renderer how many leading rows to mark. Closing the tab ends any cell edit
 * before asking the transformer whether data changed.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataShipToFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataShipToFormCommands;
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

public class MasterDataShipToFormDirector extends WidgetDirector {
	private final PaginatedNavigationGridWidget centerWidget;

	protected MasterDataShipToFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage) {
		super(formNode, paramToTransformer);
		// The transformer is created here because the actions and listeners set up later cast it
		// to MasterDataShipToFormTransformer.
		transformer = new MasterDataShipToFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer, itemsPerPage);
		// The grid is found by the name the form published, so the form must have built its UI
		// before this director is created.
		centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataShipToForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new MasterDataShipToFormCommands.Save(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE")));

		addAction(new MasterDataShipToFormCommands.Reset(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));

		addAction(new MasterDataShipToFormCommands.ClearAllFilters(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.FILE, getAction("CLEAR_ALL_FILTERS")));

		centerWidget.addMenuButtonsSeparator();

		addAction(new MasterDataShipToFormCommands.Add(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_ADD), FontAwesome.CHECK, getAction("ADD")));

		addAction(new MasterDataShipToFormCommands.Import(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_IMPORT), FontAwesome.CHECK, getAction("IMPORT")));

		addAction(new MasterDataShipToFormCommands.Export(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_EXPORT), FontAwesome.CHECK, getAction("EXPORT")));

		addAction(new MasterDataShipToFormCommands.SearchPrefilter(this));
		((GenericForm) formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));

		addAction(new MasterDataShipToFormCommands.CancelSearch(this));
		((GenericForm) formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));

		addAction(new MasterDataShipToFormCommands.SwitchPage(this));
		centerWidget.setSwitchPageAction((SwitchPageAction) getAction("SWITCH_PAGE"));
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	protected void setupEvents() {
		centerWidget.addWidgetListener(new WidgetListener() {
			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
				// The transformer reloads the table data source with the event's parameter before
				// the grid redraws from it.
				transformer.reload("MASTERDATASHIPTOMODEL_MODEL_DS", event.getParam());
				// When error rows have been moved to the top, the grid is not refreshed, so the
				// error-first order and its row marks are kept.
				if (!centerWidget.isRearranged()) {
					centerWidget.refresh(event.getParam());
					if (((MasterDataShipToFormTransformer)transformer).areAllSelected()) {
						centerWidget.setHeaderCheckBoxValue(true);
					}
				}
			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
			}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
			}

			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {
			}
		});
	}

	@Override
	public void afterLoading() throws Exception {
		refresh();
	}

	@Override
	public boolean beforeLoading(Object param) throws Exception {
		// The header checkbox is cleared before each load and is only set again by onUpdate when
		// the transformer reports that all rows are selected.
		centerWidget.setHeaderCheckBoxValue(false);
		resetIfHasActiveTableFilters();
		if (param != null) {
			getAction("CANCEL_SEARCH").setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
			((MasterDataShipToForm) formNode).setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
			return super.beforeLoading(param);
		} else {
			getAction("CANCEL_SEARCH").setEnabled(false);
			// With no search parameters, an empty list built from the ship-to list descriptor is
			// passed on, so the base load always gets a parameter.
			return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("SHIP_TO_LIST_DS")));
		}
	}

	public void loadData(boolean background) throws Exception {
		// The transformer is handed to the grid as its paging data source before loading, and the
		// grid then jumps to page one.
		centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) transformer);
		super.loadData();
		centerWidget.switchToFirstPage(background);
	}

	@Override
	public void loadData() throws Exception {
		loadData(false);
	}

	@Override
	public void refresh() throws Exception {
		centerWidget.refresh(new EmptyFilterStub());
		try {
			// Exceptions here are ignored so that a failure to clear error marks does not stop the
			// refresh that has already run.
			toggleErrorsHighlighting(false);
		} catch (Exception ignored) {
		}
	}

	@SuppressWarnings("serial")
	public void resetIfHasActiveTableFilters() {
		// If no column has an active filter, nothing is reset and the grid keeps its current page.
		if (centerWidget.getColumnsWithActiveFilters().isEmpty()) {
			return;
		}

		Action applyEmptyFilters = new BackgroundAction("", this) {
			@Override
			protected void doIt() throws Exception {
				// Each filtered column gets an empty "=" search under OID.NEGATIVE, a number-typed
				// request with no parameters, and an unsorted sorter, which clears its filter and
				// sort in the transformer.
				for (int column : centerWidget.getColumnsWithActiveFilters()) {
					CustomSearchModel customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
					customSearchModel.setOperator("=");
					customSearchModel.setValue("");

					SearchRequest searchRequest = new SearchRequest(new HashMap<>());
					searchRequest.setDataType(SearchDataType.NUMBER);

					((MasterDataShipToFormTransformer) transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
					((MasterDataShipToFormTransformer) transformer).applySearchRequestForColumn(column, searchRequest);
					((MasterDataShipToFormTransformer) transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
				}
			}
		};

		((CustomTableHeaderRenderer) centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
		// The header filter buttons are reset before the action runs, and the grid then moves to
		// page one with the background flag set.
		applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
		centerWidget.switchToFirstPage(true);
	}

	public void scrollAndFocus(int rowToScroll) {
		centerWidget.scrollToVisible(rowToScroll);
		centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
		// Column 1 is opened for editing in the scrolled row, so the cursor lands in that row.
		centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll, 1);
	}

	public void toggleErrorsHighlighting(boolean enabled) throws Exception {
		int columns = centerWidget.getGrid().getModel().getColumnCount();
		if (enabled) {
			// The transformer moves invalid rows to the front and returns how many there are. With
			// 3 such rows, each renderer marks rows 0 to 2 and the grid is flagged as rearranged.
			int rowCount = ((MasterDataShipToFormTransformer)transformer).setErrorModelsFirst();
			centerWidget.refresh(null);
			for (int i = 0; i < columns; i++) {
				// Renderers are fetched for row 0 of each column, and only the
				// UnselectableEditableGridWidgetCellRenderer ones take a mark count.
				if (centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
					((UnselectableEditableGridWidgetCellRenderer) centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rowCount);
				}
			}
			centerWidget.setRearranged(rowCount > 0);
			centerWidget.scrollToVisible(0);
			centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
			// The view scrolls to the first error row and opens column 1 for editing.
			centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);
		} else {
			for (int i = 0; i < columns; i++) {
				if (centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
					((UnselectableEditableGridWidgetCellRenderer) centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
				}
				centerWidget.setRearranged(false);
			}
		}
	}

	@Override
	public boolean checkChangesOnTabClose() {
		// Any cell still being edited is ended first, so the change check includes it.
		centerWidget.stopEdition();
		return ((MasterDataShipToFormTransformer)transformer).isDataChanged();
	}
}

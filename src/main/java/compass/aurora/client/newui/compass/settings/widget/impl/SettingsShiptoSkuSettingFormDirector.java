/*
 * Drives a paginated grid (the form's center child) from a transformer that supplies and reloads
 * its rows, and hooks the form's commands to grid menu buttons and form search buttons. Loading
 * runs beforeLoading, which clears the header checkbox and active column filters and picks a
 * search parameter or an empty list, then loadData, which hands the transformer to the grid and
 * shows page one, then afterLoading, which refreshes. Grid update events reload the transformer
 * before redrawing. toggleErrorsHighlighting moves error rows to the top and sets the grid's
 * rearranged flag, and while that flag is set, update events reload data without redrawing.
 */
package compass.aurora.client.newui.compass.settings.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.compass.settings.data.impl.SettingsShiptoSkuSettingFormTransformer;
import compass.aurora.client.newui.compass.settings.widget.commands.impl.SettingsShiptoSkuSettingFormCommands;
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

public class SettingsShiptoSkuSettingFormDirector extends WidgetDirector {
	/**
	 * Found by name among the form's children, so the form must register a
	 * PaginatedNavigationGridWidget under CENTER_WIDGET_NAME or the cast fails; every action,
	 * event and load step here goes through it.
	 */
	private final PaginatedNavigationGridWidget centerWidget;

	/**
	 * appNode is cast to MainApplet to reach the application for the transformer, which also takes
	 * the page size given as itemsPerPage.
	 */
	protected SettingsShiptoSkuSettingFormDirector(final UiNode formNode, final Object paramToTransformer, final int itemsPerPage) {
		super(formNode, paramToTransformer);
		this.transformer = new SettingsShiptoSkuSettingFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer, itemsPerPage);
		this.centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(SettingsShiptoSkuSettingForm.CENTER_WIDGET_NAME);
	}

	/**
	 * Each command is registered with addAction before getAction looks it up by its key string, so
	 * the keys used here must match the ones the command classes register under. Grid commands
	 * become menu buttons, in this order, with one separator after clear-filters. Search and
	 * cancel-search are bound to form buttons by name instead, and SwitchPage is handed to the
	 * grid as its paging action.
	 */
	@Override
	public void setupActions() {
		// *** Save Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.Save(this, this.centerWidget));
		// *** Save Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_SAVE), FontAwesome.CHECK,
				this.getAction("SAVE")));

		// *** Reset Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.Reset(this, this.centerWidget));
		// *** Reset Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_RESET), FontAwesome.CHECK,
				this.getAction("RESET")));

		// *** ClearAllFilters Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.ClearAllFilters(this));
		// *** ClearAllFilters Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.FILE,
				this.getAction("CLEAR_ALL_FILTERS")));
		// *** Delimiter ***
		this.centerWidget.addMenuButtonsSeparator();

		// *** Add Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.Add(this));
		// *** Add Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_ADD), FontAwesome.CHECK,
				this.getAction("ADD")));
		// *** CopyMultiply Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.CopyMultiply(this));
		// *** CopyMultiply Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_COPY_MULTIPLY), FontAwesome.CHECK,
				this.getAction("COPY_MULTIPLY")));
		// *** EditMultiply Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.EditMultiply(this));
		// *** EditMultiply Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_EDIT_MULTIPLY), FontAwesome.CHECK,
				this.getAction("EDIT_MULTIPLY")));

		// *** Import Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.Import(this, this.centerWidget));
		// *** Import Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_IMPORT), FontAwesome.CHECK,
				this.getAction("IMPORT")));

		// *** Export Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.Export(this, this.centerWidget));
		// *** Export Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_EXPORT), FontAwesome.CHECK,
				this.getAction("EXPORT")));

		// *** Delete Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.Delete(this));
		// *** Delete Action button definition ***
		this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_DELETE), FontAwesome.CHECK,
				this.getAction("DELETE")));

		// *** Search Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.SearchPrefilter(this));
		// *** Search Action button definition ***
		((GenericForm) this.formNode).bindActionToButton("SEARCH_BUTTON_NAME",
				this.getAction("SEARCH_PREFILTER"));

		// *** CancelSearch Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.CancelSearch(this));
		// *** CancelSearch Action button definition ***
		((GenericForm) this.formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME",
				this.getAction("CANCEL_SEARCH"));

		// *** SwitchPage Action definition ***
		this.addAction(new SettingsShiptoSkuSettingFormCommands.SwitchPage(this));
		// *** SwitchPage Action assignment ***
		this.centerWidget.setSwitchPageAction((SwitchPageAction) this.getAction("SWITCH_PAGE"));
	}

	/**
	 * Holds nothing to release.
	 */
	@Override
	public void destroy() {
	}

	/**
	 * Does nothing here; checkChangesOnTabClose stops grid editing itself.
	 */
	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	protected void setupEvents() {
		// Only onUpdate acts; selection and double-click events are ignored.
		this.centerWidget.addWidgetListener(new WidgetListener() {

			@Override
			public void onUpdate(final WidgetEvent event) throws Exception {
				// The data source is reloaded with the event's parameter first, so the refresh
				// below draws the new rows.
				SettingsShiptoSkuSettingFormDirector.this.transformer.reload("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", event.getParam());
				// While error rows are shown first, redrawing is skipped so the error ordering and
				// marks stay on screen.
				if (!SettingsShiptoSkuSettingFormDirector.this.centerWidget.isRearranged()) {
					SettingsShiptoSkuSettingFormDirector.this.centerWidget.refresh(event.getParam());
					// The header checkbox is only ever set to true here; it is cleared at the
					// start of beforeLoading.
					if (((SettingsShiptoSkuSettingFormTransformer) SettingsShiptoSkuSettingFormDirector.this.transformer).areAllSelected()) {
						SettingsShiptoSkuSettingFormDirector.this.centerWidget.setHeaderCheckBoxValue(true);
					}
				}
			}

			@Override
			public void onSelection(final WidgetEvent event) throws Exception {
			}

			@Override
			public void onMultipleSelection(final WidgetEvent event) throws Exception {
			}

			@Override
			public void onDoubleClick(final WidgetEvent event) throws Exception {
			}
		});
	}

	@Override
	public void afterLoading() throws Exception {
		this.refresh();
	}

	@Override
	public boolean beforeLoading(final Object param) throws Exception {
		// Cleared on every load so a previous all-selected state does not carry over.
		this.centerWidget.setHeaderCheckBoxValue(false);

		// Column filters are dropped before loading so the new data is not narrowed by filters
		// from the last view.
		this.resetIfHasActiveTableFilters();

		boolean contains;
		// With a parameter, cancel-search and the search buttons are enabled only when it holds
		// search values. With null, an empty list built from the table descriptor is loaded
		// instead and only cancel-search is disabled.
		if (param != null) {
			contains = SelectListDialogForm.isSearchParametersNotEmpty(param);

			this.getAction("CANCEL_SEARCH").setEnabled(contains);
			((SettingsShiptoSkuSettingForm) this.formNode).setSearchButtonsActive(contains);
			return super.beforeLoading(param);
		} else {
			this.getAction("CANCEL_SEARCH").setEnabled(false);
			return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("SHIPTOSKUSETTING_LIST_DS")));
		}
	}

	/**
	 * The transformer must also implement PaginatedWidgetBusinessDataInfo; it is set on the grid
	 * before the data loads so the first-page switch afterwards reads from it. The background flag
	 * only reaches the page switch.
	 */
	public void loadData(final boolean background) throws Exception {
		this.centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) this.transformer);
		super.loadData();
		this.centerWidget.switchToFirstPage(background);
	}

	@Override
	public void loadData() throws Exception {
		this.loadData(false);
	}

	@Override
	public void refresh() throws Exception {
		// The grid is redrawn with no filter and error marks are cleared; an exception while
		// clearing is swallowed so it cannot abort the refresh.
		this.centerWidget.refresh(new EmptyFilterStub());
		try {
			this.toggleErrorsHighlighting(false);
		} catch (final Exception e) {
			// do nothing
		}
	}

	/**
	 * Does nothing when no column has an active filter. Otherwise each such column gets an "="
	 * search on an empty value, an empty NUMBER search request and an unsorted sorter. The header
	 * filter buttons are reset and the view returns to page one.
	 */
	public void resetIfHasActiveTableFilters() {
		if (this.centerWidget.getColumnsWithActiveFilters().isEmpty()) {
			return;
		}

		final Action applyEmptyFilters = new BackgroundAction("", this) {

			@Override
			protected void doIt() throws Exception {
				for (final int column : SettingsShiptoSkuSettingFormDirector.this.centerWidget.getColumnsWithActiveFilters()) {
					// The model's id comes from OID.NEGATIVE, and the same operator and empty
					// value are used for every column.
					final CustomSearchModel customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
					customSearchModel.setOperator("=");
					customSearchModel.setValue("");

					final SearchRequest searchRequest = new SearchRequest(new HashMap<>());
					searchRequest.setDataType(SearchDataType.NUMBER);

					((SettingsShiptoSkuSettingFormTransformer) SettingsShiptoSkuSettingFormDirector.this.transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
					((SettingsShiptoSkuSettingFormTransformer) SettingsShiptoSkuSettingFormDirector.this.transformer).applySearchRequestForColumn(column, searchRequest);
					((SettingsShiptoSkuSettingFormTransformer) SettingsShiptoSkuSettingFormDirector.this.transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
				}
			}
		};

		((CustomTableHeaderRenderer) this.centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();

		// Run directly with a made-up event (id 0, no command) instead of from a button, so the
		// filters are replaced before the page switch below.
		applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
		this.centerWidget.switchToFirstPage(true);
	}

	/**
	 * Scrolls the row into view, focuses the table and opens column 1 of that row for editing, the
	 * same cell toggleErrorsHighlighting opens for row 0.
	 */
	public void scrollAndFocus(final int rowToScroll) {
		this.centerWidget.scrollToVisible(rowToScroll);
		this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
		this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll, 1);
	}

	/**
	 * When enabled, the transformer moves error rows to the top and returns their count, the grid
	 * is redrawn, and each column whose row-0 renderer is an
	 * UnselectableEditableGridWidgetCellRenderer marks that many leading rows. For example, 3
	 * errors mark rows 0 to 2 and set rearranged, so later update events stop redrawing; 0 errors
	 * leaves rearranged false. Focus then moves to row 0, column 1. When disabled, the marks are
	 * set to 0 rows and rearranged is cleared.
	 */
	public void toggleErrorsHighlighting(final boolean enabled) throws Exception {
		final int columns = this.centerWidget.getGrid().getModel().getColumnCount();
		if (enabled) {
			final int rowCount = ((SettingsShiptoSkuSettingFormTransformer) this.transformer).setErrorModelsFirst();
			this.centerWidget.refresh(null);
			for (int i = 0; i < columns; i++) {
				// Only the renderer at row 0 is checked, and it stands for the whole column.
				if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
					((UnselectableEditableGridWidgetCellRenderer) this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rowCount);
				}
			}
			this.centerWidget.setRearranged(rowCount > 0);
			this.centerWidget.scrollToVisible(0);
			this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
			this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);
		} else {
			for (int i = 0; i < columns; i++) {
				if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
					((UnselectableEditableGridWidgetCellRenderer) this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
				}
				this.centerWidget.setRearranged(false);
			}
		}
	}

	/**
	 * Grid editing is stopped first so an open cell edit has ended before the transformer is asked
	 * whether data changed; the result is that answer.
	 */
	@Override
	public boolean checkChangesOnTabClose() {
		this.centerWidget.stopEdition();
		return ((SettingsShiptoSkuSettingFormTransformer) this.transformer).isDataChanged();
	}
}

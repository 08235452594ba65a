/*
 * Runs the truck type master data form around one paginated grid. The grid is taken from the form
 * node's children, and a transformer created here supplies its rows. setupActions registers the
 * commands and binds them to the grid menu and form buttons, and setupEvents reloads the
 * transformer's datasource whenever the grid reports an update. Loading goes through beforeLoading
 * (clear the header checkbox and column filters, pick the search parameter), then loadData (attach
 * the transformer, go to page one), then afterLoading (refresh and clear error marks).
 * toggleErrorsHighlighting sets the grid's rearranged flag, which stops the update listener from
 * redrawing the grid.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataTruckTypeFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataTruckTypeFormCommands;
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
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.SortOrder;

import jiconfont.icons.FontAwesome;

public class MasterDataTruckTypeFormDirector extends WidgetDirector {

  /**
   * Target of every action, listener and highlight below. It is found by
   * MasterDataTruckTypeForm.CENTER_WIDGET_NAME and cast, so the form must hold a
   * PaginatedNavigationGridWidget under that name.
   */
  private PaginatedNavigationGridWidget centerWidget;

  protected MasterDataTruckTypeFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage) {
    super(formNode, paramToTransformer);
    // Fills the inherited transformer field; the cast requires appNode to be a MainApplet.
    transformer = new MasterDataTruckTypeFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer, itemsPerPage);
    centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataTruckTypeForm.CENTER_WIDGET_NAME);
  }

  @Override
  public void setupActions() {
    // getAction looks a command up by the name it registers, so each addAction must run before its
    // getAction. Menu buttons appear in the order they are added.
    addAction(new MasterDataTruckTypeFormCommands.Save(this, centerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_SAVE), FontAwesome.CHECK, this.getAction("SAVE")));
    addAction(new MasterDataTruckTypeFormCommands.Reset(this, centerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_RESET), FontAwesome.CHECK, this.getAction("RESET")));
    addAction(new MasterDataTruckTypeFormCommands.ClearAllFilters(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.CHECK, this.getAction("CLEAR_ALL_FILTERS")));
    // Splits the save, reset and clear-filter buttons from the add, import, export and delete
    // group.
    centerWidget.addMenuButtonsSeparator();
    addAction(new MasterDataTruckTypeFormCommands.Add(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_ADD), FontAwesome.CHECK, this.getAction("ADD")));
    addAction(new MasterDataTruckTypeFormCommands.Import(this, centerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_IMPORT), FontAwesome.CHECK, this.getAction("IMPORT")));
    addAction(new MasterDataTruckTypeFormCommands.Export(this, centerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_EXPORT), FontAwesome.CHECK, this.getAction("EXPORT")));
    addAction(new MasterDataTruckTypeFormCommands.Delete(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_DELETE), FontAwesome.CHECK, this.getAction("DELETE")));
    // Search and cancel-search go to form buttons instead of the grid menu; their enabled state is
    // set in beforeLoading.
    addAction(new MasterDataTruckTypeFormCommands.SearchPrefilter(this));
    ((GenericForm) formNode).bindActionToButton("SEARCH_BUTTON_NAME", this.getAction("SEARCH_PREFILTER"));
    addAction(new MasterDataTruckTypeFormCommands.CancelSearch(this));
    ((GenericForm) formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", this.getAction("CANCEL_SEARCH"));

    addAction(new MasterDataTruckTypeFormCommands.SwitchPage(this));
    // Page changes on the grid are routed through this registered SWITCH_PAGE command.
    centerWidget.setSwitchPageAction((SwitchPageAction) this.getAction("SWITCH_PAGE"));
  }

  @Override
  public void destroy() {}

  @Override
  public void stopWidgetsEdition() {
  }

  @Override
  protected void setupEvents() {
    centerWidget.addWidgetListener(new WidgetListener() {

      @Override
      public void onUpdate(WidgetEvent e) throws Exception {
        // Reloads the datasource with the event's parameter first, so the refresh below reads
        // fresh rows.
        transformer.reload("MASTERDATATRUCKTYPEMODEL_MODEL_DS", e.getParam());
        // While rows are rearranged for error highlighting, the refresh is skipped so the
        // reordered rows stay on screen.
        if(!centerWidget.isRearranged()) {
          centerWidget.refresh(e.getParam());
          // The header checkbox is only set to true here; beforeLoading is what clears it.
          if(((MasterDataTruckTypeFormTransformer) transformer).areAllSelected()) {
            centerWidget.setHeaderCheckBoxValue(true);
          }
        }
      }

      @Override
      public void onSelection(WidgetEvent e) throws Exception {
      }

      @Override
      public void onMultipleSelection(WidgetEvent e) throws Exception {
      }

      @Override
      public void onDoubleClick(WidgetEvent e) throws Exception {
      }
    });
  }

  @Override
  public void afterLoading() throws Exception {
    refresh();
  }

  @Override
  public boolean beforeLoading(Object param) throws Exception {
    centerWidget.setHeaderCheckBoxValue(false);
    resetIfHasActiveTableFilters();
    if(param != null) {
      // Cancel-search is enabled only when the parameter actually carries search values.
      this.getAction("CANCEL_SEARCH").setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
      ((MasterDataTruckTypeForm) formNode).setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
      return super.beforeLoading(param);
    } else {
      this.getAction("CANCEL_SEARCH").setEnabled(false);
      // A null parameter is replaced by an empty list built from the TRUCK_TYPE_LIST_DS
      // descriptor, so the superclass never receives null.
      return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("TRUCK_TYPE_LIST_DS")));
    }
  }

  public void loadData(boolean background) throws Exception {
    // The grid must hold the transformer as its data info before super.loadData fills it and
    // switchToFirstPage pages through it.
    centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) transformer);
    super.loadData();
    centerWidget.switchToFirstPage(background);
  }

  @Override
  public void loadData() throws Exception {
    // A plain load switches pages in the foreground (background false).
    loadData(false);
  }

  @Override
  public void refresh() throws Exception {
    // Any exception from clearing error marks is swallowed, so a refresh never fails on that step.
    centerWidget.refresh(new EmptyFilterStub());
    try {
      toggleErrorsHighlighting(false);
    } catch(Exception e) {
    }
  }

  public void resetIfHasActiveTableFilters() {
    // With no filtered columns there is nothing to reset, and the page is not switched.
    if(centerWidget.getColumnsWithActiveFilters().isEmpty())
      return;
    // For each filtered column, the action applies an empty "=" custom search, a NUMBER search
    // request with an empty map and an UNSORTED sorter. The header filter buttons are reset, the
    // action is fired, and the grid returns to page one with background set to true.
    Action applyEmptyFilters = new BackgroundAction("", this) {
      @Override
      protected void doIt() throws Exception {
        // Clear the filter, search and sort state of every filtered column
        Iterator<Integer> columns = centerWidget.getColumnsWithActiveFilters().iterator();
        while (columns.hasNext()) {
          Integer col = columns.next();
          int column = col.intValue();
          CustomSearchModel customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
          customSearchModel.setOperator("=");
          customSearchModel.setValue("");
          SearchRequest searchRequest = new SearchRequest(new HashMap<>());
          searchRequest.setDataType(SearchDataType.NUMBER);
          ((MasterDataTruckTypeFormTransformer) transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
          ((MasterDataTruckTypeFormTransformer) transformer).applySearchRequestForColumn(column, searchRequest);
          ((MasterDataTruckTypeFormTransformer) transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
        }
      }
    };
    ((CustomTableHeaderRenderer) centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
    applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
    centerWidget.switchToFirstPage(true);
  }

  /**
   * Scrolls the row into view, focuses the table and opens column 1 of that row for editing.
   */
  public void scrollAndFocus(int rowToScroll) {
    centerWidget.scrollToVisible(rowToScroll);
    centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
    centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll, 1);
  }

  public void toggleErrorsHighlighting(boolean isError) throws Exception {
    int columns = centerWidget.getGrid().getModel().getColumnCount();
    if(isError) {
      // The count returned here sets how many rows the renderers mark. For example, 3 marks three
      // rows and sets rearranged; 0 marks none and clears the flag.
      int rowCount = ((MasterDataTruckTypeFormTransformer) transformer).setErrorModelsFirst();
      centerWidget.refresh(null);
      for(int i = 0; i < columns; i++) {
        // Only the renderer of row 0 is checked per column, on the basis that each column uses one
        // renderer for all rows.
        if(centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
          ((UnselectableEditableGridWidgetCellRenderer) centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rowCount);
        }
      }
      centerWidget.setRearranged(rowCount > 0);

      // Moves focus to row 0 and opens its column 1 for editing, the same steps scrollAndFocus
      // takes for any row.
      centerWidget.scrollToVisible(0);
      centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
      centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);

    } else {
      // Clearing passes a count of 0 to every marking renderer.
      for(int i = 0; i < columns; i++) {
        if(centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
          ((UnselectableEditableGridWidgetCellRenderer) centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
        }
        // Clears the rearranged flag so the update listener redraws the grid again.
        centerWidget.setRearranged(false);
      }
    }
  }

  @Override
  public boolean checkChangesOnTabClose() {
    // Ends any open cell edit first, so that edit is counted before isDataChanged is read.
    centerWidget.stopEdition();
    return ((MasterDataTruckTypeFormTransformer) transformer).isDataChanged();
  }
}

/*
 * Drives the settings history grid: it owns a SettingsHistorySettingFormTransformer that supplies
 * and tracks the grid's data, registers the menu, search and paging actions, and reacts to grid
 * updates. Before each load, beforeLoading clears the header checkbox and any column filters and
 * sets the search buttons' state from the search parameters. loadData then hands the transformer
 * to the grid as its pagination source and jumps to page one, and afterLoading refreshes the grid.
 * toggleErrorsHighlighting moves rows with errors to the top and sets the grid's rearranged flag;
 * while it is set, the update listener reloads the transformer but leaves the grid view as is.
 */
package compass.aurora.client.newui.compass.settings.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.compass.settings.data.impl.SettingsHistorySettingFormTransformer;
import compass.aurora.client.newui.compass.settings.widget.commands.impl.SettingsHistorySettingFormCommands;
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

/**
 * Director for settings history report
 *
 */
public class SettingsHistorySettingFormDirector extends WidgetDirector {
  
  /**
   * Found by name in the form's children; null if the form's CENTER_WIDGET_NAME does not match any
   * child.
   */
  private PaginatedNavigationGridWidget centerWidget;
  
  /*
   * CONSTRUCTORS
   */
  protected SettingsHistorySettingFormDirector(UiNode formWithControlsNode, Object paramToTransformer,  int itemsPerPage) {
    super(formWithControlsNode, paramToTransformer);
    // appNode is cast to MainApplet to reach the application the transformer needs; the page size
    // is passed through unchanged.
    transformer = new SettingsHistorySettingFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer, itemsPerPage);
    
    // Getting access to other nodes of form with controls
    centerWidget = (PaginatedNavigationGridWidget)formWithControlsNode.getChildrens().get(SettingsHistorySettingForm.CENTER_WIDGET_NAME);
  }

  /*
   * Methods
   */
  @Override
  public void setupActions() {
    
    // Each action is added and then fetched back by its key to build the grid's menu button, so
    // the keys here must match the names the command classes register.
    addAction(new SettingsHistorySettingFormCommands.Save(this, centerWidget));
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_SAVE), FontAwesome.FLOPPY_O, getAction("SAVE")));
    addAction(new SettingsHistorySettingFormCommands.Reset(this, centerWidget));
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_RESET), FontAwesome.UNDO, getAction("RESET")));
    addAction(new SettingsHistorySettingFormCommands.ClearAllFilters(this));
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.CHECK_SQUARE, getAction("CLEAR_ALL_FILTERS")));
    // The separator splits the menu into Save, Reset and Clear filters, then Edit multiply and
    // Export.
    centerWidget.addMenuButtonsSeparator();
    addAction(new SettingsHistorySettingFormCommands.EditMultiply(this));
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_EDITMULTIPLY), FontAwesome.PENCIL, getAction("EDIT_MULTIPLY")));
    addAction(new SettingsHistorySettingFormCommands.Export(this, centerWidget));
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_EXPORT), FontAwesome.SIGN_OUT, getAction("EXPORT")));
    
    // Search and cancel-search are bound to the form's own search buttons by name, not to grid
    // menu buttons.
    addAction(new SettingsHistorySettingFormCommands.SearchPrefilter(this));
    ((GenericForm)formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));
    addAction(new SettingsHistorySettingFormCommands.CancelSearch(this));
    ((GenericForm)formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));
    
    addAction(new SettingsHistorySettingFormCommands.SwitchPage(this));
    // The paging action is given to the grid directly, so it must be of type SwitchPageAction or
    // the cast throws ClassCastException.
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
      public void onUpdate(WidgetEvent ev) throws Exception {
        // The transformer's data source is reloaded on every update, even when the grid view
        // itself is not refreshed below.
        transformer.reload("SETTINGSHISTORYSETTINGMODEL_MODEL_DS", ev.getParam());
        
        //Filter the rows in table
        if(!centerWidget.isRearranged()) {
          // Skipped while toggleErrorsHighlighting has rows with errors placed first, so the
          // rearranged order stays on screen.
          centerWidget.refresh(ev.getParam());
          if (((SettingsHistorySettingFormTransformer)transformer).areAllSelected()) {
            // Only ever ticks the header checkbox here; unticking happens in beforeLoading.
            centerWidget.setHeaderCheckBoxValue(true);
          }  
        }
      }

      @Override
      public void onSelection(WidgetEvent ev) throws Exception {
      }

      @Override
      public void onMultipleSelection(WidgetEvent ev) throws Exception {
      }

      @Override
      public void onDoubleClick(WidgetEvent ev) throws Exception {
        
      }
    });
  }
  
  @Override
  public void afterLoading() throws Exception {
    refresh();
  }
  
  @Override
  public boolean beforeLoading(Object param) throws Exception {
    // Each load starts with the "select all" header checkbox cleared and all column filters
    // dropped.
    centerWidget.setHeaderCheckBoxValue(false);//Reset All header checkBox 
    resetIfHasActiveTableFilters();
    if(param != null){
      // Cancel-search is enabled, and the search buttons shown active, only when the search
      // parameters are not empty.
      this.getAction("CANCEL_SEARCH").setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
      ((SettingsHistorySettingForm)formNode).setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
      return super.beforeLoading(param);
    } else {
      this.getAction("CANCEL_SEARCH").setEnabled(false);
      // With no parameter, an empty list built from the history settings descriptor is loaded
      // instead; cancel-search is disabled, and the search buttons' palette is left as it was.
      return super.beforeLoading(SelectListDialogForm.getEmptyList( 
          SelectListModelDescriptorFactory.createTableDescriptor("HISTORYSETTINGS_LIST_DS"))
      );
    }
    
  }
  
  public void loadData(boolean noNeedUpdatePaginationPanelModel) throws Exception {
    // The transformer doubles as the grid's pagination data source, so it must implement
    // PaginatedWidgetBusinessDataInfo.
    centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo)transformer);
    super.loadData();
    // The flag is passed on to switchToFirstPage; the no-argument overload passes false.
    centerWidget.switchToFirstPage(noNeedUpdatePaginationPanelModel);
  }
  
  @Override
  public void loadData() throws Exception {
    loadData(false);
  }
  
  @Override
  public void refresh() throws Exception {
    // An EmptyFilterStub shows the grid without a filter, and error highlighting is cleared
    // afterwards.
    centerWidget.refresh(new EmptyFilterStub());
    try {
      // Any exception from clearing the highlighting is swallowed, so refresh still completes.
      this.toggleErrorsHighlighting(false);
    } catch (Exception e) {
      
    }
  }
  
  public void resetIfHasActiveTableFilters() {
    // Nothing to reset when no column has an active filter.
    if (centerWidget.getColumnsWithActiveFilters().isEmpty()) {
      return;
    }
    
    // For each filtered column, the transformer gets an empty "=" search on the NEGATIVE OID
    // value, an empty NUMBER search request, and an UNSORTED sorter.
    Action applyEmptyFilters = new BackgroundAction("", this) {
      @Override
      protected void doIt() throws Exception {
        CustomSearchModel customSearchModel;
        for(int column : centerWidget.getColumnsWithActiveFilters()) {
          customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
          customSearchModel.setOperator("=");
          customSearchModel.setValue("");
          SearchRequest searchRequest = new SearchRequest(new HashMap<>());
          searchRequest.setDataType(SearchDataType.NUMBER);
          ((SettingsHistorySettingFormTransformer)transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
          ((SettingsHistorySettingFormTransformer)transformer).applySearchRequestForColumn(column, searchRequest);
          ((SettingsHistorySettingFormTransformer)transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
        }//for
      }
      
    };
    
    ((CustomTableHeaderRenderer)centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
    // The header renderer's filter buttons are reset first, then the action is run directly
    // through actionPerformed with a synthetic event, not from a user click.
    applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
    // The grid returns to page one and passes true to switchToFirstPage.
    centerWidget.switchToFirstPage(true);
    
  }
  
  public void toggleErrorsHighlighting(boolean needUpdate) throws Exception {
    int columns = centerWidget.getGrid().getModel().getColumnCount();
    if (needUpdate) {
      // The transformer moves rows with errors to the top and returns their count; for example, 3
      // is passed to every matching renderer, and setRearranged(true) follows.
      int rowCount = ((SettingsHistorySettingFormTransformer)transformer).setErrorModelsFirst();
      centerWidget.refresh(null);
      for (int i = 0; i < columns; i++) {
        if (centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
          ((UnselectableEditableGridWidgetCellRenderer)centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rowCount);
        }
      }
      // With a count of 0 the flag is false, so later updates refresh the grid normally again.
      centerWidget.setRearranged(rowCount > 0);
        
      // The view scrolls to row 0 and starts editing cell (0,1) so the first rearranged row gets
      // the focus.
      centerWidget.scrollToVisible(0);
      centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
      centerWidget.getGrid().getTableHeader().getTable().editCellAt(0,1);
    } else {
      // Passing 0 to the renderers clears every error mark.
      for (int i = 0; i < columns; i++) {
        if (centerWidget.getGrid().getCellRenderer(0, i)instanceof UnselectableEditableGridWidgetCellRenderer) {
          ((UnselectableEditableGridWidgetCellRenderer)centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
        }
        // Sits inside the loop, so it runs once per column, and not at all when the model has no
        // columns.
        centerWidget.setRearranged(false);
      }
    }
  }

  @Override
  public boolean checkChangesOnTabClose() {
    //check changes
    centerWidget.stopEdition();
    // Any cell edit is stopped first, then the transformer reports whether data has changed; true
    // means there are unsaved changes.
    return ((SettingsHistorySettingFormTransformer)transformer).isDataChanged();
  }
}

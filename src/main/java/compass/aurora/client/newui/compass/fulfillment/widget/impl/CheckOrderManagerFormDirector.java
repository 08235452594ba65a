/*
 * Controls the check-order form. It finds the form's four widgets by their static names and
 * attaches actions from CheckOrderManagerFormCommands to menu buttons, form buttons and the
 * check-result descriptor. It routes all data through one CheckOrderManagerFormTransformer, which
 * also serves as the paginated grid's data source. beforeLoading settles the parameter, showing a
 * prefilter dialog when there is none. loadData passes the selected orders to the transformer,
 * loads, and returns the grid to page one. afterLoading refreshes every widget and renames the
 * tab. doOrderCheck runs a check through the same transformer and then follows the afterLoading
 * path.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.OrderCheckWidget;
import compass.aurora.client.newui.compass.fulfillment.OrderStatusWidget;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CheckOrderManagerFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.data.model.CompassInquiryModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderCheckResultModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.widget.commands.impl.CheckOrderManagerFormCommands;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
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

public class CheckOrderManagerFormDirector extends WidgetDirector
{

  private OrderStatusWidget orderStatusWidget;
  private OrderCheckWidget orderCheckWidget;
  private GridObjectWidget orderCheckResultWidget;
  private PaginatedNavigationGridWidget centerWidget;

  /**
   * Holds the value paramToTransformer had at the end of the last successful loadData.
   * beforeLoading restores it when a reload arrives without a parameter.
   */
  private Object currentShipToChannelParam = null;

  protected CheckOrderManagerFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage)
  {
    super(formNode, paramToTransformer);
    // The transformer starts with a null parameter. paramToTransformer reaches it later through
    // beforeLoading, and the page size comes from the form.
    transformer = new CheckOrderManagerFormTransformer(((MainApplet) appNode).getApplication(), null, itemsPerPage);

    // These lookups depend on CheckOrderManagerForm.createUi having already set the static widget
    // names.
    orderStatusWidget = (OrderStatusWidget) formNode.getChildrens().get(CheckOrderManagerForm.ORDER_STATUS_WIDGET_NAME);
    orderCheckWidget = (OrderCheckWidget) formNode.getChildrens().get(CheckOrderManagerForm.ORDER_CHECK_WIDGET_NAME);
    orderCheckResultWidget = (GridObjectWidget) formNode.getChildrens().get(CheckOrderManagerForm.ORDER_CHECK_RESULT_WIDGET_NAME);
    centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(CheckOrderManagerForm.CENTER_WIDGET_NAME);
  }

  @Override
  public void setupActions()
  {
    // getAction finds actions by string key, so each addAction has to come before the getAction
    // call that uses its key.
    addAction(new CheckOrderManagerFormCommands.OrderStatusWidgetRefresh(this));
    addAction(new CheckOrderManagerFormCommands.OrderCheckingWidgetRefresh(this));
    addAction(new CheckOrderManagerFormCommands.StartOrderCheck(this));

    orderStatusWidget.addMenuButton(UiUtils.createWidgetMenuButton(
        Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_WIDGET_REFRESH),
        FontAwesome.REFRESH,
        getAction("ORDER_STATUS_WIDGET_REFRESH")));
    orderCheckWidget.addMenuButton(UiUtils.createWidgetMenuButton(
        Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET_REFRESH),
        FontAwesome.REFRESH,
        getAction("ORDER_CHECKING_WIDGET_REFRESH")));

    ((CheckOrderManagerForm) formNode).bindActionToButton(CheckOrderManagerForm.START_CHECK_BUTTON_NAME, getAction("START_ORDER_CHECK"));

    addAction(new CheckOrderManagerFormCommands.ClearCheck(this));
    orderCheckResultWidget.addMenuButton(UiUtils.createWidgetMenuButton(
        Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_CLEAR_CHECK),
        FontAwesome.REFRESH,
        getAction("CLEAR_CHECK")));

    addAction(new CheckOrderManagerFormCommands.ClearAllFilters(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
        Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_CLEAR_FILTER),
        FontAwesome.CHECK,
        getAction("CLEAR_ALL_FILTERS")));

    addAction(new CheckOrderManagerFormCommands.Export(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
        Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_EXPORT),
        FontAwesome.REFRESH,
        getAction("EXPORT")));

    addAction(new CheckOrderManagerFormCommands.SwitchPage(this));
    // The grid's page navigation goes through this action.
    centerWidget.setSwitchPageAction((SwitchPageAction) getAction("SWITCH_PAGE"));

    addAction(new CheckOrderManagerFormCommands.SearchPrefilter(this));
    ((GenericForm) formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));

    // The result grid's descriptor must be an OrderCheckResultModelDescriptor, or this cast throws
    // ClassCastException. It receives four per-row actions: open inquiry, open order, view errors
    // and export errors.
    OrderCheckResultModelDescriptor orderCheckResultModelDescriptor =
        (OrderCheckResultModelDescriptor) orderCheckResultWidget.getDescriptor();

    addAction(new CheckOrderManagerFormCommands.OpenInquiryForm(this));
    orderCheckResultModelDescriptor.setOpenInquiryFormAction((BaseAction) getAction("OPEN_INQUIRY_FORM"));

    addAction(new CheckOrderManagerFormCommands.OpenOrderForm(this));
    orderCheckResultModelDescriptor.setOpenOrderFormAction((BaseAction) getAction("OPEN_ORDER_FORM"));

    addAction(new CheckOrderManagerFormCommands.ViewErrors(this));
    orderCheckResultModelDescriptor.setViewErrorsAction((BaseAction) getAction("VIEW_ERRORS"));

    addAction(new CheckOrderManagerFormCommands.ExportErrors(this));
    orderCheckResultModelDescriptor.setExportErrorsAction((BaseAction) getAction("EXPORT_ERRORS"));
  }

  @Override
  public void destroy()
  {

  }

  @Override
  public void stopWidgetsEdition()
  {

  }

  @Override
  protected void setupEvents()
  {

  }

  @Override
  public boolean beforeLoading(Object param) throws Exception
  {
    // A reload with no parameter, after an earlier one has been set, reuses the value from the
    // last successful load.
    if (param == null && paramToTransformer != null)
    {
      paramToTransformer = currentShipToChannelParam;
      return true;
    }

    // An explicit parameter always replaces the current one and the load goes ahead without a
    // dialog.
    if (param != null)
    {
      paramToTransformer = param;
      return true;
    }

    // This point is reached only when both the argument and the current parameter are null. Old
    // column filters are cleared before the user picks a new prefilter.
    resetIfHasActiveTableFilters();

    // no parameter yet: ask the user for the prefilter
    CheckOrderManagerFormTransformer transformer = (CheckOrderManagerFormTransformer) this.transformer;
    SelectListData selectListData = new SelectListData(SelectListModelDescriptorFactory.createTableDescriptor("CHECK_ORDER_MANAGER_MODEL_LIST_DS", transformer.getAllChannels()),
            transformer.getFieldsHistoryLists());
    SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), formNode, selectListData, formNode.getNodeName());
    dialog.createUi();
    dialog.initialize();
    // A null result lets the load continue with the parameter still null. Boolean false cancels
    // the load. Any other result goes to the base beforeLoading.
    Object result = dialog.showModal();

    if (result != null)
    {
      if (result instanceof Boolean && !(Boolean) result)
        return false;

      return super.beforeLoading(result);
    }

    return true;
  }

  private void setupSelectedOrders() {
    ((CheckOrderManagerFormTransformer) transformer).setSelectedOrders((CompassInquiryModelList) orderCheckWidget.getSelectedOrders());
  }

  @Override
  public void loadData() throws Exception
  {
    // The check widget's current selection is copied into the transformer before every load.
    setupSelectedOrders();
    loadData(false);
  }

  public void loadData(boolean background)  throws Exception
  {
    // The transformer is attached as the grid's paging source before loading, so switchToFirstPage
    // afterwards reads from freshly loaded data.
    centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) transformer);
    super.loadData();
    centerWidget.switchToFirstPage(background);
    // The parameter is recorded only if loading and the page switch finished without throwing.
    currentShipToChannelParam = paramToTransformer;
  }

  public void doOrderCheck() throws Exception
  {
    // Re-reads the selection, so the check covers what is selected now. The grid then goes back to
    // page one, and afterLoading refreshes all widgets and updates the tab title.
    setupSelectedOrders();
    CheckOrderManagerFormTransformer transformer = (CheckOrderManagerFormTransformer) this.transformer;
    transformer.doOrderCheck();
    centerWidget.switchToFirstPage(false);
    afterLoading();
  }

  @Override
  public void afterLoading() throws Exception
  {
    refresh();
    GenericForm form = (GenericForm) formNode;
    ((MainApplet) appNode).getTabsPanel().renameTab(form.getTabName(), form.getFormNameForTab());
  }

  public String getFormNamePostfix()
  {
    CheckOrderManagerFormTransformer transformer = (CheckOrderManagerFormTransformer) this.transformer;
    // If the transformer turns the parameter into "X", the postfix is " X". A null or empty string
    // gives no postfix.
    String shipToChannelStr = transformer.getShipToChannelStr(paramToTransformer);
    if (shipToChannelStr == null || shipToChannelStr.isEmpty())
    {
      return "";
    } else
    {
      return " " + shipToChannelStr;
    }
  }

  @Override
  public void refresh() throws Exception
  {
    // Every widget is refreshed with an empty filter stub.
    orderStatusWidget.refresh(new EmptyFilterStub());
    orderCheckWidget.refresh(new EmptyFilterStub());
    orderCheckResultWidget.refresh(new EmptyFilterStub());
    centerWidget.refresh(new EmptyFilterStub());

    // VIEW_ERRORS and EXPORT_ERRORS are enabled only when the transformer's error list is non-null
    // and has at least one entry.
    boolean checkHasErrors = ((CheckOrderManagerFormTransformer) transformer).getErrorsList() != null &&
        ((CheckOrderManagerFormTransformer) transformer).getErrorsList().size() > 0;
    getAction("VIEW_ERRORS").setEnabled(checkHasErrors);
    getAction("EXPORT_ERRORS").setEnabled(checkHasErrors);

    // Runs after the error-based enablement above.
    checkActionRights();
  }

  public void resetIfHasActiveTableFilters()
  {
    // With no active column filters, nothing is reset and the page is not switched.
    if (centerWidget.getColumnsWithActiveFilters().isEmpty())
    {
      return;
    }

    // For each filtered column, the action applies an "=" search with an empty value, a NUMBER
    // search request with an empty map, and an UNSORTED sorter.
    Action applyEmptyFilters = new BackgroundAction("", this)
    {
      @Override
      protected void doIt() throws Exception
      {
        for (int column : centerWidget.getColumnsWithActiveFilters())
        {
          CustomSearchModel customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
          customSearchModel.setOperator("=");
          customSearchModel.setValue("");

          SearchRequest searchRequest = new SearchRequest(new HashMap<>());
          searchRequest.setDataType(SearchDataType.NUMBER);

          ((CheckOrderManagerFormTransformer) CheckOrderManagerFormDirector.this.transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
          ((CheckOrderManagerFormTransformer) CheckOrderManagerFormDirector.this.transformer).applySearchRequestForColumn(column, searchRequest);
          ((CheckOrderManagerFormTransformer) CheckOrderManagerFormDirector.this.transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
        }
      }
    };

    ((CustomTableHeaderRenderer) centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
    // The header filter buttons are reset first. The action is then run directly with a synthetic
    // event, and the grid reloads page one with background set to true.
    applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
    centerWidget.switchToFirstPage(true);
  }

}

/*
 * Runs the form where a user picks a distributor to bind a test account to. The constructor finds
 * the distributor grid and the distributor type tree among the form's children and creates the
 * transformer that holds both the bound distributor and the currently selected one. Choosing a
 * tree node reloads the grid for that node. Choosing a grid row stores that row in the
 * transformer. Loading and refreshing reload the grid and then reselect the bound distributor, or
 * clear the selection when there is none.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.DistributorSelectionToWireTestAccountTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.DistributorSelectionToWireTestAccountFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.newui.widget.impl.SingleUnnecessarySelectingToWireGridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorSelectionToWireTestAccountFormDirector extends WidgetDirector {

  private SingleUnnecessarySelectingToWireGridWidget distributorsGrid;
  private TreeWidget distributorTypesTree;

  public DistributorSelectionToWireTestAccountFormDirector(UiNode formNode,
      Object paramToTransformer) {
    super(formNode, paramToTransformer);

    // The casts throw ClassCastException if the form registered a different widget type under
    // these names.
    distributorsGrid =
        (SingleUnnecessarySelectingToWireGridWidget) formNode.getChildrens()
            .get(DistributorSelectionToWireTestAccountForm.DISTRIBUTORS_GRID_NAME);

    distributorTypesTree =
        (TreeWidget) formNode.getChildrens().get(DistributorSelectionToWireTestAccountForm.DISTRIBUTOR_TYPES_TREE_NAME);

    // appNode must be a MainApplet at this point, or the cast fails; the transformer gets the
    // application from it.
    transformer = new DistributorSelectionToWireTestAccountTransformer(
        ((MainApplet) appNode).getApplication());
  }

  /**
   * Each command is registered with addAction before getAction looks it up by key, so each pair
   * must stay in this order and the key must match the command's name.
   */
  @Override
  public void setupActions() {
    // Создаем и вешаем команду и событие на кнопку Ок
    addAction(new DistributorSelectionToWireTestAccountFormCommands.WireToDistributor(this));
    ((DistributorSelectionToWireTestAccountForm) formNode).bindActionToButton(
        DistributorSelectionToWireTestAccountForm.OK_BUTTON_NAME, getAction("WIRETODISTRIBUTOR"));
    
    // Создаем и вешаем команду и событие на кнопку Отмена
    addAction(new DistributorSelectionToWireTestAccountFormCommands.Cancel(this));
    ((DistributorSelectionToWireTestAccountForm) formNode).bindActionToButton(
        DistributorSelectionToWireTestAccountForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

    // Adds a small trash-icon button to the grid's header menu that runs the clear-selection
    // command.
    addAction(new DistributorSelectionToWireTestAccountFormCommands.ClearSelection(this));
    distributorsGrid.addMenuButton(UiUtils
        .createWidgetMenuButton("Сбросить выделение", UiUtils
                .createDefaultIcon(FontAwesome.TRASH, 11, UIManager.getColor("Widget.headerTextColor")),
            getAction("CLEAR_SELECTION")));
  }

  @Override
  protected void setupEvents() {
    // на событие выбора типа дистрибьютора - обновить список дистрибьюторов в соответствии с
    // выбранным типом
    distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
    // Only grid selection is handled: the event parameter becomes the transformer's selected
    // distributor, so the grid and the transformer stay in step.
    distributorsGrid.addWidgetListener(new WidgetListener() {

      @Override
      public void onDoubleClick(WidgetEvent event) {
      }

      @Override
      public void onUpdate(WidgetEvent event) {
      }

      @Override
      public void onSelection(WidgetEvent event) {
        ((DistributorSelectionToWireTestAccountTransformer) transformer)
            .setSelectedDistributor(event.getParam());
      }

      @Override
      public void onMultipleSelection(WidgetEvent event) {
      }
    });
  }

  private class DistributorsTypesTreeListener implements WidgetListener {
    @Override
    public void onDoubleClick(WidgetEvent event) throws Exception {
    }

    @Override
    public void onUpdate(WidgetEvent event) throws Exception {
    }

    @Override
    public void onSelection(WidgetEvent event) throws Exception {
      // The selected tree node's parameter is the grid's new filter, and action rights are checked
      // again against the reloaded rows.
      distributorsGrid.refresh(event.getParam());
      checkActionRights();
    }

    @Override
    public void onMultipleSelection(WidgetEvent event) throws Exception {
    }
  }

  @Override
  public void stopWidgetsEdition() {
  }

  @Override
  public void loadData() throws Exception {
    // The superclass load runs first. The saved tree filter is then restored under the same key
    // that saveFiltering writes.
    super.loadData();
    // Восстанавливаем переметры фильтров для виджетов
    FormsParametersStorage storage = getFormsParametersStorageDelegate();
    storage.loadWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree, true);
    // Загружаем дистрибьюторов
    distributorsGrid.refresh(new EmptyFilterStub());
    selectDistributor();

    checkActionRights();
  }

  @Override
  public void afterLoading() throws Exception {
    DistributorSelectionToWireTestAccountTransformer typedTransformer =
        (DistributorSelectionToWireTestAccountTransformer) transformer;
    String wiredDistributorOtherSOName = typedTransformer.getWiredDistributorOtherSOName();
    // Null, empty or all-blank names (for example "  " trims to "") show no message.
    if (wiredDistributorOtherSOName != null && !wiredDistributorOtherSOName.trim().isEmpty())
      ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
          "Тестовая учетная запись уже привязана к дистрибьютору из другой сбытовой организации "
              + wiredDistributorOtherSOName,
          formNode, NotifyDialogForm.Type.INFO);
  }

  /**
   * Selects the already-bound distributor in the grid. If there is none, clears both the grid and
   * the transformer so no earlier selection stays behind.
   */
  private void selectDistributor() throws Exception {
    DistributorSelectionToWireTestAccountTransformer typedTransformer =
        (DistributorSelectionToWireTestAccountTransformer) transformer;
    DistributorModel wiredDistributorModel = typedTransformer.getWiredDistributorModel();
    if (wiredDistributorModel != null)
      distributorsGrid.selectObject(wiredDistributorModel);
    else
      clearSelection();
  }

  @Override
  public void destroy() {
  }

  @Override
  public void saveFiltering() {
    // Stores the tree's state under the key that loadData reads back.
    FormsParametersStorage storage = getFormsParametersStorageDelegate();
    storage.putWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree);
  }

  @Override
  public void refresh() throws Exception {
    // Does the same steps as the end of loadData, without restoring the tree filter.
    distributorsGrid.refresh(new EmptyFilterStub());
    selectDistributor();
    checkActionRights();
  }

  /**
   * Clears the Swing table selection and the transformer's stored distributor together; clearing
   * only one would let the visible selection and the value the transformer holds differ.
   */
  public void clearSelection() {
    distributorsGrid.getGrid().clearSelection();
    ((DistributorSelectionToWireTestAccountTransformer) transformer).setSelectedDistributor(null);
  }

}

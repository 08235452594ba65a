/*
 * Controls the IDOC prefilter dialog: it builds the dialog's transformer, finds the object grid
 * and tree by the names the form stored, and binds the OK and Cancel buttons to commands.
 * saveFiltering and afterLoading write and read both widgets through the forms parameters storage
 * under two fixed keys, so what one dialog saved is loaded into the next. Update events from the
 * object grid make it refresh with the event's parameter.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.monitoring.data.impl.IDOCMonitoringPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.monitoring.widget.commands.impl.IDOCMonitoringPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

public class IDOCMonitoringPrefilterFormDirector extends WidgetDirector {

  private GridObjectWidget gridObjectWidget;
  private TreeWidget treeWidget;

  protected IDOCMonitoringPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
    super(formNode, paramToTransformer);
    transformer = new IDOCMonitoringPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
    // Both lookups depend on IDOCMonitoringPrefilterForm.createUi having stored the static names
    // before this director is made.
    gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(IDOCMonitoringPrefilterForm.OBJECT_WIDGET_NAME);
    treeWidget = (TreeWidget) formNode.getChildrens().get(IDOCMonitoringPrefilterForm.TREE_WIDGET_NAME);
  }

  @Override
  public void setupActions() {
    // Ok receives the tree widget and Close only the director. Both must be registered before the
    // buttons are bound, because each binding fetches its action by key and targets a button name
    // defined by PrefilterDialogForm.
    addAction(new IDOCMonitoringPrefilterFormCommands.Ok(this, treeWidget));
    addAction(new IDOCMonitoringPrefilterFormCommands.Close(this));

    // Кнопки
    ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
    ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
  }

  @Override
  public void setupEvents() {
    gridObjectWidget.addWidgetListener(new WidgetListener() {
      @Override
      public void onUpdate(WidgetEvent event) throws Exception {
        // The grid reloads itself with whatever parameter the update event carries.
        gridObjectWidget.refresh(event.getParam());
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
  public void destroy() {
  }

  @Override
  public void stopWidgetsEdition() {
  }

  @Override
  public void saveFiltering() {
    // Both keys must stay identical to the ones read in afterLoading, or the saved widget state is
    // never restored.
    FormsParametersStorage storage = getFormsParametersStorageDelegate();
    // Сохранить параметры формы в фильтрах
    storage.putWidgetData("IDOCS_LIST_GRID_OBJECT_PREFILTER_MODEL", gridObjectWidget);
    storage.putWidgetData("IDOCS_LIST_TREE_PREFILTER_MODEL", treeWidget);
  }

  @Override
  public void afterLoading() throws Exception {
    FormsParametersStorage storage = getFormsParametersStorageDelegate();
    storage.loadWidgetData("IDOCS_LIST_GRID_OBJECT_PREFILTER_MODEL", gridObjectWidget, true);
    storage.loadWidgetData("IDOCS_LIST_TREE_PREFILTER_MODEL", treeWidget, true);
  }
}

/*
 * Drives the price reprocessing form: it builds the transformer, adds Refresh and Save commands as
 * grid menu buttons, and forwards each grid selection to the transformer. After loading it
 * refreshes the grid and then marks the transformer's data as changed.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.monitoring.data.impl.PriceReprocessingFormTransformer;
import ceab.aurora.client.newui.manager.monitoring.widget.commands.impl.PriceReprocessingFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class PriceReprocessingFormDirector extends WidgetDirector {

  private GridWidget centerWidget;

  protected PriceReprocessingFormDirector(UiNode formNode, Object paramToTransformer) {
    super(formNode, paramToTransformer);
    transformer =
        new PriceReprocessingFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
    // Found by the name PriceReprocessingForm.createUi stored, so the form's UI must exist before
    // this director is built.
    centerWidget = (GridWidget) formNode.getChildrens().get(PriceReprocessingForm.CENTER_WIDGET_NAME);
  }

  @Override
  public void setupActions() {
    // Обновить данные
    addAction(new PriceReprocessingFormCommands.Refresh(this));
    // The Refresh action is fetched back by key, so it must be added before its button.
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(
            "Обновить", FontAwesome.REFRESH, getAction("REFRESH")));

    addAction(new PriceReprocessingFormCommands.Save(this));
    centerWidget.addMenuButton(
        UiUtils.createWidgetMenuButton(
            "Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));
  }

  @Override
  protected void setupEvents() {
    centerWidget.addWidgetListener(
        new WidgetListener() {
          @Override
          public void onUpdate(WidgetEvent event) throws Exception {}

          @Override
          public void onSelection(WidgetEvent event) throws Exception {
            // Each selection's event parameter goes to the transformer as an update of the same
            // data source name that the form's grid descriptor uses.
            transformer.update("PRICEREPROCESSINGMODEL_MODEL_DS", event.getParam());
          }

          @Override
          public void onMultipleSelection(WidgetEvent event) throws Exception {}

          @Override
          public void onDoubleClick(WidgetEvent event) throws Exception {}
        });
  }

  @Override
  public void destroy() {}

  @Override
  public void stopWidgetsEdition() {}

  @Override
  public void afterLoading() throws Exception {
    // The grid is refreshed first, and the changed flag is raised only after the refresh returns.
    // The cast used to set the flag throws unless the transformer built in the constructor is an
    // AbstractTransformer.
    centerWidget.refresh(new EmptyFilterStub());
    ((AbstractTransformer) transformer).setDataChanged(true);
  }
}

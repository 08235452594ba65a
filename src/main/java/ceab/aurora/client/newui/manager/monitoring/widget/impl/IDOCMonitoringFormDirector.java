/*
 * Drives the IDOC monitoring form: it builds the form's transformer, wires five commands to grid
 * menu buttons, and puts a modal prefilter dialog in front of loading. beforeLoading shows that
 * dialog and passes its result, not the original parameter, to the base loading step. afterLoading
 * then refreshes the grid. Each selection in the grid re-runs the rights check.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.monitoring.data.impl.IDOCMonitoringFormTransformer;
import ceab.aurora.client.newui.manager.monitoring.widget.commands.impl.IDOCMonitoringFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class IDOCMonitoringFormDirector extends WidgetDirector {

  private GridWidget centerWidget;

  protected IDOCMonitoringFormDirector(UiNode formNode, Object paramToTransformer) {
    super(formNode, paramToTransformer);
    transformer = new IDOCMonitoringFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
    // Finds the grid by the name IDOCMonitoringForm.createUi stored, so the form's UI must already
    // exist; a child of another type makes this cast throw.
    centerWidget = (GridWidget) formNode.getChildrens().get(IDOCMonitoringForm.CENTER_WIDGET_NAME);
  }

  @Override
  public void setupActions() {
    // Обновить данные
    addAction(new IDOCMonitoringFormCommands.Refresh(this));
    // Each button fetches its action back by key, so the matching addAction call has to come
    // first.
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.CHECK, getAction("REFRESH")));

    addAction(new IDOCMonitoringFormCommands.OpenDocument(this, centerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр документа", FontAwesome.CHECK, getAction("OPENDOCUMENT")));

    addAction(new IDOCMonitoringFormCommands.Reprocess(this, centerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обработать повторно", FontAwesome.CHECK, getAction("REPROCESS")));

    // Отправить в Excel
    addAction(new IDOCMonitoringFormCommands.ExportToExcel(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.CHECK, getAction("EXPORTTOEXCEL")));

    addAction(new IDOCMonitoringFormCommands.GetReprocessingList(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Повторная обработка цен", FontAwesome.CHECK, getAction("GETREPROCESSINGLIST")));
  }

  @Override
  protected void setupEvents() {
    centerWidget.addWidgetListener(
        new WidgetListener() {
          @Override
          public void onUpdate(WidgetEvent event) throws Exception {
          }

          @Override
          public void onSelection(WidgetEvent event) throws Exception {
            // Runs on every selection change, so action rights are checked again each time.
            checkActionRights();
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
  public boolean beforeLoading(Object param) throws Exception {
    // Задаём фильтры загрузки форм
    IDOCMonitoringPrefilterForm prefilterForm = new IDOCMonitoringPrefilterForm("Фильтр документов", formNode, param, "");
    prefilterForm.createUi();
    prefilterForm.initialize();
    Object result = prefilterForm.showModal();

    // Закрытие не произошло
    if (result != null) {
      // A non-null dialog result replaces the original parameter, so the base step loads with the
      // filters chosen in the dialog.
      return super.beforeLoading(result);
    } else {
      // A null result skips the base call entirely and reports false to the caller.
      return false;
    }
  }

  @Override
  public void afterLoading() throws Exception {
    // Refreshes the grid once loading has finished, passing an empty filter stub rather than null.
    centerWidget.refresh(new EmptyFilterStub());
  }
}

/*
 * Drives the quiz list form. The constructor creates the transformer with the application taken
 * from the applet node, and fetches the grid by the name the form stored. setupActions registers
 * the four actions and gives the grid one menu button for each. afterLoading refreshes the grid
 * with an empty filter. destroy and stopWidgetsEdition have empty bodies.
 */
package ceab.aurora.client.newui.manager.quiz.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.quiz.data.impl.ManagerQuizListFormTransformer;
import ceab.aurora.client.newui.manager.quiz.widget.commands.impl.ManagerQuizListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerQuizListFormDirector extends WidgetDirector {
  private GridWidget centerWidget;

  protected ManagerQuizListFormDirector(UiNode formNode, Object paramToTransformer) {
    super(formNode, paramToTransformer);

    // This cast requires appNode to be a MainApplet, or the constructor throws ClassCastException.
    transformer = new ManagerQuizListFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
    // This lookup depends on ManagerQuizListForm.createUi having set CENTER_WIDGET_NAME first;
    // before that the name is null and the grid is not found.
    centerWidget = (GridWidget)formNode.getChildrens().get(ManagerQuizListForm.CENTER_WIDGET_NAME);
  }

  public void setupActions() {
    //-----------
    // center actions
    //-----------
    addAction(new ManagerQuizListFormCommands.Create(this));
    // Each action is added before its getAction call with the same key, so the lookup finds the
    // action just registered.
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Создать опрос", FontAwesome.CHECK, getAction(ManagerQuizListFormCommands.CREATE)));

    addAction(new ManagerQuizListFormCommands.View(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр опроса", FontAwesome.CHECK, getAction(ManagerQuizListFormCommands.VIEW)));

    addAction(new ManagerQuizListFormCommands.Edit(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Редактировать опрос", FontAwesome.CHECK, getAction(ManagerQuizListFormCommands.EDIT)));

    addAction(new ManagerQuizListFormCommands.Delete(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить опрос", FontAwesome.CHECK, getAction(ManagerQuizListFormCommands.DELETE)));
  }

  public void destroy() {
  }

  @Override
  public void stopWidgetsEdition() {
  }

  @Override
  public void afterLoading() throws Exception {
    // This loads the grid's data once the form has finished loading, passing a filter stub with no
    // conditions.
    centerWidget.refresh(new EmptyFilterStub());
  }
}

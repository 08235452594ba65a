/*
 * Runs the user account edit form. It looks up the header and user grids by the names
 * EditUserAccountForm records, adds four commands as menu buttons on the user grid, and sends each
 * edit in that grid to the transformer. The grid is reloaded only when the transformer reports
 * that it needs it. Both grids are filled in afterLoading, not in the constructor.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.EditUserAccountFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.EditUserAccountFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import jiconfont.icons.FontAwesome;

public class EditUserAccountFormDirector extends WidgetDirector {

  private GridObjectWidget headerWidget;
  private GridObjectWidget centerWidget;

  /**
   * The lookups depend on EditUserAccountForm.createUi having already set the static widget names;
   * the transformer receives the same parameter the form received.
   */
  protected EditUserAccountFormDirector(UiNode formNode, Object paramToTransformer) {
    super(formNode, paramToTransformer);

    transformer = new EditUserAccountFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

    headerWidget = (GridObjectWidget) formNode.getChildrens().get(EditUserAccountForm.HEADER_WIDGET_NAME);

    centerWidget = (GridObjectWidget) formNode.getChildrens().get(EditUserAccountForm.CENTER_WIDGET_NAME);
  }

  /**
   * Each command is added before getAction fetches it by key. All four buttons use the CHECK icon
   * and appear in the user grid's menu in this order.
   */
  @Override
  public void setupActions() {

    // Создаем команду и событие на Генерацию пароля
    addAction(new EditUserAccountFormCommands.GeneratePassword(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Генерация пароля",
        FontAwesome.CHECK, getAction("GENERATE_PASSWORD")));

    // Создаем команду и событие на Сохранение данных пользователя
    addAction(new EditUserAccountFormCommands.Save(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить",
        FontAwesome.CHECK, getAction("SAVE")));

    // Создаем команду и событие на просмотр истории входов пользователя
    addAction(new EditUserAccountFormCommands.LoginHistory(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История входов",
        FontAwesome.CHECK, getAction("LOGIN_HISTORY")));

    // Создаем команду и событие на редактирование прав доступа пользователя
    addAction(new EditUserAccountFormCommands.RightsSettings(this));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Права пользователя",
        FontAwesome.CHECK, getAction("RIGHTS_SETTINGS")));
  }

  @Override
  public void setupEvents() {

    // на событие обновления данных пользователя
    centerWidget.addWidgetListener(new WidgetListener() {

      @Override
      public void onSelection(WidgetEvent event) {

      }

      @Override
      public void onMultipleSelection(WidgetEvent event) {

      }

      @Override
      public void onDoubleClick(WidgetEvent event) {

      }

      @Override
      public void onUpdate(WidgetEvent event) throws Exception {
        // The edited value is passed to the transformer for the editable account data source.
        // needToRefresh then decides whether the grid must be reloaded, so edits that need no
        // reload leave the grid untouched.
        transformer.reload("EDITABLE_USER_ACCOUNT_MODEL_DS", event.getParam());
        // проверяем необходимость и проводим обновление грида
        if(((EditUserAccountFormTransformer) transformer).needToRefresh()) {
          centerWidget.refresh(new EmptyFilterStub());
        }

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
  public void afterLoading() throws Exception {
    // The header grid is filled before the user grid, and each gets a new EmptyFilterStub.
    headerWidget.refresh(new EmptyFilterStub());
    centerWidget.refresh(new EmptyFilterStub());
  }

}

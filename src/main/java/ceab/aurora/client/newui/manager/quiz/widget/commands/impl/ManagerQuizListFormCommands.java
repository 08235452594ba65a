/*
 * Defines four actions for the quiz list: create, view, edit and delete. Each extends BaseAction,
 * keyed by one of the string constants, with a label and tooltip, a check icon of size 11 in the
 * header text color, action code 0, and an empty doIt. The director registers each one and looks
 * it up again by its key to build a menu button.
 */
package ceab.aurora.client.newui.manager.quiz.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerQuizListFormCommands {
  /**
   * These keys are passed to BaseAction and used in the director's getAction calls, so both places
   * must change together.
   */
  public static final String CREATE = "CREATE";
  public static final String VIEW = "VIEW";
  public static final String EDIT = "EDIT";
  public static final String DELETE = "DELETE";

  public static class Create extends BaseAction {
    public Create(Director director) {
      // The icon color comes from the UIManager key Widget.headerTextColor; Swing's getColor
      // returns null if that key is not set.
      super(CREATE, "Создать опрос", UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
            "Создать опрос", null, null, director);

      setActionCode(0);
    }

    protected void doIt() throws Exception {

    }
  }

  public static class View extends BaseAction {
    public View(Director director) {
      super(VIEW, "Просмотр опроса", UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
              "Просмотр опроса", null, null, director);

      setActionCode(0);
    }

    protected void doIt() throws Exception {

    }
  }
  public static class Edit extends BaseAction {
    public Edit(Director director) {
      super(EDIT, "Редактировать опрос", UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
              "Редактировать опрос", null, null, director);

      setActionCode(0);
    }

    protected void doIt() throws Exception {

    }
  }
  public static class Delete extends BaseAction {
    public Delete(Director director) {
      super(DELETE, "Удалить опрос", UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
              "Удалить опрос", null, null, director);

      setActionCode(0);
    }

    protected void doIt() throws Exception {

    }
  }
}

/*
 * Provides the OK and Cancel actions of a users filter dialog. OK hands the filter set held in the
 * dialog's transformer to the parent form's FILTER action and runs that action. Cancel throws the
 * set away. Both actions end by closing the modal dialog.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.UsersFilterFormTransformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class UsersFilterFormCommands {

  public static final String CANCEL = "CANCEL";
  public static final String OK = "OK";

  public static class Ok extends BaseAction{

    public Ok(Director dir) {
      super(OK,
            Glossary.get("glossary.button.ok"),
            UiUtils.createDefaultIcon(FontAwesome.CHECK, 11f, UIManager.getColor("Widget.headerTextColor")),
            "Ок", null, null, dir);
      setActionCode(0);
    }

    @Override
    protected void doIt() throws Exception{
      final UsersFilterFormTransformer transformer = (UsersFilterFormTransformer)((DialogForm)formNode).
          getWidgetDirector().getTransformer();
      // The parent form must have a UserAccountSelectionFormCommands.Filter registered under
      // "FILTER"; otherwise the cast fails.
      final UserAccountSelectionFormCommands.Filter filterCommand = (UserAccountSelectionFormCommands.Filter)
          ((AbstractForm)formNode.getParentNode()).getWidgetDirector().getAction("FILTER");
      // The copy is taken before the filter runs and the dialog closes, so the filter does not
      // depend on the transformer's state after this call.
      filterCommand.setFiltersGroupModel(transformer.getFiltersGroupModelCopyAndClear());
      filterCommand.invokeManually();
      ((DialogForm)formNode).destroyModal(null);
    }
  }

  public static class Close extends BaseAction{
    public Close(Director dir) {
      super(CANCEL,
            Glossary.get("glossary.button.cancel"),
            UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
            "Отмена", null, null, dir);
      setActionCode(0);
    }

    @Override
    protected void doIt() throws Exception{
      DialogForm form = (DialogForm)formNode;
      UsersFilterFormTransformer transformer = (UsersFilterFormTransformer)form.getWidgetDirector().getTransformer();
      // Called only for its side effect; the returned copy is discarded, so cancelling applies no
      // filter.
      transformer.getFiltersGroupModelCopyAndClear();
      form.destroyModal(null);
    }
  }
}

/*
 * Supplies the two buttons of a modal dialog for picking claim items. Ok closes the dialog and
 * returns the grid's currently selected rows as the dialog result. Close closes it with a null
 * result. Both reach the dialog through the inherited formNode cast to DialogForm, so they work
 * only when attached to a DialogForm.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddClaimItemFormCommands
{
  public static final String OK = "OK";

  public static class Ok extends BaseAction
  {
    /**
     * Grid whose selection becomes the dialog result; it is read only when the button is pressed.
     */
    private GridWidget widget;

    public Ok(Director director, GridWidget widget)
    {
      super(OK, Glossary.get("glossary.button.ok"),
              UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")),
              "Добавить выбранные продукты", null, null, director);
      setActionCode(0);
      setIsUpdateFields(false);
      this.widget = widget;
    }

    /**
     * Rows are read at click time, so the result holds whatever is selected at that moment,
     * possibly nothing.
     */
    @Override
    protected void doIt() throws Exception
    {
      ((DialogForm) formNode).destroyModal(widget.getSelectedRows());
    }
  }

  public static final String CANCEL = "CANCEL";

  public static class Close extends BaseAction
  {
    public Close(Director director)
    {
      super(CANCEL, Glossary.get("glossary.button.cancel"),
              UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
              Glossary.get("glossary.button.cancel"), null, null, director);
      setActionCode(0);
    }

    /**
     * Closing with null instead of a row list is the only thing that tells the dialog's caller
     * this was a cancel and not an Ok.
     */
    @Override
    protected void doIt() throws Exception
    {
      ((DialogForm) formNode).destroyModal(null);
    }

  }

}

/*
 * Defines the two commands of the salesman create and edit dialog. Ok moves the entered values
 * into the transformer, checks for duplicates, and asks the user whether to continue when the
 * check returns text. It then saves through the transformer and closes the dialog with the
 * salesman id, whereas Close and a declined duplicate warning close it with null. The opener
 * receives that value from showModal, which is how CreateOrEditSalesmanFormCommands.Create learns
 * which id to pass to reload.
 */
package ceab.aurora.client.newui.manager.salesman.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.salesman.data.impl.ManagerEditSalesmanPrefilterFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerEditSalesmanPrefilterFormCommands
{
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction
    {
        public Ok(Director director)
        {
            super(ManagerEditSalesmanPrefilterFormCommands.OK, Glossary.get("glossary.button.save"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.save"), null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector) this.director;
            AuCriteria criteria = new AuCriteria();
            Object result = null;
            boolean save = true;

            ManagerEditSalesmanPrefilterFormTransformer transformer =
                    (ManagerEditSalesmanPrefilterFormTransformer) widgetDirector.getTransformer();

            // Called first, so that the duplicate check and the save that follow run after the
            // entered data has been written into the bean.
            transformer.prepareToSaving();  //Заносит данные в результат бина

            // A null text skips the question entirely because of the short-circuit &&; any other
            // text is shown as a yes-or-no question.
            String text = transformer.checkDuplicates();
            if (text != null &&
                    ((FormDirector) (((MainApplet) this.appNode).getFormDirector()))
                            .showMessageBox(text,
                                    this.formNode, NotifyDialogForm.Type.QUESTION,
                                    new NotifyDialogForm.OnCancelAction("Нет", null),
                                    new NotifyDialogForm.OnOkAction("Да", null)) ==
                            NotifyDialogForm.DialogActions.RESULT_CANCEL)
            {
                // Only an explicit RESULT_CANCEL answer stops the save; any other result from the
                // box leaves save true.
                save = false;
                ((DialogForm) this.formNode).destroyModal(result);//возвращаем null
            }

            if (save)
            {
                // save is called with an empty string, and the id read afterwards from the
                // transformer is the value Create passes to reload.
                widgetDirector.getTransformer().save("");
                ((DialogForm) this.formNode)
                        .destroyModal(((ManagerEditSalesmanPrefilterFormTransformer) widgetDirector.getTransformer())
                                .getSalesmanId());
                //возвращаем SalesmanId
            }
        }
    }

    public static class Close extends BaseAction
    {
        public Close(Director director)
        {
            super(ManagerEditSalesmanPrefilterFormCommands.CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.cancel"), null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm) this.formNode).destroyModal(null);
        }
    }
}

/*
 * Supplies confirm and cancel actions for a modal dialog whose WidgetDirector carries a
 * ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer. Ok's beforeDoing
 * asks the transformer to check its items and stores the go-ahead with setDoAnyway, prompting the
 * user only on a failed check. Ok's doIt runs adjust, prepare, save and reload on the same
 * transformer, then closes the dialog with the prepared result. Close ends the dialog with null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.MatDetControlCheckResult;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormCommands
{
    public static class Ok extends BackgroundAction
    {
        /**
         * Kept from construction so that beforeDoing can raise the warning box without another
         * lookup.
         */
        private FormDirector formDirector;

        public Ok (Director director)
        {
            super (OK,
                    Glossary.get ("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get ("glossary.button.ok"), null, null, director);

            setActionCode(0);
            // Requires appNode to be a MainApplet; any other node type makes the constructor throw
            // ClassCastException.
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void doIt() throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            // Both this method and beforeDoing fetch the transformer from the director on each
            // call instead of caching it in a field.
            ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer
                    managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer =
                    (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer)widgetDirector.getTransformer();

            // Sequence matters for the caller: the result passed to destroyModal is read only
            // after save and reloadMD return. An exception in any step leaves the dialog open.
            managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer.prepareResult();
            managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer.save(null);
            managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer.reloadMD();

            ((DialogForm)formNode).destroyModal(managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer.getResult());
        }

        /**
         * Проверяем позиции; если проверка не пройдена, спрашиваем пользователя, продолжать ли.
         */
        @Override
        protected void beforeDoing () throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer
                    managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer =
                    (ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer)widgetDirector.getTransformer();
            // A failing result supplies the message text, and a passing one skips the prompt
            // entirely.
            MatDetControlCheckResult r = managerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer.checkMDItems();

            if (r.isFailure())
            {
                // For a message X, the box shows X on one line and "Продолжить?" (Continue?) on
                // the next. Choosing OK gives true, while Cancel or any other returned action
                // gives false.
                setDoAnyway(formDirector.showMessageBox(r.getMessage() + "\nПродолжить?",
                        formNode, NotifyDialogForm.Type.WARNING,
                        NotifyDialogForm.DialogActions.RESULT_OK,
                        NotifyDialogForm.DialogActions.RESULT_CANCEL)
                        .equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
            else
            {
                // The check passed, so the flag is set to true without asking the user.
                setDoAnyway(true);
            }
        }
    }

    public static class Close extends BaseAction
    {
        public Close (Director director)
        {
            super (CANCEL,
                    Glossary.get ("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get ("glossary.button.cancel"), null, null, director);

            setActionCode(0);
        }

        /**
         * Closes with null instead of a result and leaves the transformer untouched, so no adjust
         * or save is done.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    /**
     * Identifiers given as the first argument to the Ok and Close constructors.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
}

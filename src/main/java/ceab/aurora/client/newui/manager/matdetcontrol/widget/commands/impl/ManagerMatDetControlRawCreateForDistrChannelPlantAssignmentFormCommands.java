/*
 * Defines the Ok and Close actions for a modal dialog backed by a
 * ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer, reached through the
 * action's WidgetDirector. Ok's beforeDoing runs the transformer's item check and sets the
 * doAnyway flag, asking the user first when the check fails. Its doIt adjusts existing entries,
 * prepares and saves the result, reloads, and returns that result through destroyModal. Close
 * returns null through destroyModal.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer;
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

public class ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormCommands
{
    public static class Ok extends BackgroundAction
    {
        /**
         * Form director taken from the application node at construction. It is used only to show
         * the warning box when the item check fails.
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
            // appNode must be a MainApplet whose getFormDirector returns a FormDirector; otherwise
            // construction throws ClassCastException.
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void doIt() throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer = (ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer)widgetDirector.getTransformer();

            // The adjust, prepare, save and reload steps run strictly in this order. An exception
            // from any of them skips destroyModal and leaves the dialog open.
            managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer.prepareResult();
            managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer.save(null);
            managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer.reloadMD();

            ((DialogForm)formNode).destroyModal(managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer.getResult());
        }

        /**
         * Проверяем позиции; если проверка не пройдена, спрашиваем пользователя, продолжать ли.
         */
        @Override
        protected void beforeDoing () throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer = (ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer)widgetDirector.getTransformer();
            // The check runs before the user is asked anything, and only a failing result leads to
            // a prompt.
            MatDetControlCheckResult r = managerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer.checkMDItems();

            if (r.isFailure())
            {
                // A message X is shown as X, a new line, and "Продолжить?" (Continue?). The flag
                // becomes true only when the box returns RESULT_OK.
                setDoAnyway(formDirector.showMessageBox(r.getMessage() + "\nПродолжить?",
                        formNode, NotifyDialogForm.Type.WARNING,
                        NotifyDialogForm.DialogActions.RESULT_OK,
                        NotifyDialogForm.DialogActions.RESULT_CANCEL)
                        .equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
            else
            {
                // A passing check sets the flag with no prompt.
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
         * Cancel closes the modal with null and touches no transformer, unlike Ok, which passes
         * back its result.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    /**
     * Action identifiers handed to the Ok and Close constructors as their first argument.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
}

/*
 * Builds the Ok and Close actions of a modal dialog backed by a
 * ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer. In beforeDoing, Ok
 * checks the transformer's items and sets the doAnyway flag, asking the user in a warning box when
 * the check fails. In doIt, Ok adjusts existing entries, prepares the result, saves, reloads and
 * closes the dialog with that result. Close closes it with null and changes nothing.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer;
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

public class ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormCommands
{
    public static class Ok extends BackgroundAction
    {
        /**
         * Form director used to display the warning prompt. It is resolved from appNode in the
         * constructor rather than on each call.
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
            // The double cast means this action can only be built where appNode is a MainApplet
            // with a FormDirector; otherwise a ClassCastException is thrown.
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void doIt() throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            // The director must be a WidgetDirector holding this form's transformer, or the cast
            // throws before any data is touched.
            ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer)widgetDirector.getTransformer();

            // The order is fixed: adjust, prepare, save, reload. Should any step throw,
            // destroyModal is skipped and the dialog is not closed.
            managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer.prepareResult();
            managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer.save(null);
            managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer.reloadMD();

            ((DialogForm)formNode).destroyModal(managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer.getResult());
        }

        /**
         * Проверяем позиции; если проверка не пройдена, спрашиваем пользователя, продолжать ли.
         */
        @Override
        protected void beforeDoing () throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer = (ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer)widgetDirector.getTransformer();
            // The check result carries both the pass or fail decision and the text for the prompt.
            MatDetControlCheckResult r = managerMatDetControlRawCreateForPriceListPlantAssignmentFormTransformer.checkMDItems();

            if (r.isFailure())
            {
                // With check message X, the warning text is X, a newline and "Продолжить?"
                // (Continue?). The comparison makes the flag true only for RESULT_OK; Cancel gives
                // false.
                setDoAnyway(formDirector.showMessageBox(r.getMessage() + "\nПродолжить?",
                        formNode, NotifyDialogForm.Type.WARNING,
                        NotifyDialogForm.DialogActions.RESULT_OK,
                        NotifyDialogForm.DialogActions.RESULT_CANCEL)
                        .equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
            else
            {
                // On a passing check the flag is set directly and the user is not asked.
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
         * Unlike Ok, closes the modal with null and never calls the transformer.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    /**
     * First constructor argument of Ok and Close, naming each action.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
}

/*
 * Holds the two actions of a modal dialog whose director supplies a
 * ManagerMatDetControlRawCreateForPlantFormTransformer. Ok validates the transformer's items in
 * beforeDoing, where a failed check becomes a warning the user may accept or cancel, and the
 * outcome is stored with setDoAnyway. Ok's doIt then has the transformer adjust, prepare, save and
 * reload before the dialog closes with the transformer's result. Close closes with null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForPlantFormTransformer;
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

public class ManagerMatDetControlRawCreateForPlantFormCommands
{
    public static class Ok extends BackgroundAction
    {
        /**
         * Looked up once in the constructor and reused for every warning prompt this action shows.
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
            // Throws ClassCastException during construction when appNode is not a MainApplet.
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void doIt() throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            // Fails with ClassCastException if the director's transformer is not the plant-form
            // transformer, before any step below runs.
            ManagerMatDetControlRawCreateForPlantFormTransformer managerMatDetControlRawCreateForPlantFormTransformer = (ManagerMatDetControlRawCreateForPlantFormTransformer)widgetDirector.getTransformer();

            // These calls run one after another on the same transformer. A thrown exception stops
            // the sequence and never reaches destroyModal, so the dialog remains open.
            managerMatDetControlRawCreateForPlantFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawCreateForPlantFormTransformer.prepareResult();
            managerMatDetControlRawCreateForPlantFormTransformer.save(null);
            managerMatDetControlRawCreateForPlantFormTransformer.reloadMD();

            ((DialogForm)formNode).destroyModal(managerMatDetControlRawCreateForPlantFormTransformer.getResult());
        }

        /**
         * Проверяем позиции; если проверка не пройдена, спрашиваем пользователя, продолжать ли.
         */
        @Override
        protected void beforeDoing () throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ManagerMatDetControlRawCreateForPlantFormTransformer managerMatDetControlRawCreateForPlantFormTransformer = (ManagerMatDetControlRawCreateForPlantFormTransformer)widgetDirector.getTransformer();
            // The result's isFailure and getMessage decide whether a prompt appears and what it
            // says.
            MatDetControlCheckResult r = managerMatDetControlRawCreateForPlantFormTransformer.checkMDItems();

            if (r.isFailure())
            {
                // Example: a check message X produces a warning reading X, then a line break, then
                // "Продолжить?" (Continue?). Pressing OK yields true; any other answer yields
                // false.
                setDoAnyway(formDirector.showMessageBox(r.getMessage() + "\nПродолжить?",
                        formNode, NotifyDialogForm.Type.WARNING,
                        NotifyDialogForm.DialogActions.RESULT_OK,
                        NotifyDialogForm.DialogActions.RESULT_CANCEL)
                        .equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
            else
            {
                // No prompt is shown when the check passes; the flag is simply set to true.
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
         * Ends the modal with null and does not touch the transformer, so no save happens.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    /**
     * Identifiers passed as the first constructor argument of Ok and Close respectively.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
}

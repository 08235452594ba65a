/*
 * Provides the confirm and cancel actions for a modal dialog whose director holds a
 * ManagerMatDetControlRawCreateForDistrChFormTransformer. Ok's beforeDoing has the transformer
 * check its items and records through setDoAnyway whether to proceed. Its doIt drives the
 * transformer through adjust, prepare, save and reload, and then closes the dialog with the
 * transformer's result. Close shuts the dialog with null and leaves the data alone.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForDistrChFormTransformer;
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

public class ManagerMatDetControlRawCreateForDistrChFormCommands
{
    public static class Ok extends BackgroundAction
    {
        private FormDirector formDirector;

        public Ok (Director director)
        {
            super (OK,
                    Glossary.get ("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get ("glossary.button.ok"), null, null, director);

            setActionCode(0);
            // Fails with ClassCastException at construction if appNode is not a MainApplet. The
            // director fetched here is kept only for the warning box in beforeDoing.
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void doIt() throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            // The cast requires a director whose transformer is this form's type. A different
            // transformer fails here before any data is changed.
            ManagerMatDetControlRawCreateForDistrChFormTransformer managerMatDetControlRawCreateForDistrChFormTransformer = (ManagerMatDetControlRawCreateForDistrChFormTransformer)widgetDirector.getTransformer();

            // If any of these four calls throws, doIt exits before destroyModal and the dialog
            // stays open. The result handed back is read only after all four have finished.
            managerMatDetControlRawCreateForDistrChFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawCreateForDistrChFormTransformer.prepareResult();
            managerMatDetControlRawCreateForDistrChFormTransformer.save(null);
            managerMatDetControlRawCreateForDistrChFormTransformer.reloadMD();

            ((DialogForm)formNode).destroyModal(managerMatDetControlRawCreateForDistrChFormTransformer.getResult());
        }

        /**
         * Проверяем позиции; если проверка не пройдена, спрашиваем пользователя, продолжать ли.
         */
        @Override
        protected void beforeDoing () throws Exception
        {
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ManagerMatDetControlRawCreateForDistrChFormTransformer managerMatDetControlRawCreateForDistrChFormTransformer = (ManagerMatDetControlRawCreateForDistrChFormTransformer)widgetDirector.getTransformer();
            MatDetControlCheckResult r = managerMatDetControlRawCreateForDistrChFormTransformer.checkMDItems();

            if (r.isFailure())
            {
                // For a check message X, the box shows X, a line break, then "Продолжить?"
                // (Continue?). Only a RESULT_OK answer sets the flag to true; Cancel or any other
                // returned value sets it to false.
                setDoAnyway(formDirector.showMessageBox(r.getMessage() + "\nПродолжить?",
                        formNode, NotifyDialogForm.Type.WARNING,
                        NotifyDialogForm.DialogActions.RESULT_OK,
                        NotifyDialogForm.DialogActions.RESULT_CANCEL)
                        .equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
            else
            {
                // A passing check sets the flag without prompting the user.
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
         * Passes null rather than a transformer result and calls no transformer method, so nothing
         * is adjusted or saved.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
}

/*
 * Defines the two button actions of the error-details prefilter dialog. The director registers
 * them under the OK and CANCEL codes and binds them to the form's OK and Cancel buttons. Both
 * close the modal dialog through destroyModal: Ok passes null and Close passes true. Close reads
 * isImport from its director when it is constructed, so that director must be an
 * ErrorDetailsPrefilterFormDirector or the cast throws ClassCastException.
 */
package compass.aurora.client.newui.compass.errors.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.errors.widget.impl.ErrorDetailsPrefilterFormDirector;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ErrorDetailsPrefilterFormCommands {

    /**
     * Action keys; the director looks the actions up by these strings when it binds buttons, so
     * they must match the first argument given to each super call.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BaseAction {
        public Ok(final Director director) {

            // Caption and tooltip share the same glossary text, with an 11-pixel clipboard icon in
            // the header text colour.
            super(OK,
                    Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"),
                    null,
                    null,
                    director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            final WidgetDirector widgetDirector =  (WidgetDirector)director;
            AuCriteria critFromForm = new AuCriteria();

            // Closes the dialog with a null result, while Close passes true, so the two buttons
            // give the caller different modal results.
            Object result = null;
            ((DialogForm) formNode).destroyModal(result);
        }
    }


    public static class Close  extends BaseAction {
        public Close(final Director director) {

            // The caption, icon and tooltip all follow isImport.
            super(CANCEL,
                    ((ErrorDetailsPrefilterFormDirector)director).isImport() ? Glossary.get(Glossary.COMPASS_BUTTON_IMPORT_ERRORS) : Glossary.get(Glossary.COMPASS_BUTTON_EXPORT_ERRORS),
                    ((ErrorDetailsPrefilterFormDirector)director).isImport() ? UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14, UIManager.getColor("Widget.headerTextColor")) :
                            UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                    ((ErrorDetailsPrefilterFormDirector)director).isImport() ? Glossary.get(Glossary.COMPASS_BUTTON_IMPORT_ERRORS) : Glossary.get(Glossary.COMPASS_BUTTON_EXPORT_ERRORS),
                    null,
                    null,
                    director);
            setActionCode(0);
        }

        /**
         * Closes the dialog with result true, whichever of the import or export captions the
         * button shows.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(true);
        }
    }

}

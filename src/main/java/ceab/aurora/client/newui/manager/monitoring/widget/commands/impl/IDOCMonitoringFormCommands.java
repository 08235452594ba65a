/*
 * Holds the toolbar actions of the IDOC monitoring form, and each action gets the form's
 * transformer through the director. Refresh reloads the grid. OpenDocument builds a file-manager
 * URL from server parameters, the session number and the selected IDOC id, downloads the document
 * into a temporary folder in the background, then lets the user open it or save it. Reprocess asks
 * for confirmation, then saves the selected IDOC through the transformer. ExportToExcel exports
 * the transformer's track list, and GetReprocessingList switches to the price reprocessing form.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.monitoring.data.impl.IDOCMonitoringFormTransformer;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModel;
import ceab.aurora.client.newui.manager.monitoring.widget.impl.PriceReprocessingForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.ui.Application;

import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.net.NewsLoader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class IDOCMonitoringFormCommands {
    public static final String REFRESH = "REFRESH";
    public static final String OPENDOCUMENT = "OPENDOCUMENT";
    public static final String REPROCESS = "REPROCESS";
    public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";
    public static final String GETREPROCESSINGLIST = "GETREPROCESSINGLIST";

    /**
     * Reloads the form's data through the widget director; the form's askWhenClosing answer is
     * passed to setDoAnyway first.
     */
    public static class Refresh extends BackgroundAction {
        private WidgetDirector widgetDirector;

        public Refresh(Director director) {
            super(REFRESH,"Обновить", UiUtils.createDefaultIcon(FontAwesome.REFRESH,11, UIManager.getColor("Widget.headerTextColor")),"Обновить",null,null,director);
            setActionCode(200);
            widgetDirector = (WidgetDirector)director;
        }

        @Override
        protected void beforeDoing() throws Exception {
            setDoAnyway(((GenericForm)widgetDirector.getNode()).askWhenClosing());
        }

        @Override
        protected void doIt() throws Exception {
            // afterLoading must follow loadData so that it works on the freshly loaded data.
            widgetDirector.loadData();
            widgetDirector.afterLoading();
        }
    }

    /**
     * Available only when exactly one grid row is selected, because of the single-selection
     * checker added in the constructor.
     */
    public static class OpenDocument extends BackgroundAction {
        private GridWidget widget;
        /**
         * Written by doIt and read by onSuccess; a null value there is reported as a document not
         * found on the server.
         */
        private File file;

        public OpenDocument(Director director, GridWidget widget) {
            super(OPENDOCUMENT,"Просмотр документа", UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT,11, UIManager.getColor("Widget.headerTextColor")),"Просмотр документа",null,null, director);
            setActionCode(201);
            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            IDOCMonitoringFormTransformer transformer = (IDOCMonitoringFormTransformer) ((WidgetDirector)director).getTransformer();
            // Called before the selected row is read and before any URL is built.
            transformer.CheckIdocTrackList();
            IDOCTrackModel idoc = (IDOCTrackModel) widget.getSelectedObject();

            Application application =  ((MainApplet)appNode).getApplication();

            URL url;
            // With no selected row the action stops with an error before anything is downloaded.
            if (idoc != null) {
                String fileManagerUrl = ParamStorage.getParam("aurora.server.base.url") + ParamStorage.getParam("aurora.server.infosupport.filemanager");
                String sid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
                String ref = "";
                String boType = "idoc";
                // For session S and IDOC id 42 the query becomes "?sid=S&ref=&get_idoc_id=42". The
                // boType value "idoc" forms the parameter name that getIdFile later searches for,
                // so the two must match.
                String urlString = fileManagerUrl + "?sid=" + sid + "&ref=" + ref + "&get_" + boType + "_id=" + idoc.getId();

                url = new URL(urlString);
            } else
                throw new AuErrorException("Ничего не выбрано");

            // The id is taken back out of the final URL text and handed to the loader as its file
            // id.
            String idFile = getIdFile(url.toExternalForm());
            // Downloads go to the directory named by the TEMP environment variable, else the system's temporary folder.
            File dir = new File(Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir")));
            NewsLoader newsLoader = new NewsLoader(url, dir);
            newsLoader.setIdFile(idFile);
            newsLoader.load();
            file = newsLoader.getFile();
        }

        // Extracts the value of the get_idoc_id parameter from the URL
        private String getIdFile(String surl) {
            String name = "get_idoc_id=";
            int pos = surl.indexOf(name);
            if (pos>=0) {
                pos += name.length();
                int posAmp = surl.indexOf("&", pos);
                if (posAmp==-1)
                    posAmp = surl.length();
                return (surl.substring(pos, posAmp));
            }
            return ("");
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            if (file == null) {
                ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Документ не найден на сервере!",formNode, NotifyDialogForm.Type.WARNING);
                return;
            }

            FormDirector formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
            // The cancel button does nothing further, the OK button ("Save") leads to the save
            // branch and the neutral button ("Open") leads to the open branch.
            NotifyDialogForm.DialogActions dlgResult = formDirector.showMessageBox(
                    "Открыть/Сохранить файл: " + file.getName(),formNode,
                    NotifyDialogForm.Type.WARNING,
                    new NotifyDialogForm.OnCancelAction("Отмена", null),
                    new NotifyDialogForm.OnOkAction("Сохранить", FontAwesome.FLOPPY_O),
                    new NotifyDialogForm.OnNeutralAction("Открыть", FontAwesome.SEARCH)
            );

            if (dlgResult == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
                Runtime r = Runtime.getRuntime();
                // The absolute path is passed to explorer, which opens the file with its
                // associated program. A failure to start the process is only logged and is not
                // shown to the user.
                String cmd = "explorer "+file.getAbsolutePath();
                try {
                    LoggerContainer.info("Opening file : "+cmd);
                    r.exec(cmd);
                } catch (IOException e) {
                    LoggerContainer.error("Can not open file "+file.getAbsolutePath());
                }
            }

            if (dlgResult == NotifyDialogForm.DialogActions.RESULT_OK) {
                // Only the suggested location in the chooser; the user can pick any other path.
                File newFile = new File("c:/temp/" + file.getName());
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setSelectedFile(newFile);
                if (fileChooser.showSaveDialog(((MainApplet)appNode).getComponent()) == JFileChooser.APPROVE_OPTION) {
                    File fileToSave = fileChooser.getSelectedFile();
                    try {
                        // The download is moved rather than copied, so it no longer stays in the
                        // temporary folder, and an existing target file is overwritten. A failed
                        // move is both logged and shown to the user.
                        Files.move(file.toPath(), fileToSave.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        LoggerContainer.error("Can not save file "+fileToSave.getAbsolutePath());
                        formDirector.showMessageBox("Не удалось сохранить файл: " + fileToSave.getAbsolutePath(), formNode, NotifyDialogForm.Type.WARNING);
                    }
                }
            }


        }
    }

    /**
     * Resends the selected IDOC for processing after a confirmation dialog.
     */
    public static class Reprocess extends BackgroundAction {
        private FormDirector formDirector;
        private GridWidget widget;

        public Reprocess(Director director, GridWidget widget) {
            super(REPROCESS,"Обработать повторно", UiUtils.createDefaultIcon(FontAwesome.PENCIL,11, UIManager.getColor("Widget.headerTextColor")),"Обработать повторно",null,null, director);
            setActionCode(200);
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The check passes only when one row is selected and the transformer's
            // reprocessingIsAllowed accepts that row's data; both conditions must hold.
            actionChecker.addChecker( new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && ((IDOCMonitoringFormTransformer) ((WidgetDirector)director).getTransformer()).reprocessingIsAllowed(getData());
                }
            });

            setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() {
            // Only an explicit OK answer gives true; cancelling or closing the dialog gives false.
            setDoAnyway(formDirector.showMessageBox("Вы уверены, что хотите обработать повторно выбранный документ?",formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            IDOCMonitoringFormTransformer transformer = (IDOCMonitoringFormTransformer) ((WidgetDirector)director).getTransformer();
            // The selected row's id is wrapped in an OID, and the matching business object is
            // looked up in the transformer's loaded track list. It is set on the transformer
            // before save, so that save works on that object.
            transformer.setBO(transformer.getIdocTrackList().getBO(new OID(((IDOCTrackModel)widget.getSelectedObject()).getId())));
            transformer.save("");
        }

        @Override
        protected void onError(Exception e) {
            // Database error 20920 is replaced by a readable message saying there is no data to
            // reprocess this document; every other error is passed through unchanged.
            if (e instanceof AuDbException && ((AuDbException) e).getErrorCode()==20920)
                super.onError(new AuErrorException("Отсутствуют данные для повторной обработки этого документа"));
            else
                super.onError(e);
        }
    }

    public static class ExportToExcel extends CommandExport {

        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL,"Экспорт в Excel", UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O,11, UIManager.getColor("Widget.headerTextColor")),"Экспорт в Excel",null,null,director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The inherited bo is set to the transformer's current track list just before the base
            // export runs, so the export covers whatever list is loaded at that moment.
            bo =  ((IDOCMonitoringFormTransformer) ((WidgetDirector)director).getTransformer()).getIdocTrackList();
            super.doIt();
        }
    }

    /**
     * Runs as a plain BaseAction, not in the background, because it only switches forms.
     */
    public static class GetReprocessingList extends BaseAction {
        public GetReprocessingList(Director director) {
            super(GETREPROCESSINGLIST,"Повторная обработка цен", UiUtils.createDefaultIcon(FontAwesome.LIST_UL,11, UIManager.getColor("Widget.headerTextColor")),"Список цен для повторной обработки",null,null,director);
            setActionCode(250);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The form name is the form's class name and its title joined by "#"; the root level
            // name places the form under "Мониторинг".
            commandSwitchForm.putParameter("param_form_name",PriceReprocessingForm.class.getName() + "#" + "Список цен для повторной обработки");
            commandSwitchForm.putParameter("param_root_level_name", "Мониторинг");
            commandSwitchForm.actionPerformed(null);

        }
    }
}

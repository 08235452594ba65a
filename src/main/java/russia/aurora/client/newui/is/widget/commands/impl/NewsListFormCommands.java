/*
 * Provides the Swing actions behind the news list form's toolbar. They view or save the selected
 * item's document, open create and edit forms, delete the selected item, page through the grid and
 * switch the grid between archive, news, documents, recipients and declarations. Each action is a
 * nested class that reaches the form's NewsListFormTransformer through the WidgetDirector.
 * Background actions do their data work in doIt and update the widgets in onSuccess, so fields
 * assigned in doIt carry state into onSuccess. After data changes they follow one order: reload or
 * change page, update the pagination status, refresh the grid with an EmptyFilterStub, then
 * recheck action rights.
 */
package russia.aurora.client.newui.is.widget.commands.impl;

import core.aurora.client.newui.AuColor;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.NewsListFormTransformer;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.widget.impl.CreateDeclarationForm;
import russia.aurora.client.newui.is.widget.impl.CreateDocumentForm;
import russia.aurora.client.newui.is.widget.impl.CreateNewsForm;
import russia.aurora.client.newui.is.widget.impl.CreateUserGroupForm;
import russia.aurora.client.newui.is.widget.impl.NewsListForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.ActionCheckerImpl;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import russia.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.newui.widget.impl.PaginatedGridWidget;
import russia.aurora.client.service.Glossary;

/**
 * Groups the news list actions as static nested classes, so a form can build each one from a
 * Director and, where needed, the grid it acts on.
 */
public class NewsListFormCommands {

    /**
     * These strings are the command keys given as the first constructor argument of each action
     * below; SwitchToRecipients also uses SHOW to look up the Show action through
     * director.getAction.
     */
    public final static String SHOW = "SHOW";
    public final static String CREATE = "CREATE";
    public final static String EDIT = "EDIT";
    public final static String DELETE = "DELETE";
    public final static String SWITCH_TO_ARCHIVE = "SWITCH_TO_ARCHIVE";
    public final static String SWITCH_TO_NEWS = "SWITCH_TO_NEWS";
    public final static String NEWS_LIST_PREV_PAGE = "NEWS_LIST_PREV_PAGE";
    public final static String NEWS_LIST_NEXT_PAGE = "NEWS_LIST_NEXT_PAGE";
    public final static String SWITCH_TO_DOCUMENTS = "SWITCH_TO_DOCUMENTS";
    public final static String SWITCH_TO_RECIPIENTS = "SWITCH_TO_RECIPIENTS";
    public final static String SWITCH_TO_DECLARATIONS = "SWITCH_TO_DECLARATIONS";

    /**
     * Downloads the document of the single selected row in doIt, then in onSuccess either warns
     * that it is missing or asks whether to open it or save it.
     */
    public static class Show extends BackgroundAction {

        /**
         * Grid whose selected object is the item to show; it is supplied by the caller rather than
         * looked up in the form.
         */
        private PaginatedGridWidget centerWidget;
        /**
         * These fields are written in doIt and read in onSuccess; volatile makes the values
         * written in doIt visible wherever onSuccess later runs.
         */
        private volatile File file;
        private volatile NewsModel model;
        private volatile String docType = "";

        public Show(Director director, PaginatedGridWidget centerWidget) {
            super(
                    SHOW,
                    "Просмотр",
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11, UIManager.getColor(("Widget.headerTextColor"))),
                    "Просмотр",
                    null,
                    null,
                    director
            );
            setActionCode(47);
            this.centerWidget = centerWidget;

            // The action stays enabled only while exactly one grid row is selected, so the cast of
            // getSelectedObject in doIt has a single item to work on.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                    new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget)
            );
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            // The selected row object is expected to be a NewsModel; any other type makes this
            // cast throw.
            model = (NewsModel) centerWidget.getSelectedObject();

            NewsListFormTransformer transformer = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
            docType = transformer.getItemType();
            // A null result means no document was obtained, and onSuccess turns that into the "not
            // found on server" warning rather than an error.
            file = transformer.downloadDocument(model);

        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The file is checked here rather than in doIt, so a missing document ends the
            // background step normally and only the message box reports it.
            if (file == null) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                        "Документ не найден на сервере!",
                        formNode,
                        NotifyDialogForm.Type.WARNING
                );
            } else {
                FormDirector formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
                // The three-button dialog maps Cancel, Save and Open to RESULT_CANCEL, RESULT_OK
                // and RESULT_NEUTRAL; the branches below test the last two, so Cancel and any
                // other result leave the downloaded file untouched.
                NotifyDialogForm.DialogActions dlgResult = formDirector.showMessageBox(
                        "Открыть/Сохранить файл: " + file.getName(),
                        formNode,
                        NotifyDialogForm.Type.WARNING,
                        new NotifyDialogForm.OnCancelAction("Отмена", null),
                        new NotifyDialogForm.OnOkAction("Сохранить", FontAwesome.FLOPPY_O),
                        new NotifyDialogForm.OnNeutralAction("Открыть", FontAwesome.SEARCH)
                );

                if (dlgResult == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
                    Runtime r = Runtime.getRuntime();
                    // This string only feeds the log line; the command actually run is built below
                    // as a separate argument array.
                    String cmd = "explorer " + file.getAbsolutePath();
                    try {
                        LoggerContainer.info("Opening file : " + cmd);
                        // pass the path as a single argument so paths with spaces are not split
                        r.exec(new String[]{"explorer", file.getAbsolutePath()});
                    } catch (IOException ex) {
                        // A failure to start the viewer is only logged; the user sees no message
                        // in this branch.
                        LoggerContainer.error("Can not open file " + file.getAbsolutePath());
                    }
                }
                if (dlgResult == NotifyDialogForm.DialogActions.RESULT_OK) {
                    // Used only as the chooser's initial suggestion, such as c:/temp/report.pdf
                    // for a downloaded file named report.pdf; the user may pick any other path.
                    File newFile = new File("c:/temp/" + file.getName());
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setSelectedFile(newFile);
                    int rVal = fileChooser.showSaveDialog(((MainApplet) appNode).getComponent());
                    // Closing or cancelling the chooser returns a value other than APPROVE_OPTION,
                    // and the downloaded file then stays where it was.
                    if (rVal == JFileChooser.APPROVE_OPTION) {
                        File fileToSave = fileChooser.getSelectedFile();
                        // The downloaded file is moved rather than copied, so after a successful
                        // save it no longer exists at its download location; a move that fails is
                        // reported to the user.
                        try {
                            // REPLACE_EXISTING lets the user choose an existing file as the target
                            // and overwrite it instead of getting an exception.
                            Files.move(file.toPath(), fileToSave.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException ex) {
                            LoggerContainer.error("Can not save file " + fileToSave.getAbsolutePath());
                            formDirector.showMessageBox(
                                    "Не удалось сохранить файл: " + fileToSave.getAbsolutePath(),
                                    formNode,
                                    NotifyDialogForm.Type.WARNING
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the creation form that fits the kind of item the transformer currently lists; it has
     * no selection checker, so it does not depend on a selected row.
     */
    public static class Create extends BaseAction {

        private PaginatedGridWidget centerWidget;

        public Create(Director director, PaginatedGridWidget centerWidget) {
            super(
                    CREATE,
                    Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"),
                    null,
                    null,
                    director
            );
            setActionCode(48);
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // The transformer's kind flags decide which form opens; the checks are tested in order
            // and the first true one wins, with declarations as the fallback when none is true.
            NewsListFormTransformer transformer = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // Passed to the switched-to form so that it asks before it is closed.
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            if (transformer.isDocument()) {
                // The form name is the form's fully qualified class name, then "#", then a
                // localized title; for example CreateDocumentForm's class name followed by "#" and
                // the text of the create_document_form glossary key.
                commandSwitchForm.putParameter("param_form_name",
                        CreateDocumentForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.create_document_form")
                );
            } else if (transformer.isNews()) {
                commandSwitchForm.putParameter("param_form_name",
                        CreateNewsForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.create_news_form")
                );
            } else if (transformer.isUserGroup()) {
                commandSwitchForm.putParameter("param_form_name",
                        CreateUserGroupForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.create_user_group_form")
                );
            } else {
                commandSwitchForm.putParameter("param_form_name",
                        CreateDeclarationForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.create_declaration_form")
                );
            }
            // Root level name handed to the switched form alongside its name.
            commandSwitchForm.putParameter("param_root_level_name", "Информационная поддержка");
            // Runs the form switch right away from this action rather than waiting for a separate
            // user action on the switch command.
            commandSwitchForm.invokeManually();
        }
    }

    /**
     * Opens the same form classes that Create uses, but with the edit titles and with the selected
     * item passed along so that the form works on that item.
     */
    public static class Edit extends BaseAction {

        private PaginatedGridWidget centerWidget;

        public Edit(Director director, PaginatedGridWidget centerWidget) {
            super(
                    EDIT,
                    Glossary.get("glossary.button.edit"),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.edit"),
                    null,
                    null,
                    director
            );
            setActionCode(48);
            this.centerWidget = centerWidget;

            // As with Show, the action is enabled only for a single selected row, which the model
            // lookup in doIt relies on.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                    new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget)
            );
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListFormTransformer transformer = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
            NewsModel model = (NewsModel) centerWidget.getSelectedObject();
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            // The branch order matches Create: document, then news, then user group, with
            // declaration as the fallback; only the glossary keys differ, using edit_* in place of
            // create_*.
            if (transformer.isDocument()) {
                commandSwitchForm.putParameter("param_form_name",
                        CreateDocumentForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.edit_document_form")
                );
            } else if (transformer.isNews()) {
                commandSwitchForm.putParameter("param_form_name",
                        CreateNewsForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.edit_news_form")
                );
            } else if (transformer.isUserGroup()) {
                commandSwitchForm.putParameter("param_form_name",
                        CreateUserGroupForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.edit_user_group_form")
                );
            } else {
                commandSwitchForm.putParameter("param_form_name",
                        CreateDeclarationForm.class.getName() +
                                "#" +
                                Glossary.get("glossary.forms.news_list_form_commands.edit_declaration_form")
                );
            }
            commandSwitchForm.putParameter("param_root_level_name", "Информационная поддержка");
            // The selected NewsModel travels as the filter parameter; this is the only difference
            // in parameters from Create apart from the title.
            commandSwitchForm.putParameter("param_filter", model);
            commandSwitchForm.invokeManually();
        }
    }

    /**
     * Asks for confirmation, deletes the selected item through the transformer, reloads the grid's
     * datasource and then refreshes the grid and action rights.
     */
    public static class Delete extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        /**
         * Fetched once in the constructor and fetched again at the start of doIt; onError also
         * uses it to show its message.
         */
        private FormDirector formDirector;

        public Delete(Director director, PaginatedGridWidget centerWidget) {
            super(
                    DELETE,
                    Glossary.get("glossary.button.delete"),
                    UiUtils.createDefaultIcon(FontAwesome.MINUS, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.delete"),
                    null,
                    null,
                    director
            );
            setActionCode(48);
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            this.centerWidget = centerWidget;

            // Deletion is enabled only when exactly one row is selected.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                    new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget)
            );
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            NewsModel model = (NewsModel) centerWidget.getSelectedObject();
            NewsListFormTransformer transformer = (NewsListFormTransformer) ((WidgetDirector) director).getTransformer();
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            // User groups are shown by group name and every other kind by title, so the prompt
            // names the item the way the grid's kind defines it.
            String itemName = transformer.isUserGroup() ? model.getGroupName() : model.getTitle();
            // Each run of markup tags, including whitespace between adjacent tags, becomes one
            // space; for example "<b>Hello</b> <i>world</i>" becomes " Hello world ", so the
            // prompt shows plain text.
            itemName = itemName.replaceAll("(?s)<[^>]*>(\\s*<[^>]*>)*", " ");
            // The delete and reload run only if the user answers "Да" (RESULT_OK); answering "Нет"
            // returns from doIt without changing any data.
            if (formDirector.showMessageBox(
                    "Удалить " + transformer.getItemType() + ": \"" + itemName + "\" ?",
                    formNode,
                    NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction("Нет", null),
                    new NotifyDialogForm.OnOkAction("Да", null)
            ) == NotifyDialogForm.DialogActions.RESULT_OK) {
                // The item is deleted first, then the grid's datasource is reloaded with an empty
                // filter stub so that the transformer's data no longer holds the deleted item.
                transformer.delete(model);
                ((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), new EmptyFilterStub());
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Pagination is read back from the transformer after the reload, because deleting can
            // change the number of items and pages.
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
            // The grid is refreshed after its pagination status is updated, so it shows the
            // reloaded data with the new page counts.
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector)director).checkActionRights();
        }

        @Override
        protected void onError(Exception e) {
            formDirector.showMessageBox(
                    "Ничего не выбрано!",
                    formNode,
                    NotifyDialogForm.Type.INFO
            );
        }

    }

    /**
     * Reloads the grid's datasource with this action as the reload argument, then retitles the
     * grid as the news archive.
     */
    public static class SwitchToArchive extends BackgroundAction {

        /**
         * Assigned in doIt from the form's children and read in onSuccess, so onSuccess depends on
         * doIt having run first.
         */
        private PaginatedGridWidget centerWidget;

        public SwitchToArchive(Director director) {
            super(
                    SWITCH_TO_ARCHIVE,
                    "Архив новостей",
                    null,
                    "Переключиться на архив новостей",
                    null,
                    null,
                    director
            );
            setActionCode(47);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            // The grid is looked up by name on each run, and reload receives this action itself as
            // its second argument, where Delete passes an EmptyFilterStub.
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
            // Pagination is updated here right after the reload and again in onSuccess before the
            // refresh.
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The widget refresh, the rights check and the title change happen only here, after
            // the background reload has finished.
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector)director).checkActionRights();
            centerWidget.setTitleText("Архив новостей");
        }
    }

    /**
     * Works the same way as SwitchToArchive: it reloads with this action as the argument and
     * titles the grid "Новости".
     */
    public static class SwitchToNews extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        public SwitchToNews(Director director) {
            super(
                    SWITCH_TO_NEWS,
                    "Новости",
                    null,
                    "Переключиться на новости",
                    null,
                    null,
                    director
            );
            setActionCode(47);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((WidgetDirector) director).getTransformer().reload(
                    centerWidget.getDatasource().getName(),
                    this
            );
            // As in the archive switch, the pagination status is taken from the transformer
            // straight after the reload.
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
            // Rechecking action rights after the refresh lets the actions whose checkers depend on
            // the grid's selection update their enabled state for the new data.
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector)director).checkActionRights();
            centerWidget.setTitleText("Новости");
        }

    }

    /**
     * Reloads the grid with this action as the argument and titles it "Документы"; later Create
     * and Edit calls pick their forms from the transformer's kind flags.
     */
    public static class SwitchToDocuments extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        public SwitchToDocuments(Director director) {
            super(
                    SWITCH_TO_DOCUMENTS,
                    "Документы",
                    null,
                    "Просмотреть документы",
                    null,
                    null,
                    director
            );
            setActionCode(47);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            // The center widget is found by NewsListForm.CENTER_WIDGET_NAME; this cast assumes the
            // child registered under that name is a PaginatedGridWidget.
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector) director).checkActionRights();
            centerWidget.setTitleText("Документы");
        }

    }

    /**
     * Moves the transformer one page forward and refreshes the grid; the transformer holds the
     * page position, and this action holds none of it.
     */
    public static class NewsListNextPage extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        public NewsListNextPage(Director director) {
            super(
                    NEWS_LIST_NEXT_PAGE,
                    "",
                    UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_RIGHT, 11, AuColor.COLOR_FORE),
                    "Перейти на страницу вперед",
                    null,
                    null,
                    director
            );
            setActionCode(47);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).changePage(true);
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The base handling runs first, then the grid refresh and rights check; unlike the
            // switch actions, this one does not update pagination again in onSuccess.
            super.onSuccess(result);
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector)director).checkActionRights();
        }
    }

    /**
     * The mirror of NewsListNextPage: it calls changePage(false) to move one page back and then
     * refreshes the grid.
     */
    public static class NewsListPrevPage extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        public NewsListPrevPage(Director director) {
            super(
                    NEWS_LIST_PREV_PAGE,
                    "",
                    UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_LEFT, 11, AuColor.COLOR_FORE),
                    "Перейти на страницу назад",
                    null,
                    null,
                    director
            );
            setActionCode(47);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            // The grid is looked up again on each run, so onSuccess uses the widget found during
            // this run.
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).changePage(false);
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            super.onSuccess(result);
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector)director).checkActionRights();
        }
    }

    /**
     * Reloads the grid with this action as the argument, titles it "Адресаты" and leaves the Show
     * action disabled for this view.
     */
    public static class SwitchToRecipients extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        public SwitchToRecipients(Director director) {
            super(
                    SWITCH_TO_RECIPIENTS,
                    "Адресаты",
                    null,
                    "Просмотреть адресатов",
                    null,
                    null,
                    director
            );
            setActionCode(48);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Same refresh sequence as the other switch actions, followed by turning off Show.
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector) director).checkActionRights();
            // Show is disabled after checkActionRights, so this is the last setting this method
            // applies to that action; its enabled state is not restored here.
            Action showAction = director.getAction(SHOW);
            showAction.setEnabled(false);
            centerWidget.setTitleText("Адресаты");
        }

    }

    /**
     * Reloads the grid with this action as the argument and titles it "Декларации"; it follows the
     * same doIt and onSuccess split as the other switch actions.
     */
    public static class SwitchToDeclarations extends BackgroundAction {

        private PaginatedGridWidget centerWidget;

        public SwitchToDeclarations(Director director) {
            super(
                    SWITCH_TO_DECLARATIONS,
                    "Декларации",
                    null,
                    "Просмотреть декларации",
                    null,
                    null,
                    director
            );
            setActionCode(47);
        }

        @Override
        protected void doIt() throws Exception {
            NewsListForm newsListForm = (NewsListForm) formNode;
            // The reload goes to the grid's own datasource name, so the transformer reloads the
            // data set that this grid displays.
            centerWidget = (PaginatedGridWidget) newsListForm.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
            ((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), this);
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The final pagination update comes before the refresh so that the grid shows page
            // counts that match the reloaded declarations.
            centerWidget.updatePaginationStatus(((NewsListFormTransformer) ((WidgetDirector) director).getTransformer()).getPaginationStatus());
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector) director).checkActionRights();
            centerWidget.setTitleText("Декларации");
        }

    }
}

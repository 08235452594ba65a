/*
 * Drives the news list form. The constructor builds a NewsListFormTransformer and takes the side,
 * header, center grid and south widgets out of the form node's children by the names NewsListForm
 * publishes. setupActions attaches commands to grid menu buttons, side navigation buttons and the
 * paging controls, and afterLoadingInEDT fills the widgets once data is loaded. The transformer is
 * shared state here: it supplies both the pagination status and the user-group flag read on
 * double-click. Grid selection and double-click re-run checkActionRights.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.NewsListFormTransformer;
import ceab.aurora.client.newui.is.widget.commands.impl.NewsListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.LabelWidget;
import ceab.aurora.client.newui.widget.impl.PaginatedGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class NewsListFormDirector extends WidgetDirector {
    private NewsSideWidget sideWidget;
    private LabelWidget headerWidget;
    private PaginatedGridWidget centerWidget;
    private LabelWidget southWidget;

    protected NewsListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // Assigned after super(...) so the transformer field holds this form-specific transformer;
        // appNode is cast to MainApplet to reach the application object it needs.
        this.transformer = new NewsListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Each lookup casts the child stored under a NewsListForm name constant, so a child of a
        // different type under that name throws ClassCastException during construction.
        sideWidget = (NewsSideWidget) formNode.getChildrens().
                get(NewsListForm.SIDE_WIDGET_NAME);
        headerWidget = (LabelWidget) formNode.getChildrens().
                get(NewsListForm.HEADER_WIDGET_NAME);
        centerWidget = (PaginatedGridWidget) formNode.getChildrens().
                get(NewsListForm.CENTER_WIDGET_NAME);
        southWidget = (LabelWidget) formNode.getChildrens().
                get(NewsListForm.SOUTH_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Every addAction comes before the getAction that fetches it by key, so the command is
        // already registered when its button is built; the keys used here must match the names
        // these commands register under.
        addAction(new NewsListFormCommands.Show(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр",
                FontAwesome.CHECK, getAction("SHOW")));

        addAction(new NewsListFormCommands.Create(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.create"),
                FontAwesome.PLUS, getAction("CREATE")));

        addAction(new NewsListFormCommands.Edit(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"),
                FontAwesome.PENCIL, getAction("EDIT")));

        addAction(new NewsListFormCommands.Delete(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.delete"),
                FontAwesome.MINUS, getAction("DELETE")));

        // The side buttons go into NewsSideWidget's single button column in the order they are
        // added here, so reordering these blocks reorders the navigation menu.
        addAction(new NewsListFormCommands.SwitchToNews(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Новости",
                FontAwesome.NEWSPAPER_O, getAction("SWITCH_TO_NEWS")));

        addAction(new NewsListFormCommands.SwitchToArchive(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Архив новостей",
                FontAwesome.ARCHIVE, getAction("SWITCH_TO_ARCHIVE")));

        addAction(new NewsListFormCommands.SwitchToDocuments(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Документы",
                FontAwesome.FILES_O, getAction("SWITCH_TO_DOCUMENTS")));

        addAction(new NewsListFormCommands.SwitchToRecipients(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Адресаты",
                FontAwesome.ADDRESS_BOOK, getAction("SWITCH_TO_RECIPIENTS")));

        addAction(new NewsListFormCommands.SwitchToDeclarations(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Декларации",
                FontAwesome.LIST_UL, getAction("SWITCH_TO_DECLARATIONS")));

        // The paging commands are bound straight to the grid's next and previous buttons rather
        // than added to its menu.
        addAction(new NewsListFormCommands.NewsListNextPage(this));
        centerWidget.bindActionToNextPageButton(getAction("NEWS_LIST_NEXT_PAGE"));
        addAction(new NewsListFormCommands.NewsListPrevPage(this));
        centerWidget.bindActionToPrevPageButton(getAction("NEWS_LIST_PREV_PAGE"));
    }

    @Override
    protected void setupEvents() {
        // Only the grid gets a listener; the side, header and south widgets raise no events
        // handled by this director.
        centerWidget.addWidgetListener(new CenterWidgetListener());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
    }

    @Override
    public void afterLoadingInEDT() throws Exception {
        // Touches Swing widgets, hence the EDT variant; each refresh gets an EmptyFilterStub
        // rather than a real filter. Pagination status is read from the transformer after the grid
        // refresh, and checkActionRights runs last so rights are evaluated against the freshly
        // loaded widgets.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
        centerWidget.updatePaginationStatus(((NewsListFormTransformer) transformer).getPaginationStatus());
        southWidget.refresh(new EmptyFilterStub());
        checkActionRights();
    }

    private class CenterWidgetListener implements WidgetListener {
        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // Action rights are re-evaluated on every new selection in the grid.
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
            // Rights are checked before SHOW can run; SHOW is invoked only when isUserGroup() is
            // false, and the cast assumes the SHOW command is a BackgroundAction.
            checkActionRights();
            if (!((NewsListFormTransformer) transformer).isUserGroup())
                ((BackgroundAction) getAction("SHOW")).invokeManually();
        }
    }
}

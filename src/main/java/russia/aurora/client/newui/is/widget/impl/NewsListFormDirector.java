/*
 * Wires the news list form's behaviour once its widgets exist. The constructor builds a
 * NewsListFormTransformer from the running application and the form parameter. It then pulls the
 * side menu, header, paginated grid and footer widgets out of the form node by the names
 * NewsListForm defines. setupActions registers commands and hangs each one on a grid menu button,
 * a side menu button or a pager button. After loading, the EDT hook refreshes the widgets, pushes
 * the transformer's pagination state to the grid and re-checks action rights. Grid selection and
 * double-click events re-check rights too, and a double-click can also open the selected item.
 */
package russia.aurora.client.newui.is.widget.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.NewsListFormTransformer;
import russia.aurora.client.newui.is.widget.commands.impl.NewsListFormCommands;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.events.WidgetEvent;
import russia.aurora.client.newui.widget.events.WidgetListener;
import russia.aurora.client.newui.widget.impl.LabelWidget;
import russia.aurora.client.newui.widget.impl.PaginatedGridWidget;
import russia.aurora.client.service.Glossary;

public class NewsListFormDirector extends WidgetDirector {

    private NewsSideWidget sideWidget;
    private LabelWidget headerWidget;
    private PaginatedGridWidget centerWidget;
    private LabelWidget southWidget;

    protected NewsListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode must be a MainApplet here, or the cast throws ClassCastException before any
        // widget is looked up.
        transformer = new NewsListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Each child is found by its NewsListForm name and cast to the expected widget type. The
        // form must have registered a widget of exactly that type under that name, or the cast
        // fails at construction.
        sideWidget = (NewsSideWidget) formNode.getChildrens().get(NewsListForm.SIDE_WIDGET_NAME);
        headerWidget = (LabelWidget) formNode.getChildrens().get(NewsListForm.HEADER_WIDGET_NAME);
        centerWidget = (PaginatedGridWidget) formNode.getChildrens().get(NewsListForm.CENTER_WIDGET_NAME);
        southWidget = (LabelWidget) formNode.getChildrens().get(NewsListForm.SOUTH_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Every action is added before getAction fetches it for its button, so each getAction
        // relies on the command just registered under that key. Swapping a pair would bind a
        // missing action.
        addAction(new NewsListFormCommands.Show(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр", FontAwesome.CHECK, getAction("SHOW")));

        addAction(new NewsListFormCommands.Create(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.create"), FontAwesome.PLUS, getAction("CREATE")));

        addAction(new NewsListFormCommands.Edit(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL, getAction("EDIT")));

        addAction(new NewsListFormCommands.Delete(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.delete"), FontAwesome.MINUS, getAction("DELETE")));

        // These five buttons go to NewsSideWidget, which stacks them top to bottom in the order
        // added here.
        addAction(new NewsListFormCommands.SwitchToNews(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Новости", FontAwesome.NEWSPAPER_O, getAction("SWITCH_TO_NEWS")));

        addAction(new NewsListFormCommands.SwitchToArchive(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Архив новостей", FontAwesome.ARCHIVE, getAction("SWITCH_TO_ARCHIVE")));

        addAction(new NewsListFormCommands.SwitchToDocuments(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Документы", FontAwesome.FILES_O, getAction("SWITCH_TO_DOCUMENTS")));

        addAction(new NewsListFormCommands.SwitchToRecipients(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Адресаты", FontAwesome.ADDRESS_BOOK, getAction("SWITCH_TO_RECIPIENTS")));

        addAction(new NewsListFormCommands.SwitchToDeclarations(this));
        sideWidget.addMenuButton(UiUtils.createISMenuButton("Декларации", FontAwesome.LIST_UL, getAction("SWITCH_TO_DECLARATIONS")));

        // The pager's next and previous buttons get background commands rather than menu entries.
        addAction(new NewsListFormCommands.NewsListNextPage(this));
        centerWidget.bindActionToNextPageButton(getAction("NEWS_LIST_NEXT_PAGE"));

        addAction(new NewsListFormCommands.NewsListPrevPage(this));
        centerWidget.bindActionToPrevPageButton(getAction("NEWS_LIST_PREV_PAGE"));
    }

    @Override
    protected void setupEvents() {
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
        // Each widget is refreshed with an empty filter stub, so no user filter is applied on
        // first load.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
        // The pagination status is read after the grid refresh, so the pager shows the state of
        // the page that was just loaded.
        centerWidget.updatePaginationStatus(((NewsListFormTransformer) transformer).getPaginationStatus());
        southWidget.refresh(new EmptyFilterStub());
        // Rights are checked last, once the widgets hold data, so the enabled or disabled state of
        // the buttons reflects what is loaded.
        checkActionRights();
    }

    /**
     * Reacts to events from the center grid only; update and multi-selection events are ignored.
     */
    private class CenterWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {

        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // A new selection can change which actions are allowed, so rights are re-evaluated
            // each time.
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
            // Rights are refreshed before acting, and the Show action runs only when the
            // transformer's isUserGroup returns false. Show must be a BackgroundAction for this
            // cast to work.
            checkActionRights();
            if (!((NewsListFormTransformer) transformer).isUserGroup()) {
                ((BackgroundAction) NewsListFormDirector.this.getAction("SHOW")).invokeManually();
            }
        }

    }
}

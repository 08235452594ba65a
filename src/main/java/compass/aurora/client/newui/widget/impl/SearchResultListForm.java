/*
 * Shows a modal dialog with a grid of records and hands back the row the user picks when OK is
 * pressed. createUi builds the grid, stores its node name in a static field, adds it as a child
 * node and sets up the OK button. The anonymous director later finds the grid by that stored name,
 * attaches the Datasource passed as the transformer parameter and refreshes it before loading.
 * Because the lookup depends on the stored name, createUi must run before the director's
 * setupWidgets.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.Adapter;
import compass.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SearchResultListForm extends DialogForm {
    /**
     * Holds the node name of the grid built by the most recent createUi call on any instance,
     * since the field is static; setupWidgets reads it to find the grid among the form's children.
     */
    public static String ADDRESSES_GRID_OBJECT_WIDGET;
    private String title = "";

    public SearchResultListForm(String formName, UiNode parentNode, Object param, String rootLevelName) throws Exception {
        super(formName, parentNode, param, rootLevelName, true, true);
        // The form name doubles as the grid title used later in createUi.
        this.title = formName;
    }

    @Override
    public void createUi() throws Exception {

        GridWidget gridWidget = new GridWidget(title, parent, ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), false, true,
                new GenericWidget.Side[]{GenericWidget.Side.RIGHT, GenericWidget.Side.TOP, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM});
        gridWidget.enableHeader(true);
        // Must be assigned before setupWidgets runs, or the child lookup by this name returns
        // nothing.
        ADDRESSES_GRID_OBJECT_WIDGET = gridWidget.getNodeName();
        addChildNode(gridWidget);
        getMainPanel().add(gridWidget.getComponent(), BorderLayout.CENTER);

        // The OK button is initialized before the base dialog's createUi runs; isUiCreated is set
        // only after both have finished.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CHECK, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        super.createUi();
        isUiCreated = true;
    }


    @Override
    protected WidgetDirector makeDirector() {
        return new WidgetDirector(this, paramToDirector) {

            GridWidget gridWidget;

            @Override
            protected void setupWidgets() throws Exception {

                // The transformer parameter must be a Datasource, otherwise this cast throws
                // ClassCastException.
                Datasource ds = (Datasource) paramToTransformer;
                gridWidget = ((GridWidget) formNode.getChildrens().get(ADDRESSES_GRID_OBJECT_WIDGET));
                gridWidget.setDatasource(ds);
            }

            @Override
            public boolean beforeLoading(Object formParam) throws Exception {
                // Each load first refreshes the grid with an EmptyFilterStub, and returning true
                // always lets loading continue.
                gridWidget.refresh(new EmptyFilterStub());
                return true;
            }

            @Override
            public void afterLoading() {
            }

            @Override
            public void stopWidgetsEdition() {
            }

            @Override
            public void destroy() {
            }

            @Override
            public void setupActions() {
                ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME,
                        new Adapter("ok",
                                Glossary.get("glossary.button.ok"),
                                UiUtils.createDefaultIcon(FontAwesome.CHECK, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                                Glossary.get("glossary.button.ok"),
                                null, null) {
                            // Closes the modal dialog and passes the grid's currently selected
                            // object back as its result.
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                ((DialogForm) formNode).destroyModal(gridWidget.getSelectedObject());
                            }
                        });
            }
        };
    }
}

/*
 * A modal dialog that lists address search results in a grid and returns the row the user picks.
 * The caller passes a ready Datasource as the form parameter. The director attaches it to the grid
 * and refreshes the grid with an empty filter before loading. The OK button then closes the dialog
 * with the selected object as its modal result.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.Adapter;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SearchResultListForm extends DialogForm {
    /**
     * Set in createUi to the grid's node name and read by the director to find the grid among the
     * form's children, so createUi must run before setupWidgets.
     */
    public static String ADDRESSES_GRID_OBJECT_WIDGET;
    private String title = "";

    public SearchResultListForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName, true, true);
        this.title = title;
    }

    @Override
    public void createUi() throws Exception {

        // The grid is built with this form's parent as its parent node, but it is registered below
        // as a child of this form, which is where the director looks it up.
        GridWidget gridWidget = new GridWidget(title, this.parent, ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), false, true
                , GenericWidget.Side.RIGHT, GenericWidget.Side.TOP, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM);

        gridWidget.enableHeader(true);

        ADDRESSES_GRID_OBJECT_WIDGET = gridWidget.getNodeName();
        addChildNode(gridWidget);

        getMainPanel().add(gridWidget.getComponent(), BorderLayout.CENTER);

        initButtonOk(Glossary.get("glossary.button.ok") ,
                UiUtils.createDefaultIcon(FontAwesome.CHECK, 14, UIManager.getColor("Widget.headerTextColor")));

        // The inherited createUi runs only after the grid and the OK button are in place.
        super.createUi();

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new WidgetDirector(this, paramToDirector) {
            GridWidget gridWidget;

            @Override
            protected void setupWidgets() throws Exception {
                // The form parameter must be a Datasource; anything else fails this cast.
                Datasource datasource = (Datasource) paramToTransformer;
                gridWidget = (GridWidget) formNode.getChildrens().get(ADDRESSES_GRID_OBJECT_WIDGET);
                gridWidget.setDatasource(datasource);
            }

            @Override
            public boolean beforeLoading(Object param) throws Exception {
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
                ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, new Adapter("ok", Glossary.get("glossary.button.ok") ,
                        UiUtils.createDefaultIcon(FontAwesome.CHECK, 14, UIManager.getColor("Widget.headerTextColor")),
                        Glossary.get("glossary.button.ok"), null, null) {

                    // The selected row object becomes the value returned by the dialog's modal
                    // call.
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        ((DialogForm)formNode).destroyModal(gridWidget.getSelectedObject());
                    }
                }
                );
            }
        };
    }
}

/*
 * Builds a form with a single declaration header grid at the top of its content panel and hands
 * control to a CreateDeclarationFormDirector. createUi has to run before the director is built,
 * because the director finds the header widget among the form's children by the name stored here.
 */
package russia.aurora.client.newui.is.widget.impl;

import java.awt.BorderLayout;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.impl.GenericForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;

public class CreateDeclarationForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Static, so every instance shares it, and each createUi call overwrites it with its own
     * header widget's node name.
     */
    public static String HEADER_WIDGET_NAME;

    public CreateDeclarationForm(String formName, UiNode parent, Object param,
            String rootLevelName) {
        super(formName, parent, param, rootLevelName);

    }

    @Override
    public void createUi() throws Exception {
        // создаем виджет
        headerWidget = new GridObjectWidget("Декларация", this,
                IsModelDescriptorsFactory
                        .createTableDescriptor("CREATEDECLARATIONHEADERMODEL_MODEL_DS"),
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
                GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        // The grid sits in NORTH with nothing in CENTER, so it keeps its preferred height rather
        // than filling the panel.
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CreateDeclarationFormDirector(this, paramToDirector);
    }

}

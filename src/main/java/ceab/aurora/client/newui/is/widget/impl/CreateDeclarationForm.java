/*
 * Builds a form holding one grid object widget for the declaration header, placed at the top of
 * the content panel, and creates a CreateDeclarationFormDirector to run it. createUi stores the
 * widget's node name in a static field that the director uses to find the widget, so the UI must
 * be built before the director is made.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import java.awt.BorderLayout;

public class CreateDeclarationForm extends GenericForm {

    private GridObjectWidget headerWidget;

    /**
     * This field is static and assigned in createUi, so it holds the widget name from the most
     * recently built form.
     */
    public static String HEADER_WIDGET_NAME;

    public CreateDeclarationForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget("Декларация", this,
                IsModelDescriptorsFactory.createTableDescriptor("CREATEDECLARATIONHEADERMODEL_MODEL_DS"),
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CreateDeclarationFormDirector(this, paramToDirector);
    }
}

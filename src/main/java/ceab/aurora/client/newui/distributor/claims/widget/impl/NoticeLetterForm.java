/*
 * Lays out a notice letter screen as a header grid above a text area. createUi builds both widgets
 * from descriptor keys, adds them as child nodes, and publishes their node names in static fields.
 * The director reads those fields to find the widgets, so createUi must come before makeDirector.
 * BorderLayout places the header in the north and lets the text area fill the center.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.TextAreaWidget;

import java.awt.BorderLayout;

public class NoticeLetterForm extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * Static and shared by every instance, like CENTER_WIDGET_NAME below, this is null until
     * createUi runs and then holds the name from the latest call.
     */
    public static String HEADER_WIDGET_NAME;
    
    private TextAreaWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public NoticeLetterForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }
    
    @Override
    public void createUi() throws Exception {
        // The header grid is built, given a header, added and named before the text area, so
        // HEADER_WIDGET_NAME is set first.
        headerWidget = new GridObjectWidget("", this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("NOTICE_LETTER_HEADER_MODEL_DS"), 
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        
        // The two boolean arguments here are true and false, unlike the single true the header
        // grid gets.
        centerWidget = new TextAreaWidget("", this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("NOTICE_LETTER_MODEL_DS"),
                true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
	centerWidget.enableHeader(true);
        addChildNode(centerWidget);
	
	CENTER_WIDGET_NAME = centerWidget.getNodeName();
      
        // NORTH keeps the header at its preferred height, and CENTER gives the text area the
        // remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        
        // The flag is set only after both widgets are placed.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new NoticeLetterFormDirector(this, paramToDirector);
    }
}

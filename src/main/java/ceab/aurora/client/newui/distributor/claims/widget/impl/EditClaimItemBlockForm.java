/*
 * Defines a modal dialog for editing the block of items in a claim. createUi builds one grid
 * object widget from an editable descriptor, publishes its node name in a static field, adds it as
 * a child, and sets up the OK and Cancel buttons with icons. It then calls the base createUi last.
 * The director binds the OK and Cancel commands to these buttons and finds the widget by the
 * static name.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditClaimItemBlockForm extends PrefilterDialogForm {
    /**
     * Shared by every instance and null until createUi runs, this holds the name the director uses
     * to find the grid widget.
     */
    public static String OBJECT_WIDGET_NAME;

    public EditClaimItemBlockForm(String title, UiNode parent, Object param, 
	   String rootLevelName) throws Exception {
	super(title, parent, param, rootLevelName);
    }
    
    @Override
    public void createUi() throws Exception {
        // The descriptor key here is the same one the director passes to transformer.update, so
        // the two strings must stay identical for edits to reach this widget's data.
        gridObjectWidget = new GridObjectWidget("\u0421\u043e\u0441\u0442\u0430\u0432 \u043f\u0440\u0435\u0442\u0435\u043d\u0437\u0438\u0438", this, 
	    ClaimsModelDescriptorsFactory.createTableDescriptor("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS"), 
	    false);
        
        initGridObjectWidget(gridObjectWidget);
	
	// The name is set before makeDirector runs, since the director constructor reads it.
	OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), 
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));

        initButtonCancel(Glossary.get("glossary.button.cancel"), 
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));

        // The base createUi comes last so that it sees the widget and both buttons.
        super.createUi();
    }
    
    @Override
    protected WidgetDirector makeDirector() {
        return new EditClaimItemBlockFormDirector(this, paramToDirector);
    }
}

/*
 * Builds a dialog holding one editable grid of claim items plus OK and Cancel buttons, and hands
 * control to EditClaimItemBlockFormDirector. createUi stores the grid's node name in the static
 * OBJECT_WIDGET_NAME, and the director reads that field to find the grid. That name therefore has
 * to be set before the director is constructed.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditClaimItemBlockForm extends PrefilterDialogForm {
    
    /**
     * The field is static and shared by every instance, so each createUi call overwrites it with
     * the newest grid's node name.
     */
    public static String OBJECT_WIDGET_NAME;
    
    public EditClaimItemBlockForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        
        // The descriptor key is the same data-source key the director passes to transformer.update
        // when the grid reports an edit.
        gridObjectWidget = new GridObjectWidget("Состав претензии", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS"), false);
        initGridObjectWidget(gridObjectWidget);
        
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();     
        addChildNode(gridObjectWidget);  
        
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));;
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));
        
        // The base dialog's createUi runs only after the grid is added and both buttons are
        // initialised.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        // paramToDirector is forwarded so the director can hand it to its transformer.
        return new EditClaimItemBlockFormDirector(this, paramToDirector);
    }
    
    

}

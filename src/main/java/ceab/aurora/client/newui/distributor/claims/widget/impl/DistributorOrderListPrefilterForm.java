/*
 * Defines the modal prefilter dialog shown before the order list loads. createUi adds a calendar,
 * then a grid object widget built from an address-search descriptor, publishes that widget's node
 * name in a static field, adds it as a child, and sets up the OK and Cancel buttons with icons. It
 * then calls the base createUi last so the base class can lay out what was added. The director
 * that makeDirector creates finds the widget through the static name.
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

public class DistributorOrderListPrefilterForm extends PrefilterDialogForm {
    
    /**
     * Static and shared by every instance, this holds the widget name from the latest createUi and
     * is null before the first one.
     */
    public static String OBJECT_WIDGET_NAME;

    public DistributorOrderListPrefilterForm(String title, UiNode parent, Object param, 
	   String rootLevelName) throws Exception {
	super(title, parent, param, rootLevelName);
    }
    
    @Override
    public void createUi() throws Exception {
	// The calendar is added before the grid widget, so the base class sees it first.
	addCalendar();
        gridObjectWidget = new GridObjectWidget("\u0410\u0434\u0440\u0435\u0441\u0430 \u0434\u043e\u0441\u0442\u0430\u0432\u043a\u0438", this, 
	    ClaimsModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS;"), 
	    false);
        
        // initGridObjectWidget registers the widget with the base class, which is likely what
        // makes it part of the dialog's layout.
        initGridObjectWidget(gridObjectWidget);
	
	// The name is stored before the director is built, so the director constructor can find the
	// widget by it.
	OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), 
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));

        initButtonCancel(Glossary.get("glossary.button.cancel"), 
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));

        // The base createUi runs only after the widget and both buttons are set up, so it works
        // with the complete set of parts.
        super.createUi();
    }
    
    @Override
    protected WidgetDirector makeDirector() {
        return new DistrOrderListPrefilterFormDirector(this, paramToDirector);
    }
}

/*
 * Lays out a discount request form in four stacked parts: request details, request reasons, a
 * grouped grid of items with a totals row descriptor, and a signatures widget at the bottom. The
 * details and reasons grids are wrapped in their own panel so that both fit in the content panel's
 * NORTH slot, which leaves CENTER to the item grid. The three grids' node names go into static
 * fields for EditDiscountRequestFormDirector to find. The signatures widget is added as a child
 * but gets no published name.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DiscountRequestSignsImmutableCustomWidget;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class EditDiscountRequestForm extends GenericForm {
    
    private GridObjectWidget headerWidget;
    
    private GridObjectWidget headerRequestReasonsWidget;
    
    private GroupGridWidget centerWidget;
    
    private DiscountRequestSignsImmutableCustomWidget signsWidget;
    
    
    /**
     * These fields are static, so every instance shares them and each createUi call overwrites
     * them with its own widgets' node names.
     */
    public static String HEADER_WIDGET_NAME;
    public static String HEADER_REQUEST_REASONS_WIDGET_NAME;
    public static String CENTER_WIDGET_NAME;
    
    public EditDiscountRequestForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        
        headerWidget  = new GridObjectWidget("Информация о запросе", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_DISCOUNT_REQUEST_HEADER_MODEL_DS"), true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        
        headerRequestReasonsWidget = new GridObjectWidget("Причины запроса", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT);
        headerRequestReasonsWidget.enableHeader(true);
                
        addChildNode(headerRequestReasonsWidget);
        HEADER_REQUEST_REASONS_WIDGET_NAME = headerRequestReasonsWidget.getNodeName();
        
        // The second descriptor supplies the totals model that the grouped grid uses alongside the
        // item rows.
        centerWidget = new GroupGridWidget("Список товаров на скидку", this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS"), 
                ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_TOTAL_MODEL_DS"), 
                true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT}
        );
        centerWidget.enableHeader(true);
        // Row selection is switched off on the underlying grid.
        centerWidget.getGrid().setRowSelectionAllowed(false);
        
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
                
        signsWidget = new DiscountRequestSignsImmutableCustomWidget("", this, true, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        signsWidget.enableHeader(false);
        addChildNode(signsWidget);
        
        
        // A nested BorderLayout panel stacks details over reasons, because the outer layout's
        // NORTH slot holds only one component.
        JPanel headerPanel = new JPanel(new BorderLayout());
        // Copying the content panel's background keeps the wrapper panel from showing a different
        // colour around the two grids.
        headerPanel.setBackground(getContentPanel().getBackground());
        headerPanel.add(headerWidget.getComponent(), BorderLayout.CENTER);
        headerPanel.add(headerRequestReasonsWidget.getComponent(), BorderLayout.SOUTH);
        
        // In the outer BorderLayout, NORTH and SOUTH keep their preferred heights and CENTER takes
        // the rest, so only the item grid grows with the window.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerPanel, BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);  
        getContentPanel().add(signsWidget.getComponent(), BorderLayout.SOUTH);  
        
        // Like the damage sorting form, this createUi marks the UI as created itself instead of
        // calling super.createUi.
        this.isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new EditDiscountRequestFormDirector(this, paramToDirector);
    }

    @Override
    public void destroy() throws Exception {
        // Detaching the form from the application tree is the only cleanup done here.
        removeLeafNodeForm();
    }

}

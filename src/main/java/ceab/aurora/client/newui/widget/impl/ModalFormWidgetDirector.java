/*
 * Director for modal forms. It keeps an optional transformer and takes the form node's child map
 * as its widgets. It places the cancel and OK buttons, when they are set, in the footer of its
 * DialogForm, and its loading hooks do nothing except let loading proceed.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.DatesSelectionFilter;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.widget.WidgetDirector;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JButton;

public class ModalFormWidgetDirector extends WidgetDirector {

    protected GridObjectWidget gridObjectWidget;
    protected TreeWidget treeWidget;
    protected DatesSelectionFilter dateFilter;

    protected Map widgets;
    protected UiNode.App app;

    private JButton btnCancel;
    private JButton btnOk;


    public ModalFormWidgetDirector(UiNode formNode, Transformer transformer) {
        super(formNode);
        // Stored in the inherited transformer field; it may be null and can be set later through
        // setTransformer.
        this.transformer = transformer;
    }

    public ModalFormWidgetDirector(UiNode formNode){
        this(formNode, null);
    }

    public void setTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    @Override
    protected void setupWidgets() throws Exception {
        widgets = formNode.getChildrens();
    }

    @Override
    public void setupActions() {
        if (btnCancel != null) {
            ((DialogForm) formNode).getFooterPanel().add(btnCancel, BorderLayout.BEFORE_LINE_BEGINS);
        }
        if (btnOk != null) {
            ((DialogForm) formNode).getFooterPanel().add(btnOk, BorderLayout.AFTER_LINE_ENDS);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        return true;
    }

    @Override
    public void afterLoading() throws Exception {
    }

    public DatesSelectionFilter getDateFilter() {
        return dateFilter;
    }
}

/*
 * Shows a business object's form inside a scrollable widget as a read-only print preview. The
 * constructor builds an AuPaneStub bound to the application found at the root of the UI tree. It
 * then lets the delegate attach its business object and sizes the scroll area from the applet's
 * content pane. showForm switches the pane to the delegate's form class, walks the form's
 * component tree to lock input controls, and returns the form as a PrintableForm. It relies on the
 * constructor having already run attachBusinessObject.
 */
package compass.aurora.client.newui.print;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.service.print.PrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PrintPreviewWidgetOld extends GenericWidget.GenericScrollWidget {


    private AuPane pane;
    private BusinessObject businessObject;
    private BusinessObjectDelegate businessObjectDelegate;
    /**
     * Subtracted from each side of the content pane size: a 1280x800 content pane gives a 1180x700
     * scroll area.
     */
    private final int paddingX = 100;
    private final int paddingY = 100;


    public PrintPreviewWidgetOld(String title, UiNode parent, BusinessObjectDelegate businessObjectDelegate, GenericWidget.Side... windowEdgesSides) {
        super(title, parent, null, false, windowEdgesSides);
        this.businessObjectDelegate = businessObjectDelegate;
        pane = new AuPaneStub();
        // The root is cast to MainApplet, so this widget only works when the top of its parent
        // chain is the applet.
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(this);
        pane.setApplication(((MainApplet) app).getApplication());
        pane.start();
        pane.setVisible(true);
        // Runs in the constructor, before any showForm call, so the delegate's object is
        // registered before the form is built.
        businessObject = businessObjectDelegate.attachBusinessObject();
        MainApplet applet = (MainApplet) app;
        Dimension dimension = applet.getContentPane().getSize();
        dimension = new Dimension(dimension.width - paddingX, dimension.height - paddingY);
        setScrollComponent(pane, true, dimension, null);
    }

    public PrintableForm showForm() throws Exception {
        pane.switchForm(businessObjectDelegate.getFormClassName());
        AuForm activeForm = pane.getActiveForm();
        traverseComponentsAndLock(activeForm);
        // The cast requires the delegate's form class to implement PrintableForm.
        return (PrintableForm) pane.getActiveForm();
    }

    /**
     * Tables are disabled, and text fields and text areas are made non-editable. Other JComponents
     * are searched recursively, while locked controls are not descended into and non-Swing
     * children are skipped.
     */
    private void traverseComponentsAndLock(JComponent component) {
        Component[] childComponents = component.getComponents();
        for (Component child : childComponents) {
            if (child instanceof JTable) {
                LoggerContainer.warning("table found!");
                JTable jTable = (JTable) child;
                jTable.setEnabled(false);
            } else if (child instanceof JTextField) {
                LoggerContainer.warning("text field found!");
                JTextField textField = (JTextField) child;
                textField.setEditable(false);
            } else if (child instanceof JTextArea) {
                LoggerContainer.warning("text area found!");
                JTextArea textArea = (JTextArea) child;
                textArea.setEditable(false);
            } else if (child instanceof JComponent) {
                JComponent jComponent = (JComponent) child;
                traverseComponentsAndLock(jComponent);
            }
        }
    }

}

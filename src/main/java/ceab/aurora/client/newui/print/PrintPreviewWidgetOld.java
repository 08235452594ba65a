/*
 * Builds a scrollable preview widget around a pane and shows the delegate's form in it. The
 * constructor links the pane to the application at the root of the app tree, asks the delegate to
 * attach its business object and sizes the viewport from the applet's content pane minus fixed
 * padding. showForm then switches the pane to the delegate's form class, walks the form's
 * component tree to make tables and text inputs read-only, and returns the active form as a
 * PrintableForm.
 */
package ceab.aurora.client.newui.print;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.service.print.PrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PrintPreviewWidgetOld extends GenericWidget.GenericScrollWidget {

    /**
     * Created, started and made visible in the constructor; showForm relies on that setup having
     * run.
     */
    private AuPane pane;
    private BusinessObject businessObject;
    /**
     * Supplies both the business object attached at construction and the form class name used by
     * showForm.
     */
    private BusinessObjectDelegate businessObjectDelegate;

    // some constants to adjust the viewport size!!!
    private final int paddingX = 100;
    /**
     * Subtracted from the content pane size, so a 1000x800 content pane gives a 900x700 viewport.
     */
    private final int paddingY = 100;

    public PrintPreviewWidgetOld(String title, UiNode parent, BusinessObjectDelegate businessObjectDelegate, GenericWidget.Side... windowEdgesSides) {
        super(title, parent, null, false, windowEdgesSides);
        this.businessObjectDelegate = businessObjectDelegate;
        pane = new AuPaneStub();
        // The tree root is cast to UiNode.App and then to MainApplet, so this widget only works
        // under a tree whose root is a MainApplet; any other root throws ClassCastException.
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(this);
        pane.setApplication(((MainApplet) app).getApplication());
        pane.start();
        pane.setVisible(true);

        // Runs once per widget, in the constructor, so it always precedes any showForm call.
        businessObject = businessObjectDelegate.attachBusinessObject(); // prepare the corresponding tracking property!

        // adjust viewport size
        MainApplet applet = (MainApplet) app;
        // The size is read once, at construction; later resizes of the applet do not change the
        // viewport.
        Dimension dimension = applet.getContentPane().getSize();
        dimension = new Dimension(dimension.width - paddingX, dimension.height - paddingY);

        setScrollComponent(pane, true, dimension, null);
    }

    /**
     * Switches the pane to the delegate's form, locks its components for editing
     * and returns the active form as a printable one.
     */
    public PrintableForm showForm() throws Exception {
        // Any exception from the form switch propagates to the caller before anything is locked.
        pane.switchForm(businessObjectDelegate.getFormClassName());
        AuForm activeForm = pane.getActiveForm();

        traverseComponentsAndLock(activeForm);

        // The form class named by the delegate must implement PrintableForm, or this cast throws
        // ClassCastException.
        return (PrintableForm) pane.getActiveForm();
    }

    // recursively goes thru all components and locks them for editing
    private void traverseComponentsAndLock(JComponent component) {
        // Only direct children are returned; deeper levels are reached through the recursive call
        // below.
        java.awt.Component[] childComponents = component.getComponents();

        for (java.awt.Component child : childComponents) {
            // Tables are disabled as a whole, while text fields and areas stay enabled but become
            // non-editable.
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

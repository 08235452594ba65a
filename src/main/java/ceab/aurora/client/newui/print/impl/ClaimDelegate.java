/*
 * Hands back the stored business object unchanged and, once a printable form has loaded, removes
 * scrolling from every scroll pane placed directly on the form's panel. Without scroll bars a
 * scroll pane no longer follows its view's growth. For that reason each view gets a resize
 * listener that re-lays out and repaints the whole panel, so the full content stays visible for
 * printing.
 */
package ceab.aurora.client.newui.print.impl;

import ceab.aurora.client.newui.print.BusinessObjectDelegate;
import ceab.aurora.service.print.AuPrintableForm;
import ceab.aurora.service.print.PrintableForm;

import core.aurora.business.BusinessObject;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ClaimDelegate extends BusinessObjectDelegate {

    public ClaimDelegate(BusinessObject businessObject, String formClassName) {
        super(businessObject, formClassName);
    }

    @Override
    public BusinessObject attachBusinessObject() {
        return businessObject;
    }

    @Override
    public void afterFormLoadingCallback(final PrintableForm printableForm) {
        // only printable forms expose their panel
        if (!(printableForm instanceof AuPrintableForm)) {
            return;
        }
        AuPrintableForm auPrintableForm = (AuPrintableForm) printableForm;
        final JPanel formPanel = auPrintableForm.getPane();

        // Only the panel's direct children are checked; scroll panes nested deeper keep their
        // scroll bar policies.
        java.awt.Component[] comps = formPanel.getComponents();
        for (java.awt.Component component : comps) {
            if (component instanceof JScrollPane) {
                JScrollPane scrollPane = (JScrollPane) component;
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

                // Each resize of the scrolled view triggers revalidate then repaint on the form
                // panel, so the layout takes the view's new size before it is drawn again.
                scrollPane.getViewport().getView().addComponentListener(new ComponentAdapter() {
                    @Override
                    public void componentResized(ComponentEvent e) {
                        formPanel.revalidate();
                        formPanel.repaint();
                    }
                });
            }
        }
    }
}

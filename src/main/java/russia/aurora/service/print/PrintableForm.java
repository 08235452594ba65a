/*
 * Describes a form that can be printed directly as a Printable and also supplies the preview
 * panel, default orientation and dialog flags used by the print action.
 */
package russia.aurora.service.print;

import java.awt.Component;
import java.awt.print.Printable;

import javax.swing.JPanel;

import russia.aurora.client.ui.Form;

public interface PrintableForm extends Printable, Form {
    Component getComponent();

    int getDefaultOrientation();

    boolean getShowPageDialog();

    boolean getShowPrintDialog();

    JPanel getPreview();
}

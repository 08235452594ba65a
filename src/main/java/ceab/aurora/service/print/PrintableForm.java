package ceab.aurora.service.print;

import ceab.aurora.client.ui.Form;

import java.awt.Component;
import java.awt.print.Printable;

import javax.swing.JPanel;

/**
 * Interface implemented by each Aurora form that can be sent to the preview or the printer.
 */
public interface PrintableForm extends Printable, Form {
    /**
     * @return
     */
    public Component getComponent();
    /**
     * @return
     */
    public int getDefaultOrientation();
    
    /**
     * If it is true, the page setup dialog will be opened.
     * @return
     */
    public boolean getShowPageDialog();
    
    /**
     * If it is true, the print dialog will be opened.
     * @return
     */
    public boolean getShowPrintDialog();
    
    /**
     * @return
     */
    public JPanel getPreview();
}

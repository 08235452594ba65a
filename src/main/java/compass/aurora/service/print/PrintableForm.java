/*
 * A Printable Form that also supplies its preview panel, its default page orientation and whether
 * the page and print dialogs appear.
 */
package compass.aurora.service.print;

import compass.aurora.client.ui.Form;

import java.awt.Component;
import java.awt.print.Printable;

import javax.swing.JPanel;

public interface PrintableForm extends Printable, Form {
  Component getComponent();
  public int getDefaultOrientation();
  public boolean getShowPageDialog();
  public boolean getShowPrintDialog();
  JPanel getPreview();
}

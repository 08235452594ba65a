/*
 * Forwards any action event to button.doClick, which fires the button's own listeners as a click.
 */
package ceab.aurora.client.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

public class EnterKeyListener implements ActionListener {
  private AbstractButton button;

  public EnterKeyListener(AbstractButton button) {
    this.button = button;

  }

  public void actionPerformed(ActionEvent e) {
    button.doClick();
  }
}

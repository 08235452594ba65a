/*
 * Collapsible Swing panel that wraps a filter editor component under a header row. The header
 * holds a checkbox and two small buttons bound to the filter and clear actions. Toggling the
 * checkbox shows or hides the editor and the button row together, then revalidates the top-level
 * window. An EnterKeyListener built on the filter button is exposed so callers can attach it to
 * their own components.
 */
package compass.aurora.client.ui.filter;

import compass.aurora.client.ui.AuComponentConfigurator;
import compass.aurora.client.ui.EnterKeyListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class FilterPanel extends JPanel implements ActionListener {

  private final JCheckBox hide;
  private JComponent pane = null;
  private final JButton button;
  private final JButton clearButton;  
  private final JPanel buttonPanel;
  
  private final ActionListener enterKeyListener;

  /**
   * isVisible sets both the checkbox state and the initial visibility of the editor and buttons,
   * so the two start out in agreement.
   */
  public FilterPanel(JComponent pane, String title,
                     boolean isVisible, Action action, Action clearAction) {

    this.pane = pane;
    this.hide = this.createHideCheckBox(title);
    // The buttons take their label, icon and enabled state from the given actions, with a
    // preferred size of 20 by 20 pixels.
    this.button = new JButton(action);
    button.setPreferredSize(new Dimension(20, 20));

    this.clearButton = new JButton(clearAction);
    clearButton.setPreferredSize(new Dimension(20, 20));
    
    this.buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(button);
    buttonPanel.add(clearButton);
    
    //Layout
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.add(createHideRow(this.hide, buttonPanel));
    this.add(createPaneRow(this.pane));

    
    // The listener is created after the filter button exists, since the button is passed to it.
    enterKeyListener = new EnterKeyListener(button);

    this.hide.setBorder(BorderFactory.createEmptyBorder());
    this.hide.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.hide.setAlignmentY(Component.TOP_ALIGNMENT);
    
    this.pane.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.setAlignmentX(Component.LEFT_ALIGNMENT);

    this.hide.setSelected(isVisible);
    this.pane.setVisible(isVisible);
    this.buttonPanel.setVisible(isVisible);
    
    this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    
    AuComponentConfigurator.configurate(this);
  }

  public ActionListener getEnterKeyListener() {
    return this.enterKeyListener;
  }

  /**
   * BorderLayout keeps the editor at its preferred width on the west edge, and the glue takes the
   * remaining centre space so the editor does not stretch.
   */
  private static Component createPaneRow(JComponent pane) {
    JPanel box2 = new JPanel(new BorderLayout());
    box2.add(pane, BorderLayout.WEST);
    box2.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
    return box2;
  }

  private static Component createHideRow(JCheckBox hide, JPanel panel) {

    // Sets a preferred size on the button row. The trailing glue absorbs extra width, so the
    // checkbox and buttons stay at the left.
    panel.setPreferredSize(new Dimension(45, 20));

    JPanel box = new JPanel();
    box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
    box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    box.add(hide);
    box.add(Box.createHorizontalStrut(10));
    box.add(panel);
    box.add(Box.createHorizontalGlue());
    return box;
  }

  private JCheckBox createHideCheckBox(String title) {
    JCheckBox hide = new JCheckBox(title);
    hide.addActionListener(this);
    hide.setActionCommand("hide");
    return hide;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only the checkbox uses the "hide" command. The new state is taken from the editor's current
    // visibility, not from the checkbox, so a click flips whatever is currently shown.
    if ("hide".equals(e.getActionCommand())) {
      boolean fVisible = !this.pane.isVisible();
      this.setContentVisible(fVisible);
    }
  }

  /**
   * The whole window is revalidated because showing or hiding the editor changes this panel's
   * height. The panel must already be inside a window, since getTopLevelAncestor is dereferenced
   * directly.
   */
  public void setContentVisible(boolean fVisible) {
    this.pane.setVisible(fVisible);
    this.buttonPanel.setVisible(fVisible);
    this.getTopLevelAncestor().validate();
  }

  /**
   * Use this when changing visibility from code. Unlike setContentVisible, it also updates the
   * checkbox.
   */
  public void checkContentVisible(boolean fVisible) {
    this.hide.setSelected(fVisible);
    this.setContentVisible(fVisible);
  }
}

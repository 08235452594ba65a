/*
 * Applies the shared color scheme to a whole Swing component tree. The public entry walks a
 * container's children. Each child gets the back and fore colors, a bold colored title if it has a
 * TitledBorder, and print colors if it is a list or combo box. Each child that is itself a
 * container is then walked in turn.
 */
package compass.aurora.client.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.TextComponent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/** Sets colors for different components according COMPASS general color schemes.
  */

public class AuComponentConfigurator {

  private AuComponentConfigurator() {}

  // configures specified component
  protected static void configurate(Component component) {
    // Text components keep their own colors, but because they are containers the caller still
    // walks their children.
    if ((component instanceof TextComponent) || (component instanceof JTextComponent))
      return;	// do not touch editable components

    component.setBackground(AuColor.COLOR_BACK);
    component.setForeground(AuColor.COLOR_FORE);

    if ((component instanceof JComponent) &&
        ((JComponent) component).getBorder() instanceof TitledBorder)
      configureTitledBorder(
        (TitledBorder) ((JComponent) component).getBorder()
      );

    // Lists and combo boxes first get the general colors above, and these calls then override
    // them.
    if (component instanceof JList)
      configureList((JList) component);
    else
    if (component instanceof JComboBox)
      configureCombo((JComboBox) component);
  }

  private static void configureTitledBorder(TitledBorder titborder) {
    titborder.setTitleColor(AuColor.COLOR_FORE);
    // Keeps the border's current font and only makes it bold.
    titborder.setTitleFont(
        titborder.getTitleFont().deriveFont(Font.BOLD)
    );
  }

  private static void configureList(JList panel) {
    panel.setForeground(AuColor.COLOR_PRINT_FORE);
    panel.setBackground(AuColor.COLOR_PRINT_BACK);
  }

  private static void configureCombo(JComboBox combo) {
    combo.setForeground(AuColor.COLOR_PRINT_FORE);
    combo.setBackground(AuColor.COLOR_PRINT_BACK);
  }

  public static void configurate(Container container) {
    configurate(container, false);
  }

  // configures all components of specified container and all its subcontainers
  // recursively
  public static void configurate(Container container, boolean setColors) {
    // Only the top container is colored on request. Nested containers reach this method through
    // the one-argument form with false, but they were already colored as children.
    if (setColors) {
      container.setBackground(AuColor.COLOR_BACK);
      container.setForeground(AuColor.COLOR_FORE);
    }

    for (int i = 0; i < container.getComponentCount(); i++) {
      Component component = container.getComponent(i);

      // The static type Component selects the per-component overload, not this method.
      configurate(component);

      if (component instanceof Container)
        configurate((Container) component);
    }
  }

}

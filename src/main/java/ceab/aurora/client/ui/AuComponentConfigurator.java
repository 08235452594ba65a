/*
 * Applies the AuColor scheme to a component tree. configurate(Container) walks the children
 * depth-first, and configurate(Component) colours each non-text component, makes titled-border
 * captions bold and gives lists and combo boxes the print colours. The private constructor leaves
 * the class with static use only.
 */
package ceab.aurora.client.ui;

public class AuComponentConfigurator {

  private AuComponentConfigurator() {
  }

  protected static void configurate(java.awt.Component com) {
    // Text components are skipped entirely and keep their own colours and borders.
    if (com instanceof java.awt.TextComponent
        || com instanceof javax.swing.text.JTextComponent)
      return;

    // основные цвета
    com.setBackground(AuColor.COLOR_BACK);
    com.setForeground(AuColor.COLOR_FORE);

    if (com instanceof javax.swing.JComponent) {
      javax.swing.border.Border border = ((javax.swing.JComponent) com).getBorder();
      if (border instanceof javax.swing.border.TitledBorder) {
        configureTitledBorder( (javax.swing.border.TitledBorder) border);
      }
    }

    // Runs after the base colours are set, so lists and combos end up with the print colours
    // instead.
    if (com instanceof javax.swing.JList) {
      configureList( (javax.swing.JList) com);
    } else if (com instanceof javax.swing.JComboBox) {
      configureCombo( (javax.swing.JComboBox) com);
    }
  }

  private static void configureTitledBorder(javax.swing.border.TitledBorder titborder) {
    titborder.setTitleColor(AuColor.COLOR_FORE);
    // deriveFont keeps the family and size and changes only the style to bold.
    titborder.setTitleFont(titborder.getTitleFont().deriveFont(java.awt.Font.BOLD));
  }

  private static void configureList(javax.swing.JList panel) {
    panel.setForeground(AuColor.COLOR_PRINT_FORE);
    panel.setBackground(AuColor.COLOR_PRINT_BACK);
  }

  private static void configureCombo(javax.swing.JComboBox combo) {
    combo.setForeground(AuColor.COLOR_PRINT_FORE);
    combo.setBackground(AuColor.COLOR_PRINT_BACK);
  }

  public static void configurate(java.awt.Container con) {
    // By default the root container keeps its own colours and only its descendants are recoloured.
    configurate(con, false);
  }

  public static void configurate(java.awt.Container con, boolean setColors) {
    if (setColors) {
      con.setBackground(AuColor.COLOR_BACK);
      con.setForeground(AuColor.COLOR_FORE);
    }

    for (int i = 0; i < con.getComponentCount(); i++) {
      java.awt.Component com = con.getComponent(i);
      configurate(com);
      // Each nested container is first coloured as a component, then its children are visited with
      // setColors false, so every Swing component is descended into.
      if (com instanceof java.awt.Container)
        configurate((java.awt.Container) com);
    }
  }

}

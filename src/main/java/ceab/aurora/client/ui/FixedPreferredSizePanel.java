/*
 * Panel with a fixed preferred width or height; a negative value falls back to the computed size,
 * so (200, -1) with a natural 150×40 gives 200×40.
 */
package ceab.aurora.client.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

public class FixedPreferredSizePanel extends JPanel {
  private int preferredWidth;
  private int preferredHeight;

  public FixedPreferredSizePanel(int preferredWidth, int preferredHeight) {
    this.preferredWidth = preferredWidth;
    this.preferredHeight = preferredHeight;
  }

  @Override
    public Dimension getPreferredSize() {
      final Dimension realSize = super.getPreferredSize();
      return new Dimension(preferredWidth >= 0 ? preferredWidth : (int)realSize.getWidth(),
          preferredHeight >= 0 ? preferredHeight : (int)realSize.getHeight());
    }
}

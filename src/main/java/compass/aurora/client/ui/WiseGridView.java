/*
 * Grid view whose inherited no-argument init does nothing. The descriptor and layout are set only
 * through the three-argument init, which uses a GridLayout with 5-pixel horizontal and 2-pixel
 * vertical gaps.
 */
package compass.aurora.client.ui;

import java.awt.GridLayout;

public class WiseGridView extends AuGridView {

  public WiseGridView(int rows, int columns) {
    this(rows, columns, false);
  }
  public WiseGridView(int rows, int columns, boolean printable) {
    super(rows, columns, printable);
  }
  @Override
  public void init() {
  }

  public void init(TableModelDescriptor descriptor, int rows, int cols) {
    this.descriptor = descriptor;

    setLayout(new GridLayout(rows, cols,5,2));
  }
}

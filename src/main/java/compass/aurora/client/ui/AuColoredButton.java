package compass.aurora.client.ui;

import core.aurora.service.Command;

import javax.swing.Action;
import javax.swing.Icon;

/** Extends AuButton adding opaque background coloring.
  *
  * @see AuButton
  */

public class AuColoredButton extends AuButton {

 /** Constructs the AuColoredButton.
   */
  public AuColoredButton() {
    super();

    // Content area filling is turned off and opacity on, so the component background, not the
    // look-and-feel painter, fills the button. This is repeated in every constructor because
    // init() cannot be used: it runs before this class's field setup but is shared with AuButton.
    setContentAreaFilled(false);
    setOpaque(true);
  }

 /** Constructs the AuColoredButton with action.
   * @param a Action instance
   */
  public AuColoredButton(Action a) {
    super(a);

    setContentAreaFilled(false);
    setOpaque(true);
  }

 /** Constructs the AuColoredButton with command and text.
   */
  public AuColoredButton(Command command, String text) {
    super(command, text);

    setContentAreaFilled(false);
    setOpaque(true);
  }

 /** Constructs the AuColoredButton with command, text and icon.
   */
  public AuColoredButton(Command command, String text, Icon icon) {
    super(command, text, icon);

    setContentAreaFilled(false);
    setOpaque(true);
  }

 /** Constructs the AuColoredButton with icon.
   */
  public AuColoredButton(Icon icon) {
    super(icon);

    setContentAreaFilled(false);
    setOpaque(true);
  }

 /** Constructs the AuColoredButton with text.
   */
  public AuColoredButton(String text) {
    super(text);

    setContentAreaFilled(false);
    setOpaque(true);
  }

}

package compass.aurora.client.ui;

import core.aurora.service.Command;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/** Extends JButton to provide support of Command interface.
  *
  * <p>Implementation of this class is not thread-safe, because it is supposed
  * to be used by the Swing GUI only.
  * </p>
  *
  * @see Command
  */

public class AuButton extends JButton {

 /** Stored Command.
   */
  private Command command;

 /** Constructs the AuButton with its default parameters.
   */
  public AuButton() {
    // Only the no-argument constructor fixes a preferred size, 35 by 10 pixels; the other
    // constructors leave sizing to the look and feel.
    super();

    setPreferredSize(new Dimension(35, 10));

    // Every constructor ends with init(), so a subclass override runs after the superclass is
    // built but before the subclass's own field initializers.
    init();
  }

 /** Constructs the AuButton with action.
   */
  public AuButton(Action a) {
    super(a);

    init();
  }

 /** Constructs the AuButton with command and text.
   */
  public AuButton(Command command, String text) {
    super(text);

    setCommand(command);

    init();
  }

 /** Constructs the AuButton with command, text and icon.
   */
  public AuButton(Command command, String text, Icon icon) {
    super(text, icon);

    setCommand(command);

    init();
  }

 /** Constructs the AuButton with icon.
   */
  public AuButton(Icon icon) {
    super(icon);

    init();
  }

 /** Constructs the AuButton with text.
   */
  public AuButton(String text) {
    super(text);

    init();
  }

 /** Override for all constructors.
   */
  protected void init() {}

 /** Gets stored Command.
   * @return Command instance
   */
  public Command getCommand() {
    return command;
  }

 /** Sets the Command.
   * @param command Command instance
   */
  private void setCommand(Command command) {
    this.command = command;
  }

 /** Processes AWTEvent bridging the InputEvent and last executed Action.
   * @param evt AWTEvent
   */
  protected final void processEvent(AWTEvent evt) {
    // Records the time of every mouse or key event reaching this button, so fireActionPerformed
    // can tell a fresh click from one queued during an earlier action.
    if (evt instanceof InputEvent)
      AuToolkit.setLastInputEventWhen(((InputEvent) evt).getWhen());

    super.processEvent(evt);
  }

 /** Performs action only if Application is free to accept it and
   * Application has no blocking JFrame active now.
   * @param evt ActionEvent
   */
  protected final void fireActionPerformed(ActionEvent evt) {
    // A click is dropped when its input event is not newer than the end of the last action, or
    // when progress is being watched and the button sits in a Frame. Since && binds tighter than
    // ||, the Frame test applies only to the progress condition.
    if (AuToolkit.getLastInputEventWhen() <= AuToolkit.getLastActionFinishTime()
        || AuToolkit.getApplication().getProgressWatcher().isUsed()
        && UiUtils.getWindowForComponent(this) instanceof Frame)
      return;

    try {
      super.fireActionPerformed(evt);
    } finally {
      // Set in finally so that an action which throws still moves the cutoff forward and clicks
      // queued during it are discarded.
      AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
    }
  }

}

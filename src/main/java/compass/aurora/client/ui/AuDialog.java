/*
 * Builds a modal dialog owned by the pane's frame, with a form area in the center and a
 * right-aligned button bar along the bottom. The Form lifecycle methods do nothing, and
 * getMainView always throws. Buttons are built from what the pane's application keeps in its
 * action container under a key. The toolbar variants also place them on the button bar, and like
 * any AuButton their clicks pass through its guard.
 */
package compass.aurora.client.ui;

import core.aurora.service.MapKey;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Extends JDialog class defining its modal status to be true
  * and adds functionalities of Form interface represented by
  * simple methods of prepare, pause and resume, plus getMainView.
  *
  * @see Form
  */
public class AuDialog extends JDialog implements Form {

  protected AuPane pane;
  private final JPanel buttonBar = new JPanel();
  private final JPanel form = new JPanel();

  public AuDialog(AuPane pane) {
    // The true argument makes the dialog modal.
    super(JOptionPane.getFrameForComponent(pane), true);

    this.pane = pane;

    setLocationRelativeTo(pane);

    getContentPane().setLayout(new BorderLayout());

    buttonBar.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 2));

    getContentPane().add(buttonBar, BorderLayout.SOUTH);

    form.setLayout(new BorderLayout());
    // Adds a two-pixel empty border on the top, left and bottom, and none on the right.
    form.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 0));

    getContentPane().add(form, BorderLayout.CENTER);
  }

  @Override
  public void prepare() throws Exception {
  }

  @Override
  public void resume() throws Exception {
  }

  @Override
  public void pause() {
  }

  public View getMainView() throws Exception {
    // Callers cannot rely on a main view for this dialog.
    throw new Exception("Dialog [" + getClass().getName() + "] says: " +
        "I have no main view, guys.");
  }

  public JComponent getForm() {
    return form;
  }

  public JPanel getButtonBar() {
    return buttonBar;
  }

  public AuPane getPane() {
    return pane;
  }

  @Override
  public Container getContainer() {
    return this;
  }

  protected AuButton createButton(Object actionKey) {
    // Wraps whatever the action container holds under the key; the MapKey overload below has the
    // same body.
    return new AuButton(
      getPane().getApplication().getActionContainer().get(actionKey)
    );
  }

  protected AuButton createButton(MapKey actionKey) {
    return new AuButton(
      getPane().getApplication().getActionContainer().get(actionKey)
    );
  }

  protected AuButton createToolBarButton(Object actionKey) {
    AuButton b = new AuButton(
      getPane().getApplication().getActionContainer().get(actionKey)
    );
    getButtonBar().add(b);

    return b;
  }

  protected AuButton createToolBarButton(String name, MapKey actionKey) {
    // With an argument of static type MapKey this resolves to the Object overload, so the button
    // is added to the bar. A non-null name then replaces the button's text.
    AuButton b = createToolBarButton(actionKey);
    if (null != name)
      b.setText(name);

    return b;
  }

}

/*
 * Modal Swing dialog tied to an AuPane. The constructor takes its owner frame from the pane,
 * places it relative to the pane, and lays out a form panel in the center and a right-aligned
 * button bar in the south. The form lifecycle hooks are empty for subclasses to override, and
 * getMainView always throws. The button helpers look actions up in the pane's application action
 * container and wrap them in AuButton; only the toolbar variants add the button to the bar.
 */
package russia.aurora.client.ui;

import core.aurora.service.MapKey;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AuDialog
	extends JDialog
	implements Form {
	protected AuPane pane;

	public AuDialog(AuPane pane) {
		// The true argument makes the dialog modal; getFrameForComponent walks up from the pane to
		// its Frame, falling back to JOptionPane's shared root frame when there is none.
		super(JOptionPane.getFrameForComponent(pane), true);
		this.pane = pane;
		setLocationRelativeTo(pane);
		// buttonBar and form are usable here even though they are declared further down, because
		// field initializers run right after the super constructor and before this body.
		getContentPane().setLayout(new BorderLayout());
		buttonBar.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 2));
		getContentPane().add(buttonBar, BorderLayout.SOUTH);
		form.setLayout(new BorderLayout());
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
		throw new Exception("Dialog [" + getClass().getName() + "] says: I have no main view, guys.");
	}

	private JPanel buttonBar = new JPanel();

	private JPanel form = new JPanel();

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

	/**
	 * Neither createButton variant adds the button anywhere; the caller places it. A MapKey
	 * argument reaches the container's MapKey-keyed get.
	 */
	protected AuButton createButton(Object actionKey) {
		return new AuButton(getPane().getApplication().getActionContainer().get(actionKey));
	}

	protected AuButton createButton(MapKey actionKey) {
		return new AuButton(getPane().getApplication().getActionContainer().get(actionKey));
	}

	protected AuButton createToolBarButton(Object actionKey) {
		AuButton b = new AuButton(getPane().getApplication().getActionContainer().get(actionKey));
		getButtonBar().add(b);
		return b;
	}

	/**
	 * Delegates to the Object-keyed overload, which adds the button to the bar; a null name leaves
	 * the text the action supplied.
	 */
	protected AuButton createToolBarButton(String name, MapKey actionKey) {
		AuButton b = createToolBarButton(actionKey);
		if (name != null)
			b.setText(name);
		return b;
	}
}

/*
 * Swing panel showing a message label above a details text area. The components are created empty
 * but only added to the layout by prepare, so prepare must run before the panel is shown; resume
 * does nothing.
 */
package ceab.aurora.client.service.localstore;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Форма показываемая пользователю в случае локального сохранения.
 */
@SuppressWarnings({ "InstanceVariableMayNotBeInitialized" })
public class SaveLocallyConfirmForm extends JPanel {
	private JTextArea taDetails;
	private JLabel lMessage;

	public SaveLocallyConfirmForm() {
		taDetails = new JTextArea();
		lMessage = new JLabel();
		setLayout(new BorderLayout());
	}

	public void setDetails(String details) {
		taDetails.setText(details);
	}

	public void setMessage(String message){
		lMessage.setText(message);
	}

	public void prepare() {
		add(lMessage, BorderLayout.NORTH);
		add(taDetails, BorderLayout.SOUTH);
	}

	public void resume() {
	}
}

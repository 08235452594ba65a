/*
 * Swing panel with a message label above a details text area; the setters only change their text,
 * and prepare() adds both to the border layout.
 */
package compass.aurora.client.service.localstore;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SaveLocallyConfirmForm extends JPanel {

  private JTextArea taDetails = new JTextArea();
  private JLabel lMessage = new JLabel();

  public SaveLocallyConfirmForm() {
    setLayout(new BorderLayout());
  }

  public void setDetails(String details) {
    taDetails.setText(details);
  }

  public void setMessage(String message) {
    lMessage.setText(message);
  }

  /**
   * Until this runs the panel stays empty, because the constructor only sets the layout.
   */
  public void prepare(){
    add(lMessage, BorderLayout.NORTH);
    add(taDetails, BorderLayout.SOUTH);
  }

  public void resume(){}
}

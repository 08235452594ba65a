/*
 * Shows a file path in a text field next to a "Выбрать" button. The button opens a file chooser
 * owned by the application's visual component; on approval it stores the file, shows its path and
 * fires a "File" property change. getValue also picks up paths typed by hand, and the constructor
 * needs a non-null file.
 */
package ceab.aurora.client.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Поле с именем файла и кнопкой для выбора файла
 */
public class AuFileField extends JPanel implements ActionListener, EditableComponent {

  private JTextField tFileName;
  private JButton bSelect;
  /**
   * Last chosen or typed file; typed changes are copied in only when getValue runs.
   */
  private File file;

  public AuFileField(File f) {
    this.file = f;
    setLayout(new BorderLayout());
    this.tFileName = new JTextField(f.getAbsolutePath());
    this.tFileName.setPreferredSize(new Dimension(800, 20));
    this.add(this.tFileName, BorderLayout.CENTER);
    this.bSelect = new JButton("Выбрать");
    this.bSelect.addActionListener(this);
    this.bSelect.setPreferredSize(new Dimension(100, 20));
    this.add(this.bSelect, BorderLayout.EAST);
  }

  public void actionPerformed(ActionEvent ae) {
    JFileChooser fc = new JFileChooser();
    // установим текущего хозяина
    Component dialogOwner = AuToolkit.getApplication().getVisualComponent();
    int r = fc.showOpenDialog( dialogOwner );
    // Cancelling or closing the chooser leaves the file and the text unchanged.
    if (r == fc.APPROVE_OPTION) {
      File oldFile = this.file;
      this.file = fc.getSelectedFile();
      this.tFileName.setText(this.file.getAbsolutePath());
      // Listeners hear about chooser picks only; typed edits fire no event.
      this.firePropertyChange("File", oldFile, this.file);
    }
  }

  public Object getValue() {
    String path = this.tFileName.getText();
    // If the text differs from the stored path, for example a typed "/tmp/a.txt", a new File is
    // made from the text and kept.
    if (!path.equals(this.file.getAbsolutePath())) {
      this.file = new File(path);
    }
    return this.file;
  }

  public boolean isEmpty() {
    return false;
  }

  public boolean check() {
    return true;
  }
}

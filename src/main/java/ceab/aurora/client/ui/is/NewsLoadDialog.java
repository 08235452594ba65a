/*
 * Asks the user whether to open, save or cancel a downloaded file, showing the file's name.
 * showDialog returns OPEN, SAVE or CANCEL, or the negative value JOptionPane gives when the window
 * is closed. Choosing save opens a file chooser; the chosen file is then available from getFile,
 * and SAVE is returned only if a file was picked. The chooser's last directory is kept in a static
 * field, so every later dialog starts there.
 */
package ceab.aurora.client.ui.is;

import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class NewsLoadDialog {
  /**
   * The values match the button indices of the three-button variant, so the chosen index can be
   * used directly.
   */
  public static final int OPEN = 0;
  public static final int SAVE = 1;
  public static final int CANCEL = 2;

  public static final String TITLE = "Получение файла";
  
  private File file;
  private File defaultFile;
  /**
   * Static, so the last chooser directory carries over to every later dialog.
   */
  private static File defaultDir;

  private Component owner;

  private JPanel mainPanel;
  private JLabel labelFileName;

  public NewsLoadDialog(Component owner) {
    this.owner = owner;
    mainPanel = new JPanel();
    mainPanel.add(createElem("Файл: "));
    labelFileName = createElem(" ");
    mainPanel.add(labelFileName);
  }

  public String getFullName() { return file != null ? file.getAbsolutePath() : null; }
  public File getFile() { return file; }

  public void setDefaultFileName(String defaultFileName) {
    defaultFile = new File(defaultFileName);
    labelFileName.setText(defaultFileName);
  }

  public static void setDefaultDir(String defaultDir) {
    NewsLoadDialog.defaultDir = new File(defaultDir);
  }

  public int showDialog(boolean fOpen) {
    Object[] variants;
    if (fOpen)
      variants = new Object[] {"Открыть", "Сохранить", "Отмена"};
    else
      variants = new Object[] {"Сохранить", "Отмена"};

    int option = JOptionPane.showOptionDialog(owner, mainPanel, TITLE,
      JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
      null, variants, null);
    // without the "open" variant the chosen index is shifted by one
    if (!fOpen && option >= 0) option++;
    // SAVE is replaced by the chooser's outcome, so cancelling the chooser returns CANCEL.
    if (option == SAVE) option = save();
    return option;
  }

  private int save() {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (defaultFile != null)
      chooser.setSelectedFile(defaultFile);
    if (defaultDir != null)
      chooser.setCurrentDirectory(defaultDir);
    int res = chooser.showSaveDialog(owner);

    // The directory is remembered even when the chooser is cancelled.
    defaultDir = chooser.getCurrentDirectory();
    if (res == JFileChooser.APPROVE_OPTION)
      file = chooser.getSelectedFile();
    else
      file = null;
    return file != null ? SAVE : CANCEL;
  }

  private static JLabel createElem(String text) {
    JLabel res = new JLabel(text);
    res.setFont(new Font("Arial", Font.PLAIN, 14));
    return res;
  }
}

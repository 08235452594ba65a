/*
 * Asks the user whether to open, save or cancel a downloaded file and, for save, lets them pick a
 * destination with a file chooser. showDialog maps the pressed button onto OPEN, SAVE or CANCEL.
 * For the save choice it calls save, which also records the chosen file for getFile. The last
 * directory browsed is kept in a static field shared by every dialog.
 */
package russia.aurora.client.ui.is;

import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Диалог: скачать файл. Открыть сохранить отмена.
 */
class NewsLoadDialog
    {
    public static final int OPEN = 0;
    public static final int SAVE = 1;
    public static final int CANCEL = 2;

    public static final String TITLE = "Получение файла";
    private File file;
    private File defaultFile;
    private static File defaultDir; // папка по умолчанию для сохранения
    private Component owner;
    private JPanel mainPanel;
    private JLabel labelFileName;


    public NewsLoadDialog(Component owner)
        {
        this.owner = owner;
        mainPanel = new JPanel();
        mainPanel.add(createElem("Файл: "));
        labelFileName = createElem(" ");
        mainPanel.add(labelFileName);
        }

    public String getFullName()
        {
        // Null until a save has chosen a file, and reset to null when the chooser is cancelled.
        return file != null ? file.getAbsolutePath() : null;
        }

    public File getFile()
        {
        return file;
        }

    public void setDefaultFileName(String defaultFileName)
        {
        defaultFile = new File(defaultFileName);
        labelFileName.setText(defaultFileName);
        }

    public static void setDefaultDir(String defaultDir)
        {
        NewsLoadDialog.defaultDir = new File(defaultDir);
        }

    /**
     * Вывод вопроса
     *
     * @param fOpen - предлагать ли Открыть.
     * @return открыть сохранить отмена.
     */
    public int showDialog(boolean fOpen)
        {
        Object[] variants;
        if(fOpen)
            variants = new Object[] {"Открыть", "Сохранить", "Отмена"};
        else
            variants = new Object[] {"Сохранить", "Отмена"};
        int option = JOptionPane.showOptionDialog(
                owner,
                mainPanel, TITLE,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                variants,
                null);
        // закрытие окна без выбора варианта считается отменой
        if(option == JOptionPane.CLOSED_OPTION)
            return CANCEL;
        // Without Open, the buttons start at Save, so the index is shifted by one to match the
        // constants. For example, pressing Cancel, at index 1, becomes 2, which is CANCEL.
        if(!fOpen)
            ++option;
        // Save is confirmed only once a file is picked; cancelling the chooser turns the result
        // into CANCEL.
        if(option == 1)
            option = save();
        return option;
        }

    private int save()
        {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if(defaultFile != null)
            chooser.setSelectedFile(defaultFile);
        if(defaultDir != null)
            chooser.setCurrentDirectory(defaultDir);
        int res = chooser.showSaveDialog(owner);
        // Saved whatever the chooser returns, so the next save dialog in this program opens in the
        // last directory viewed.
        defaultDir = chooser.getCurrentDirectory();
        if(res == JFileChooser.APPROVE_OPTION)
            file = chooser.getSelectedFile();
        else file = null;

        return file != null ? SAVE : CANCEL;
        }

    private static JLabel createElem(String text)
        {
        JLabel res = new JLabel(text);
        res.setFont(new Font("Arial", Font.PLAIN, 14));
        return res;
        }

    }

/*
 * Confirmation panel shown before an Excel import or export. The caller creates it with a mode,
 * calls prepare() once to add the message label, calls resume() to fill in the text, then shows
 * getTitle() and getOptions(). Any mode other than IMPORT is treated as export.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Форма подтверждения импорта (IMPORT) или экспорта (EXPORT) данных через Excel. Кнопки -
 * getOptions(): 0 - отмена, 1 - выполнить.
 */
public class ImpExpConfirmForm extends JPanel {

    public static final int IMPORT = 1;
    public static final int EXPORT = 2;

    private final int mode;
    private final JLabel lMessage = new JLabel();

    public ImpExpConfirmForm(int mode) {
        this.mode = mode;
        setLayout(new BorderLayout());
    }

    /**
     * Adds the label to the panel; calling it again would just move the same label back into the
     * centre.
     */
    public void prepare() {
        add(lMessage, BorderLayout.CENTER);
    }

    public void resume() {
        if (mode == IMPORT)
            lMessage.setText("<html>Данные будут загружены из файла Excel.<br>Продолжить?</html>");
        else
            lMessage.setText("<html>Данные будут выгружены в файл для Excel.<br>Продолжить?</html>");
    }

    public String getTitle() {
        return mode == IMPORT ? "Импорт данных" : "Экспорт данных";
    }

    /**
     * The second button's text comes from the glossary, while "Отмена" is fixed.
     */
    public Object[] getOptions() {
        return new Object[] {"Отмена",
                Glossary.get(mode == IMPORT ? "glossary.button.import" : "glossary.button.export")};
    }
}

package compass.aurora.client.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/** Нажатие кнопки по нажатию на Enter. */
public class EnterKeyListener implements ActionListener {

    /** Кнопка. */
    private final AbstractButton button;

    /** Конструктор.
     * @param button кнопка, которую нужно нажать
     */
    public EnterKeyListener(AbstractButton button) {
        this.button = button;
    }

    /**
     * Нажатие на кнопку.
     */
    public void actionPerformed(ActionEvent e) {
        // doClick runs the button's own listeners, so Enter behaves exactly like a mouse press.
        button.doClick();
    }

}

package ceab.aurora.client.ui;

import core.aurora.service.MapKey;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Форма модального окна Aurora, использующая собственные кнопки AuButton
 * в панели кнопок.
 */
public class AuDialog extends JDialog implements Form {

    /**
     * Окошко, в котором показывается диалоговое окошко
     */
    protected AuPane pane;

    /**
     * Панель для кнопок
     */
    private JPanel buttonBar;

    /**
     * Форма для компонентов (все, кроме кнопок)
     */
    private JPanel form;

    /**
     * Конструктор формы
     *
     * @param pArgs панель, в которой показывается окно
     */
    public AuDialog(final AuPane pArgs) {
        // The dialog is modal and owned by the frame that contains pArgs.
        super(JOptionPane.getFrameForComponent(pArgs), true);
        buttonBar = new JPanel();
        form = new JPanel();
        pane = pArgs;
        // This is called before any content is added, so placement is based on the dialog's size
        // at that moment.
        this.setLocationRelativeTo(pane);
        getContentPane().setLayout(new BorderLayout());
        buttonBar.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 2));
        getContentPane().add(buttonBar, BorderLayout.SOUTH);
        form.setLayout(new BorderLayout());
        form.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 0));
        getContentPane().add(form, BorderLayout.CENTER);
    }

    /**
     * Подготавливает форму к работе
     */
    public void prepare() throws Exception {
    }

    /**
     * Возобновляет работу формы
     */
    public void resume() throws Exception {
    }

    public void pause() {
    }

    /**
     * Берет главную вьюшку
     *
     * @return главный view
     */
    public View getMainView() throws Exception {
        // Dialogs have no main view; any caller of getMainView must expect this exception.
        throw new Exception("Dialog [" + this.getClass().getName() + "] says: I have no main view, guys.");
    }

    /**
     * Возвращает управление клиентской области
     *
     * @return панель формы
     */
    public javax.swing.JComponent getForm() {
        return form;
    }

    /**
     * Возвращает панель-контейнер кнопок
     *
     * @return панель кнопок
     */
    public javax.swing.JPanel getButtonBar() {
        return buttonBar;
    }

    public AuPane getPane() {
        return pane;
    }

    /**
     * Возвращает контейнер, в который "вставляется" форма
     *
     * @return само диалоговое окно
     */
    public Container getContainer() {
        return this;
    }

    /**
     * Создает кнопку
     *
     * @param actionKey ключ действия
     * @return кнопка
     */
    protected AuButton createButton(final Object actionKey) {
        // The button is built from the application's action container entry for actionKey.
        return new AuButton(getPane().getApplication().getActionContainer().get(actionKey));
    }

    /**
     * Создает кнопку
     *
     * @param actionKey ключ действия
     * @return кнопка
     */
    protected AuButton createButton(final MapKey actionKey) {
        return new AuButton(getPane().getApplication().getActionContainer().get(actionKey));
    }

    /**
     * Создает кнопку и встраивает ее на панель кнопок
     *
     * @param actionKey ключ действия
     * @return кнопка
     */
    protected AuButton createToolBarButton(final Object actionKey) {
        final AuButton b = new AuButton(getPane().getApplication().getActionContainer().get(actionKey));
        getButtonBar().add(b);
        return b;
    }

    /**
     * Создает кнопку, переопределяет текст у кнопки и встраивает ее на панель кнопок
     *
     * @param name текст кнопки
     * @param actionKey ключ действия
     * @return кнопка
     */
    protected AuButton createToolBarButton(String name, final MapKey actionKey) {
        // This delegates to the Object overload, which already adds the button to the bar; a null
        // name keeps the action's own text.
        final AuButton b = createToolBarButton(actionKey);
        if (name != null) b.setText(name);
        return b;
    }
}

package compass.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Окно-диалог модальный
 */
public class AuModalDialog extends javax.swing.JDialog implements ComponentListener{
   /**
     * Успешный код возврата <code>return</code>
     */
    public static final int OK = 1;

    /**
     * Код возврата <code>return</code>, означающий, что пользвователь нажал<code>Cancel</code>
     */
    public static final int CANCEL = 0;

    private Dimension minSize;
    /**
     * Ссылка на интерфейс приложения
     */
    protected Application application;
    /**
     * Код возврата указывается для контроля завершения показа диалога.
     */
    protected int result = CANCEL;

    /**
     * Переменная <code>firstShown</code> указывает, что диалог уже показывался на экране.
     * Это нужно для того, чтобы вызывать <code>prepare()</code> только один раз.
     */
    private boolean firstShown = false;


    /**
     * Конструктор
     *
     * @param app Ссылка на интерфейс приложения
     * @throws Exception Вынуждены указать, что конструктор может выбрасывать исключение
     */
    public AuModalDialog(Application app) throws Exception {
        super(JOptionPane.getFrameForComponent(app.getVisualComponent()), true);
        application = app;
        addComponentListener(this);
        addKeyListener(createEscKeyListener());
        setResizable(true);
        setLocationRelativeTo(application.getComponent());
    }

    private KeyListener createEscKeyListener(){
        return new KeyListener() {
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {}
            public void keyReleased(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE) setVisible(false);
            }
        };


    }



    /**
     * Repeated calls with the current state are ignored. prepare() and pack() run only before the
     * first show, and resume() runs before every show. If either throws, the error is shown and
     * the dialog stays hidden.
     */
    public void setVisible(boolean b) {
        if( b == isVisible() ) {
            LoggerContainer.debug("silly call");
            return;
        }
        try {
            if (b && !firstShown) {
                prepare();
                pack();
                firstShown = true;
            }
            if (b) resume();
        } catch (Exception ex) {
            ex.printStackTrace();
            alert(ex);
            return;
        }

        // Registered before showing because a modal show blocks until the dialog is hidden; it is
        // removed after hiding.
        if (b) application.getModalDialogContainer().add(this);
        super.setVisible(b);
        if (!b) application.getModalDialogContainer().remove();
    }

    /**
     * Показывает, окно на экране, ожидая, когда будет вызван метод <code>setVisible(false)</code>
     *
     * @return возвращает, как ошибочный код <code>AuModalDialog.CANCEL</code> (по умолчанию),
     *         так и прямое значение <code>AuModalDialog.OK</code>
     * @see java.awt.Dialog#show()
     */
    public  int showDialog() {
        // Reset so a value left from an earlier showing cannot leak; the return happens only after
        // the dialog is hidden.
        result = CANCEL;
        setVisible(true);
        return result;
    }

    /**
     * Устанавливает код возврата
     * @param result код, возвращаемый при завершении диалога
     *         <code>return</code>
     */
    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Выполняет подготовку к работе
     * <p>Метод <code>prepare()</code> вызывается лишь однократно при первом показе диалога на экране
     */
    public void prepare() throws Exception {
    }

    /**
     * Вызывается методом <code>setVisible(true)</code> каждый раз при показе диалога
     */
    public void resume() throws Exception {
    }

    /**
     * Возвращает главное представление
     */
    public View getMainView() throws Exception {
        throw new Exception("Form [" + getClass().getName() + "] says: I have no main view, guys.");
    }


    /**
     * Показывает сообщение об ошибке
     *
     * @param message текст ошибки
     */
    public void alert(String message) {
        JOptionPane.showMessageDialog(application.getVisualComponent(), message, "Ошибка", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Показывает сообщение об ошибке
     *
     * @param ex ошибка
     */
    public void alert(Exception ex) {
        alert(ex.getMessage());
    }

    /**
     * Предоставляет доступ к общим функциям приложения
     */
    public Application getApplication() {
        return application;
    }

    public void setMinimumSize(Dimension minSize){
        this.minSize = minSize;
    }

    public Dimension getMinimumSize() {
        return this.minSize;
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e){
    }

    /**
     * Enforces the minimum size by growing the dialog back after a resize. No minimum is enforced
     * until setMinimumSize() is called.
     */
    public void componentResized(ComponentEvent e){
        Dimension   size = getSize(),
                    minimumSize = getMinimumSize();
        if(size == null || minimumSize == null) return;
        final double sizeWidth = size.getWidth();
        final double sizeHeight = size.getHeight();
        final double minimumWidth = minimumSize.getWidth();
        final double minimumHeight = minimumSize.getHeight();
        Dimension newSize = new Dimension((int)Math.max(sizeWidth, minimumWidth),(int)Math.max(sizeHeight, minimumHeight));
        if ( !size.equals(newSize) )
            setSize( newSize );
    }

    public void componentShown(ComponentEvent e){
    }

}

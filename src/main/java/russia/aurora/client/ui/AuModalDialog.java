/*
 * Modal dialog base tied to an Application, owned by the frame around the application's visual
 * component. setVisible(true) runs prepare and pack on the first successful show, runs resume on
 * every show, and registers the dialog with the application's modal dialog container before
 * displaying it. Hiding calls remove() on that container after the dialog is hidden. showDialog
 * resets result to CANCEL, and since a modal show blocks until the dialog is hidden, it returns
 * whatever setResult stored meanwhile. A resize listener holds the stored minimum size, and
 * releasing Escape hides the dialog.
 */
package russia.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class AuModalDialog extends JDialog implements ComponentListener {
    /**
     * Result codes for showDialog; result starts at CANCEL.
     */
    public final static int OK = 1;
    public final static int CANCEL = 0;

    /**
     * Kept here instead of in the component's own minimum size; it is null until setMinimumSize is
     * called, which disables the resize clamp.
     */
    private Dimension minSize;

    protected int result = CANCEL;
    protected Application application;
    private boolean firstShown = false;

    public AuModalDialog(final Application application) throws Exception {
        super(JOptionPane.getFrameForComponent(application.getVisualComponent()), true);
        this.application = application;
        addComponentListener(this);
        addKeyListener(createEscKeyListener());
        setResizable(true);
        setLocationRelativeTo(application.getComponent());
    }

    private KeyListener createEscKeyListener() {
        final KeyListener listener = new KeyListener() {
            @Override
            public void keyTyped(final KeyEvent e) {
            }

            @Override
            public void keyPressed(final KeyEvent e) {
            }

            @Override
            public void keyReleased(final KeyEvent e) {
                // Hiding this way leaves result unchanged, so showDialog returns CANCEL unless
                // setResult ran first.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    setVisible(false);
                }
            }
        };
        return listener;
    }

    public void setVisible(final boolean b) {
        // Calls that do not change visibility are logged and ignored, so container add and remove
        // stay paired.
        if (b == isVisible()) {
            LoggerContainer.debug("silly call");
            return;
        }

        try {
            // If prepare throws, firstShown stays false, so the next show retries prepare and
            // pack.
            if (b && !firstShown) {
                prepare();
                pack();
                firstShown = true;
            }
            if (b) {
                resume();
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            alert(ex);
            return;
        }

        if (b) {
            // Registration happens before super.setVisible because showing a modal dialog blocks
            // until it is hidden.
            application.getModalDialogContainer().add(this);
        }

        super.setVisible(b);

        if (!b) {
            application.getModalDialogContainer().remove();
        }
    }

    public int showDialog() {
        result = CANCEL;
        setVisible(true);
        return result;
    }

    public void setResult(final int result) {
        this.result = result;
    }

    // Prepare form. Call before first usage
    public void prepare() throws Exception {
    }

    public void resume() throws Exception {
    }

    /**
     * Главный вью
     */
    public View getMainView() throws Exception {
        throw new Exception("Form [" + this.getClass().getName() + "] says: I have no main view, guys.");
    }

    public void alert(final String message) {
        JOptionPane.showMessageDialog(application.getVisualComponent(), message, "Ошибка", JOptionPane.ERROR_MESSAGE);
    }

    public void alert(final Exception ex) {
        alert(ex.getMessage());
    }

    public Application getApplication() {
        return application;
    }

    public void setMinimumSize(final Dimension minSize) {
        this.minSize = minSize;
    }

    public Dimension getMinimumSize() {
        return minSize;
    }

    @Override
    public void componentShown(final ComponentEvent e) {
    }

    @Override
    public void componentHidden(final ComponentEvent e) {
    }

    @Override
    public void componentMoved(final ComponentEvent e) {
    }

    @Override
    public void componentResized(final ComponentEvent e) {
        final Dimension thisSize = getSize();
        final Dimension thisMinSize = getMinimumSize();
        if (thisSize == null || thisMinSize == null) {
            return;
        }

        final double thisWidth = thisSize.getWidth();
        final double thisHeight = thisSize.getHeight();

        final double minWidth = thisMinSize.getWidth();
        final double minHeight = thisMinSize.getHeight();

        final Dimension newSize = new Dimension((int) Math.max(thisWidth, minWidth), (int) Math.max(thisHeight, minHeight));
        if (!thisSize.equals(newSize)) {
            setSize(newSize);
        }
    }
}

/*
 * A base modal dialog owned by the application's frame that returns an OK or CANCEL result and
 * enforces an optional minimum size. setVisible(true) calls prepare and pack on the first show
 * only, calls resume on every show, and registers the dialog in the application's modal dialog
 * container around the blocking show. showDialog resets the result, blocks until the dialog is
 * hidden, and returns whatever was set meanwhile.
 */
package ceab.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class AuModalDialog extends JDialog implements ComponentListener
{
    public static final int OK = 1;

    public static final int CANCEL = 0;

    private Dimension minSize;

    protected int result = CANCEL;

    protected Application application;

    private boolean firstShown = false;

	public AuModalDialog(Application application) throws Exception
	{
		super(JOptionPane.getFrameForComponent(application.getVisualComponent()), true);

        this.application = application;
        addComponentListener(this);
        addKeyListener(createEscKeyListener());
        setResizable(true);
        setLocationRelativeTo(application.getComponent());
	}
    
    private KeyListener createEscKeyListener()
    {
        return new KeyListener() {
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {}
            public void keyReleased(KeyEvent e)
            {
                // Escape hides the dialog on key release without touching result, so under
                // showDialog it counts as CANCEL.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    setVisible(false);
                }
            }
        };
    }

	public void setVisible(boolean b)
	{
	    // Showing a visible dialog or hiding a hidden one is a logged no-op, which also keeps
	    // container add and remove calls paired.
	    if (b == isVisible())
	    {
            LoggerContainer.debug("silly call");
            return;
        }

	    try
        {
	        if (b && !firstShown)
	        {
	            prepare();

	            pack();

	            firstShown = true;
	        }

	        if (b)
	        {
	            resume();
	        }
        }
        catch (Exception ex)
        {
            // If prepare or resume fails, the error is reported and the dialog stays hidden;
            // firstShown is still false after a failed prepare, so the next show runs it again.
            ex.printStackTrace();
            alert(ex);
            return;
        }

	    if (b)
        {
            // Added before super.setVisible because a modal show blocks until the dialog is
            // hidden; the removal below runs once that call returns.
            application.getModalDialogContainer().add(this);
        }

	    super.setVisible(b);

	    if (!b)
        {
            application.getModalDialogContainer().remove();
        }
	}


    /**
     * diplays mode dialog
     * 
     * @return result code
     */
    public int showDialog()
    {
        result = CANCEL;
        setVisible(true);
        // Read after the blocking show returns, so it holds whatever setResult or a button set
        // while the dialog was open.
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

	/**
	 * called before the dialog is shown for the first time
	 *
	 * @throws Exception on a problem
	 */
	public void prepare() throws Exception
	{
	}

	/**
	 * called each time a dialog reappears
	 *
	 * @throws Exception on a problem
	 */
	public void resume() throws Exception
	{
	}
	
	public View getMainView() throws Exception
	{
		throw new Exception("Form ["+getClass().getName()+"] says: I have no main view, guys.");
	}

    public void alert(String message)
    {
        JOptionPane.showMessageDialog(application.getVisualComponent(), message, "Ошибка", JOptionPane.ERROR_MESSAGE);
    }

    public void alert(Exception ex)
    {
        alert(ex.getMessage());
    }

    public Application getApplication()
    {
        return application;
    }

    public void setMinimumSize(Dimension minSize)
    {
        this.minSize = minSize;
    }

    public Dimension getMinimumSize()
    {
        // Null until setMinimumSize is called, and a null value turns off the clamping in
        // componentResized.
        return minSize;
    }

    /* ComponentListener */
    public void componentHidden(ComponentEvent e){}
    public void componentMoved(ComponentEvent e){}

    public void componentResized(ComponentEvent e)
    {
        //restrict too small dialog size

        Dimension size = getSize();
        Dimension minimumSize = getMinimumSize();
        if (size == null || minimumSize == null)
            return;

        double sizeWidth = size.getWidth();
        double sizeHeight = size.getHeight();
        double minimumWidth = minimumSize.getWidth();
        double minimumHeight = minimumSize.getHeight();

        // Each side is clamped on its own: a 200x100 dialog with a 300x80 minimum becomes 300x100;
        // setSize is skipped when nothing changes.
        final Dimension newSize = new Dimension((int)Math.max(sizeWidth, minimumWidth), (int)Math.max(sizeHeight, minimumHeight));

        if (!size.equals(newSize))
        {
            setSize(newSize);
        }
    }

    public void componentShown(ComponentEvent e){}
}

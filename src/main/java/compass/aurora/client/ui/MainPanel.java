/*
 * Top-level panel that shows one pane at a time through a CardLayout and passes form switching on
 * to that pane. switchForm always uses a single pane class, which is created by reflection on
 * first use, cached in the pane map and added as a card under its class name; the pane then
 * switches its own form. back moves the shared History and replays the current state without
 * recording it again. Form parameters are kept as properties of the Application.
 */
package compass.aurora.client.ui;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Контейнер экранных панелей.
 * 
 * Container implementation details:
 * Note that we use java.awt.CardLayout to display one pane at time.
 */
public class MainPanel extends JPanel implements PaneContainer 
{
    /** Родительский апплет*/
    private final Application application;
    /** Экранные панели**/
    private final Map<String, AuPane> panes = Collections.synchronizedMap(new HashMap<String, AuPane>());
    /** Текущая активная экранная панель*/
    private AuPane activePane;
    /** CardLayout container implementation*/
    private final CardLayout cardLayout = new CardLayout();
    /** История переходов*/
    private final History history = new History();
    
    protected Hashtable formParams = new Hashtable();
    
    public MainPanel(Application applet) 
    {
        this.application = applet;
        setLayout(cardLayout);
    }
        
    /**
     * Возвращает активную экранную панель
     */
    @Override
    public AuPane getActivePane() 
    {
        return activePane;
    }
    
    @Override
    public AuPane getAuPane(String key) 
    {
        return panes.get(key);
    }
    
    /** 
     * Базовый вызов для переключения на определённую форму. 
     * @param formName Имя формы для отображения. 
     */
    @Override
    public void switchForm(String formName) 
    {
        switchForm(formName, true);
    }
    
    @Override
    public void switchForm(String formName, boolean addToHistory) 
    {
        final String rollbackForm = "compass.aurora.client.ui.intro.WelcomeForm";
        try 
        {
            final String theOnlyPaneClassName = "compass.aurora.client.ui.intro.IntroPane";

            // The pane is built only once; later calls reuse the cached instance, so its state
            // persists between form switches.
            if (!panes.containsKey(theOnlyPaneClassName)) 
            {
                try 
                {
                    AuPane auPane = (AuPane) Class.forName(theOnlyPaneClassName).newInstance();
                    auPane.setApplication(application);
                    
                    panes.put(theOnlyPaneClassName, auPane);
                    // The card is registered under the class name, which is also the map key and
                    // the name cardLayout.show uses below.
                    cardLayout.addLayoutComponent(auPane, auPane.getClass().getName());
                    add(auPane.getClass().getName(), auPane);
                } catch (Exception e) {
                    throw new AuErrorException("Не удается инициализировать контейнер экранной формы", e);
                }
            }

            activePane = panes.get(theOnlyPaneClassName);
            // start runs on every switch, not only when the pane is first created.
            activePane.start();
            
            activePane.switchForm(formName, addToHistory);
            activePane.setVisible(true);
            cardLayout.show(this, activePane.getClass().getName());

            // Needed so the newly shown card is laid out and drawn again.
            revalidate();
            repaint();
        } 
        catch (Exception ex) 
        {
            LoggerContainer.error(ex);
            // If the pane could not be created, activePane is null here and the error is shown in
            // a plain message dialog instead.
            if (getActivePane() != null)
            {
                getActivePane().alert(ex, false);
            }
            else
            {
                JOptionPane.showMessageDialog(this, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        
    // Runs even after a failure, once an active pane and form exist.
    if (activePane.getActiveForm() != null)
    {
        LoggerContainer.debug("pane=" + activePane.getClass().getName());
        LoggerContainer.debug("form=" + activePane.getActiveForm().getClass().getName());
    }
    }
    
    @Override
    public void clearPaneCache() 
    {
        if (activePane != null) activePane.clearPaneCache();
    }
    
    /**
     * Служебная функция. Возвращает родительский апплет.
     */
    @Override
    public Application getApplication() 
    {
        return application;
    }
    
    @Override
    public History getHistory() 
    {
        return history;
    }
    
    @Override
    public void back() 
    {
        // Locking blocks any addState made while the replayed switch runs, in addition to passing
        // false to switchForm.
        history.lock();
        // Throws RuntimeException when already at the first state, before any form changes.
        history.back();
        History.State state = history.getState();
        switchForm(state.getFormName(), false);
        history.unlock();
    }
    
    @Override
    public void addFormParameter(String key, String value) {
        // Parameters live in the application's properties, so they stay until clearFormParameters
        // clears them and any reader of those properties sees them.
        application.putProperty(key, value);
    }
    
    @Override
    public String getFormParameter(String key) {
        String value = (String)application.getProperty(key);
        // Missing keys read as an empty string, so callers cannot tell an absent parameter from an
        // empty one.
        if (value == null) {
            value = "";
        }
        return value;
    }
    
    @Override
    public void clearFormParameters() {
        application.clearProperties();
    }
}

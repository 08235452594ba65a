/*
 * A top-level card-layout panel that hosts panes and routes form switches to them, keeps a
 * navigation history, and stores form parameters in the application's properties. switchForm
 * always uses a single pane class: it creates and registers that pane on first use, starts it,
 * asks it to switch to the named form and shows its card. back moves the history pointer and
 * replays the stored form while history recording is locked.
 */
package ceab.aurora.client.ui;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MainPanel extends JPanel implements PaneContainer {
	private Application application;

	private Map<String, AuPane> panes = Collections.synchronizedMap(new HashMap<String, AuPane>());

	private AuPane activePane;

	private CardLayout cardLayout = new CardLayout();

	private History history = new History();

	protected Hashtable formParams = new Hashtable();


	public MainPanel (Application applet) {
		application = applet;
		setLayout(cardLayout);
	}


	public AuPane getActivePane () {
		return activePane;
	}


	public AuPane getAuPane (String key) {
		return panes.get(key);
	}


	public void switchForm (String formName) {
		switchForm(formName, true);
	}


	public void switchForm (String formName, boolean addToHistory) {
    	String rollbackForm = "ceab.aurora.client.ui.intro.WelcomeForm";
		try {
			String theOnlyPaneClassName = "ceab.aurora.client.ui.intro.IntroPane";
			// The pane is created by reflection once and cached under its class name, which also
			// serves as its card name, so later calls reuse the same instance.
			if (!panes.containsKey(theOnlyPaneClassName)) {
				try {
					AuPane auPane = (AuPane) Class.forName(theOnlyPaneClassName).newInstance();
					auPane.setApplication(application);
					panes.put(theOnlyPaneClassName, auPane);
					cardLayout.addLayoutComponent (auPane, auPane.getClass().getName());
					add (auPane.getClass().getName(), auPane);
				} catch (Exception e) {
					throw new AuErrorException("Не удается инициализировать контейнер экранной формы", e);
				}
			}

			activePane = panes.get(theOnlyPaneClassName);

			// start is called on every switch, not only when the pane is first created.
			activePane.start();

			activePane.switchForm(formName, addToHistory);

			activePane.setVisible(true);
			cardLayout.show(this, activePane.getClass().getName());
			revalidate();
			repaint();
		} catch (Exception ex) {
			// The error is logged and then shown through the active pane if one exists. Otherwise
			// a plain dialog is shown and the method returns before the debug logging below, which
			// needs a pane.
			LoggerContainer.error(ex);
			if (getActivePane() != null) {
				getActivePane().alert(ex, false);
			} else {
				JOptionPane.showMessageDialog(this, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// Runs after the catch as well, so it first checks for an active form.
		if (activePane.getActiveForm() != null) {
			LoggerContainer.debug("pane=" + activePane.getClass().getName());
			LoggerContainer.debug("form=" + activePane.getActiveForm().getClass().getName());
		}
	}

	public void clearPaneCache() {
		if (activePane != null)
			activePane.clearPaneCache();
	}


	public Application getApplication() {
		return application;
	}

	public History getHistory() {
		return history;
	}

	/**
	 * The history is locked during the replay, so any addState call made while switching leaves
	 * the list and the pointer unchanged.
	 */
	public void back() {
		history.lock();
		history.back();
		History.State state = history.getState ();
		switchForm (state.getFormName(), false);
		history.unlock();
	}


	public void addFormParameter (String key, String value) {
		application.putProperty(key, value);
	}


	public String getFormParameter (String key) {
		String value = (String) application.getProperty(key);
		// A missing parameter comes back as an empty string rather than null.
		if (value == null) {
			value = "";
		}
		return value;
	}


	public void clearFormParameters () {
		application.clearProperties();
	}

}

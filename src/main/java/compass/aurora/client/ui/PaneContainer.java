/*
 * Contract for a host that switches between named forms, caches their panes, keeps navigation
 * history with back, and holds string parameters for forms.
 */
package compass.aurora.client.ui;

public interface PaneContainer {
	public void switchForm(String form);
	public void switchForm(String form, boolean reload);
	public void clearPaneCache();
	public AuPane getActivePane();
	public AuPane getAuPane(String form);
	public Application getApplication();
	public History getHistory();
	public void back();
	public void addFormParameter(String name, String value);
	public String getFormParameter(String name);
	public void clearFormParameters();

}

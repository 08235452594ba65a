package compass.aurora.client.ui.is;

import compass.aurora.client.ui.AuPane;

/**
 * Форма для списка архивных новостей.
 */
public class NewsArchiveForm extends NewsListForm {

  public NewsArchiveForm(AuPane pane) {
    super(pane);
    // Set after super(pane), so it replaces any label the parent assigned.
    label = "Архив новостей";
  }

}

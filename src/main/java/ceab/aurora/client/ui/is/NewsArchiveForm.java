/*
 * Reuses the news list form unchanged, only retitling it as the news archive.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.client.ui.AuPane;

public class NewsArchiveForm extends NewsListForm {
  public NewsArchiveForm(AuPane pane) {
    super(pane);
    label = "Архив новостей";
  }
}

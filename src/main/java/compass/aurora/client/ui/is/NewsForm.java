/*
 * Editing form for a single news item that pairs a NewsView for the item with a RecipientTreeView
 * for choosing who receives it. prepare builds the toolbar and places the news view above a
 * horizontal panel holding the recipient tree. resume then pulls the current Document and the
 * RootGroup from the pane's object storage, keyed by class name, and binds them to the two views.
 * Validation and writing back go to the news view first and then to the recipient tree, so the two
 * views act as one form.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.business.is.News;
import compass.aurora.business.is.RootGroup;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Основная форма для новости.
 */
public class NewsForm extends AuVerifiableForm {

  NewsView newsView;

  public RecipientTreeView recipientsView;

  public NewsForm(AuPane pane) {
    super(pane);

    resumeForm = false;

    newsView = new NewsView();
    recipientsView = new RecipientTreeView();
  }


  /**
   * Storage is looked up by class name, so it must already hold an entry under getBOClass's name
   * and one under RootGroup's name; the casts fail if another type is stored there, and a null
   * document throws at getFilterMask.
   */
  public void resume() throws Exception {
    ObjectStorage stor = getPane().getObjectStorage();
    Document doc = (Document) stor.get(getBOClass().getName());
    newsView.setBusinessObject(doc);
    RootGroup recipients = (RootGroup) stor.get(RootGroup.class.getName());
    recipientsView.setBusinessObject(recipients);
    // The tree's selection is set from the document's filter mask, so the recipients shown match
    // those stored on the document.
    recipientsView.setSelectedFilters(doc.getFilterMask());
    setState(1);
  }


  public void prepare() throws Exception {
    createButtons();
    getForm().add(newsView, BorderLayout.NORTH);
    JPanel center = new JPanel();
    center.setLayout(new BoxLayout(center, BoxLayout.X_AXIS));
    center.setBackground(AuColor.COLOR_BACK);
    center.setForeground(AuColor.COLOR_FORE);
    center.add(recipientsView);
    getForm().add(center, BorderLayout.CENTER);
  }


  /**
   * The returned class's name is the storage key resume uses for the edited document; a subclass
   * can return another class to edit a different document type.
   */
  protected Class getBOClass() {
    return News.class;
  }


  protected void createButtons() throws Exception {
    createToolBarButton(MainActions.REDIRECT2);
    createToolBarButton(InfoSupportActions.SAVE_NEWS_OR_DOC);
  }


  public View getMainView() throws Exception {
    return newsView;
  }

  protected BusinessObject getChangeableBusinessObject() {
    return newsView.getBusinessObject();
  }


  public boolean checkControls() throws Exception {
    // The && short-circuits, so the recipient tree is checked only when the news view passes.
    return newsView.checkControls() && recipientsView.checkControls();
  }


  public void updateBO() throws Exception {
    newsView.updateBO();
    recipientsView.updateBO();
  }

}

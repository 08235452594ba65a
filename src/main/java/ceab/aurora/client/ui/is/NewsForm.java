/*
 * Edits one news document together with the recipients it is addressed to. The constructor creates
 * the document view and the recipient tree view, prepare places them on the form, and resume binds
 * them to objects read from the pane's object storage. Validation and saving go through both views
 * in turn, the document view first.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class NewsForm extends AuVerifiableForm{
  NewsView newsView;
  public RecipientTreeView recipientsView;

  public NewsForm(AuPane pane) {
    super(pane);
    resumeForm = false;
    newsView = new NewsView();
    recipientsView = new RecipientTreeView();
  }

  @Override
  public void resume() throws Exception {
    ObjectStorage stor = getPane().getObjectStorage();
    // The storage key is the class name from getBOClass, so a subclass can switch to another
    // Document type; if no object is stored under that key, doc is null and the call to
    // getFilterMask below throws.
    Document doc = (Document) stor.get(getBOClass().getName());
    newsView.setBusinessObject(doc);
    RootGroup recipients = (RootGroup) stor.get(RootGroup.class.getName());
    recipientsView.setBusinessObject(recipients);
    // The document's filter mask preselects filters in the recipient tree, so the tree must be
    // bound before this call.
    recipientsView.setSelectedFilters(doc.getFilterMask());

    setState(1);
  }

  @Override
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

  protected Class getBOClass() { return News.class; }

  protected void createButtons() throws Exception {
    createToolBarButton(MainActions.REDIRECT2);
    createToolBarButton(InfoSupportActions.SAVE_NEWS_OR_DOC);
  }

  @Override
  public View getMainView() throws Exception {
    return newsView;
  }

  @Override
  protected BusinessObject getChangeableBusinessObject() {
    return newsView.getBusinessObject();
  }

  @Override
  public boolean checkControls() throws Exception {
    // With && the recipient view is only checked once the document view passes.
    return newsView.checkControls() && recipientsView.checkControls();
  }

  @Override
  public void updateBO() throws Exception {
    newsView.updateBO();
    // The document view writes its fields first, then the recipient view writes its part.
    recipientsView.updateBO();
  }
}

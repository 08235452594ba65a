/*
 * Displays a notice letter as a header grid of recipient, sender, date and outgoing number above a
 * scrollable text area holding the letter body, with Back and Print toolbar buttons. prepare
 * builds the layout; resume then loads the letter by the numeric NoticeLetterId form parameter and
 * binds it to both views. The body view moves text between its text area and the letter: refresh
 * fills the area from getBody, and updateBO writes the area back through setBody. getMainView and
 * getChangeableBusinessObject both run updateBO before returning, so the letter carries the
 * current text whenever either is called.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.print.PrintableNoticeLetterForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NoticeLetterForm extends AuVerifiableForm
{
  /**
   * Верхнее представление: Кому, От, Дата, Исх. №
   */
  private final WiseGridView headerNoticeLetterView = new WiseGridView(4, 1);

  /**
   * Нижнее представление: BodyNoticeLetterView
   */
  protected BodyNoticeLetterView bodyNoticeLetterView = new BodyNoticeLetterView();

  public NoticeLetterForm(AuPane pane)
  {
    super(pane);
    // The body starts read-only, which affects both the sync condition in resume and isBOChanged.
    bodyNoticeLetterView.setEditable(false);

    setPrintableTwinName(PrintableNoticeLetterForm.class.getName());
  }

  @Override
  public void prepare() throws Exception
  {
    TableModelDescriptor descriptor = new TableModelDescriptor();

    descriptor.addColumn("Кому: ", "ToField");
    descriptor.addColumn("От: ", "FromField");
    descriptor.addColumn("Дата: ", "Date");
    descriptor.addColumn("Исх. #", "OutgoingNumber");

    // The four columns added above match the 4 passed to init and to the constructor.
    headerNoticeLetterView.init(descriptor, 4, 1);

    getForm().add(headerNoticeLetterView, BorderLayout.NORTH);
    getForm().add(bodyNoticeLetterView, BorderLayout.CENTER);

    initButtons();
  }

  @Override
  public void resume() throws Exception
  {
    // Integer.parseInt throws NumberFormatException when the parameter is missing or not a decimal
    // number; for example "42" becomes OID 42.
    OID oid = new OID(Integer.valueOf(Integer.parseInt(getFormParameter("NoticeLetterId"))));
    NoticeLetter letter = (NoticeLetter) getPane().getApplication().getObjectStorage().get(NoticeLetter.class.getName(),oid);

    headerNoticeLetterView.setBusinessObject(letter);
    bodyNoticeLetterView.setBusinessObject(letter);

    // Java groups this as (body editable and state 0) or state 3, so state 3 syncs the body and
    // sets state 1 even while the text area is read-only.
    if (bodyNoticeLetterView.isEditable() && state == 0 || state == 3)
    {
    bodyNoticeLetterView.updateBO();
    setState(1);
  }
  }

  public class BodyNoticeLetterView extends JPanel implements View
  {
    private NoticeLetter letter;
    private final JTextArea taBody = new JTextArea();

    public BodyNoticeLetterView()
    {
      taBody.setFont(new Font("Arial", Font.PLAIN, 12));
      setLayout(new BorderLayout());
      add(new JScrollPane(taBody), BorderLayout.CENTER);
    }

    @Override
    public void setBusinessObject(BusinessObject letter)
    {
      // The cast means any object other than a NoticeLetter throws ClassCastException; refresh
      // then shows its body at once.
      this.letter = (NoticeLetter) letter;
      refresh();
    }

    @Override
    public BusinessObject getBusinessObject()
    {
      return letter;
    }

    @Override
    public void refresh()
    {
      taBody.setText(letter.getBody());
    }

    @Override
    public boolean checkControls()
    {
      return true;
    }

    @Override
    public void updateBO()
    {
      // Overwrites the letter body with whatever the text area holds, edited or not.
      letter.setBody(taBody.getText());
    }

    public void setEditable(boolean editable)
    {
      taBody.setEditable(editable);
    }

    public boolean isEditable()
    {
      return taBody.isEditable();
    }

    public boolean isBOChanged()
    {
      // A read-only area counts as unchanged even if its text differs from the letter body.
      return taBody.isEditable() && !taBody.getText().equals(letter.getBody());
    }

    @Override
    public synchronized void addKeyListener(KeyListener l)
    {
    // Registered on the text area as well as the panel, because key events go to the focused text
    // area and would not reach a listener on the panel alone.
    taBody.addKeyListener(l);
    super.addKeyListener(l);
  }
  }

  @Override
  public View getMainView()
  {
    // Every call copies the text area into the letter as a side effect, so callers always get an
    // up-to-date object.
    bodyNoticeLetterView.updateBO();
    return this.bodyNoticeLetterView;
  }

  /**
   * Инициализация кнопок
   *
   * @throws Exception
   */
  protected void initButtons() throws Exception
  {
    createToolBarButton(SystemActions.BACK);
    createToolBarButton(SystemActions.PRINT);
  }

  @Override
  protected BusinessObject getChangeableBusinessObject()
  {
    try
    {
      return getMainView().getBusinessObject();
    }
    catch (Exception e)
    {
       // The method declares no checked exceptions, so failures are rethrown inside a
       // GuiException, which must therefore be unchecked.
       throw new GuiException("Ошибка при проверке состояния объекта", e);
    }
  }
}

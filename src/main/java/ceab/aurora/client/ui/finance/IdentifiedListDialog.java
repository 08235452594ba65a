/*
 * Modal dialog that shows a table of identified payments between two explanatory labels, with a
 * save and a cancel button. The mode given to setType picks the table columns, button captions and
 * label texts, so it must be set before prepare builds the layout. resume then fills the table
 * from the IdentifiedPaymentList held in the application's object storage, so it relies on prepare
 * having created the view first. The buttons set the inherited result to 0 or 1 and hide the
 * dialog. In the default mode the save button instead wraps the application's SAVE_IDENTIFICATION
 * action.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuModalDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Пояснительное сообщение в завивимости от контекста
 * <p>
 * Происходит несколько контекстов для сообщения
<ul>
<li>Идентификация - обычная. При утвердительном ответе происходит переход
  к сохранению
<li>Отмена идентификации - отменяется вся идентификационная группа.
  Кнопки продолжения и отмены
<li>Отображение найденных программными методами идентификационных групп.
  Видна таблица и кнопки отмены или сохранения
</ul>
 */
public class IdentifiedListDialog extends AuModalDialog {

  /**
   * Mode codes for setType. Any value other than SEARCH_IDENTIFICATION gets the plain column set,
   * and any value other than the two named cases falls into the switch's default branch, so it
   * behaves like IDENTIFY.
   */
  public static final int IDENTIFY = 1;
  public static final int CANCEL_IDENTIFICATION = 2;
  public static final int SEARCH_IDENTIFICATION = 3;
  
  /**
   * Defaults to IDENTIFY, so a dialog shown without calling setType acts as ordinary
   * identification.
   */
  private int type = IDENTIFY;
  
  /**
   * Null until prepare runs. It is then filled by resume and returned by getMainView.
   */
  private AuObjectListView identifiedPaymentsView;
  
  public IdentifiedListDialog(Application app) throws Exception {
    super(app);
    // The dialog is 100 px narrower than the application component and 200 px high.
    setSize(app.getComponent().getWidth() - 100, 200);
    // Centres the dialog on the application component. For example, with a 1000x600 component the
    // dialog is 900x200 and is placed at x = 500 - 450 = 50, y = 300 - 100 = 200.
    setLocation(app.getComponent().getWidth() / 2 - getWidth() / 2, app.getComponent().getHeight() / 2 - getHeight() / 2);
  }
  
  /**
   * Only takes effect if called before prepare, because the layout is built once there.
   */
  public void setType(int type) {
    this.type = type;
  }
  
  public void prepare() throws Exception {
    // Only search mode adds the leading Confirmed column. It is the one column with true as the
    // third argument, and the bottom label asks the user to tick rows in it.
    if ( type == SEARCH_IDENTIFICATION ) {
      identifiedPaymentsView = new AuObjectListView("IdentifiedPayments") {
        public void init() {
          getDescriptor().addColumn("Подтвердить", "Confirmed", true, 20);
          getDescriptor().addColumn("Номер", "DeclaredPaymentNumber", false, 100);
          getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 100);
          getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 100);
          getDescriptor().addColumn("Сумма", "Amount", false, 100);
          getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
          getDescriptor().addColumn("Время в пути", "DaysBetween", false, 100);
          getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 100);
        }
      };  
    } else {
      // The other modes show the same seven columns without the Confirmed column.
      identifiedPaymentsView = new AuObjectListView("IdentifiedPayments") {
        public void init() {
          getDescriptor().addColumn("Номер", "DeclaredPaymentNumber", false, 100);
          getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 100);
          getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 100);
          getDescriptor().addColumn("Сумма", "Amount", false, 100);
          getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
          getDescriptor().addColumn("Время в пути", "DaysBetween", false, 100);
          getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 100);
        }
      };  
    }
    
    AuButton bCancel, bSave;
    String topLabelText, bottomLabelText;
    
    switch (type) {
    case CANCEL_IDENTIFICATION: 
      {
      bCancel = new AuButton(" Отменить ");
      bCancel.setBackground(AuColor.COLOR_BACK);
      bCancel.setForeground(AuColor.COLOR_FORE);
      bCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Cancel stores 0 in the inherited result and hides the dialog.
          IdentifiedListDialog.this.result = 0;
          IdentifiedListDialog.this.setVisible(false);
        }
      });
      
      bSave = new AuButton(" Продолжить ");
      bSave.setBackground(AuColor.COLOR_BACK);
      bSave.setForeground(AuColor.COLOR_FORE);
      bSave.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Continue stores 1. Nothing in this dialog cancels the group itself.
          IdentifiedListDialog.this.result = 1;
          IdentifiedListDialog.this.setVisible(false);
        }
      });
      
      topLabelText = "Указанная Вами идентификация входит в идентификационную группу:";
      bottomLabelText = "Отменена будет вся группа идентификации. Продолжить?";
      
      }
      break;
    case SEARCH_IDENTIFICATION:
      {
      bCancel = new AuButton(" Отменить сохранение ");
      bCancel.setBackground(AuColor.COLOR_BACK);
      bCancel.setForeground(AuColor.COLOR_FORE);
      bCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          IdentifiedListDialog.this.result = 0;
          IdentifiedListDialog.this.setVisible(false);
        }
      });
      
      bSave = new AuButton(" Сохранить идентификации ");
      bSave.setBackground(AuColor.COLOR_BACK);
      bSave.setForeground(AuColor.COLOR_FORE);
      bSave.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Save stores 1 and hides the dialog. No saving happens in this class.
          IdentifiedListDialog.this.result = 1;
          IdentifiedListDialog.this.setVisible(false);
        }
      });
      
      topLabelText = "В списках платежей найдены следующие соответствия:";
      bottomLabelText = "Если Вы хотите сохранить составленные идентификации, " +
      		"установите напротив записи галочку и нажмите кнопку \"Сохранить\".";
      
      }
      break;
    default: 
      {
      bCancel = new AuButton(" Отменить сохранение ");
      bCancel.setBackground(AuColor.COLOR_BACK);
      bCancel.setForeground(AuColor.COLOR_FORE);
      bCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          IdentifiedListDialog.this.result = 0;
          IdentifiedListDialog.this.setVisible(false);
        }
      });
      
      // This button runs the container's SAVE_IDENTIFICATION action. No listener here sets result,
      // so in this mode only cancel writes result.
      bSave = new AuButton(application.getActionContainer().get(
          FinanceActionContainer.SAVE_IDENTIFICATION));
      bSave.setBackground(AuColor.COLOR_BACK);
      bSave.setForeground(AuColor.COLOR_FORE);
    
      topLabelText = "Указанные Вами платежи будут идентифицированы следующим образом:";
      bottomLabelText = "Если Вы с этим согласны, нажмите кнопку \"Сохранить\".";
      }
      break;
    }
    
    AuPanelView buttonPane = new AuPanelView();
    buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
    // Save is added before cancel, so it appears on the left in the centred row.
    buttonPane.add(bSave);
    buttonPane.add(bCancel);
    
    JLabel label = new JLabel(topLabelText);
    label.setBackground(AuColor.COLOR_BACK);
    label.setForeground(AuColor.COLOR_FORE);
    // Gives the label 10 px of padding above and below and 5 px at each side.
    label.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    
    JLabel label2 = new JLabel(bottomLabelText);
    label2.setBackground(AuColor.COLOR_BACK);
    label2.setForeground(AuColor.COLOR_FORE);
    label2.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    
    // The view's width follows the application component minus 100, the same rule used for the
    // dialog size.
    identifiedPaymentsView.setPreferredSize(new Dimension(application.getComponent().getWidth() - 100, 200));
    
    AuPanelView pane = new AuPanelView();
    pane.add(label, BorderLayout.NORTH);
    pane.add(identifiedPaymentsView, BorderLayout.CENTER);
    pane.add(label2, BorderLayout.SOUTH);
    
    // The labels and table fill the centre, and the button row sits at the bottom.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pane, BorderLayout.CENTER);
    getContentPane().add(buttonPane, BorderLayout.SOUTH);
  }
  
  public void resume() throws Exception {
    // Looks up the list by its fully qualified class name. The cast fails if another type is
    // stored under that key.
    IdentifiedPaymentList identifiedList = (IdentifiedPaymentList)application
        .getObjectStorage().get(IdentifiedPaymentList.class.getName());
    identifiedPaymentsView.setBusinessObjectList(identifiedList);
  }
  
  public View getMainView() throws Exception {
    return identifiedPaymentsView;
  }
}

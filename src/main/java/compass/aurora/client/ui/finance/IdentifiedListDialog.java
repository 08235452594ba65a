/*
 * Shows a modal list of identified payments in one of three modes, each with its own columns,
 * captions and buttons. Callers pick the mode with setType, then call prepare to build the
 * components, then resume to fill the list from the application's object storage; resume before
 * prepare finds no view. In the cancel and search modes the two buttons store 0 or 1 in the
 * inherited result field and hide the dialog, while in the default mode the save button runs the
 * shared save-identification action instead.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuModalDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class IdentifiedListDialog extends AuModalDialog
{
  /**
   * Mode codes for setType. prepare tests only CANCEL_IDENTIFICATION and SEARCH_IDENTIFICATION, so
   * IDENTIFY and any other value take the default layout.
   */
  public final static int IDENTIFY = 1;
  public final static int CANCEL_IDENTIFICATION = 2;
  public final static int SEARCH_IDENTIFICATION = 3;

  /**
   * Read only by prepare, so changing it after prepare has no effect on the dialog already built.
   */
  private int type = IDENTIFY;

  /**
   * Built anew on each prepare call and returned by getMainView; null until prepare runs.
   */
  private AuObjectListView identifiedPaymentsView;

  public IdentifiedListDialog(Application application) throws Exception
  {
    super(application);

    // The width is the application's width minus 100 and the height is fixed at 200, then the
    // dialog is centred: with a 1000 by 700 application it becomes 900 by 200 at (50, 250).
    setSize(application.getComponent().getWidth() - 100, 200);
    setLocation((application.getComponent().getWidth() / 2) - (getWidth() / 2),
      (application.getComponent().getHeight() / 2) - (getHeight() / 2));

  }

  public void setType(int _type)
  {
    type = _type;
  }

  public void prepare() throws Exception
  {
    // Only search mode gets the leading Confirmed column, the one column passed true, so the user
    // can tick which found matches to keep; the other modes show the same seven columns without
    // it.
    if (type == SEARCH_IDENTIFICATION)
    {
      identifiedPaymentsView = new AuObjectListView("IdentifiedPayments")
      {
        public void init()
        {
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
    }
    else
    {
        identifiedPaymentsView = new AuObjectListView("IdentifiedPayments")
        {
          public void init()
          {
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

    switch (type)
    {
      case CANCEL_IDENTIFICATION:
        bCancel = new AuButton(" Отменить ");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent _ae)
          {
            // 0 marks the cancel choice and 1, set by the continue button, marks agreement; both
            // then hide the dialog.
            result = 0;
            setVisible(false);
          }
        });

        bSave = new AuButton(" Продолжить ");
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);
        bSave.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent _ae)
          {
            result = 1;
            setVisible(false);
          }
        });

        topLabelText = "Указанная Вами идентификация входит в идентификационную группу:";
        bottomLabelText = "Отменена будет вся группа идентификации. Продолжить?";
        break;

      case SEARCH_IDENTIFICATION:
        bCancel = new AuButton(" Отменить сохранение ");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent _ae)
          {
            result = 0;
            setVisible(false);
          }
        });

        bSave = new AuButton(" Сохранить идентификации ");
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);
        bSave.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent _ae)
          {
            result = 1;
            setVisible(false);
          }
        });

        topLabelText = "В списках платежей найдены следующие соответствия:";
        bottomLabelText = "Если Вы хотите сохранить составленные идентификации, установите напротив записи "
                        + "галочку и нажмите кнопку \"Сохранить\".";
        break;

      // Unlike the other branches, the save button here is bound to the application's
      // save-identification action and sets no result, so only cancelling writes result in this
      // mode.
      default:
        bCancel = new AuButton(" Отменить сохранение ");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent _ae)
          {
            result = 0;
            setVisible(false);
          }
        });

        bSave = new AuButton(application.getActionContainer().get(FinanceActionContainer.SAVE_IDENTIFICATION));
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);

        topLabelText = "Указанные Вами платежи будут идентифицированы следующим образом:";
        bottomLabelText = "Если Вы с этим согласны, нажмите кнопку \"Сохранить\".";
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
    label.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));

    JLabel label2 = new JLabel(bottomLabelText);
    label2.setBackground(AuColor.COLOR_BACK);
    label2.setForeground(AuColor.COLOR_FORE);
    label2.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));

    // Matches the dialog width set in the constructor, the application width minus 100, so the
    // table spans the dialog.
    identifiedPaymentsView.setPreferredSize(new Dimension(application.getComponent().getWidth() - 100, 200));

    AuPanelView pane = new AuPanelView();
    pane.add(label, BorderLayout.NORTH);
    pane.add(identifiedPaymentsView, BorderLayout.CENTER);
    pane.add(label2, BorderLayout.SOUTH);

    // The message panel takes the centre and the buttons sit along the bottom edge.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pane, BorderLayout.CENTER);
    getContentPane().add(buttonPane, BorderLayout.SOUTH);
  }

  public void resume() throws Exception
  {
    // Expects an IdentifiedPaymentList stored under its class name; a different stored type fails
    // the cast with a ClassCastException.
    IdentifiedPaymentList il = (IdentifiedPaymentList) application.getObjectStorage().get(IdentifiedPaymentList.class.getName());
    identifiedPaymentsView.setBusinessObjectList(il);
  }

  /**
   * Returns the list view built by prepare, or null if prepare has not run.
   */
  public View getMainView() throws Exception
  {
    return identifiedPaymentsView;
  }
}

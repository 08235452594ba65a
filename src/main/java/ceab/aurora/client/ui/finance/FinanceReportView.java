/*
 * Builds the finance report screen for one FinanceReport. setBusinessObject stores the report and
 * calls refresh, which discards every child and rebuilds a GridBagLayout of titled panes. The
 * invoice, correction, payment and discount panes each pair a grid view with a details button.
 * Each grid's column accessors read named operation sums from the report, and each button is bound
 * to an action from the application's action container. Two inner column views draw the sales
 * block and the amount-to-pay block from the same report. The distributor type decides which
 * invoice grid is shown, whether the credit rows appear and whether the outgoing-balance button is
 * enabled.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuColumnsView;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class FinanceReportView extends JPanel implements View
{
  /**
   * Label width passed to setLabelSize by each of the five grid views.
   */
  protected static final int DEFAULT_LABEL_WIDTH = 200;

  /**
   * Two-row block for the amount to pay and the outgoing balance; it reads the report from the
   * inherited businessObject field and casts it to FinanceReport.
   */
  protected class ToPayView extends AuColumnsView
  {
    /**
     * Used only to reach the application's action container when building the details button.
     */
    AuPane pane;
    
    public ToPayView(AuPane pane)
    {
      super(2, 6);
      this.pane = pane;
    }


    /**
     * Row 0 of columns 0–2 gets blank cells and glue, so the labelled values sit in columns 3 and
     * 4. Row 1 holds the outgoing balance and its details button. The view's content is then
     * replaced by one horizontal panel of all the columns.
     */
    public void refresh()
    {
      FinanceReport report = (FinanceReport)businessObject;
      
      String tooltips;

      column[0].insert(makeInternalCell("                              ", "", BorderLayout.WEST), 0);
      column[1].insert(makeInternalCell("                         ", "", BorderLayout.WEST), 0);
      column[2].insert(Box.createGlue(), 0);

      // The tooltip repeats the amount after the label, so hovering over either cell shows the
      // value.
      tooltips = "Сумма к платежу = " + report.getToPayAmount().toString();
      column[3].insert(makeInternalCell("Сумма к платежу", tooltips, BorderLayout.WEST), 0);
      column[4].insert(makeInternalCell(report.getToPayAmount().toString(), tooltips, BorderLayout.CENTER), 0);
      
      tooltips = "Исходящий баланс AURORA";
      column[3].insert(makeInternalCell("Исходящий баланс AURORA", tooltips, BorderLayout.WEST), 1);
      column[4].insert(makeInternalCell(report.getOutgoingAuroraBalance().toString(), tooltips, BorderLayout.CENTER), 1);
      
      AuButton b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_OUTGOING_DETAILS));
      b.setText("Подробнее...");
      b.setBackground(AuColor.COLOR_BACK);
      b.setForeground(AuColor.COLOR_FORE);
      column[5].insert(b, 1);
      // The details button is enabled only for distributor type 4; for any other type it is still
      // shown, but disabled.
      b.setEnabled(report.getDistributor().getDistributorType() == 4);
      
      AuPanelView panel = new AuPanelView();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      for (AuPanelView column1 : column) {
        panel.add(column1);
      }
      // removeAll drops the panel from any previous refresh so only one remains, and revalidate
      // makes Swing lay out the new tree.
      removeAll();
      add(panel, BorderLayout.CENTER);
      revalidate();
    }
  }

  /**
   * Block of distributor operations: the sales row is always shown, and two credit rows are added
   * only for distributor type 4.
   */
  protected class SalesView extends AuColumnsView
  {
    AuPane pane;
    
    public SalesView(AuPane pane)
    {
      super(3, 6);
      this.pane = pane;
    }

    public void refresh()
    {
      FinanceReport report = (FinanceReport)businessObject;

      String tooltips;

      // Unlike ToPayView, this refresh prepares the columns before any cell is inserted.
      prepareColumns();
      // Both the label's tooltip and the value cell show the sum of the operation named
      // AuroraCurrentSales.
      tooltips = "Продажи " + report.getAuroraOperation("AuroraCurrentSales").getSum().toString();
      column[0].insert(makeInternalCell("Продажи", tooltips, BorderLayout.WEST), 0);
      column[1].insert(makeInternalCell(report.getAuroraOperation("AuroraCurrentSales").getSum().toString(), tooltips, BorderLayout.CENTER), 0);
      AuButton showSalesListButton = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_SALES_LIST));
      showSalesListButton.setBackground(AuColor.COLOR_BACK);
      showSalesListButton.setForeground(AuColor.COLOR_FORE);
      column[2].insert(showSalesListButton, 0);
      
      
      // Columns 3–5 get only blank cells and glue in row 0, so nothing visible is placed in that
      // half of the block.
      column[3].insert(makeInternalCell("                              ", "", BorderLayout.WEST), 0);
      column[4].insert(makeInternalCell("                          ", "", BorderLayout.WEST), 0);
      column[5].insert(Box.createGlue(), 0);
      
      // Rows 1 and 2 (credits taken and credits to pay) are added only for distributor type 4; for
      // any other type the block has just the sales row.
      if (4 == report.getDistributor().getDistributorType())
      {
        
        tooltips = "Взято кредитов " + report.getAuroraOperation("AuroraCreditDebt").getSum().toString();
        column[0].insert(makeInternalCell("Взято кредитов", tooltips, BorderLayout.WEST), 1);
        column[1].insert(makeInternalCell(report.getAuroraOperation("AuroraCreditDebt").getSum().toString(), tooltips, BorderLayout.CENTER), 1);
        AuButton bButton = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_STARTING_CREDITS));
        bButton.setBackground(AuColor.COLOR_BACK);
        bButton.setForeground(AuColor.COLOR_FORE);
        column[2].insert(bButton, 1);
        
        tooltips = "Кредиты к оплате " + report.getAuroraOperation("AuroraCreditClosed").getSum().toString();
        column[0].insert(makeInternalCell("Кредиты к оплате", tooltips, BorderLayout.WEST), 2);
        column[1].insert(makeInternalCell(report.getAuroraOperation("AuroraCreditClosed").getSum().toString(), tooltips, BorderLayout.CENTER), 2);
        AuButton b2Button = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_FINISHING_CREDITS));
        b2Button.setBackground(AuColor.COLOR_BACK);
        b2Button.setForeground(AuColor.COLOR_FORE);
        column[2].insert(b2Button, 2);
      }

      // Same rebuild as in ToPayView: one horizontal panel replaces whatever a previous refresh
      // added.
      AuPanelView panel = new AuPanelView();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      for (AuPanelView column1 : column) {
        panel.add(column1);
      }
      removeAll();
      add(panel, BorderLayout.CENTER);
      revalidate();
    }
  }

  /**
   * Report shown by every child view; it stays null until setBusinessObject is called, and refresh
   * dereferences it without a check.
   */
  private FinanceReport report;
  
  /**
   * Invoice grid for distributor type 4: the SAP issued-invoice sum next to the Aurora
   * accepted-invoice sum. Each accessor casts the object it is given to FinanceReport.
   */
  protected AuGridView invoicesP = new AuGridView(2, 1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn("Инвойсировано", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getSapOperationSum("SapIssuedInvoices");
        }
      }));
      getDescriptor().addColumn(new AuTableColumn("Оприходовано", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getAuroraOperationSum("AuroraAcceptedInvoices");
        }
      }));
      setLabelSize(DEFAULT_LABEL_WIDTH);
    }
  };

  /**
   * Invoice grid for every other distributor type: SAP issued invoices next to Aurora closed
   * invoices.
   */
  protected AuGridView invoicesR = new AuGridView(2, 1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn("Инвойсировано", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getSapOperationSum("SapIssuedInvoices");
        }
      }));
      getDescriptor().addColumn(new AuTableColumn("К оплате", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getAuroraOperationSum("AuroraClosedInvoices");
        }
      }));
      setLabelSize(DEFAULT_LABEL_WIDTH);
    }
  };
  
  /**
   * One real column plus a blank dummy column, so this grid declares two columns like the grids
   * beside it.
   */
  protected AuGridView corrections = new AuGridView(2, 1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn("Текущие", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getAuroraOperationSum("AuroraIssuedCorrection");
        }
      }));
      getDescriptor().addDummyColumn("", "");
      setLabelSize(DEFAULT_LABEL_WIDTH);
    }
  };
  
  /**
   * Payment grid comparing SAP received payments with Aurora declared payments.
   */
  protected AuGridView payments = new AuGridView(2, 1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn("Полученные", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getSapOperationSum("SapReceivedPayments");
        }
      }));
      getDescriptor().addColumn(new AuTableColumn("Декларированные", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getAuroraOperationSum("AuroraDeclaredPayments");
        }
      }));
      setLabelSize(DEFAULT_LABEL_WIDTH);
    }
  };
  
  /**
   * Discount grid with one real column and a dummy one, built the same way as corrections.
   */
  protected AuGridView discounts = new AuGridView(2, 1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn("Текущие", new ObjectAccessor()
      {
        public Object getValue(Object obj) throws Exception
        {
          return ((FinanceReport)obj).getAuroraOperationSum("AuroraDiscountAmount");
        }
      }));
      getDescriptor().addDummyColumn("", "");
      setLabelSize(DEFAULT_LABEL_WIDTH);
    }
  };
  
  protected ToPayView toPayView;
  
  protected SalesView sales;
  
  private AuPane pane;
  

  /**
   * Creates the two inner column views but builds no layout; nothing is drawn until
   * setBusinessObject calls refresh.
   */
  public FinanceReportView(AuPane pane)
  {
    setBackground(AuColor.COLOR_BACK);
    this.pane = pane;
    toPayView = new ToPayView(pane);
    sales = new SalesView(pane);
  }
  
  
  /**
   * The cast means any BusinessObject that is not a FinanceReport throws ClassCastException here.
   * A null passes the cast but then fails in refresh.
   */
  public void setBusinessObject(BusinessObject bo)
  {
    report = (FinanceReport)bo;
    refresh();
  }

  
  public BusinessObject getBusinessObject()
  {
    return report;
  }

  
  /**
   * Rebuilds everything from scratch. After removeAll, each pane is recreated with a fresh details
   * button, and the current report is pushed into its grid. The panes are placed in grid bag rows:
   * 0 holds invoices, corrections and payments; 1 holds sales across three cells; 2 holds
   * discounts and the amount to pay; 3 holds a filler panel.
   */
  public void refresh()
  {
    AuButton b;
    AuPanelView pb;
    AuPanelView invoicesPane, correctionsPane, paymentsPane, dataPane;
    GridBagConstraints gc;
    JPanel emptyPanel;
    
    // Dropping all children first keeps repeated refreshes from stacking duplicate panes.
    removeAll();
    
    b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_INVOICE_LIST));
    b.setText("Подробнее...");
    b.setBackground(AuColor.COLOR_BACK);
    b.setForeground(AuColor.COLOR_FORE);
    
    pb = new AuPanelView();
    pb.setLayout(new FlowLayout(FlowLayout.CENTER));
    pb.add(b);

    invoicesPane = new AuPanelView();
    invoicesPane.setLayout(new BorderLayout());
    invoicesPane.setBorder(new AuTitledBorder(" Инвойсы ", false));
    
    // Only one invoice grid is added, chosen by distributor type; the other is not given the
    // report on this pass.
    if (4 == report.getDistributor().getDistributorType())
    {
      invoicesP.setBusinessObject(report);
      invoicesPane.add(invoicesP, BorderLayout.CENTER);
    } 
    else
    {
      invoicesR.setBusinessObject(report);
      invoicesPane.add(invoicesR, BorderLayout.CENTER);
    }
    
    invoicesPane.add(pb, BorderLayout.SOUTH);
    
    b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_CORRECTION_LIST));
    b.setText("Подробнее...");
    b.setBackground(AuColor.COLOR_BACK);
    b.setForeground(AuColor.COLOR_FORE);
    
    pb = new AuPanelView();
    pb.setLayout(new FlowLayout(FlowLayout.CENTER));
    pb.add(b);
    
    correctionsPane = new AuPanelView();
    correctionsPane.setLayout(new BorderLayout());
    correctionsPane.setBorder(new AuTitledBorder(" Коррекции ", false));

    corrections.setBusinessObject(report);
    correctionsPane.add(corrections, BorderLayout.CENTER);
    correctionsPane.add(pb, BorderLayout.SOUTH);
    
    b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_PAYMENT_LIST));
    b.setText("Подробнее...");
    b.setBackground(AuColor.COLOR_BACK);
    b.setForeground(AuColor.COLOR_FORE);
    
    pb = new AuPanelView();
    pb.setLayout(new FlowLayout(FlowLayout.CENTER));
    pb.add(b);

    paymentsPane = new AuPanelView();
    paymentsPane.setLayout(new BorderLayout());
    paymentsPane.setBorder(new AuTitledBorder(" Платежи ", false));
    
    payments.setBusinessObject(report);
    paymentsPane.add(payments, BorderLayout.CENTER);
    paymentsPane.add(pb, BorderLayout.SOUTH);
    
    dataPane = new AuPanelView();
    dataPane.setLayout(new BoxLayout(dataPane, BoxLayout.X_AXIS));
    dataPane.add(invoicesPane);
    dataPane.add(correctionsPane);
    dataPane.add(paymentsPane);
    
    this.setLayout(new GridBagLayout());
    // The same constraints object is reused for every add. GridBagLayout copies the constraints on
    // each add, so later edits don't move components already placed.
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridheight = 1;
    gc.gridwidth = 1;
    // Each cell stretches horizontally with weightx 1 but gets no extra height from these
    // settings.
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.weightx = 1.0;
    gc.weighty = 0.0;
    
    gc.gridx = 0;
    gc.gridy = 0;
    this.add(invoicesPane, gc);
    gc.gridx = 1;
    this.add(correctionsPane, gc);
    gc.gridx = 2;
    this.add(paymentsPane, gc);
    
    gc.gridy = 1;
    gc.gridx = 0;
    // Sales spans the three columns used by row 0.
    gc.gridwidth = 3;
    
    sales.setBorder(new AuTitledBorder(" Текущие операции дистрибьютора ", false));
    sales.setBusinessObject(report);
    this.add(sales, gc);
    
    b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_DISCOUNT_LIST));
    b.setText("Подробнее...");
    b.setBackground(AuColor.COLOR_BACK);
    b.setForeground(AuColor.COLOR_FORE);
    
    pb = new AuPanelView();
    pb.setLayout(new FlowLayout(FlowLayout.CENTER));
    pb.add(b);
    
    AuPanelView cp = new AuPanelView();
    cp.setLayout(new BorderLayout());
    cp.setBorder(new AuTitledBorder(" Скидки/Надбавки ", false));
    
    discounts.setBusinessObject(report);
    cp.add(discounts, BorderLayout.CENTER);
    cp.add(pb, BorderLayout.SOUTH);
    
    
    // gridy moves from 1 to 2, and gridwidth returns to 1 for the discount pane under invoices.
    gc.gridy++;
    gc.gridx = 0;
    gc.gridwidth = 1;
    
    this.add(cp, gc);
    
    toPayView.setBusinessObject(report);
    // The amount-to-pay view starts at column 2 and spans two cells, which leaves column 1 of this
    // row empty.
    gc.gridx = 2;
    gc.gridwidth = 2;
    this.add(toPayView, gc);
    
    gc.gridy++;
    // Only the filler in row 3 has weighty 1, so it takes all spare height and the panes above
    // stay at the top. It keeps gridx 2 and gridwidth 2 from the amount-to-pay cell.
    gc.weighty = 1.0;
    
    emptyPanel = new AuPanelView();
    emptyPanel.setBackground(AuColor.COLOR_BACK);
    this.add(emptyPanel, gc);
    
    // Makes Swing lay out the rebuilt children.
    revalidate();
  }

  
  /**
   * Pushes edits back from both invoice grids, whichever one is shown, and from the payment grid;
   * corrections and discounts are not asked to update.
   */
  public void updateBO() throws Exception
  {
    invoicesP.updateBO();
    invoicesR.updateBO();
    payments.updateBO();
  }

  
  /**
   * Performs no checks: the view always reports its controls as valid.
   */
  public boolean checkControls() throws Exception
  {
    return true;
  }
}

/*
 * Shows a table of credit lines and debts taken from a GeneralizedCreditList, with columns chosen
 * by mode: editable amounts, invoice view or read-only. setBusinessObjectList picks a title and a
 * totals pane from the list type. refresh then recomputes each debt's allowed amount from the
 * sales sum and credit base, rebuilds the table and attaches the totals pane and an optional
 * listener to the table model. It also installs an input verifier that caps each entered credit
 * amount, and when an edit stops the view refreshes again and restores the selection.
 * checkControls is the last check before saving, and setSalesSum and setCreditBaseAmount must both
 * be set before refresh for the redistribution to run.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Debt;
import compass.aurora.business.DebtList;
import compass.aurora.business.GeneralizedCredit;
import compass.aurora.business.GeneralizedCreditList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuInputVerifier;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

public class CreditLinesView extends AuObjectListView
	implements CellEditorListener
{
  /**
   * Used only by checkPayments for alerts and the payment dialog; while null, checkPayments does
   * nothing.
   */
  private AuForm form = null;
  /**
   * When true, init adds the percent, cap and allowed-amount columns, makes the credit amount
   * column editable and drops the amount-to-pay column.
   */
  private boolean editable = false;
  /**
   * When true, init leaves out the sales channel, client, product set, remark and credit-line
   * columns.
   */
  private boolean forInvoice = false;
  private CreditsTotalView totals;
  /**
   * While null, refresh skips distributeSalesSum; once set, creditBaseAmount is read alongside it
   * and must also be non-null.
   */
  private AuMoney salesSum;
  private AuMoney creditBaseAmount;
  /**
   * An extra model listener, attached to the table model on every refresh.
   */
  private TableModelListener listener;

  public CreditLinesView() { this(false); }
  /**
   * Only the editable path builds a descriptor and columns here; with false, nothing is set up,
   * and setToInvoiceView(true) is the other path that builds columns.
   */
  public CreditLinesView(boolean hasEditableColumns)
  {
    super("Credits");
    if ( hasEditableColumns )
    {
      descriptor = new TableModelDescriptor();
      editable = hasEditableColumns;
      init();
    }
  }

  /**
   * editable is cleared even when invoice is false, and in that case the existing descriptor is
   * kept; with true, a fresh descriptor is built so init runs with forInvoice set and editable
   * off.
   */
  public void setToInvoiceView(boolean invoice) {
	    editable = false;
	    if(invoice) {
		    descriptor = new TableModelDescriptor();
		    forInvoice = invoice;
		    init();
	    	
	    }
  }  
  
  /**
   * t is the list type: values 0 to 5 get a title pane, and any other value gets none. Every call
   * replaces totals with a new CreditsTotalView for that type.
   */
  private void setVariant(int t)
  {
    String title = null;
    switch( t )
    {
      case 0 : title = "Доступные кредитные линии и взятые кредиты"; break;
      case 1 : title = "Кредиты, взятые в течение интервала"; break;
      case 2 : title = "Неоплаченные кредиты по состоянию на начало интервала"; break;
      case 3 : title = "Кредиты, закончившиеся в течение интервала"; break;
      case 4 : title = "Неоплаченные кредиты по состоянию на конец интервала"; break;
      case 5 : title = "Подлежит оплате"; break;
      default: break;
    }
    if( null != title )
      setLeadingPane(new AuPanelView(title));
    totals = new CreditsTotalView(t);
    setTailPane(totals);
  }

  /**
   * Appends columns to the current descriptor, so each caller creates a new TableModelDescriptor
   * first; calling it twice on the same descriptor would repeat the columns.
   */
  public void init()
  {
    if (!forInvoice)
    {
        descriptor.addColumn("Канал сбыта", "DistrChannelShort" , false, 25);
        descriptor.addColumn("Клиент", "DistributorSapCode", false, 80);
    }
    descriptor.addColumn("Тип кредита", "RedoneCreditTypeName" , false, 150);
    if (!forInvoice)
    {
    	descriptor.addColumn("Доступность продуктов", "ProductSetName" , false, 150);
    }
    descriptor.addColumn("Дата взятия", "StartDate" , false, 80);
    descriptor.addColumn("Дата окончания", "FinishDate" , false, 80);
    if (!forInvoice)
    {
        descriptor.addColumn("Комментарий", "Remark" , false, 100);
        descriptor.addColumn("Доступно по линии","MaxCreditLineSumName", false, 100);
    }
    if( editable )
    {
      descriptor.addColumn("Доступный процент", "Percent", false, 150);
      descriptor.addColumn("Не более", "FixAmountName", false, 150);
      descriptor.addColumn("Максимальная сумма", "AllowedAmount", false, 150);
    }
    // The only column that can be edited, and only in the editable mode.
    descriptor.addColumn("Сумма кредита", "TotalAmount", editable, 150);
    if( !editable)
    {
    	descriptor.addColumn("Сумма к оплате", "ToPayAmount", false, 150);
    }
  }
  @Override
public void setBusinessObject(BusinessObject bo)
  {
    setBusinessObjectList((BusinessObjectList)bo);
  }
  /**
   * setVariant must run first because it creates the totals pane used on the next line; any list
   * that is not a GeneralizedCreditList fails the cast.
   */
  public void setBusinessObjectList(BusinessObjectList boList)
  {
    GeneralizedCreditList creditList = (GeneralizedCreditList) boList;
    setVariant(creditList.getType());
    totals.setBusinessObject(creditList);
    super.setBusinessObjectList(creditList);
  }

  @Override
public void refresh()
  {
	  // Runs before super.refresh so the table shows the newly computed allowed amounts.
	  if(null != this.salesSum) {
		  distributeSalesSum(this.salesSum.doubleValue(), this.creditBaseAmount.doubleValue());
	  }
    super.refresh();
    // Listeners are attached after super.refresh, to whatever model the table holds at that point.
    getTable().getModel().addTableModelListener(totals);
    if( null != listener )
    {
      LoggerContainer.debug(" Установили еще один слушатель!");
      getTable().getModel().addTableModelListener(listener);
    }
    // The verifier is installed only when the default editor for AuValue cells is an
    // AuValueEditor.
    TableCellEditor tce = getTable().getDefaultEditor(AuValue.class);
    if( tce instanceof AuValueEditor )
    {
      LoggerContainer.debug(" -- Устанавливаем проверяльщик");
      AuInputVerifier iv = new AuInputVerifier()
        {
          // A view row index supplied through setCellAddress; it is converted to a model index
          // before the debt is looked up.
          private int row;
          @Override
        public boolean verify(JComponent input)
          {
            AuMoney valid = new AuMoney(((JTextField)input).getText());
            boolean flag = true;
            int listRow = CreditLinesView.this.getTable().convertRowIndexToModel(row);
            Debt d = (Debt)CreditLinesView.this.boList.getBO(listRow);
            try
            {
            	LoggerContainer.debug(" -- Желаемая сумма кредита " + valid);
            	LoggerContainer.debug("  ------- " + d.getAttribute("CreditTypeName"));
            	LoggerContainer.debug("  - old - " + d.getAttribute("AllowedAmount"));
            	LoggerContainer.debug("  номер кредитной линии =  " + d.getOid().toString());
            	
	              // The cap starts from the stored AllowedAmount for percentage credits, which
	              // distributeSalesSum computed, and from FixAmount for the others.
	              double maxsum; 
	              if (d.getPercent().doubleValue() > 0)
	              {
	            	  maxsum = d.getAllowedAmount().doubleValue(); 
	              }
	              else
	            	  maxsum = d.getFixAmount().doubleValue();
	              // The cap is then limited by the sales sum minus getTotalCredits for this row;
	              // for example, AllowedAmount 500, sales sum 1000 and total credits 700 give 300.
	              maxsum = Math.min(maxsum, CreditLinesView.this.salesSum.doubleValue()-((DebtList)CreditLinesView.this.boList).getTotalCredits(listRow).doubleValue());
	              
	              LoggerContainer.debug(" refresh(): maxsum = "+maxsum);
	              
	              // A positive FixAmount below the current cap replaces it, so a fixed limit
	              // always applies when one is set.
	              if (d.getFixAmount().doubleValue() > 0 && d.getFixAmount().doubleValue() < maxsum)	              
	            	  maxsum = d.getFixAmount().doubleValue();
	              
	              // Rounds to cents, so 123.456 becomes 123.46, and the next line turns a negative
	              // result into 0, which allows only an entry of zero.
	              maxsum = Math.round(maxsum*100)/100.0;
	              maxsum = (maxsum > 0) ? maxsum : 0.0;
	              // The entry must be non-negative and no more than the cap.
	              flag = (valid.ge(AuMoney.ZERO) && valid.doubleValue() <= maxsum);
	              
	              
	              
	              if (flag) {
	            	  LoggerContainer.debug("  -- Правильно!");
		                ((JTextField)input).setBackground(AuColor.COLOR_EDIT_BACK);
		                ((JTextField)input).setForeground(AuColor.COLOR_EDIT_FORE);
	              }
	              else
	              {
	            	  AuMoney sum = new AuMoney(maxsum);                                    
	                  JOptionPane.showOptionDialog(null,
	                                  "Вы ввели недопустимую сумму кредита (" + valid.toString() + ")\n\n" +
	                                  "Максимально возможная сумма для кредита\n<" +
	                                  d.getAttribute("CreditTypeName") +
	                                  "> составляет " + sum.toString(),
	                                  "Ошибка ввода кредита",
	                                  JOptionPane.OK_OPTION,
	                                  JOptionPane.PLAIN_MESSAGE,
	                                  null,
	                                  new Object[] {" Исправить "},
	                                  " Исправить ");
		              ((JTextField)input).setBackground(AuColor.COLOR_ERROR_BACK);
		              ((JTextField)input).setForeground(AuColor.COLOR_ERROR_FORE);
		              // On rejection the field is shown in error colours, keeps focus and is
		              // cleared before false is returned.
		              input.requestFocus();
		              ((JTextField)input).setText("");
		              
	              }
                  LoggerContainer.debug("  - new - " + d.getAttribute("AllowedAmount"));
            	
            }
            catch( Exception e )
            {
              // An exception thrown before flag is reassigned leaves it true, so the entry is
              // accepted.
              e.printStackTrace();
            }
            return flag;
          }
          @Override
        public void setCellAddress(int row, int col){this.row = row;}
        };
      // An existing verifier is kept; this one is set only when the editor has none.
      AuInputVerifier verifier = ((AuValueEditor)tce).getVerifier();
      if(null == verifier)
        ((AuValueEditor)tce).setVerifier(iv);
      tce.addCellEditorListener(this);
    }
    totals.refresh();
  }
  //===================================================
  //    Проверка введённых сумм кредитов
  //===================================================
  @Override
public boolean checkControls() throws Exception
  {
    // HTML text for AuErrorException; the message for each offending debt is appended to it.
    String message = "<html><font face=Arial size=2>";

    // A value still being edited is not yet in the debt, so saving is refused until editing ends.
    if(getTable().isEditing())
      throw new AuErrorException(
        message+"<p>Не закончено редактирование суммы кредита,"+
        "<p>сохранить значение будет возможно только после завершения редактирования"+
        "<p><p>Для завершения редактирования нажмите ENTER в поле \"Сумма кредита\"");

    boolean flag = true;
    for (int i = 0; i < boList.size(); i++)
    {
      Debt debt = (Debt)boList.getBO(i);
      // Only positive amounts are checked against AllowedAmount, and every offending debt is
      // collected before the single throw; otherwise the method returns true.
      if (debt.getTotalAmount().gt(AuMoney.ZERO) && debt.getTotalAmount().gt(debt.getAllowedAmount()) )
      {
        flag=false;
        LoggerContainer.debug(" Для кредита <"+debt.getCreditTypeName()+"> введена сумма "+
                                                     debt.getTotalAmount()+", разрешенная сумма "+debt.getAllowedAmount().toString());

        message = message + "<p>Для кредита <b>"+debt.getCreditTypeName()+"</b> введена недопустимая сумма <b>"+
        debt.getTotalAmount()+"</b><p><br><br>Разрешенная сумма по этому кредиту "+debt.getAllowedAmount();
      }
    }
    if (!flag)
      throw new AuErrorException(message);
    else
      return flag;
  }

  public void setForm(AuForm form)
  {
    this.form = form;
  }
  public AuForm getForm()
  {
    return form;
  }

  /**
   * Each overload wraps its argument in AuMoney and passes it to the AuMoney setter.
   */
  public void setSalesSum(String salesSum)
  {
    setSalesSum(new AuMoney(salesSum));
  }
  public void setSalesSum(double salesSum)
  {
    setSalesSum(new AuMoney(salesSum));
  }
  public void setSalesSum(Double salesSum)
  {
    setSalesSum(new AuMoney(salesSum));
  }
  public void setSalesSum(AuDouble salesSum)
  {
    setSalesSum(new AuMoney(salesSum));
  }
  public void setSalesSum(AuMoney salesSum)
  {
    this.salesSum = salesSum;
  }
  public AuMoney getSalesSum()
  {
    return salesSum;
  }

  /**
   * @return creditBaseAmount
   */
  public AuMoney getCreditBaseAmount() {
    return creditBaseAmount;
  }

  /**
   * @param creditBaseAmount
   */
  public void setCreditBaseAmount(AuMoney creditBaseAmount) {
    this.creditBaseAmount = creditBaseAmount;
  }

  public void setCreditBaseAmount(double creditBaseAmount) {
    this.setCreditBaseAmount(new AuMoney(creditBaseAmount));
  }


  public void setListener(TableModelListener tml)
  {
    this.listener = tml;
  }

  /**
   * Shows the payment history of the selected credit in a resizable dialog, or an alert when no
   * row is selected or the credit has no payments.
   */
  public void checkPayments()
  {
    if(null == form)
      return;
    if(0 < getTable().getSelectedRowCount())
    {
      GeneralizedCredit bo = (GeneralizedCredit)getSelectedObject();
      if(null == bo.getPayments() || 0 == bo.getPayments().size())
      {
        getForm().getPane().alert("<"+bo.getCreditTypeName()+"> от "+bo.getStartDate()+
                                  " не оплачен");
        return;
      }
      Component       applet      = form.getPane().getApplication().getComponent();
      DeclaredPaymentsView  history     = new DeclaredPaymentsView();
      // The dialog takes 75% of the application's width and 50% of its height; for example,
      // 800x600 gives 600x300.
      history.setPreferredSize(
        new Dimension(applet.getWidth()  * 75/100, applet.getHeight() * 50/100));
      history.setBusinessObjectList(bo.getPayments());
      JOptionPane aPane = new JOptionPane();
      aPane.setMessage(history);
      aPane.setOptionType(JOptionPane.YES_NO_OPTION);
      aPane.setMessageType(JOptionPane.PLAIN_MESSAGE);
      aPane.setOptions(new Object[] {"Закрыть"});
      aPane.setInitialValue("Закрыть");
      JDialog           aDialog = aPane.createDialog(this, "История оплаты <"+
        bo.getCreditTypeName()+"> от "+bo.getStartDate());
      aDialog.setResizable(true);
      aDialog.setVisible(true);
    }
    else
      getForm().getPane().alert("Не выбран ни один кредит");
  }

  /**
   * Sets AllowedAmount on each debt. A percentage credit starts from MaxAllowedAmount*Percent/100,
   * and a fixed one from min(FixAmount, MaxAllowedAmount); the result is then limited by the sales
   * sum less the row's total credits. Example: MaxAllowed 2000 at 25% gives 500, and sales 1000
   * less credits 600 brings it to 400.
   */
  public double distributeSalesSum(double saleSum, double creditBaseAmount){
	  for (int i = 0; i < boList.size(); i++)
	  {
	    Debt debt = (Debt)boList.getBO(i);
        LoggerContainer.debug("Debt = "+debt.getCreditTypeName());
        LoggerContainer.debug("Percent = "+debt.getPercent().toString()); 
        LoggerContainer.debug("FixAmount = " + debt.getFixAmount());
        LoggerContainer.debug("AllowedAmount = " + debt.getAllowedAmount());
        LoggerContainer.debug("MaxAllowedAmount = " + debt.getMaxAllowedAmount());
        LoggerContainer.debug("debt oid =  " + debt.getOid());
        // Credits of type oid 20 with a positive MaxCreditLineSum skip the creditBaseAmount limit
        // that the else branch applies.
        if (debt.getCreditType().getOid().toInt()==20 && debt.getMaxCreditLineSum().doubleValue() > 0) {
	        double maxsum; 
	        if (debt.getPercent().doubleValue() > 0){
	        	maxsum = debt.getMaxAllowedAmount().doubleValue()*(debt.getPercent().doubleValue())/100.0;
	        }
	        else
	        	maxsum = Math.min(debt.getFixAmount().doubleValue(), debt.getMaxAllowedAmount().doubleValue());
	        
	        LoggerContainer.debug(" а сумма взятая по кредиту - "+((DebtList)boList).getTotalCredits(i).doubleValue());	        
	        maxsum = Math.min(maxsum, saleSum-((DebtList)boList).getTotalCredits(i).doubleValue());
	        
	        if (debt.getFixAmount().doubleValue() > 0 && debt.getFixAmount().doubleValue() < maxsum)	              
	        	maxsum = debt.getFixAmount().doubleValue();
	        
	        maxsum = Math.round(maxsum*100)/100.0;
	        
	        LoggerContainer.debug(" maxsum такая - "+maxsum);
	        
	        // A negative result is stored as 0.
	        debt.setAllowedAmount(maxsum > 0 ? maxsum : 0);

	        LoggerContainer.debug(" а сумма такая - " + debt.getAllowedAmount().toString());
        }
        else
        {
	        double maxsum; 
	        if (debt.getPercent().doubleValue() > 0)
	        	maxsum = debt.getMaxAllowedAmount().doubleValue()*(debt.getPercent().doubleValue())/100.0;
	        else
	        	maxsum = Math.min(debt.getFixAmount().doubleValue(), debt.getMaxAllowedAmount().doubleValue());
	        
	        LoggerContainer.debug(" а сумма взятая по кредиту - "+((DebtList)boList).getTotalCredits(i).doubleValue());	        
	        // Adds creditBaseAmount as a further limit; in the example above, a base of 350 brings
	        // 400 down to 350.
	        maxsum = Math.min(maxsum, Math.min(creditBaseAmount, saleSum-((DebtList)boList).getTotalCredits(i).doubleValue()));
	        
	        if (debt.getFixAmount().doubleValue() > 0 && debt.getFixAmount().doubleValue() < maxsum)	              
	        	maxsum = debt.getFixAmount().doubleValue();
	        
	        maxsum = Math.round(maxsum*100)/100.0;
	        
	        LoggerContainer.debug(" maxsum такая - "+maxsum);
	        
	        debt.setAllowedAmount(maxsum > 0 ? maxsum : 0);

	        LoggerContainer.debug(" а сумма такая - " + debt.getAllowedAmount().toString());
        }
      }
    // Returns saleSum unchanged; nothing here consumes or reduces it.
    return saleSum;
  }

  @Override
public void editingStopped(ChangeEvent evt)
  {
    LoggerContainer.debug("CreditLinesView.editingStopped(): Ввод кредита закончен (все ОК), все переделываем");
    LoggerContainer.debug(" Ввели такое значение "+((TableCellEditor)evt.getSource()).getCellEditorValue()+" ");
    // The selection mode, cell selection and selected cell are saved because refresh rebuilds the
    // table; they are restored afterwards so the user stays on the edited cell.
    int     r    = getTable().getSelectedRow();
    int     c    = getTable().getSelectedColumn();
    int     mode = getTable().getSelectionModel().getSelectionMode();
    boolean b    = getTable().getCellSelectionEnabled();
    refresh();
    getTable().setSelectionMode(mode);
    getTable().setCellSelectionEnabled(b);
    getTable().requestFocus();
    getTable().changeSelection(r, c, false, false);
  }

  @Override
public void editingCanceled(ChangeEvent evt)
  {
    // A cancelled edit leaves the debts as they are, so no recomputation is needed.
    LoggerContainer.debug("CreditLinesView.editingCanceled(): Ничего не делать!");
  }

/**
 * Looks up the selected view row in the displayed list and returns null when nothing is selected;
 * checkPayments checks the selection count before calling it.
 */
@Override
public BusinessObject getSelectedObject()
{
	if(0 < getTable().getSelectedRowCount()) {
	    return getDisplayingBOList().getBO(viewTable.getSelectedRow());
	}
	return null;
}

}

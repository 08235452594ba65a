/*
 * Shows a list of credits and credit lines as a table, with a heading pane picked from the list's
 * type and a CreditsTotalView tail pane. setBusinessObjectList picks the heading variant and
 * builds the totals pane. setSalesSum and setCreditBaseAmount must be called before refresh().
 * When a sales sum is set, refresh() recomputes each debt's allowed amount through
 * distributeSalesSum, reloads the table, attaches listeners and installs a per-row input verifier
 * on the amount editor. A finished edit reaches editingStopped, which refreshes again so the caps
 * follow the new amounts; checkControls blocks saving while an edit is open or any amount is over
 * its cap.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Debt;
import ceab.aurora.business.DebtList;
import ceab.aurora.business.GeneralizedCredit;
import ceab.aurora.business.GeneralizedCreditList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuInputVerifier;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.TableModelDescriptor;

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

/**
 * Registers itself as a listener on the AuValue cell editor in refresh(), so each finished amount
 * edit triggers a recalculation.
 */
public class CreditLinesView extends AuObjectListView implements CellEditorListener
{
private AuForm form;
/**
 * Set only by the boolean constructor and cleared by setToInvoiceView. When true, the percent,
 * fixed and allowed-amount columns are added and the credit sum column is editable.
 */
private boolean editable = false;
/**
 * When true, init leaves out the channel, client, product set, remark and line-limit columns.
 */
private boolean forInvoice=false;
/**
 * setVariant builds a new pane on each setBusinessObjectList call. refresh() uses it without a
 * null check, so a list must be set before the first refresh.
 */
private CreditsTotalView totals;
/**
 * While null, refresh() skips distributeSalesSum. The verifier reads this field when it runs, so a
 * later setSalesSum takes effect without a new verifier.
 */
private AuMoney salesSum;
/**
 * refresh() dereferences this whenever salesSum is non-null, so it must be set together with the
 * sales sum.
 */
private AuMoney creditBaseAmount;
/**
 * Optional extra model listener; refresh() adds it to the table model each time it runs.
 */
private TableModelListener listener;

/**
 * Read-only view: no descriptor is created and init is not run here. setToInvoiceView(true) can
 * still build the invoice layout later.
 */
public CreditLinesView() 
{
	this(false);
}

/**
 * With false, only the title is passed up; the descriptor and columns are built only when the flag
 * is true.
 */
public CreditLinesView(boolean hasEditableColumns) 
{
	super("Credits");
 
    if (hasEditableColumns) 
    	 {
		descriptor = new TableModelDescriptor();
		editable = hasEditableColumns;
		init();
    	 }

}

/**
 * Clears editable first, so the invoice layout never has an editable column and always ends with
 * the amount-to-pay column. Passing false only clears the flag.
 */
public void setToInvoiceView(boolean invoiceView) 
{
	editable = false;
	if (invoiceView) 
	{
		descriptor = new TableModelDescriptor();
		forInvoice = invoiceView;
		init();
	}
}

/**
 * Variants 0 to 5 each get a fixed heading; any other value gets no heading pane. The totals pane
 * is rebuilt on every call whatever the variant.
 */
private void setVariant(int variant)
{
    String str = null;
    switch (variant)
    {
    case 0:
           str = "Доступные кредитные линии и взятые кредиты";
            break;
    case 1:
            str = "Кредиты, взятые в течение интервала";
            break;
    case 2:
            str = "Неоплаченные кредиты по состоянию на начало интервала";
            
            break;
    case 3:
            str = "Кредиты, закончившиеся в течение интервала";
            break;
    case 4:
            str = "Неоплаченные кредиты по состоянию на конец интервала";
            break;
    case 5:
           str = "Подлежит оплате";
            break;
    default:
            break;
    }

    if (null != str)
    {
        setLeadingPane(new AuPanelView(str));
    }

    totals = new CreditsTotalView(variant);

    setTailPane(totals);
}

/**
 * Column set depends on both flags. The three cap columns appear only when editable; the
 * amount-to-pay column appears only when not editable.
 */
@Override
	public void init() 
	{
	    
	    if (!forInvoice)
		{
		    descriptor.addColumn("Канал сбыта", "DistrChannelShort", false,25);
			descriptor.addColumn("Клиент", "DistributorSapCode", false,80);
		}
	    
		descriptor.addColumn("Тип кредита", "RedoneCreditTypeName", false,150);
		
		if (!forInvoice) descriptor.addColumn("Доступность продуктов", "ProductSetName", false,150);
		
		descriptor.addColumn("Дата взятия", "StartDate", false,80);
		descriptor.addColumn("Дата окончания", "FinishDate", false,80);

		if (!forInvoice)	
		{
			descriptor.addColumn("Комментарий", "Remark", false,100);
			descriptor.addColumn("Доступно по линии", "MaxCreditLineSumName", false,100);
		}
    	
	    	if (editable) 
	    	{
	    		descriptor.addColumn("Доступный процент", "Percent", false,150);
	    		descriptor.addColumn("Не более", "FixAmountName", false,150);
	    		descriptor.addColumn("Максимальная сумма", "AllowedAmount", false,150);
	    	}
    	
			
	     // This is the only column that takes the editable flag; every other column is passed
	     // false.
	     descriptor.addColumn("Сумма кредита", "TotalAmount", editable,150);
	    	if (!editable)  descriptor.addColumn("Сумма к оплате", "ToPayAmount", false,150);
	     

	}

/**
 * Any object given here is treated as a list, so a non-list object fails the cast.
 */
@Override
public void setBusinessObject(BusinessObject bo) {
    setBusinessObjectList((BusinessObjectList) bo);
}

@Override
public void setBusinessObjectList(BusinessObjectList boList) {
    // Needs a GeneralizedCreditList. The totals pane is built before it receives the list, and the
    // parent call comes last.
    setVariant(((GeneralizedCreditList) boList).getType());
    totals.setBusinessObject(boList);
    super.setBusinessObjectList(boList);
    
}

@Override
public void refresh() {
    // Recomputes every debt's AllowedAmount before the table reloads, so the grid and the verifier
    // see the caps for the current sales sum.
    if (null!=salesSum) this.distributeSalesSum(this.salesSum.doubleValue(), this.creditBaseAmount.doubleValue());
    super.refresh();
    // Totals pane and optional listener are attached after super.refresh(), so they land on
    // whatever model the table now holds.
    getTable().getModel().addTableModelListener(totals);
    if(null!=listener)
    {
        LoggerContainer.debug(" Установили еще один слушатель!");
        getTable().getModel().addTableModelListener(listener);    
    }
    
    // The verifier is attached only when the default editor for AuValue cells is an AuValueEditor.
    TableCellEditor tce = getTable().getDefaultEditor(AuValue.class);
    if (tce instanceof AuValueEditor)
    {
        LoggerContainer.debug(" -- Устанавливаем проверяльщик");
        AuInputVerifier iv = new AuInputVerifier()
        {
            // View row of the cell being edited, stored by setCellAddress before verify() runs.
            private int row;
            
            public boolean verify(JComponent input)
            {
              
                AuMoney valid = new AuMoney(((JTextField)input).getText());
                boolean flag = true;
                // Converts the view row to a model row, so sorting or filtering does not pick the
                // wrong debt.
                int listRow = getTable().convertRowIndexToModel(row);
                Debt d = (Debt)boList.getBO(listRow);
                
                try {
                   
                    LoggerContainer.debug(" -- Желаемая сумма кредита "+ valid);
                    LoggerContainer.debug("  ------- "+d.getAttribute("CreditTypeName"));
                    LoggerContainer.debug("  - old - "+d.getAttribute("AllowedAmount"));
                    LoggerContainer.debug("  номер кредитной линии =  " + d.getOid().toString());
                    double maxsum;
                    // Percentage credits start from the AllowedAmount computed by
                    // distributeSalesSum; fixed credits start from FixAmount.
                    if (d.getPercent().doubleValue()>0) 
                    {
                    	maxsum=d.getAllowedAmount().doubleValue();
                    	
                    }
                    else	
                        
                    {
                    	maxsum=d.getFixAmount().doubleValue();
                    	
                    }

                    // Caps by what is left of the sales sum after DebtList.getTotalCredits for
                    // this row. Example: a 5000 cap, sales sum 100000 and 97000 from
                    // getTotalCredits give a maxsum of 3000.
                    maxsum = Math.min(maxsum, 
                    		          salesSum.doubleValue()-((DebtList)boList).getTotalCredits(listRow).doubleValue()
                    		          );
                    LoggerContainer.debug(" refresh(): maxsum = "+maxsum);
                    // A positive FixAmount below the cap lowers it further. Continuing the
                    // example, a FixAmount of 2500 gives a maxsum of 2500.
                    if (d.getFixAmount().doubleValue()>0 && d.getFixAmount().doubleValue()<maxsum) maxsum=d.getFixAmount().doubleValue();
                    // Rounds to cents, e.g. 1234.567 becomes 123456.7, rounds to 123457, giving
                    // 1234.57. Negative caps then become 0, so only zero passes.
                    maxsum = Math.round(maxsum*100)/100.0; 
                    maxsum = maxsum>0?maxsum:0;
                    // Zero is always within the cap; negative amounts fail.
                    flag =  valid.ge(AuMoney.ZERO) 
                         && valid.doubleValue() <= maxsum;
                   

                     if (flag) {
                        LoggerContainer.debug("  -- Правильно!");
                       
                        input.setBackground(AuColor.COLOR_EDIT_BACK);
                        input.setForeground(AuColor.COLOR_EDIT_FORE);
                     }
                    else
                    {
	                      // On rejection the user sees the cap in a dialog, the field turns to
	                      // error colours, takes focus back and is emptied.
	                      AuMoney sum = new AuMoney(maxsum);
	                      JOptionPane.showOptionDialog(null, 
	        	                  "Вы ввели недопустимую сумму кредита ("+ valid.toString()+")"
	        	                 + "\n\n"
	        	                 + "Максимально возможная сумма для кредита"
	        	                 + "\n<"+d.getAttribute("CreditTypeName")+"> составляет " + sum.toString(), 
	        	                  "Ошибка ввода кредита", JOptionPane.YES_NO_OPTION,
	        	                  JOptionPane.PLAIN_MESSAGE,  null,  new Object[]{" Исправить "}, 
	        	                  " Исправить ");
	                      input.setBackground(AuColor.COLOR_ERROR_BACK);
	                      input.setForeground(AuColor.COLOR_ERROR_FORE);
	             		 input.requestFocus();
	             		 ((JTextField)input).setText("");
                    	
                    }
                     LoggerContainer.debug("  - new - "+d.getAttribute("AllowedAmount"));
                } 
                 catch (Exception ex) {    ex.printStackTrace(); }
                
                
                return flag;
            }
            
            // The editor reports the edited view row here; verify() reads the Debt at the matching
            // row of boList.
            public void setCellAddress(int row, int col) {
                this.row = row;
            }
        };
        // A verifier already on the editor is kept, so only the first one created is used. It
        // reads boList and salesSum at each check.
        AuInputVerifier verifier = ((AuValueEditor)tce).getVerifier();
        if (verifier==null)
        ((AuValueEditor)tce).setVerifier(iv);
        // Routes stop and cancel events to editingStopped and editingCanceled below.
        tce.addCellEditorListener(this);
    }
    totals.refresh();
}

/**
 * Returns true or throws AuErrorException; it never returns false. An open edit is reported first,
 * because its value is not yet in the Debt.
 */
public boolean checkControls() throws Exception 
{
    
    String message ="<html><font face=Arial size=2>";
    if (getTable().isEditing())
     {
           throw new AuErrorException(message+
            "<p>Не закончено редактирование суммы кредита," +
            "<p>сохранить значение будет возможно только после завершения редактирования" +
            "<p><p>Для завершения редактирования нажмите ENTER в поле \"Сумма кредита\""); 
     }
    boolean flag = true;
    for (int i=0;i<boList.size(); i++)
    {
        
        Debt debt = (Debt)boList.getBO(i);
        // Zero amounts are skipped; any positive amount above AllowedAmount is an error.
        if (debt.getTotalAmount().gt(AuMoney.ZERO)
                && debt.getTotalAmount().gt(debt.getAllowedAmount()))
        {
           flag = false;
           LoggerContainer.debug(" Для кредита <"+debt.getCreditTypeName()
                               +"> введена сумма "+debt.getTotalAmount()
                               +", разрешенная сумма "+debt.getAllowedAmount().toString());
           // Every offending credit is appended, so one exception lists all of them.
           message+="<p>Для кредита <b>"+debt.getCreditTypeName()+"</b> введена недопустимая сумма <b>"+debt.getTotalAmount()
                   +"</b><p><br><br>Разрешенная сумма по этому кредиту "+debt.getAllowedAmount();
           
        }
    }
     
    if (!flag) throw new AuErrorException(message) ;
    return flag;
        }

public void setForm(AuForm form) {
	this.form = form;
}

public AuForm getForm() {
	return form;
}

/**
 * Each overload wraps its value in an AuMoney and stores it through setSalesSum(AuMoney).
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



public void setSalesSum(AuMoney salesSum) {
	this.salesSum = salesSum;
}

public AuMoney getSalesSum() {
	return salesSum;
}

public AuMoney getCreditBaseAmount() {
    return creditBaseAmount;
}

public void setCreditBaseAmount(AuMoney creditBaseAmount)
  {
    this.creditBaseAmount = creditBaseAmount;  
  }

public void setCreditBaseAmount(double creditBaseAmount)
  {
    setCreditBaseAmount(new AuMoney(creditBaseAmount));    
  }

public void setListener(TableModelListener listener)
  {
    this.listener = listener;
  }

/**
 * Silent when no form is set. Otherwise it shows an alert if nothing is selected or the selected
 * credit has no payments, and a payment history dialog if it has some.
 */
public void checkPayments()
{

    if (null==form) return;
     if (0<this.getTable().getSelectedRowCount())
     {
         GeneralizedCredit bo = (GeneralizedCredit) getSelectedObject();
         // A null payment list and an empty one both count as unpaid.
         if (null == bo.getPayments() || 0 == bo.getPayments().size())
         {
             getForm().getPane().alert("<"+
                     bo.getCreditTypeName()+"> от "+
                     bo.getStartDate()+" не оплачен");
             return;
         }
        
         Component applet = form.getPane().getApplication().getComponent();


         DeclaredPaymentsView history = new DeclaredPaymentsView();
         // Sized to 75% of the width and 50% of the height of the application component; the
         // dialog is resizable.
         history.setPreferredSize(new Dimension(applet.getWidth()*75/100, applet.getHeight()*50/100));
         history.setBusinessObjectList(bo.getPayments());
         JOptionPane aPane = new JOptionPane();
         aPane.setMessage(history );         
         aPane.setOptionType(JOptionPane.YES_NO_OPTION);
         aPane.setMessageType(JOptionPane.PLAIN_MESSAGE);
         aPane.setOptions(new Object[]{"Закрыть"});
         aPane.setInitialValue("Закрыть");         
         JDialog aDialog = aPane.createDialog(this, "История оплаты <"+bo.getCreditTypeName()+"> от "+bo.getStartDate());
         aDialog.setResizable(true);
         aDialog.setVisible(true);
         return;
     }
     getForm().getPane().alert("Не выбран ни один кредит");
}

/**
 * Sets each debt's AllowedAmount. The base is MaxAllowedAmount times Percent/100 when Percent is
 * positive, otherwise the smaller of FixAmount and MaxAllowedAmount. It is then capped by the
 * sales sum left after getTotalCredits, lowered to a positive FixAmount, rounded to cents and
 * floored at 0.
 */
public double distributeSalesSum(double salesSum, double creditBaseAmount)
{
for (int i=0; i< boList.size(); i++)
    {
    Debt debt = (Debt)boList.getBO(i);
    LoggerContainer.debug("Debt = "+debt.getCreditTypeName());

    LoggerContainer.debug("Percent = "+debt.getPercent().toString());
    LoggerContainer.debug("FixAmount = "+debt.getFixAmount());
    LoggerContainer.debug("AllowedAmount = "+debt.getAllowedAmount());
    LoggerContainer.debug("MaxAllowedAmount = "+debt.getMaxAllowedAmount());
    LoggerContainer.debug("debt oid =  " + debt.getOid());
    // Credit type oid 20 with a positive MaxCreditLineSum skips the creditBaseAmount cap; every
    // other debt also gets that cap.
    if (debt.getCreditType().getOid().toInt()==20 && debt.getMaxCreditLineSum().doubleValue()>0)
            { 
                double maxsum;
                    if (debt.getPercent().doubleValue()>0) 
                    {
                        // Example: a MaxAllowedAmount of 50000 at 10 percent gives 5000.
                        maxsum = debt.getMaxAllowedAmount().doubleValue()*debt.getPercent().doubleValue()/100;
                        
                    }
                    else
                        
                    {
                        maxsum = Math.min(debt.getFixAmount().doubleValue(),debt.getMaxAllowedAmount().doubleValue());
                    }

                    LoggerContainer.debug(" а сумма взятая по кредиту - "+((DebtList)boList).getTotalCredits(i).doubleValue());
                     maxsum = Math.min(maxsum, 
                    		          salesSum - ((DebtList)boList).getTotalCredits(i).doubleValue()
                    		          );

                    if (debt.getFixAmount().doubleValue()>0 && debt.getFixAmount().doubleValue()<maxsum) maxsum=debt.getFixAmount().doubleValue();
                    maxsum = Math.round(maxsum*100)/100.0; 
                    LoggerContainer.debug(" maxsum такая - " + maxsum);
                    debt.setAllowedAmount((maxsum>0)?maxsum:0.0);
                    
                    LoggerContainer.debug(" а сумма такая - "+debt.getAllowedAmount().toString());
            }
    else
    {
    	double maxsum;
            if (debt.getPercent().doubleValue()>0) 
            {
                maxsum = debt.getMaxAllowedAmount().doubleValue()*debt.getPercent().doubleValue()/100;
                
            }
            else
                
            {
                maxsum = Math.min(debt.getFixAmount().doubleValue(),debt.getMaxAllowedAmount().doubleValue());
            }

            LoggerContainer.debug(" а сумма взятая по кредиту - "+((DebtList)boList).getTotalCredits(i).doubleValue());
             // Example: a base of 5000, creditBaseAmount of 4000 and 3000 left of the sales sum
             // give 3000.
             maxsum = Math.min(maxsum, Math.min(creditBaseAmount, 
                              salesSum - ((DebtList)boList).getTotalCredits(i).doubleValue()
                              ));
            if (debt.getFixAmount().doubleValue()>0 && debt.getFixAmount().doubleValue()<maxsum) maxsum=debt.getFixAmount().doubleValue();
            maxsum = Math.round(maxsum*100)/100.0; 
            LoggerContainer.debug(" maxsum такая - " + maxsum);
            debt.setAllowedAmount((maxsum>0)?maxsum:0.0);
            
            LoggerContainer.debug(" а сумма такая - "+debt.getAllowedAmount().toString());
    }
    }
    
        
    // Returns the salesSum argument unchanged; the results live only in each Debt's AllowedAmount.
    return salesSum;

}

/**
 * Runs after the verifier has accepted the value.
 */
public void editingStopped(ChangeEvent e) 
{
    LoggerContainer.debug("CreditLinesView.editingStopped(): Ввод кредита закончен (все ОК), все переделываем");
    LoggerContainer.debug(" Ввели такое значение "+((TableCellEditor)e.getSource()).getCellEditorValue()+" ");
    
    // Selection, selection mode and the cell-selection flag are saved before refresh() and
    // restored after, so focus returns to the edited cell.
    int     r = getTable().getSelectedRow();
    int     c = getTable().getSelectedColumn();
    int     mode = getTable().getSelectionModel().getSelectionMode();
    boolean b = getTable().getCellSelectionEnabled();
    refresh();
    getTable().setSelectionMode(mode);
    getTable().setCellSelectionEnabled(b);
    getTable().requestFocus();
    getTable().changeSelection(r, c, false, false);
}

/**
 * A cancelled edit leaves every amount and cap as it was.
 */
public void editingCanceled(ChangeEvent e)
{
LoggerContainer.debug("CreditLinesView.editingCanceled(): Ничего не делать!");
}

/**
 * Returns null when no row is selected. Otherwise it indexes getDisplayingBOList with the selected
 * view row.
 */
@Override
public BusinessObject getSelectedObject() {
    if (0 < getTable().getSelectedRowCount()) {
        return getDisplayingBOList().getBO(viewTable.getSelectedRow());
    }
    return null;
}

}

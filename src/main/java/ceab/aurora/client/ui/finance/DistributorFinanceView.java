/*
 * Builds a grid of label/value cells that summarises a distributor's finance report. refresh takes
 * the FinanceReport from businessObject and the Distributor passed to setDistributor, then inserts
 * cells row by row into columns 0 to 5. Columns 0/1 and 3/4 hold label/value pairs, column 2 holds
 * a glue spacer, and column 5 holds optional buttons. Short mode stops after three rows (payer,
 * code and period, client); full mode adds four rows with currencies, credit limit, balances,
 * credit exposure and revaluation. The rates and balance-detail buttons appear only when their
 * listeners were set before refresh. The price-compensation and revaluation buttons appear only
 * for non-zero sums.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuColumnsView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.FinanceActionContainer;

import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * Компонент вывода сведений о финансах дистрибьютора в детальный отчет
 *
 */
public class DistributorFinanceView extends AuColumnsView
{
  /**
   * Assigned to labelSize by the constructor for every instance.
   */
  protected static final int DEFAULT_LABEL_WIDTH = 150;

  /**
   * Uses full mode, which has seven rows.
   */
  public DistributorFinanceView(AuPane pane)
  {
    this(false, pane);
  }
  
  public DistributorFinanceView(boolean shortMode, AuPane pane)
  {
    // The row count of 3 or 7 matches the number of rows refresh fills in each mode. setShortMode
    // sets the same count again, so changing the mode later keeps the two in step.
    super(shortMode?3:7, 6);
    this.pane = pane;
    setShortMode(shortMode);
    
    // Установить этот размер для подписей
    labelSize = DEFAULT_LABEL_WIDTH;  
  }
  
  /* 
   * Перестроить содержимое компонента
   */
  public void refresh()
  {
    // Индекст строки, теукущей при добавлении
    int i = 0;
    
    // Подпись ячейки и название значения (для журнала ошибок), обрабатываемые в данный момент
    String header = "", type = "";

    // Направляющая пояснения всплывающего окна
    String divider = "<html><font face=Arial size=2><p>";
    
    
    // If any getter throws (for example, no distributor has been set), the remaining rows are
    // skipped. Cells already inserted stay, and the panel below is still built.
    try
    {
      // The business object has to be a FinanceReport; any other type fails the cast and ends up
      // in the catch block.
      FinanceReport fr = (FinanceReport)this.businessObject;
      /************************* ПЕРВАЯ СТРОКА **************************************/
      type = "Плательщик";
      header = "Плательщик";
      String tt = divider + "Плательщик";
      // Every cell of a row is inserted at the same index i, which keeps the columns aligned. i is
      // advanced only after a row is complete.
      this.column[0].insert( makeInternalCell(header, tt, "West"), i );
      this.column[1].insert( makeInternalCell(distributor.getBillToSapCode(), tt, "Center"), i );
      // Glue in column 2 separates the left pair from the right pair.
      this.column[2].insert(Box.createGlue(), i);
      
      type = "Канал сбыта";
      header = "Канал сбыта";
      tt = divider + "Канал сбыта";
      this.column[3].insert( makeInternalCell(header, tt, "West"), i );
      this.column[4].insert( makeInternalCell(distributor.getBillToDistrChannelShort(), tt, "Center"), i );
      i++;
      
      
      /************************* ВТОРАЯ СТРОКА **************************************/
      
      // Код клиента
      type = "Distributor SAP code";
      header = "Код клиента";
      tt = divider + "Код клиента";
      this.column[0].insert( makeInternalCell(header, tt, "West"), i );
      this.column[1].insert( makeInternalCell(distributor.getDistributorCode(), tt, "Center"), i );
      this.column[2].insert(Box.createGlue(), i);

      // Период получения отчёта
      type = "Report period";
      // The report period appears both in the tooltip and as the value.
      tt = divider + "Период получения отчета " + fr.getReportPeriod();
      this.column[3].insert( makeInternalCell("Период", tt, "West"), i );
      this.column[4].insert( makeInternalCell(fr.getReportPeriod(), tt, "Center"), i );
      i++;

      
      /************************* ТРЕТЬЯ СТРОКА **************************************/
      
      type = "Distributor Name";
      header = "Клиент";
      tt = divider + "Клиент";
      this.column[0].insert( makeInternalCell(header, tt, "West"), i );
      this.column[1].insert( makeInternalCell(distributor.getName(), tt, "Center"), i );

      // Если краткий режим, то на этом разбор строк окончен
      if (!isShort)
      {
        // Валюта учётная
        type = "Distributor/report basic (pricelist) currency";
        // This point is reached only in full mode, after the short rows. Row 3 starts with the
        // account currency.
        tt = divider + "Учетная валюта дистрибьютора";
        this.column[3].insert( makeInternalCell("Валюта учетная", tt, "West"), i );
        this.column[4].insert( makeInternalCell(fr.getCurrencySapCode(), tt, "Center"), i );

        // Кнопка отображения курсов
        if (null != cursListener)
        {
          // The rates button exists only if setCursListener was called. It is enabled only when
          // the account currency id differs from the payment currency id.
          JButton b = new JButton("Курс");
          b.setBackground( AuColor.COLOR_BACK );
          b.setForeground( AuColor.COLOR_FORE );
          b.addActionListener( cursListener );
          b.setToolTipText( "Посмотреть курсы валют за период отчета (" +
                            fr.getReportPeriod() + ")" );
          b.setEnabled( !fr.getCurrencyId().equals(fr.getPaymentCurrencyId()) );
          this.column[5].insert(b, i);
        }
        
        i++;


        /************************* ЧЕТВЁРТАЯ СТРОКА **************************************/

        // Тип дистрибьютора
        type = "Distributor Type";
        tt = divider + "Тип дистрибьютора";
        this.column[0].insert( makeInternalCell("Тип", tt, "West"), i );
        this.column[1].insert( makeInternalCell(distributor.getDistributorTypeName(), tt, "Center"), i );

        // Валюта отчёта
        type = "Report currency";
        tt = divider + "Валюта финансового отчета";
        this.column[3].insert( makeInternalCell("Валюта отчета", tt, "West"), i );
        this.column[4].insert( makeInternalCell(fr.getPaymentCurrencySapCode(), tt, "Center"), i );
        i++;

        /************************* ПЯТАЯ СТРОКА **************************************/
        
        // Текущий кредитный лимит
        type = "Current credit limit";
        header = "Текущий кредитный лимит";
        tt = divider + "Текущий кредитный лимит в " + fr.getPaymentCurrencySapCode();
        this.column[0].insert( makeInternalCell(header, tt, "West"), i );
        this.column[1].insert( makeInternalCell(distributor.getCreditLimit().toString(), tt, "Center"), i );

        // Изменение стоимости остатков
        tt = divider + "Изменение стоимости остатков продукции ";
        this.column[3].insert( makeInternalCell("Изменение стоимости продукции ", tt, "West"), i );
        // The value is the sum of two operation sums. For example, 120.5 and -20.5 give 100.0,
        // which adds the compensation button; 10 and -10 give 0, which adds no button.
        double cred = fr.getAuroraOperationSum("AuroraCursChange").doubleValue();
        double deb = fr.getAuroraOperationSum("AuroraPriceChange").doubleValue();
        AuMoney v = new AuMoney( cred + deb );
        this.column[4].insert( makeInternalCell(v.toString(), tt, "Center"), i );
        if (v.doubleValue() != 0)
        {
          // The button runs the application's TO_PRICE_COMPENSATION action, taken from the pane's
          // action container.
          AuButton b = new AuButton( pane.getApplication().getActionContainer().get(FinanceActionContainer.TO_PRICE_COMPENSATION) );
          b.setBackground( AuColor.COLOR_BACK );
          b.setForeground( AuColor.COLOR_FORE );
          b.setToolTipText("Посмотреть компенсации по изменению стоимости продукции");
          this.column[5].insert(b, i);
        }
        i++;


        /************************* ШЕСТАЯ СТРОКА **************************************/

        // Текущий баланс SAP
        type = "Current SAP balance";
        header = "Текущий баланс SAP";
        tt = divider + "Текущий баланс SAP в " + fr.getPaymentCurrencySapCode();
        this.column[0].insert( makeInternalCell(header, tt, "West"), i );
        this.column[1].insert( makeInternalCell(fr.getIncomingSapBalance().toString(), tt, "Center"), i );

        // Входящий баланс AURORA
        type = "Incoming AURORA balance";
        header = "Входящий баланс AURORA";
        // Besides the balance currency, the tooltip shows the unpaid arrears at the start of
        // DateFrom, in bold.
        tt = divider + "Входящий баланс AURORA в " + fr.getPaymentCurrencySapCode() +
             "<p>Неоплаченная задолженность на начало дня " +
             fr.getDateFrom() + " <b>" + fr.getIncomingArrear() + " " + fr.getPaymentCurrencySapCode();
        this.column[3].insert( makeInternalCell(header, tt, "West"), i );
        this.column[4].insert( makeInternalCell(fr.getIncomingAuroraBalance().toString(), tt, "Center"), i );
        if (null != balanceListener)
        {
          // The details button is built only if setBalanceListener was called. It is enabled only
          // when the distributor type equals 4.
          JButton b = new JButton("Подробнее...");
          b.setBackground( AuColor.COLOR_BACK );
          b.setForeground( AuColor.COLOR_FORE );
          b.addActionListener( balanceListener );
          b.setToolTipText("Посмотреть составляющие входящего баланса AURORA на дату " +
                            fr.getDateFrom());
          b.setEnabled(distributor.getDistributorType() == 4);
          this.column[5].insert(b, i);
        }
        i++;
       
        
        /************************* СЕДЬМАЯ СТРОКА **************************************/

        // Использованный кредит
        type = "Credit exposure";
        header = "Сумма использованного кредита";
        tt = divider + "Сумма использованного кредита в " + fr.getPaymentCurrencySapCode();
        this.column[0].insert( makeInternalCell(header, tt, "West"), i );
        this.column[1].insert( makeInternalCell(fr.getCreditExposureSum().toString(), tt, "Center"), i );
  
        // Переоценка инвойса
        tt = divider + "Переоценка инвойса ";
        this.column[3].insert( makeInternalCell("Переоценка инвойса ", tt, "West"), i );
        // Invoice revaluation uses a single operation sum, and its button is added only when that
        // sum is non-zero.
        AuMoney v1 = new AuMoney(fr.getAuroraOperationSum("AuroraTransitInvoiceRecalcBILL").doubleValue());
        this.column[4].insert( makeInternalCell(v1.toString(), tt, "Center"), i );
        if (v1.doubleValue() != 0)
        {
          AuButton b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.TO_INVOICE_IN_TRANSIT) );
          b.setBackground( AuColor.COLOR_BACK );
          b.setForeground( AuColor.COLOR_FORE );
          b.setToolTipText( "Посмотреть детали переоценки" );
          this.column[5].insert(b, i);
        }
        
        i++;
      }
    }
    catch (Exception ex)
    {
      // The message names the value being read and the row index. A failure on the
      // distributor-type cell, for instance, logs "Distributor Type 3", because rows 0 to 2 have
      // already advanced i to 3.
      LoggerContainer.debug( "DistributorFinanceView.refresh(): Ошибка при получении значения " +
                             type + " " + String.valueOf(i) );
      ex.printStackTrace();
    }  
    
    // И, наконец, создать панель и добавит ьв неё все разобранные колонки
    AuPanelView p = new AuPanelView();
    // The columns are placed side by side from left to right, so their aligned cells form the
    // rows.
    p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
    for( AuPanelView aColumn : column ) p.add(aColumn);
    
    // Теперь все компоненты на месте. Надо их не забыть отобразить в нужной структуре
    // Собственно, для этого
    this.removeAll();
    // Изменить компоновку 
    this.add(p, BorderLayout.CENTER);
    // The previous contents were removed and replaced by the new panel, so the component is laid
    // out and painted again.
    this.revalidate();
    this.repaint();
  }


  /*********************** СВОЙСТВА **********************************************/

  
  public void setDistributor(Distributor d)
  {
    // Only stores the reference; the grid shows it after the next refresh.
    distributor = d;
  }
  
  public Distributor getDistributor()
  {
    return this.distributor;
  }
  
  /**
   * Keeps rows equal to the row count refresh produces in each mode, then calls prepareColumns.
   */
  public void setShortMode(boolean sm)
  {
    this.isShort = sm;
    this.rows = sm?3:7;
    this.prepareColumns();
  }
  
  public boolean getShortMode()
  {
    return this.isShort;
  }
  
  /**
   * Same value as getShortMode.
   */
  public boolean isShortMode()
  {
    return getShortMode();
  }
  
  
  /**************** Приватные переменные ********************************************/
  
  private AuPane pane;
  
  private Distributor distributor;
  
  /**
   * The constructor overwrites this through setShortMode.
   */
  private boolean isShort = false;
  
  public void setCursListener(ActionListener al)
  {
    cursListener = al;
  }
  
  /**
   * While this is null, refresh adds no rates button.
   */
  private ActionListener cursListener = null;
  
  public void setBalanceListener(ActionListener al)
  {
    balanceListener = al;
  }
  
  private ActionListener balanceListener = null;
  
  /**
   * After this call, a refresh adds neither the rates button nor the balance-detail button.
   */
  public void clearListeners()
  {
    cursListener = null;
    balanceListener = null;
  }
}

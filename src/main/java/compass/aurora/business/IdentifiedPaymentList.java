package compass.aurora.business;

import java.math.BigDecimal;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

/**
 * The result of matching a declared-payment list against a received-payment list over a period,
 * held as IdentifiedPayment records.
 */
public class IdentifiedPaymentList extends BusinessObjectList 
{
	//Суммарные показатели для периода
	private AuDate dateFrom = new AuDate("");
	private AuDate dateTo = new AuDate("");
	
	public IdentifiedPaymentList()
	{
	}
	
	public IdentifiedPaymentList(int objectId)
	{
		this(new OID(objectId));
	}
	
	public IdentifiedPaymentList(OID objectId)
	{
		super(objectId);
	}

	public void setDateFrom(AuDate date)
	{
		dateFrom = date;
	}
	
	public void setDateFrom(String date)
	{
		setDateFrom(new AuDate(date));
	}

	public AuDate getDateFrom()
	{
		return dateFrom;
	}
	
	public void setDateTo(AuDate date)
	{
		dateTo = date;
	}
	
	public void setDateTo(String date)
	{
		setDateTo(new AuDate(date));
	}
	
	public AuDate getDateTo()
	{
		return dateTo;
	}
	
	public String getPeriod()
	{
		return getDateFrom().toString() + " - " + getDateTo().toString();
	}
	
	/**
	 * Makes a correction-only record for a received payment: the matched amount is 0 and the
	 * correction is minus the full received total. For example, 500 received gives a correction of
	 * -500.
	 */
	public void toCorrection(int userTypeCode, AuDate correctionDate, RealPayment receivedPayment)
	{
		//Если неверно оплаченный, создаем корректировку
		IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
		identifiedPayment.setReceivedPayment(receivedPayment);
		identifiedPayment.setIdentifiedDate(correctionDate); //Дата идентификации = дата коррекциии
		identifiedPayment.setCurrency(receivedPayment.getCurrency());
		identifiedPayment.setAmount(0);//Сумма 0
		identifiedPayment.setUserTypeCode(userTypeCode);
		identifiedPayment.setCorrection(-1, -receivedPayment.getTotalAmount().doubleValue()); //Коррекция на минус
		add(identifiedPayment);		
	}
	
	/**
	 * The mirror case for a declared payment: the matched amount is 0 and the correction is plus
	 * the declared total, dated with the payment date given.
	 */
	public void declareWrong(int userTypeCode, AuDate paymentDate, Payment declaredPayment)
	{
		//Если неверно декларированный, создаем корректировку
		IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
		identifiedPayment.setDeclaredPayment(declaredPayment);
		identifiedPayment.setIdentifiedDate(paymentDate); //Дата идентификации = дата платежа
		identifiedPayment.setCurrency(declaredPayment.getCurrency());
		identifiedPayment.setAmount(0);//Сумма 0
		identifiedPayment.setUserTypeCode(userTypeCode);
		//Корректировка на сумму оплаты
		identifiedPayment.setCorrection(-1, declaredPayment.getTotalAmount().doubleValue());
		add(identifiedPayment);		
	}
	
	//Функция идентификации платежей
	public void identify(int userTypeCode, AuDate identifiedDate, PaymentList declaredPaymentList, RealPaymentList receivedPaymentList)
	{
		//Сортируем по возрастанию
		declaredPaymentList.resort("compass.aurora.business.Payment", "getDate", 3);
		receivedPaymentList.resort("compass.aurora.business.RealPayment", "getDate", 3);
		
		int p = 0;//index of receivedPaymentList
		int d = 0;//index of declaredPaymentList
		
		Payment currentDeclaredPayment = null;
		RealPayment currentReceivedPayment = null;
		
		double remainedDeclaredPayment = 0;
		double remainedReceivedPayment = 0;
		
		//Обход 1 - по остаткам, начиная с исходных значений 
		while(d != declaredPaymentList.size() && p != receivedPaymentList.size())
		{ 
			//Если нет текущей декларированной и есть оплаченная, то берем текущей декларированной следующую в списке.
			//и наоборот
			//Нужно для идентификации оптимизации обхода списков
			if (currentDeclaredPayment == null) 
				currentDeclaredPayment = (Payment)declaredPaymentList.get(d++);
			if (currentReceivedPayment == null) 
				currentReceivedPayment = (RealPayment)receivedPaymentList.get(p++);

			//Если остатки нулевые, то идет первый обход, в качестве остатка берем текущий элемент декларированных платежей
			if (remainedDeclaredPayment == 0 && remainedReceivedPayment == 0)
				remainedDeclaredPayment = currentDeclaredPayment.getTotalAmount().doubleValue();
			
			//Создаем результирующую запись на идентификацию
			IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
			identifiedPayment.setDeclaredPayment(currentDeclaredPayment);
			identifiedPayment.setReceivedPayment(currentReceivedPayment);
			identifiedPayment.setIdentifiedDate(identifiedDate);
			identifiedPayment.setCurrency(currentDeclaredPayment.getCurrency());
			
			double identifiedAmount = 0;
			double correctionAmount = 0;
			
			if (remainedDeclaredPayment > 0 || remainedReceivedPayment == 0)
			{
				// For example, with 100 declared and 150 received, the record matches 100 and 50
				// of the received payment is left over for the next declared item.
				if (remainedDeclaredPayment <= currentReceivedPayment.getTotalAmount().doubleValue())
				{
					//Сумма декларированной меньше или равна сумме полученной
					
					//Сумма идентификации = сумма декларации
					identifiedAmount = remainedDeclaredPayment;
					if (d == declaredPaymentList.size()) //Если закончился обход декларированных платежей, создаем корректировку
						//Разность между суммой декларированных и суммой реально полученных средств от d - ой дистрибьюторской декларации
						correctionAmount = remainedDeclaredPayment - currentReceivedPayment.getTotalAmount().doubleValue();

					//Остатки декларированной обнуляем
					remainedDeclaredPayment = 0;
					currentDeclaredPayment = null;
					
					//Остаток полученной - разность между суммой от p-го дистрибьютора и суммой декларированной (суммой идентификации)
					remainedReceivedPayment = subtractExact(currentReceivedPayment.getTotalAmount().doubleValue(), identifiedAmount);
					if (remainedReceivedPayment == 0) currentReceivedPayment = null;
				}
				else
				{
					//Сумма декларированной больше суммы полученной
					
					//Сумма идентификации = сумма всей полученной
					identifiedAmount = currentReceivedPayment.getTotalAmount().doubleValue();
					// With 300 declared and a final 200 received, the record matches 200 and
					// carries a correction of +100.
					if (p == receivedPaymentList.size()) //Если закончился обход полученных платежей, создаем корректировку
						//Разность между суммами декларации до оплаты и полученной суммы = остаток декларации
						correctionAmount = remainedDeclaredPayment - currentReceivedPayment.getTotalAmount().doubleValue();
					
					//Остаток декларированной = старый остаток минус сумма полученной
					remainedDeclaredPayment = subtractExact(remainedDeclaredPayment, currentReceivedPayment.getTotalAmount().doubleValue());
					//currentDeclaredPayment не = null 
					//Текущая полученная становится null
					currentReceivedPayment = null;
				}								
			}
			else if (remainedReceivedPayment > 0)
			{ 
				// This branch is reached only when the declared remainder is 0 and part of a
				// received payment is still unmatched.
				if (currentDeclaredPayment.getTotalAmount().doubleValue() <= remainedReceivedPayment)
				{
					//Сумма декларированной меньше остатка полученной
					
					//Сумма идентификации равна сумме декларированной
					identifiedAmount = currentDeclaredPayment.getTotalAmount().doubleValue();
					if (d == declaredPaymentList.size()) //Если закончился обход декларированных платежей, создаем корректировку
						//Разность между суммой декларированной и суммой идентификации
						correctionAmount = currentDeclaredPayment.getTotalAmount().doubleValue() - remainedReceivedPayment;

					//Текущая декларированная становится null
					currentDeclaredPayment = null;
					
					//Остаток = старый остаток минус сумма идентификации
					remainedReceivedPayment = subtractExact(remainedReceivedPayment, identifiedAmount);
					//Текущая полученна становится null
					if (remainedReceivedPayment == 0) currentReceivedPayment = null;
				}
				else
				{	
					//Сумма декларированной больше остатка полученной
					
					//Сумма идентификации = сумму полученной
					identifiedAmount = remainedReceivedPayment;
					if (p == receivedPaymentList.size()) //Если закончился обход полученных платежей, создаем корректировку
						//Разность между суммой декларированной и остатком платежа
						correctionAmount = currentDeclaredPayment.getTotalAmount().doubleValue() - remainedReceivedPayment;
					
					//Остаток декларированной = разность между суммой декларированной и суммой идентификации
					remainedDeclaredPayment = subtractExact(currentDeclaredPayment.getTotalAmount().doubleValue(), identifiedAmount);
					//Остаток полученной = 0
					remainedReceivedPayment = 0;
					
					//currentReceivedPayment становится = null
					currentReceivedPayment = null;
				
				}
			}
			identifiedPayment.setAmount(identifiedAmount);
			identifiedPayment.setUserTypeCode(userTypeCode);
			
			//Если коррекция не 0
			if (correctionAmount != 0)
				identifiedPayment.setCorrection(-1, correctionAmount);
			add(identifiedPayment);
		}// while(d != declaredPaymentList.size() && p != receivedPaymentList.size())
		
		//Остаток декларированных - цикл до конца декларированных
		if (d < declaredPaymentList.size())
		{
			LoggerContainer.debug("[IdentifiedPaymentList] declared payments finishing ");
			RealPayment lastReceived = receivedPaymentList.size() > 0 ? (RealPayment)receivedPaymentList.get(receivedPaymentList.size() - 1) : null;
			for (int i = d; i < declaredPaymentList.size(); i++)
			{
				//Создаем результирующую запись на идентификацию
				IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
				identifiedPayment.setDeclaredPayment((Payment)declaredPaymentList.get(i));
				identifiedPayment.setReceivedPayment(lastReceived);
				identifiedPayment.setUserTypeCode(userTypeCode);
				identifiedPayment.setIdentifiedDate(identifiedDate);
				identifiedPayment.setCurrency(((Payment)declaredPaymentList.get(i)).getCurrency());
				
				double correctionAmount = 0;
				double identifiedAmount;

				if (remainedReceivedPayment > 0)
				{
					if (((Payment)declaredPaymentList.get(i)).getTotalAmount().doubleValue() <= remainedReceivedPayment)//декларированный не больше остатка
					{
						identifiedAmount = ((Payment)declaredPaymentList.get(i)).getTotalAmount().doubleValue();
						
						// A correction is only booked on the last declared item while received
						// money remains. Earlier fully covered items get 0, and setCorrection is
						// still called.
						if (i + 1 == declaredPaymentList.size())//если это последняя заявка
							correctionAmount = ((Payment)declaredPaymentList.get(i)).getTotalAmount().doubleValue() - remainedReceivedPayment;
						
						remainedReceivedPayment = subtractExact(remainedReceivedPayment, identifiedAmount);
					}
					else//декларированный больше чем остаток
					{
						identifiedAmount = remainedReceivedPayment;
						
						correctionAmount = ((Payment)declaredPaymentList.get(i)).getTotalAmount().doubleValue() - remainedReceivedPayment;
						
						remainedReceivedPayment = 0;
					}
				}
				else//Остатков уже нет
				{
					identifiedAmount = 0;
					correctionAmount = ((Payment)declaredPaymentList.get(i)).getTotalAmount().doubleValue();
				}

				identifiedPayment.setAmount(identifiedAmount);
				identifiedPayment.setCorrection(-1, correctionAmount);
				
				add(identifiedPayment);			
			}
		}//if (d < declaredPaymentList.size())
		
		//Остаток полученных
		if (p < receivedPaymentList.size())
		{	
			LoggerContainer.debug("[IdentifiedPaymentList] real payments finishing ");
			Payment lastDeclared = declaredPaymentList.size() > 0 ? (Payment)declaredPaymentList.get(declaredPaymentList.size() - 1) : null;
			for (int i = p; i < receivedPaymentList.size(); i++)
			{
				//Создаем результирующую запись на идентификацию
				IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
				identifiedPayment.setDeclaredPayment(lastDeclared);
				identifiedPayment.setReceivedPayment((RealPayment)receivedPaymentList.get(i));
				identifiedPayment.setUserTypeCode(userTypeCode);
				identifiedPayment.setIdentifiedDate(identifiedDate);
				identifiedPayment.setCurrency(lastDeclared != null ? lastDeclared.getCurrency() : ((RealPayment)receivedPaymentList.get(i)).getCurrency());
				
				double correctionAmount = 0;
				double identifiedAmount;
				
				if (remainedDeclaredPayment > 0)
				{
					if (((RealPayment)receivedPaymentList.get(i)).getTotalAmount().doubleValue() <= remainedDeclaredPayment)//полученный не больше остатка
					{
						identifiedAmount = ((RealPayment)receivedPaymentList.get(i)).getTotalAmount().doubleValue();
						
						if (i + 1 == receivedPaymentList.size())//если это последний платеж
							correctionAmount = remainedDeclaredPayment - ((RealPayment)receivedPaymentList.get(i)).getTotalAmount().doubleValue();
						
						remainedDeclaredPayment = subtractExact(remainedDeclaredPayment, identifiedAmount);
					}
					else//полученная больше чем остаток
					{
						identifiedAmount = remainedDeclaredPayment;
						
						correctionAmount = remainedDeclaredPayment - ((RealPayment)receivedPaymentList.get(i)).getTotalAmount().doubleValue();
						
						remainedDeclaredPayment = 0;
					}
				}
				else//Остатков больше нет
				{
					identifiedAmount = 0;
					correctionAmount = -((RealPayment)receivedPaymentList.get(i)).getTotalAmount().doubleValue();
				}
				identifiedPayment.setAmount(identifiedAmount);
				identifiedPayment.setCorrection(-1, correctionAmount);
				add(identifiedPayment);
			}
		}
	}
	
	private static double subtractExact(double a, double b) {
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
	}
	
	/**
	 * Returns a new list under the group id holding the same records, not copies, whose group id
	 * matches.
	 */
	public IdentifiedPaymentList getGroup(int identifiedGroupId)
	{
		IdentifiedPaymentList list = new IdentifiedPaymentList(identifiedGroupId);
		for(int i = 0; i < size(); i++)
		{
			if (((IdentifiedPayment)getBO(i)).getIdentifiedGroupId() == identifiedGroupId)
			{
				list.addBO(getBO(i));
			}
		}
		
		return list;
	}
}

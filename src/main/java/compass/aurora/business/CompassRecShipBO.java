package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Значения столбцов рекомендованной отгрузки и запроса
 */
public class CompassRecShipBO
  extends SingleBusinessObject
{
  /**
   * Репкод
   */
  String repcode;

  /**
   * Номер дистрибьютора
   */
  String shipto;

  /**
   * Страховой запас
   */
  int ss;

  /**
   * Складской запас
   */
  int oh;

  /**
   * Объем товара в пути
   */
  int transitqty;

  /**
   * Среднее значение коэффициента прогноза на день
   */
  double forecastday;

  /**
   * Рекомендуемый объем отгрузки
   */
  int recshipqty;

  /**
   * Заказанный клиентом объем от даты контроля
   */
  int custorderqty;

  /**
   * Номер заказа клиента
   */
  String custordernum;

  /**
   * Рекомендуемый объем запроса
   */
  int recinqqty;

  /**
   * Принятый объем
   */
  int acceptqty;

  /**
   * Доставленный объем
   */
  int delivery;

  /**
   * Индекс канала-дистрибьютора
   */
  String channel;

  /**
   * Наименование канала
   */
  String name;

  /**
   * @param oid идентификатор бизнес-объекта
   */
  public CompassRecShipBO(final OID oid)
  {
    // This class has only the OID constructor, so every instance has an identity from the start;
    // the numeric fields start at 0 and the strings at null.
    super(oid);
  }

  /**
   * Геттер репкода
   *
   * @return Репкод
   */
  public String getRepcode()
  {
    return repcode;
  }

  /**
   * Сеттер репкода
   *
   * @param repcode Репкод
   */
  public void setRepcode(final String repcode)
  {
    this.repcode = repcode;
  }


  /**
   * Геттер дистрибьютора
   *
   * @return Дистрибьютор
   */
  public String getShipto()
  {
    return shipto;
  }

  /**
   * Сеттер дистрибьютора
   *
   * @param shipto Дистрибьютор
   */
  public void setShipto(final String shipto)
  {
    this.shipto = shipto;
  }

  /**
   * Геттер страхового запаса
   *
   * @return Страховой запас
   */
  public int getSs()
  {
    return ss;
  }

  /**
   * Сеттер страхового запаса
   *
   * @param ss Страховой запас
   */
  public void setSs(final int ss)
  {
    this.ss = ss;
  }

  /**
   * Геттер складского запаса
   *
   * @return складской запас
   */
  public int getOh()
  {
    return oh;
  }

  /**
   * Сеттер складского запаса
   *
   * @param oh складской запас
   */
  public void setOh(final int oh)
  {
    this.oh = oh;
  }

  /**
   * Геттер объема товара в пути
   *
   * @return Объем товара в пути
   */
  public int getTransitqty()
  {
    return transitqty;
  }

  /**
   * Сеттер объема товара в пути
   *
   * @param transitqty объем товара в пути
   */
  public void setTransitqty(final int transitqty)
  {
    this.transitqty = transitqty;
  }

  /**
   * Геттер среднего значения коэффициента прогноза на день
   *
   * @return Среднее значение коэффициента прогноза на день
   */
  public double getForecastday()
  {
    // This is a per-day average as a double, while every other quantity in this class is a whole
    // int.
    return forecastday;
  }

  /**
   * Сеттер среднего значения коэффициента прогноза на день
   *
   * @param forecastday среднее значение коэффициента прогноза на день
   */
  public void setForecastday(final double forecastday)
  {
    this.forecastday = forecastday;
  }

  /**
   * Геттер рекомендуемого объема отгрузки
   *
   * @return Рекомендуемый объем отгрузки
   */
  public int getRecshipqty()
  {
    return recshipqty;
  }

  /**
   * Сеттер рекомендуемого объема отгрузки
   *
   * @param recshipqty Рекомендуемый объем отгрузки
   */
  public void setRecshipqty(final int recshipqty)
  {
    this.recshipqty = recshipqty;
  }

  /**
   * Геттер заказанного клиентом объема от даты контроля
   *
   * @return Заказанный клиентом объем от даты контроля
   */
  public int getCustorderqty()
  {
    return custorderqty;
  }

  /**
   * Сеттер заказанного клиентом объема от даты контроля
   *
   * @param custorderqty заказанный клиентом объем от даты контроля
   */
  public void setCustorderqty(final int custorderqty)
  {
    this.custorderqty = custorderqty;
  }

  /**
   * Геттер номера заказа клиента
   *
   * @return Номер заказа клиента
   */
  public String getCustordernum()
  {
    return custordernum;
  }

  /**
   * Сеттер номера заказа клиента
   *
   * @param custordernum Номер заказа клиента
   */
  public void setCustordernum(final String custordernum)
  {
    this.custordernum = custordernum;
  }

  /**
   * Геттер рекомендуемого объема запроса
   *
   * @return Рекомендуемый объем запроса
   */
  public int getRecinqqty()
  {
    return recinqqty;
  }

  /**
   * Сеттер рекомендуемого объема запроса
   *
   * @param recinqqty Рекомендуемый объем запроса
   */
  public void setRecinqqty(final int recinqqty)
  {
    this.recinqqty = recinqqty;
  }

  /**
   * Геттер принятого объема
   *
   * @return Принятый объем
   */
  public int getAcceptqty()
  {
    return acceptqty;
  }

  /**
   * Сеттер принятого объема
   *
   * @param acceptqty принятый объем
   */
  public void setAcceptqty(final int acceptqty)
  {
    this.acceptqty = acceptqty;
  }

  /**
   * Геттер доставленного объема
   *
   * @return Доставленный объем
   */
  public int getDelivery()
  {
    return delivery;
  }

  /**
   * Сеттер доставленного объема
   *
   * @param delivery Доставленный объем
   */
  public void setDelivery(final int delivery)
  {
    this.delivery = delivery;
  }

  /**
   * Геттер идентификатора канала-дистрибьютора
   *
   * @return Идентификатор канала-дистрибьютора
   */
  public String getChannel()
  {
    return channel;
  }

  /**
   * Сеттер идентификатора канала-дистрибьютора
   *
   * @param channel Идентификатор канала-дистрибьютора
   */
  public void setChannel(final String channel)
  {
    this.channel = channel;
  }

  /**
   * Геттер наименования канал-дистрибьютор
   *
   * @return Наименование канал-дистрибьютор
   */
  public String getName()
  {
    return name;
  }

  /**
   * Сеттер наименования канал-дистрибьютор
   *
   * @param name Наименование канал-дистрибьютор
   */
  public void setName(final String name)
  {
    this.name = name;
  }

  /**
   * @param object Сравниваемый объект
   * @return Признак эквивалентности
   */
  public boolean equals(final Object object)
  {
    // Equality uses only the int form of the OID, so two rows with the same OID but different
    // quantities, channel or repcode are equal. hashCode is not overridden here.
    boolean equals = false;
    if (object instanceof CompassRecShipBO)
    {
      final CompassRecShipBO sample = (CompassRecShipBO) object;
      // A null OID on either side makes this line throw instead of returning false.
      equals = sample.getOid().toInt() == this.getOid().toInt();
    }
    return equals;
  }

}

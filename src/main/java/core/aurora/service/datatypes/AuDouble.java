/*
 * Mutable Number wrapper around a boxed Double that also carries the Attribute error flag and
 * label. Arithmetic methods change the value in place and return this, so calls can chain. format
 * turns any double into a fixed-decimal string, with optional thousands separators added by
 * insertDelimiters. Equality, hashing and comparison all go through the wrapped double, and
 * writeExternal/readExternal store only that double, which subclasses extend.
 */
package core.aurora.service.datatypes;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AuDouble
  extends Number
  implements Attribute, Comparable
{
  /**
   * Null after the no-argument constructor; every reader and arithmetic method unboxes it, so it
   * must be set before use.
   */
  protected Double value;
  protected transient boolean iserror = false;
  protected transient String label;
  /**
   * Shared instance: the arithmetic methods mutate in place, so only non-changing methods should
   * be called on it.
   */
  public static final AuDouble ZERO = new AuDouble(0d);

  public AuDouble()
  {
  }

  public AuDouble(double value)
  {
    this.value = value;
  }

  public AuDouble(String value)
  {
    // A comma is read as the decimal point only when no dot is present, so "12,5" parses as 12.5.
    if ((value.contains(",")) && !value.contains("."))
    {
      value = value.replace(',', '.');
    }
    this.value = new Double(value);
  }

  public AuDouble(Double value)
  {
    this.value = value;
  }

  public AuDouble(AuDouble value)
  {
    this.value = new Double(value.doubleValue());
  }

  public AuDouble round(int points)
  {
    double value  = doubleValue();
    double power  = Math.pow(10, points);
    // Example: 1.234 with points 2 gives round(123.4) = 123, then 1.23.
    this.value    = Math.round(value*power)/power;
    return this;
  }

  public String format(double value, int degree, boolean needFormat)
  {
    String sign   = value < 0 ? "-" : "";
    String point  = degree == 0 ? "" : ".";
    double d      = Math.pow(10.0, degree);
    // Works on the absolute value in units of 10^-degree; the sign is put back in front at the
    // end.
    long   l      = Math.abs(Math.round(value*d));
    String ret1   = String.valueOf(l);
    String ret;
    int    len1   = ret1.length();
    // Example with degree 2: 1234.567 gives l = 123457, which splits into "1234" + "." + "57".
    if (l>=d)
    {
      ret=ret1.substring(0, Math.abs(len1-degree))+point+ret1.substring(Math.abs(len1-degree));
    }
    else //добавляем "0." вместо ".", если, значение без целой части.
    {
      // Below one whole unit, adding 10^degree forces a leading digit that is then replaced by
      // "0.": 0.05 gives l = 5, then 105, then "0.05".
      l = (long)(l+Math.pow(10.0, degree));
      ret1    = String.valueOf(l);
      ret     = "0"+point+ret1.substring(1);
    }

    return  sign + (needFormat ? insertDelimiters(ret) : ret);
  }

  public String format(int degree, boolean needFormat)
  {
    return format(this.value.doubleValue(), degree, needFormat);
  }

  private static String insertDelimiters(String str)
  {
    String  newStr      = str;
    // With degree 0 there is no dot, so indexOf returns -1 and no separators are added.
    int     decPointPos = str.indexOf(".");
    if (decPointPos > 3)
      for(int i=1;i<=(decPointPos-1)/3;i++)
      {
        // Borders are taken from right to left, so an inserted comma never shifts a later border:
        // "1234567.89" gets a comma at 4, then at 1, giving "1,234,567.89".
        int border = decPointPos-3*i;
        newStr=newStr.substring(0, border)+","+newStr.substring(border);
      }
    return newStr;
  }

  public String toString()
  {
    return value.toString();
  }

  public double doubleValue()
  {
    return value.doubleValue();
  }

  public float floatValue()
  {
    return value.floatValue();
  }

  public int intValue()
  {
    return value.intValue();
  }

  public long longValue()
  {
    return value.longValue();
  }

  public void setError(boolean error)
  {
    this.iserror = error;
  }

  public boolean isError()
  {
    return this.iserror;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public String getLabel()
  {
    return this.label;
  }

  public AuDouble plus(Object value)
  {
    if (value instanceof Number)
      plus((Number)value);
    return this;
  }

  public AuDouble plus(Number value)
  {
    this.value += value.doubleValue();
    return this;
  }

  public AuDouble minus(Object value)
  {
      if (value instanceof Number)
          minus((Number) value);
      return this;
  }

  public AuDouble minus(Number value)
  {
      this.value -= value.doubleValue();
      return this;
  }

  public AuDouble divide(Object value)
  {
    if (value instanceof Number)
    {
      divide((Number) value);
    }
    return this;
  }

  public AuDouble divide(Number value)
  {
      this.value /= value.doubleValue();
      return this;
  }

  public AuDouble multiply(Object value)
  {
      if (value instanceof Number)
          multiply((Number) value);
      return this;
  }

  public AuDouble multiply(Number value)
  {
      this.value *= value.doubleValue();
      return this;
  }

  public boolean lt(Number value)
  {
      return (this.value < value.doubleValue());
  }

  public boolean le(Number value)
  {
      return (this.value <= value.doubleValue());
  }

  public boolean eq(Number value)
  {
      // Double.compare treats NaN as equal to itself and -0.0 as different from 0.0, unlike the
      // operators used by lt, le, ge and gt.
      return (Double.compare(this.value, value.doubleValue()) == 0);
  }

  public boolean ge(Number value)
  {
      return (this.value >= value.doubleValue());
  }

  public boolean gt(Number value)
  {
      return (this.value > value.doubleValue());
  }

  public boolean equals(Object obj)
  {
    // Accepts any Number, so an AuDouble equals an Integer with the same value, although
    // Integer.equals does not return true the other way round.
    if (!(obj instanceof Number)) return false;

    Number number = (Number)obj;

    return Double.compare(this.value, number.doubleValue()) == 0;
  }

  public int hashCode()
  {
    return this.value != null ? this.value.hashCode() : 0;
  }

  public int compareTo(Object obj)
  {
    if ( obj instanceof Number )
    {
      Double val = ((Number)obj).doubleValue();
      return value.compareTo(val);
    }
    else
    {
      return 0;
    }
  }

  public Double toDouble()
  {
    return this.value;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    AuDouble ret = new AuDouble(doubleValue());
    ret.setError(this.isError());
    ret.setLabel(this.getLabel());
    return ret;
  }

  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    double val = this.value.doubleValue();
    out.writeDouble(val);
  }

  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    this.value = new Double(in.readDouble());
  }
}

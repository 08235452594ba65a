/*
 * Mutable Number wrapper around a boxed Integer that carries the Attribute error flag and label.
 * Arithmetic methods truncate their argument to int, change the value in place and return this.
 * The exception is mod, which returns a new instance. Comparisons unbox both sides, and equality
 * and hashing go through ObjectUtil on the wrapped Integer.
 */
package core.aurora.service.datatypes;

import core.aurora.service.ObjectUtil;

public class AuInteger extends Number implements Attribute, Comparable<AuInteger>
{
  protected Integer value;
  protected transient boolean iserror = false;
  protected transient String label;
  public static final AuInteger ZERO = new AuInteger(0);

  public AuInteger()
  {
  }

  public AuInteger(int value)
  {
    this.value = value;
  }

  public AuInteger(String value)
  {
    this.value = new Integer(value);
  }

  public AuInteger(Integer value)
  {
    this.value = value;
  }

  public AuInteger(AuInteger value)
  {
    this.value = value.intValue();
  }

  public String toString()
  {
    return this.value.toString();
  }

  public double doubleValue()
  {
    return this.value.doubleValue();
  }

  public float floatValue()
  {
    return this.value.floatValue();
  }

  public int intValue()
  {
    return this.value.intValue();
  }

  public long longValue()
  {
    return this.value.longValue();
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

  public AuInteger plus(Object value)
  {
    if (value instanceof Number)
      plus((Number)value);
    return this;
  }

  public AuInteger plus(Number value)
  {
    // The argument goes through intValue, so adding 2.9 adds 2.
    this.value = this.value.intValue() + value.intValue();
    return this;
  }

  public AuInteger minus(Object value)
  {
      if (value instanceof Number)
          minus((Number) value);
      return this;
  }

  public AuInteger minus(Number value)
  {
    this.value = this.value.intValue() - value.intValue();
    return this;
  }

  public AuInteger divide(Object value)
  {
    if (value instanceof Number)
    {
      divide((Number) value);
    }
    return this;
  }

  public AuInteger divide(Number value)
  {
      // Integer division: 7 divided by 2 gives 3, and a divisor of 0 throws ArithmeticException.
      this.value = this.value.intValue() / value.intValue();
      return this;
  }

  public AuInteger mod(Number value)
  {
      // Unlike the other operations, this leaves the value unchanged; 7 mod 3 returns a new
      // AuInteger holding 1.
      return new AuInteger(this.value % value.intValue());
  }


  public AuInteger multiply(Object value)
  {
    if (value instanceof Number)
      multiply((Number)value);
    return this;
  }

  public AuInteger multiply(Number value)
  {
    // int multiplication wraps around on overflow without raising an error.
    this.value = this.value.intValue() * value.intValue();
    return this;
  }

  public boolean lt(Number value)
  {
    // Unboxing makes these comparisons throw NullPointerException while value is null.
    return this.value < value.intValue();
  }

  public boolean le(Number value)
  {
    return this.value <= value.intValue();
  }

  public boolean eq(Number value)
  {
    return this.value==value.intValue();
  }

  public boolean ge(Number value)
  {
    return this.value >= value.intValue();
  }

  public boolean gt(Number value)
  {
    return this.value > value.intValue();
  }

  public boolean equals(Object obj)
  {
      // Only another AuInteger can be equal, so an Integer with the same value is not.
      return (obj instanceof AuInteger) && ObjectUtil.equals(this.value, ((AuInteger) obj).value);
  }

  public int hashCode()
  {
    return ObjectUtil.hashCode(this.value) + 663975459;
  }

    @Override
    public int compareTo(AuInteger o) {
        Integer value1 = 0;
        // A null argument compares as 0.
        if (o != null) value1 = o.intValue();
        return this.value.compareTo(value1);
    }
}

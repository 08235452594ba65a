/*
 * AuDouble meant to be shown as a sum. toString always uses two decimals, with thousands
 * separators unless they are switched off, and the String constructor starts with them off. clone
 * and the external write/read keep that flag alongside the value.
 */
package core.aurora.service.datatypes;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * AuMoney тип данных для хранения значения поля, которое будет отображаться как сумма
 */
public class AuMoney
  extends AuDouble
{
  private boolean delimited = true;

  public AuMoney()
  {
  }

  public AuMoney(double money)
  {
    super(money);
  }

  public AuMoney(String money)
  {
    super(money);
    delimited = false;
  }

  public AuMoney(Double money)
  {
    super(money);
  }

  public AuMoney(AuDouble money)
  {
    super(money);
  }

  public String toString()
  {
    return format(this.value.doubleValue(), 2, delimited);
  }

  public void setDelimited(boolean bool)
  {
    this.delimited=bool;
  }

  public boolean getDelimited()
  {
    return this.delimited;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    AuDouble dbl = (AuDouble)super.clone();
    AuMoney ret = new AuMoney(dbl);
    ret.setDelimited(getDelimited());
    return ret;
  }

  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    super.writeExternal(out);
    // Written after the double from super, so readExternal must read the two in the same order.
    out.writeBoolean(this.delimited);
  }

  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    this.delimited = in.readBoolean();
  }
}

/*
 * Wraps one object so that values can be ordered. compareTo delegates to the wrapped object's own
 * Comparable ordering and toString to its toString. Both wrapped objects must be comparable with
 * each other.
 */
package ceab.aurora.client.ui;

public class AuValue implements Comparable<AuValue>
{
    private Object obj;

    public AuValue()
    {}

    public AuValue(Object o)
    {
        obj=o;
    }

    public AuValue(Integer i)
    {
        obj=i;
    }

    public AuValue(Double d)
    {
        obj=d;
    }

    public AuValue(String s)
    {
        obj=s;
    }

    public String toString()
    {
        return obj.toString();
    }

    public Object getObject()
    {
        return obj;
    }

    public int compareTo(AuValue o)
    {
        Comparable obj1=(Comparable) obj;
        Comparable obj2=null;
        if(o!=null)
        {
            obj2=(Comparable)o.getObject();
        }

        return obj1.compareTo(obj2);
    }
}
